package com.normevo.commodorec.fragments.buddy.profile;

import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.fragments.buddy.abstractchat.AbstractBuddiesPOps;
import com.normevo.commodorec.model.chat.BuddyTags;
import com.normevo.commodorec.model.chat.GroupResponse;

import java.io.File;

/**
 * Presenter of the profile of a buddy or a group chat: contact details and tags of a buddy;
 * participants, admins, name and picture of a group.
 */
public interface ChatProfilePOps extends AbstractBuddiesPOps {

    /**
     * Shows the profile of the BuddyResponse or GroupResponse given.
     */
    void handleProfile(Object object, boolean isGroup);

    void getMemberInfo(int memberId);

    /**
     * This overload takes no callback, so the caller gets nothing back from this call.
     */
    void getMemberRoasterProperties(int memberId);

    /**
     * Loads the roster visibility properties of a member and hands them to the callback.
     */
    void getMemberRoasterProperties(int memberId, OnReceivedCallBack callBack);

    void changeGroupName(GroupResponse groupResponse, String name, String picture);

    void removeAdmin(GroupResponse groupResponse, int memberId);

    /**
     * Asks for the participants of the group.
     */
    void removeGroupMember(int groupId);

    /**
     * Unlike the single-argument overload, this one names a recipient and a user as well as the
     * group.
     */
    void removeGroupMember(int groupId, int recipentId, int userId);

    void updateTag(BuddyTags buddyTags, int buddyId);

    File getFile(Object object, int type);
}
