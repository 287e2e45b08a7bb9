package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.LotteryRequestCourse;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TeeTimeReservationRequestExtended;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.commodorec.model.BookTeeTimeDataHolder;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.utils.Utilities;
import java.util.ArrayList;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {

    private TimeSlotTeeTime timeSlotTeeTime;
    private TeeSlot teeSlot;
    private Course course;
    private ReservationTeeTimeExtended reservation;
    private int maxPlayers;
    private int selectedPlayerIndex;
    private ArrayList<LotteryTime> alternateLotteryTimes;
    int time;
    private ArrayList<LotteryTimeModel> lotteryTimings;
    private String earlistTiming;
    private String latestTiming;
    private ArrayList<Integer> invitations;
    private CourseViewTeeTime courseViewTeeTime;
    final TeeTimeVOpsExtended vOps;
    private TeeTimeManager teeTimeManager;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<PlayerTeeTime> playerTeeTimesDisabled;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private TeeTimeProperties teeTimeProperties;

    @Deprecated
    public void loadReservedMembers(int reservationId, int memberId) {

        try {
            // The result arrives asynchronously. The disabled-player list is replaced only when
            // the response holds a non-empty player list; otherwise it keeps its previous value.
            teeTimeManager.loadReservationByIdWithRequest(memberId, reservationId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {

                    if (response.isValid()) {
                        TeeTimeReservationRequestExtended rs = (TeeTimeReservationRequestExtended) response.getResponse();
                        if (rs != null && rs.getReservationTeeTime() != null && rs.getReservationTeeTime().getPlayers() != null && !rs.getReservationTeeTime().getPlayers().isEmpty()) {
                            playerTeeTimesDisabled = rs.getReservationTeeTime().getPlayers();
                        }
                    }

                }

            });

        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void manageAddPlayers(boolean isHorizontal, int parentPosition) {

        try {
            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                ArrayList<Member> members = new ArrayList<Member>();
                int numberOfVisiblePlayers = 0;
                if (isHorizontal) {
                    for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                        if (multiReservationViewable.getType() == 2) {
                            // A player counts as a member when it has a non-empty display name or
                            // is still to be decided, and is not hidden.
                            if ((multiReservationViewable.getPlayerTeeTime() != null && multiReservationViewable.getPlayerTeeTime().getDisplayName() != null && !multiReservationViewable.getPlayerTeeTime().getDisplayName().isEmpty() && !multiReservationViewable.getPlayerTeeTime().isHidden()) || ((multiReservationViewable.getPlayerTeeTime().isToBeDecided()) && !multiReservationViewable.getPlayerTeeTime().isHidden())) {
                                members.add(multiReservationViewable.getPlayerTeeTime().getMember());
                            }

                            // The visible count includes every non-hidden player row, including
                            // those without a name.
                            if (!multiReservationViewable.getPlayerTeeTime().isHidden()) {
                                numberOfVisiblePlayers++;
                            }
                        }
                    }

                    vOps.addTeeTimePlayers(numberOfVisiblePlayers, members, parentPosition, teeTimeProperties, reservationTeeTimes.get(0), isHorizontal);

                } else {

                    ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(parentPosition);
                    // With no players, the method returns without calling the view at all.
                    if (reservationTeeTimeExtended.getPlayers() == null || reservationTeeTimeExtended.getPlayers().isEmpty()) {
                        return;
                    }
                    for (PlayerTeeTime pl : reservationTeeTimeExtended.getPlayers()) {
                        // Hidden players are left out of both the member list and the visible
                        // count.
                        if (pl != null && !pl.getDisplayName().isEmpty() && !pl.isHidden()) {
                            members.add(pl.getMember());
                        }
                        if (!pl.isHidden()) {
                            numberOfVisiblePlayers++;
                        }
                    }
                    vOps.addTeeTimePlayers(numberOfVisiblePlayers, members, parentPosition, teeTimeProperties, reservationTeeTimes.get(parentPosition), isHorizontal);
                }

            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }
    @Override
    public void manageCaddyRequired(MultiReservationViewable playerTeeTime, boolean isEnabled) {
        try {
            if (playerTeeTime.getPlayerTeeTime() != null) {
                // Disabling caddie also clears the caddie comment, so no stale comment stays on
                // the player.
                if (isEnabled) {
                    playerTeeTime.getPlayerTeeTime().setCommentEditable(true);
                } else {
                    playerTeeTime.getPlayerTeeTime().setCommentEditable(false);
                    playerTeeTime.getPlayerTeeTime().setCaddieComment(null);
                }
                playerTeeTime.getPlayerTeeTime().setCaddieRequired(isEnabled);
                // The row to refresh is the parent index plus the player's position plus one. For
                // a parent at 3 and its second player (index 1), row 5 is refreshed.
                vOps.refreshGolfersAt(playerTeeTime.getParentIndex() + (playerTeeTime.getReservationTeeTime().getPlayers().indexOf(playerTeeTime.getPlayerTeeTime()) + 1));
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sets up the screen for editing an existing lottery request. Any exception is logged and
     * swallowed, so every step after the failing one is skipped and the screen is left partly set
     * up.
     */
    public void manageEditLotteryReservations(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {
            if (teeSlot.getCrossOverTimeSlot() == null) {
                vOps.hideCrossOver();

            }

            setReservationLottery(bookTeeTimeDataHolder.getLotteryReservationTeeTimeExtended());
            setReservation(bookTeeTimeDataHolder.getLotteryReservationTeeTimeExtended());

            maxPlayers =teeSlot.getNoOfFreePlayerSlots();
            int noOfFreePlayerSlots= 0;
            // Both branches end with the same kind of sum, but the first cancels out. With 4 free
            // slots and 2 players, the first branch gives maxPlayers = 2 + (4 - 2) = 4. With 2
            // free slots and 3 players, the second branch gives 3 + 2 = 5.
            if (teeSlot.getNoOfFreePlayerSlots() > getReservation().getPlayers().size()) {

                noOfFreePlayerSlots = teeSlot.getNoOfFreePlayerSlots() - getReservation().getPlayers().size();
                maxPlayers = getReservation().getPlayers().size()+noOfFreePlayerSlots;
            } else {
                noOfFreePlayerSlots = teeSlot.getNoOfFreePlayerSlots();
                maxPlayers = getReservation().getPlayers().size()+noOfFreePlayerSlots;
            }

            // The default golfer count is set before the zero fallback below, so it can receive 0
            // while maxPlayers is later replaced by the slot count.
            setDefaultNoOfPlayers(maxPlayers);
            if (maxPlayers == 0) {
                maxPlayers = teeSlot.getPlayerSlots().size();
            }


            getMemberCustomPreferences(getMemberId());
            vOps.showCommentsLabel(getTeeTimeProperties().getNotesLabel());
            vOps.showCourseName(getCourseViewTeeTime().getCourse().getCourseName() + " Course");
            vOps.showCourseTimingInfo("Booking for " + Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
            vOps.showDate(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
            vOps.hideLottery();
            vOps.hideLastPlayButton();
            vOps.setReserveNowText("Update Booking");
            vOps.showReservationNote(getReservation().getReservationNote());
            manageNoOfHoles(getCourse(), teeSlot);

            handleHoles(getReservation().getHoles());
            // When the number of golfers is not shown, the selection covers all maxPlayers.
            // Otherwise it matches the current player count. It is passed on below minus one, as a
            // zero-based position.
            selectedPlayerIndex = (teeTimeProperties.getShowNumberOfGolfers() == 0) ? maxPlayers : getReservation().getPlayers().size();

            // This appends to the shared list and never clears it, so calling this again adds the
            // reservation a second time.
            reservationTeeTimes.add(reservation);
            createCriteria(timeSlotTeeTime, course, reservationTeeTimes, courseViewTeeTime);
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);

            // Buddy ids arrive as strings and are parsed to ints. If one fails to parse, the loop
            // stops, manageInvitationsIdsForBuddies is not called, and ids already added stay in
            // invitations.
            if ((getReservation().getMemberBuddyIds() != null) && (getReservation().getMemberBuddyIds().length > 0)) {
                try {
                    for (int i = 0; i < getReservation().getMemberBuddyIds().length; i++) {
                        // The list is created lazily and never cleared here, so ids from an
                        // earlier call remain and new ones are appended after them.
                        if (invitations == null)
                            invitations = new ArrayList<>();
                        String memberId = getReservation().getMemberBuddyIds()[i];
                        int intMemberId = Integer.parseInt(memberId);
                        invitations.add(intMemberId);
                    }
                    manageInvitationsIdsForBuddies(invitations);
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
            vOps.enableCommentsBox();
            applyTeeTimeProperties(teeTimeProperties);

            //displaying buttons on the basis of cancellation criteria
            if (getReservation().isAllowCancelReservation()) {
                ConciergeReservation cr = new ConciergeReservation(getReservation().getReservationId());
                cr.setShowCancelReasonPopup(getReservation().isShowCancelReasonPopup());
                cr.setCancelReasonMandatory(getReservation().isCancelReasonMandatory());
                cr.setAllowPartialCancelReservation(getReservation().isAllowPartialCancelReservation());
                cr.setDisplayMessage(getReservation().getDisplayMessage() != null ? getReservation().getDisplayMessage() : "");
                cr.setActivityType(21);
                // The lottery id is attached only when the stored reservation is a lottery
                // reservation.
                if (getReservation() instanceof LotteryReservationTeeTimeExtended) {
                    LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = (LotteryReservationTeeTimeExtended) getReservation();
                    if (lotteryReservationTeeTimeExtended != null) {
                        cr.setLotteryId(lotteryReservationTeeTimeExtended.getLotteryId());
                    }
                }
                vOps.showCancelReservationButton(cr);
                cr.setLotteryRequest(true);
            } else if (getReservation().isAllowPartialCancelReservation()) {
                ConciergeReservation cr = new ConciergeReservation(getReservation().getReservationId());
                cr.setShowCancelReasonPopup(getReservation().isShowCancelReasonPopup());
                cr.setCancelReasonMandatory(getReservation().isCancelReasonMandatory());
                cr.setAllowPartialCancelReservation(getReservation().isAllowPartialCancelReservation());
                cr.setDisplayMessage(getReservation().getDisplayMessage() != null ? getReservation().getDisplayMessage() : "");
                cr.setActivityType(21);
                cr.setDeleteForEveryOneEnabled(false);
                if (getReservation() instanceof LotteryReservationTeeTimeExtended) {
                    LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = (LotteryReservationTeeTimeExtended) getReservation();
                    if (lotteryReservationTeeTimeExtended != null) {
                        cr.setLotteryId(lotteryReservationTeeTimeExtended.getLotteryId());
                    }
                }
                vOps.showCancelReservationButton(cr);
                cr.setLotteryRequest(true);
            }
            //If Reservation non editable then disable editable
            if ((getReservation() != null)) {
                if ((!getReservation().isEditable() && !getReservation().isViewerIsInvitedBuddy())) {
                    applyViewOnlyMode();
                    //display Buttons
                    if (getReservation().isAllowPartialCancelReservation() || getReservation().isAllowCancelReservation()) {
                        vOps.hideReserveButton();
                        vOps.showCancellationButton();
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void manageEditReservation(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {
            if (teeSlot.getCrossOverTimeSlot() == null) {
                vOps.hideCrossOver();

            }

            setReservation(bookTeeTimeDataHolder.getReservationTeeTimeExtended());

            // Capacity is the current players plus the free slots, for example 2 players + 2 free
            // = 4.
            maxPlayers = getReservation().getPlayers().size() + teeSlot.getNoOfFreePlayerSlots();

            setDefaultNoOfPlayers(maxPlayers);
            // A zero capacity falls back to the size of the slot list. setDefaultNoOfPlayers has
            // already been called with 0 by this point.
            if (maxPlayers == 0) {
                maxPlayers = teeSlot.getPlayerSlots().size();
            }

            getMemberCustomPreferences(getMemberId());
            vOps.showCommentsLabel(getTeeTimeProperties().getNotesLabel());
            vOps.showCourseName(getCourseViewTeeTime().getCourse().getCourseName() + " Course");
            vOps.showCourseTimingInfo("Booking for " + Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
            vOps.showDate(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
            vOps.hideLottery();
            vOps.hideLastPlayButton();
            vOps.setReserveNowText("Update Booking");
            vOps.showReservationNote(getReservation().getReservationNote());
            manageNoOfHoles(getCourse(), teeSlot);

            handleHoles(getReservation().getHoles());
            selectedPlayerIndex = (teeTimeProperties.getShowNumberOfGolfers() == 0) ? maxPlayers : getReservation().getPlayers().size();

            // This appends to the shared list, so repeated edits on the same instance accumulate
            // reservations.
            reservationTeeTimes.add(reservation);
            createCriteria(timeSlotTeeTime, course, reservationTeeTimes, courseViewTeeTime);
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);

            // A failing parse stops the loop and skips manageInvitationsIdsForBuddies, keeping any
            // ids already added.
            if ((getReservation().getMemberBuddyIds() != null) && (getReservation().getMemberBuddyIds().length > 0)) {
                try {
                    for (int i = 0; i < getReservation().getMemberBuddyIds().length; i++) {
                        if (invitations == null)
                            invitations = new ArrayList<>();
                        String memberId = getReservation().getMemberBuddyIds()[i];
                        int intMemberId = Integer.parseInt(memberId);
                        invitations.add(intMemberId);
                    }
                    manageInvitationsIdsForBuddies(invitations);
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
            vOps.enableCommentsBox();
            applyTeeTimeProperties(teeTimeProperties);

            //displaying buttons on the basis of cancellation criteria
            if (getReservation().isAllowCancelReservation()) {
                ConciergeReservation cr = new ConciergeReservation(getReservation().getReservationId());
                cr.setShowCancelReasonPopup(getReservation().isShowCancelReasonPopup());
                cr.setCancelReasonMandatory(getReservation().isCancelReasonMandatory());
                cr.setAllowPartialCancelReservation(getReservation().isAllowPartialCancelReservation());
                cr.setDisplayMessage(getReservation().getDisplayMessage() != null ? getReservation().getDisplayMessage() : "");
                cr.setActivityType(21);
                vOps.showCancelReservationButton(cr);
            } else if (getReservation().isAllowPartialCancelReservation()) {
                ConciergeReservation cr = new ConciergeReservation(getReservation().getReservationId());
                cr.setShowCancelReasonPopup(getReservation().isShowCancelReasonPopup());
                cr.setCancelReasonMandatory(getReservation().isCancelReasonMandatory());
                cr.setAllowPartialCancelReservation(getReservation().isAllowPartialCancelReservation());
                cr.setDisplayMessage(getReservation().getDisplayMessage() != null ? getReservation().getDisplayMessage() : "");
                cr.setActivityType(21);
                cr.setDeleteForEveryOneEnabled(false);
                vOps.showCancelReservationButton(cr);
            }
            //If Reservation non editable then disable editable
            if ((getReservation() != null)) {
                if ((!getReservation().isEditable() && !getReservation().isViewerIsInvitedBuddy())) {
                    applyViewOnlyMode();
                    //display Buttons
                    if (getReservation().isAllowPartialCancelReservation() || getReservation().isAllowCancelReservation()) {
                        vOps.hideReserveButton();
                        vOps.showCancellationButton();
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void manageExecutionPreference(MultiReservationViewable playerTeeTime, int index) {
        if (playerTeeTime != null) {
            try {
                ReservationTeeTimeExtended reservationTeeTimeExtended = playerTeeTime.getLotteryReservationTeeTimeExtended();
                if (reservationTeeTimeExtended != null) {
                    // toggles the execution preference between 2 and 1
                    if (reservationTeeTimeExtended.getExecutionPreference() == 2) {
                        reservationTeeTimeExtended.setExecutionPreference(1);
                    } else if (reservationTeeTimeExtended.getExecutionPreference() == 1) {
                        reservationTeeTimeExtended.setExecutionPreference(2);
                        // When switching to 2, an existing but empty course list is seeded with
                        // the current course and the value 1. A null list is left as it is.
                        if (reservationTeeTimeExtended.getLotteryCourses() != null && reservationTeeTimeExtended.getLotteryCourses().isEmpty()) {
                            reservationTeeTimeExtended.getLotteryCourses().add(new LotteryRequestCourse(course.getCourseId(), course.getCourseName(), 1));
                        }
                    }
                    vOps.refreshGolfers();
                }
            } catch (Exception ex) {
                Utilities.log(ex);
            }

        }

    }

    @Override
    public void manageIndividualHoles(MultiReservationViewable playerTeeTime, int holes) {
        try {
            if (playerTeeTime.getPlayerTeeTime() != null) {
                // selecting the current value again switches between 9 and 18 holes
                if (playerTeeTime.getPlayerTeeTime().getHoles() == holes && holes == 9) {
                    holes = 18;
                } else if (playerTeeTime.getPlayerTeeTime().getHoles() == holes && holes == 18) {
                    holes = 9;
                }

                playerTeeTime.getPlayerTeeTime().setHoles(holes);
                vOps.refreshGolfersAt(playerTeeTime.getParentIndex() + (playerTeeTime.getReservationTeeTime().getPlayers().indexOf(playerTeeTime.getPlayerTeeTime()) + 1));
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void manageIndividualHoles(MultiReservationViewable playerTeeTime, boolean isConfirmed) {
        try {
            if (playerTeeTime.getPlayerTeeTime() != null) {
                if (isConfirmed) {
                    playerTeeTime.getPlayerTeeTime().setHoles(9);
                } else {
                    playerTeeTime.getPlayerTeeTime().setHoles(18);
                }
                vOps.refreshGolfersAt(playerTeeTime.getParentIndex() + (playerTeeTime.getReservationTeeTime().getPlayers().indexOf(playerTeeTime.getPlayerTeeTime()) + 1));
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    @Override
    public void manageLotteryGlobal() {

        if (!teeTimeProperties.isAllowMultipleTimesInALotteryRequest()) {

            if (alternateLotteryTimes != null && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {

                // Both bounds are needed for the dialog; if either is missing, a message is shown
                // instead.
                if (earlistTiming != null && latestTiming != null) {
                    vOps.showEarliestAndLatestDialog(alternateLotteryTimes.get(0), 0, true, earlistTiming, latestTiming);

                } else {
                    vOps.showMessage("Lottery timings not found");
                }
            } else if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                vOps.navigateToAlternateTimings(lotteryTimings, alternateLotteryTimes.get(0), timeSlotTeeTime, true);
            } else {

                vOps.showMessage("Timings not found");
            }
        } else {
            // An empty or missing alternate list shows a message instead of navigating.
            if (alternateLotteryTimes == null || alternateLotteryTimes.isEmpty()) {
                vOps.showMessage("Timings not found");

            } else {
                vOps.navigateToAlternateTimings(lotteryTimings, alternateLotteryTimes.get(0), timeSlotTeeTime, true);
            }
        }


    }


}
