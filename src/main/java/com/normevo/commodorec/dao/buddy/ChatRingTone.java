package com.normevo.commodorec.dao.buddy;

/**
 * A tone offered for chat notifications: its name, and whether it is the one chosen.
 */
public class ChatRingTone {

    private String name;
    /**
     * Each tone keeps its own flag. This class does not unmark the other tones.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
