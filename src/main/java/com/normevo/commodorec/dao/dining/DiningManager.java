/*
 * Facade for dining features that forwards each call unchanged to the DiningOperations
 * implementation obtained from Operations, so screens depend on this class instead of a concrete
 * backend. Every method returns void, and results come back only through the supplied OnFetchData.
 */
package com.normevo.commodorec.dao.dining;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;
import com.normevo.commodorec.dao.dining.model.DiningReservation;
import com.normevo.commodorec.dao.dining.model.DiningReservationRequest;
import com.normevo.commodorec.dao.dining.model.UnreservedDiningSlotSearchCriteria;

public class DiningManager {

    /**
     * Initialised when the manager is created, before the constructor body runs; the chosen
     * implementation stays fixed for this instance's lifetime.
     */
    DiningOperations currentOperatorForDiningOperations = Operations.getDiningOperations();
    Context context;

    public DiningManager(Context context) {
        this.context = context;
    }

    public void loadDiningLocations(OnFetchData onFetchData) {
        currentOperatorForDiningOperations.loadDiningLocations(onFetchData);
    }

    public void getSitesByModuleId(int moduleId, OnFetchData onFetchData) {
        currentOperatorForDiningOperations.getSitesByModuleId(moduleId, onFetchData);
    }

    public void getDiningLocationsBySiteId(int siteId, OnFetchData onFetchData) {
        currentOperatorForDiningOperations.getDiningLocationsBySiteId(siteId, onFetchData);
    }

    public void getDiningReservation(int reservationId, int memberId, OnFetchData onFetchData) {
        currentOperatorForDiningOperations.getDiningReservation(reservationId,memberId, onFetchData);
    }

    /**
     * The public name differs from the interface method it calls: loadUnreservedDiningSlot maps to
     * loadDiningSlot.
     */
    public void loadUnreservedDiningSlot(UnreservedDiningSlotSearchCriteria diningSlotSearchCriteria, OnFetchData onFetchData) {
        currentOperatorForDiningOperations.loadDiningSlot(diningSlotSearchCriteria,onFetchData);
    }

    /**
     * Arguments are passed in the same memberId, locationId order the interface expects.
     */
    public void getBlockedDates(int memberId,int locationId, OnFetchData onFetchData) {
        currentOperatorForDiningOperations.getBlockedDates(memberId,locationId,onFetchData);
    }

    /**
     * Passes the reservation object through without checks; what the callback receives is decided
     * by the operations implementation.
     */
    public void reserveDiningLocations(DiningReservation diningReservation, OnFetchData onFetchData) {
        currentOperatorForDiningOperations.reserveDiningLocations(diningReservation,onFetchData);
    }

    public void getDiningProperties(OnFetchData onFetchData) {
        currentOperatorForDiningOperations.getDiningProperties(onFetchData);
    }

    public void cancelDiningReservation(DiningReservationRequest diningReservationRequest, OnFetchData onFetchData) {
        currentOperatorForDiningOperations.cancelDiningReservation(diningReservationRequest,onFetchData);
    }




}
