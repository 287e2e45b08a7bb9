package com.normevo.commodorec.model.calendar;

/**
 * Display settings of the calendar.
 */
public class CalendarProperties {

    /**
     * When true, upcoming events are shown with their images.
     */
    private boolean upcomingEventImages;

    public boolean isUpcomingEventImages() {
        return upcomingEventImages;
    }
}
