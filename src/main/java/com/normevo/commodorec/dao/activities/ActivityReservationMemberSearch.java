package com.normevo.commodorec.dao.activities;

/**
 * What a member search for an activity reservation is about: the reservation's activity, area,
 * day and span, so the server can leave out members who cannot join it.
 */
public class ActivityReservationMemberSearch {

    private int reservationId;
    private Integer activityId;
    private Integer areaId;
    private String reservationDate;
    private String startTime;
    private String endTime;

    /**
     * A null reservation leaves every field at its default: id 0 and the rest null.
     */
    public ActivityReservationMemberSearch(ActivityReservation reservation) {
        if (reservation != null) {
            this.reservationId = reservation.getReservationId();
            this.activityId = reservation.getActivityId();
            this.areaId = reservation.getAreaId();
            this.reservationDate = reservation.getReservationDate();
            this.startTime = reservation.getReservationStartTime();
            this.endTime = reservation.getReservationEndTime();
        }
    }

    public int getReservationId() {
        return reservationId;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    /**
     * The area is the only field with a setter, so it can be changed after the copy while the day
     * and the span stay as the reservation had them.
     */
    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
