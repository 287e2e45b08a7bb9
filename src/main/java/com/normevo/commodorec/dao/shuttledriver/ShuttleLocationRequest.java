/*
 * Pairs one ShuttleLocation with a RequestHeader as the object passed to the web service's
 * updateShuttleLocation call; both fields start null and are filled through their setters.
 */
package com.normevo.commodorec.dao.shuttledriver;

import com.normevo.commodorec.dao.dining.model.RequestHeader;

/**
 * <h1>Shuttle Location Request Object</h1>
 * This is request object for shuttle driver related request.
 */
public class ShuttleLocationRequest {
    private ShuttleLocation shuttleLocation;
    private RequestHeader requestHeader;

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public ShuttleLocation getShuttleLocation() {
        return shuttleLocation;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setShuttleLocation(ShuttleLocation shuttleLocation) {
        this.shuttleLocation = shuttleLocation;
    }
}
