package com.normevo.commodorec.model.chat;

/**
 * One row of the recent chats list: the last message of a buddy or group chat and its unread
 * count.
 */
public class RecentMessage {

    /**
     * Set for a buddy chat; null for a group chat, which sets group instead.
     */
    private BuddyResponse buddy;
    /**
     * This is set for a group chat. Check buddy for null to tell which kind of chat the row is.
     */
    private GroupResponse group;
    private MessageResponse message;
    /**
     * There is no setter; the count comes only from the received data.
     */
    private int unreadMsgCount;

    public BuddyResponse getBuddy() {
        return buddy;
    }

    public void setBuddy(BuddyResponse buddy) {
        this.buddy = buddy;
    }

    public GroupResponse getGroup() {
        return group;
    }

    public void setGroup(GroupResponse group) {
        this.group = group;
    }

    public MessageResponse getMessage() {
        return message;
    }

    public void setMessage(MessageResponse message) {
        this.message = message;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }
}
