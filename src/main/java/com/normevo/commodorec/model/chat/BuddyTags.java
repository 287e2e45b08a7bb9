package com.normevo.commodorec.model.chat;

/**
 * A tag (or guest type) with its active flag. Tag lists fill tagId and tagName; guest-type lists
 * fill id and name.
 */
public class BuddyTags {

    /**
     * Read id and name for a guest-type list, and tagId and tagName for a tag list; the other pair
     * is not used.
     */
    private int id;
    private String name;
    private int tagId;
    private String tagName;
    /**
     * active is the only field the client changes, through setActive.
     */
    private boolean active;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
