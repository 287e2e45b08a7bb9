/*
 * The contract for fetching and updating campaign categories, with results delivered through an
 * OnFetchData callback.
 */
package com.normevo.commodorec.dao.campaign;

import com.normevo.commodorec.callbacks.OnFetchData;

public interface CampaignOperations {

	 void getCampaignCategories(int campaignId,OnFetchData onFetchData);

	 void updateCampaignCategories(CampaignCategory campaignCategory,OnFetchData onFetchData);
	
}
