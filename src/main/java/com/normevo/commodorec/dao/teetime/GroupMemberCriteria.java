package com.normevo.commodorec.dao.teetime;

/**
 * Asks for the members of a group a slot is blocked for, on a date and time.
 */
public class GroupMemberCriteria {
    private int groupId;
    private String date;
    private String time;
    private int companyId;

    /**
     * There are no setters, so all four values are fixed when the criteria are made.
     */
    public GroupMemberCriteria(int groupId, String date, String time, int companyId) {
        this.groupId = groupId;
        this.date = date;
        this.time = time;
        this.companyId = companyId;
    }
}
