/*
 * Declares what the home screen presenter offers its view: calling the club, loading glances,
 * navigating from a glance and teardown.
 */
package com.normevo.commodorec.newdesign.front.home;

import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;
import com.normevo.commodorec.model.newdesign.home.Glance;

public interface NewHomePOps extends BasePresenterOperations {

    void callTheClub(Glance glance);

    void manageGlances(int memberId);

    void manageNavigation(Glance glance);

    void onDestroy();
}
