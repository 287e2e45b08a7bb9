package com.normevo.commodorec.dao.activities;

import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.teetime.PushedData;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.model.TTime;

import java.util.ArrayList;

/**
 * The sheet of one activity area on one day (MM/dd/yyyy): its slots and the header the server
 * handed back (with this viewer's client id). When the member's advance booking rule applies, the
 * slots can be seen but not booked yet: memberRuleMessage says why and timeRemaining how long
 * until booking opens.
 */
public class ActivityAreaView {

    private ActivityArea activityArea;
    /**
     * Null until set or first read through getActivitySlots.
     */
    private ArrayList<ActivitySlot> activitySlots;
    private SheetRequestHeader sheetRequestHeader;
    private String date;
    private boolean advanceBookingRuleApplicable;
    private String memberRuleMessage;
    private TTime timeRemaining;

    public ActivityArea getActivityArea() {
        return activityArea;
    }

    public void setActivityArea(ActivityArea activityArea) {
        this.activityArea = activityArea;
    }

    /**
     * Never null: a view without slots gives an empty list.
     */
    public ArrayList<ActivitySlot> getActivitySlots() {
        // Created once and kept, so items added to the returned list stay with this view.
        if (activitySlots == null) {
            activitySlots = new ArrayList<>();
        }
        return activitySlots;
    }

    public void setActivitySlots(ArrayList<ActivitySlot> activitySlots) {
        this.activitySlots = activitySlots;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isAdvanceBookingRuleApplicable() {
        return advanceBookingRuleApplicable;
    }

    public void setAdvanceBookingRuleApplicable(boolean advanceBookingRuleApplicable) {
        this.advanceBookingRuleApplicable = advanceBookingRuleApplicable;
    }

    public String getMemberRuleMessage() {
        return memberRuleMessage;
    }

    public void setMemberRuleMessage(String memberRuleMessage) {
        this.memberRuleMessage = memberRuleMessage;
    }

    public TTime getTimeRemaining() {
        return timeRemaining;
    }

    public void setTimeRemaining(TTime timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    /**
     * Applies a pushed change: every slot of this area that the change covers takes the change's
     * status ("dirty" when it has none) as its availability. Changes for another area are ignored.
     */
    public void markDirty(PushedData pushedData) {
        // Reads the field rather than the getter, so no empty list is created just to mark
        // nothing.
        if (pushedData == null || activitySlots == null) {
            return;
        }
        // A reference id of 0 or less, or an area without an id, applies the change to this sheet;
        // only a positive id for another area is skipped.
        if (pushedData.getReferenceId() > 0 && activityArea != null && activityArea.getAreaId() != null
                && pushedData.getReferenceId() != activityArea.getAreaId()) {
            return;
        }
        String status = pushedData.getStatus() != null ? pushedData.getStatus() : Constants.LABEL_DIRTY;
        for (ActivitySlot activitySlot : activitySlots) {
            // touches decides by this sheet's date and the slot's start time. Every matching slot
            // is overwritten, and its earlier availability is lost.
            if (pushedData.touches(date, activitySlot.getStartTime())) {
                activitySlot.setAvailability(status);
            }
        }
    }
}
