/*
 * Two reservation flags with getters only; nothing in the class sets them, so both read false
 * unless they are filled from outside, for example by deserialization.
 */
package com.normevo.commodorec.dao.events;

/**
 * Reservation settings of the events module.
 */
public class ReservationSettings {
    private boolean allowPartialWaitingReservation;
    private boolean autoPopulateMemberForNewReservation;

    public boolean isAllowPartialWaitingReservation() {
        return allowPartialWaitingReservation;
    }

    public boolean isAutoPopulateMemberForNewReservation() {
        return autoPopulateMemberForNewReservation;
    }
}
