package com.normevo.commodorec.viewbinders;

import com.normevo.commodorec.dao.events.MemberEventReservation;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Holds, for the rows of the upcoming events list, the member's reservations of each event by
 * event id.
 */
public class UpComingEventsBinderExtended {
    private Hashtable<Integer, ArrayList<MemberEventReservation>> eventReservations = new Hashtable<>();

    public void setEventReservations(Hashtable<Integer, ArrayList<MemberEventReservation>> eventReservations) {
        // Keeps the caller's map itself, not a copy; a null argument replaces the empty default.
        this.eventReservations = eventReservations;
    }
}
