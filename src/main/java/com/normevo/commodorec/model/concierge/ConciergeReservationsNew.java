package com.normevo.commodorec.model.concierge;

import java.util.ArrayList;

/**
 * The member's reservations of one day, as the grouped reservation list holds them.
 */
public class ConciergeReservationsNew {
    /**
     * The day all entries of reservations share, kept as the server's text and not parsed.
     */
    private String date;
    private ArrayList<ConciergeReservation> reservations;

    public String getDate() {
        return date;
    }

    public ArrayList<ConciergeReservation> getReservations() {
        return reservations;
    }
}
