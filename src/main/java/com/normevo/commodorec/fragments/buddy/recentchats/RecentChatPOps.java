/*
 * Presenter operations for the recent-chats screen: fetching, managing and searching recent chats,
 * per-chat actions such as cancel and group renaming, picker handling and releasing the event bus.
 */
package com.normevo.commodorec.fragments.buddy.recentchats;

import com.normevo.commodorec.fragments.abstracts.BasePresenterChatOperations;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.RecentMessage;

public interface RecentChatPOps  extends BasePresenterChatOperations {
	void cancel(RecentMessage recentMessage);

	void changeGroupName(GroupResponse group, String oldName, String newName);

	void getRecentChats();

	void managePicker(RecentMessage recentMessage);

	void manageRecentChats();

	void search(String text);

	void unRegisterEventBus();
}
