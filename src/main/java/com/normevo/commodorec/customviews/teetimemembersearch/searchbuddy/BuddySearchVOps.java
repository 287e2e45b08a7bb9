/*
 * View contract the buddy search presenter drives. It receives buddies, members and guests as
 * MemberBuddy lists, local filter matches as Member lists, and member type names. It is also told
 * to clear its lists or to refresh one index after a guest is deleted.
 */
package com.normevo.commodorec.customviews.teetimemembersearch.searchbuddy;

import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface BuddySearchVOps extends BaseViewOperations {
    void showBuddies(ArrayList<Member> members);

    @Deprecated
    void showMembers(ArrayList<Member> searchedMembers);
    void refreshList();
    void refreshList(int index);
    void clearMembers();
    void showMemberTypes(String[]  memberType);
    void showBuddiesSearched(ArrayList<MemberBuddy> searchedBuddies);
    void showMembersSearched(ArrayList<MemberBuddy> searchedMembers);
    void showGuestSearched(ArrayList<MemberBuddy> searchedMembers);
    void clearMemberSearched();
}
