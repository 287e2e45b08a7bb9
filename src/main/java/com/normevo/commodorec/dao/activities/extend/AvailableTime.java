package com.normevo.commodorec.dao.activities.extend;

/**
 * A free span (hh:mm a) an area or a trainer offers within a reservation's slot.
 */
public class AvailableTime {

    /**
     * Both times are text in hh:mm a form, such as 09:30 AM. They are not parsed here.
     */
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
