/*
 * Thin entry point that forwards each concierge call to the ConciergeRequestsOperations
 * implementation obtained from Operations when the manager is built; results arrive only through
 * the OnFetchData callback.
 */
package com.normevo.commodorec.dao.conciergerequests;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;

public class ConciergeRequestManager {
    private final Context context;
    ConciergeRequestsOperations conciergeRequestsOperations;

    public ConciergeRequestManager(Context context) {
        this.context = context;
        // Looked up once per manager, so each instance keeps using the implementation it got here.
        conciergeRequestsOperations = Operations.getConciergeRequestOperations();
    }

    public void createServiceRequest(ConciergeRequest conciergeRequest, OnFetchData onFetchData) {
        conciergeRequestsOperations.createServiceRequest(conciergeRequest, onFetchData);
    }

    public void getRequestAreas(OnFetchData onFetchData) {
        conciergeRequestsOperations.getRequestAreas(onFetchData);
    }

    public void getRequestTypes(RequestTypeCriteria requestTypeCriteria,OnFetchData onFetchData) {
        this.conciergeRequestsOperations.getRequestTypes(requestTypeCriteria, onFetchData);
    }

    /**
     * The request object acts as the query argument and is passed along unchanged.
     */
    public void getRequests(ConciergeRequest conciergeRequest, OnFetchData onFetchData) {
        this.conciergeRequestsOperations.getRequests(conciergeRequest, onFetchData);
    }
}
