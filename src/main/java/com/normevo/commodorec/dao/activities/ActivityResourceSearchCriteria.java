package com.normevo.commodorec.dao.activities;

/**
 * Body of "get area equipments": the equipment of an area that is free for the given day
 * (MM/dd/yyyy) and span (hh:mm a).
 */
public class ActivityResourceSearchCriteria {

    /**
     * Stays null until set. The date and the times are plain strings in the formats above, and
     * nothing here checks them.
     */
    private Integer areaId;
    private String date;
    private String startTime;
    private String endTime;

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
