package com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone;

import com.normevo.commodorec.dao.events.EventPropertiesDetails;
import com.normevo.commodorec.dao.events.MemberEventReservation;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.event.EventExtended;
import com.normevo.commodorec.model.event.Schedule;
import com.normevo.commodorec.model.event.Seating;
import com.normevo.commodorec.model.image.ImageInfoNS;

import java.util.ArrayList;

/**
 * Interface to contain methods that would involve UI (View) operations related 
 */
public interface EventDetailsVOps extends BaseViewOperations{
    /**
     * Show Event Name On Ui
     * @param eventName
     */
    void showEventName(String eventName);
    
    /**
     * show Event Location on Ui
     * @param eventLocation
     */
    void showEventLocation(String eventLocation);
    /**
     * show Event Details on view
     * @param eventDetails
     */
    void showEventDetails(String eventDetails);
    /**
     * show Event Image on view
     * @param eventImage
     */
    void showEventImage( ImageInfoNS eventImage);
    
    /**
     * Get navigation from key
     * @return
     */
    int getNavigationFrom();
    
    /**
     * Show event Name in side layoutStatus
     * @param eventName
     */
    void showEventNameInside(String eventName);
    
    /**
     * Show reserve button on view
     * @param show
     */
    void showReserveButton(boolean show);

    void hideReserveButton();
    
    /**
     * To show Reservation status from layoutStatus
     * @param statusType
     */
    void showStatus(String statusType);
    
    /**
     * To hide schedules from layout
     */
    void hideSchedules();
    
    /**
     * To show site name on Ui
     */
    void showSiteName(String siteName);
    
    /**
     * Hide site name from Ui
     */
    void hideSiteName();
    /**
     * To show Schedules of an event
     * @param scheduleArrayList
     */
    void loadEventSchedule(ArrayList<Schedule> scheduleArrayList);
    
    /**
     * To hide available Block , if there is no reservations for any day or for entire interval
     */
    void hideAvailableCount();
    /**
     * To show available Count
     */
    void showAvailableCount();
    
    /**
     * To show available Counts
     * @param availableCount
     */
    void showAvailableCountValue(String availableCount);
    
    /**
     * To show seating time
     */
    void showSeatingTime();
    
    /**
     * To hide seating time
     */
    void hideSeatingTime();
    
    /**
     * To un hide status from reservation details
     */
    void unHideStatus();
    
    /**
     * To populate data to local ui caches
     * @param eventExtended
     */
    void loadEvent(EventExtended eventExtended);
    
    /**
     * To Hide view reservation Button
     */
    void hideViewReservationsButton();
    
    /**
     * To show view reservation Button
     */
    void showViewReservationsButton();
    /**
     * To navigate back from the scree
     */
    void navigateBack();
    /**
     * To show selected seatings in reservation panel from ui
     * @param seatings
     * @param SingleDayFlag
     */
    void showSelectedSeatings(ArrayList<Seating> seatings,int SingleDayFlag);
    /**
     * Show PopUp on seatings click
     * @param seatingArrayList
     */
    void showPopUpSeatings(ArrayList<Seating> seatingArrayList);
    
    /**
     * To show dialog with multiple schedule selector
     * @param scheduleArrayList
     */
    void showPopUpDays(ArrayList<Schedule> scheduleArrayList);

    /**
     * To show multi day multiple seatings panel from UI
     * @param scheduleArrayList
     * @param seatingArrayList
     */
    void showMultiDayMultiSeatings(ArrayList<Schedule> scheduleArrayList , ArrayList<Seating> seatingArrayList);

    /**
     * To show multi day 1 seating panel from UI
     * @param scheduleArrayList
     * @param seatingArrayList
     */
    void showMultiDaySingleSeatings(ArrayList<Schedule> scheduleArrayList , ArrayList<Seating> seatingArrayList);

    /**
     * To show single day multi seating panel from UI
     * @param scheduleArrayList
     * @param seatingArrayList
     */
    void showSingleDayMultiSeatings(ArrayList<Schedule> scheduleArrayList , ArrayList<Seating> seatingArrayList);

    /**
     * To show single day 1 seating panel from UI
     * @param dateLabel
     * @param seatingArrayList
     */
    void showSingleDaySingleSeating(String dateLabel , Seating seatingArrayList);

    /**
     * To show existing reservation dialog
     * @param positiveBtnTitle
     * @param negativeBtnTitle
     * @param title
     * @param message
     */
    void showInfoDialogForExistingReservation(String positiveBtnTitle , String negativeBtnTitle ,String title , String message);
    /**
     * To Show multiple timings for each day label
     * @param schedules
     * @param seatings
     */
    void showDifferentTimingsForEachDayLabel (ArrayList<Schedule> schedules , ArrayList<Seating> seatings);

    /**
     * To display eventsWithoutReservation are not required
     *
     */
    public void showEventReservationNotRequired(String message);

    /**
     * waiting list button display when event reservation is full
     *
     */
    public void showWaitingButton();

    /**
     * Receives the properties details fetched for the event so the view can show them.
     */
    public void  loadEventProperties(EventPropertiesDetails eventPropertiesDetails);

    /**
     * Shows the upcoming event properties already held by the view. No argument is passed, so the
     * data must be loaded beforehand.
     */
    public void  loadUpcomingEventProperties();

    /**
     * Hands an existing member reservation to the view, so an edit can begin from what was already
     * reserved.
     */
    public void loadMemberEventReservation(MemberEventReservation memberEventReservation);
    /**
     * Show a different check box state
     * which will decide whether to edit the entire selected day or not
     */
    void isEditableDifferentSeesion();
}
