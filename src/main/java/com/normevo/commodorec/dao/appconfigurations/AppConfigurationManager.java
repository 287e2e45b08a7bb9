package com.normevo.commodorec.dao.appconfigurations;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.model.payment.StatementProperties;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

/**
 * Loads the club's configuration of a screen from the app-configuration service; answers come
 * later through the supplied OnFetchData.
 */
public class AppConfigurationManager {

    private final Context context;

    public AppConfigurationManager(Context context) {
        this.context = context;
    }

    /**
     * The statement settings of one screen (context 1: monthly statements, 2: recent activity). A
     * valid answer carries a StatementProperties.
     */
    public void getStatementProperties(Integer contextId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices webServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                webServices.getStatemenetProperties(contextId).enqueue(new RetrofitCallback(response -> {
                    // Only a valid answer is converted. An invalid one reaches the callback with
                    // its raw payload.
                    if (response.isValid()) {
                        response.setResponse((StatementProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), StatementProperties.class));
                    }
                    // This runs for valid and invalid answers alike. It does not run when
                    // webServices is null or when building the call throws.
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            // Failures are only logged, so onFetchData is never told about them.
            Utilities.log(e);
        }
    }
}
