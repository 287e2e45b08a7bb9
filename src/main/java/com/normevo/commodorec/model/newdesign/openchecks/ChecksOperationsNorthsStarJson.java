/*
 * Implements the open-check operations by calling web services through a Retrofit instance, then
 * decoding successful payloads with NorthstarJSON before passing the response to the caller. Each
 * call is asynchronous: the request is enqueued, and the caller's OnFetchData receives the
 * response later through RetrofitCallback.
 */
package com.normevo.commodorec.model.newdesign.openchecks;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.model.newdesign.valetparking.SurveyFeedback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class ChecksOperationsNorthsStarJson implements OpenCheckOperationsProtocol {

    /**
     * Constructor method
     *
     * @param client Client
     */
    public ChecksOperationsNorthsStarJson(Client client) {
    }

    @Override
    public void getOpenChecks(CheckRequest data, OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The inner OnFetchData runs when RetrofitCallback delivers the reply, converts
                // the payload in place and passes the same Response object on.
                service.getMemberChecks(data).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        if (response.isValid()) {
                            // Only a valid response is decoded, and its raw payload is replaced by
                            // a list of MemberCheck objects built by Gson.
                            response.setResponse((ArrayList) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), MemberCheck.class));
                        }
                        // The caller is called for both valid and invalid responses, so it must
                        // check isValid itself.
                        callback.receivedData(response);
                    }
                }));
            }
        } catch (Exception e) {
            // Errors while building the service or enqueuing the call are only logged, and the
            // caller's callback is then never reached.
            Utilities.log(e);
        }
    }

    @Override
    public void getSurveyQuestions(int data, OnFetchData callback) {

    }

    @Override
    public void quickPayment(PaymentRequest data, OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.quickPayment(data).enqueue(new RetrofitCallback(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        if (response.isValid()) {
                            // A valid payload is decoded as a Boolean and stored back into the
                            // same Response.
                            response.setResponse((Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                        }
                        callback.receivedData(response);
                    }
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void submitFeedback(SurveyFeedback data, OnFetchData callback) {

    }
}
