/*
 * Retrofit-backed autocomplete lookup. It builds the web-service proxy and enqueues the request.
 * On reply it converts the raw payload into a list of AutocompleteResponse and hands the same
 * Response object to the caller's callback. An exception while creating or enqueuing the call is
 * logged and swallowed, and the callback is then never reached.
 */
package com.normevo.commodorec.dao.autocomplete;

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

public class AutocompleteOperationsNorthstarJSON implements AutoCompleteOperations {

    public AutocompleteOperationsNorthstarJSON(Client mClient) {

    }

    @Override
    public void loadMembers(AutocompleteRequest autocompleteRequest, OnFetchData onFetchData) {
        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                Call<Response> localCall = retrofitWebServices.getAutoCompleteResponse(autocompleteRequest);
                RetrofitCallback retroCallback = new RetrofitCallback(response -> {
                    // This cast is unchecked. It runs later inside the callback, so a failure here
                    // is not caught by the surrounding try.
                    ArrayList<AutocompleteResponse> autoCompleteList = (ArrayList<AutocompleteResponse>) NorthstarJSON.getJsonEncodedObject(response.getResponse());
                    // The payload is replaced in place, so receivers find the decoded list, not
                    // the raw data, in response.getResponse().
                    response.setResponse(autoCompleteList);
                    onFetchData.receivedData(response);
                });
                // Retrofit's enqueue runs the call in the background, so loadMembers returns
                // before any result arrives.
                localCall.enqueue(retroCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
