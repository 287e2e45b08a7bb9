/*
 * Groups a site id with a list of tee-time resources; both fields are package-private, so code in
 * this package can read or assign them directly, bypassing the accessors.
 */
package com.normevo.commodorec.dao.teetime;

import java.util.ArrayList;

public class TeeTimeResources {

	int siteId;
	ArrayList<ResourceTeeTime> teeTimeResources;

	public int getSiteId() {
		return siteId;
	}

	public ArrayList<ResourceTeeTime> getTeeTimeResources() {
		return teeTimeResources;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public void setTeeTimeResources(ArrayList<ResourceTeeTime> teeTimeResources) {
		this.teeTimeResources = teeTimeResources;
	}

}
