/*
 * Gives callers one entry point for event data. Each request method forwards its arguments, in the
 * order received, to the EventsOperationsProtocolExtended implementation that
 * Operations.getEventOperationsExtended returns when the manager is built. Results arrive later
 * through the supplied OnFetchData, so none of these methods return data or wait for the network.
 * The only work done locally is grouping a list of member reservations into a table keyed by event
 * id.
 */
package com.normevo.commodorec.dao.events;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;
import com.normevo.commodorec.model.event.EventReservationsListParams;

import java.util.ArrayList;
import java.util.Hashtable;

public class EventManagerExtended {
    private final Context context;
    /**
     * Chosen once in the constructor; every request method on this manager delegates to this same
     * instance.
     */
    private EventsOperationsProtocolExtended eventsOperationsProtocol;

    public EventManagerExtended(Context context)
    {
        this.context=context;
        eventsOperationsProtocol= Operations.getEventOperationsExtended();
    }

    public void loadEventTypes(int memberId, OnFetchData onFetchData) {
        eventsOperationsProtocol.loadEventTypes(memberId, onFetchData);
    }

    public void getUpComingEventsProperties(OnFetchData onFetchData) {
        eventsOperationsProtocol.loadUpComingEventsProperties(onFetchData);
    }

    public void loadUpcommingEvents(int memberId, OnFetchData onFetchData) {
        eventsOperationsProtocol.getUpComingEventsWithMemberReservationsExtended(memberId, onFetchData);
    }

    /**
     * The type id is handed straight to the protocol; no filtering happens in this class.
     */
    public void loadUpcommingEventsFilter(int memberId, int typeId, OnFetchData onFetchData) {
        eventsOperationsProtocol.getUpComingEventsWithMemberReservationsExtendedFilter(memberId, typeId, onFetchData);
    }

    public void loadReservations(EventReservationsListParams listParams, OnFetchData onFetchData) {
        eventsOperationsProtocol.loadReservations(listParams, onFetchData);
    }

    public void loadQuickSelectNew(int eventId, int memberId, OnFetchData onFetchData) {
        eventsOperationsProtocol.loadQuickSelectNew(eventId, memberId, onFetchData);
    }

    /**
     * The two ints are passed on in their incoming order, so which value means what is decided by
     * the implementation's parameter order.
     */
    public void loadEventByReservationId(int eventId, int reservationId, OnFetchData onFetchData) {
        eventsOperationsProtocol.loadEventByReservationId(eventId, reservationId, onFetchData);
    }

    public void loadEventDetailExtended(int eventId, int memberId, OnFetchData onFetchData) {
        eventsOperationsProtocol.loadEventDetailExtended(eventId, memberId, onFetchData);
    }

    public void loadEventProperties(int memberId, OnFetchData onFetchData) {
        eventsOperationsProtocol.loadEventProperties(memberId, onFetchData);
    }

    public void getUpComingEventsByFilter(UpcomingEventCriteria upcomingEventCriteria, OnFetchData onFetchData) {
        eventsOperationsProtocol.getFilteredEventsExtended(upcomingEventCriteria, onFetchData);
    }

    public void getValidatedAttendeeWithAddon(MemberEventReservation eventReservation, OnFetchData onFetchData) {
        eventsOperationsProtocol.getValidatedAttendeeWithAddon(eventReservation, onFetchData);
    }

    public void getAddOnCharges(MemberEventReservation eventReservation, OnFetchData onFetchData) {
        eventsOperationsProtocol.getAddOnCharges(eventReservation, onFetchData);
    }

    public void saveEventReservation(MemberEventReservation eventReservation, OnFetchData onFetchData) {
        eventsOperationsProtocol.saveEventReservation(eventReservation, onFetchData);
    }

    /**
     * The two ids are forwarded positionally, and the reply reaches onFetchData as an unparsed
     * Response.
     */
    public void cancelEventReservationExtended(int reservationId, int eventId, OnFetchData onFetchData) {
        eventsOperationsProtocol.cancelReservationExtended(reservationId, eventId, onFetchData);
    }

    /**
     * Builds a new table that maps each event id to that event's reservations, keeping input order
     * within each list. For example, input whose event ids are 5, 7, 5 gives {5: [first, third],
     * 7: [second]}. Null or empty input returns an empty table, never null. Elements must not be
     * null, because getEventId is called on each one.
     */
    public Hashtable<Integer, ArrayList<MemberEventReservation>> parseEventReservationsListToHashTable(ArrayList<MemberEventReservation> memberEventReservationArrayList) {
        Hashtable<Integer, ArrayList<MemberEventReservation>> eventReservationsHashtable = new Hashtable<>();
        if (null != memberEventReservationArrayList && !memberEventReservationArrayList.isEmpty()) {
            for (MemberEventReservation eventReservation : memberEventReservationArrayList) {
                // A list already stored under this id means the event was seen earlier, so the
                // reservation is appended and the new-list branch is skipped.
                if (eventReservationsHashtable.get(eventReservation.getEventId()) != null) {
                    eventReservationsHashtable.get(eventReservation.getEventId()).add(eventReservation);
                    continue;
                }
                // This is the first reservation for the event, so a one-element list is created
                // and stored under its id.
                ArrayList<MemberEventReservation> eventReservationArrayList = new ArrayList<>();
                eventReservationArrayList.add(eventReservation);
                eventReservationsHashtable.put(eventReservation.getEventId(), eventReservationArrayList);
            }
        }
        return eventReservationsHashtable;
    }
}
