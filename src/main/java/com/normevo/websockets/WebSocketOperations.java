package com.normevo.websockets;

/**
 * The chat socket as its owner uses it: send a frame, close it, and ask whether it is open.
 */
public interface WebSocketOperations {

    /**
     * The message is the whole text of one frame, such as a SEND event's JSON.
     */
    void sendMessage(String message);

    void disconnect();

    boolean isConnected();
}
