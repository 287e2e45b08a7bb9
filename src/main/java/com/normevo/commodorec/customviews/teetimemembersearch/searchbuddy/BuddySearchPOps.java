/*
 * Presenter contract for the buddy search screen. It covers loading buddies for a tee time and
 * module, running a member search from a query object, and deleting a guest. It also turns
 * BuddyTags into type names and filters already loaded buddies by text.
 */
package com.normevo.commodorec.customviews.teetimemembersearch.searchbuddy;

import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;
import com.normevo.commodorec.model.chat.BuddyTags;

import java.util.ArrayList;

public interface BuddySearchPOps extends BasePresenterOperations {
    void getBuddies(int memberId, int teeTimeId, int moduleId);
    void manageMemberSearch(Object object, String query);
    void deleteGuest(MemberBuddy memberBuddy);

    void getMemberTypes(ArrayList<BuddyTags> memberTypes);

    void getLocalBuddySearch(String query);
}
