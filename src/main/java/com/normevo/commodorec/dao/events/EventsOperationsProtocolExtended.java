/*
 * Declares the asynchronous event operations that the manager delegates to and the Retrofit-based
 * class implements. Every method returns void and reports its result through the supplied
 * OnFetchData. Arguments are matched by position, and implementations give some parameters
 * different names, so callers must follow the order of the arguments rather than their names. The
 * operations cover listing and filtering events, loading reservations and details, and validating,
 * pricing, saving and cancelling a reservation.
 */
package com.normevo.commodorec.dao.events;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.model.event.EventReservationsListParams;

public interface EventsOperationsProtocolExtended {
    void loadEventTypes(int memberId, OnFetchData onFetchData);
    void loadUpComingEventsProperties(OnFetchData onFetchData);
    void getUpComingEventsWithMemberReservationsExtended(int portalMemberID, OnFetchData onFetchData);
    void getUpComingEventsWithMemberReservationsExtendedFilter(int portalMemberID, int eventTypeId, OnFetchData onFetchData);

    void loadReservations(EventReservationsListParams listParams, OnFetchData onFetchData);
    void loadQuickSelectNew(int portalMemberID, int familyID, OnFetchData onFetchData);
    void loadEventByReservationId(int portalMemberID, int reservationId, OnFetchData onFetchData);
    void loadEventDetailExtended(int eventDetailId, int portalMemberId, OnFetchData onFetchData);
    void loadEventProperties(int portalMemberId, OnFetchData onFetchData);
    void getFilteredEventsExtended(UpcomingEventCriteria upcomingEventCriteria, OnFetchData onFetchData);
    void getValidatedAttendeeWithAddon(MemberEventReservation eventReservation, OnFetchData onFetchData);
    void getAddOnCharges(MemberEventReservation eventReservation, OnFetchData onFetchData);
    void saveEventReservation(MemberEventReservation eventReservation, OnFetchData onFetchData);
    void cancelReservationExtended(int eventDetailId, int portalMemberId, OnFetchData onFetchData);

}
