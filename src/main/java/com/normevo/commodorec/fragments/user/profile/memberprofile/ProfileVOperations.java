/*
 * Callbacks the profile presenter uses to update the screen: filling each lookup list into the
 * form, showing or hiding member data, and toggling whether editing is allowed. It also reports
 * newly added employers and occupations. ProfilePImpl calls most of these from its network
 * callbacks, and disableEditProfile and enableEditProfile bracket its employer fetch.
 */
package com.normevo.commodorec.fragments.user.profile.memberprofile;

import com.normevo.commodorec.coredata.MemberDetails;
import com.normevo.commodorec.dao.lookup.MaritalStatus;
import com.normevo.commodorec.dao.teetime.TeeTimeResources;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.Employer;
import com.normevo.commodorec.model.MemberPart;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.Occupation;

import java.util.ArrayList;

public interface ProfileVOperations extends BaseViewOperations {

    void loadGenders(ArrayList<MemberPart> genders);

    void loadEmployers(ArrayList<Employer> employersList);

    void enableEditProfile();

    void loadMaritalStatus(ArrayList<MaritalStatus> maritalStatusesList);

    void loadOccupations(ArrayList<Occupation> occupationsList);

    void loadPrefixes(ArrayList<MemberPart> prefixesList);

    void loadSuffixes(ArrayList<MemberPart> suffixesList);

    void showMember(MemberDetails memberDetails, MemberProfileProperties profileProperties);

    void updateMember(MemberDetails memberDetails);

    void showEditProfile(MemberDetails memberDetails, MemberProfileProperties profileProperties);

    /**
     * Receives the whole cached employer list with the new employer at index 0, not just the new
     * entry.
     */
    void showNewEmployerAdded(ArrayList<Employer> peopleElement);

    void showNewOccupationAdded(ArrayList<Occupation> occupation);

    void hideAllViews();

    void loadMaritalStatusPicker(int position);

    void loadResourcePicker(int position);

    void onResourcesLoaded(TeeTimeResources teeTimeResources);

    void disableEditProfile();

    void showViews();

    /**
     * Called by the presenter when a REFRESH socket event arrives; the presenter fetches nothing
     * itself at that point.
     */
    void loadMemberInfo();
}
