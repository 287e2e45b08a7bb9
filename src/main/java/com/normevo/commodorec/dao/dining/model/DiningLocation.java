package com.normevo.commodorec.dao.dining.model;

/**
 * A dining room of the club that takes reservations.
 */
public class DiningLocation {
    private int locationId;
    private String locationName;
    /**
     * All three fields are read-only, since this class has no setters.
     */
    private int siteId;

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getSiteId() {
        return siteId;
    }
}
