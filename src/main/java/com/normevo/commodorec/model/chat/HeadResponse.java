package com.normevo.commodorec.model.chat;

/**
 * A section header of the share list ("Friends", "Groups").
 */
public class HeadResponse implements SocketResponseObj {

    /**
     * This is the header text and is fixed at construction.
     */
    private final String name;

    public HeadResponse(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
