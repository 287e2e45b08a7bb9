package com.normevo.commodorec.dao.activities;

import com.normevo.commodorec.dao.teetime.SheetRequestHeader;

import java.util.ArrayList;

/**
 * The sheet of one trainer on one day: the trainer, the slots and the header the server handed
 * back (with this viewer's client id).
 */
public class ActivityTrainerView {

    private Trainer activityTrainer;
    private ArrayList<ActivitySlot> activitySlots;
    private SheetRequestHeader sheetRequestHeader;

    public Trainer getActivityTrainer() {
        return activityTrainer;
    }

    public void setActivityTrainer(Trainer activityTrainer) {
        this.activityTrainer = activityTrainer;
    }

    /**
     * Never null: a view without slots gives an empty list.
     */
    public ArrayList<ActivitySlot> getActivitySlots() {
        // The new list is stored, so whatever is added to the returned list stays in the view.
        if (activitySlots == null) {
            activitySlots = new ArrayList<>();
        }
        return activitySlots;
    }

    public void setActivitySlots(ArrayList<ActivitySlot> activitySlots) {
        this.activitySlots = activitySlots;
    }

    /**
     * Null until set. When set, it carries this viewer's client id from the server.
     */
    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }
}
