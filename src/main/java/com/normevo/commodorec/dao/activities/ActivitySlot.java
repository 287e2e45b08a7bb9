package com.normevo.commodorec.dao.activities;

/**
 * One slot of an activity sheet: its span (hh:mm a), its type (ActivitiesConstants: 1 open, 2
 * reserved, 3 blocked, 5 restricted, 6 trainer hold, 7 event), the reservation on it if any, the
 * event on it for type 7, and its availability as the live updates mark it ("block", "dirty",
 * "add", "update", "delete"). position is the slot's index in its list, and defaultSelection marks
 * the slot the sheet scrolls to.
 */
public class ActivitySlot {

    /**
     * Defaults to 0, which is none of the listed types, until set.
     */
    private int slotType;
    private String startTime;
    private String endTime;
    /**
     * Only used for type 7, and stays 0 otherwise.
     */
    private int eventId;
    private int position;
    /**
     * Null until set. markDirty in ActivitySheetView overwrites it with a pushed status.
     */
    private String availability;
    private boolean defaultSelection;
    /**
     * Null for a slot with no reservation on it.
     */
    private ActivityReservation reservationActivities;

    public int getSlotType() {
        return slotType;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public boolean isDefaultSelection() {
        return defaultSelection;
    }

    public void setDefaultSelection(boolean defaultSelection) {
        this.defaultSelection = defaultSelection;
    }

    public ActivityReservation getReservationActivities() {
        return reservationActivities;
    }

    public void setReservationActivities(ActivityReservation reservationActivities) {
        this.reservationActivities = reservationActivities;
    }
}
