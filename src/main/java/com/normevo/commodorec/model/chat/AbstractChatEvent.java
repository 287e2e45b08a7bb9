package com.normevo.commodorec.model.chat;

/**
 * What every frame sent on the chat socket carries: the sender id and the club's access token
 * (its validation code). Gson writes both next to the fields of the event.
 */
public abstract class AbstractChatEvent {

    private int senderId;
    private String accessToken;

    /**
     * Subclasses must pass both values, because Gson writes superclass fields along with their
     * own.
     */
    public AbstractChatEvent(int senderId, String accessToken) {
        this.senderId = senderId;
        this.accessToken = accessToken;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
