/*
 * Holds one spa reservation: its date and time strings, duration, service, activity id, provider
 * and provider preference, the person booked and an optional spa type. loadReservationById decodes
 * replies into it, and SpaReservationModelRequest carries one for create and cancel requests.
 */
package com.normevo.commodorec.dao.spa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips the spaType property both when reading and when writing this class, so a spaType
 * set here is left out of Jackson's JSON output.
 */
@JsonIgnoreProperties( value = { "spaType" } )

public class SpaReservation {
    private String comment;
    // A primitive int, so it reads 0 rather than null when never set.
    private int duration;
    private Provider provider;
    // Starts as a new ProviderPreferences, so getProviderPreference returns a non-null value
    // unless a setter replaces it with null.
    private ProviderPreferences providerPreference= new ProviderPreferences();
    private String reservationDate;
    private String reservationEndTime;
    // Starts at 0 rather than null, so a reservation that was never assigned an id still reports a
    // number.
    private Integer reservationId=0;
    private String reservationStartTime;
    private Integer serviceId;
    private String serviceName;
    private Integer spaActivityId;
    private SpaReservee spaReservee;
    private SpaType spaType;

    public String getComment() {
        return comment;
    }

    public int getDuration() {
        return duration;
    }

    public Provider getProvider() {
        return provider;
    }

    public ProviderPreferences getProviderPreference() {
        return providerPreference;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public String getReservationEndTime() {
        return reservationEndTime;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public String getReservationStartTime() {
        return reservationStartTime;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Integer getSpaActivityId() {
        return spaActivityId;
    }

    public SpaReservee getSpaReservee() {
        return spaReservee;
    }

    public SpaType getSpaType() {
        return spaType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setProviderPreference(ProviderPreferences providerPreference) {
        this.providerPreference = providerPreference;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public void setReservationEndTime(String reservationEndTime) {
        this.reservationEndTime = reservationEndTime;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public void setReservationStartTime(String reservationStartTime) {
        this.reservationStartTime = reservationStartTime;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSpaActivityId(Integer spaActivityId) {
        this.spaActivityId = spaActivityId;
    }

    public void setSpaReservee(SpaReservee spaReservee) {
        this.spaReservee = spaReservee;
    }

    public void setSpaType(SpaType spaType) {
        this.spaType = spaType;
    }
}
