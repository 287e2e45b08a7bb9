package com.normevo.commodorec.dao.teetime;

/**
 * One alternate time of a lottery request in the drag-and-drop list, and whether the member
 * picked it.
 */
public class LotteryTimeData {
    private String time;
    private boolean selected;

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only the pick can change; the time has no setter.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
