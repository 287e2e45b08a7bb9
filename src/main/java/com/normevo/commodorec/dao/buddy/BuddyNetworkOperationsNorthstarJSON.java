/*
 * Retrofit implementation of the buddy calls. Each method creates a web-service proxy and enqueues
 * one call. In the RetrofitCallback it decodes response.getResponse() with NorthstarJSON, writes
 * the typed value back into the same Response and passes that Response to onFetchData. An
 * exception while creating or enqueuing a call is logged and swallowed, and the callback is then
 * never reached. getBuddyAndGroups mixes two element types, telling groups from single buddies by
 * inspecting each item's JSON.
 */
package com.normevo.commodorec.dao.buddy;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.calendar.Publishable;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * New Relic's marker annotation. The Gson calls below go through GsonInstrumentation, which takes
 * the Gson instance as an explicit argument.
 */
@Instrumented
public class BuddyNetworkOperationsNorthstarJSON implements BuddyNetworkOperations {

    public BuddyNetworkOperationsNorthstarJSON(Client mClient) {

    }

    @Override
    public void getShareAbleEvents(Socializable request, OnFetchData onFetchData) {

        try {
            // Each request creates a new proxy from the Retrofit instance.
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                Call<Response> localCall = retrofitWebServices.getSocialEvents(request);
                RetrofitCallback retroCallback = new RetrofitCallback(response -> {
                    // Decodes into a list of Publishable. The cast is unchecked and runs inside
                    // the callback, so a failure here is not caught by the outer try.
                    ArrayList<Publishable> strings = (ArrayList<Publishable>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Publishable.class);
                    response.setResponse(strings);
                    onFetchData.receivedData(response);
                });
                localCall.enqueue(retroCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void makeUnShareable(Socializable request, OnFetchData onFetchData) {

        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                Call<Response> localCall = retrofitWebServices.markUnshared(request);
                RetrofitCallback retroCallback = new RetrofitCallback(response -> {
                    // Unlike the other calls, this payload decodes to a single Boolean rather than
                    // a list.
                    Boolean flag = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class);
                    response.setResponse(flag);
                    onFetchData.receivedData(response);
                });
                localCall.enqueue(retroCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getBuddyAndGroups(int memberId, OnFetchData onFetchData) {

        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                Call<Response> localCall = retrofitWebServices.getBuddiesGroups(memberId);
                RetrofitCallback retroCallback = new RetrofitCallback(response -> {
                    // Read once. A null payload skips decoding, and the callback then receives an
                    // empty list, not null.
                    final Object rawResponse = response.getResponse();
                    ArrayList<IBuddyGroup> buddyGroups = new ArrayList<>();
                    if (rawResponse != null) {
                        // A plain Gson with default settings, used to turn each generic item back
                        // into JSON text.
                        Gson gson = new Gson();
                        // Decoding with Object.class leaves the items untyped, so each one is
                        // reserialised and decoded again once its kind is known.
                        ArrayList<Object> lstBuddyGroup = (ArrayList<Object>) NorthstarJSON.getJsonEncodedObjectGson(rawResponse, Object.class);
                        for (Object item : lstBuddyGroup) {
                            try {
                                // The check is a substring search over the whole JSON text,
                                // covering both keys and values. Example:
                                // {"groupId":5,"creatorId":12} becomes a BuddyGroup, while
                                // {"id":7,"name":"Ann"} becomes a MemberBuddy. MemberBuddy must
                                // also be an IBuddyGroup to share this list.
                                String str = GsonInstrumentation.toJson(gson, item);
                                // Groups carry a creatorId; anything else is a single buddy
                                if (str.contains("creatorId"))
                                    buddyGroups.add(GsonInstrumentation.fromJson(gson, str, BuddyGroup.class));
                                else
                                    buddyGroups.add(GsonInstrumentation.fromJson(gson, str, MemberBuddy.class));
                            } catch (Exception e) {
                                // A bad item is logged and skipped, and the remaining items are
                                // still delivered.
                                Utilities.log(e);
                            }
                        }
                    }
                    // Items keep the service's order, minus any that were skipped.
                    response.setResponse(buddyGroups);
                    onFetchData.receivedData(response);
                });
                localCall.enqueue(retroCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void createBuddyGroup(BuddyGroup buddyGroup, OnFetchData onFetchData) {

        try {
            RetrofitWebServices retrofitWebServices = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (retrofitWebServices != null) {
                Call<Response> localCall = retrofitWebServices.createBuddyGroup(buddyGroup);
                RetrofitCallback retroCallback = new RetrofitCallback(response -> {
                    // The reply is decoded as a list of BuddyGroup even though a single group was
                    // sent.
                    ArrayList<BuddyGroup> buddyGroup1 = (ArrayList<BuddyGroup>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), BuddyGroup.class);
                    response.setResponse(buddyGroup1);
                    onFetchData.receivedData(response);
                });
                localCall.enqueue(retroCallback);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
