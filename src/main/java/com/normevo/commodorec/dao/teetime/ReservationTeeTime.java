/*
 * Holds one tee time reservation as a mutable bean with plain getters and setters. It also has a
 * copy constructor that copies every field one by one, so object fields are shared rather than
 * cloned. ReservationTeeTimeExtended builds on it and chains to that copy constructor. The member
 * search reads getReservationId to learn which reservation its players belong to.
 */
package com.normevo.commodorec.dao.teetime;

import java.util.ArrayList;

/**
 * One tee time reservation as the server keeps it: who made it, on which course, date, time and tee,
 * and its players. The flags say how the signed-in member stands to it.
 */
public class ReservationTeeTime {
    /**
     * Starts at 0 rather than null, so a new reservation reports id 0 until the server's id is
     * set; the member search copies this id and treats 0 as an unsaved reservation.
     * setReservationId can still store null, which is why that search checks for null before it
     * unboxes the value.
     */
    private Integer reservationId = 0;
    /**
     * Unlike reservationId this starts null, so unboxing getMemberId() on a fresh instance without
     * a check throws NullPointerException.
     */
    private Integer memberId;
    private int courseId;
    private Course course;
    private String date;
    /**
     * MM/dd/yyyy
     */
    private String reservationDate;
    /**
     * As the tee sheet shows it, e.g. "07:30 AM".
     */
    private String time;
    private int teeOff;
    private String teeOffLabel;
    private int timeIntervalOrder;
    private int noOfFreePlayerSlots;
    private int holes;
    private int availableHole;
    private int groupId;
    private int areaId;
    private String statusText;
    /**
     * Null until setPlayers is called, because no list is created here, so callers must check for
     * null before iterating.
     */
    private ArrayList<PlayerTeeTime> players;
    /**
     * reservationOwner, viewerIsInvitedBuddy and editable have no setter in this class, and only
     * the copy constructor assigns them here, so on a default-built instance they hold false.
     */
    private boolean reservationOwner;
    private boolean viewerIsInvitedBuddy;
    private boolean viewerReservation;
    private boolean editable;

    public ReservationTeeTime() {
    }

    /**
     * A copy of another reservation; the player list is the same list.
     */
    public ReservationTeeTime(ReservationTeeTime reservationTeeTime) {
        // Immutable values such as Integer and String are safe to share, but course is the same
        // object as in the source, just as players is. A change made through either reference
        // shows in both reservations. A null argument throws NullPointerException on this first
        // read.
        this.reservationId = reservationTeeTime.reservationId;
        this.memberId = reservationTeeTime.memberId;
        this.courseId = reservationTeeTime.courseId;
        this.course = reservationTeeTime.course;
        this.date = reservationTeeTime.date;
        this.reservationDate = reservationTeeTime.reservationDate;
        this.time = reservationTeeTime.time;
        this.teeOff = reservationTeeTime.teeOff;
        this.teeOffLabel = reservationTeeTime.teeOffLabel;
        this.timeIntervalOrder = reservationTeeTime.timeIntervalOrder;
        this.noOfFreePlayerSlots = reservationTeeTime.noOfFreePlayerSlots;
        this.holes = reservationTeeTime.holes;
        this.availableHole = reservationTeeTime.availableHole;
        this.groupId = reservationTeeTime.groupId;
        this.areaId = reservationTeeTime.areaId;
        this.statusText = reservationTeeTime.statusText;
        this.players = reservationTeeTime.players;
        this.reservationOwner = reservationTeeTime.reservationOwner;
        this.viewerIsInvitedBuddy = reservationTeeTime.viewerIsInvitedBuddy;
        this.viewerReservation = reservationTeeTime.viewerReservation;
        this.editable = reservationTeeTime.editable;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTeeOff() {
        return teeOff;
    }

    public void setTeeOff(int teeOff) {
        this.teeOff = teeOff;
    }

    public String getTeeOffLabel() {
        return teeOffLabel;
    }

    public void setTeeOffLabel(String teeOffLabel) {
        this.teeOffLabel = teeOffLabel;
    }

    public int getTimeIntervalOrder() {
        return timeIntervalOrder;
    }

    public void setTimeIntervalOrder(int timeIntervalOrder) {
        this.timeIntervalOrder = timeIntervalOrder;
    }

    public int getNoOfFreePlayerSlots() {
        return noOfFreePlayerSlots;
    }

    public void setNoOfFreePlayerSlots(int noOfFreePlayerSlots) {
        this.noOfFreePlayerSlots = noOfFreePlayerSlots;
    }

    public int getHoles() {
        return holes;
    }

    public void setHoles(int holes) {
        this.holes = holes;
    }

    public int getAvailableHole() {
        return availableHole;
    }

    public void setAvailableHole(int availableHole) {
        this.availableHole = availableHole;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public ArrayList<PlayerTeeTime> getPlayers() {
        return players;
    }

    /**
     * Keeps the caller's list itself, not a copy. Later edits to that list show here and in every
     * copy made with the copy constructor.
     */
    public void setPlayers(ArrayList<PlayerTeeTime> players) {
        this.players = players;
    }

    public boolean isReservationOwner() {
        return reservationOwner;
    }

    public boolean isViewerIsInvitedBuddy() {
        return viewerIsInvitedBuddy;
    }

    public boolean isViewerReservation() {
        return viewerReservation;
    }

    public void setViewerReservation(boolean viewerReservation) {
        this.viewerReservation = viewerReservation;
    }

    public boolean isEditable() {
        return editable;
    }
}
