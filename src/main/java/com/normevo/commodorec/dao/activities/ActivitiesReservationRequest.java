/*
 * Extends Reservation with one nested ActivityReservation, and the same type is sent for
 * reserving, cancelling, duration checks, slot and trainer durations, and trainer areas.
 */
package com.normevo.commodorec.dao.activities;

public class ActivitiesReservationRequest extends Reservation {
    private ActivityReservation reservationActivities;


    public ActivityReservation getReservationActivities() {
        return reservationActivities;
    }

    public void setReservationActivities(ActivityReservation reservationActivities) {
        this.reservationActivities = reservationActivities;
    }
}
