package com.normevo.commodorec.model.event;

import java.util.ArrayList;

/**
 * A part of a reservation in an event's reservation list, with its attendees.
 */
public class SubReservation {
    /**
     * Null until filled, so check before iterating the attendees.
     */
    private ArrayList<ReservationDetail> details;

    public ArrayList<ReservationDetail> getDetails() {
        return details;
    }
}
