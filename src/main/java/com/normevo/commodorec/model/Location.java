package com.normevo.commodorec.model;

/**
 * A club location events take place at.
 */
public class Location {
    /**
     * Integer, so a missing id stays null rather than becoming zero.
     */
    private Integer locationId;
    private String locationName;

    public Integer getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }
}
