package com.normevo.commodorec.dao.activities;

import com.normevo.commodorec.dao.teetime.SheetRequestHeader;

/**
 * Body of "get trainer view": the slots of one trainer of an activity on one day (MM/dd/yyyy),
 * limited to a time period (0 all day, 1 morning, 4 midday, 5 evening).
 */
public class TrainerViewSearchCriteria {

    /**
     * This is boxed, so it can be left null. An unset trainerId or timePeriod is 0 instead.
     */
    private Integer activityId;
    /**
     * An unset value is 0, which stands for any trainer.
     */
    private int trainerId;
    private String date;
    /**
     * An unset value is 0, which asks for the whole day.
     */
    private int timePeriod;
    private SheetRequestHeader sheetRequestHeader;

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public int getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(int trainerId) {
        this.trainerId = trainerId;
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
