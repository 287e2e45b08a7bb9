/*
 * Forwards each shuttle request to a ShuttleDriverOperations implementation chosen once, at
 * construction. The constructor prefers the client held by the Configuration singleton and falls
 * back to the client stored through BasePreferenceHelper. Each public method then passes its
 * arguments and the OnFetchData callback straight through, and results reach the caller later
 * through that callback rather than as a return value.
 */
package com.normevo.commodorec.dao.shuttledriver;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Operations;
import com.normevo.commodorec.utils.BasePreferenceHelper;

/**
 * <h1>Shuttle Driver Manager</h1>
 * This class delegates all shuttle driver operations calls to appropriate implementation protocols
 */
public class ShuttleDriverManager {
    private Context context;
    private ShuttleDriverOperations shuttleDriverOperations;
    private BasePreferenceHelper basePreferenceHelper;

    public ShuttleDriverManager(Context context) {
        this.context = context;
        basePreferenceHelper = BasePreferenceHelper.getInstance(context);
        // The in-memory Configuration client wins; the stored preference client is consulted only
        // when that one is null, and is then passed explicitly to the factory.
        if(Configuration.getInstance().getClient()!=null) {
            shuttleDriverOperations = Operations.getShuttleDriverOperations();
        }
        else if(basePreferenceHelper.getClient()!=null){
            shuttleDriverOperations = Operations.getShuttleDriverOperations(basePreferenceHelper.getClient());
        }
    }

    /**
     * The call returns at once; the outcome arrives through fetchData. The methods below follow
     * the same pass-through pattern.
     */
    public void acquireShuttle(ShuttleRequest shuttleRequest, OnFetchData fetchData) {
        shuttleDriverOperations.acquireShuttle(shuttleRequest, fetchData);
    }

    public void getShuttleLocations(int shuttleId, OnFetchData fetchData) {
        shuttleDriverOperations.getShuttleLocations(shuttleId, fetchData);
    }

    public void getShuttles(int appMemberTypeId, OnFetchData fetchData) {
        shuttleDriverOperations.getShuttles(appMemberTypeId, fetchData);
    }

    public void leaveShuttle(ShuttleRequest shuttleRequest, OnFetchData fetchData) {
        shuttleDriverOperations.leaveShuttle(shuttleRequest, fetchData);
    }

    public void updateShuttleLocation(ShuttleLocationRequest shuttleLocationRequest, OnFetchData fetchData) {
        shuttleDriverOperations.updateShuttleLocation(shuttleLocationRequest, fetchData);
    }
}
