package com.normevo.commodorec.callbacks;

import com.normevo.commodorec.dao.Response;

/**
 * Receives the one answer of a data request, valid or not.
 */
public interface OnFetchData {
    /**
     * There is no separate error path; the receiver checks the response.
     */
    void receivedData(Response response);
}
