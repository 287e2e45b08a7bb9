package com.normevo.commodorec.dao.activities;

/**
 * A predefined time range, given by its start and end time.
 */
public class TimePeriod {

    private int id;
    /**
     * Both bounds are kept as text. Nothing here parses them or checks that the start comes first.
     */
    private String startTime;
    private String endTime;

    public int getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
