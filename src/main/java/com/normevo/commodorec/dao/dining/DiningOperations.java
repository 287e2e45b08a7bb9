/*
 * Contract for the dining backend calls used by DiningManager; every method is asynchronous,
 * returns void and reports its outcome only through the OnFetchData argument.
 */
package com.normevo.commodorec.dao.dining;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.dining.model.DiningReservation;
import com.normevo.commodorec.dao.dining.model.DiningReservationRequest;
import com.normevo.commodorec.dao.dining.model.UnreservedDiningSlotSearchCriteria;

public interface DiningOperations {
    void loadDiningLocations(OnFetchData onFetchData);
    void getSitesByModuleId(int moduleId, OnFetchData onFetchData);
    void getDiningLocationsBySiteId(int siteId, OnFetchData onFetchData);
    void getDiningReservation(int reservationId, int memberId, OnFetchData onFetchData);
    /**
     * Takes criteria for unreserved slots; DiningManager exposes this call under the name
     * loadUnreservedDiningSlot.
     */
    void loadDiningSlot(UnreservedDiningSlotSearchCriteria diningSlotSearchCriteria, OnFetchData onFetchData);
    void getBlockedDates(int memberId,int locationId, OnFetchData onFetchData);
    /**
     * The payload type is left to the implementation; the Northstar version yields either a
     * ConciergeReservation or an Integer.
     */
    void reserveDiningLocations(DiningReservation diningReservation, OnFetchData onFetchData);
    void getDiningProperties(OnFetchData onFetchData);
    void cancelDiningReservation(DiningReservationRequest diningReservationRequest, OnFetchData onFetchData);

}
