/*
 * Carries a member id together with that member's glance list as one value, with plain getters and
 * setters for both.
 */
package com.normevo.commodorec.newdesign.front.glances;

import com.normevo.commodorec.model.newdesign.home.MemberGlance;

import java.util.ArrayList;

public class MemberGlanceCriteria {
    private ArrayList<MemberGlance> memberGlances;
    private int memberId;

    /**
     * Leaves the glance list null until setMemberGlances is called.
     */
    public MemberGlanceCriteria(int memberId) {
        this.memberId = memberId;
    }

    public MemberGlanceCriteria(int memberId, ArrayList<MemberGlance> glances) {
        this.memberId = memberId;
        this.memberGlances = glances;
    }

    public ArrayList<MemberGlance> getMemberGlances() {
        return memberGlances;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberGlances(ArrayList<MemberGlance> memberGlances) {
        this.memberGlances = memberGlances;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

}
