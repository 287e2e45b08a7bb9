package com.normevo.websockets;

import com.normevo.websockets.utils.Constants;

/**
 * What travels on the EventBus between the screens and the chat socket: its kind (SEND to the
 * socket, RECEIVED from it, connection changes, or an in-app signal such as REFRESH) and its text,
 * for socket traffic the JSON frame.
 */
public class WebSocketEvent {

    /**
     * Both fields are final and unchecked: an event can't change once posted, and a null message
     * is passed on as is.
     */
    private final Constants.MESSAGE_TYPES messageType;
    private final String message;

    public WebSocketEvent(Constants.MESSAGE_TYPES messageType, String message) {
        this.messageType = messageType;
        this.message = message;
    }

    public Constants.MESSAGE_TYPES getMessageType() {
        return messageType;
    }

    public String getMessage() {
        return message;
    }
}
