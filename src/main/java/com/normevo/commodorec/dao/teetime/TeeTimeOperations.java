/*
 * Declares the tee time calls as a callback interface: every method returns void and takes an
 * OnFetchData as its last parameter, so no result comes back from the call itself and a caller
 * must continue its flow inside that callback. Inputs, where there are any, are plain ids, a
 * MemberBuddy, or one request or criteria object of this package. Several reservation calls share
 * TeeTimeReservationRequest, while reserveNewTeeTime and two of the unlock calls take
 * TeeTimeMultiReservationRequest.
 */
package com.normevo.commodorec.dao.teetime;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.MemberBuddy;

/**
 * The tee time requests to the club's server; each answer comes back through the OnFetchData with
 * its payload already decoded.
 */
public interface TeeTimeOperations {

    /**
     * Identifies the lottery request by a String id, while getLotteryRequestById takes an int id
     * together with a course id, so the two calls are not interchangeable.
     */
    void cancelLotteryRequests(String reservationId, OnFetchData onFetchData);

    void cancelReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData onFetchData);

    void checkReservationLockAvailability(TeeTimeReservationRequest teeTimeReservationCriteria, OnFetchData onFetchData);

    void continueReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData onFetchData);

    void deleteGuestFromTeetime(MemberBuddy memberBuddy, OnFetchData onFetchData);

    void getAdvanceBookingTimer(String memberShipName, OnFetchData onFetchData);

    void getAdvanceReservationGroups(int profileId, int caddieSectionName, OnFetchData onFetchData);

    void getAvailablePlayersCountOnSlot(int teeSlotId, OnFetchData onFetchData);

    void getCaddieAllowed(CourseResourceSearchCriteriaSlotTime slotTime, OnFetchData onFetchData);

    void getCourseByCourseId(int courseId, OnFetchData onFetchData);

    void getEarliestAndLatestTimings(LotteryCriteria lotteryCriteria, OnFetchData onFetchData);

    void getLotteryRequestById(int lotteryId, int courseId, OnFetchData onFetchData);

    void getLotteryRequests(int profileId, OnFetchData onFetchData);

    void getMaxPlayersMemberRule(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData onFetchData);

    void getMemberInterestCart(int courseId, int memberId, String userId, OnFetchData onFetchData);

    void getReservationTeeTime(TeeTimeReservationCriteria reservationCriteria, OnFetchData onFetchData);

    void getTeeSlot(int teeSlotId, int queryId, OnFetchData onFetchData);

    void getTeeSlotCriteria(TeeSlotPropertyCriteria teeSlotPropertyCriteria, OnFetchData onFetchData);

    void getTeeTimeResources(OnFetchData onFetchData);

    void loadCourseResources(CourseResourceSearchCriteria courseResourceSearchCriteria, OnFetchData onFetchData);

    void loadCourseView(CourseViewSearchCriteria courseViewSearchCriteria, OnFetchData onFetchData);

    void loadCourses(OnFetchData onFetchData);

    void loadLastThreeReservations(int profileId, OnFetchData onFetchData);

    void loadLotteryAlternateTimings(int start, int count, String lotteryReqId, OnFetchData onFetchData);

    void loadProperties(OnFetchData onFetchData);

    void loadReservationById(int reservationId, int element, OnFetchData onFetchData);

    void loadReservationByIdWithRequest(int reservationId, int profileId, OnFetchData onFetchData);

    void loadTeeTimeData(TeeTimeDataCriteria teeTimeDataCriteria, OnFetchData onFetchData);

    void lockForReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData onFetchData);

    void removeClientID(int profileId, int element, OnFetchData onFetchData);

    void requestForUpdates(SheetRequestHeader sheetRequestHeader, OnFetchData onFetchData);

    void requestLotteries(LotteryReservationRequest lotteryReservationRequest, OnFetchData onFetchData);

    void requestLottery(LotteryReservationTeeTime lotteryReservationTeeTime, OnFetchData onFetchData);

    void reserve(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData onFetchData);

    /**
     * Takes the multi-reservation request; neither of its constructors sets lotteryRequest, so a
     * caller wanting a lottery booking calls setLotteryRequest before passing it here.
     */
    void reserveNewTeeTime(TeeTimeMultiReservationRequest teeTimeMultiReservationRequest, OnFetchData onFetchData);

    /**
     * The overload is chosen at compile time by the request's declared type: this one takes the
     * multi-reservation request with its sheet header and list, the next one a single
     * TeeTimeReservationRequest.
     */
    void unlockForReservation(TeeTimeMultiReservationRequest request, OnFetchData onFetchData);

    void unlockForReservation(TeeTimeReservationRequest teeTimeReservationRequest, OnFetchData onFetchData);

    /**
     * Has the same parameter types as the first unlockForReservation overload, so only the method
     * name, not overload resolution, decides which of the two a caller reaches.
     */
    void unlockForReservationForTeeTime(TeeTimeMultiReservationRequest request, OnFetchData onFetchData);

    void updateExternalGuest(MemberBuddy memberBuddy, OnFetchData onFetchData);
}
