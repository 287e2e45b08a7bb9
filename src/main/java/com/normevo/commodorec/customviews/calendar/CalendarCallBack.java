package com.normevo.commodorec.customviews.calendar;

import com.normevo.commodorec.model.event.EventExtended;

import java.util.ArrayList;
import java.util.Date;

/**
 * Hears the member's use of the calendar: the month shown, a day picked, a range of days picked
 * and an event picked.
 */
public interface CalendarCallBack {
    /**
     * The calendar shows another month; date is its first day.
     */
    void onMonthChanged(Date date);

    /**
     * Of these, CalendarView calls only onMonthChanged and onDateSelected.
     */
    void onDateSelected(Date date);

    void onRangeSelection(ArrayList<Date> dates);

    void onEventSelected(EventExtended event);
}
