/*
 * Contract for the buddies screen that the presenter drives: it receives lists, counts and tab
 * markings, and opens or closes pickers, and it hands nothing back to the presenter.
 */
package com.normevo.commodorec.fragments.buddy.buddies;

import com.normevo.commodorec.dao.ChatConstants;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.InvitationResponse;

import java.util.ArrayList;

public interface  BuddiesVOps extends BaseViewOperations{
	public void initViews();

	public void showInvitations(ArrayList<InvitationResponse> invitationResponses);

	public void showUnMarked(ChatConstants.BUDDY_OPTION option);

	/**
	 * Receives the size of the invitation list after tab filtering; used on tabs that do not list
	 * invitations.
	 */
	public void showInvitationsCount(int size);

	public void showMarked(ChatConstants.BUDDY_OPTION option);

	public void showBuddies(ArrayList<BuddyResponse> buddies);

	public void showInvitationsCountForBuddies();

	public void showBlockedPanel();

	public void hideBlocked();

	/**
	 * Receives only buddies the member has blocked, whether the full list or a search result.
	 */
	public void showBlocked(ArrayList<BuddyResponse> blockedBuddies);

	public void showFriendPicker(BuddyResponse buddy);

	public void hideFriendPicker();

	/**
	 * The position is the index of the matching group in the presenter's cached group list.
	 */
	public void deleteGroup(int position);

	public void hideGroupPicker();

	public void showGroupPicker(GroupResponse groupResponse);

	public void hideInvitations();

	public void showGroups(ArrayList<GroupResponse> groups);

	void hideAllPickers();

	void showSearchBar();

	void hideSearchBar();
}
