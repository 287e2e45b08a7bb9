package com.normevo.commodorec.model.chat;

import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.model.image.ImageInfoNS;

/**
 * A participant of a chat group: the participant row id (groupRecipientId), the member behind it
 * (recipientId, name, picture and the member record) and whether the member is a group admin.
 */
public class GroupRecipient {

    /**
     * groupRecipientId names the participant row and recipientId the member; compare recipientId,
     * not groupRecipientId, with member ids.
     */
    private int groupRecipientId;
    private int recipientId;
    private String recipientName;
    private ImageInfoNS recipientPicture;
    /**
     * admin is the only field the client changes here, through setAdmin.
     */
    private boolean admin;
    private Member member;

    public int getGroupRecipientId() {
        return groupRecipientId;
    }

    public int getRecipientId() {
        return recipientId;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public ImageInfoNS getRecipientPicture() {
        return recipientPicture;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public Member getMember() {
        return member;
    }
}
