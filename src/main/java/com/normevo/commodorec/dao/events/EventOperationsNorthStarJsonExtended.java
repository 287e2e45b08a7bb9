/*
 * Implements each event operation as an asynchronous Retrofit request. Every method gets a
 * RetrofitWebServices proxy from RetrofitBaseInstance, creates the endpoint's Call<Response> and
 * enqueues it with a RetrofitCallback. When the lambda runs, the raw payload inside the Response
 * is replaced through NorthstarJSON with a typed model: a list for collection endpoints, a single
 * object otherwise. That same Response is then handed to OnFetchData. Methods return before any
 * data arrives. A failure during setup is logged, and the caller's callback is not called.
 */
package com.normevo.commodorec.dao.events;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.model.event.AddonCharge;
import com.normevo.commodorec.model.event.Attendee;
import com.normevo.commodorec.model.event.EventAttendeeWrapperExtended;
import com.normevo.commodorec.model.event.EventExtended;
import com.normevo.commodorec.model.event.EventReservationsListParams;
import com.normevo.commodorec.model.event.EventType;
import com.normevo.commodorec.model.event.Reservation;
import com.normevo.commodorec.model.event.SavedReservation;
import com.normevo.commodorec.model.event.UpComingEventsProperties;
import com.normevo.commodorec.model.event.UpcomingEvent;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

import com.normevo.commodorec.dao.Response;
import retrofit2.Call;

public class EventOperationsNorthStarJsonExtended implements EventsOperationsProtocolExtended {

    public EventOperationsNorthStarJsonExtended(Client client) {

    }

    /**
     * Requests the event types for a member. The reply is converted with EventType as the element
     * class and cast to a raw ArrayList. If the converter returns anything else, the cast throws
     * inside the lambda before OnFetchData is reached.
     */
    @Override
    public void loadEventTypes(int memberId, OnFetchData onFetchData) {
        try {
            // A new service proxy is created on every call; this class caches nothing between
            // requests.
            RetrofitWebServices methods = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            // If no proxy is obtained, nothing is sent and onFetchData is never invoked, so the
            // caller gets no reply.
            if (null != methods) {
                Call<Response> call = methods.getEventTypes(memberId);
                // enqueue returns at once. The lambda runs later, after this method and its try
                // block have exited, so an exception thrown inside it is not caught or logged by
                // the catch below.
                call.enqueue(new RetrofitCallback(response -> {
                    // setResponse overwrites the payload in place, so the receiver gets the same
                    // Response object carrying typed models instead of the raw body.
                    response.setResponse((ArrayList) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), EventType.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            // Only failures while building or enqueuing the call reach this point; they are logged
            // and swallowed without a callback.
            Utilities.log(e);
        }
    }

    /**
     * Takes no member id, and the reply is parsed into a single UpComingEventsProperties object
     * rather than a list.
     */
    @Override
    public void loadUpComingEventsProperties(OnFetchData onFetchData) {
        try {
            RetrofitWebServices methods = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (null != methods) {
                Call<Response> call = methods.getUpComingEventsProperties();
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((UpComingEventsProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), UpComingEventsProperties.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Loads the upcoming events for one member id and parses each element as UpcomingEvent, the
     * same element type used by the filtered and criteria-based variants below.
     */
    @Override
    public void getUpComingEventsWithMemberReservationsExtended(int portalMemberId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices methods = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (null != methods) {
                Call<Response> call = methods.getUpComingEventsWithMemberReservationsExtended(portalMemberId);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((ArrayList) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), UpcomingEvent.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Identical to the unfiltered request except that the event type id is also sent to the
     * endpoint; no filtering is done locally.
     */
    @Override
    public void getUpComingEventsWithMemberReservationsExtendedFilter(int portalMemberId, int eventTypeId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices methods = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (null != methods) {
                Call<Response> call = methods.getUpComingEventsWithMemberReservationsExtendedFilter(portalMemberId, eventTypeId);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((ArrayList) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), UpcomingEvent.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sends the whole EventReservationsListParams object to getReservationsList and parses the
     * reply as a list of Reservation.
     */
    @Override
    public void loadReservations(EventReservationsListParams eventReservationsListParams, OnFetchData onFetchData) {
        try {
            RetrofitWebServices methods = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (null != methods) {
                Call<Response> call = methods.getReservationsList(eventReservationsListParams);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((ArrayList) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Reservation.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The ids go to getQuickSelectOfEventExtended in the order eventId, portalMemberId, and the
     * reply is parsed as a list of Attendee.
     */
    @Override
    public void loadQuickSelectNew(int eventId, int portalMemberId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices methods = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (null != methods) {
                Call<Response> call = methods.getQuickSelectOfEventExtended(eventId, portalMemberId);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((ArrayList) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Attendee.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Both ints are forwarded to getEventByReservationId in their incoming order, and the reply
     * becomes one EventExtended.
     */
    @Override
    public void loadEventByReservationId(int reservationId, int eventId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices methods = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (null != methods) {
                Call<Response> call = methods.getEventByReservationId(reservationId, eventId);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((EventExtended) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), EventExtended.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Returns a single EventExtended for an event and member, parsed the same way as the
     * reservation-based lookup above.
     */
    @Override
    public void loadEventDetailExtended(int eventId, int portalMemberId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices methods = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (null != methods) {
                Call<Response> call = methods.loadEventDetailExtended(eventId, portalMemberId);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((EventExtended) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), EventExtended.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The reply becomes an EventPropertiesDetails, which bundles boolean flags, labels, event and
     * reservation settings and member privileges into one object.
     */
    @Override
    public void loadEventProperties(int portalMemberId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices methods = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (null != methods) {
                Call<Response> call = methods.loadEventProperties(portalMemberId);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((EventPropertiesDetails) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), EventPropertiesDetails.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sends the UpcomingEventCriteria object unchanged and parses the result as UpcomingEvent
     * elements, the same shape the plain upcoming-events requests produce.
     */
    @Override
    public void getFilteredEventsExtended(UpcomingEventCriteria upcomingEventCriteria, OnFetchData onFetchData) {
        try {
            RetrofitWebServices methods = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (null != methods) {
                Call<Response> call = methods.getFilteredEventsExtended(upcomingEventCriteria);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((ArrayList) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), UpcomingEvent.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sends the reservation being built and receives one EventAttendeeWrapperExtended; this code
     * does not change the reservation object.
     */
    @Override
    public void getValidatedAttendeeWithAddon(MemberEventReservation eventReservation, OnFetchData onFetchData) {
        try {
            RetrofitWebServices methods = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (null != methods) {
                Call<Response> call = methods.getValidatedAttendeeAddOn(eventReservation);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((EventAttendeeWrapperExtended) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), EventAttendeeWrapperExtended.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Takes the same MemberEventReservation input as the validation call, but the reply is parsed
     * into a single AddonCharge.
     */
    @Override
    public void getAddOnCharges(MemberEventReservation eventReservation, OnFetchData onFetchData) {
        try {
            RetrofitWebServices methods = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (null != methods) {
                Call<Response> call = methods.getAddOnCharges(eventReservation);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((AddonCharge) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), AddonCharge.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Submits the reservation through createMemberEventReservation and parses the reply as a
     * SavedReservation.
     */
    @Override
    public void saveEventReservation(MemberEventReservation eventReservation, OnFetchData onFetchData) {
        try {
            RetrofitWebServices methods = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (null != methods) {
                Call<Response> call = methods.createMemberEventReservation(eventReservation);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((SavedReservation) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), SavedReservation.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * This is the only operation with no parse step: the Response reaches onFetchData with its
     * payload exactly as RetrofitCallback delivered it.
     */
    @Override
    public void cancelReservationExtended(int reservationId, int portalMemberId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices methods = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (null != methods) {
                Call<Response> call = methods.cancelReservationExtended(reservationId, portalMemberId);
                call.enqueue(new RetrofitCallback(response -> {
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
