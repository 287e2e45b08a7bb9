/*
 * Bundles an address with the request header that goes with it.
 */
package com.normevo.commodorec.model.member;

import com.normevo.commodorec.dao.dining.model.RequestHeader;

public class MemberAddress {

    private Address address;

    private RequestHeader requestHeader;

    public MemberAddress() {
        super();
    }

    /**
     * Runs the no-arg constructor first, then stores both references as given; either one may be
     * null.
     */
    public MemberAddress(Address address, RequestHeader requestHeader) {
        this();
        this.address = address;
        this.requestHeader = requestHeader;
    }

    public Address getAddress() {
        return address;
    }

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }
}
