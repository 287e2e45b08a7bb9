/*
 * Forwards campaign category reads and updates from callers to whatever CampaignOperations
 * implementation Operations supplies. Results come back through the caller's OnFetchData callback,
 * not as return values.
 */
package com.normevo.commodorec.dao.campaign;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;

public class CampaignManager {

	private  CampaignOperations campaignOperations;
	private final Context context;

	public CampaignManager(Context context) {
		this.context = context;
		// The implementation is looked up once per manager, so each later call on this manager
		// goes to that same instance.
		campaignOperations = Operations.getCampaignOperations();
	}

	public void getCampaignCategories(int campaignId, OnFetchData onFetchData){
		campaignOperations.getCampaignCategories(campaignId, onFetchData);
	}

	/**
	 * The singular method name here forwards to the interface's plural updateCampaignCategories.
	 */
	public void updateCampaignCategory(CampaignCategory campaignCategory, OnFetchData onFetchData){
		campaignOperations.updateCampaignCategories(campaignCategory, onFetchData);
	}
	
}
