/*
 * Loads calendar data over a Retrofit service. Each method creates the service and enqueues one
 * request. In the callback it converts the raw payload with NorthstarJSON.getJsonEncodedObjectGson
 * into a typed object, stores it back into the same response and passes that response to
 * OnFetchData. Exceptions thrown while creating or enqueuing are logged, and the callback is then
 * never called; no state is shared between calls.
 */
package com.normevo.commodorec.dao.calendar;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.model.calendar.CalendarProperties;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class CalendarOperationNorthStarJson implements CalendarOperations {

    public CalendarOperationNorthStarJson(Client client) {

    }

    @Override
    public void loadCalendarEventDatesWith(PublishableSearchCriteriaRequest publishableSearchCriteriaRequest, final OnFetchData onFetchData) {
        try {
            // A fresh service proxy is created per call; when it is null, nothing is sent and
            // onFetchData is not called.
            RetrofitWebServices retrofitInterface = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(retrofitInterface!=null) {
                retrofitInterface.loadCalendarEventsDates(publishableSearchCriteriaRequest).enqueue(new RetrofitCallback(response -> {
                    // The cast assumes the helper returns an ArrayList here. The lambda runs after
                    // the try block has exited, so a ClassCastException at this point is not
                    // caught by the catch below.
                    ArrayList<String> dates = (ArrayList<String>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), String.class);
                    response.setResponse(dates);
                    onFetchData.receivedData(response);
                }));
            }
        }catch (Exception ex){
            Utilities.log(ex);
        }
    }

    @Override
    public void loadCalendarEventTypes(int moduleType, final OnFetchData onFetchData) {
        try {
            RetrofitWebServices retrofitInterface = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(retrofitInterface!=null) {
                // moduleType goes straight into the request, and the payload is converted to a
                // list of PublishableType.
                retrofitInterface.getCalendarEventsType(moduleType).enqueue(new RetrofitCallback(response -> {
                    ArrayList<PublishableType> typeArrayList = (ArrayList<PublishableType>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), PublishableType.class);
                    response.setResponse(typeArrayList);
                    onFetchData.receivedData(response);
                }));
            }
        }catch (Exception ex){
            Utilities.log(ex);
        }
    }

    @Override
    public void loadCalendarEventsWith(PublishableSearchCriteriaRequest publishableSearchCriteriaRequest, final OnFetchData onFetchData) {
        try {
            RetrofitWebServices retrofitInterface = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(retrofitInterface!=null) {
                retrofitInterface.loadCalendarEventsWith(publishableSearchCriteriaRequest).enqueue(new RetrofitCallback(response -> {
                    // Unlike the date and type loads, this payload maps to a single wrapper
                    // holding day groups and paging detail.
                    CalendarPublishableWrapper calendarPublishableWrapper = (CalendarPublishableWrapper) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), CalendarPublishableWrapper.class);
                    response.setResponse(calendarPublishableWrapper);
                    onFetchData.receivedData(response);
                }));
            }
        }catch (Exception ex){
            Utilities.log(ex);
        }
    }

    @Override
    public void loadCalendarProperties(final OnFetchData onFetchData) {
        try {
            RetrofitWebServices retrofitInterface = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(retrofitInterface!=null) {
                // This request takes no arguments, and the result is one CalendarProperties
                // object.
                retrofitInterface.getCalendarProperties().enqueue(new RetrofitCallback(response -> {
                    CalendarProperties calendarProperties = (CalendarProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), CalendarProperties.class);
                    // Replacing the payload in place means receivers cast getResponse() to
                    // CalendarProperties instead of parsing it.
                    response.setResponse(calendarProperties);
                    onFetchData.receivedData(response);
                }));
            }
        }catch (Exception ex){
            Utilities.log(ex);
        }
    }
}
