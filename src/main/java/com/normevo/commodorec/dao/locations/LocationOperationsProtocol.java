/*
 * Contract for loading event locations; the result comes back only through the OnFetchData passed
 * in.
 */
package com.normevo.commodorec.dao.locations;

import com.normevo.commodorec.callbacks.OnFetchData;

public interface LocationOperationsProtocol {
   void loadEventLocations(OnFetchData onResponse);
}
