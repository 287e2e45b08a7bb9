/*
 * Fetches side-menu, home-page, event-description and glance data with asynchronous Retrofit
 * calls, and saves glance choices the same way. Most methods create a RetrofitWebServices proxy
 * from the shared Retrofit instance and enqueue one request. When that request completes, a lambda
 * replaces the raw payload of a valid response with an object converted by NorthstarJSON and hands
 * that same response object to the caller's OnFetchData. Methods return at once, and results
 * arrive only through the callback. Some methods notify the callback only for a valid response,
 * while others notify it for every response.
 */
package com.normevo.commodorec.dao.sidemenuitem;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.model.HomeInfo;
import com.normevo.commodorec.model.HomeWrapper;
import com.normevo.commodorec.model.newdesign.home.GlanceResponse;
import com.normevo.commodorec.model.newdesign.menu.Category;
import com.normevo.commodorec.newdesign.front.glances.MemberGlanceCriteria;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class SideMenuItemOperationsNorthsStarJson implements SideMenuItemOperationsProtocol {

    public SideMenuItemOperationsNorthsStarJson(Client clnt) {
    }


    @Override
    public void getHomeInfo(int accountId, final OnFetchData callback) {
        try {
            // A new service proxy is built on every call. Any exception thrown while building it
            // or enqueueing the request is caught below and only logged, and in that case the
            // callback is never invoked.
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // enqueue returns immediately, and the lambda runs later when the request
                // completes. An exception thrown inside the lambda is therefore not caught by this
                // try block.
                service.getHomeInfo(accountId)
                        .enqueue(new RetrofitCallback(response -> {
                            // An invalid response is dropped without calling the callback, so the
                            // caller receives no notification at all.
                            if (response.isValid()) {
                                // The payload is replaced in place, so the callback reads
                                // getResponse() as a HomeInfo rather than the raw form.
                                response.setResponse((HomeInfo) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), HomeInfo.class));
                                callback.receivedData(response);
                            }
                        }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getHomePageData(int accountId, final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getHomeData(accountId)
                        .enqueue(new RetrofitCallback(response -> {
                            if (response.isValid()) {
                                // The same in-place swap as getHomeInfo is done here, but the
                                // target type is HomeWrapper.
                                response.setResponse((HomeWrapper) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), HomeWrapper.class));
                                callback.receivedData(response);
                            }
                        }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    @Override
    public void getNSConnectEventDescription(int accountId, final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getNSConnectEventDescription(accountId)
                        .enqueue(new RetrofitCallback(response -> {
                            // Only a valid payload is converted to a String.
                            if (response.isValid()) {
                                response.setResponse((String) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), String.class));
                            }
                            // Unlike getHomeInfo, this callback runs for invalid responses too. In
                            // that case getResponse() still holds the unconverted payload, so
                            // receivers must check isValid() before casting.
                            callback.receivedData(response);
                        }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getSideMenuItem(int accountId, final OnFetchData callback) {
        try {

            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getSideMenuItem(accountId)
                        .enqueue(new RetrofitCallback(response -> {
                            if (response.isValid()) {
                                // The payload is converted to a single SideMenuItem rather than a
                                // list.
                                response.setResponse((SideMenuItem) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), SideMenuItem.class));
                                callback.receivedData(response);
                            }
                        }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void loadGuestMenuItems(final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // This request takes no account id, and the callback fires only for a valid
                // response.
                service.getGuestMenuItems()
                        .enqueue(new RetrofitCallback(response -> {
                            if (response.isValid()) {
                                response.setResponse((ArrayList) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), SideMenuItem.class));
                                callback.receivedData(response);
                            }
                        }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void loadMemberGlanceView(int accountId, final OnFetchData callback) {
        try {

            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getMemberGlances(accountId)
                        .enqueue(new RetrofitCallback(response -> {
                            if (response.isValid()) {
                                // Only a valid payload is converted to a GlanceResponse.
                                response.setResponse((GlanceResponse) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), GlanceResponse.class));
                            }
                            // The callback runs whether or not the response was valid, so
                            // receivers must check isValid() before casting the payload.
                            callback.receivedData(response);
                        }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void loadMenuItemTabs(int accountId, OnFetchData callback) {

    }

    @Override
    public void loadMenuItemTabs(OnFetchData callback) {

    }

    @Override
    public void loadMenuWithCategories(int accountId, final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getMenuWithCategories(accountId)
                        .enqueue(new RetrofitCallback(response -> {
                            if (response.isValid()) {
                                // The payload is converted with Category as the element class and
                                // cast to a raw ArrayList, so receivers must cast each element
                                // themselves.
                                response.setResponse((ArrayList) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Category.class));
                            }
                            // The callback is invoked for invalid responses as well, with the
                            // payload left unconverted.
                            callback.receivedData(response);
                        }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void loadSideMenuItems(int accountId, final OnFetchData callback) {
        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                service.getMenuItems(accountId)
                        .enqueue(new RetrofitCallback(response -> {
                            if (response.isValid()) {
                                // The result is stored as a raw ArrayList; a receiver casting it
                                // must first check isValid().
                                response.setResponse((ArrayList) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), SideMenuItem.class));
                            }
                            // The callback runs for every completed response, unlike the
                            // no-argument overload below.
                            callback.receivedData(response);
                        }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void loadSideMenuItems(final OnFetchData callback) {

        try {
            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // This overload sends no account id, and it calls back only when the response is
                // valid.
                service.getMenuItems()
                        .enqueue(new RetrofitCallback(response -> {
                            if (response.isValid()) {
                                response.setResponse((ArrayList) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), SideMenuItem.class));
                                callback.receivedData(response);
                            }
                        }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }


    }

    @Override
    public void saveGlances(MemberGlanceCriteria memberGlanceCriteria, final OnFetchData callback) {
        try {

            RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if (service != null) {
                // The criteria object is sent as the request input, and the reply is converted to
                // a Boolean.
                service.addMemberGlances(memberGlanceCriteria)
                        .enqueue(new RetrofitCallback(response -> {
                            if (response.isValid()) {
                                response.setResponse((Boolean) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Boolean.class));
                                // The callback fires only for a valid response, whose payload is
                                // then a Boolean.
                                callback.receivedData(response);
                            }
                        }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
