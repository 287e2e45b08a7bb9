package com.normevo.commodorec.fragments.buddy.buddygroup;

import com.normevo.commodorec.dao.buddy.BuddyGroup;
import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;

/**
 * Presenter of the information of a buddy group: its participant count, creation and
 * participants.
 */
public interface BuddyGroupInfoPOperations extends BasePresenterOperations {

    /**
     * The count, creation date and participants shown come from this group.
     */
    void getGroupInfo(BuddyGroup groupInfo);

    void getParticipants(int groupId, BuddyGroup buddyGroup);
}
