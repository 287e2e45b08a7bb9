package com.normevo.commodorec.dao.activities;

/**
 * Body of "get activities": the member asking and the day (MM/dd/yyyy) whose activities are
 * wanted.
 */
public class ActivitiesCriteria {

    private int memberId;
    /**
     * Sent as the string given; the format is not checked here.
     */
    private String date;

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
