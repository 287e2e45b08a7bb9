package com.normevo.commodorec.dao.dining.model;

/**
 * A free dining time at a dining location.
 */
public class DiningSlot {
    private int locationId;
    private String locationName;
    /**
     * The free time is kept as text, and its format is not checked here.
     */
    private String time;

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getTime() {
        return time;
    }
}
