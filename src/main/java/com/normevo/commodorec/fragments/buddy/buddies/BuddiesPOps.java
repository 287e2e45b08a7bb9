package com.normevo.commodorec.fragments.buddy.buddies;

import com.normevo.commodorec.dao.ChatConstants;
import com.normevo.commodorec.fragments.buddy.abstractchat.AbstractBuddiesPOps;
import com.normevo.commodorec.model.chat.InvitationResponse;

/**
 * Presenter of the buddies tab: the buddy, blocked and invitation lists, answering invitations,
 * search, and the picker of a buddy.
 */
public interface BuddiesPOps extends AbstractBuddiesPOps {

    void getBlocked();

    /**
     * Passes no invitation tab to the view, unlike getInvitations.
     */
    void getInvitationsWithoutSelection();

    void configureInvitations();

    /**
     * The option is the tab the invitation was answered on; its list is refreshed by the reply.
     */
    void accept(InvitationResponse invitationResponse, ChatConstants.BUDDY_OPTION option);

    /**
     * The option is the tab the invitation was rejected on, as for accept.
     */
    void reject(InvitationResponse invitationResponse, ChatConstants.BUDDY_OPTION option);

    void search(String text);

    /**
     * Shows the picker of a buddy (BuddyResponse) or of a group (GroupResponse).
     */
    void managePicker(Object object);

    /**
     * Pair of unRegisterBus; a presenter registered twice on the bus throws.
     */
    void registerEventBus();
}
