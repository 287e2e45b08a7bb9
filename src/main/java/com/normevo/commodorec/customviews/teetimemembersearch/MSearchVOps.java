/*
 * View contract for tee time member search. It shows and hides the search bar, sets its hint and
 * theme, and holds lists of searched buddies, searched members and external guests along with a
 * MemberSearchHolder. It marks search results as selected or invited against the reservation's
 * PlayerTeeTime list. Its getters let a presenter read that state back, including the current
 * players, invitation ids and the member being edited.
 */
package com.normevo.commodorec.customviews.teetimemembersearch;

import com.normevo.commodorec.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.teetime.MemberSearchHolder;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface MSearchVOps extends BaseViewOperations {
    void showSearchBar();
    void hideSearchBar();
    void showSearchBar(int actionItemId);
    void setGuestSearched(ArrayList<MemberBuddy> teeTimes);
    void setTheme(TeeSheetNewTheme themes);
    void setSearchBarHintText(String title);

    MemberSearchHolder getMemberSearchHolder();
    void setMemberSearchHolder(MemberSearchHolder memberSearchHolder);

    ArrayList<MemberBuddy> getSearchedBuddies();
    ArrayList<MemberBuddy> getSearchedMembers();
    ArrayList<MemberBuddy> getExternalGuests();

    void setSearchedMembers(ArrayList<MemberBuddy> members);
    void setExternalGuests(ArrayList<MemberBuddy> guests);

    void clearSearchText();
    void memberLoaded();
    void refreshPlayers(int selection);

    void markSelected(ArrayList<MemberBuddy> searchedBuddies, ArrayList<PlayerTeeTime> playerTeeTimeList);
    void markInvited(ArrayList<MemberBuddy> searchedBuddies, ArrayList<Integer> playerId, ArrayList<PlayerTeeTime> playerTeeTimeList);

    void showSelectedMenu(int menuSet);
    void showGuestSearchMenu();

    void showBackToListing(boolean backToListing);

    MemberBuddy getEditableMember();
    void addGuestMember();

    ArrayList<PlayerTeeTime> getPlayerTeeTimes();
    ArrayList<Integer> getInvitations();
}
