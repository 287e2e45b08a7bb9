/*
 * Describes one bookable slot returned by getTimeSlots: two pairs of time strings plus the
 * provider's id and name. Nothing here parses or relates the time strings, so their format is
 * whatever the source supplies.
 */
package com.normevo.commodorec.dao.spa;

public class SpaTimeSlot {
    private String endTime;
    private String fromTime;
    /**
     * A primitive int, so it reads 0 when unset, while the string fields read null.
     */
    private int providerId;
    private String providerName;
    private String startTime;
    private String toTime;

    public String getEndTime() {
        return endTime;
    }

    public String getFromTime() {
        return fromTime;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
