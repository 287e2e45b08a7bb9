/*
 * Result of a calendar events load: the day groups in calendarEvents plus a Page with paging
 * detail, both null until set.
 */
package com.normevo.commodorec.dao.calendar;

import java.util.ArrayList;

public class CalendarPublishableWrapper {

    private ArrayList<CalendarPublishable> calendarEvents;
    private Page pagingDetail;

    public ArrayList<CalendarPublishable> getCalendarEvents() {
        return calendarEvents;
    }

    public Page getPagingDetail() {
        return pagingDetail;
    }

    public void setCalendarEvents(ArrayList<CalendarPublishable> calendarEvents) {
        this.calendarEvents = calendarEvents;
    }

    public void setPagingDetail(Page pagingDetail) {
        this.pagingDetail = pagingDetail;
    }

}
