package com.normevo.commodorec.dao.member.model;

import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.dining.model.RequestHeader;

/**
 * Request body that sends a member, optionally with a request header.
 */
public class MemberRequest {

    /**
     * Set only through the constructors; the class has no getters or setters.
     */
    private Member member;
    private RequestHeader requestHeader;

    /**
     * requestHeader stays null with this constructor.
     */
    public MemberRequest(Member member) {
        this.member = member;
    }

    public MemberRequest(Member member, RequestHeader requestHeader) {
        this.member = member;
        this.requestHeader = requestHeader;
    }
}
