package com.normevo.commodorec.dao.activities;

/**
 * Body of the sports lock calls (check lock, lock, continue, unlock): the slot to hold, as a
 * SportsReservation, with the sheet header inherited from Reservation.
 */
public class SportsReservationRequest extends ActivitiesReservationRequest {

    /**
     * The slot to hold. Null until set.
     */
    private SportsReservation reservation;

    public SportsReservation getReservation() {
        return reservation;
    }

    public void setReservation(SportsReservation reservation) {
        this.reservation = reservation;
    }
}
