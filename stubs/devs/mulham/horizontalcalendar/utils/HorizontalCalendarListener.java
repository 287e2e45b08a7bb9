/*
 * Stand-in for HorizontalCalendar's HorizontalCalendarListener (devs.mulham.horizontalcalendar,
 * not served): told which day the member picked on the strip.
 */
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Calendar date, int position);
}
