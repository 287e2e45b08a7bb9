package com.normevo.commodorec.dao.teetime;

import java.util.ArrayList;

/**
 * Asks the server for the member rules of the slots a booking takes, by their times.
 */
public class TeeSlotPropertyCriteria {
    private int memberId;
    private int courseId;
    private String date;
    /**
     * Held as passed, not copied, so changing the list afterwards changes the request.
     */
    private ArrayList<String> times;
    /**
     * Stays null unless set, unlike the 0 other classes use for a reservation that is not saved
     * yet.
     */
    private Integer reservationId;
    /**
     * True for a lottery request rather than a booking.
     */
    private boolean request;

    public TeeSlotPropertyCriteria(int memberId, int courseId, String date, ArrayList<String> times) {
        this.memberId = memberId;
        this.courseId = courseId;
        this.date = date;
        this.times = times;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }
}
