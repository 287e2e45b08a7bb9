/*
 * Lists the actions the upcoming-events screen can ask of its presenter: loading events, event
 * types, locations and display properties, opening pickers and date choosers, and searching or
 * filtering.
 */
package com.normevo.commodorec.fragments.events.eventsextended;

import com.normevo.commodorec.dao.events.UpcomingEventCriteria;
import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;

import java.util.Date;

public interface UpcomingEventsPOps extends BasePresenterOperations {

    void getUpcomingEvents(int i);

    void getUpComingEventsWithMemberReservationsExtendedFilter(int memberId);

    void getUpcomingEventsProperties();

    void manageSearch();

    void showSearchBar();

    void getEventTypes(int i);

    void getEventTypesArray();

    void getEventLocations();

    void getEventLocationsArray();

    void getToDates(Date value);

    void getFromDates(Date value);

    void clearSearch();

    void resetSearch();

    /**
     * In the implementation, isReset true forces the last-record flag after the filtered results
     * arrive.
     */
    void filterEvents(UpcomingEventCriteria filter, Boolean isReset);

    void resetFilter();

}
