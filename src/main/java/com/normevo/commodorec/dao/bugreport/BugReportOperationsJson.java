/*
 * Posts a bug report as a new ticket. It reads the base URL and API credentials from the
 * configured client, builds a Basic Authorization header, serializes the report with NorthstarJSON
 * and enqueues the request through a Retrofit service. When the call completes, the payload is
 * cleared and the response goes to onFetchData.
 */
package com.normevo.commodorec.dao.bugreport;

import android.util.Base64;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class BugReportOperationsJson implements BugReportOperations {

    public BugReportOperationsJson(Client client) {

    }


    @Override
    public void fileBugReport(BugReport bugReport, final OnFetchData onFetchData) {
        try {
            RetrofitWebServices retrofitInterface = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitInterface != null) {
                // The client is read on every call, so a changed URL or key applies to the next
                // report.
                Client client = Configuration.getInstance().getClient();
                String URL = client.getFreshdeskURL();
                String apiKey = client.getFreshdeskAPIKey();
                String apiPassword = client.getFreshdeskAPIPassword();
                // For example, key k and password p join to k:p, which Base64 encodes as azpw.
                String auth = (apiKey + ":" + apiPassword);
                // The base is joined as is, so a base ending in a slash yields a double slash
                // before api.
                String external_url = URL + "/api/v2/tickets";
                // NO_WRAP keeps the Base64 output on one line, because a line break inside the
                // header value would corrupt it; the header names its scheme, Basic.
                String Authorization = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
                HashMap<String, Object> bugNstarJson = NorthstarJSON.getJSON(bugReport);
                ArrayList<Object> data = new ArrayList<Object>();
                data.add(external_url);
                data.add(Authorization);
                data.add(bugNstarJson);
                retrofitInterface.dynamicCall(
                        (String) data.get(0),
                        (String) data.get(1),
                        data.get(2)).enqueue(new RetrofitCallback(response -> {
                    response.setResponse(null);
                    onFetchData.receivedData(response);
                }));
            }
        }catch (Exception ex){
            Utilities.log(ex);
        }
    }

}
