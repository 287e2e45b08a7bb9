package com.normevo.commodorec.dao.teetime;

import java.util.ArrayList;

/**
 * One tee of a time slot on the tee sheet: its kind (teeSlotType: 1 open, 2 and 3 blocked, 4 group block, 5 and 6
 * other blocks, 7 lottery, 10 event), its player places, and what a cross over, group block, lottery or event
 * on it adds. The last flags are the tee sheet's own state for the inline booking view.
 */
public class TeeSlot {
    private int teeSlotType;
    private String teeSlotTypeText;
    private String heading;
    /**
     * "Available" or "Block".
     */
    private String availability;
    private int status;
    private int teeOff;
    private String teeOffLabel;
    private int timeIntervalOrder;
    /**
     * Boxed, so getAvailableHole can return null while setAvailableHole takes only an int.
     * Unboxing the getter's result throws on null.
     */
    private Integer availableHole;
    private int noOfFreePlayerSlots;
    /**
     * Starts empty, so a slot with no players gives an empty list rather than null. The getter
     * hands back this list itself, so changes made through it change the slot.
     */
    private ArrayList<PlayerSlot> playerSlots = new ArrayList<>();
    /**
     * crossOverTimeSlot, groupBlock, lottery and event have no setters and are null unless filled.
     * Read each only after a null check, whatever teeSlotType says.
     */
    private CrossOverTimeSlot crossOverTimeSlot;
    private GroupBlock groupBlock;
    private Lottery lottery;
    private SlotEvent event;
    /**
     * Unlike playerSlots this list is not created up front and may be null.
     */
    private ArrayList<LotteryReservationTeeTimeExtended> lotteryReservations;
    /**
     * Getter only. It stays false unless the field is filled some other way.
     */
    private boolean longTapEnabled;
    private boolean showFragment;
    private boolean addSingleReservation;
    private boolean showReservations;
    private boolean loading;
    /**
     * Has no meaning until setPosition is called, since it starts at 0 like any unset int.
     */
    private int position;

    public int getTeeSlotType() {
        return teeSlotType;
    }

    public String getTeeSlotTypeText() {
        return teeSlotTypeText;
    }

    public String getHeading() {
        return heading;
    }

    public String getAvailability() {
        return availability;
    }

    public int getStatus() {
        return status;
    }

    public int getTeeOff() {
        return teeOff;
    }

    public String getTeeOffLabel() {
        return teeOffLabel;
    }

    public void setTeeOffLabel(String teeOffLabel) {
        this.teeOffLabel = teeOffLabel;
    }

    public int getTimeIntervalOrder() {
        return timeIntervalOrder;
    }

    public Integer getAvailableHole() {
        return availableHole;
    }

    public void setAvailableHole(int availableHole) {
        this.availableHole = availableHole;
    }

    public int getNoOfFreePlayerSlots() {
        return noOfFreePlayerSlots;
    }

    public void setNoOfFreePlayerSlots(int noOfFreePlayerSlots) {
        this.noOfFreePlayerSlots = noOfFreePlayerSlots;
    }

    public ArrayList<PlayerSlot> getPlayerSlots() {
        return playerSlots;
    }

    public CrossOverTimeSlot getCrossOverTimeSlot() {
        return crossOverTimeSlot;
    }

    public GroupBlock getGroupBlock() {
        return groupBlock;
    }

    public Lottery getLottery() {
        return lottery;
    }

    public SlotEvent getEvent() {
        return event;
    }

    public ArrayList<LotteryReservationTeeTimeExtended> getLotteryReservations() {
        return lotteryReservations;
    }

    public boolean isLongTapEnabled() {
        return longTapEnabled;
    }

    public boolean isShowFragment() {
        return showFragment;
    }

    public void setShowFragment(boolean showFragment) {
        this.showFragment = showFragment;
    }

    public boolean isAddSingleReservation() {
        return addSingleReservation;
    }

    public void setAddSingleReservation(boolean addSingleReservation) {
        this.addSingleReservation = addSingleReservation;
    }

    public boolean isShowReservations() {
        return showReservations;
    }

    public void setShowReservations(boolean showReservations) {
        this.showReservations = showReservations;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The cross over of a slot: the kind of time slot it is and the course the round crosses over
     * to.
     */
    public static class CrossOverTimeSlot {
        private String typeOfTimeSlot;
        private String crossOverCourseName;

        public String getTypeOfTimeSlot() {
            return typeOfTimeSlot;
        }

        public String getCrossOverCourseName() {
            return crossOverCourseName;
        }
    }

    /**
     * The group a slot is blocked for (its id and name), and the signed-in member's standing in it (1: a member of
     * the group).
     */
    public static class GroupBlock {
        private int groupId;
        private String groupName;
        /**
         * Only 1 is given a meaning here. Compare with 1 rather than treating any nonzero value as
         * membership.
         */
        private int viewerMemberGroupStatus;

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getViewerMemberGroupStatus() {
            return viewerMemberGroupStatus;
        }
    }

    /**
     * The lottery a slot belongs to and its status text.
     */
    public static class Lottery {
        private int lotteryId;
        private String status;

        public int getLotteryId() {
            return lotteryId;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * The club event a slot is given to, with the signed-in member's reservations for it.
     */
    public static class SlotEvent {
        private int eventId;
        /**
         * 0 when the member holds no reservation for the event.
         */
        private int memberResCount;

        public int getEventId() {
            return eventId;
        }

        public int getMemberResCount() {
            return memberResCount;
        }
    }
}
