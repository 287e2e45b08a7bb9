/*
 * Bundles one member setting value with a request header for a single request.
 */
package com.normevo.commodorec.model.member;

import com.normevo.commodorec.dao.dining.model.RequestHeader;

public class MemberSettingRequest {

    /**
     * No constructor sets either field, so both stay null until their setters run.
     */
    private MemberSettingValue memberSettingValue;

    private RequestHeader requestHeader;

    public MemberSettingValue getMemberSettingValue() {
        return memberSettingValue;
    }

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setMemberSettingValue(MemberSettingValue memberSettingValue) {
        this.memberSettingValue = memberSettingValue;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }
}
