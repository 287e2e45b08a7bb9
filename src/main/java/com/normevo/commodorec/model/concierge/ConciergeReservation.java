/*
 * Holds one reservation of any kind plus the switches that govern cancelling it: full or partial
 * cancel, whether a reason is required or asked for in a popup, and delete for everyone or for me.
 * It can be built empty or with only a reservation id and then filled through setters. date,
 * displayMessage, popupMessage, section, allowCancelReservation and lotteryReservation have
 * setters but no getters here.
 */
package com.normevo.commodorec.model.concierge;

import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;

/**
 * A member's reservation of any kind (tee time, lottery request, dining, spa, event, activity),
 * as the reservation lists hold it and as it is sent to cancel it or to open it for editing.
 * activityType names the kind; 21 is a tee time.
 */
public class ConciergeReservation {
    private int reservationId;
    private int memberId;
    private int locationId;
    private int activityType;
    private String date;
    private String displayMessage;
    private String popupMessage;
    private boolean section;
    private boolean allowCancelReservation;
    /**
     * The three cancel-dialog flags are independent booleans that default to false, so a
     * reservation built by hand allows no partial cancel and asks for no reason unless they are
     * set.
     */
    private boolean allowPartialCancelReservation;
    private boolean cancelReasonMandatory;
    private boolean showCancelReasonPopup;
    /**
     * Has no setter in this class; while it stays null, getCancellationMessage returns
     * displayMessage instead.
     */
    private String cancellationMessage;
    private String cancelReservationText;
    /**
     * Both delete options default to false, and nothing here stops both from being true at once.
     */
    private boolean deleteForEveryOneEnabled;
    private boolean deleteForMeEnabled;
    private boolean ignoreWarning;
    /**
     * lotteryRequest, lotteryId and lotteryReservation describe a lottery entry;
     * lotteryReservation can be set but not read from this class.
     */
    private boolean lotteryRequest;
    private int lotteryId;
    private LotteryReservationTeeTimeExtended lotteryReservation;

    /**
     * Empty form: every field starts at 0, false or null until a setter fills it.
     */
    public ConciergeReservation() {
    }

    /**
     * Id-only form, enough when only the reservation id must be sent; every other field keeps its
     * default of 0, false or null.
     */
    public ConciergeReservation(int reservationId) {
        this.reservationId = reservationId;
    }

    public int getReservationId() {
        return reservationId;
    }

    public int getMemberId() {
        return memberId;
    }

    /**
     * No setter exists, so a reservation built through setters keeps locationId 0.
     */
    public int getLocationId() {
        return locationId;
    }

    public int getActivityType() {
        return activityType;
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

    /**
     * What the cancel confirmation asks; a reservation opened for editing carries it as its
     * displayMessage (the booking screens set only that one).
     */
    public String getCancellationMessage() {
        // Worked case: with cancellationMessage null and displayMessage "Cancel tee time?", the
        // result is "Cancel tee time?"; when both are null the result is null.
        return cancellationMessage != null ? cancellationMessage : displayMessage;
    }

    public String getCancelReservationText() {
        return cancelReservationText;
    }

    public boolean isDeleteForEveryOneEnabled() {
        return deleteForEveryOneEnabled;
    }

    public boolean isDeleteForMeEnabled() {
        return deleteForMeEnabled;
    }

    public boolean isIgnoreWarning() {
        return ignoreWarning;
    }

    public boolean isLotteryRequest() {
        return lotteryRequest;
    }

    public int getLotteryId() {
        return lotteryId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void setPopupMessage(String popupMessage) {
        this.popupMessage = popupMessage;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public void setAllowCancelReservation(boolean allowCancelReservation) {
        this.allowCancelReservation = allowCancelReservation;
    }

    public void setAllowPartialCancelReservation(boolean allowPartialCancelReservation) {
        this.allowPartialCancelReservation = allowPartialCancelReservation;
    }

    public void setCancelReasonMandatory(boolean cancelReasonMandatory) {
        this.cancelReasonMandatory = cancelReasonMandatory;
    }

    public void setShowCancelReasonPopup(boolean showCancelReasonPopup) {
        this.showCancelReasonPopup = showCancelReasonPopup;
    }

    public void setCancelReservationText(String cancelReservationText) {
        this.cancelReservationText = cancelReservationText;
    }

    public void setDeleteForEveryOneEnabled(boolean deleteForEveryOneEnabled) {
        this.deleteForEveryOneEnabled = deleteForEveryOneEnabled;
    }

    public void setDeleteForMeEnabled(boolean deleteForMeEnabled) {
        this.deleteForMeEnabled = deleteForMeEnabled;
    }

    public void setIgnoreWarning(boolean ignoreWarning) {
        this.ignoreWarning = ignoreWarning;
    }

    public void setLotteryRequest(boolean lotteryRequest) {
        this.lotteryRequest = lotteryRequest;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryReservation(LotteryReservationTeeTimeExtended lotteryReservation) {
        this.lotteryReservation = lotteryReservation;
    }
}
