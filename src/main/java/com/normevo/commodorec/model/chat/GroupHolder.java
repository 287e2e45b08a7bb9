package com.normevo.commodorec.model.chat;

import java.util.ArrayList;

/**
 * A group together with its participants, handed as JSON to the screens that edit the group.
 */
public class GroupHolder {

    private GroupResponse groupResponse;
    private ArrayList<GroupRecipient> participants;

    /**
     * Both values are kept as passed, not copied, so later changes to the participants list show
     * through the holder.
     */
    public GroupHolder(GroupResponse groupResponse, ArrayList<GroupRecipient> participants) {
        this.groupResponse = groupResponse;
        this.participants = participants;
    }

    public GroupResponse getGroupResponse() {
        return groupResponse;
    }

    public ArrayList<GroupRecipient> getParticipants() {
        return participants;
    }
}
