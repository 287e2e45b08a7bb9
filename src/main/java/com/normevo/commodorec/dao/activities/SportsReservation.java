package com.normevo.commodorec.dao.activities;

import com.normevo.commodorec.dao.teetime.ReservationTeeTime;

/**
 * The slot a sports reservation holds, in the form the lock calls (lock, check lock, continue,
 * unlock) take for every module: the module (210 activities, 21 tee times), the row of the sheet
 * (referenceId: the area or the course; trainerId when a trainer is booked), the day (MM/dd/yyyy)
 * and the span (hh:mm a; a tee time has only its start), and the reservation id when an existing
 * reservation is changed.
 */
public class SportsReservation {

    private static final int MODULE_ACTIVITIES = 210;
    private static final int MODULE_TEE_TIMES = 21;

    private int reservationId;
    private int moduleId;
    private int referenceId;
    private int trainerId;
    private String reservationDate;
    private String startTime;
    private String endTime;

    /**
     * The reservation must not be null. A missing area or trainer is sent as 0, so a trainer
     * booked without an area gives referenceId 0.
     */
    public SportsReservation(ActivityReservation reservation) {
        this.moduleId = MODULE_ACTIVITIES;
        this.reservationId = reservation.getReservationId();
        this.referenceId = reservation.getAreaId() != null ? reservation.getAreaId() : 0;
        this.trainerId = reservation.getTrainer() != null ? reservation.getTrainer().getTrainerId() : 0;
        this.reservationDate = reservation.getReservationDate();
        this.startTime = reservation.getReservationStartTime();
        this.endTime = reservation.getReservationEndTime();
    }

    /**
     * A tee time has no trainer or end, so trainerId stays 0 and endTime null. A null reservation
     * id is sent as 0, and a null reservation date falls back to getDate.
     */
    public SportsReservation(ReservationTeeTime reservation) {
        this.moduleId = MODULE_TEE_TIMES;
        this.reservationId = reservation.getReservationId() != null ? reservation.getReservationId() : 0;
        this.referenceId = reservation.getCourseId();
        this.reservationDate = reservation.getReservationDate() != null ? reservation.getReservationDate() : reservation.getDate();
        this.startTime = reservation.getTime();
    }

    public int getReservationId() {
        return reservationId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public int getTrainerId() {
        return trainerId;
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
