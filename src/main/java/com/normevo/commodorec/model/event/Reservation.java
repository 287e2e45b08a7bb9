package com.normevo.commodorec.model.event;

import com.normevo.commodorec.dao.events.MemberEventReservation;
import java.util.ArrayList;

/**
 * A reservation in an event's published reservation list: who made it, for which date, its status,
 * and its sub-reservations or child reservations. Picking one in the list opens it as the member's
 * reservation, so it is a MemberEventReservation.
 */
public class Reservation extends MemberEventReservation {
    private String memberName;
    private String name;
    private String date;
    /**
     * Both lists are null until deserialization fills them. Unlike Seating.reservations, nothing
     * initializes them, so check for null before iterating.
     */
    private ArrayList<SubReservation> subReservations;
    private ArrayList<Reservation> childReservations;

    public String getMemberName() {
        return memberName;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<SubReservation> getSubReservations() {
        return subReservations;
    }

    public ArrayList<Reservation> getChildReservations() {
        return childReservations;
    }
}
