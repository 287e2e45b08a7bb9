package com.normevo.commodorec.dao.teetime;

import java.util.ArrayList;

/**
 * The tee sheet of one course on one date, as the server's course view gives it: the course, the date
 * (MM/dd/yyyy), the online booking start time and the rows of time slots.
 */
public class CourseViewTeeTime {
    private Course course;
    private String date;
    /**
     * "HH:mm:ss"; "00:00:00" when online booking opens at any time.
     */
    private String onlineBookingStartTime;
    private String advanceBookingMessage;
    private ArrayList<TimeSlotTeeTime> timeSlotsTeeTime;

    public CourseViewTeeTime() {
    }

    /**
     * The course on a date with no rows, for a booked tee time opened outside the sheet.
     */
    public CourseViewTeeTime(Course course, String date) {
        // onlineBookingStartTime, advanceBookingMessage and the list of rows stay null here, so
        // code reading the rows must allow for null.
        this.course = course;
        this.date = date;
    }

    public Course getCourse() {
        return course;
    }

    public String getDate() {
        return date;
    }

    public String getOnlineBookingStartTime() {
        return onlineBookingStartTime;
    }

    public String getAdvanceBookingMessage() {
        return advanceBookingMessage;
    }

    public ArrayList<TimeSlotTeeTime> getTimeSlotsTeeTime() {
        return timeSlotsTeeTime;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setTimeSlotsTeeTime(ArrayList<TimeSlotTeeTime> timeSlotsTeeTime) {
        this.timeSlotsTeeTime = timeSlotsTeeTime;
    }
}
