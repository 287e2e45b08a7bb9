package com.normevo.commodorec.dao.teetime;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.Operations;
import com.normevo.commodorec.dao.member.MemberOperationsProtocol;
import com.normevo.commodorec.model.chat.BuddiesRequestForReservation;

/**
 * Facade over the tee time operations of the club's server, and over the member searches the
 * tee time screens run to add players. Each method only delegates; results arrive through
 * OnFetchData.
 */
public class TeeTimeManager {
    private final Context context;
    private final TeeTimeOperations teeTimeOperations;

    public TeeTimeManager(Context context) {
        this.context = context;
        // Fetched once, so this manager keeps the operations object it got at construction even if
        // Operations hands out another later.
        teeTimeOperations = Operations.getTeeTimeOperations();
    }

    /**
     * Looked up on every call rather than kept, unlike teeTimeOperations.
     */
    private MemberOperationsProtocol memberOperations() {
        return Operations.getMemberOperations();
    }

    public void cancelLotteryRequests(String lotteryIds, OnFetchData onFetchData) {
        teeTimeOperations.cancelLotteryRequests(lotteryIds, onFetchData);
    }

    public void cancelReservation(TeeTimeReservationRequest request, OnFetchData onFetchData) {
        teeTimeOperations.cancelReservation(request, onFetchData);
    }

    public void getCaddieAllowed(CourseResourceSearchCriteriaSlotTime slotTime, OnFetchData onFetchData) {
        teeTimeOperations.getCaddieAllowed(slotTime, onFetchData);
    }

    public void getCourseByCourseId(int courseId, OnFetchData onFetchData) {
        teeTimeOperations.getCourseByCourseId(courseId, onFetchData);
    }

    public void getMaxPlayersMemberRule(TeeTimeReservationRequest request, OnFetchData onFetchData) {
        teeTimeOperations.getMaxPlayersMemberRule(request, onFetchData);
    }

    /**
     * The cart the member takes for tee times on the course on that date, as the resource name.
     */
    public void getMemberInterestCart(int memberId, int courseId, String reservationDate, OnFetchData onFetchData) {
        teeTimeOperations.getMemberInterestCart(memberId, courseId, reservationDate, onFetchData);
    }

    /**
     * The tee slot of the member's reservation.
     */
    public void getTeeSlot(int memberId, int reservationId, OnFetchData onFetchData) {
        teeTimeOperations.getTeeSlot(memberId, reservationId, onFetchData);
    }

    public void getTeeSlotCriteria(TeeSlotPropertyCriteria teeSlotPropertyCriteria, OnFetchData onFetchData) {
        teeTimeOperations.getTeeSlotCriteria(teeSlotPropertyCriteria, onFetchData);
    }

    /**
     * The resources (cart, caddie, walking...) players can take, as TeeTimeResources.
     */
    public void getTeeTimeResources(OnFetchData onFetchData) {
        teeTimeOperations.getTeeTimeResources(onFetchData);
    }

    public void loadProperties(OnFetchData onFetchData) {
        teeTimeOperations.loadProperties(onFetchData);
    }

    public void loadCourses(OnFetchData onFetchData) {
        teeTimeOperations.loadCourses(onFetchData);
    }

    public void loadCourseView(CourseViewSearchCriteria courseViewSearchCriteria, OnFetchData onFetchData) {
        teeTimeOperations.loadCourseView(courseViewSearchCriteria, onFetchData);
    }

    public void loadLastThreeReservations(int memberId, OnFetchData onFetchData) {
        teeTimeOperations.loadLastThreeReservations(memberId, onFetchData);
    }

    public void loadReservationByIdWithRequest(int memberId, int reservationId, OnFetchData onFetchData) {
        teeTimeOperations.loadReservationByIdWithRequest(memberId, reservationId, onFetchData);
    }

    public void loadTeeTimeData(TeeTimeDataCriteria criteria, OnFetchData onFetchData) {
        teeTimeOperations.loadTeeTimeData(criteria, onFetchData);
    }

    /**
     * Stops the server sending sheet updates to the client: the client id first, then the module.
     */
    public void removeClientID(int clientId, int moduleId, OnFetchData onFetchData) {
        teeTimeOperations.removeClientID(clientId, moduleId, onFetchData);
    }

    public void requestLotteries(LotteryReservationRequest request, OnFetchData onFetchData) {
        teeTimeOperations.requestLotteries(request, onFetchData);
    }

    /**
     * Forwards to reserveNewTeeTime. The names differ, so search for both when tracing a booking.
     */
    public void reserveNewTime(TeeTimeMultiReservationRequest request, OnFetchData onFetchData) {
        teeTimeOperations.reserveNewTeeTime(request, onFetchData);
    }

    public void unlockForReservationForTeeTime(TeeTimeMultiReservationRequest request, OnFetchData onFetchData) {
        teeTimeOperations.unlockForReservationForTeeTime(request, onFetchData);
    }

    /**
     * Saves the changes to a guest the member keeps for tee times.
     */
    public void updateExternalGuest(MemberBuddy memberBuddy, OnFetchData onFetchData) {
        teeTimeOperations.updateExternalGuest(memberBuddy, onFetchData);
    }

    public void deleteGuestFromTeetime(MemberBuddy memberBuddy, OnFetchData onFetchData) {
        teeTimeOperations.deleteGuestFromTeetime(memberBuddy, onFetchData);
    }

    /**
     * The member's buddies that can be added as players.
     */
    public void getBuddiesForReservationTeeTime(BuddiesRequestForReservation request, OnFetchData onFetchData) {
        memberOperations().getBuddiesForReservationTeeTime(request, onFetchData);
    }

    /**
     * The members a search finds for a tee time reservation.
     */
    public void loadMembersForTeeTimeReservationSearch(ReservationTeeTimeMemberSearchMultiReservation memberSearch, OnFetchData onFetchData) {
        memberOperations().loadMembersForTeeTimeReservationSearch(memberSearch, onFetchData);
    }
}
