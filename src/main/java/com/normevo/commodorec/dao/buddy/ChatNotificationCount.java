/*
 * Chat notification count, tagged as belonging to a group or a buddy; the tag defaults to buddy.
 */
package com.normevo.commodorec.dao.buddy;

public class ChatNotificationCount {
    /**
     * The constant names are lowercase, so name() yields "group" and "buddy".
     */
    public enum COUNT_TYPE {
        group, buddy
    }

    private int count;
    private COUNT_TYPE type = COUNT_TYPE.buddy;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public COUNT_TYPE getType() {
        return type;
    }

    public void setType(COUNT_TYPE type) {
        this.type = type;
    }
}
