/*
 * Concierge backend client that, for each call, builds a RetrofitWebServices proxy from the shared
 * RetrofitBaseInstance, enqueues the request, and in the callback converts the raw payload with
 * NorthstarJSON into typed objects. The converted value replaces the payload on the same response
 * object, which is then passed to the caller's OnFetchData. Nothing is kept between calls, so the
 * methods can be invoked in any order.
 */
package com.normevo.commodorec.dao.conciergerequests;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class ConciergeRequestNorthStarJson implements ConciergeRequestsOperations{


    /**
     * Holds no state; the client argument is not stored, and every method obtains its service
     * afresh.
     */
    public ConciergeRequestNorthStarJson(Client client) {
    }

    @Override
    public void createServiceRequest(ConciergeRequest conciergeRequest,  OnFetchData onFetchData) {
        try{
            RetrofitWebServices services = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            // When no service is created, the method returns without ever calling onFetchData, so
            // a caller waiting on the callback gets nothing.
            if (services != null)
            {
                // enqueue returns at once; the lambda runs later, when RetrofitCallback delivers
                // the response, after this method and its try block have finished.
                services.createConciergeRequest(conciergeRequest).enqueue(new RetrofitCallback(response -> {
                    // Converts the payload to a String and swaps it into the response in place, so
                    // the receiver sees the decoded value instead of the raw body.
                    String string = (String) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), String.class);
                    response.setResponse(string);
                    onFetchData.receivedData(response);
                }));
            }
        }
        catch (Exception e)
        {
            // Only failures while building or enqueuing the call land here; they are logged and
            // swallowed, and onFetchData is not called.
            Utilities.log(e);
        }
    }

    @Override
    public void getRequestAreas(OnFetchData onFetchData) {
        try{
            RetrofitWebServices services = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (services != null)
            {
                services.getRequestAreas().enqueue(new RetrofitCallback(response -> {
                    // The result is cast to a list of RequestArea; the generic part of that cast
                    // is unchecked, so elements of another type would surface only when items are
                    // read.
                    ArrayList<RequestArea> requestAreaArrayList = (ArrayList<RequestArea>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), RequestArea.class);
                    response.setResponse(requestAreaArrayList);
                    onFetchData.receivedData(response);
                }));
            }
        }
        catch (Exception e)
        {
            Utilities.log(e);
        }
    }

    @Override
    public void getRequestTypes(RequestTypeCriteria requestTypeCriteria, OnFetchData onFetchData) {
        try{
            RetrofitWebServices services = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (services != null)
            {
                services.getRequestTypes(requestTypeCriteria).enqueue(new RetrofitCallback(response -> {
                    // Decoded the same way as request areas, but into a list of RequestType.
                    ArrayList<RequestType> requestAreaArrayList = (ArrayList<RequestType>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), RequestType.class);
                    response.setResponse(requestAreaArrayList);
                    onFetchData.receivedData(response);
                }));
            }
        }
        catch (Exception e)
        {
            Utilities.log(e);
        }
    }

    @Override
    public void getRequests(ConciergeRequest conciergeRequest, OnFetchData onFetchData) {
        try{
            RetrofitWebServices services = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (services != null)
            {
                services.getRequests(conciergeRequest).enqueue(new RetrofitCallback(response -> {
                    // The reply is read as a list of ConciergeRequest, the same class that was
                    // sent as the argument.
                    ArrayList<ConciergeRequest> requestAreaArrayList = (ArrayList<ConciergeRequest>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ConciergeRequest.class);
                    response.setResponse(requestAreaArrayList);
                    onFetchData.receivedData(response);
                }));
            }
        }
        catch (Exception e)
        {
            Utilities.log(e);
        }
    }

}
