/*
 * Callbacks the presenter uses to show a member list, hide it, or drop a deleted member from it.
 */
package com.normevo.commodorec.fragments.user.profile.dependants;

import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface DependantsVOperations extends BaseViewOperations {

    void showDependants(ArrayList<Member> results);


    void hideDependants();


    void removeMember(Member member);


}
