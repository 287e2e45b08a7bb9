package com.normevo.commodorec.dao.activities;

import com.normevo.commodorec.dao.teetime.SheetRequestHeader;

/**
 * Body of "get activity view": the slots of one area on one day (MM/dd/yyyy), limited to a time
 * period (0 all day, 1 morning, 4 midday, 5 evening).
 */
public class ActivityViewSearchCriteria {

    private Integer activityAreaId;
    private String date;
    /**
     * An unset period is 0, which means all day.
     */
    private int timePeriod;
    /**
     * There is no constructor creating this, unlike ActivitySheetViewSearchCriteria, so it stays
     * null until a caller sets it.
     */
    private SheetRequestHeader sheetRequestHeader;

    public Integer getActivityAreaId() {
        return activityAreaId;
    }

    public void setActivityAreaId(Integer activityAreaId) {
        this.activityAreaId = activityAreaId;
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

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }
}
