package com.normevo.commodorec.dao.shuttledriver;

/**
 * Where a shuttle is: the shuttle itself (name, status) and its last reported position. The
 * driver's phone uploads one, and the parking map shows the ones the server holds.
 */
public class ShuttleLocation {

    /**
     * Stored as passed and may be null.
     */
    private Shuttle shuttle;
    private double latitude;
    private double longitude;

    /**
     * All three values are fixed here. With no setters, a new position needs a new object.
     */
    public ShuttleLocation(Shuttle shuttle, double latitude, double longitude) {
        this.shuttle = shuttle;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Shuttle getShuttle() {
        return shuttle;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
