package com.normevo.commodorec.model.chat;

import java.util.Date;

/**
 * A chat group as listed for the member, with the member's own recipient status in it.
 */
public class GroupResponse implements SocketResponseObj {

    private int groupId;
    private String groupName;
    /**
     * File name of the group picture in the chat file store, not a full URL.
     */
    private String groupPicture;
    /**
     * createdBy is a member id.
     */
    private int createdBy;
    private Date createdDate;
    /**
     * status belongs to the group itself, and recipientStatus to the member's own place in it.
     */
    private int status;
    private int recipientStatus;
    private boolean adminGroup;
    /**
     * notify, selected and the name and picture can change on the client; the ids, creator, date
     * and statuses have no setters.
     */
    private boolean notify;
    /**
     * selected is screen state for picking groups.
     */
    private boolean selected;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPicture() {
        return groupPicture;
    }

    public void setGroupPicture(String groupPicture) {
        this.groupPicture = groupPicture;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public int getStatus() {
        return status;
    }

    public int getRecipientStatus() {
        return recipientStatus;
    }

    public boolean isAdminGroup() {
        return adminGroup;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
