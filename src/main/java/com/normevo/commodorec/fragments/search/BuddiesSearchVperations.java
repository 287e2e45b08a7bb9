/*
 * View callbacks the buddy search presenter drives: showing buddy, member and member-type lists,
 * switching tabs, refreshing selection and reporting selected member ids for invitation.
 */
package com.normevo.commodorec.fragments.search;

import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface BuddiesSearchVperations extends BaseViewOperations {
    void showBuddies(ArrayList<Member> buddies);
    void showMemberTypes(String[] memberTypes);
    void showExternalGuestTab();
    void hideExternalGuestTab();
    void showExternalTabForTeeTime();
    void showMembers(ArrayList<Member> members);
    void clearMembers();
    void refreshList();
    void showMembersTab();
    void hideMemberTab();
    void showBuddyTab();
    void hideBuddyTab();
    /**
     * Receives the ids just selected by select-all, or an empty list on deselect.
     */
    void updateInvitationList(ArrayList<Integer> memberIds);
}
