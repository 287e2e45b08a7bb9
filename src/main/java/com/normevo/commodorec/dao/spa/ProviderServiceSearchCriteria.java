/*
 * Collects the filters for a provider or service search: member, provider, service and activity
 * ids, a schedule date and time held as strings, and a searchBy mode. SpaManager passes it
 * unchanged to the provider and service lookups.
 */
package com.normevo.commodorec.dao.spa;

public class ProviderServiceSearchCriteria {
    /**
     * These are the named values for searchBy. The setter does not check that a stored value is
     * one of them.
     */
    public static final int SEARCH_BY_SERVICE = 1;
    public static final int SEARCH_BY_PROVIDER = 2;
    public static final int SEARCH_BY_BOTH = 3;
    /**
     * The ids are boxed Integers, so an unset filter stays null rather than 0.
     */
    private Integer memberId;
    private Integer providerId;
    private Integer serviceId;
    private Integer spaActivityId;
    /**
     * The date and time are plain strings, and their format is not checked here.
     */
    private String scheduleDate;
    private String time;
    private Integer searchBy;

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public Integer getProviderId() {
        return providerId;
    }

    public void setProviderId(Integer providerId) {
        this.providerId = providerId;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public Integer getSearchBy() {
        return searchBy;
    }

    public void setSearchBy(Integer searchBy) {
        this.searchBy = searchBy;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
