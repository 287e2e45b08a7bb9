/*
 * Argument to getRequestTypes holding a member id and a module id, which
 * ConciergeRequestNorthStarJson passes unchanged to the getRequestTypes web service call; both can
 * be changed after construction.
 */
package com.normevo.commodorec.dao.conciergerequests;

public class RequestTypeCriteria {
    private int memberId;
    private int moduleId;

    public RequestTypeCriteria(int memberId, int moduleId) {
        this.memberId = memberId;
        this.moduleId = moduleId;
    }

    public int getMemberId() {
        return this.memberId;
    }

    public int getModuleId() {
        return this.moduleId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
