package com.normevo.commodorec.dao.activities;

import com.normevo.commodorec.dao.teetime.SheetRequestHeader;

/**
 * Body of "get activity sheet view": the combined sheet of all areas (or, for a trainer sheet,
 * all trainers) of an activity on one day (MM/dd/yyyy), limited to a time period (0 all day, 1
 * morning, 4 midday, 5 evening). requestFromMemberReservation is set when the sheet is asked for
 * from a member's own reservation rather than from the sheet screen.
 */
public class ActivitySheetViewSearchCriteria {

    /**
     * Null until set.
     */
    private Integer activityId;
    private String date;
    /**
     * An int, so an unset period is 0, which means all day.
     */
    private int timePeriod;
    /**
     * False, the default, asks for the area sheet.
     */
    private boolean requestForTrainerSheet;
    private boolean requestFromMemberReservation;
    private SheetRequestHeader sheetRequestHeader;

    /**
     * Starts with a fresh header, so getSheetRequestHeader is never null on a new criteria.
     */
    public ActivitySheetViewSearchCriteria() {
        this.sheetRequestHeader = new SheetRequestHeader();
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(int timePeriod) {
        this.timePeriod = timePeriod;
    }

    public boolean isRequestForTrainerSheet() {
        return requestForTrainerSheet;
    }

    public void setRequestForTrainerSheet(boolean requestForTrainerSheet) {
        this.requestForTrainerSheet = requestForTrainerSheet;
    }

    public boolean isRequestFromMemberReservation() {
        return requestFromMemberReservation;
    }

    public void setRequestFromMemberReservation(boolean requestFromMemberReservation) {
        this.requestFromMemberReservation = requestFromMemberReservation;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    /**
     * This accepts null, and after that getSheetRequestHeader returns null despite the
     * constructor's header.
     */
    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }
}
