package com.normevo.commodorec.dao.calendar;

/**
 * A date header of the calendar list, with its position in the list.
 */
public class SectionCarrier {
    /**
     * Set only by the constructor, and there is no getter for it.
     */
    private int position;
    private String date;

    public String getDate() {
        return date;
    }

    public SectionCarrier(int position, String date) {
        this.position = position;
        this.date = date;
    }
}
