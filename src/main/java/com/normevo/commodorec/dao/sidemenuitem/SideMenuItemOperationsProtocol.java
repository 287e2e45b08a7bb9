/*
 * Declares the side-menu, home-page and glance data operations. Every method returns void and
 * delivers its result through the supplied OnFetchData callback, and
 * SideMenuItemOperationsNorthsStarJson implements them with Retrofit requests.
 */
package com.normevo.commodorec.dao.sidemenuitem;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.newdesign.front.glances.MemberGlanceCriteria;

public interface SideMenuItemOperationsProtocol {
    void loadSideMenuItems(int accountId, OnFetchData callback);

    void loadGuestMenuItems(OnFetchData callback);

    void loadSideMenuItems(OnFetchData callback);

    void loadMenuWithCategories(int accountId, OnFetchData callback);

    void getHomeInfo(int accountId, OnFetchData callback);

    void getHomePageData(int accountId, OnFetchData callback);

    void getNSConnectEventDescription(int accountId, OnFetchData callback);

    void getSideMenuItem(int accountId, OnFetchData callback);

    void loadMemberGlanceView(int accountId, OnFetchData callback);

    void saveGlances(MemberGlanceCriteria saveGlancesParam, OnFetchData callback);

    void loadMenuItemTabs(int tid, OnFetchData callback);

    void loadMenuItemTabs(OnFetchData callback);
}
