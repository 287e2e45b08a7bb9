/*
 * Pairs a member id with that member's list of Interest objects; the constructor stores the list
 * passed in, not a copy.
 */
package com.normevo.commodorec.model.member.memberinterests;

import java.util.ArrayList;

public class InterestGroup {
    /**
     * Package-private, unlike interests, so classes in this package can read and write it
     * directly.
     */
    int memberId;
    private ArrayList<Interest> interests;

    public InterestGroup(int activeMemberId, ArrayList<Interest> interests) {
        this.memberId = activeMemberId;
        this.interests = interests;
    }

    public ArrayList<Interest> getInterests() {
        return interests;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setInterests(ArrayList<Interest> interests) {
        this.interests = interests;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

}
