/*
 * Implements the campaign operations as asynchronous HTTP calls through a shared Retrofit
 * instance. Each method builds the web-service proxy, queues the request and, when a response
 * arrives, replaces its raw payload with a parsed Java value before handing it to the caller's
 * callback.
 */
package com.normevo.commodorec.dao.campaign;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class CampaignOperationsImplJson implements CampaignOperations {
	

	/**
	 * The Client argument is accepted but not stored or used by any shown method.
	 */
	public CampaignOperationsImplJson(Client client) {
		super();
	}

    @Override
    public void getCampaignCategories(int campaignId, OnFetchData onFetchData) {
        try {
			// The service proxy is created again on every call rather than kept in a field.
			RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
			// When the proxy is null, no request is sent and onFetchData is never called, so
			// callers must not rely on always getting a callback.
			if(retrofitWebServices != null)
			retrofitWebServices.getCampaignsCategories(campaignId).enqueue(new RetrofitCallback(response -> {
				// The raw payload is parsed as a list of CampaignCategory and put back into the
				// same response object, so the callback reads the parsed list through getResponse.
				response.setResponse((ArrayList) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), CampaignCategory.class));
				onFetchData.receivedData(response);
			}));
		}catch (Exception e){
			Utilities.log(e);
		}
    }

	@Override
	public void updateCampaignCategories(CampaignCategory campaignCategory, OnFetchData onFetchData) {
		try {
			RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
			if(retrofitWebServices != null)
			retrofitWebServices.updateCampaignCategory(campaignCategory).enqueue(new RetrofitCallback(response -> {
				// The update reply is parsed as a single Boolean, which replaces the raw payload
				// before the callback runs.
				response.setResponse((Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
				onFetchData.receivedData(response);
			}));
		}catch (Exception e){
			Utilities.log(e);
		}
	}
}
