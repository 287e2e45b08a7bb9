/*
 * Turns a BuddyGroup into display text and a participant list, pushing each result through the
 * view interface given at construction; a null group leaves the view untouched.
 */
package com.normevo.commodorec.fragments.buddy.buddygroup.groupinfo;

import android.content.Context;

import com.normevo.commodorec.dao.buddy.BuddyGroup;
import com.normevo.commodorec.fragments.buddy.buddygroup.BuddyGroupInfoPOperations;
import com.normevo.commodorec.fragments.buddy.buddygroup.BuddyGroupInfoVOperations;

public class BuddyGroupInfoPImpl implements BuddyGroupInfoPOperations {

    Context context;
    private final BuddyGroupInfoVOperations viewOperations;

    public BuddyGroupInfoPImpl(Context context, BuddyGroupInfoVOperations viewOperations) {
        this.context = context;
        this.viewOperations = viewOperations;
    }

    @Override
    public void getGroupInfo(BuddyGroup groupInfo) {

        if (groupInfo != null) {
            // A null list and an empty list both give the same text; otherwise the size is put in
            // front, so three members show "3 Participants".
            if (groupInfo.getParticipants() != null && !groupInfo.getParticipants().isEmpty()) {
                viewOperations.showGroupCount(groupInfo.getParticipants().size() + " Participants");
            } else {
                viewOperations.showGroupCount(" No Participant");
            }
            viewOperations.showExitLabel(true);
            String createOnDate = "Created on "+groupInfo.getCreatedDate();
            // The creator line and the creation date are joined with an HTML line-break tag into
            // one string.
            viewOperations.showGroupInfo("Group Created By You<br/>" + createOnDate);
        }
    }

    @Override
    public void getParticipants(int groupId, BuddyGroup buddyGroup) {
        if (buddyGroup != null && buddyGroup.getParticipants() != null) {
            viewOperations.showParticipants(buddyGroup.getParticipants());
        }
    }

}
