package com.normevo.commodorec.model.chat;

/**
 * Names a chat in a socket reply: the buddy's member id (type 7) or the group id (type 8).
 */
public class ReferenceTypes {

    private int referenceId;
    /**
     * 7 means referenceId is a member id, and 8 means it is a group id.
     */
    private int referenceType;

    public int getReferenceId() {
        return referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }
}
