package com.normevo.commodorec.fragments.buddy.abstractchat;

import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.RecentMessage;

import java.util.ArrayList;

/**
 * What every chat presenter can do with a buddy or a group chat over the chat socket, and the
 * local copies of the buddy, group and recent chat lists it keeps.
 */
public interface AbstractBuddiesPOps {

    /**
     * Each call below asks over the chat socket; the replies come back as socket events.
     */
    void getBuddies();

    void getGroups();

    void getInvitations();

    /**
     * Each of these takes the recent chat row the member chose the action on.
     */
    void getContactInfo(RecentMessage recentMessage);

    void block(RecentMessage recentMessage);

    void unBlock(RecentMessage recentMessage);

    void unFriend(RecentMessage recentMessage);

    void mute(RecentMessage recentMessage);

    void deleteChat(RecentMessage recentMessage);

    void deleteGroup(RecentMessage recentMessage);

    void leaveGroup(RecentMessage recentMessage);

    /**
     * Replaces the presenter's local copy of the list with the given one.
     */
    void saveBuddies(ArrayList<BuddyResponse> buddies);

    void saveGroups(ArrayList<GroupResponse> groups);

    void saveRecentChats(ArrayList<RecentMessage> recentMessages);

    /**
     * Takes the presenter off the event bus; call it when its screen goes away.
     */
    void unRegisterBus();
}
