package com.normevo.commodorec.dao.teetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A change to an open sheet that the server pushes over the socket (action 6003) or returns from
 * "request updates": which sheet row it touches (referenceId: the area or trainer of an activity
 * sheet, the course of a tee sheet, in module moduleId), the date and the time span it covers, and
 * what happened there (status: "add", "update", "delete", "dirty", "block" or "unblock").
 */
public class PushedData {

    private int moduleId;
    private int referenceId;
    private String date;
    private String startTime;
    private String endTime;
    private String status;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * True when this change covers a slot starting at slotStartTime (hh:mm a) on the given day
     * (MM/dd/yyyy): the day matches (or either is unknown) and the slot starts within
     * [startTime, endTime), or at startTime. A change without a start time covers the whole day.
     */
    public boolean touches(String slotDate, String slotStartTime) {
        // A date mismatch excludes the slot only when both dates are known; a missing date on
        // either side leaves it to the time check.
        if (date != null && slotDate != null && !date.equals(slotDate)) {
            return false;
        }
        // A change with no start time applies to every slot of the day.
        if (startTime == null || startTime.isEmpty()) {
            return true;
        }
        if (slotStartTime == null) {
            return false;
        }
        // SimpleDateFormat keeps parse state, so a fresh one is made per call instead of being
        // shared. The English locale lets "AM" and "PM" parse whatever the device locale. All
        // parsed values fall on the same epoch day, so only clock times are compared.
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        try {
            Date slot = format.parse(slotStartTime);
            Date start = format.parse(startTime);
            // Without an end time the span is empty, so only a slot at exactly startTime matches.
            // For example, 09:00 AM to 10:00 AM covers 09:00 AM and 09:30 AM but not 10:00 AM.
            Date end = endTime != null && !endTime.isEmpty() ? format.parse(endTime) : start;
            return slot.equals(start) || (!slot.before(start) && slot.before(end));
        } catch (ParseException e) {
            // A time in another format falls back to a case-insensitive text match of the slot
            // time against the start time.
            return slotStartTime.equalsIgnoreCase(startTime);
        }
    }
}
