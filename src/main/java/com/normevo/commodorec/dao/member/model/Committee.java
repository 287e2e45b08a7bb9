package com.normevo.commodorec.dao.member.model;

/**
 * A committee the member belongs to.
 */
public class Committee {

    /**
     * Both fields are only read here; nothing in this class assigns them.
     */
    private String committeeName;

    private String position;

    public String getCommitteeName() {
        return committeeName;
    }

    public String getPosition() {
        return position;
    }
}
