package com.normevo.commodorec.dao.teetime;

import java.util.ArrayList;

/**
 * The server's answer to a reservation (tee time or activity): messageType 1 is a warning the
 * member may confirm, 2 an error; 0 means the reservation went through. message is the headline
 * and messages the lines to show with it.
 */
public class TeeSheetReservationResponse {

    /**
     * An int defaults to 0, so a response whose type was never set reads as a success.
     */
    private int messageType;
    private String message;
    /**
     * May be null when there are no lines to show, so check before iterating.
     */
    private ArrayList<String> messages;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<String> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<String> messages) {
        this.messages = messages;
    }
}
