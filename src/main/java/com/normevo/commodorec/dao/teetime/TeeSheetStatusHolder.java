package com.normevo.commodorec.dao.teetime;

import android.widget.LinearLayout;

/**
 * The tag of a tee sheet cell that shows a player of someone else's reservation. A tap on such a
 * cell shows who plays in the row's tee rather than opening a booking; the cell's status layout
 * and the player's position are not needed for that.
 */
public class TeeSheetStatusHolder {
    /**
     * Set once. The tag keeps no reference to the status layout.
     */
    private final TimeSlotTeeTime timeSlotTeeTime;

    /**
     * statusLayout and playerPosition are accepted but not stored.
     */
    public TeeSheetStatusHolder(LinearLayout statusLayout, TimeSlotTeeTime timeSlotTeeTime, int playerPosition) {
        this.timeSlotTeeTime = timeSlotTeeTime;
    }

    public TimeSlotTeeTime getTimeSlotTeeTime() {
        return timeSlotTeeTime;
    }
}
