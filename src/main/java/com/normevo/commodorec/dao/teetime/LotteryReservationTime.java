package com.normevo.commodorec.dao.teetime;

/**
 * A time a lottery request asks for: a single time (start and end the same) or an earliest-latest
 * range, with its priority (1 first).
 */
public class LotteryReservationTime {
    private String requestStartTime;
    private String requestEndTime;
    private int priority;

    public LotteryReservationTime() {
    }

    /**
     * Pass the same value as start and end for a single time. The no-argument form leaves both
     * times null and priority 0.
     */
    public LotteryReservationTime(String requestStartTime, String requestEndTime, int priority) {
        this.requestStartTime = requestStartTime;
        this.requestEndTime = requestEndTime;
        this.priority = priority;
    }

    public String getRequestStartTime() {
        return requestStartTime;
    }

    public String getRequestEndTime() {
        return requestEndTime;
    }

    public int getPriority() {
        return priority;
    }
}
