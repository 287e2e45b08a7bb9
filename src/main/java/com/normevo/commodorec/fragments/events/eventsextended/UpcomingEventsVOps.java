package com.normevo.commodorec.fragments.events.eventsextended;

import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.Location;
import com.normevo.commodorec.model.event.EventType;
import com.normevo.commodorec.model.event.UpComingEventsProperties;
import com.normevo.commodorec.model.event.UpcomingEvent;

import java.util.ArrayList;
import java.util.Date;

/**
 * Interface to contain methods that would involve UI (View) operations related 
 */
public interface UpcomingEventsVOps extends BaseViewOperations{
    
    /**
     * Used to show upcoming events data in recyclerview
     * @param upComingEventsList
     */
    void showUpcomingEvents(ArrayList<UpcomingEvent> upComingEventsList);

    /**
     * To initialize recyclerview and its methods
     */
    void initRecyclerView();
    
    /**
     * hide all front views when user needs to see examine background
     * e.g name search, booking search , location drop down, Event type drop down etc
     */
    void hideAllFrontViews();
    
    /**
     * To load upcoming events properties. 
     * @param upComingEventsProperties
     */
    void loadUpcomingEventsProperties(UpComingEventsProperties upComingEventsProperties);
    
    /**
     * Show name search option on ui
     */
    void showNameSearch();
    
    /**
     * Show data fro date search on ui
     */
    void showDatesSearchPanel();
    
    /**
     * Hide the date search panel from ui
     */
    void hideDatesPanel();
    
    /**
     * Hide all search option from ui
     */
    void hideSearchBar();
    
    /**
     * To show search bar
     */
    void showSearchBar();
    
    /**
     * Show from date on textview
     * @param date
     */
    void showFromDates(Date date);
    
    /**
     * show to date on textview
     * @param date
     */
    void showToDates(Date date);
    
    /**
     * Show Event locations in listview
     * @param arrlocations
     */
    void loadEventLocations(ArrayList<Location> arrlocations);
    
    /**
     * Show Event Type in listview
     * @param arrEventTypes
     */
    void loadEventTypes(ArrayList<EventType> arrEventTypes);
    /**
     * Show Event locations using dialog selector
     * @param locationsList
     */
    void showEventLocations(String[] locationsList);
    
    /**
     * Show Event Types using dialog selector
     * @param eventTypeList
     */
    void showEventTypes(String[] eventTypeList);
    
    /**
     * Hide event locations from ui
     */
    void hideEventLocations();
    
    /**
     * Hide Event Types from ui
     */
    void hideEventTypes();
    /**
     * show Event data in Listview and its adapter
     * @param arrUpcomingEvents
     */
    void loadEvents(ArrayList<UpcomingEvent> arrUpcomingEvents);
    
    /**
     * To set ui to its default value and visibility
     */
    void resetSearchFilter();
    
    /**
     * To Hide all upcoming event views from the ui
     */
    void hideUpComingEvents();
    
    /**
     * To set ui to its default value and visibility
     */
    void resetUpComingScreen();
    
    /**
     * Navigate to details screen
     * @param upcomingEvent
     */
    void navigateToDetails(UpcomingEvent upcomingEvent);
    /**
     * To hide Date, Time ,Number picker from ui
     */
    void hidePickers();
    
    /**
     * To show picker info with date , time or number picker
     * @param pickerType
     * @param fromOrToDate
     * @param currentValue
     */
    void showPickerInfo(int pickerType , String fromOrToDate , int currentValue );
    
    /**
     * To get Data from cache or webservice
     * @return
     */
    int getDataFrom();
    
    /**
     * To set Data from cache or webservice
     * @param dataFrom
     */
    void setDataFrom(int dataFrom);
    
    /**
     * To get last record received when scrolling the data from server
     * @return
     */
    boolean isLastRecordReceived();
    
    /**
     * To set last record received values when scrolling data from server
     * @param lastRecordReceive
     */
    void setLastRecordReceive(boolean lastRecordReceive);
}
