package com.normevo.commodorec.fragments.teetime.multireservationteetime;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.LotteryRequestCourse;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryReservationTime;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.ResourceTeeTime;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeTimeData;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.model.BookTeeTimeDataHolder;
import com.normevo.commodorec.model.chat.ModuleBuddiesSearchTeeTime;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.model.member.MemberCustomPreferences;
import com.normevo.commodorec.utils.Utilities;
import java.util.ArrayList;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {

    private Course course;
    private ArrayList<MemberCustomPreferences> customPreferences;
    private boolean hideLastReservations;
    private boolean lottery;
    private int maxPlayers;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private int selectedPlayerIndex;
    private TeeSlot teeSlot;
    private TeeTimeData teeTimeData;
    private TeeTimeProperties teeTimeProperties;
    private MemberManager memberManager;
    private ReservationTeeTimeExtended reservation;
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    int time;
    private ArrayList<ResourceTeeTime> customResources;
    private ArrayList<LotteryTime> alternateLotteryTimes;
    private ArrayList<String> selectedTimings;
    final TeeTimeVOpsExtended vOps;
    private final boolean editReservation;
    private final BookTeeTimeDataHolder bookTeeTimeDataHolder;
    private final boolean fromSheet;
    private ArrayList<Course> courses;

    /**
     * Rebuilds reservationViewables from scratch as one type-1 header row per reservation followed
     * by one type-2 row per player, all sharing that header's parent index. Any exception is
     * logged and the remaining setup steps are skipped, so the view may stay partly built.
     */
    private void convertReservationsToViewableLottery(ArrayList<LotteryReservationTeeTimeExtended> reservations, boolean fetchSlotCriteria) {
        try {
            reservationViewables = new ArrayList<>();
            for (int index = 0; index < reservations.size(); index++) {
                // The view index is selectedPlayerIndex minus one, so a selectedPlayerIndex of 1
                // maps to position 0.
                MultiReservationViewable parentViewable = new MultiReservationViewable(reservations.get(index), maxPlayers,
                        selectedPlayerIndex - 1, index);
                // The parent index is the header's own position in the flat list, not the
                // reservation index. With two reservations of three players each, the headers land
                // at positions 0 and 4.
                parentViewable.setParentIndex(reservationViewables.size());
                reservationViewables.add(parentViewable);
                // A single reservation hides the top view and shows its header expanded. The back
                // button appears only when the screen was opened from the sheet.
                if (reservations.size() == 1) {
                    vOps.hideTopView();
                    parentViewable.setHidden(false);
                    if (editReservation) {
                        parentViewable.setImgCross(false);
                    }
                    if (fromSheet) {
                        parentViewable.setShowBackButton(true);
                    } else {
                        parentViewable.setShowBackButton(false);
                    }
                }
                if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                    parentViewable.setShowIndividualHeader(false);
                }
                // Slot type 7 is the type this class treats as a lottery slot. Cross-over time is
                // shown only when linked lottery course ids are present.
                if (teeSlot.getTeeSlotType() == 7) {
                    if (teeTimeData != null && !Utilities.isObjectNullOrEmpty(teeTimeData.getLotteryLinkedCourseIds())) {
                        parentViewable.setShowCrossOverTime(true);
                    } else {
                        parentViewable.setShowCrossOverTime(false);
                    }
                }
                for (PlayerTeeTime player : reservations.get(index).getPlayers()) {
                    MultiReservationViewable playerViewable = new MultiReservationViewable(2, player, reservations.get(index), maxPlayers,
                            selectedPlayerIndex - 1);
                    playerViewable.setParentIndex(parentViewable.getParentIndex());
                    reservationViewables.add(playerViewable);
                }
            }
            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                vOps.showMultiReservations(reservationViewables);
            }
            if (editReservation) {
                if (getReservation().getReservationDate() != null) {
                    checkForTdbPlayersForEdit(teeTimeProperties,
                            Utilities.getDateFromCustomFormat(getReservation().getReservationDate(), "MM/dd/yyyy"));
                }
            } else if (getCourseViewTeeTime().getDate() != null) {
                // This overwrites the general reservation settings on the shared teeTimeProperties
                // before the TBD check reads them, so the order of these three calls matters.
                if (teeSlot.getTeeSlotType() == 7) {
                    // lottery requests take the lottery-specific empty row and mandatory player settings
                    teeTimeProperties.setMakeEmptyRowsTBDorAdditionalGuestOnline(teeTimeProperties.getMakeEmptyRowsAdditionalGuestOrRemoveRows());
                    teeTimeProperties.setMemberOrGuestMandatoryForReservation(teeTimeProperties.isMemberOrGuestMandatoryForLotteryRequest());
                }
                checkForTdbPlayers(teeTimeProperties,
                        Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy"));
            }
            vOps.showTitleText("Book TeeTime");
            // Create-request mode applies only to a new lottery request. An existing lottery
            // reservation falls through to the edit branch below.
            if (teeSlot.getTeeSlotType() == 7 && getReservationLottery() == null) {
                lottery = true;
                vOps.setReserveNowText("Create Request");
                vOps.showTitleText("Create Request");
                vOps.showLotteryView();
                // Every reservation and player is relabelled as a pending request before any
                // request times are attached.
                for (ReservationTeeTimeExtended reservationTeeTime : reservations) {
                    reservationTeeTime.setStatusText("Pending");
                    for (PlayerTeeTime player : reservationTeeTime.getPlayers()) {
                        player.setStatusText("Requested for Tee Time");
                    }
                }
                // This is range mode: a single earliest/latest window per request instead of a
                // list of individual times.
                if (!teeTimeProperties.isAllowMultipleTimesInALotteryRequest()
                        && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                    for (MultiReservationViewable viewable : reservationViewables) {
                        if (viewable.getType() == 1) {
                            if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                                // getReservationIndex indexes both reservations and
                                // alternateLotteryTimes, so the two lists must be at least as long
                                // as the number of reservations.
                                ReservationTeeTimeExtended reservationTeeTime = reservations.get(viewable.getReservationIndex());
                                LotteryReservationTeeTimeExtended lotteryReservation = new LotteryReservationTeeTimeExtended(reservationTeeTime);
                                viewable.setLotteryReservationTeeTimeExtended(lotteryReservation);
                                ArrayList<LotteryReservationTime> requestTimes = new ArrayList<>();
                                // the earliest/latest range is stored with priority 2
                                requestTimes.add(new LotteryReservationTime(alternateLotteryTimes.get(viewable.getReservationIndex())
                                        .getEarliestRequestedTime(),
                                        alternateLotteryTimes.get(viewable.getReservationIndex())
                                        .getLatestRequestedTime(), 2));
                                if (lotteryReservation.getLotteryCourses() != null) {
                                    for (LotteryRequestCourse requestCourse : lotteryReservation.getLotteryCourses()) {
                                        // Only course names that are still null get filled in,
                                        // taking the first available course with the same id.
                                        // courses must be non-null here.
                                        for (Course availableCourse : courses) {
                                            if (requestCourse.getCourseId() == availableCourse.getCourseId()
                                                    && requestCourse.getCourseName() == null) {
                                                requestCourse.setCourseName(availableCourse.getCourseName());
                                                break;
                                            }
                                        }
                                    }
                                }
                                lotteryReservation.setTimes(requestTimes);
                            }
                        }
                        viewable.setLotteryReservation(true);
                    }
                    // alternateLotteryTimes is read here without the null and empty guard used
                    // inside the loop, so this line needs at least one entry.
                    if (alternateLotteryTimes.get(0).getEarliestRequestedTime() != null
                            && alternateLotteryTimes.get(0).getLatestRequestedTime() != null) {
                        handleEarliestAndLatestTimings(alternateLotteryTimes.get(0).getEarliestRequestedTime(),
                                alternateLotteryTimes.get(0).getLatestRequestedTime(), true);
                    }
                } else {
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                        // Alternate times are seeded from the first reservation's start time only.
                        handleAlternateTimings(alternateLotteryTimes.get(0), 0, true,
                                reservations.get(0).getReservationStartTime());
                        for (MultiReservationViewable viewable : reservationViewables) {
                            if (viewable.getType() == 1) {
                                if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                                    ReservationTeeTimeExtended reservationTeeTime = reservations.get(viewable.getReservationIndex());
                                    LotteryReservationTeeTimeExtended lotteryReservation = new LotteryReservationTeeTimeExtended(reservationTeeTime);
                                    viewable.setLotteryReservationTeeTimeExtended(lotteryReservation);
                                    ArrayList<LotteryReservationTime> requestTimes = new ArrayList<>();
                                    // With no selected timings, setTimes is never called, so the
                                    // request keeps whatever times its constructor copied. With
                                    // timings A and B, A gets priority 1 and B gets priority 2.
                                    if (selectedTimings != null && !selectedTimings.isEmpty()) {
                                        // each selected timing gets the next priority, starting at 1
                                        int priority = 1;
                                        for (String timing : selectedTimings) {
                                            requestTimes.add(new LotteryReservationTime(timing, timing, priority));
                                            lotteryReservation.setTimes(requestTimes);
                                            priority++;
                                        }
                                    }
                                    if (lotteryReservation.getLotteryCourses() != null) {
                                        for (LotteryRequestCourse requestCourse : lotteryReservation.getLotteryCourses()) {
                                            for (Course availableCourse : courses) {
                                                if (requestCourse.getCourseId() == availableCourse.getCourseId()
                                                        && requestCourse.getCourseName() == null) {
                                                    requestCourse.setCourseName(availableCourse.getCourseName());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            viewable.setLotteryReservation(true);
                        }
                    }
                }
                // Linking of groups is switched on only by the exact text "Yes", ignoring case. A
                // null setting leaves it off.
                if (teeTimeProperties.getLinkLotteryRequestGroups() != null
                        && teeTimeProperties.getLinkLotteryRequestGroups().equalsIgnoreCase("Yes")) {
                    vOps.showLinkGroupView();
                    vOps.showLinkGroup();
                    handleLinkGroup(true);
                }
            } else if (editReservation && getReservationLottery() != null && getReservationLottery().getLotteryId() > 0) {
                lottery = true;
                vOps.setReserveNowText("Update Request");
                vOps.showTitleText("Update Request");
                vOps.setReserveCancelButtonText("Cancel Request");
                if (!teeTimeProperties.isAllowMultipleTimesInALotteryRequest()
                        && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                    for (MultiReservationViewable viewable : reservationViewables) {
                        if (viewable.getType() == 1) {
                            if (alternateLotteryTimes != null) {
                                alternateLotteryTimes.isEmpty();
                            }
                        }
                        viewable.setLotteryReservation(true);
                    }
                    LotteryReservationTime rangeTime = null;
                    // Range mode picks out the stored time with priority 2, matching how the
                    // create branch saves the earliest/latest window. If several entries have
                    // priority 2, the last one wins.
                    for (LotteryReservationTime requestTime : getReservationLottery().getTimes()) {
                        if (requestTime.getPriority() == 2) {
                            rangeTime = requestTime;
                        }
                    }
                    if (rangeTime != null && alternateLotteryTimes != null) {
                        String earliestTiming = null;
                        String latestTiming = null;
                        // The stored start and end are matched against the offered timings,
                        // ignoring case. If either one is no longer offered, the range is not
                        // reapplied.
                        for (String timing : alternateLotteryTimes.get(0).getEarliestTimings()) {
                            if (timing.equalsIgnoreCase(rangeTime.getRequestStartTime())) {
                                earliestTiming = timing;
                            }
                        }
                        for (String timing : alternateLotteryTimes.get(0).getLatestTimings()) {
                            if (timing.equalsIgnoreCase(rangeTime.getRequestEndTime())) {
                                latestTiming = timing;
                            }
                        }
                        if (earliestTiming != null && latestTiming != null) {
                            handleEarliestAndLatestTimings(earliestTiming, latestTiming, true);
                        }
                    } else {
                        // When no priority-2 entry exists, this falls back to the currently
                        // requested earliest and latest times of the first alternate entry.
                        if (alternateLotteryTimes != null
                                && alternateLotteryTimes.get(0).getEarliestRequestedTime() != null
                                && alternateLotteryTimes.get(0).getLatestRequestedTime() != null) {
                            handleEarliestAndLatestTimings(alternateLotteryTimes.get(0).getEarliestRequestedTime(),
                                    alternateLotteryTimes.get(0).getLatestRequestedTime(), true);
                        }
                    }
                } else {
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                        handleAlternateTimingsEdit(alternateLotteryTimes.get(0), getReservationLottery(), true);
                        for (MultiReservationViewable viewable : reservationViewables) {
                            viewable.setLotteryReservation(true);
                        }
                    }
                }
                if (teeTimeProperties.getLinkLotteryRequestGroups() != null
                        && teeTimeProperties.getLinkLotteryRequestGroups().equalsIgnoreCase("Yes")) {
                    vOps.showLinkGroupView();
                    vOps.showLinkGroup();
                    handleLinkGroup(true);
                }
            }
            // Slot criteria are requested with one time per reservation, in reservation order.
            if (fetchSlotCriteria) {
                ArrayList<String> reservationTimes = new ArrayList<>();
                if (!reservations.isEmpty()) {
                    for (ReservationTeeTimeExtended reservationTeeTime : reservations) {
                        reservationTimes.add(reservationTeeTime.getTime());
                    }
                }
                getTeeSlotCriteriaWithTimes(reservationTimes);
            }
            if (timeSlotTeeTimes != null && !timeSlotTeeTimes.isEmpty()) {
                for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes) {
                    // Only the first tee of each slot is checked. A tee with no available hole
                    // gets its hole count derived from the course.
                    if (timeSlotTeeTime.getTees() != null && timeSlotTeeTime.getTees().get(0) != null
                            && timeSlotTeeTime.getTees().get(0).getAvailableHole() == null) {
                        manageNoOfHoles(course, timeSlotTeeTime.getTees().get(0));
                    }
                }
            }
            // With more than one time slot, the rules check replaces the single-slot header.
            // Otherwise the header is built from the single slot, for example "07:30 Tee Off
            // <label> Mon, Jan 05".
            if (timeSlotTeeTimes != null && timeSlotTeeTimes.size() > 1) {
                checkForTheRules(timeSlotTeeTimes);
            } else {
                String startTime = getTimeSlotTeeTime().getTime();
                String teeOffLabel = teeSlot.getTeeOffLabel();
                String formattedDate = Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy",
                        "EEE, MMM dd");
                vOps.showCourseTimingInfo(startTime + " Tee Off " + teeOffLabel + " " + formattedDate);
                vOps.showDate(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
                if (bookTeeTimeDataHolder.getTimeSlotTeeTimes() != null
                        && !bookTeeTimeDataHolder.getTimeSlotTeeTimes().isEmpty()) {
                    for (TimeSlotTeeTime timeSlotTeeTime : bookTeeTimeDataHolder.getTimeSlotTeeTimes()) {
                        if (timeSlotTeeTime.getTees() != null && timeSlotTeeTime.getTees().get(0) != null
                                && timeSlotTeeTime.getTees().get(0).getAvailableHole() == null) {
                            manageNoOfHoles(course, timeSlotTeeTime.getTees().get(0));
                        }
                    }
                }
            }
            showHidePlayerResources(playerTeeTimes);
            vOps.showWholeView();
            // The hold timer starts last, once the whole view has been shown.
            startTimer(getTeeTimeProperties().getHoldTime());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sets hideLastReservations and turns off the last-reservations option on header rows only.
     * The list is refreshed only if at least one header changed.
     */
    private void doNotShowLastReservations() {
        try {
            vOps.hideLastPlayButton();
            hideLastReservations = true;
            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                boolean changed = false;
                for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                    if (multiReservationViewable.getType() == 1) {
                        multiReservationViewable.setShowLastReservations(false);
                        changed = true;
                    }
                }
                if (changed) {
                    vOps.refreshGolfers();
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * This runs asynchronously. Preferences in module 21 become player-owned custom resources, and
     * for a new booking the first one is assigned to the logged-in member's row.
     */
    private void getMemberCustomPreferences(int memberId) {
        try {
            memberManager.getCustomMemberSettings(memberId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    try {
                        if (response.isValid()) {
                            customPreferences = (ArrayList<MemberCustomPreferences>) response.getResponse();
                            if (customPreferences != null && !customPreferences.isEmpty()) {
                                for (MemberCustomPreferences memberCustomPreferences : customPreferences) {
                                    if (memberCustomPreferences.getPreferenceModule() == 21) {
                                        ResourceTeeTime customResource = new ResourceTeeTime();
                                        customResource.setResourceName(memberCustomPreferences.getPreferenceValue());
                                        customResource.setId(ResourceTeeTime.RESOURSE_OWNER_TYPE_PLAYER);
                                        customResource.setOwnerId(memberCustomPreferences.getMemberId());
                                        // customResources is appended to and never cleared here,
                                        // so repeated fetches accumulate duplicate entries.
                                        customResources.add(customResource);
                                    }
                                }
                                if (customResources != null && !customResources.isEmpty()) {
                                    if (!editReservation) {
                                        if (reservationViewables != null && !reservationViewables.isEmpty()) {
                                            for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                                                // Only the first row whose player reference id
                                                // equals the member id is updated. Header rows have
                                                // no player and are skipped.
                                                if (multiReservationViewable.getPlayerTeeTime() != null) {
                                                    if (multiReservationViewable.getPlayerTeeTime().getReferenceId() == getMemberId()) {
                                                        multiReservationViewable.getPlayerTeeTime().setResource(customResources.get(0));
                                                        vOps.refreshGolfers();
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Returns true when at least two players are visible. Null or empty input is treated as zero
     * players.
     */
    private boolean getMaxNoOfActivePlayers(ArrayList<PlayerTeeTime> playerTeeTimes) {
        int count = 0;
        try {
            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                if (!playerTeeTime.isHidden())
                    count++;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        if (count >= 2)
            return true;
        return false;
    }

    private PlayerTeeTime getDefaultBillReservee() {
        PlayerTeeTime playerTeeTime = convertMemberToPlayerTeeTime(getMember());
        return playerTeeTime;
    }

    /**
     * Merges the three buddy groups in a fixed order: module-and-type matches first, then module
     * matches, then others. It returns null only if an exception occurs.
     */
    private ArrayList<MemberBuddy> getBuddiesFromSearch(ModuleBuddiesSearchTeeTime moduleBuddiesSearchTeeTime) {
        try {
            ArrayList<MemberBuddy> buddies = new ArrayList<>();
            if (moduleBuddiesSearchTeeTime.getModuleAndTypeMatchingBuddies() != null && !moduleBuddiesSearchTeeTime.getModuleAndTypeMatchingBuddies().isEmpty()) {
                buddies.addAll(moduleBuddiesSearchTeeTime.getModuleAndTypeMatchingBuddies());
            }
            if (moduleBuddiesSearchTeeTime.getModuleMatchingBuddies() != null && !moduleBuddiesSearchTeeTime.getModuleMatchingBuddies().isEmpty()) {
                buddies.addAll(moduleBuddiesSearchTeeTime.getModuleMatchingBuddies());
            }
            if (moduleBuddiesSearchTeeTime.getOtherBuddies() != null && !moduleBuddiesSearchTeeTime.getOtherBuddies().isEmpty()) {
                buddies.addAll(moduleBuddiesSearchTeeTime.getOtherBuddies());
            }
            return buddies;
        } catch (Exception e) {
            Utilities.log(e);
        }
        return null;
    }

    /**
     * Builds a full, non-partial cancellation for activity type 21 and hands it to the view's
     * dialog. A null reservation does nothing.
     */
    private void createCancelWholeReservation(ReservationTeeTimeExtended reservation) {
        try {
            if (reservation != null) {
                // getReservationId is unboxed, so a null id throws and is only logged.
                ConciergeReservation conciergeReservation = new ConciergeReservation(reservation.getReservationId().intValue());
                conciergeReservation.setShowCancelReasonPopup(reservation.isShowCancelReasonPopup());
                conciergeReservation.setCancelReasonMandatory(reservation.isCancelReasonMandatory());
                conciergeReservation.setAllowPartialCancelReservation(false);
                // The null check is made on the argument, but the message is read from
                // getReservation(), so the two must refer to the same reservation.
                conciergeReservation.setDisplayMessage(reservation.getDisplayMessage() != null ? getReservation().getDisplayMessage() : "");
                conciergeReservation.setActivityType(21);
                conciergeReservation.setDeleteForEveryOneEnabled(false);
                vOps.handleCancellationDialog(conciergeReservation);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
