package com.normevo.commodorec.model.chat;

import java.util.ArrayList;

/**
 * Profile extras of a buddy: the tags and the groups shared with the member.
 */
public class BuddyInfo {

    /**
     * Both lists are passed on as received; nothing in this class fills or changes them.
     */
    private ArrayList<BuddyTags> buddyTags;
    /**
     * Groups that both the buddy and the member belong to.
     */
    private ArrayList<GroupResponse> commonGroups;

    public ArrayList<BuddyTags> getBuddyTags() {
        return buddyTags;
    }

    public ArrayList<GroupResponse> getCommonGroups() {
        return commonGroups;
    }
}
