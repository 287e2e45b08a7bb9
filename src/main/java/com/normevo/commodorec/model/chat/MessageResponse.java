package com.normevo.commodorec.model.chat;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One chat message, as received over the chat socket and as stored in the MessageResponse table
 * (primary key messageId). selected and typing are screen state only.
 */
@Entity
public class MessageResponse {

    /**
     * The server's message id is the primary key; it is not generated locally, since autoGenerate
     * is not set.
     */
    @PrimaryKey
    private int messageId;
    private int senderId;
    private int recipientId;
    /**
     * Stored in the isGroupMsg column as 1 or 0.
     */
    private boolean isGroupMsg;
    private String message;
    /**
     * Stored as JSON text through Converters.
     */
    private MessageShared sharedMsg;
    private int messageType;
    private int status;
    /**
     * Stored as epoch milliseconds through DateConverter, like readDate.
     */
    private Date sentDate;
    private Date readDate;
    private String groupMsgSenderName;
    private int friendId;
    private int clientId;
    private int loginMemberId;
    private int id;
    /**
     * Selection state in the chat list; not a column.
     */
    @Ignore
    private boolean selected;
    /**
     * Typing text shown in the recent chats list; not a column. Starts empty, since the list reads
     * it without a null check.
     */
    @Ignore
    private String typing = "";

    public MessageResponse() {
    }

    /**
     * A new message for a group chat (true) or a buddy chat (false).
     */
    @Ignore
    public MessageResponse(boolean isGroupMsg) {
        // Only the group flag is set. Every other field keeps its Java default (0, false, null),
        // and typing stays empty.
        this.isGroupMsg = isGroupMsg;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public int getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(int recipientId) {
        this.recipientId = recipientId;
    }

    public boolean isGroupMsg() {
        return isGroupMsg;
    }

    public void setGroupMsg(boolean groupMsg) {
        this.isGroupMsg = groupMsg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MessageShared getSharedMsg() {
        return sharedMsg;
    }

    public void setSharedMsg(MessageShared sharedMsg) {
        this.sharedMsg = sharedMsg;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getSentDate() {
        return sentDate;
    }

    public void setSentDate(Date sentDate) {
        this.sentDate = sentDate;
    }

    public Date getReadDate() {
        return readDate;
    }

    public void setReadDate(Date readDate) {
        this.readDate = readDate;
    }

    public String getGroupMsgSenderName() {
        return groupMsgSenderName;
    }

    public void setGroupMsgSenderName(String groupMsgSenderName) {
        this.groupMsgSenderName = groupMsgSenderName;
    }

    public int getFriendId() {
        return friendId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getLoginMemberId() {
        return loginMemberId;
    }

    public void setLoginMemberId(int loginMemberId) {
        this.loginMemberId = loginMemberId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTyping() {
        return typing;
    }

    public void setTyping(String typing) {
        // Passing null here undoes the empty start value that the recent chats list relies on.
        this.typing = typing;
    }
}
