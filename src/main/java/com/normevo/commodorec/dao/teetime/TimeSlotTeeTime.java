package com.normevo.commodorec.dao.teetime;

import com.normevo.commodorec.fragments.teetime.TeeSheetInfoFragment;
import java.util.ArrayList;

/**
 * One row of the tee sheet: a time and the tees at that time. teeOffType is how the row tees off
 * (1 single tee, 8 shot gun, 9 double tee, 10 event). The cell type, positions and flags are the tee
 * sheet's own state for drawing and tapping the row.
 */
public class TimeSlotTeeTime {
    private String time;
    /**
     * Starts empty, so getTees is never null for a row made with the no-argument constructor, and
     * the time-and-tee constructor can add to it directly.
     */
    private ArrayList<TeeSlot> tees = new ArrayList<>();
    private int teeOffType;
    private boolean displayBlockReservationOnline;
    private boolean hideTees;
    private TeeSheetInfoFragment.TeeSheetCellType cellType;
    private boolean longTapEnabled;
    private boolean newLotteryReservation;
    private int playerPosition;
    private int position;

    public TimeSlotTeeTime() {
    }

    /**
     * A row of a single tee at the given time, for a booked tee time opened outside the sheet.
     */
    public TimeSlotTeeTime(String time, TeeSlot teeSlot) {
        // The row holds exactly this one tee. teeOffType stays 0, which is none of the listed
        // tee-off types, and cellType stays null.
        this.time = time;
        this.tees.add(teeSlot);
    }

    /**
     * A copy of another row with its own list of tees, so the copy can hold a single tee while the
     * row keeps all of them.
     */
    public TimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
        this.time = timeSlotTeeTime.time;
        // The copy gets a new list holding the same TeeSlot objects. Adding or removing tees on
        // one row leaves the other alone, but changes to a TeeSlot show in both.
        this.tees = new ArrayList<>(timeSlotTeeTime.tees);
        this.teeOffType = timeSlotTeeTime.teeOffType;
        this.displayBlockReservationOnline = timeSlotTeeTime.displayBlockReservationOnline;
        this.hideTees = timeSlotTeeTime.hideTees;
        this.cellType = timeSlotTeeTime.cellType;
        this.longTapEnabled = timeSlotTeeTime.longTapEnabled;
        this.newLotteryReservation = timeSlotTeeTime.newLotteryReservation;
        this.playerPosition = timeSlotTeeTime.playerPosition;
        this.position = timeSlotTeeTime.position;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the row's own list, so edits to it change this row.
     */
    public ArrayList<TeeSlot> getTees() {
        return tees;
    }

    public int getTeeOffType() {
        return teeOffType;
    }

    public boolean isDisplayBlockReservationOnline() {
        return displayBlockReservationOnline;
    }

    public boolean isHideTees() {
        return hideTees;
    }

    public TeeSheetInfoFragment.TeeSheetCellType getCellType() {
        return cellType;
    }

    public void setCellType(TeeSheetInfoFragment.TeeSheetCellType cellType) {
        this.cellType = cellType;
    }

    public boolean isLongTapEnabled() {
        return longTapEnabled;
    }

    public void setLongTapEnabled(boolean longTapEnabled) {
        this.longTapEnabled = longTapEnabled;
    }

    public boolean isNewLotteryReservation() {
        return newLotteryReservation;
    }

    public void setNewLotteryReservation(boolean newLotteryReservation) {
        this.newLotteryReservation = newLotteryReservation;
    }

    public int getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(int playerPosition) {
        this.playerPosition = playerPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
