/*
 * Declares the spa operations a data source must offer. Every method is void and reports its
 * result later through the OnFetchData callback it is given, so callers never get data back from
 * the call itself.
 */
package com.normevo.commodorec.dao.spa;

import com.normevo.commodorec.callbacks.OnFetchData;

public interface SpaOperationsProtocol {
    void getAllProviders(int spaServiceId,OnFetchData callback);
    void getSpaProperties(final OnFetchData callback);
    void getAllProvidersBySearchCriteria(ProviderServiceSearchCriteria searchCriteria , OnFetchData callback);
    void getTimeSlots(SlotSearchCriteria searchCriteria,final OnFetchData callback);
    void createSpaReservation(SpaReservationModelRequest request, final OnFetchData callback);
    void getSpaTypesByMember(int memberId, final OnFetchData callback);

    /**
     * The implementation names the second argument siteId and passes memberId and this value, in
     * that order, to its site-based endpoint.
     */
    void getSpaTypesBySiteId(int memberId, int moduleId, final OnFetchData callback);

    void loadReservationById(int memberId,int reservationId,final OnFetchData callback);
    void cancelSpaReservation(SpaReservationModelRequest request, final OnFetchData callback);
    void getAllSpaSites(final OnFetchData callback);
    void getAllServicesBySearchCriteria(ProviderServiceSearchCriteria criteria,final OnFetchData callback);
    void getAllServices(int memberId,final OnFetchData callback);
    void getSpaSitesByModuleId(int memberId,final OnFetchData callback);
    void getSpaSites(int memberId,final OnFetchData callback);




}
