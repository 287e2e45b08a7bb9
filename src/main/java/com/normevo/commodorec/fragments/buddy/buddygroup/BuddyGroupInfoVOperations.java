package com.normevo.commodorec.fragments.buddy.buddygroup;

import com.normevo.commodorec.coredata.MemberBuddy;

import java.util.ArrayList;

/**
 * View side of the information of a buddy group.
 */
public interface BuddyGroupInfoVOperations {

    /**
     * The count arrives as ready text and is shown as given.
     */
    void showGroupCount(String count);

    /**
     * False hides the exit label; true shows it.
     */
    void showExitLabel(boolean show);

    /**
     * The text may hold HTML line breaks.
     */
    void showGroupInfo(String info);

    void showParticipants(ArrayList<MemberBuddy> participants);
}
