/*
 * Holds one buddy for the chat and share lists, and as a SocketResponseObj it can sit in the same
 * list as groups and section headers. Only buddyId, notify, youBlockedBuddy and selected have
 * setters, so every other field keeps the value it was first filled with.
 */
package com.normevo.commodorec.model.chat;

import com.normevo.commodorec.model.image.ImageInfoNS;

/**
 * A buddy in the chat lists: the buddy link id, the member behind it, and the online, notify and
 * blocking state.
 */
public class BuddyResponse implements SocketResponseObj {

    private int buddyId;
    private int memberId;
    private String name;
    private ImageInfoNS picture;
    private boolean online;
    private boolean notify;
    /**
     * The two blocking flags are independent: youBlockedBuddy can be changed through its setter,
     * while buddyBlockedYou has no setter and is only read as received.
     */
    private boolean youBlockedBuddy;
    private boolean buddyBlockedYou;
    /**
     * selected defaults to false and is the one field here meant to change per list row, through
     * setSelected.
     */
    private boolean selected;

    public int getBuddyId() {
        return buddyId;
    }

    public void setBuddyId(int buddyId) {
        this.buddyId = buddyId;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public ImageInfoNS getPicture() {
        return picture;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public boolean isYouBlockedBuddy() {
        return youBlockedBuddy;
    }

    public void setYouBlockedBuddy(boolean youBlockedBuddy) {
        this.youBlockedBuddy = youBlockedBuddy;
    }

    public boolean isBuddyBlockedYou() {
        return buddyBlockedYou;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
