package com.normevo.commodorec.model.event;

import java.util.ArrayList;

/**
 * A message from the server about a request: messageType 0 is none, 1 (PopupMessage.
 * POPUP_MESSAGE_WARNING) a warning the member may override, 2 (POPUP_MESSAGE_RESTRICTION) a
 * restriction; messages holds its lines and message the whole text.
 */
public class Message {
    /**
     * int, so a message without a type reads 0, the same as no message.
     */
    private int messageType;
    private String message;
    /**
     * Null when no lines are sent, so check before iterating.
     */
    private ArrayList<String> messages;

    public int getMessageType() {
        return messageType;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<String> getMessages() {
        return messages;
    }
}
