/*
 * Forwards side menu, home page, guest menu, glance and event description requests to the
 * SideMenuItemOperationsProtocol implementation that Operations.getSideMenuOperations returns at
 * construction. No method does work of its own: each passes its arguments and the OnFetchData
 * callback through, and the result arrives through that callback. Several public names differ from
 * the protocol calls they invoke, such as loadMemberGlances calling loadMemberGlanceView and
 * loadMenuItemsTab calling loadMenuItemTabs.
 */
package com.normevo.commodorec.dao.sidemenuitem;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;
import com.normevo.commodorec.newdesign.front.glances.MemberGlanceCriteria;

public class SideMenuItemManager {
    /**
     * Package-private and not final, unlike context, so code in this package can swap the
     * implementation after construction.
     */
    SideMenuItemOperationsProtocol sideMenuItemOperationsProtocol;
    private final Context context;

    public SideMenuItemManager(Context context) {
        this.context = context;
        sideMenuItemOperationsProtocol = Operations.getSideMenuOperations();

    }

    public void getHomeInfo(int appMemberTypeId, OnFetchData fetchData) {
        sideMenuItemOperationsProtocol.getHomeInfo(appMemberTypeId, fetchData);
    }

    public void getHomePageData(int appMemberTypeId, OnFetchData fetchData) {
        sideMenuItemOperationsProtocol.getHomePageData(appMemberTypeId, fetchData);
    }

    public void getNSConnectEventDescription(int eventId, OnFetchData fetchData) {
        sideMenuItemOperationsProtocol.getNSConnectEventDescription(eventId, fetchData);
    }

    public void getSideMenuItem(int appMenuItemId, OnFetchData fetchData) {
        sideMenuItemOperationsProtocol.getSideMenuItem(appMenuItemId, fetchData);
    }

    public void loadGuestMenuItems(OnFetchData fetchData) {
        sideMenuItemOperationsProtocol.loadGuestMenuItems(fetchData);
    }

    /**
     * The guestType value reaches the protocol's loadMemberGlanceView unchanged.
     */
    public void loadMemberGlances(int guestType, OnFetchData fetchData) {
        sideMenuItemOperationsProtocol.loadMemberGlanceView(guestType, fetchData);
    }

    /**
     * The overloads taking an int forward it to the protocol's matching overload; the forms
     * without one call the protocol's no-argument version.
     */
    public void loadMenuItems(int guestType, OnFetchData fetchData) {
        sideMenuItemOperationsProtocol.loadSideMenuItems(guestType, fetchData);
    }

    public void loadMenuItems(OnFetchData fetchData) {
        sideMenuItemOperationsProtocol.loadSideMenuItems(fetchData);
    }

    public void loadMenuItemsTab(int appId, OnFetchData fetchData) {
        sideMenuItemOperationsProtocol.loadMenuItemTabs(appId, fetchData);
    }

    public void loadMenuItemsTab(OnFetchData fetchData) {
        sideMenuItemOperationsProtocol.loadMenuItemTabs(fetchData);
    }

    public void loadMenuWithCategories(int appMenuItemId, OnFetchData fetchData) {
        sideMenuItemOperationsProtocol.loadMenuWithCategories(appMenuItemId, fetchData);
    }

    /**
     * Passes the glance criteria object through unchanged for the protocol to save; the outcome
     * comes back through fetchData.
     */
    public void saveGlances(MemberGlanceCriteria glance, OnFetchData fetchData) {
        sideMenuItemOperationsProtocol.saveGlances(glance, fetchData);
    }
}
