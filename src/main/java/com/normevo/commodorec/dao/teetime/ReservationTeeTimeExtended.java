/*
 * Extends the reservation bean with the booking screen's fields. Its copy constructor first runs
 * the parent's copy constructor, then copies its own fields, sharing the buddy array and lottery
 * course list. The note, start time, buddy ids, lottery courses, execution preference and the
 * try-other-courses and ignore-warning choices have setters. The display and popup messages and
 * the four cancellation flags have only getters here.
 */
package com.normevo.commodorec.dao.teetime;

import java.util.ArrayList;

/**
 * A tee time reservation with what the booking screen adds to it: the note, the buddies invited, the
 * courses a lottery request may try, and what the member may do with it once booked.
 */
public class ReservationTeeTimeExtended extends ReservationTeeTime {
    private String reservationNote;
    private String reservationStartTime;
    /**
     * Null until set; the array is stored and returned as is, so a caller that edits it changes
     * this reservation's buddy ids.
     */
    private String[] memberBuddyIds;
    /**
     * Starts as an empty list, so getLotteryCourses is non-null on a fresh instance;
     * setLotteryCourses may still replace it with null.
     */
    private ArrayList<LotteryRequestCourse> lotteryCourses = new ArrayList<>();
    /**
     * 1 the earliest time first, 2 the preferred course first.
     */
    private int executionPreference;
    private boolean tryOtherCourses;
    private boolean ignoreWarning;
    /**
     * Within this class only the copy constructor assigns displayMessage, popupMessage and the
     * four cancel flags, so on a default-built instance they are null or false.
     */
    private String displayMessage;
    private String popupMessage;
    private boolean allowCancelReservation;
    private boolean allowPartialCancelReservation;
    private boolean cancelReasonMandatory;
    private boolean showCancelReasonPopup;

    public ReservationTeeTimeExtended() {
    }

    /**
     * A copy of another reservation; its lists are the same lists.
     */
    public ReservationTeeTimeExtended(ReservationTeeTimeExtended reservationTeeTime) {
        // Java requires this call first; it copies the inherited fields, shared course and players
        // included, before this class's own fields, and throws NullPointerException for a null
        // argument.
        super(reservationTeeTime);
        this.reservationNote = reservationTeeTime.reservationNote;
        this.reservationStartTime = reservationTeeTime.reservationStartTime;
        // Because this array and the list below are shared, adding a lottery course to the copy
        // adds it to the original too.
        this.memberBuddyIds = reservationTeeTime.memberBuddyIds;
        this.lotteryCourses = reservationTeeTime.lotteryCourses;
        // A default instance holds 0, which is neither of the values documented on the field.
        this.executionPreference = reservationTeeTime.executionPreference;
        this.tryOtherCourses = reservationTeeTime.tryOtherCourses;
        this.ignoreWarning = reservationTeeTime.ignoreWarning;
        this.displayMessage = reservationTeeTime.displayMessage;
        this.popupMessage = reservationTeeTime.popupMessage;
        this.allowCancelReservation = reservationTeeTime.allowCancelReservation;
        this.allowPartialCancelReservation = reservationTeeTime.allowPartialCancelReservation;
        this.cancelReasonMandatory = reservationTeeTime.cancelReasonMandatory;
        this.showCancelReasonPopup = reservationTeeTime.showCancelReasonPopup;
    }

    public String getReservationNote() {
        return reservationNote;
    }

    public void setReservationNote(String reservationNote) {
        this.reservationNote = reservationNote;
    }

    public String getReservationStartTime() {
        return reservationStartTime;
    }

    public void setReservationStartTime(String reservationStartTime) {
        this.reservationStartTime = reservationStartTime;
    }

    public String[] getMemberBuddyIds() {
        return memberBuddyIds;
    }

    public void setMemberBuddyIds(String[] memberBuddyIds) {
        this.memberBuddyIds = memberBuddyIds;
    }

    public ArrayList<LotteryRequestCourse> getLotteryCourses() {
        return lotteryCourses;
    }

    public void setLotteryCourses(ArrayList<LotteryRequestCourse> lotteryCourses) {
        this.lotteryCourses = lotteryCourses;
    }

    public int getExecutionPreference() {
        return executionPreference;
    }

    public void setExecutionPreference(int executionPreference) {
        this.executionPreference = executionPreference;
    }

    public boolean isTryOtherCourses() {
        return tryOtherCourses;
    }

    public void setTryOtherCourses(boolean tryOtherCourses) {
        this.tryOtherCourses = tryOtherCourses;
    }

    public void setIgnoreWarning(boolean ignoreWarning) {
        this.ignoreWarning = ignoreWarning;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public boolean isAllowCancelReservation() {
        return allowCancelReservation;
    }

    public boolean isAllowPartialCancelReservation() {
        return allowPartialCancelReservation;
    }

    public boolean isCancelReasonMandatory() {
        return cancelReasonMandatory;
    }

    public boolean isShowCancelReasonPopup() {
        return showCancelReasonPopup;
    }
}
