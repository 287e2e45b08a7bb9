/*
 * Facade over the lookup lists: genders, prefixes, suffixes, countries, marital statuses,
 * occupations and an organization's employers. Each method passes the caller's OnFetchData
 * straight to the LookUpOperationsProtocol that Operations supplies at construction. Results
 * therefore arrive later through that callback, never as return values.
 */
package com.normevo.commodorec.dao.lookup;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;

public class LookUpManager {
    private final Context context;
    private final LookUpOperationsProtocol lookUpOperationsProtocol;

    public LookUpManager(Context context) {
        this.context = context;
        lookUpOperationsProtocol = Operations.getLookUpOperations();

    }

    /**
     * Forwards to getMaritalStatus on the protocol.
     */
    public void getMarialStatuses(OnFetchData onResponse) {
        lookUpOperationsProtocol.getMaritalStatus(onResponse);
    }

    public void getOccupations(OnFetchData onResponse) {
        lookUpOperationsProtocol.getOccupations(onResponse);
    }

    public void getSuffixes(OnFetchData onResponse) {
        lookUpOperationsProtocol.getSuffixes(onResponse);
    }

    public void getPrefixes(OnFetchData onResponse) {
        lookUpOperationsProtocol.getPrefixes(onResponse);
    }

    public void getGenders(OnFetchData onResponse) {
        lookUpOperationsProtocol.getGenders(onResponse);
    }

    public void getCountries(OnFetchData onResponse) {
        lookUpOperationsProtocol.getCountries(onResponse);
    }

    /**
     * The organization id is passed unchanged to the protocol, which sends it with the employers
     * request.
     */
    public void getEmployers(int organizationId, OnFetchData onResponse) {
        lookUpOperationsProtocol.getEmployers(organizationId, onResponse);
    }
}
