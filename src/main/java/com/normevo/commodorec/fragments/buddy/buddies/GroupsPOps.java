package com.normevo.commodorec.fragments.buddy.buddies;

import com.normevo.commodorec.fragments.buddy.abstractchat.AbstractBuddiesPOps;
import com.normevo.commodorec.model.chat.GroupResponse;

import java.io.File;

/**
 * Presenter of the groups tab: group invitations, renaming a group and the picture picked for
 * it.
 */
public interface GroupsPOps extends AbstractBuddiesPOps {

    void getGroupInvitations();

    /**
     * Same list as getGroupInvitations, without marking it.
     */
    void getGroupInvitationsWithoutMark();

    /**
     * The name and the description are passed together.
     */
    void changeGroupName(GroupResponse groupResponse, String name, String description);

    /**
     * The local file of a picked picture, compressed; the object is the chooser's result.
     */
    File getFile(Object object);
}
