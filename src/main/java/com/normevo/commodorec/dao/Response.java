/*
 * Carries one reply: a string code, an optional message and an untyped payload. isValid compares
 * the code to VALID as a string, and setErrorMessage forces ERROR.
 */
package com.normevo.commodorec.dao;

/**
 * The server's reply envelope: responseCode "20" is a valid answer, "00" and "10" are errors, and
 * response holds the payload, which the operations classes replace with the parsed object.
 */
public class Response {
    public static final String VALID = "20";
    public static final String ERROR = "00";

    private String responseCode;
    private String responseMessage;
    private Object response;

    public Response() {
    }

    public Response(Object response) {
        // Wrapping a payload marks the reply valid at once.
        this.responseCode = VALID;
        this.response = response;
    }

    public static Response invalidDataSource() {
        Response response = new Response();
        // The reply is invalid, and its payload stays null.
        response.setErrorMessage("Invalid data source");
        return response;
    }

    public boolean isValid() {
        // The constant comes first, so a null code, as left by the no-argument constructor, gives
        // false instead of throwing.
        return VALID.equals(responseCode);
    }

    public void setErrorMessage(String message) {
        // Overwrites any earlier code, even VALID.
        responseCode = ERROR;
        responseMessage = message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }
}
