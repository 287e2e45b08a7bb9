package com.normevo.commodorec.dao.parking;

import com.normevo.commodorec.callbacks.OnFetchData;

/**
 * Asynchronous parking calls; each reports its result only through the given OnFetchData.
 */
public interface ParkingOperations {

	/**
	 * get the list of available parkings for fencing
	 */
	public void getParkingsForFencing(int clubId, OnFetchData onFetchData);
	/**
	 * get the list of available parkings for a parking site
	 */
	public void getParkingsForParkingSite(int clubId,OnFetchData onFetchData);

	/**
	 * Report to the server that the member entered a parking region.
	 *
	 */
	public void memberEneteredParkingRegion(ParkingRequest parkingRequest,OnFetchData onFetchData);

}
