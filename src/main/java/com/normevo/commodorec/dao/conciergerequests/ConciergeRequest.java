/*
 * Mutable concierge request record; it serves as the body for creating a service request, as the
 * argument passed to getRequests, and as the element type that getRequests decodes its reply into.
 */
package com.normevo.commodorec.dao.conciergerequests;

import java.util.ArrayList;

public class ConciergeRequest {

    /**
     * Starts as the literal text Message rather than null, so a request sent without calling
     * setConciergeMessage still carries that value.
     */
    private String conciergeMessage = "Message";
    private ArrayList<Image> images;
    private String lifeCycleStatusText;
    private int memberId;
    private RequestArea requestArea;
    private RequestType requestType;
    private String requestedText;

    public ConciergeRequest() {
    }

    public String getConciergeMessage() {
        return conciergeMessage;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up here; it
     * stays null until setImages is called.
     */
    public ArrayList<Image> getImages() {
        return this.images;
    }

    public String getLifeCycleStatusText() {
        return lifeCycleStatusText;
    }

    public int getMemberId() {
        return memberId;
    }

    public RequestArea getRequestArea() {
        return requestArea;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public String getRequestedText() {
        return requestedText;
    }

    public void setConciergeMessage(String conciergeMessage) {
        this.conciergeMessage = conciergeMessage;
    }

    public void setImages(ArrayList<Image> imageList) {
        this.images = imageList;
    }

    public void setLifeCycleStatusText(String lifeCycleStatusText) {
        this.lifeCycleStatusText = lifeCycleStatusText;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setRequestArea(RequestArea requestArea) {
        this.requestArea = requestArea;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public void setRequestedText(String requestedText) {
        this.requestedText = requestedText;
    }
}
