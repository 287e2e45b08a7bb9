package com.normevo.commodorec.fragments.abstracts;

/**
 * Presenter operations shared by the chat screens: each of them loads the member's pending
 * invitations.
 */
public interface BasePresenterChatOperations extends BasePresenterOperations {
    /**
     * Each chat screen's presenter loads the member's pending invitations through this call.
     */
    void getInvitations();
}
