/*
 * An id and name pair with only getters and setters. An unset id reads as 0 and an unset name as
 * null.
 */
package com.normevo.commodorec.model.registration;

/**
 * A member type offered on the sign-up form.
 */
public class MemberType {

    private int memberTypeId;
    private String memberTypeName;

    public int getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(int memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }
}
