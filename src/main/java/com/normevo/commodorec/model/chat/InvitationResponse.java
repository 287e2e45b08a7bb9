package com.normevo.commodorec.model.chat;

import com.normevo.commodorec.model.image.ImageInfoNS;

/**
 * A pending invitation: to become buddies when groupId is 0, or to join the group groupId.
 */
public class InvitationResponse {

    private int invitationId;
    /**
     * 0 marks a buddy invitation; any other value is the id of the group the member is invited to
     * join.
     */
    private int groupId;
    private String groupName;
    private String senderName;
    private ImageInfoNS senderPicture;

    public int getInvitationId() {
        return invitationId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getSenderName() {
        return senderName;
    }

    public ImageInfoNS getSenderPicture() {
        return senderPicture;
    }
}
