/*
 * Declares, as void methods only, the operations a booking view can start on its presenter, from
 * loading a new or edited booking to reserving. Because none returns a value, results must come
 * back through the view or, for getMaxPlayersMemberRule, through the OnItemClickCallback passed to
 * it. Many calls take a MultiReservationViewable and act on one row of the booking, while others
 * act on the booking as a whole. The interface itself sets no order for the calls.
 */
package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.MemberSearchHolder;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.TeeSlotProperty;
import com.normevo.commodorec.dao.teetime.TeeTimeData;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;
import com.normevo.commodorec.model.BookTeeTimeDataHolder;

import java.util.ArrayList;
import java.util.Date;

/**
 * What the tee time booking view asks of its presenter: setting up a new or an edited booking or
 * lottery request, picking golfers, holes, resources and times, and reserving.
 */
public interface TeeTimePOps extends BasePresenterOperations {

    /**
     * Takes whole ReservationTeeTimeExtended entries, unlike addPlayerTeeTime below, which takes a
     * single row viewable.
     */
    void addNewPlayersInReservation(ArrayList<ReservationTeeTimeExtended> newReservations);

    void addPlayerTeeTime(MultiReservationViewable viewable);

    void applyTeeTimeProperties(TeeTimeProperties teeTimeProperties);

    /**
     * The single-row form of checkForTdbPlayers: it also takes the PlayerTeeTime and the row it
     * belongs to.
     */
    void checkForTdbPlayer(TeeTimeProperties teeTimeProperties, Date selectedDate, PlayerTeeTime playerTeeTime, MultiReservationViewable viewable);

    void checkForTdbPlayers(TeeTimeProperties teeTimeProperties, Date selectedDate);

    /**
     * Takes the same parameters as checkForTdbPlayers, under a separate name for edited bookings.
     */
    void checkForTdbPlayersForEdit(TeeTimeProperties teeTimeProperties, Date selectedDate);

    void cleanDetails();

    /**
     * Receives the time slot, course, reservations and course view together.
     * getCaddieConfiguration takes the same slot, course and view, but not the reservations.
     */
    void createCriteria(TimeSlotTeeTime timeSlotTeeTime, Course course, ArrayList<ReservationTeeTimeExtended> reservationTeeTimes, CourseViewTeeTime courseViewTeeTime);

    void deletePlayerTeeTime(ArrayList<MultiReservationViewable> responses, MultiReservationViewable teeTimeData);

    /**
     * Has the same parameter types as deletePlayerTeeTime, so only the name tells a caller which
     * of the two it reaches.
     */
    void deletePlayerTeeTimeWithoutDecrease(ArrayList<MultiReservationViewable> multiReservationViewables, MultiReservationViewable teeTimeData);

    void deleteReservation(MultiReservationViewable teeTimeData);

    void editPlayersForEditReservation(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes);

    void getBuddies(int pageNumber, int pageSize, int slotType);

    void getCaddieConfiguration(TimeSlotTeeTime timeSlot, Course selectedCourse, CourseViewTeeTime courseView);

    void getMaxPlayersMemberRule(OnItemClickCallback callback);

    void getTeeSlotCriteria(ArrayList<ReservationTeeTimeExtended> teetimeSlots);

    void handleEarliestAndLatestTimings(String earlistTime, String latestTime, boolean applyOnAll);

    /**
     * The edit form takes the existing lottery reservation, whereas handleAlternateTimings takes
     * an int identity and a timing string instead.
     */
    void handleAlternateTimingsEdit(LotteryTime lotteryTime, LotteryReservationTeeTimeExtended reservationLottery, boolean isHybird);

    void handleAlternateTimings(LotteryTime lotteryTime, int identity, boolean isHybird, String timing);

    void handleHoles(int noOfHoles);

    void handleBreakLink(boolean isLinkBreakAllowed);

    /**
     * handleHoles takes only a hole count for the whole booking; this form also names the row it
     * applies to.
     */
    void handleHolesIndividual(int holes, MultiReservationViewable multiReservationViewable);

    void handleLastReservations(int index);

    void handleLinkGroup(boolean linkGroup);

    void handleResourcesPicker(MultiReservationViewable multiReservationViewable);

    void handleTbd(MultiReservationViewable multiReservationViewable);

    void hidePickers();

    void manageAddPlayers(boolean isHorizontal, int parentPosition);

    void manageCaddyRequired(MultiReservationViewable playerTeeTime, boolean isEnabled);

    void manageEditReservation(BookTeeTimeDataHolder bookTeeTimeDataHolder);

    void manageExecutionPreference(MultiReservationViewable playerTeeTime, int index);

    /**
     * Overloaded for the same row: this form passes a hole count, and the next passes a
     * confirmation flag.
     */
    void manageIndividualHoles(MultiReservationViewable playerTeeTime, int holes);

    void manageIndividualHoles(MultiReservationViewable playerTeeTime, boolean isConfirmed);

    void manageLotteryGlobal();

    void manageLotteryIndividual(MultiReservationViewable selectedViewable);

    void manageMemberRules(ArrayList<TeeSlotProperty> teeSlotProperties);

    void manageNewReservation(BookTeeTimeDataHolder bookTeeTimeDataHolder);

    void manageReservationData(TeeTimeData teeTimeData);

    void manageResourcePicker(int which, String itemName);

    void manageTryOtherCourses(MultiReservationViewable multiReservationViewable);

    void onGlobalGolfer(int items, int which);

    /**
     * The timings arrive as an untyped Object, so an implementation must check or cast it before
     * use.
     */
    void onLotteryTimingsReceived(Object object, boolean global);

    void onMemberReceived(MemberSearchHolder holder);

    void onMemberRemoved(MemberSearchHolder holder);

    /**
     * Overloaded: one Member with a guest flag, or a list of members with an invitations flag.
     * Both forms carry a multi-reservation index.
     */
    void onPlayersReceived(Member member, int multiindex, boolean guest);

    void onPlayersReceived(ArrayList<Member> members, int multiIndex, boolean invitations);

    void onSelectGolfer(MultiReservationViewable multiReservationViewable, int which);

    void prepareConsectiveReservation(TeeTimeData teeTimeData, CourseViewTeeTime courseViewTeeTime);

    void reserve();

    void setGuests(ArrayList<MemberBuddy> memberGuests);

    void setInvitationIds(ArrayList<Integer> invitationIds);

    /**
     * Mirrors setMembersLoaded on TeeTimeVOps, so the view and the presenter each receive the same
     * flag.
     */
    void setMembersLoaded(boolean membersloaded);

    void setReservationNotes(String notes);

    void unBlockReservation();

    /**
     * Takes one reservation, whereas unBlockReservation takes none.
     */
    void unblockSingleReservation(ReservationTeeTimeExtended reservationTeeTime);

    void validateLotteryReservation();
}
