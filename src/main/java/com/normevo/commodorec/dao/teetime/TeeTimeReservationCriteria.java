/*
 * Carries a member id and a reservation id together as one mutable value, set through the
 * constructor or the setters.
 */
package com.normevo.commodorec.dao.teetime;

public class TeeTimeReservationCriteria {
    private int reservationId;
    private int memberId;

    /**
     * Takes memberId first and reservationId second, the reverse of the field order; both are int,
     * so swapped arguments compile and silently swap the two ids.
     */
    public TeeTimeReservationCriteria(int memberId, int reservationId) {
        this.reservationId=reservationId;
        this.memberId=memberId;
    }
    public int getMemberId() {
        return memberId;
    }
    public int getReservationId() {
        return reservationId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }
}
