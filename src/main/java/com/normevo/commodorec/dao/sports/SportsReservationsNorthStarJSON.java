/*
 * Implements SportsOperations over Retrofit. Each method builds a RetrofitWebServices proxy from
 * RetrofitBaseInstance, calls the endpoint of the same name, and enqueues it with a
 * RetrofitCallback. The lambda decodes the raw payload with NorthstarJSON, as a Boolean, an
 * ActivityReservationView or a list of PushedData. It writes the decoded value back into the same
 * Response and passes that Response to OnFetchData. Only checkReservationLockAvailability and
 * requestForUpdates test isValid() before decoding; the other methods decode every response the
 * RetrofitCallback delivers.
 */
package com.normevo.commodorec.dao.sports;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.activities.ActivitiesReservationRequest;
import com.normevo.commodorec.dao.activities.SportsReservationRequest;
import com.normevo.commodorec.dao.activities.extend.ActivityReservationView;
import com.normevo.commodorec.dao.activities.extend.ActivityReservationViewSearchCriteria;
import com.normevo.commodorec.dao.teetime.PushedData;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

import retrofit2.Call;

public class SportsReservationsNorthStarJSON implements SportsOperations {

    /**
     * Keeps no fields; each method creates its own service proxy, so an instance carries no state
     * between calls.
     */
    public SportsReservationsNorthStarJSON(Client client) {
    }

    @Override
    public void checkReservationLockAvailability(SportsReservationRequest sportsReservationRequest, OnFetchData onFetchData) {
        try {
            RetrofitWebServices apiService = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            // Returning here skips enqueueing, so onFetchData is not called and the caller gets no
            // result for this request.
            if(apiService==null)return;
            Call<Response> call = apiService.checkReservationLockAvailability(sportsReservationRequest);
            // enqueue returns at once and the lambda runs later, outside this try block, so an
            // exception thrown while decoding is not caught by the catch below.
            call.enqueue(new RetrofitCallback(response -> {
                // For an invalid response the callback is not called at all, so callers see
                // nothing rather than an error.
                if(response.isValid()){
                    // The decoded Boolean replaces the raw payload in the same Response object, so
                    // the callback's getResponse() yields the Boolean, not the original JSON
                    // value.
                    Boolean obj = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),Boolean.class);
                    response.setResponse(obj);
                    onFetchData.receivedData(response);
                }
            }));
        } catch (Exception ex) {
            // Failures while building or enqueueing the call are only logged; onFetchData is not
            // called for them.
            Utilities.log(ex);
        }
    }

    @Override
    public void continueReservation(SportsReservationRequest sportsReservationRequest, OnFetchData onFetchData) {
        try {
            RetrofitWebServices apiService = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(apiService==null)return;
            Call<Response> call = apiService.continueReservation(sportsReservationRequest);
            call.enqueue(new RetrofitCallback(response -> {

                // No isValid() check here, so the payload of an invalid response is decoded too
                // and still passed to the callback.
                Boolean obj = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),Boolean.class);
                response.setResponse(obj);
                onFetchData.receivedData(response);

            }));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getActivityReservationView(ActivityReservationViewSearchCriteria activityReservationViewSearchCriteria, OnFetchData onFetchData) {
        try {
            RetrofitWebServices apiService = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(apiService==null)return;
            Call<Response> call = apiService.getActivityReservationView(activityReservationViewSearchCriteria);
            call.enqueue(new RetrofitCallback(response -> {

                // The payload is decoded into an ActivityReservationView, and callers cast
                // getResponse() to that type.
                ActivityReservationView obj = (ActivityReservationView) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),ActivityReservationView.class);
                response.setResponse(obj);
                onFetchData.receivedData(response);

            }));
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    @Override
    public void lockForReservation(SportsReservationRequest sportsReservationRequest, OnFetchData onFetchData) {
        try {
            RetrofitWebServices apiService = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(apiService==null)return;
            Call<Response> call = apiService.lockForReservation(sportsReservationRequest);
            call.enqueue(new RetrofitCallback(response -> {

                Boolean obj = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),Boolean.class);
                response.setResponse(obj);
                onFetchData.receivedData(response);

            }));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void requestForUpdates(SheetRequestHeader sheetRequestHeader, OnFetchData onFetchData) {
        try {
            RetrofitWebServices apiService = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(apiService==null)return;
            Call<Response> call = apiService.requestForUpdates(sheetRequestHeader);
            call.enqueue(new RetrofitCallback(response -> {
                // As in checkReservationLockAvailability, invalid responses produce no callback.
                if(response.isValid()){
                    // The annotation silences the unchecked cast to ArrayList<PushedData>; Java
                    // checks only the raw ArrayList type here, and element types are checked only
                    // when elements are read as PushedData.
                    @SuppressWarnings("unchecked")
                    ArrayList<PushedData> obj = (ArrayList<PushedData>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), PushedData.class);
                    response.setResponse(obj);
                    onFetchData.receivedData(response);
                }
            }));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void unlockForReservation(ActivitiesReservationRequest activitiesReservationRequest, OnFetchData onFetchData) {
        try {
            RetrofitWebServices apiService = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(apiService==null)return;
            // Sends the ActivitiesReservationRequest form of the unlock request; decoding and
            // callback handling match the SportsReservationRequest overload below.
            Call<Response> call = apiService.unlockForReservation(activitiesReservationRequest);
            call.enqueue(new RetrofitCallback(response -> {

                Boolean obj = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),Boolean.class);
                response.setResponse(obj);
                onFetchData.receivedData(response);

            }));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void unlockForReservation(SportsReservationRequest sportsReservationRequest, OnFetchData onFetchData) {
        try {
            RetrofitWebServices apiService = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(apiService==null)return;
            // Uses the service's SportsReservationRequest overload of unlockForReservation, and
            // the result is again a Boolean placed back into the Response.
            Call<Response> call = apiService.unlockForReservation(sportsReservationRequest);
            call.enqueue(new RetrofitCallback(response -> {

                Boolean obj = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),Boolean.class);
                response.setResponse(obj);
                onFetchData.receivedData(response);

            }));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

}
