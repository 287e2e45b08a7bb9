/*
 * Pairs a Shuttle with a RequestHeader as the object passed to the acquire and leave shuttle web
 * service calls; both fields stay null until their setters run.
 */
package com.normevo.commodorec.dao.shuttledriver;

import com.normevo.commodorec.dao.dining.model.RequestHeader;

/**
 * <h1>Shuttle Request Object</h1>
 * This is request object for shuttle driver related request.
 */
public class ShuttleRequest {
    private Shuttle shuttle;
    private RequestHeader requestHeader;

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public Shuttle getShuttle() {
        return shuttle;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setShuttle(Shuttle shuttle) {
        this.shuttle = shuttle;
    }
}
