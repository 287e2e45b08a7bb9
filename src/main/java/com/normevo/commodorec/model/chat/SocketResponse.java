/*
 * Mutable holder for one reply coming back over the socket, built with the no-argument constructor
 * and filled through setters. Unset fields keep their defaults: zero ids and action, no error, an
 * empty message, reference type 7, a null response and a false boolResponse. The response is typed
 * as Object, so readers cast it to whatever the action implies.
 */
package com.normevo.commodorec.model.chat;

public class SocketResponse {


    private int senderId = 0;
    private int recipientId = 0;
    private int action = 0;
    private boolean error = false;
    /**
     * Starts empty rather than null, so reading it before setMessage does not yield null.
     */
    private String message = "";
    private int referenceId = 0;
    /**
     * Non-zero default, kept until setReferenceType is called.
     */
    private int referenceType = 7;
    /**
     * Null until setResponse is called; callers must check for null before casting.
     */
    private Object response;
    private boolean boolResponse = false;

    public int getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    public int getRecipientId() {
        return recipientId;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public Object getResponse() {
        return response;
    }

    public int getSenderId() {
        return senderId;
    }

    public boolean isBoolResponse() {
        return boolResponse;
    }

    public boolean isError() {
        return error;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setBoolResponse(boolean boolResponse) {
        this.boolResponse = boolResponse;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecipientId(int recipientId) {
        this.recipientId = recipientId;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }
}
