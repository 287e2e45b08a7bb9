/*
 * Entry point for loading event locations, passing each request to the LocationOperationsProtocol
 * implementation that Operations supplies.
 */
package com.normevo.commodorec.dao.locations;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;

public class LocationsManager {
    private final Context context;
    private final LocationOperationsProtocol locationOperationsProtocol;

    public LocationsManager(Context context) {
        this.context = context;
        // The implementation is looked up once here and stays fixed for the manager's lifetime
        // because the field is final.
        locationOperationsProtocol = Operations.getLocationOperations();
    }

    public void loadEventLocations(OnFetchData onResponse) {
        locationOperationsProtocol.loadEventLocations(onResponse);
    }
}
