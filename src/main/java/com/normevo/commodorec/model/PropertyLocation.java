package com.normevo.commodorec.model;

import java.io.Serializable;

/**
 * A club location watched by a geofence, with the check-in message shown when the member arrives.
 * Serializable because the list is passed in a Bundle.
 */
public class PropertyLocation implements Serializable {

    /**
     * Matched against the request id of a geofence.
     */
    private int propertyLocationId;
    private String message;
    /**
     * The centre and radius (metres) of the geofence the host registers.
     */
    private double latitude;
    /**
     * Latitude and longitude are in degrees.
     */
    private double longitude;
    /**
     * Kept as a float to match the radius type of a circular geofence region.
     */
    private float radius;

    public int getPropertyLocationId() {
        return propertyLocationId;
    }

    public String getMessage() {
        return message;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
