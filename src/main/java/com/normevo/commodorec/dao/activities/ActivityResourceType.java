/*
 * Groups the equipment of one area by kind: each type carries an id, a display name and its
 * ActivityResource entries with their free counts. It has no logic; resources starts null and
 * getResources returns it unguarded, so callers must check before iterating.
 */
package com.normevo.commodorec.dao.activities;

import java.util.ArrayList;

/**
 * A kind of equipment of an area (for example rackets) with the resources of that kind.
 */
public class ActivityResourceType {

    private int resourceTypeId;
    private String resourceTypeName;
    private ArrayList<ActivityResource> resources;

    public int getResourceTypeId() {
        return resourceTypeId;
    }

    public void setResourceTypeId(int resourceTypeId) {
        this.resourceTypeId = resourceTypeId;
    }

    public String getResourceTypeName() {
        return resourceTypeName;
    }

    public void setResourceTypeName(String resourceTypeName) {
        this.resourceTypeName = resourceTypeName;
    }

    public ArrayList<ActivityResource> getResources() {
        return resources;
    }

    public void setResources(ArrayList<ActivityResource> resources) {
        this.resources = resources;
    }
}
