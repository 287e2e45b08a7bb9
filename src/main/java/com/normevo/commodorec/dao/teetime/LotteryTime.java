package com.normevo.commodorec.dao.teetime;

import java.util.ArrayList;

/**
 * The times a lottery request may ask for: the timings of the slot, the earliest and latest times
 * a member can choose with the ones already requested, and how many alternate times a request
 * must and may hold.
 */
public class LotteryTime {
    /**
     * No list is created here, so each getter returns null when its field was never filled.
     */
    private ArrayList<String> timings;
    private ArrayList<String> earliestTimings;
    private ArrayList<String> latestTimings;
    private String earliestRequestedTime;
    private String latestRequestedTime;
    private int mandatoryNumberOfAlternateTimes;
    private int totalNumberOfAlternateTimes;
    private ArrayList<LotteryTimeData> lotteryTimeDatas;

    public ArrayList<String> getTimings() {
        return timings;
    }

    public ArrayList<String> getEarliestTimings() {
        return earliestTimings;
    }

    public ArrayList<String> getLatestTimings() {
        return latestTimings;
    }

    public String getEarliestRequestedTime() {
        return earliestRequestedTime;
    }

    public String getLatestRequestedTime() {
        return latestRequestedTime;
    }

    public int getMandatoryNumberOfAlternateTimes() {
        return mandatoryNumberOfAlternateTimes;
    }

    public int getTotalNumberOfAlternateTimes() {
        return totalNumberOfAlternateTimes;
    }

    public ArrayList<LotteryTimeData> getLotteryTimeDatas() {
        return lotteryTimeDatas;
    }

    /**
     * This is the only value the class lets callers change.
     */
    public void setMandatoryNumberOfAlternateTimes(int mandatoryNumberOfAlternateTimes) {
        this.mandatoryNumberOfAlternateTimes = mandatoryNumberOfAlternateTimes;
    }
}
