/*
 * Describes one bookable area with its booking limits. The no-arg constructor sets defaults for an
 * entry with area id 0 named "Any Location", 1 advance booking day and zeros elsewhere, and
 * setters replace them.
 */
package com.normevo.commodorec.dao.activities;

public class ActivityArea {
    private Integer advanceBookingDays;
    private Integer areaId;
    private String areaName;
    private Integer changeOverTime;
    private Integer defaultNoOfPlayers;

    /**
     * A deserializer that builds objects through this constructor keeps these values for any field
     * missing from the payload.
     */
    public ActivityArea() {
        this.areaId = 0;
        this.areaName = "Any Location";
        this.defaultNoOfPlayers = 0;
        this.advanceBookingDays=1;
        this.changeOverTime = 0;
    }

    /**
     * Unboxes the Integer field, so it throws NullPointerException if setAdvanceBookingDays(null)
     * was called or a deserializer stored null.
     */
    public int getAdvanceBookingDays() {
        return advanceBookingDays;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public Integer getChangeOverTime() {
        return changeOverTime;
    }

    public Integer getDefaultNoOfPlayers() {
        return defaultNoOfPlayers;
    }

    public void setAdvanceBookingDays(Integer advanceBookingDays) {
        this.advanceBookingDays = advanceBookingDays;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setChangeOverTime(Integer changeOverTime) {
        this.changeOverTime = changeOverTime;
    }

    public void setDefaultNoOfPlayers(Integer defaultNoOfPlayers) {
        this.defaultNoOfPlayers = defaultNoOfPlayers;
    }


}
