/*
 * Gives callers one entry point for calendar data, forwarding each load to the CalendarOperations
 * implementation that Operations supplies when the manager is built.
 */
package com.normevo.commodorec.dao.calendar;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;

public class CalendarManager{

    private final Context context;

    private CalendarOperations calendarOperations;

    public CalendarManager(Context context) {
        this.context = context;
        // The implementation is fetched once here, and the manager keeps using that instance for
        // its whole life.
        calendarOperations = Operations.getCalendarOperations();
    }

    public void loadCalendarEventDatesWith(PublishableSearchCriteriaRequest publishableSearchCriteriaRequest, OnFetchData onFetchData) {
        calendarOperations.loadCalendarEventDatesWith(publishableSearchCriteriaRequest, onFetchData);
    }

    /**
     * moduleType is passed through as is; no range check happens here.
     */
    public void loadCalendarEventTypes(int moduleType,OnFetchData onFetchData) {
        calendarOperations.loadCalendarEventTypes(moduleType,onFetchData);
    }

    public void loadCalendarEventsWith(PublishableSearchCriteriaRequest publishableSearchCriteriaRequest, OnFetchData onFetchData) {
        calendarOperations.loadCalendarEventsWith(publishableSearchCriteriaRequest, onFetchData);
    }

    public void loadCalendarProperties(OnFetchData onFetchData) {
        calendarOperations.loadCalendarProperties(onFetchData);
    }
}
