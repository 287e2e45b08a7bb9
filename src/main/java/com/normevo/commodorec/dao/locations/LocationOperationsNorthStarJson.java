/*
 * Fetches the event locations from the web service and gives them to the caller's OnFetchData as
 * Location objects. The method gets the Retrofit instance from RetrofitBaseInstance, creates the
 * RetrofitWebServices proxy and queues the request without blocking. When the callback fires, it
 * parses the raw payload into a list, stores that list back in the same Response and forwards the
 * Response.
 */
package com.normevo.commodorec.dao.locations;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.model.Location;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Retrofit;

public class LocationOperationsNorthStarJson implements LocationOperationsProtocol{
    public LocationOperationsNorthStarJson(Client client) {

    }

    @Override
    public void loadEventLocations(OnFetchData onResponse) {
        try {
            Retrofit retrofit = RetrofitBaseInstance.getRetrofitInstance();
            RetrofitWebServices retrofitApi = retrofit.create(RetrofitWebServices.class);
            // If the proxy were null, no request would be queued and onResponse would never be
            // called.
            if (retrofitApi != null) {
                Call<Response> call = retrofitApi.getEventLocations();
                // RetrofitCallback calls this lambda with the Response, so the caller gets the
                // original envelope carrying a typed list instead of the raw payload.
                call.enqueue(new RetrofitCallback(response -> {
                    Object data = response.getResponse();
                    ArrayList<Location> locations = (ArrayList<Location>) NorthstarJSON.<Location>getJsonEncodedObjectGson(data, Location.class);
                    response.setResponse(locations);
                    onResponse.receivedData(response);
                }));
            }
        } catch (Exception e) {
            // Only errors while building the proxy or queuing the call reach this catch; anything
            // thrown later inside the callback happens after this try has returned.
            Utilities.log(e);
        }
    }
}
