package com.normevo.commodorec.model.event;

import java.util.ArrayList;

/**
 * One day of an event: its date (MM/dd/yyyy) and the seatings (sessions) of that day.
 * selected marks the days the member picked for a reservation.
 */
public class Schedule {
    private int scheduleId;
    /**
     * MM/dd/yyyy text, so parse it before sorting or comparing, because text order is not date
     * order across years.
     */
    private String eventDate;
    /**
     * Null until set; unlike Seating.reservations, it has no empty default.
     */
    private ArrayList<Seating> seatings;
    private boolean selected;

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public ArrayList<Seating> getSeatings() {
        return seatings;
    }

    public void setSeatings(ArrayList<Seating> seatings) {
        this.seatings = seatings;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
