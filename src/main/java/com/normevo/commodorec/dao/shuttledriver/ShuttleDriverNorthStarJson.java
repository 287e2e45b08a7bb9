/*
 * Implements the shuttle operations as asynchronous Retrofit calls. Each method builds a
 * RetrofitWebServices proxy from the shared Retrofit instance, enqueues the matching request, and
 * in the RetrofitCallback decodes the raw body with NorthstarJSON into a String, a list of Shuttle
 * or a list of ShuttleLocation before handing the same response object to OnFetchData. When
 * building or enqueueing throws, the catch block logs the exception and does not call the
 * callback.
 */
package com.normevo.commodorec.dao.shuttledriver;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * <h1>Shuttle Driver WebService Implementation Class</h1>
 * This class implements shuttle driver operations through webservices.
 */
public class ShuttleDriverNorthStarJson implements ShuttleDriverOperations {

    /**
     * The Client argument is not kept; every call goes through the shared Retrofit instance
     * instead.
     */
    public ShuttleDriverNorthStarJson(Client client) {
    }

    @Override
    public void acquireShuttle(ShuttleRequest shuttleRequest, OnFetchData fetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            // When the proxy is null nothing is sent and fetchData is not called.
            if(service!=null) {
                service.acquireShuttle(shuttleRequest).enqueue(new RetrofitCallback(response -> {
                    // Replaces the raw body with its decoded String on the same response object,
                    // so the caller reads the converted value from the response it receives.
                    response.setResponse((String) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), String.class));
                    fetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            // Only logs; fetchData is not called on this path.
            Utilities.log(e);
        }
    }

    @Override
    public void getShuttleLocations(int memberId, OnFetchData fetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(service!=null) {
                service.getShuttleLocations(memberId).enqueue(new RetrofitCallback(response -> {
                    // The cast checks only that the result is an ArrayList; its element type is
                    // unchecked, so a list of other objects fails only where the caller reads an
                    // element as ShuttleLocation.
                    response.setResponse((ArrayList<ShuttleLocation>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ShuttleLocation.class));
                    fetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getShuttles(int appMemberTypeId, OnFetchData fetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(service!=null) {
                service.getShuttles(appMemberTypeId).enqueue(new RetrofitCallback(response -> {
                    // Same decode-and-replace step as the other calls, here producing a list of
                    // Shuttle for the given member type before the callback fires.
                    response.setResponse((ArrayList<Shuttle>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Shuttle.class));
                    fetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void leaveShuttle(ShuttleRequest shuttleRequest, OnFetchData fetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(service!=null) {
                service.leaveShuttle(shuttleRequest).enqueue(new RetrofitCallback(response -> {
                    // Decoded as a String, like the acquire call, since leaving returns a plain
                    // result.
                    response.setResponse((String) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), String.class));
                    fetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void updateShuttleLocation(ShuttleLocationRequest shuttleLocationRequest, OnFetchData fetchData) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(service!=null) {
                service.updateShuttleLocation(shuttleLocationRequest).enqueue(new RetrofitCallback(response -> {
                    // The location update also yields a String result, stored back on the response
                    // before fetchData receives it.
                    response.setResponse((String) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), String.class));
                    fetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


}
