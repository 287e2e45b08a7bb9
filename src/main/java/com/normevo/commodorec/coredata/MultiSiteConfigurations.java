/*
 * Lazily created, process-wide holder for the company id, the site id and a multi-site flag. The
 * ids default to 1 and the flag to false until a setter changes them.
 */
package com.normevo.commodorec.coredata;

public class MultiSiteConfigurations {

	/**
	 * This field is public, so any code can replace or clear the shared object without going
	 * through getInstance.
	 */
	public static MultiSiteConfigurations instance;

	public static MultiSiteConfigurations getInstance() {

		// The first call creates the object, and every later call returns that same object, so
		// changes made through the setters are seen by all callers.
		if (instance == null) {
			instance = new MultiSiteConfigurations();
		}

		return instance;
	}

	int companyId = 1;
	int siteId = 1;
	boolean isMultiSite = false;

	public int getCompanyId() {
		return companyId;
	}

	public int getSiteId() {
		return siteId;
	}

	public boolean isMultiSite() {
		return isMultiSite;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public void setMultiSite(boolean isMultiSite) {
		this.isMultiSite = isMultiSite;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}
}
