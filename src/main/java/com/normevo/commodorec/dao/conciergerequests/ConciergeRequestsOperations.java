/*
 * Contract for the four asynchronous concierge backend calls; each returns void and delivers its
 * result through the OnFetchData argument instead.
 */
package com.normevo.commodorec.dao.conciergerequests;

import com.normevo.commodorec.callbacks.OnFetchData;

public interface ConciergeRequestsOperations {

    void createServiceRequest(ConciergeRequest conciergeRequest, OnFetchData onFetchData);

    void getRequestAreas(OnFetchData onFetchData);

    void getRequestTypes(RequestTypeCriteria requestTypeCriteria, OnFetchData onFetchData);

    void getRequests(ConciergeRequest conciergeRequest, OnFetchData onFetchData);
}
