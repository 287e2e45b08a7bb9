package com.normevo.commodorec.dao.activities;

/**
 * One kind of reservation an activity offers (for example singles or doubles); the one flagged
 * default is preselected.
 */
public class ActivityReservationType {

    private int reservationTypeId;
    private String reservationTypeName;
    private boolean isDefault;

    public int getReservationTypeId() {
        return reservationTypeId;
    }

    public void setReservationTypeId(int reservationTypeId) {
        this.reservationTypeId = reservationTypeId;
    }

    public String getReservationTypeName() {
        return reservationTypeName;
    }

    public void setReservationTypeName(String reservationTypeName) {
        this.reservationTypeName = reservationTypeName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The parameter is aDefault rather than isDefault, so the assignment needs no this.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
