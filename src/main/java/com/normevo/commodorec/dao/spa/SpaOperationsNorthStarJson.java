/*
 * Fetches spa data and submits or cancels spa reservations through remote endpoints, handing each
 * result to an OnFetchData callback without blocking the caller. Every method takes the same path.
 * It creates a RetrofitWebServices proxy from the shared RetrofitBaseInstance, builds a Call for
 * one endpoint, wraps a handler in RetrofitCallback, enqueues it and returns at once. When a valid
 * response arrives, the handler swaps the raw payload for an object decoded by NorthstarJSON and
 * passes that same Response to receivedData. Failures during setup are logged through Utilities,
 * and the callback is then never called.
 */
package com.normevo.commodorec.dao.spa;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Implements SpaOperationsProtocol with one remote request per method. No method returns a value,
 * so callers must wait for receivedData, which runs whenever resultResponse is invoked for that
 * call.
 */
public class SpaOperationsNorthStarJson implements SpaOperationsProtocol {
    /**
     * Instances hold no fields, so one object can issue any number of requests. Each request
     * depends only on its own arguments and the shared Retrofit instance.
     */
    public SpaOperationsNorthStarJson(Client client) {

    }

    /**
     * Sends serviceId as text, so String.valueOf turns 42 into "42". A valid payload is decoded
     * with Provider as the element class into a raw ArrayList, so callers cast its items to
     * Provider themselves.
     */
    @Override
    public void getAllProviders(int serviceId, final OnFetchData callback) {
        try {
            // A proxy is built anew on each call. The try around this setup does not cover the
            // handler below, which runs later, so a decode failure there propagates to whatever
            // invokes resultResponse instead of reaching Utilities.log.
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            // When no proxy is available, nothing is sent and the callback is never called, so a
            // caller waiting on receivedData hears nothing.
            if (service != null) {
                Call<Response> call = service.getProviders(String.valueOf(serviceId));
                RetrofitCallback retrofitCallback = new RetrofitCallback(new RetrofitCallback.OnResponse() {
                    @Override
                    public void resultResponse(Response response) {
                        // An invalid response is passed to the caller undecoded.
                        if (response.isValid()) {
                            ArrayList providers = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Provider.class);
                            response.setResponse(providers);
                        }
                        // receivedData runs after setResponse, so the callback sees the decoded
                        // list rather than the raw payload. Reversing the two steps would hand
                        // over undecoded data even for a valid response.
                        callback.receivedData(response);
                    }
                });
                // enqueue returns immediately and Retrofit runs the request asynchronously. The
                // handler fires once a result exists, and a Retrofit Call can be enqueued only
                // once, so each method call builds a fresh one.
                call.enqueue(retrofitCallback);
            }
        } catch (Exception e) {
            // Any exception thrown while building or enqueuing the call lands here and is only
            // logged. The caller learns nothing through the callback.
            Utilities.log(e);
        }
    }

    /**
     * Sends no arguments and decodes a valid payload into a single SpaProperties object, not a
     * list. On success, receivedData sees a Response whose payload is that object.
     */
    @Override
    public void getSpaProperties(final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                Call<Response> call = service.getSpaProperty();
                RetrofitCallback retrofitCallback = new RetrofitCallback(new RetrofitCallback.OnResponse() {
                    @Override
                    public void resultResponse(Response response) {
                        if (response.isValid()) {
                            // The result is cast to one object. If the decoder yields something of
                            // another type, a ClassCastException is thrown inside the handler and
                            // receivedData is not reached.
                            SpaProperties properties = (SpaProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), SpaProperties.class);
                            response.setResponse(properties);
                        }
                        callback.receivedData(response);
                    }
                });
                call.enqueue(retrofitCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Passes the whole criteria object to the getProviders overload that takes
     * ProviderServiceSearchCriteria. getAllProviders instead sends a service id string; both
     * decode Provider lists.
     */
    @Override
    public void getAllProvidersBySearchCriteria(ProviderServiceSearchCriteria searchCriteria, final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                Call<Response> call = service.getProviders(searchCriteria);
                RetrofitCallback retrofitCallback = new RetrofitCallback(new RetrofitCallback.OnResponse() {
                    @Override
                    public void resultResponse(Response response) {
                        if (response.isValid()) {
                            // The unchecked cast assumes the decoder builds an ArrayList for this
                            // payload. Generics are erased, so a wrong element type shows only
                            // when items are read, not at this cast.
                            ArrayList<Provider> list = (ArrayList<Provider>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Provider.class);
                            response.setResponse(list);
                        }
                        callback.receivedData(response);
                    }
                });
                call.enqueue(retrofitCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Sends the SlotSearchCriteria object and turns a valid payload into an ArrayList of
     * SpaTimeSlot. Each slot carries a provider id and name along with its time strings.
     */
    @Override
    public void getTimeSlots(SlotSearchCriteria searchCriteria, final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                Call<Response> call = service.getTimeSlots(searchCriteria);
                RetrofitCallback retrofitCallback = new RetrofitCallback(new RetrofitCallback.OnResponse() {
                    @Override
                    public void resultResponse(Response response) {
                        if (response.isValid()) {
                            ArrayList<SpaTimeSlot> list = (ArrayList<SpaTimeSlot>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), SpaTimeSlot.class);
                            response.setResponse(list);
                        }
                        callback.receivedData(response);
                    }
                });
                call.enqueue(retrofitCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Submits the request wrapper, a RequestHeader plus a SpaReservation, to saveSpaReservation
     * and decodes a valid reply into a ReservationResponse. Each call enqueues a new request, so
     * calling it twice submits twice.
     */
    @Override
    public void createSpaReservation(SpaReservationModelRequest request, final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                Call<Response> call = service.saveSpaReservation(request);
                RetrofitCallback retrofitCallback = new RetrofitCallback(new RetrofitCallback.OnResponse() {
                    @Override
                    public void resultResponse(Response response) {
                        if (response.isValid()) {
                            ReservationResponse reservationResponse = (ReservationResponse) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ReservationResponse.class);
                            response.setResponse(reservationResponse);
                        }
                        callback.receivedData(response);
                    }
                });
                call.enqueue(retrofitCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Looks up spa types for one member id and decodes the payload into an ArrayList of SpaType.
     * Each SpaType may carry its own serviceList of Service entries.
     */
    @Override
    public void getSpaTypesByMember(int memberId,final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                Call<Response> call = service.getSpaTyperByMemberId(memberId);
                RetrofitCallback retrofitCallback = new RetrofitCallback(new RetrofitCallback.OnResponse() {
                    @Override
                    public void resultResponse(Response response) {
                        if (response.isValid()) {
                            ArrayList<SpaType> list = (ArrayList<SpaType>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), SpaType.class);
                            response.setResponse(list);
                        }
                        callback.receivedData(response);
                    }
                });
                call.enqueue(retrofitCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Passes memberId and then siteId, in that order, to the proxy method. Both are plain ints, so
     * the compiler cannot catch the two values being swapped.
     */
    @Override
    public void getSpaTypesBySiteId(int memberId, int siteId, final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                Call<Response> call = service.getSpaTypesBySiteId(memberId, siteId);
                RetrofitCallback retrofitCallback = new RetrofitCallback(new RetrofitCallback.OnResponse() {
                    @Override
                    public void resultResponse(Response response) {
                        if (response.isValid()) {
                            ArrayList<SpaType> list = (ArrayList<SpaType>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), SpaType.class);
                            response.setResponse(list);
                        }
                        callback.receivedData(response);
                    }
                });
                call.enqueue(retrofitCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Requests one reservation by reservationId and decodes the reply into a single
     * SpaReservation, not a list.
     */
    @Override
    public void loadReservationById(int memberId, int reservationId,final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                Call<Response> call = service.getSpaReservationById(reservationId);
                RetrofitCallback retrofitCallback = new RetrofitCallback(new RetrofitCallback.OnResponse() {
                    @Override
                    public void resultResponse(Response response) {
                        if (response.isValid()) {
                            SpaReservation reservation = (SpaReservation) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), SpaReservation.class);
                            response.setResponse(reservation);
                        }
                        callback.receivedData(response);
                    }
                });
                call.enqueue(retrofitCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sends the same SpaReservationModelRequest type used for creation, this time to the cancel
     * endpoint, and decodes the reply as a boolean.
     */
    @Override
    public void cancelSpaReservation(SpaReservationModelRequest request, final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                Call<Response> call = service.cancelSpaReservation(request);
                RetrofitCallback retrofitCallback = new RetrofitCallback(new RetrofitCallback.OnResponse() {
                    @Override
                    public void resultResponse(Response response) {
                        if (response.isValid()) {
                            // The decoded value is cast to Boolean and unboxed into a primitive.
                            // If the decoder returns null, the unboxing throws
                            // NullPointerException inside the handler and receivedData is not
                            // reached.
                            boolean cancelled = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), boolean.class);
                            response.setResponse(cancelled);
                        }
                        callback.receivedData(response);
                    }
                });
                call.enqueue(retrofitCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sends no id and decodes a valid payload into an ArrayList of Site.
     */
    @Override
    public void getAllSpaSites(final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                Call<Response> call = service.getAllSpaSites();
                RetrofitCallback retrofitCallback = new RetrofitCallback(new RetrofitCallback.OnResponse() {
                    @Override
                    public void resultResponse(Response response) {
                        if (response.isValid()) {
                            ArrayList<Site> list = (ArrayList<Site>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Site.class);
                            response.setResponse(list);
                        }
                        callback.receivedData(response);
                    }
                });
                call.enqueue(retrofitCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sends the criteria to the getServices overload that takes ProviderServiceSearchCriteria and
     * decodes the reply with Service as the element class.
     */
    @Override
    public void getAllServicesBySearchCriteria(ProviderServiceSearchCriteria criteria,final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                Call<Response> call = service.getServices(criteria);
                RetrofitCallback retrofitCallback = new RetrofitCallback(new RetrofitCallback.OnResponse() {
                    @Override
                    public void resultResponse(Response response) {
                        if (response.isValid()) {
                            ArrayList<Service> list = (ArrayList<Service>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Service.class);
                            response.setResponse(list);
                        }
                        callback.receivedData(response);
                    }
                });
                call.enqueue(retrofitCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Calls the int overload of getServices with memberId, so that id is the only value this
     * request carries.
     */
    @Override
    public void getAllServices(int memberId, final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                Call<Response> call = service.getServices(memberId);
                RetrofitCallback retrofitCallback = new RetrofitCallback(new RetrofitCallback.OnResponse() {
                    @Override
                    public void resultResponse(Response response) {
                        if (response.isValid()) {
                            ArrayList<Provider> list = (ArrayList<Provider>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Provider.class);
                            response.setResponse(list);
                        }
                        callback.receivedData(response);
                    }
                });
                call.enqueue(retrofitCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Calls getSpaSites on the proxy with no arguments and decodes the payload into an ArrayList
     * of Site, the same shape getAllSpaSites yields.
     */
    @Override
    public void getSpaSites(int memberId, final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                Call<Response> call = service.getSpaSites();
                RetrofitCallback retrofitCallback = new RetrofitCallback(new RetrofitCallback.OnResponse() {
                    @Override
                    public void resultResponse(Response response) {
                        if (response.isValid()) {
                            ArrayList<Site> list = (ArrayList<Site>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Site.class);
                            response.setResponse(list);
                        }
                        callback.receivedData(response);
                    }
                });
                call.enqueue(retrofitCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Forwards memberId to getSpaSitesByModuleId and decodes the reply into an ArrayList of Site.
     */
    @Override
    public void getSpaSitesByModuleId(int memberId, final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                Call<Response> call = service.getSpaSitesByModuleId(memberId);
                RetrofitCallback retrofitCallback = new RetrofitCallback(new RetrofitCallback.OnResponse() {
                    @Override
                    public void resultResponse(Response response) {
                        if (response.isValid()) {
                            ArrayList<Site> list = (ArrayList<Site>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Site.class);
                            response.setResponse(list);
                        }
                        callback.receivedData(response);
                    }
                });
                call.enqueue(retrofitCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
