package com.normevo.commodorec.model.ai;

/**
 * One line of the assistant conversation: typed by the member (sent) or answered by the assistant.
 */
public class AIChat {

    /**
     * True for lines the member typed, false for the assistant's answers.
     */
    private boolean sent;
    private String message;

    public AIChat(boolean sent, String message) {
        this.sent = sent;
        this.message = message;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
