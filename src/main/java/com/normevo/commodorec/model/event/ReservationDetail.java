package com.normevo.commodorec.model.event;

/**
 * One attendee of a sub-reservation in an event's reservation list.
 */
public class ReservationDetail {
    private String name;
    /**
     * Free text as the server sends it, with no fixed set of values here.
     */
    private String status;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
