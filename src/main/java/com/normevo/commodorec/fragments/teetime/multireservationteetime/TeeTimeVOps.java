package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

/**
 * What the player pickers of a tee time booking (member search, buddies, guests) ask of the
 * booking view that opened them.
 */
public interface TeeTimeVOps extends BaseViewOperations {

    void hideKeyBoard();

    void loadGuestSearched(ArrayList<MemberBuddy> memberBuddies);

    /**
     * Same name and argument as setMembersLoaded in TeeTimePOps; the two are separate calls.
     */
    void setMembersLoaded(boolean isMembersLoaded);
}
