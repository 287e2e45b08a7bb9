/*
 * Identifies a reference by id and type together with a member. It is passed as the request for
 * the shareable-events and mark-unshared calls.
 */
package com.normevo.commodorec.dao.buddy;

public class Socializable {
    /**
     * The initial values of 1, 1 and 0 never survive, because the only constructor assigns all
     * three fields.
     */
    private int referenceId = 1;
    private int referenceType = 1;
    private int memberId = 0;

    public Socializable(int referenceId, int referenceType, int memberId) {
        this.referenceId = referenceId;
        this.referenceType = referenceType;
        this.memberId = memberId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }
}
