/*
 * Pairs a RequestHeader with a SpaReservation as the body sent to both the save and cancel
 * reservation endpoints.
 */
package com.normevo.commodorec.dao.spa;

import com.normevo.commodorec.dao.dining.model.RequestHeader;

public class SpaReservationModelRequest {
    private RequestHeader requestHeader;
    private SpaReservation spaReservation;

    public SpaReservationModelRequest(RequestHeader requestHeader, SpaReservation spaReservation) {
        this.requestHeader = requestHeader;
        this.spaReservation = spaReservation;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public SpaReservationModelRequest() {

    }

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public SpaReservation getSpaReservation() {
        return spaReservation;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setSpaReservation(SpaReservation spaReservation) {
        this.spaReservation = spaReservation;
    }
}
