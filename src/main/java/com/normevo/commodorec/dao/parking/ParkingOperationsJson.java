/*
 * Sends the parking requests through a Retrofit service and turns the JSON payload of each reply
 * into model objects before passing the same Response object to the caller's OnFetchData. Each
 * method builds the service from the shared Retrofit instance, queues the call asynchronously, and
 * decodes the payload in place with NorthstarJSON. The two list lookups report only valid replies,
 * while the region report passes on every reply.
 */
package com.normevo.commodorec.dao.parking;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

import retrofit2.Call;

public class ParkingOperationsJson implements ParkingOperations {

    /**
     * The client argument is not kept; requests rely only on RetrofitBaseInstance.
     */
    public ParkingOperationsJson(Client client) {
    }
    @Override
    public void getParkingsForFencing(int clubId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices webServices = RetrofitBaseInstance
                    .getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                Call<Response> call = webServices.getParkingsForFencing(clubId);
                // The lambda runs when the reply arrives, after this method has returned, so the
                // surrounding try does not catch exceptions thrown while decoding or inside
                // onFetchData.
                call.enqueue(new RetrofitCallback(response -> {
                    // Only a valid reply reaches onFetchData; for an invalid one the callback is
                    // not called at all.
                    if (response.isValid()) {
                        response.setResponse((ArrayList<Parking>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Parking.class));
                        onFetchData.receivedData(response);
                    }
                }));
            }
        } catch (Exception e) {
            // Reached if building the service or queuing the call throws; the error is only logged
            // and onFetchData is not called.
            Utilities.log(e);
        }
    }


    @Override
    public void getParkingsForParkingSite(int clubId,OnFetchData onFetchData) {
        try {
            RetrofitWebServices webServices = RetrofitBaseInstance
                    .getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                Call<Response> call = webServices.getParkingsForParkingSite(clubId);
                call.enqueue(new RetrofitCallback(response -> {
                    if (response.isValid()) {
                        // Unlike the fencing lookup, the payload is decoded as ParkingLot entries,
                        // not Parking.
                        response.setResponse((ArrayList<ParkingLot>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), ParkingLot.class));
                        onFetchData.receivedData(response);
                    }
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The payload is decoded as a single Boolean; an invalid response reaches onFetchData
     * undecoded.
     */
    @Override
    public void memberEneteredParkingRegion(ParkingRequest parkingRequest,OnFetchData onFetchData) {
        try {
            RetrofitWebServices webServices = RetrofitBaseInstance
                    .getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                Call<Response> call = webServices.memberEnteredInParkingRegion(parkingRequest);
                call.enqueue(new RetrofitCallback(response -> {
                    if (response.isValid()) {
                        response.setResponse((Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                    }
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

}
