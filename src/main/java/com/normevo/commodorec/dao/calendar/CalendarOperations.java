/*
 * Contract for the four calendar loads. Each takes an OnFetchData that receives the response when
 * the load completes, instead of returning a value.
 */
package com.normevo.commodorec.dao.calendar;

import com.normevo.commodorec.callbacks.OnFetchData;

public interface CalendarOperations {

    void loadCalendarEventDatesWith(PublishableSearchCriteriaRequest publishableSearchCriteriaRequest,OnFetchData onFetchData);
    void loadCalendarEventTypes(int moduleType,OnFetchData onFetchData);
    void loadCalendarEventsWith(PublishableSearchCriteriaRequest publishableSearchCriteriaRequest, OnFetchData onFetchData);
    void loadCalendarProperties(OnFetchData onFetchData);

}
