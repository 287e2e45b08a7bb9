/*
 * Fetches each lookup list from the web service and gives it to the caller's OnFetchData as typed
 * model objects. Every method follows the same steps: get the Retrofit instance from
 * RetrofitBaseInstance, create the RetrofitWebServices proxy and queue the request. In the
 * RetrofitCallback it parses the raw payload with NorthstarJSON into a list of the target class,
 * stores that list back in the same Response and passes the Response on. Employers differ: parsing
 * runs on a background task and delivery is posted back to the main thread.
 */
package com.normevo.commodorec.dao.lookup;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.model.Employer;
import com.normevo.commodorec.model.MemberPart;
import com.normevo.commodorec.model.Occupation;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Keeps no fields, so each method call stands alone and the methods may be called in any order.
 */
public class LookupOperationsNorthStartJSON implements LookUpOperationsProtocol {
    public LookupOperationsNorthStartJSON(Client client)  {

    }

    /**
     * Parses the countries payload into Country objects and hands the updated Response to
     * onFetchData.
     */
    @Override
    public void getCountries(OnFetchData onFetchData) {
        try {
            Retrofit retrofit = RetrofitBaseInstance.getRetrofitInstance();
            RetrofitWebServices retrofitApi = retrofit.create(RetrofitWebServices.class);
            // When the proxy is null, nothing is queued and onFetchData is never called, so the
            // caller gets no answer at all.
            if (retrofitApi != null) {
                Call<com.normevo.commodorec.dao.Response> call = retrofitApi.getCountries();
                call.enqueue(new RetrofitCallback(response -> {
                    Object data = response.getResponse();

                    ArrayList<Country> countries = (ArrayList<Country>) NorthstarJSON.<Country>getJsonEncodedObjectGson(data, Country.class);
                    // The parsed list replaces the raw payload, so callers read typed data through
                    // getResponse() and not the original object.
                    response.setResponse(countries);
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            // Only setup errors land here; a parse failure inside the callback happens later and
            // is not caught by this block.
            Utilities.log(e);
        }
    }

    @Override
    public void getEmployers(int organizationId, OnFetchData onFetchData) {
        try {
            Retrofit retrofit = RetrofitBaseInstance.getRetrofitInstance();
            RetrofitWebServices retrofitApi = retrofit.create(RetrofitWebServices.class);
            if (retrofitApi != null) {
                Call<com.normevo.commodorec.dao.Response> call = retrofitApi.getEmployers(organizationId);
                call.enqueue(new RetrofitCallback(response -> {
                                    // AsyncTask.execute runs this runnable on AsyncTask's serial
                                    // background executor, so the parse does not block the thread
                                    // that delivered the callback.
                                    AsyncTask.execute(() -> {
                                        Object data = response.getResponse();
                                        // The timestamps logged before and after parsing differ by
                                        // the time the parse took.
                                        Utilities.log(LookupOperationsNorthStartJSON.class.getSimpleName(), "Response Received before parsing " + System.currentTimeMillis());
                                        ArrayList<Employer> employers = (ArrayList<Employer>) NorthstarJSON.<Employer>getJsonEncodedObjectGson(data, Employer.class);
                                        Utilities.log(LookupOperationsNorthStartJSON.class.getSimpleName(), "Response Received after parsing" + System.currentTimeMillis());
                                        // A Handler on the main Looper moves delivery back to the
                                        // main thread, so onFetchData runs there whichever thread
                                        // did the parsing.
                                        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
                                        mainThreadHandler.post(() -> {
                                            // The posted runnable runs long after the outer try
                                            // has returned, so this inner try is the only thing
                                            // stopping an exception from setResponse or
                                            // receivedData from reaching the main looper uncaught.
                                            try {
                                                response.setResponse(employers);
                                                onFetchData.receivedData(response);
                                            } catch (Exception e) {
                                                Utilities.log(e);
                                            }
                                        });
                                    });
                                }
                        )
                );
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Genders parse into MemberPart, the same class used for prefixes and suffixes.
     */
    @Override
    public void getGenders(OnFetchData onFetchData) {
        try {
            Retrofit retrofit = RetrofitBaseInstance.getRetrofitInstance();
            RetrofitWebServices retrofitApi = retrofit.create(RetrofitWebServices.class);
            if (retrofitApi != null) {
                Call<com.normevo.commodorec.dao.Response> call = retrofitApi.getGenders();
                call.enqueue(new RetrofitCallback(response -> {
                    Object data = response.getResponse();
                    ArrayList<MemberPart> genders = (ArrayList<MemberPart>) NorthstarJSON.<MemberPart>getJsonEncodedObjectGson(data, MemberPart.class);
                    response.setResponse(genders);
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Calls the service's getMeritalStatus endpoint and parses the result into MaritalStatus from
     * this package.
     */
    @Override
    public void getMaritalStatus(OnFetchData onFetchData) {
        try {
            Retrofit retrofit = RetrofitBaseInstance.getRetrofitInstance();
            RetrofitWebServices retrofitApi = retrofit.create(RetrofitWebServices.class);
            if (retrofitApi != null) {
                Call<com.normevo.commodorec.dao.Response> call = retrofitApi.getMeritalStatus();
                call.enqueue(new RetrofitCallback(response -> {
                    Object data = response.getResponse();
                    ArrayList<MaritalStatus> maritalStatuses = (ArrayList<MaritalStatus>) NorthstarJSON.<MaritalStatus>getJsonEncodedObjectGson(data, MaritalStatus.class);
                    response.setResponse(maritalStatuses);
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Parses the occupations payload into Occupation objects.
     */
    @Override
    public void getOccupations(OnFetchData onFetchData) {
        try {
            Retrofit retrofit = RetrofitBaseInstance.getRetrofitInstance();
            RetrofitWebServices retrofitApi = retrofit.create(RetrofitWebServices.class);
            if (retrofitApi != null) {
                Call<com.normevo.commodorec.dao.Response> call = retrofitApi.getOccupations();
                call.enqueue(new RetrofitCallback(response -> {
                    Object data = response.getResponse();
                    ArrayList<Occupation> maritalStatuses = (ArrayList<Occupation>) NorthstarJSON.<Occupation>getJsonEncodedObjectGson(data, Occupation.class);
                    response.setResponse(maritalStatuses);
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Prefixes and suffixes run the same steps and differ only in the endpoint called; both
     * produce MemberPart lists.
     */
    @Override
    public void getPrefixes(OnFetchData onFetchData) {
        try {
            Retrofit retrofit = RetrofitBaseInstance.getRetrofitInstance();
            RetrofitWebServices retrofitApi = retrofit.create(RetrofitWebServices.class);
            if (retrofitApi != null) {
                Call<com.normevo.commodorec.dao.Response> call = retrofitApi.getPrefixes();
                call.enqueue(new RetrofitCallback(response -> {
                    Object data = response.getResponse();
                    ArrayList<MemberPart> memberParts = (ArrayList<MemberPart>) NorthstarJSON.<MemberPart>getJsonEncodedObjectGson(data, MemberPart.class);
                    response.setResponse(memberParts);
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void getSuffixes(OnFetchData onFetchData) {
        try {

            Retrofit retrofit = RetrofitBaseInstance.getRetrofitInstance();
            RetrofitWebServices retrofitApi = retrofit.create(RetrofitWebServices.class);
            if (retrofitApi != null) {
                Call<com.normevo.commodorec.dao.Response> call = retrofitApi.getSuffixes();
                call.enqueue(new RetrofitCallback(response -> {
                    Object data = response.getResponse();
                    ArrayList<MemberPart> memberParts = (ArrayList<MemberPart>) NorthstarJSON.<MemberPart>getJsonEncodedObjectGson(data, MemberPart.class);
                    response.setResponse(memberParts);
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
