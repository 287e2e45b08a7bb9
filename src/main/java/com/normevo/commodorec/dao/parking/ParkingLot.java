package com.normevo.commodorec.dao.parking;

/**
 * A parking lot shown on the parking map, with its position, colour and how full it is.
 */
public class ParkingLot {

    private String parkingLotName;
    /**
     * Degrees; an unset position reads 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    /**
     * Colour as text that Color.parseColor accepts, e.g. "#FF0000".
     */
    private String color;
    /**
     * Not range-checked here, so a value outside 0 to 100 passes through unchanged.
     */
    private int availablePercentage;
    private String parkingStatus;

    public String getParkingLotName() {
        return parkingLotName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot parse, and a null colour
     * fails as well.
     */
    public String getColor() {
        return color;
    }

    public int getAvailablePercentage() {
        return availablePercentage;
    }

    public String getParkingStatus() {
        return parkingStatus;
    }
}
