package com.normevo.commodorec.dao.activities;

/**
 * A piece of equipment a player can take with an activity reservation, and how many of it are
 * still free for the slot. Resource id 0 stands for "no equipment".
 */
public class ActivityResource {

    /**
     * Defaults to 0, so a resource that was never set reads as "no equipment".
     */
    private int resourceId;
    private String resourceName;
    /**
     * Stays 0 until set.
     */
    private int availableCount;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }
}
