package com.normevo.commodorec.dao.activities;

import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Configuration;

/**
 * A player on a reservation: referenceId is the member (or guest) id and displayName the name the
 * sheet shows.
 */
public class Player {

    private int referenceId;
    private String displayName;

    public int getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * True when this player is the signed-in member.
     */
    public boolean itsMe() {
        Member member = Configuration.getInstance().getMember();
        // getMemberId is null-checked first because == against the int referenceId unboxes it,
        // which would throw on null. The comparison is then by value.
        return member != null && member.getMemberId() != null && member.getMemberId() == referenceId;
    }
}
