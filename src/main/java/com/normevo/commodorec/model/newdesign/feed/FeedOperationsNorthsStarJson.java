/*
 * Implements each feed operation as an asynchronous Retrofit call: each method creates the
 * web-service interface from the shared Retrofit instance, builds the call and enqueues it with a
 * RetrofitCallback. When the reply comes, a wrapper converts the raw payload with NorthstarJSON
 * into the expected type (Boolean, Feed, FeedData, or a list of Feed or PostType) and then passes
 * the same Response object to the caller's OnFetchData. Every method except getAnnouncements
 * converts only when the response is valid. If setting up the call throws, or create returns null,
 * nothing is sent and the caller's callback is not invoked from that path.
 */
package com.normevo.commodorec.model.newdesign.feed;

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

public class FeedOperationsNorthsStarJson implements FeedOperationsProtocol {

    public FeedOperationsNorthsStarJson(Client client) {
    }


    /**
     * Any exception from building or enqueuing the request is caught below and only logged, so
     * onFetchData is not called in that case.
     */
    @Override
    public void addFeed(FeedRequest feedRequest, OnFetchData onFetchData) {
        try {

            // A service proxy is created on each call from the shared Retrofit instance; nothing
            // is cached in this class.
            RetrofitWebServices eventInterface = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            // When the interface is null, no request is made and the callback never fires.
            if (eventInterface != null) {
                Call<Response> call = eventInterface.addFeed(feedRequest);
                OnFetchData responseCallback = new OnFetchData() {
                    @Override
                    public void receivedData(com.normevo.commodorec.dao.Response response) {
                        // Only a valid response is converted to Boolean; an invalid one reaches
                        // the caller with its raw payload, so callers must check isValid before
                        // casting getResponse().
                        if (response.isValid()) {
                            response.setResponse((Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                        }
                        // Reached for valid and invalid responses alike.
                        onFetchData.receivedData(response);
                    }
                };
                // enqueue returns at once; the result arrives later through RetrofitCallback, so
                // the method's own return carries nothing.
                call.enqueue(new RetrofitCallback(responseCallback));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Same flow as addFeed against the feed-preferences endpoint, with a valid reply converted to
     * Boolean.
     */
    @Override
    public void addFeedPreferences(MemberFeedPreferenceRequest memberFeedPreferenceRequest, OnFetchData onFetchData) {
        try {
            RetrofitWebServices eventInterface = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (eventInterface != null) {
                Call<Response> call = eventInterface.addFeedPreferences(memberFeedPreferenceRequest);
                OnFetchData responseCallback = new OnFetchData() {
                    @Override
                    public void receivedData(com.normevo.commodorec.dao.Response response) {
                        if (response.isValid()) {
                            response.setResponse((Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                        }
                        onFetchData.receivedData(response);
                    }
                };
                call.enqueue(new RetrofitCallback(responseCallback));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Same flow as addFeed, sending only the id; a valid reply becomes a Boolean.
     */
    @Override
    public void deleteFeed(int feedId, OnFetchData onFetchData) {
        try {

            RetrofitWebServices eventInterface = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (eventInterface != null) {
                Call<Response> call = eventInterface.deleteFeed(feedId);
                OnFetchData responseCallback = new OnFetchData() {
                    @Override
                    public void receivedData(com.normevo.commodorec.dao.Response response) {
                        // As in addFeed, an invalid response is passed to the caller unconverted.
                        if (response.isValid()) {
                            response.setResponse((Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                        }
                        onFetchData.receivedData(response);
                    }
                };
                call.enqueue(new RetrofitCallback(responseCallback));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Unlike the other methods, the conversion runs with no isValid check, so invalid responses
     * are also passed to NorthstarJSON and cast.
     */
    @Override
    public void getAnnouncements(int announcementType, OnFetchData onFetchData) {
        try {
            RetrofitWebServices eventInterface = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (eventInterface != null) {
                Call<Response> call = eventInterface.getFeedAnnouncements(announcementType);
                call.enqueue(new RetrofitCallback(response -> {
                    // The result is cast to ArrayList<Feed> although Feed.class is passed; the
                    // generic cast is unchecked at runtime beyond ArrayList itself, so the element
                    // type is only checked when a caller reads an element as a Feed.
                    response.setResponse((ArrayList<Feed>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Feed.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * updatedFrom is sent to the service unchanged next to the feed id; a valid reply is converted
     * to a single Feed.
     */
    @Override
    public void getFeed(int feedId, int updatedFrom, OnFetchData onFetchData) {
        try {
            RetrofitWebServices eventInterface = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (eventInterface != null) {
                Call<Response> call = eventInterface.getFeed(feedId, updatedFrom);
                OnFetchData responseCallback = new OnFetchData() {
                    @Override
                    public void receivedData(com.normevo.commodorec.dao.Response response) {
                        // An invalid response is passed to the caller unconverted.
                        if (response.isValid()) {
                            response.setResponse((Feed) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Feed.class));
                        }
                        onFetchData.receivedData(response);
                    }
                };
                call.enqueue(new RetrofitCallback(responseCallback));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sends the criteria object to the feed-view endpoint; a valid reply becomes a FeedData
     * holding both the feed list and the banner events.
     */
    @Override
    public void getFeeds(FeedRequestCriteria criteria, OnFetchData onFetchData) {
        try {

            RetrofitWebServices eventInterface = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (eventInterface != null) {
                Call<Response> call = eventInterface.getFeedView(criteria);
                OnFetchData responseCallback = new OnFetchData() {
                    @Override
                    public void receivedData(com.normevo.commodorec.dao.Response response) {
                        if (response.isValid()) {
                            response.setResponse((FeedData) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), FeedData.class));
                        }
                        onFetchData.receivedData(response);
                    }
                };
                call.enqueue(new RetrofitCallback(responseCallback));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getPostTypes(OnFetchData onFetchData) {
        try {

            RetrofitWebServices eventInterface = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (eventInterface != null) {
                Call<Response> call = eventInterface.getPostTypes();
                OnFetchData responseCallback = new OnFetchData() {
                    @Override
                    public void receivedData(com.normevo.commodorec.dao.Response response) {
                        // An invalid response is passed to the caller unconverted.
                        if (response.isValid()) {
                            // Same unchecked list cast as in getAnnouncements, here to
                            // ArrayList<PostType>.
                            response.setResponse((ArrayList<PostType>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), PostType.class));
                        }
                        onFetchData.receivedData(response);
                    }
                };
                call.enqueue(new RetrofitCallback(responseCallback));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
