package com.normevo.commodorec.dao.dining.model;

/**
 * Request that reserves or cancels a dining reservation for the member of the header.
 */
public class DiningReservationRequest {
    private RequestHeader requestHeader;
    private DiningReservation diningReservation;

    /**
     * Both parts are kept as passed in. No setters can change them later.
     */
    public DiningReservationRequest(RequestHeader requestHeader, DiningReservation diningReservation) {
        this.requestHeader = requestHeader;
        this.diningReservation = diningReservation;
    }
}
