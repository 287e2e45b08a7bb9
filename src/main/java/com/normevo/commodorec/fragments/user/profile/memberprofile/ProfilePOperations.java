/*
 * Contract the profile screen uses to drive its presenter: lookup-list fetches, member loading by
 * numeric id, encrypted id or cached details, saving, adding employers and occupations, and
 * tee-time resources. ProfilePImpl implements it and reports results back through
 * ProfileVOperations.
 */
package com.normevo.commodorec.fragments.user.profile.memberprofile;

import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberDetails;
import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;
import com.normevo.commodorec.model.Employer;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.Occupation;

public interface ProfilePOperations extends BasePresenterOperations {

    void getGenders();

    void getEmployers(int defaultEmployerId);

    void getMaritalStatus();

    void getOccupations();

    void getPrefixes();

    void getSuffixes();

    void getMemberInfo(int memberId);
    void getMemberInfo(String encryptedMemberId);
    /**
     * In ProfilePImpl, this shows the cached member if one is held, and otherwise refetches by the
     * encrypted id from details.
     */
    void getMemberInfo(MemberDetails details,MemberProfileProperties profileProperties);
    void updateMemberProfile(Member member);

    void getEditProfile(MemberDetails originalMember, MemberProfileProperties properties);

    void addNewEmployer(Employer memberPart);

    void addNewOccupation(Occupation occupation);

    void getSupportedResources(int defaultEmployerId);

    void getTeeTimeResources();
}
