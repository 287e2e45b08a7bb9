/*
 * Dining backend client: each method creates a RetrofitWebServices proxy, enqueues one request
 * and, in the asynchronous callback, turns the raw payload into dining model objects through
 * NorthstarJSON before handing the same response object to OnFetchData. Most calls decode into a
 * single class or an unchecked list; reserveDiningLocations instead tries a ConciergeReservation
 * first and falls back to an Integer. No state is carried between calls, so they may run in any
 * order and overlap.
 */
package com.normevo.commodorec.dao.dining;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.dining.model.DiningLocation;
import com.normevo.commodorec.dao.dining.model.DiningProperties;
import com.normevo.commodorec.dao.dining.model.DiningReservation;
import com.normevo.commodorec.dao.dining.model.DiningReservationRequest;
import com.normevo.commodorec.dao.dining.model.DiningSlot;
import com.normevo.commodorec.dao.dining.model.UnreservedDiningSlotSearchCriteria;
import com.normevo.commodorec.dao.spa.Site;
import com.normevo.commodorec.dialogs.LoadingDialog;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class DiningOperationsNorthstarJSON implements DiningOperations{
    Context context;
    private LoadingDialog loadingDialog;

    /**
     * The client argument is not kept; each call builds its own service from RetrofitBaseInstance.
     */
    public DiningOperationsNorthstarJSON(Client currentClient) {
    }


    @Override
    public void loadDiningLocations(OnFetchData onFetchData) {
        try{
            RetrofitWebServices services = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            // A null service skips the request entirely, and onFetchData is never invoked.
            if (services != null)
            {

                services.loadDiningLocations().enqueue(new RetrofitCallback(response -> {
                    // Uses the dedicated getDiningLocation parser rather than the generic Gson
                    // decode used by getDiningLocationsBySiteId, though both produce a
                    // DiningLocation list.
                    ArrayList<DiningLocation> diningLocationArrayList = NorthstarJSON.getDiningLocation(response.getResponse());
                    response.setResponse(diningLocationArrayList);
                    onFetchData.receivedData(response);
                }));
            }
        }
        catch (Exception e)
        {
            // Catches only setup failures; exceptions thrown inside the callback lambda happen
            // after this method returns and are not caught here.
            Utilities.log(e);
        }
    }

    @Override
    public void getSitesByModuleId(int moduleId, OnFetchData onFetchData) {
        try{
            RetrofitWebServices services = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (services != null)
            {

                services.getSitesByModuleId().enqueue(new RetrofitCallback(response -> {
                    // Sites come from the spa package's Site model; the result is cast unchecked
                    // to a list of Site.
                    ArrayList<Site> siteArrayList = (ArrayList<Site>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Site.class);
                    response.setResponse(siteArrayList);
                    onFetchData.receivedData(response);
                }));
            }
        }
        catch (Exception e)
        {
            Utilities.log(e);
        }
    }

    @Override
    public void getDiningLocationsBySiteId(int siteId, OnFetchData onFetchData) {
        try{
            RetrofitWebServices services = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (services != null)
            {

                // siteId goes straight into the service call, and the decoded payload is treated
                // as a list of DiningLocation.
                services.getDiningLocationsBySiteId(siteId).enqueue(new RetrofitCallback(response -> {
                    ArrayList<DiningLocation> diningLocationArrayList = (ArrayList<DiningLocation>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), DiningLocation.class);
                    response.setResponse(diningLocationArrayList);
                    onFetchData.receivedData(response);
                }));
            }
        }
        catch (Exception e)
        {
            Utilities.log(e);
        }
    }

    @Override
    public void getDiningReservation(int reservationId, int memberId, OnFetchData onFetchData) {
        try{
            RetrofitWebServices services = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (services != null)
            {

                services.getDiningReservation(reservationId,memberId).enqueue(new RetrofitCallback(response -> {
                    // Decoded as one DiningReservation, not a list, so the receiver must cast the
                    // payload to that single type.
                    DiningReservation diningReservation = (DiningReservation) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), DiningReservation.class);
                    response.setResponse(diningReservation);
                    onFetchData.receivedData(response);
                }));
            }
        }
        catch (Exception e)
        {
            Utilities.log(e);
        }
    }

    @Override
    public void loadDiningSlot(UnreservedDiningSlotSearchCriteria diningSlotSearchCriteria, OnFetchData onFetchData) {
        try{
            RetrofitWebServices services = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (services != null)
            {

                // The criteria object is sent unchanged, and the reply is read as a list of
                // DiningSlot.
                services.loadUnReservedSlots(diningSlotSearchCriteria).enqueue(new RetrofitCallback(response -> {
                    ArrayList<DiningSlot> diningLocationArrayList = (ArrayList<DiningSlot>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), DiningSlot.class);
                    response.setResponse(diningLocationArrayList);
                    onFetchData.receivedData(response);
                }));
            }
        }
        catch (Exception e)
        {
            Utilities.log(e);
        }
    }

    @Override
    public void getBlockedDates(int memberId, int locationId, OnFetchData onFetchData) {
        try{
            RetrofitWebServices services = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (services != null)
            {

                // memberId precedes locationId here and in the service call; swapping them would
                // query the wrong member or location.
                services.getBlockedDates(memberId,locationId).enqueue(new RetrofitCallback(response -> {
                    // Blocked dates arrive as a list of plain strings; no date parsing happens
                    // here, so the receiver must interpret their format.
                    ArrayList<String> diningLocationArrayList = (ArrayList<String>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(),String.class);
                    response.setResponse(diningLocationArrayList);
                    onFetchData.receivedData(response);
                }));
            }
        }
        catch (Exception e)
        {
            Utilities.log(e);
        }
    }

    @Override
    public void reserveDiningLocations(DiningReservation diningReservation, OnFetchData onFetchData) {
        try{
            RetrofitWebServices services = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (services != null)
            {

                services.reserveDining(diningReservation).enqueue(new RetrofitCallback(response -> {
                    // Kept in a local so the fallback parse below reads the very same raw payload
                    // as the first attempt.
                    Object object= response.getResponse();
                    try {
                        // First attempt: the reply is assumed to be a ConciergeReservation, and on
                        // success that object becomes the payload.
                        ConciergeReservation conciergeReservation = (ConciergeReservation) NorthstarJSON.getJsonEncodedObjectGson(object,ConciergeReservation.class);
                        response.setResponse(conciergeReservation);
                    }catch (Exception e)
                    {
                        // Not a reservation object; the response holds a plain integer instead
                        Utilities.log(e);
                        // If this second parse also throws, the exception leaves the lambda and
                        // receivedData below is skipped; a null result would throw when unboxed to
                        // int.
                        int i = (Integer) NorthstarJSON.getJsonEncodedObjectGson(object,Integer.class);
                        // The int is boxed back into an Integer, so receivers must check whether
                        // the payload is a ConciergeReservation or an Integer.
                        response.setResponse(i);
                    }

                    // Reached after either branch, so the caller is told once per reply, whichever
                    // type was decoded.
                    onFetchData.receivedData(response);
                }));
            }
        }
        catch (Exception e)
        {
            Utilities.log(e);
        }
    }

    @Override
    public void getDiningProperties(OnFetchData onFetchData) {
        try{
            RetrofitWebServices services = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (services != null)
            {

                services.getDiningProperties().enqueue(new RetrofitCallback(response -> {
                    // Dining properties arrive as a single DiningProperties object rather than a
                    // list.
                    DiningProperties diningProperties = (DiningProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), DiningProperties.class);
                    response.setResponse(diningProperties);
                    onFetchData.receivedData(response);
                }));
            }
        }
        catch (Exception e)
        {
            Utilities.log(e);
        }
    }

    @Override
    public void cancelDiningReservation(DiningReservationRequest diningReservationRequest, OnFetchData onFetchData) {
        try{
            RetrofitWebServices services = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (services != null)
            {

                services.cancelDiningReservations(diningReservationRequest).enqueue(new RetrofitCallback(response -> {
                    // Cancelling reports back a DiningReservation, decoded the same way as in
                    // getDiningReservation.
                    DiningReservation diningReservation = (DiningReservation) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), DiningReservation.class);
                    response.setResponse(diningReservation);
                    onFetchData.receivedData(response);
                }));
            }
        }
        catch (Exception e)
        {
            // Logged and swallowed, so a failed setup leaves the caller's callback uncalled.
            Utilities.log(e);
        }
    }


}
