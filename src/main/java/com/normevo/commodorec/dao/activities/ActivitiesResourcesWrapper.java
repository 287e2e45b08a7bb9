/*
 * Pairs one ActivityResource with its resource type id and name and a parent flag. The field
 * defaults 0, "" and false are always overwritten, because the only constructor assigns all four
 * fields; afterwards each field can be changed through its setter.
 */
package com.normevo.commodorec.dao.activities;

public class ActivitiesResourcesWrapper {
    private int resourceTypeId = 0;
    private String resourceTypeName = "";
    private ActivityResource resource;
    private boolean parent = false;

    public ActivitiesResourcesWrapper(int resourceTypeId, String resourceTypeName, ActivityResource resource, boolean parent) {
        this.resourceTypeId = resourceTypeId;
        this.resourceTypeName = resourceTypeName;
        this.resource = resource;
        this.parent = parent;
    }

    public ActivityResource getResource() {
        return resource;
    }

    public int getResourceTypeId() {
        return resourceTypeId;
    }

    public String getResourceTypeName() {
        return resourceTypeName;
    }

    public boolean isParent() {
        return parent;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    public void setResource(ActivityResource resource) {
        this.resource = resource;
    }

    public void setResourceTypeId(int resourceTypeId) {
        this.resourceTypeId = resourceTypeId;
    }

    public void setResourceTypeName(String resourceTypeName) {
        this.resourceTypeName = resourceTypeName;
    }
}
