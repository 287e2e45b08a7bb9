package com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone;

import com.normevo.commodorec.dao.events.MemberEventReservation;
import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;
import com.normevo.commodorec.model.event.EventExtended;
import com.normevo.commodorec.model.event.Schedule;
import com.normevo.commodorec.model.event.Seating;
import com.normevo.commodorec.model.event.UpComingEventsProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface to contain methods that would involve operations related to loading data , manipulating data and other background operations
 * <br><br>
 * View operations should not be added in this interface as per the MVP architecture.
 * <br>
 * For adding view operations you can add it in <br>
 * EventDetailsVOps
 */
public interface EventDetailsPOps extends BasePresenterOperations{
    /**
     * Fetch Event details from server
     * @param clubId
     * @param sessionId
     * @param siteId
     */
    void getEventDetails(int clubId , int sessionId , int siteId);
    /**
     * Manage Event received from server
     * @param eventExtended
     */
    void manageEvent(EventExtended eventExtended);
    
    /**
     * Show Selected events if they are resered when they are used as
     * Edit report
     */
    void loadExistingReservation();
    
    /**
     * Check with logic for reservation limits
     * @param selectedSeating
     */
    boolean handleSelectedSeating (Seating selectedSeating);
    
    /**
     * Check with logic for reservation limits for multiple schedules and multiple seatings
     * @param selectedSeating
     * @param selectedSchedule
     * @param selectedSeatings
     * @return
     */
    boolean handleSelectedSeating (Seating selectedSeating , ArrayList<Schedule> selectedSchedule, ArrayList<Seating> selectedSeatings);
    
    /**
     * Set value from UpcomingEvent to fetch remaining info related to Event
     * @param upComingEventsProperties
     * @param eventExtended
     */
    void manageSiteName(UpComingEventsProperties upComingEventsProperties , EventExtended eventExtended);
    /**
     * To see if the selected seating has extra capacity or can reserve a vacant capacity
     * @param selectedSeating
     */
    void ifSeatingCapacityFull(Seating selectedSeating);

    /**
     * To see if the selected seatings have extra capacity or can reserve a vacant capacity in various schedules
     * @param selectedSeatings
     */
    void ifSeatingCapacityFullForMultipleSession(ArrayList<Seating> selectedSeatings);
    /**
     * To check if the existing reservation can be made further
     * @return
     */
    boolean isEditReservation();
    
    /**
     * Get seating time for given seating
     * @param seatingToFetchTime
     * @return
     */
    String getSeatingTime(Seating seatingToFetchTime);
    
    /**
     * This method handle multiple select of schedule , and handle selected days according to the 
     *  schedule selected and its date range
     * @param schedule
     * @param seatingToFetchTime
     * @return
     */
    String handleSelectedDay(Schedule schedule , Seating seatingToFetchTime);

    /**
     * Receive selected seating and handle reservation back end logic
     * @return
     */
    ArrayList<Seating> getSelectedSeatings();
    /**
     * Receive all selected reservation and handle reservation back end logic
     * @return
     */
    List<MemberEventReservation> getAllReservations();
    /**
     * Receive all selected reservation and handle reservation back end logic
     * @return
     */
    List<Seating> getSeatingWithReservation();
    
    /**
     * To load existing reservation for multi days , multi seating logic. multi seating may be for single days
     * multi day, muli seating or any combination
     * @param memberEventReservation
     */
    void loadExistingReservation(MemberEventReservation memberEventReservation);
    /**
     * Load selected reservation from MemberEventReservation
     */
    void loadExistingReservationFromReservation();
    /**
     * Fetch event properties for the given event
     */
    void getEventProperties(EventExtended extended);
}
