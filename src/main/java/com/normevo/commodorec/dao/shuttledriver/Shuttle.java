/*
 * Describes one shuttle as a bean: its name, id, member id, status text and two flags. The single
 * constructor takes the name and the section flag, so each instance starts with those set, enabled
 * true, and id, member id and status null until their setters run.
 */
package com.normevo.commodorec.dao.shuttledriver;

/**
 * <h1>Shuttle POJO</h1>
 * This is the POJO class for shuttle driver related stuffs
 */
public class Shuttle {
    private String shuttleName;
    private Integer memberId;
    /**
     * The false initial value is always replaced, because the constructor assigns this field.
     */
    private boolean section=false;
    /**
     * Defaults to true because the constructor does not set it; setEnabled is the way to change
     * it.
     */
    private boolean enabled=true;
    private String status;
    private Integer shuttleId;

    public Shuttle(String shuttleName, boolean section) {
        this.shuttleName = shuttleName;
        this.section = section;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public Integer getShuttleId() {
        return shuttleId;
    }

    public String getShuttleName() {
        return shuttleName;
    }

    public String getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSection() {
        return section;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public void setShuttleId(Integer shuttleId) {
        this.shuttleId = shuttleId;
    }

    public void setShuttleName(String shuttleName) {
        this.shuttleName = shuttleName;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
