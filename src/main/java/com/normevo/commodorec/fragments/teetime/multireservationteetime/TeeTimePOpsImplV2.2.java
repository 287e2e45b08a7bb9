package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.LotteryRequestCourse;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryReservationTime;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeTimeData;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.model.BookTeeTimeDataHolder;
import com.normevo.commodorec.utils.Utilities;
import java.util.ArrayList;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {

    final TeeTimeVOpsExtended vOps;
    int time;
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;
    private TeeTimeData teeTimeData;
    private Course course;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private TeeSlot teeSlot;
    private int selectedPlayerIndex;
    private int maxPlayers;
    private boolean lottery;
    private final boolean editReservation;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private TeeTimeProperties teeTimeProperties;
    private ArrayList<LotteryTime> alternateLotteryTimes;
    private final BookTeeTimeDataHolder bookTeeTimeDataHolder;
    private final boolean fromSheet;
    private ArrayList<Course> courses;


    private void convertReservationsToViewable(ArrayList<ReservationTeeTimeExtended> reservations, boolean showkeyboard) {
        try {
            reservationViewables = new ArrayList<>();
            for (int i = 0; i < reservations.size(); i++) {
                // The selected player index is passed one lower than the stored value.
                MultiReservationViewable reservationViewable = new MultiReservationViewable(reservations.get(i), maxPlayers, selectedPlayerIndex - 1, i);
                // The parent index is this row's position in the flat list, so the player rows
                // added right after it can point back to it. For example, a first reservation with
                // 4 players sits at 0 with players at 1 to 4, and the next reservation gets parent
                // index 5.
                reservationViewable.setParentIndex(reservationViewables.size());
                reservationViewables.add(reservationViewable);
                // The single-reservation layout applies only when exactly one reservation is
                // shown. It hides the top view, expands the row and shows a back button only when
                // opened from the sheet.
                if (reservations.size() == 1) {
                    vOps.hideTopView();
                    reservationViewable.setHidden(false);
                    if (editReservation) {
                        // When editing, the remove cross is hidden so the only reservation cannot
                        // be removed.
                        reservationViewable.setImgCross(false);
                    }
                    if (fromSheet) {

                        reservationViewable.setShowBackButton(true);
                    } else {
                        reservationViewable.setShowBackButton(false);
                    }
                }
                // A value of 0 hides the per-reservation golfer count header.
                if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                    reservationViewable.setShowIndividualHeader(false);
                }
                if (teeTimeProperties.isHidePreferredTimesForLotteryRequest()) {
                    reservationViewable.setShowLotteryPanel(false);
                }
                if (teeSlot.getTeeSlotType() == 7) {
                    // Crossover time is offered only when the lottery data lists linked courses.
                    if (teeTimeData != null && !Utilities.isObjectNullOrEmpty(teeTimeData.getLotteryLinkedCourseIds()))
                        reservationViewable.setShowCrossOverTime(true);
                    else {
                        reservationViewable.setShowCrossOverTime(false);
                    }
                }
                int playerIndex = 0;
                for (PlayerTeeTime player : reservations.get(i).getPlayers()) {
                    // type 2: player row belonging to the reservation above
                    MultiReservationViewable playerViewable = new MultiReservationViewable(2, player, reservations.get(i), maxPlayers, playerIndex);
                    playerViewable.setParentIndex(reservationViewable.getParentIndex());
                    reservationViewables.add(playerViewable);
                    playerIndex++;
                }
            }

            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                vOps.showMultiReservations(reservationViewables);
            }
            if (editReservation) {
                if (getReservation().getReservationDate() != null) {
                    checkForTdbPlayersForEdit(teeTimeProperties, Utilities.getDateFromCustomFormat(getReservation().getReservationDate(), "MM/dd/yyyy"));
                }
            } else {
                if (getCourseViewTeeTime().getDate() != null) {
                    if (teeSlot.getTeeSlotType() == 7) {
                        // For a lottery slot, the lottery-specific settings are copied over the
                        // general ones before checkForTdbPlayers reads them. Moving this after
                        // that call would apply the non-lottery rules.
                        teeTimeProperties.setMakeEmptyRowsTBDorAdditionalGuestOnline(teeTimeProperties.getMakeEmptyRowsAdditionalGuestOrRemoveRows());
                        teeTimeProperties.setMemberOrGuestMandatoryForReservation(teeTimeProperties.isMemberOrGuestMandatoryForLotteryRequest());
                    }
                    checkForTdbPlayers(teeTimeProperties, Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy"));
                }
            }
            // This title is the default and is replaced below for lottery create and update.
            vOps.showTitleText("Book TeeTime");

            // Slot type 7 is handled as a lottery. This branch creates a new request only when no
            // existing lottery reservation is loaded. Editing an existing one goes to the branch
            // below.
            if (teeSlot.getTeeSlotType() == 7 && getReservationLottery() == null) {
                lottery = true;
                vOps.setReserveNowText("Create Request");
                vOps.showTitleText("Create Request");
                vOps.showLotteryView();
                for (ReservationTeeTimeExtended lotteryReservation : reservations) {
                    lotteryReservation.setStatusText("Pending");
                    for (PlayerTeeTime playerTeetime : lotteryReservation.getPlayers()) {
                        playerTeetime.setStatusText("Requested for Tee Time");
                    }
                }

                if (teeTimeProperties.isAllowMultipleTimesInALotteryRequest() || !teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                        // This reads the first reservation's start time, so an empty reservations
                        // list throws here.
                        handleAlternateTimings(alternateLotteryTimes.get(0), 0, true, reservations.get(0).getReservationStartTime());
                        for (MultiReservationViewable viewable : reservationViewables) {
                            if (viewable.getType() == 1) {
                                if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                                    ReservationTeeTimeExtended r = reservations.get(viewable.getReservationIndex());
                                    LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(r);
                                    viewable.setLotteryReservationTeeTimeExtended(lotteryReservationTeeTimeExtended);

                                    ArrayList<LotteryReservationTime> times = new ArrayList<>();
                                    // In this branch each reservation gets a single time with the
                                    // same start and end and priority 1. The earliest/latest
                                    // branch instead stores a range with priority 2.
                                    LotteryReservationTime time = new LotteryReservationTime(lotteryReservationTeeTimeExtended.getReservationStartTime(), lotteryReservationTeeTimeExtended.getReservationStartTime(), 1);
                                    times.add(time);
                                    lotteryReservationTeeTimeExtended.setTimes(times);
                                    if (lotteryReservationTeeTimeExtended.getLotteryCourses() != null) {
                                        for (LotteryRequestCourse course : lotteryReservationTeeTimeExtended.getLotteryCourses()) {
                                            for (Course availableCourse : courses) {
                                                // Course ids are compared with ==, and a name is
                                                // filled in only when it is still null. The first
                                                // matching course supplies the name.
                                                if (course.getCourseId() == availableCourse.getCourseId() && course.getCourseName() == null) {
                                                    course.setCourseName(availableCourse.getCourseName());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Every row is flagged as a lottery row, player rows (type 2)
                            // included. Only reservation rows (type 1) get the lottery reservation
                            // object.
                            viewable.setLotteryReservation(true);
                        }
                    }
                } else {
                    for (MultiReservationViewable viewable : reservationViewables) {
                        if (viewable.getType() == 1) {

                            if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                                ReservationTeeTimeExtended r = reservations.get(viewable.getReservationIndex());
                                LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(r);
                                viewable.setLotteryReservationTeeTimeExtended(lotteryReservationTeeTimeExtended);

                                ArrayList<LotteryReservationTime> times = new ArrayList<>();
                                // alternateLotteryTimes is read at the reservation's own index, so
                                // it needs at least as many entries as there are reservations. If
                                // it has fewer, the lookup throws and control jumps to the catch
                                // below.
                                LotteryReservationTime time = new LotteryReservationTime(alternateLotteryTimes.get(viewable.getReservationIndex()).getEarliestRequestedTime(), alternateLotteryTimes.get(viewable.getReservationIndex()).getLatestRequestedTime(), 2);
                                times.add(time);
                                if (lotteryReservationTeeTimeExtended.getLotteryCourses() != null) {
                                    for (LotteryRequestCourse course : lotteryReservationTeeTimeExtended.getLotteryCourses()) {
                                        for (Course availableCourse : courses) {
                                            if (course.getCourseId() == availableCourse.getCourseId() && course.getCourseName() == null) {
                                                course.setCourseName(availableCourse.getCourseName());
                                                break;
                                            }
                                        }
                                    }
                                }
                                lotteryReservationTeeTimeExtended.setTimes(times);
                            }
                        }
                        viewable.setLotteryReservation(true);
                    }
                    // The default range is preselected only when both the earliest and the latest
                    // time are present.
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()
                            && alternateLotteryTimes.get(0).getEarliestRequestedTime() != null && alternateLotteryTimes.get(0).getLatestRequestedTime() != null) {
                        handleEarliestAndLatestTimings(alternateLotteryTimes.get(0).getEarliestRequestedTime(), alternateLotteryTimes.get(0).getLatestRequestedTime(), true);
                    }
                }
                // The link group view is shown only for a case-insensitive "Yes", and a null value
                // means no link group.
                if (teeTimeProperties.getLinkLotteryRequestGroups() != null && teeTimeProperties.getLinkLotteryRequestGroups().equalsIgnoreCase("Yes")) {
                    vOps.showLinkGroupView();
                    vOps.showLinkGroup();
                    handleLinkGroup(true);
                }
            } else if (editReservation && getReservationLottery() != null && getReservationLottery().getLotteryId() > 0) {
                lottery = true;
                vOps.setReserveNowText("Update Request");
                vOps.showTitleText("Update Request");
                vOps.setReserveCancelButtonText("Cancel Request");
                ArrayList<LotteryReservationTime> timesFromEdit;

                if (teeTimeProperties.isAllowMultipleTimesInALotteryRequest() || !teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                        handleAlternateTimingsEdit(alternateLotteryTimes.get(0), getReservationLottery(), true);
                        for (MultiReservationViewable viewable : reservationViewables) {
                            if (viewable.getType() == 1) {

                                if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                                    viewable.setLotteryReservationTeeTimeExtended(getReservationLottery());
                                }
                            }
                            viewable.setLotteryReservation(true);
                        }
                    }
                } else {
                    for (MultiReservationViewable viewable : reservationViewables) {
                        if (viewable.getType() == 1) {

                            if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                                viewable.setLotteryReservationTeeTimeExtended(getReservationLottery());
                            }
                        }
                        viewable.setLotteryReservation(true);
                    }
                    LotteryReservationTime latestRequestedTimeFromEdit = null;
                    timesFromEdit = getReservationLottery().getTimes();
                    String startTime = null;
                    String endTime = null;
                    for (LotteryReservationTime time : timesFromEdit) {
                        // If several saved times have priority 2, the last one in the list is used
                        // as the earliest/latest range.
                        if (time.getPriority() == 2) {
                            latestRequestedTimeFromEdit = time;
                        }
                    }
                    if (latestRequestedTimeFromEdit != null && alternateLotteryTimes != null) {
                        // Saved times are matched case-insensitively against the offered timings.
                        // Only a value that appears in the list is used, and a later duplicate
                        // replaces an earlier match.
                        for (String time : alternateLotteryTimes.get(0).getEarliestTimings()) {
                            if (time.equalsIgnoreCase(latestRequestedTimeFromEdit.getRequestStartTime())) {
                                startTime = time;
                            }
                        }
                        for (String time : alternateLotteryTimes.get(0).getLatestTimings()) {
                            if (time.equalsIgnoreCase(latestRequestedTimeFromEdit.getRequestEndTime())) {
                                endTime = time;
                            }
                        }
                        // Both ends must match an offered timing. Otherwise no range is
                        // preselected and the defaults below are not used either.
                        if (startTime != null && endTime != null) {
                            handleEarliestAndLatestTimings(startTime, endTime, true);
                        }
                    } else if (alternateLotteryTimes != null && alternateLotteryTimes.get(0).getEarliestRequestedTime() != null && alternateLotteryTimes.get(0).getLatestRequestedTime() != null) {
                        handleEarliestAndLatestTimings(alternateLotteryTimes.get(0).getEarliestRequestedTime(), alternateLotteryTimes.get(0).getLatestRequestedTime(), true);
                    }
                }
                if (teeTimeProperties.getLinkLotteryRequestGroups() != null && teeTimeProperties.getLinkLotteryRequestGroups().equalsIgnoreCase("Yes")) {
                    vOps.showLinkGroupView();
                    vOps.showLinkGroup();
                    handleLinkGroup(true);
                }
            }
            // Each reservation's time, in list order, becomes one alternative timing for the
            // criteria lookup.
            if (showkeyboard) {

                ArrayList<String> alternativeTimings = new ArrayList<>();
                if (!reservations.isEmpty()) {
                    for (ReservationTeeTimeExtended reservation : reservations) {
                        alternativeTimings.add(reservation.getTime());
                    }
                }

                getTeeSlotCriteriaWithTimes(alternativeTimings);
            }
            if (timeSlotTeeTimes != null && !timeSlotTeeTimes.isEmpty()) {
                for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes) {
                    // Only the first tee of each slot is checked, and holes are filled in only
                    // where none are set yet. An empty tees list throws here.
                    if (timeSlotTeeTime.getTees() != null && timeSlotTeeTime.getTees().get(0) != null && timeSlotTeeTime.getTees().get(0).getAvailableHole() == null) {
                        manageNoOfHoles(course, timeSlotTeeTime.getTees().get(0));
                    }
                }
            }
            // With more than one slot the rules check runs. With one or none, a single header is
            // built from that slot's time, tee-off label and date. For example, time "8:00 AM" and
            // a date in MM/dd/yyyy give "8:00 AM Tee Off <label> " followed by the date as "EEE,
            // MMM dd".
            if (timeSlotTeeTimes != null && timeSlotTeeTimes.size() > 1) {
                checkForTheRules(timeSlotTeeTimes);
            } else {
                String time = getTimeSlotTeeTime().getTime();
                String div = teeSlot.getTeeOffLabel();
                String date = getCourseViewTeeTime().getDate();
                String formatted = Utilities.getFormattedDate(date, "MM/dd/yyyy", "EEE, MMM dd");
                vOps.showCourseTimingInfo(time + " Tee Off " + div + " " + formatted);
                vOps.showDate(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
                // In the single-slot case, holes are also filled in for the holder's own slots,
                // which may differ from timeSlotTeeTimes.
                if (bookTeeTimeDataHolder.getTimeSlotTeeTimes() != null && bookTeeTimeDataHolder.getTimeSlotTeeTimes().size() > 0) {
                    for (TimeSlotTeeTime timeSlotTeeTime : bookTeeTimeDataHolder.getTimeSlotTeeTimes()) {
                        if (timeSlotTeeTime.getTees() != null && timeSlotTeeTime.getTees().get(0) != null && timeSlotTeeTime.getTees().get(0).getAvailableHole() == null) {
                            manageNoOfHoles(course, timeSlotTeeTime.getTees().get(0));
                        }
                    }
                }
            }
            showHidePlayerResources(playerTeeTimes);
            vOps.showWholeView();
            // The hold timer starts last, after the whole view is shown, using the hold time from
            // the properties.
            startTimer(getTeeTimeProperties().getHoldTime());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

}
