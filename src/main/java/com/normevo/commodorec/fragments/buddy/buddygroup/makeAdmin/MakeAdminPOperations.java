/*
 * Requests the fragment sends through its presenter: promote a member to admin, move the group
 * creator role to another member, or leave a group.
 */
package com.normevo.commodorec.fragments.buddy.buddygroup.makeAdmin;

import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;
import com.normevo.commodorec.model.chat.GroupResponse;

public interface MakeAdminPOperations extends BasePresenterOperations {
    void addAdmin(GroupResponse groupInfo, int id);
    void updateGroupCreator(GroupResponse groupInfo, int recipientId);
    void leaveGroup(int groupId);
}
