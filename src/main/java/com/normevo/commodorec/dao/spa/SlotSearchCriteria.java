/*
 * Collects the filters for a spa time-slot search: member, provider, service and activity ids,
 * plus a schedule date, a time and a from/to time range, all held as strings.
 * SpaManager.getSpaTimeSlots passes it unchanged to the operations layer.
 */
package com.normevo.commodorec.dao.spa;

public class SlotSearchCriteria {
    /**
     * The ids are boxed, so any id left unset stays null.
     */
    private Integer memberId;

    private String scheduleDate;
    private String time;
    private Integer providerId;
    /**
     * toTime and fromTime are independent strings; nothing here checks their order or their
     * relation to time.
     */
    private String toTime;
    private String fromTime;
    private Integer serviceId;
    private Integer spaActivityId;


    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getProviderId() {
        return providerId;
    }

    public void setProviderId(Integer providerId) {
        this.providerId = providerId;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public Integer getSpaActivityId() {
        return spaActivityId;
    }

    public void setSpaActivityId(Integer spaActivityId) {
        this.spaActivityId = spaActivityId;
    }
}
