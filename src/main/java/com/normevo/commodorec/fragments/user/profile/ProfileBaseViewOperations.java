/*
 * Callbacks the profile presenter uses to drive its screen: mark each of the six tabs selected or
 * unselected, show or hide each section, show or hide the tab description, and load fetched member
 * properties. In ProfilePresenterImpl, a successful load calls showMainView, then
 * loadMemberProperties, then the show/hide and select calls. A failed load calls hideAllViews.
 */
package com.normevo.commodorec.fragments.user.profile;

import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.MemberProfileProperties;

public interface ProfileBaseViewOperations extends BaseViewOperations {

    public void selectProfile();

    public void unSelectProfile();

    public void selectDependants();

    public void unSelectDependants();

    public void selectAddresses();

    public void unSelectAddresses();

    public void selectCommittee();

    public void unSelectCommittee();

    public void selectEduction();

    public void unSelectEducation();

    public void selectAssociates();

    public void unSelectAssociates();

    public void showTabDescription();

    /**
     * For this and the other showX(boolean) methods, ProfilePresenterImpl passes true exactly when
     * at least three of dependants, addresses, committee and education are enabled.
     */
    public void showAddresses(boolean isSelected);

    public void showProfile(boolean isSelected);

    public void showDependants(boolean isSelected);

    public void showEducation(boolean isSelected);

    public void showCommittees(boolean isSelected);

    public void showAssociates(boolean isSelected);

    /**
     * Receives the same tab codes as handleTabClick: 1 profile, 2 dependants, 3 addresses, 4
     * committee, 5 education, 6 associates.
     */
    public void showTabClick(int type);

    public void hideAddresses();

    public void hideProfile();

    public void hideDependants();

    public void hideEducation();

    public void hideCommittees();

    public void hideAssociates();

    public void hideTabDescription();

    public void hideAllViews();

    public void manageDependants();
    public void manageProfile();
    public void manageAddresses();
    public void manageEducation();
    public void manageCommittee();
    public void manageAssociates();

    public void loadMemberProperties(MemberProfileProperties memberProfileProperties);

    public void showMainView();
}
