/*
 * Connects the upcoming-events screen to the event and location managers. Each request shows
 * loaders on the view, then starts an asynchronous fetch whose OnFetchData callback hides them,
 * stores the result in a field and pushes it back through vOps. The cached locations and event
 * types are later turned into name arrays for pickers, so getEventLocations or getEventTypes(int)
 * must complete before the matching array method shows anything. Synchronous failures are logged
 * and usually followed by an error message and a reset view, and memberId is remembered so
 * resetFilter can repeat the last member load.
 */
package com.normevo.commodorec.fragments.events.eventsextended;

import android.content.Context;

import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.events.EventManagerExtended;
import com.normevo.commodorec.dao.events.UpcomingEventCriteria;
import com.normevo.commodorec.dao.locations.LocationsManager;
import com.normevo.commodorec.model.Location;
import com.normevo.commodorec.model.event.EventType;
import com.normevo.commodorec.model.event.UpComingEventsProperties;
import com.normevo.commodorec.model.event.UpcomingEvent;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UpcomingEventsPImpl implements UpcomingEventsPOps {

    private final Context context;
    private final UpcomingEventsVOps vOps;
    /**
     * Last list from the member-filtered load; replaced, not appended to, on each valid response.
     */
    private ArrayList<UpcomingEvent> events;
    /**
     * Result of the latest filterEvents call, kept separate from events.
     */
    private ArrayList<UpcomingEvent> filteredEvents;
    private final EventManagerExtended eventManager;
    private final BasePreferenceHelper preferenceHelper;
    private UpComingEventsProperties upComingEventsProperties;
    private final LocationsManager locationManager;
    private ArrayList<Location> locations;
    private ArrayList<EventType> eventTypes;
    /**
     * Set by getUpComingEventsWithMemberReservationsExtendedFilter; stays 0 until that runs.
     */
    private int memberId;
    /**
     * Offset handed to the view by resetFilter; in this class it is only set at its declaration.
     */
    private int dataFrom=0;

    public UpcomingEventsPImpl(Context context, UpcomingEventsVOps vOps, EventManagerExtended eventManager, LocationsManager locationManager, BasePreferenceHelper preferenceHelper) {
        this.context = context;
        this.vOps = vOps;
        this.eventManager = eventManager;
        this.preferenceHelper = preferenceHelper;
        this.locationManager = locationManager;
    }

    /**
     * Used when the events properties cannot be loaded: both the event list and the search bar are
     * hidden.
     */
    private void resetUpcomingEvents() {
        try {
            this.vOps.hideUpComingEvents();
            this.vOps.hideSearchBar();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void clearSearch() {
        try {
            this.vOps.resetSearchFilter();
            this.vOps.hideSearchBar();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Outcomes of the callback: a valid non-empty list clears the last-record flag and is stored,
     * loaded and shown; a valid empty list resets the screen; a null payload only sets the
     * last-record flag; an invalid non-null payload shows an error and resets. When val is true,
     * the last-record flag is set at the end whatever happened, overriding the false set for a
     * non-empty list.
     */
    public void filterEvents(UpcomingEventCriteria upcomingEventCriteria, final Boolean val) {
        try {
            this.vOps.hideSearchBar();
            this.vOps.showLoaders();
            this.eventManager.getUpComingEventsByFilter(upcomingEventCriteria, new OnFetchData() {
                public void receivedData(Response response) {
                    ArrayList<UpcomingEvent> upEvents;
                    UpcomingEventsPImpl.this.vOps.hideLoaders();
                    if (response.isValid() && response.getResponse() != null) {
                        // Raw cast; the element type is not checked, so the payload must be a list
                        // of UpcomingEvent.
                        upEvents = (ArrayList) response.getResponse();
                        if (upEvents != null && !upEvents.isEmpty()) {
                            UpcomingEventsPImpl.this.vOps.setLastRecordReceive(false);
                            UpcomingEventsPImpl.this.setFilteredEvents(upEvents);
                            if (UpcomingEventsPImpl.this.getFilteredEvents() == null || UpcomingEventsPImpl.this.getFilteredEvents().isEmpty()) {
                                UpcomingEventsPImpl.this.vOps.resetUpComingScreen();
                            } else {
                                UpcomingEventsPImpl.this.vOps.loadEvents(UpcomingEventsPImpl.this.getFilteredEvents());
                                UpcomingEventsPImpl.this.vOps.showUpcomingEvents(UpcomingEventsPImpl.this.getFilteredEvents());
                            }
                        } else {
                            UpcomingEventsPImpl.this.vOps.resetUpComingScreen();
                        }
                    } else if (response.getResponse() == null) {
                        UpcomingEventsPImpl.this.vOps.setLastRecordReceive(true);
                    } else {
                        UpcomingEventsPImpl.this.vOps.showMessage(UpcomingEventsPImpl.this.context.getString(R.string.str_some_thing_wrong));
                        UpcomingEventsPImpl.this.vOps.resetUpComingScreen();
                    }
                    if (val) {
                        UpcomingEventsPImpl.this.vOps.setLastRecordReceive(true);
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
            this.vOps.showMessage(this.context.getString(R.string.str_some_thing_wrong));
            this.vOps.resetUpComingScreen();
        }
    }

    /**
     * Any invalid, null or non-list payload hides the location picker; otherwise the locations are
     * cached and handed to the view.
     */
    public void getEventLocations() {
        try {
            this.locationManager.loadEventLocations(new OnFetchData() {
                public void receivedData(Response response) {
                    if (!response.isValid() || response.getResponse() == null || !(response.getResponse() instanceof List)) {
                        Object obj = response.getResponse();
                        UpcomingEventsPImpl.this.vOps.hideEventLocations();
                    } else {
                        UpcomingEventsPImpl.this.setLocations((ArrayList) response.getResponse());
                        UpcomingEventsPImpl.this.vOps.loadEventLocations(UpcomingEventsPImpl.this.getLocations());
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
            this.vOps.showMessage(this.context.getString(R.string.str_some_thing_wrong));
            this.vOps.hideEventLocations();
        }
    }

    /**
     * Closes open pickers first. Names keep the order of the cached list, so picker index i
     * matches getLocations().get(i); for example two cached locations give a two-element array in
     * the same order.
     */
    public void getEventLocationsArray() {
        try {
            this.vOps.hidePickers();
            if (getLocations() == null || getLocations().isEmpty()) {
                this.vOps.hideEventLocations();
                return;
            }
            String[] items = new String[getLocations().size()];
            for (int i = 0; i < getLocations().size(); i++) {
                items[i] = getLocations().get(i).getLocationName();
            }
            this.vOps.showEventLocations(items);
        } catch (Exception e) {
            Utilities.log(e);
            this.vOps.showMessage(this.context.getString(R.string.txt_locations_not_found));
            this.vOps.hideEventLocations();
        }
    }

    /**
     * Plain getter; the int overload below is the one that fetches.
     */
    public ArrayList<EventType> getEventTypes() {
        return this.eventTypes;
    }

    /**
     * Fetches event types for one location and caches them for getEventTypesArray; a bad or
     * non-list payload hides the types picker instead.
     */
    public void getEventTypes(int locationId) {
        try {
            this.vOps.showLoaders();
            this.eventManager.loadEventTypes(locationId, new OnFetchData() {
                public void receivedData(Response response) {
                    UpcomingEventsPImpl.this.vOps.hideLoaders();
                    if (!response.isValid() || response.getResponse() == null || !(response.getResponse() instanceof List)) {
                        Object obj = response.getResponse();
                        UpcomingEventsPImpl.this.vOps.hideEventTypes();
                        return;
                    }
                    UpcomingEventsPImpl.this.setEventTypes((ArrayList) response.getResponse());
                    UpcomingEventsPImpl.this.vOps.loadEventTypes(UpcomingEventsPImpl.this.getEventTypes());
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
            this.vOps.showMessage(this.context.getString(R.string.str_some_thing_wrong));
            this.vOps.hideEventTypes();
        }
    }

    /**
     * Same pattern as getEventLocationsArray: array index i matches getEventTypes().get(i).
     */
    public void getEventTypesArray() {
        try {
            this.vOps.hidePickers();
            if (getEventTypes() == null || getEventTypes().isEmpty()) {
                this.vOps.hideEventTypes();
                return;
            }
            String[] items = new String[getEventTypes().size()];
            for (int i = 0; i < getEventTypes().size(); i++) {
                items[i] = getEventTypes().get(i).getEventTypeName();
            }
            this.vOps.showEventTypes(items);
        } catch (Exception e) {
            Utilities.log(e);
            this.vOps.showMessage(this.context.getString(R.string.txt_event_types_not_found));
            this.vOps.hideEventTypes();
        }
    }

    public ArrayList<UpcomingEvent> getEvents() {
        return this.events;
    }

    public ArrayList<UpcomingEvent> getFilteredEvents() {
        return this.filteredEvents;
    }

    /**
     * Passes the date straight to the view; failures are only logged.
     */
    public void getFromDates(Date date) {
        try {
            this.vOps.showFromDates(date);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public LocationsManager getLocationManager() {
        return this.locationManager;
    }

    public ArrayList<Location> getLocations() {
        return this.locations;
    }

    public void getToDates(Date date) {
        try {
            this.vOps.showToDates(date);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public UpComingEventsProperties getUpComingEventsProperties() {
        return this.upComingEventsProperties;
    }

    /**
     * Fetches from the view's current dataFrom offset. A valid list replaces events; when it is
     * non-empty the last-record flag is cleared and the list is loaded and shown. A null payload
     * resets the screen and sets the flag. The final check looks at the cached list: if an earlier
     * call stored 10 events and this one returns null, events still holds those 10, so the check
     * does nothing; a valid empty list sets the flag.
     */
    public void getUpComingEventsWithMemberReservationsExtendedFilter(int memberId) {
        try {
            this.memberId=memberId;
            this.vOps.showLoaders();
            this.eventManager.loadUpcommingEventsFilter(memberId, this.vOps.getDataFrom(), new OnFetchData() {
                public void receivedData(Response response) {
                    UpcomingEventsPImpl.this.vOps.hideLoaders();
                    if (response.isValid() && response.getResponse() != null && response.getResponse() instanceof List) {
                        setEvents((ArrayList) response.getResponse());
                        if (getEvents() != null && !getEvents().isEmpty()) {
                            UpcomingEventsPImpl.this.vOps.setLastRecordReceive(false);
                            UpcomingEventsPImpl.this.vOps.loadEvents(UpcomingEventsPImpl.this.getEvents());
                            UpcomingEventsPImpl.this.vOps.showUpcomingEvents(UpcomingEventsPImpl.this.getEvents());
                        }
                    } else if (response.getResponse() == null) {
                        UpcomingEventsPImpl.this.vOps.resetUpComingScreen();
                        UpcomingEventsPImpl.this.vOps.setLastRecordReceive(true);
                    } else {
                        UpcomingEventsPImpl.this.vOps.showMessage(UpcomingEventsPImpl.this.context.getString(R.string.str_some_thing_wrong));
                        UpcomingEventsPImpl.this.vOps.resetUpComingScreen();
                    }
                    if (getEvents()!=null && getEvents().isEmpty()){
                        UpcomingEventsPImpl.this.vOps.setLastRecordReceive(true);
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
            this.vOps.showMessage(this.context.getString(R.string.str_some_thing_wrong));
            this.vOps.resetUpComingScreen();
        }
    }

    public void getUpcomingEvents(int memberId) {
    }

    /**
     * Fetched once per presenter: after a successful fetch the cached properties are given to the
     * view without a new request. An error message appears only for an invalid response with a
     * non-null payload, but both failure cases reset the view. If preferenceHelper is null, a
     * valid response is neither stored nor shown.
     */
    public void getUpcomingEventsProperties() {
        try {
            if (this.upComingEventsProperties == null) {
                this.vOps.showLoaders();
                this.eventManager.getUpComingEventsProperties(new OnFetchData() {
                    public void receivedData(Response response) {
                        UpcomingEventsPImpl.this.vOps.hideLoaders();
                        if (!response.isValid() || response.getResponse() == null) {
                            if (response.getResponse() != null) {
                                UpcomingEventsPImpl.this.vOps.showMessage(UpcomingEventsPImpl.this.context.getString(R.string.str_some_thing_wrong));
                            }
                            UpcomingEventsPImpl.this.resetUpcomingEvents();
                        } else if (UpcomingEventsPImpl.this.preferenceHelper != null) {
                            UpcomingEventsPImpl.this.setUpComingEventsProperties((UpComingEventsProperties) response.getResponse());
                            // Also saved through the preference helper in addition to the
                            // in-memory cache.
                            UpcomingEventsPImpl.this.preferenceHelper.putUpComingEventsProperties(UpcomingEventsPImpl.this.getUpComingEventsProperties());
                            UpcomingEventsPImpl.this.vOps.loadUpcomingEventsProperties(UpcomingEventsPImpl.this.getUpComingEventsProperties());
                        }
                    }
                });
                return;
            }
            this.vOps.loadUpcomingEventsProperties(getUpComingEventsProperties());
        } catch (Exception e) {
            Utilities.log(e);
            this.vOps.showMessage(this.context.getString(R.string.str_some_thing_wrong));
            resetUpcomingEvents();
        }
    }

    public void manageSearch() {
    }

    /**
     * Puts the view back at offset dataFrom (0) and reloads for the last memberId, which is 0 if
     * no member load has run yet.
     */
    public void resetFilter() {
        try {
            vOps.setDataFrom(dataFrom);
            getUpComingEventsWithMemberReservationsExtendedFilter(memberId);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void resetSearch() {
        try {
            this.vOps.resetSearchFilter();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void setEventTypes(ArrayList<EventType> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public void setEvents(ArrayList<UpcomingEvent> events) {
        this.events = events;
    }

    public void setFilteredEvents(ArrayList<UpcomingEvent> filteredEvents) {
        this.filteredEvents = filteredEvents;
    }

    public void setLocations(ArrayList<Location> locations) {
        this.locations = locations;
    }

    public void setUpComingEventsProperties(UpComingEventsProperties upComingEventsProperties) {
        this.upComingEventsProperties = upComingEventsProperties;
    }

    /**
     * Shows the bar together with the name search field.
     */
    public void showSearchBar() {
        try {
            this.vOps.showSearchBar();
            this.vOps.showNameSearch();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
