/*
 * Forwards spa requests to the SpaOperationsProtocol implementation returned by
 * Operations.getSpaOperations() when the manager is built. Each method passes its arguments
 * straight through and returns nothing. Results come back only through the OnFetchData callback,
 * delivered however that implementation chooses. Because the implementation is fetched once in the
 * constructor, a manager keeps using the same one for its whole life.
 */
package com.normevo.commodorec.dao.spa;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;

public class SpaManager {

    private final Context context;
    /**
     * This field is set once in the constructor and never reassigned by this class.
     */
    private SpaOperationsProtocol spaOperationsProtocol;

    public SpaManager(Context context) {
        this.context =context;
        spaOperationsProtocol = Operations.getSpaOperations();
    }

    public void getSpaSites(int accountId, OnFetchData callback) {
    spaOperationsProtocol.getSpaSites(accountId,
                callback);
    }

    public void getSpaSitesByModuleId(int accountId,OnFetchData callback) {
        spaOperationsProtocol.getSpaSitesByModuleId(accountId, callback);
    }

    public void getAllSpaSites(final OnFetchData callback) {
        spaOperationsProtocol.getAllSpaSites(callback);
    }

    /**
     * This call forwards to getSpaTypesByMember, the protocol's own name for this lookup.
     */
    public void getSpaTypesByMemberId(final int accountId, final OnFetchData callback) {
        spaOperationsProtocol.getSpaTypesByMember(accountId, callback);
    }
    /**
     * The account id comes first, then the reservation id, and both are forwarded in that order.
     */
    public void loadReservationById(final int accountId,int reservationId,final OnFetchData callback) {
        spaOperationsProtocol.loadReservationById(accountId, reservationId,callback);
    }




    /**
     * The spa id comes before the account id here, and the protocol call receives them in that
     * same order.
     */
    public void getSpaTypeBySiteId(final int spaId, final int accountId, final OnFetchData callback) {
        spaOperationsProtocol.getSpaTypesBySiteId(spaId, accountId, callback);

    }

    public void getAllProviders(final int accountId, final OnFetchData callback) {
        spaOperationsProtocol.getAllProviders(accountId, callback);

    }

    public void getAllServices(int accountId, OnFetchData callback) {
        spaOperationsProtocol.getAllServices(accountId, callback);
    }

    /**
     * The provider search uses ProviderServiceSearchCriteria, and the service search below shares
     * that same criteria type.
     */
    public void getAllProvidersBySearchCritera(final ProviderServiceSearchCriteria searchCriteria, final OnFetchData callback) {
        spaOperationsProtocol.getAllProvidersBySearchCriteria(searchCriteria, callback);

    }

    public void getAllServicesBySearchCriteria(final ProviderServiceSearchCriteria searchCriteria, final OnFetchData callback) {
        spaOperationsProtocol.getAllServicesBySearchCriteria(searchCriteria, callback);

    }




    /**
     * The slot search uses SlotSearchCriteria and forwards to the protocol's getTimeSlots.
     */
    public void getSpaTimeSlots(final SlotSearchCriteria searchCriteria, final OnFetchData callback) {
        spaOperationsProtocol.getTimeSlots(searchCriteria, callback);

    }

    public void getSpaProperties(final OnFetchData callback) {
        spaOperationsProtocol.getSpaProperties(callback);


    }

    /**
     * Cancel and create take the same SpaReservationModelRequest type, so the action performed
     * depends only on which method is called.
     */
    public void cancelSpaReservation(final SpaReservationModelRequest spaReservationModelRequest, final OnFetchData callback) {
       spaOperationsProtocol.cancelSpaReservation(spaReservationModelRequest, callback);


    }


    public void createSpaReservation(final SpaReservationModelRequest spaReservationModelRequest, final OnFetchData callback) {
      spaOperationsProtocol.createSpaReservation(spaReservationModelRequest, callback);

    }
}
