package com.normevo.commodorec.dao.shuttledriver;

import com.normevo.commodorec.callbacks.OnFetchData;

/**
 * <h1>Shuttle Driver Operations protocol</h1>
 * All Shuttle Driver related operations are declared in this protocol.
 */
public interface ShuttleDriverOperations {
    /**
     * Contract for shuttle driver calls; every result is delivered asynchronously through the
     * OnFetchData callback.
     */
    void acquireShuttle(ShuttleRequest shuttleRequest, OnFetchData fetchData);
    void getShuttleLocations(int shuttleId, OnFetchData fetchData);
    void getShuttles(int appMemberTypeId, OnFetchData fetchData);
    void leaveShuttle(ShuttleRequest shuttleRequest, OnFetchData fetchData);
    void updateShuttleLocation(ShuttleLocationRequest shuttleLocationRequest, OnFetchData fetchData);

}
