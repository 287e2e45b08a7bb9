/*
 * Implements ConciergeOperations over Retrofit. Each method creates a RetrofitWebServices proxy
 * from the shared base instance and enqueues one web call. When the call completes, a
 * RetrofitCallback replaces the raw response body with objects parsed by NorthstarJSON and hands
 * the same Response to the caller. The three reservation loads return lists of
 * ConciergeReservation, the new-style load returns ConciergeReservationsNew items, and cancel
 * returns a list of strings. Exceptions thrown while building or enqueueing a call are caught and
 * logged, and only getConciergeReservations also answers the callback in that case.
 */
package com.normevo.commodorec.dao.concierge;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.model.GenericList;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.model.concierge.ConciergeReservationsNew;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class ConciergeOperationsNorthstarJSON implements ConciergeOperations {
    /**
     * Keeps no fields, and each call builds its own Retrofit service proxy.
     */
    public ConciergeOperationsNorthstarJSON(Client client) {
    }

    @Override
    public void getConciergeReservations(int clubID, final OnFetchData callback) {
        try {
            // This interface method reaches the getClubActivityReservations endpoint, passing the
            // id as the club id.
            RetrofitWebServices retrofit = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            // When the proxy is null, no request is sent and the callback is not invoked.
            if (retrofit != null) {
                // This lambda runs later, when the call completes, so exceptions thrown inside it
                // are not covered by the surrounding try.
                retrofit.getClubActivityReservations(clubID).enqueue(new RetrofitCallback(response -> {
                    Class activitiesClass = ConciergeReservation.class;
                    ArrayList<ConciergeReservation> activitiesReservationList = (ArrayList<ConciergeReservation>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), activitiesClass);
                    response.setResponse(activitiesReservationList);
                    callback.receivedData(response);
                }));
            }
        } catch (Exception e) {
            // On a setup failure the caller still receives a fresh Response with code "00" and no
            // body, sent before the exception is logged.
            Response response = new Response();
            response.setResponseCode("00");
            callback.receivedData(response);
            Utilities.log(e);
        }
    }


    @Override
    public void cancelConciergeReservation(ConciergeReservation conciergeReservation, OnFetchData onFetchData) {
        try {
            RetrofitWebServices retrofit = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofit != null) {
                retrofit.cancelConciergeReservation(conciergeReservation).enqueue(new RetrofitCallback(response -> {
                    Class cancelsClass = GenericList.class;
                    GenericList genericList = (GenericList) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), cancelsClass);
                    // The cancel reply is parsed as a GenericList, and its member roster items, a
                    // list of strings, become the body. A null parse sets a null body, and the
                    // callback still fires.
                    if(genericList!=null){
                        ArrayList<String> results = genericList.getMemberRosterItems();
                        response.setResponse(results);
                    }else{
                        response.setResponse(null);
                    }
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            // Unlike getConciergeReservations, a setup failure here is only logged, so onFetchData
            // is not called.
            Utilities.log(e);
        }
    }

    @Override
    public void loadMemberReservations(int clubID, final OnFetchData callback) {
        try {
            RetrofitWebServices retrofit = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofit != null) {
                // Calls the service's getConciergeReservations endpoint, which differs from the
                // endpoint used by this class's own getConciergeReservations method.
                retrofit.getConciergeReservations(clubID).enqueue(new RetrofitCallback(response -> {
                    Class serviceReservationsClass = ConciergeReservation.class;
                    ArrayList<ConciergeReservation> serviceReservationList = (ArrayList<ConciergeReservation>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), serviceReservationsClass);
                    response.setResponse(serviceReservationList);
                    callback.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getConciergeReservationsNew(int requesterId, final OnFetchData callback) {
        try {
            RetrofitWebServices retrofit = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofit != null) {
                // Follows the same flow as the other loads, but parses items as
                // ConciergeReservationsNew.
                retrofit.getConciergeReservationsNew(requesterId).enqueue(new RetrofitCallback(response -> {
                    Class serviceReservationsClass = ConciergeReservationsNew.class;
                    ArrayList<ConciergeReservationsNew> serviceReservationList = (ArrayList<ConciergeReservationsNew>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), serviceReservationsClass);
                    response.setResponse(serviceReservationList);
                    callback.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void loadTodaysMemberReservations(int memberId, final OnFetchData callback) {
        try {
            RetrofitWebServices retrofit = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofit != null) {
                // Uses the today-only endpoint, keyed by member id, and parses the reply the same
                // way as loadMemberReservations.
                retrofit.getTodaysConciergeReservations(memberId).enqueue(new RetrofitCallback(response -> {
                    Class serviceReservationsClass = ConciergeReservation.class;
                    ArrayList<ConciergeReservation> serviceReservationList = (ArrayList<ConciergeReservation>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), serviceReservationsClass);
                    response.setResponse(serviceReservationList);
                    callback.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
