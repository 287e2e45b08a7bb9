package com.normevo.commodorec.dao.dining.model;

/**
 * Base of the requests that carry the member's request header next to their body.
 */
public abstract class BaseRequestHeader {
    /**
     * Subclasses inherit this header. It stays null until setRequestHeader is called.
     */
    private RequestHeader requestHeader;

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }
}
