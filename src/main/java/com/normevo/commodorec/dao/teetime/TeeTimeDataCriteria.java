/*
 * Carries a request for a slot's booking data to the server. The constructor takes the course
 * view, the picked time slot and tee, the resource search criteria, the multi-reservation request
 * and the lottery criteria. Setters then add the member, the reservation, the count of consecutive
 * slots and the flags that shape the answer. The class has only setters, and
 * TeeTimeManager.loadTeeTimeData passes it on unchanged.
 */
package com.normevo.commodorec.dao.teetime;

import java.util.ArrayList;

/**
 * Asks the server for the booking data of a slot: the course view and slot picked, the resource and
 * lottery criteria, and what the answer should be filled with.
 */
public class TeeTimeDataCriteria {
    private CourseViewTeeTime courseViewTeeTime;
    private TimeSlotTeeTime timeSlotTeeTime;
    private TeeSlot teeSlot;
    private CourseResourceSearchCriteria courseResourceSearchCriteria;
    private TeeTimeMultiReservationRequest teeTimeMultiReservationRequest;
    private ArrayList<LotteryCriteria> lotteryCriterias;
    private ArrayList<GroupMemberCriteria> groupMemberCriterias;
    private CourseViewSearchCriteria courseViewSearchCriteria;
    private int memberId;
    /**
     * Integer so that it can stay null, as it does unless setReservationId is called; memberId, an
     * int, defaults to 0 instead.
     */
    private Integer reservationId;
    private int numberOfConsecutiveSlots;
    private boolean editReservation;
    /**
     * freshSlot and lockSlot start true, unlike every other flag here, so a request built only
     * with the constructor carries both as true; setFreshSlot(false) or setLockSlot(false) must be
     * called to clear them.
     */
    private boolean freshSlot = true;
    private boolean lockSlot = true;
    /**
     * lotterySlot, editReservation and each populate flag start false and become true only through
     * their setters.
     */
    private boolean lotterySlot;
    private boolean populateConsecutiveSlots;
    private boolean populateGroupMemberIds;
    private boolean populateLotteryData;
    private boolean populateNearestSlot;
    private boolean populateReservation;

    /**
     * Stores the six arguments as given, with no copies or null checks; courseViewSearchCriteria,
     * groupMemberCriterias, memberId, reservationId and the flags are left to the setters.
     */
    public TeeTimeDataCriteria(CourseViewTeeTime courseViewTeeTime, TimeSlotTeeTime timeSlotTeeTime, TeeSlot teeSlot, CourseResourceSearchCriteria courseResourceSearchCriteria, TeeTimeMultiReservationRequest teeTimeMultiReservationRequest, ArrayList<LotteryCriteria> lotteryCriterias) {
        this.courseViewTeeTime = courseViewTeeTime;
        this.timeSlotTeeTime = timeSlotTeeTime;
        this.teeSlot = teeSlot;
        this.courseResourceSearchCriteria = courseResourceSearchCriteria;
        this.teeTimeMultiReservationRequest = teeTimeMultiReservationRequest;
        this.lotteryCriterias = lotteryCriterias;
    }

    /**
     * Replaces the lottery criteria passed to the constructor; only the last value set is kept.
     */
    public void setLotteryCriterias(ArrayList<LotteryCriteria> lotteryCriterias) {
        this.lotteryCriterias = lotteryCriterias;
    }

    public void setGroupMemberCriterias(ArrayList<GroupMemberCriteria> groupMemberCriterias) {
        this.groupMemberCriterias = groupMemberCriterias;
    }

    public void setCourseViewSearchCriteria(CourseViewSearchCriteria courseViewSearchCriteria) {
        this.courseViewSearchCriteria = courseViewSearchCriteria;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public void setNumberOfConsecutiveSlots(int numberOfConsecutiveSlots) {
        this.numberOfConsecutiveSlots = numberOfConsecutiveSlots;
    }

    public void setEditReservation(boolean editReservation) {
        this.editReservation = editReservation;
    }

    public void setFreshSlot(boolean freshSlot) {
        this.freshSlot = freshSlot;
    }

    public void setLockSlot(boolean lockSlot) {
        this.lockSlot = lockSlot;
    }

    public void setLotterySlot(boolean lotterySlot) {
        this.lotterySlot = lotterySlot;
    }

    public void setPopulateConsecutiveSlots(boolean populateConsecutiveSlots) {
        this.populateConsecutiveSlots = populateConsecutiveSlots;
    }

    public void setPopulateGroupMemberIds(boolean populateGroupMemberIds) {
        this.populateGroupMemberIds = populateGroupMemberIds;
    }

    public void setPopulateLotteryData(boolean populateLotteryData) {
        this.populateLotteryData = populateLotteryData;
    }

    public void setPopulateNearestSlot(boolean populateNearestSlot) {
        this.populateNearestSlot = populateNearestSlot;
    }

    public void setPopulateReservation(boolean populateReservation) {
        this.populateReservation = populateReservation;
    }
}
