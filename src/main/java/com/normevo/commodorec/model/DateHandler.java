package com.normevo.commodorec.model;

/**
 * One row of a month or year list in a picker: its text and whether it is the selected one.
 */
public class DateHandler {
    /**
     * Only selected can change after construction, so a picker can move the selection; the text is
     * fixed.
     */
    private boolean selected;
    private String text;

    public DateHandler(boolean selected, String text) {
        this.selected = selected;
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getText() {
        return text;
    }
}
