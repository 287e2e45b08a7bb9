package com.normevo.commodorec.dao.activities;

import com.normevo.commodorec.dao.dining.model.RequestHeader;

/**
 * Body of "get available trainers": the reservation being made (activity, area, day and span)
 * and the member asking.
 */
public class SportsReservationRequestTrainer {

    /**
     * Uses the dining RequestHeader, not the SheetRequestHeader of the other bodies. Both fields
     * are null until set.
     */
    private RequestHeader requestHeader;
    private ActivityReservation reservationActivities;

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public ActivityReservation getReservationActivities() {
        return reservationActivities;
    }

    public void setReservationActivities(ActivityReservation reservationActivities) {
        this.reservationActivities = reservationActivities;
    }
}
