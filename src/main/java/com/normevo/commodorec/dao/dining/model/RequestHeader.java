package com.normevo.commodorec.dao.dining.model;

/**
 * Common header of a request: the member it is made for, and on some requests a module id.
 */
public class RequestHeader {

    private int memberId;
    /**
     * Left 0 by the constructors that take no moduleId.
     */
    private int moduleId;

    /**
     * Leaves memberId at 0 until setMemberId is called.
     */
    public RequestHeader() {
    }

    public RequestHeader(int memberId) {
        this.memberId = memberId;
    }

    public RequestHeader(int memberId, int moduleId) {
        this.memberId = memberId;
        this.moduleId = moduleId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
