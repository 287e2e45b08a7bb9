package com.normevo.commodorec.dao.teetime;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the server gives the booking screen for a chosen slot: the slot it settled on, the resources of the
 * course, the lottery times and requests, the group members and the consecutive slots, and whether the slot is
 * locked for the member.
 */
public class TeeTimeData {
    private TimeSlotTeeTime selectedSlot;
    private TeeSlot selectedTee;
    /**
     * Read-only, like the rest of this class. The flags are false and the objects and lists null
     * unless filled some other way.
     */
    private boolean populatedNearestSlot;
    private boolean slotLocked;
    private ArrayList<ResourceTeeTime> courseResources;
    private ArrayList<LotteryTime> lotteryTimes;
    private ArrayList<LotteryReservationTeeTimeExtended> lotteryRequests;
    private ArrayList<Integer> lotteryLinkedCourseIds;
    private ArrayList<ArrayList<Integer>> memberIdsForGroups;
    /**
     * Index of the first slot to the indexes of the slots booked with it.
     */
    private HashMap<Integer, ArrayList<Integer>> consecutiveSlotsIndex;
    /**
     * Goes with consecutiveSlotsMsg, which holds the text of that confirmation.
     */
    private boolean showConsecutiveSlotsConfirmationPoup;
    private String consecutiveSlotsMsg;

    public TimeSlotTeeTime getSelectedSlot() {
        return selectedSlot;
    }

    public TeeSlot getSelectedTee() {
        return selectedTee;
    }

    public boolean isPopulatedNearestSlot() {
        return populatedNearestSlot;
    }

    public boolean isSlotLocked() {
        return slotLocked;
    }

    public ArrayList<ResourceTeeTime> getCourseResources() {
        return courseResources;
    }

    public ArrayList<LotteryTime> getLotteryTimes() {
        return lotteryTimes;
    }

    public ArrayList<LotteryReservationTeeTimeExtended> getLotteryRequests() {
        return lotteryRequests;
    }

    public ArrayList<Integer> getLotteryLinkedCourseIds() {
        return lotteryLinkedCourseIds;
    }

    public ArrayList<ArrayList<Integer>> getMemberIdsForGroups() {
        return memberIdsForGroups;
    }

    public HashMap<Integer, ArrayList<Integer>> getConsecutiveSlotsIndex() {
        return consecutiveSlotsIndex;
    }

    public boolean isShowConsecutiveSlotsConfirmationPoup() {
        return showConsecutiveSlotsConfirmationPoup;
    }

    public String getConsecutiveSlotsMsg() {
        return consecutiveSlotsMsg;
    }
}
