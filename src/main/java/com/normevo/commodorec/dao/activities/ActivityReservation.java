/*
 * Holds one activity reservation as plain fields with no logic of its own. The same object is used
 * in several places: it hangs on an ActivitySlot as the booking on that slot, SportsReservation
 * flattens it for the lock calls, ActivityReservationMemberSearch copies its activity, area, day
 * and span into a member search, and SportsReservationRequestTrainer wraps it when trainers are
 * looked up. Every field goes through plain accessors, so no value is checked or converted here.
 */
package com.normevo.commodorec.dao.activities;

import java.util.ArrayList;

/**
 * An activity reservation: the activity, the area (0 or null when a trainer is booked without an
 * area), the day (MM/dd/yyyy) and the span (hh:mm a), the trainer if any, and the players. editable
 * is set by the server when the member may change it; lookingForPartner opens the free places to
 * other members. ignoreWarning and cancelReservationText go with a cancel.
 */
public class ActivityReservation {

    /**
     * A primitive, so it reads 0 until set; SportsReservation and the member search copy it
     * unchanged.
     */
    private int reservationId;
    private Integer activityId;
    /**
     * May be null; SportsReservation then sends reference id 0 instead of failing on unboxing.
     */
    private Integer areaId;
    private String reservationDate;
    /**
     * Neither this class nor the objects built from it parse or reformat the time, so the text
     * goes out exactly as stored.
     */
    private String reservationStartTime;
    private String reservationEndTime;
    private String reservationOwnerName;
    /**
     * May be null; SportsReservation reads the trainer id only when one is set and sends 0
     * otherwise.
     */
    private Trainer trainer;
    /**
     * Starts null, and getPlayers returns it without a fallback, unlike the slot lists of the
     * sheet views, so callers must check for null before iterating.
     */
    private ArrayList<PlayerActivity> players;
    private boolean lookingForPartner;
    private boolean editable;
    private boolean ignoreWarning;
    private String cancelReservationText;

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getReservationStartTime() {
        return reservationStartTime;
    }

    public void setReservationStartTime(String reservationStartTime) {
        this.reservationStartTime = reservationStartTime;
    }

    public String getReservationEndTime() {
        return reservationEndTime;
    }

    public void setReservationEndTime(String reservationEndTime) {
        this.reservationEndTime = reservationEndTime;
    }

    public String getReservationOwnerName() {
        return reservationOwnerName;
    }

    public void setReservationOwnerName(String reservationOwnerName) {
        this.reservationOwnerName = reservationOwnerName;
    }

    public Trainer getTrainer() {
        return trainer;
    }

    public void setTrainer(Trainer trainer) {
        this.trainer = trainer;
    }

    public ArrayList<PlayerActivity> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<PlayerActivity> players) {
        this.players = players;
    }

    public boolean isLookingForPartner() {
        return lookingForPartner;
    }

    public void setLookingForPartner(boolean lookingForPartner) {
        this.lookingForPartner = lookingForPartner;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isIgnoreWarning() {
        return ignoreWarning;
    }

    public void setIgnoreWarning(boolean ignoreWarning) {
        this.ignoreWarning = ignoreWarning;
    }

    public String getCancelReservationText() {
        return cancelReservationText;
    }

    public void setCancelReservationText(String cancelReservationText) {
        this.cancelReservationText = cancelReservationText;
    }
}
