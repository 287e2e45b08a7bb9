package com.normevo.commodorec.model;

import java.util.ArrayList;

/**
 * A message from the server about a request, shown to the member in a popup.
 */
public class PopupMessage {
    /**
     * A warning: the member may go on anyway.
     */
    public static final int POPUP_MESSAGE_WARNING = 1;
    /**
     * A restriction: the request is refused.
     */
    public static final int POPUP_MESSAGE_RESTRICTION = 2;

    /**
     * Compare with POPUP_MESSAGE_WARNING or POPUP_MESSAGE_RESTRICTION; any other value fits
     * neither.
     */
    private int messageType;
    private ArrayList<String> messages;

    public int getMessageType() {
        return messageType;
    }

    /**
     * Returns the object's own list, not a copy.
     */
    public ArrayList<String> getMessages() {
        return messages;
    }
}
