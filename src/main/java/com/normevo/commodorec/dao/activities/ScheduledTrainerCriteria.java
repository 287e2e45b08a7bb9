package com.normevo.commodorec.dao.activities;

/**
 * Body of "get scheduled trainers": the trainers of an activity who work on the given day
 * (MM/dd/yyyy), as seen by the member asking.
 */
public class ScheduledTrainerCriteria {

    private Integer activityId;
    /**
     * An int, so an unset member is 0. activityId and date stay null until set.
     */
    private int memberId;
    private String date;

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
