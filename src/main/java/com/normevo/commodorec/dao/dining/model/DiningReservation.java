/*
 * Holds one dining reservation as the server returns it or as it is sent. Only reservationId,
 * memberId and locationId have setters here; the other fields keep their defaults (null, 0 or
 * false) unless the object is filled from outside.
 */
package com.normevo.commodorec.dao.dining.model;

/**
 * A member's dining reservation: the dining location, the date (MM/dd/yyyy) and time, the party
 * size, the member's comments and the reservation's status.
 */
public class DiningReservation {
    private int reservationId;
    private int memberId;
    private int locationId;
    private String locationName;
    private String reservationDate;
    private String reservationTime;
    private int partySize;
    private String comments;
    private String status;
    /**
     * Defaults to false, so a reservation that arrives without this flag reads as not cancellable
     * through isAllowCancelReservation.
     */
    private boolean allowCancelReservation;

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public int getPartySize() {
        return partySize;
    }

    public String getComments() {
        return comments;
    }

    public String getStatus() {
        return status;
    }

    public boolean isAllowCancelReservation() {
        return allowCancelReservation;
    }
}
