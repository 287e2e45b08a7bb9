package com.normevo.commodorec.dao.member.model;

/**
 * A school in the member's education list.
 */
public class SchoolAffiliation {

    private String schoolName;

    /**
     * Either field may be null; nothing in this class assigns them.
     */
    private String degree;

    public String getSchoolName() {
        return schoolName;
    }

    public String getDegree() {
        return degree;
    }
}
