/*
 * Screen operations that ChatProfilePOpsImpl calls to show or hide contact info, tags, common
 * groups, participants and admin controls. Group and buddy screens each use a part of them.
 */
package com.normevo.commodorec.fragments.buddy.profile;

import com.normevo.commodorec.coredata.MemberDetails;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.chat.BuddyTags;
import com.normevo.commodorec.model.chat.GroupRecipient;
import com.normevo.commodorec.model.chat.GroupResponse;

import java.util.ArrayList;

public interface ChatProfileVOps extends BaseViewOperations {

    void hideContactInfo();
    /**
     * Index into the list last passed to showGroupParticipants, pointing at the participant whose
     * removal was confirmed.
     */
    void updateMembers(int index);
    void showFriendInfo(MemberDetails memberDetails, MemberProfileProperties memberRoasterProperties);

    void hideAdminGroupCheck();

    void showAdminGroupCheck();

    void hideDeleteGroup();

    /**
     * Id of the member whose admin rights were removed, taken from the latest removeAdmin call.
     */
    void removedAdmin(Integer member);

    void showAdminStatus(boolean adminGroup);

    void hideBottomView();

    void showDeleteGroup();

    void showAdminControl();

    void showTagsInfo(ArrayList<BuddyTags> buddyTags);

    void showFriendGroups(ArrayList<GroupResponse> commonGroups);

    void setBuddyEvents();

    void showEditPicture();

    void showGroupCreatedBy(String createdBy);

    void setGroupEvents();

    void showGroupParticipants(ArrayList<GroupRecipient> groupRecipients);

    void updateChange();

    void showGroupsInfo(GroupResponse response);

    void hideTags();

    void hideGroupMembers();

    void hideGroupsInfo();
}
