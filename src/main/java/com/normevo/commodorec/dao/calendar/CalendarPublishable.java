/*
 * Groups the publishables that share one date string; the list is null until set and is returned
 * as the same reference.
 */
package com.normevo.commodorec.dao.calendar;

import java.util.ArrayList;

public class CalendarPublishable {
    private String date;
    private ArrayList<Publishable> publishables;

    public String getDate() {
        return date;
    }

    public ArrayList<Publishable> getPublishables() {
        return publishables;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPublishables(ArrayList<Publishable> publishables) {
        this.publishables = publishables;
    }
}
