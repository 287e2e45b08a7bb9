/*
 * View operations a recent-chats presenter drives: setting up views, showing or hiding the chat
 * list, the search bar and the friend or group pickers, and displaying an unread count and a
 * typing indicator from a socket response.
 */
package com.normevo.commodorec.fragments.buddy.recentchats;

import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.chat.RecentMessage;
import com.normevo.commodorec.model.chat.SocketResponse;

import java.util.ArrayList;

public interface RecentChatVOps extends BaseViewOperations {

	void hideAllPickers();

	void hideFriendPicker();

	void hideGroupPicker();

	void hideRecentChats();

	void hideSearchBar();

	void initViews();

	void showFriendPicker(RecentMessage start);

	void showGroupPicker(RecentMessage start);

	void showRecentChats(ArrayList<RecentMessage> recentMessages);

	void showRecentCountImage(int unreadCount);

	void showSearchBar();

	void showTyping(SocketResponse socketResponse);
}
