/*
 * Declares the operations a member-search screen calls on its presenter. These cover loading
 * reservation buddies and dining or tee-time members, filtering loaded buddies by name, listing
 * buddy tag names, choosing tabs and bulk selection.
 */
package com.normevo.commodorec.fragments.search;

import com.normevo.commodorec.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.commodorec.fragments.MemberSearchFragment;
import com.normevo.commodorec.model.chat.BuddyTags;

import java.util.ArrayList;

public interface BuddiesSearchPOps {
    void getBuddies(int resId, int buddiesRequestType, int selectedMemberTypeFilter);
    void getMemberTypes(ArrayList<BuddyTags> tags);
    void manageTabs(MemberSearchFragment.MemberSearchType memberSearchType, MemberSearchFragment.SearchType searchType);
    void getDiningMembers(DiningReservationMemberSearch diningReservationMemberSearch,final String criteria);
    void selectAll(boolean selection,ArrayList<Integer> memberIds);
    void getLocalBuddySearch(String criteria);
    /**
     * Pages through search results, with count used as the page number.
     */
    void manageMemberSearch(MemberSearchFragment.SearchType searchType, Object args, final String criteria, final int count);
}
