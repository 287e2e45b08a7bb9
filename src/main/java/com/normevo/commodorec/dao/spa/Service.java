package com.normevo.commodorec.dao.spa;

/**
 * A spa service that can be booked, with its length in minutes.
 */
public class Service {
    private Integer serviceId;
    private String serviceName;
    /**
     * Length in minutes; an Integer, so null when no length was given.
     */
    private Integer duration;

    public Integer getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Integer getDuration() {
        return duration;
    }
}
