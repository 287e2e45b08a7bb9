package com.normevo.commodorec.dao.calendar;

/**
 * A kind of item the calendar shows (club events, tee times, dining and so on); the member picks
 * the kinds to show in the calendar's filter.
 */
public class PublishableType {
    private int typeId;
    private String typeName;
    /**
     * The filter's check state. It is kept per type, and this class does not unmark the other
     * types.
     */
    private boolean selected;
    /**
     * The row of the type in the filter list.
     */
    private int position;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
