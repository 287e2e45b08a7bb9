package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerSlot;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeSlotProperty;
import com.normevo.commodorec.dao.teetime.TeeTimeData;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.commodorec.model.BookTeeTimeDataHolder;
import com.normevo.commodorec.utils.Utilities;
import java.util.ArrayList;
import java.util.HashMap;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {
    private final boolean editReservation;
    private ArrayList<Course> courses;
    private Course course;
    private TimeSlotTeeTime timeSlotTeeTime;
    private TeeSlot teeSlot;
    private CourseViewTeeTime courseViewTeeTime;
    final TeeTimeVOpsExtended vOps;
    private ReservationTeeTimeExtended reservation;
    private int defaultNoOfPlayers;
    private TeeTimeProperties teeTimeProperties;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private TeeTimeData teeTimeData;
    private int minimumPlayers;
    private int maxPlayers;
    private ArrayList<PlayerTeeTime> playerTeeTimesDisabled;
    private ArrayList<TeeSlotProperty> teeSlotProperties;
    private boolean lottery;
    private int selectedPlayerIndex;
    private ArrayList<LotteryTime> alternateLotteryTimes;
    private String latestTiming;
    private String earlistTiming;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private HashMap<Integer, ArrayList<LotteryTimeModel>> lotteryTimeModelHashMap;
    private MultiReservationViewable multiReservationViewableLottery;
    int time;

    @Override
    public void manageLotteryIndividual(MultiReservationViewable selectedViewable) {
        LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = selectedViewable.getLotteryReservationTeeTimeExtended();
        // The per-time picker is used when multiple times are allowed, when there are no alternate
        // times, when earliest/latest requests are off, or when a course is chosen; otherwise an
        // earliest/latest range dialog is shown.
        if(teeTimeProperties.isAllowMultipleTimesInALotteryRequest() || alternateLotteryTimes==null || !teeTimeProperties.isAllowEarliestAndLatestTimeInRequest() || lotteryReservationTeeTimeExtended.isCourseSelection()) {
            if (selectedViewable.getLotteryReservationTeeTimeExtended() != null && selectedViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                ArrayList<LotteryTimeModel> lotteryTimeModels = null;
                multiReservationViewableLottery = selectedViewable;
                // The map is keyed by reservation index; this guard compares the key with the map
                // size, so it suits maps filled with keys 0 to n-1.
                if(lotteryTimeModelHashMap!=null && lotteryTimeModelHashMap.size()>selectedViewable.getReservationIndex()) {
                    lotteryTimeModels = lotteryTimeModelHashMap.get(selectedViewable.getReservationIndex());
                }
                // alternateLotteryTimes may be null when this branch is taken, and the reservation
                // index must be within its size.
                LotteryTime selectedLotteryTime = alternateLotteryTimes.get(selectedViewable.getReservationIndex());
                LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtendedNew= selectedViewable.getLotteryReservationTeeTimeExtended();
                // Execution preference 2 with course selection needs the extended navigation that
                // also passes tee time data, courses and the lottery request.
                if(lotteryReservationTeeTimeExtended.getExecutionPreference() == 2 && lotteryReservationTeeTimeExtendedNew.isCourseSelection()) {
                    vOps.navigateToAlternateTimings(lotteryTimeModels,selectedLotteryTime,timeSlotTeeTime,false,teeTimeData,courses,lotteryReservationTeeTimeExtended);
                }else {
                    vOps.navigateToAlternateTimings(lotteryTimeModels, selectedLotteryTime, timeSlotTeeTime, false);
                }

            } else {
                vOps.showMessage("Lottery timings not found");
            }
        }else{
            multiReservationViewableLottery = selectedViewable;
            if(earlistTiming!=null && latestTiming!=null  && selectedViewable.getLotteryReservationTeeTimeExtended()!=null && selectedViewable.getLotteryReservationTeeTimeExtended().getTimes()!=null){
                // The range is read from the first requested time only.
                String earliest =selectedViewable.getLotteryReservationTeeTimeExtended().getTimes().get(0).getRequestStartTime();
                String latest =selectedViewable.getLotteryReservationTeeTimeExtended().getTimes().get(0).getRequestEndTime();
                LotteryTime selectedLotteryTime = alternateLotteryTimes.get(selectedViewable.getReservationIndex());
                vOps.showEarliestAndLatestDialog(selectedLotteryTime, selectedViewable.getReservationIndex(), false,earliest,latest);
            } else {
                vOps.showMessage("Lottery timings not found");
            }
        }
    }
    @Override
    public void manageMemberRules(ArrayList<TeeSlotProperty> teeSlotProperties) {
        try {
            // Rules apply only when there is one property per reservation; a size mismatch skips
            // the whole limit pass, while caddie flags below still run.
            if (reservationViewables != null && teeSlotProperties != null && teeSlotProperties.size() == reservationTeeTimes.size()) {
                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    // Only viewables of type 1 carry golfer count rules; other types are left as
                    // they are.
                    if (reservationViewable.getType() == 1) {
                        if(teeSlotProperties.get(reservationViewable.getReservationIndex()).getMaxPlayers()>0){
                            int maxPlayers = teeSlotProperties.get(reservationViewable.getReservationIndex()).getMaxPlayers();
                            // Only a positive limit no larger than the current maxPlayers is
                            // applied; a larger rule limit never raises the cap.
                            if (maxPlayers > 0 && maxPlayers<=this.maxPlayers) {
                                this.defaultNoOfPlayers=maxPlayers;
                                this.maxPlayers=maxPlayers;
                                // A selection at or past the new limit is pulled back to the
                                // limit, e.g. limit 3 with selection 4 becomes 3 and golfer index
                                // 2 is selected.
                                if (selectedPlayerIndex >=maxPlayers){
                                    selectedPlayerIndex=maxPlayers;
                                    reservationViewable.setSelectedIndex(selectedPlayerIndex);
                                    onSelectGolfer(reservationViewable,selectedPlayerIndex-1);
                                }
                                // The global golfer count control follows only the first
                                // reservation, so later viewables do not overwrite it.
                                if(reservationViewable.getReservationIndex()==0) {
                                    vOps.showDefaultNoOfGolfer(this.maxPlayers, selectedPlayerIndex - 1);
                                }
                            } else {
                                // Rule does not restrict the current limit, leave this viewable untouched
                                continue;
                            }
                        }else {
                            // With no rule limit, the cap starts from the player list size of the
                            // matching reservation, which assumes reservationTeeTimes and
                            // teeSlotProperties share the same index order.
                            this.maxPlayers = reservationTeeTimes.get(reservationViewable.getReservationIndex()).getPlayers().size();
                            reservationViewable.setMaxPlayer(this.maxPlayers);
                            reservationViewable.setFreeSlots(teeSlotProperties.get(reservationViewable.getReservationIndex()).getFreePlayers());
                            if (selectedPlayerIndex > maxPlayers) {
                                reservationViewable.setSelectedIndex(selectedPlayerIndex);
                                onSelectGolfer(reservationViewable, selectedPlayerIndex - 1);
                                vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                            } else {
                                if(reservationViewable.getFreeSlots()>0){
                                    // This value is always replaced on the next line by the slot's
                                    // total players, so free slots do not affect the final cap
                                    // here.
                                    this.maxPlayers = selectedPlayerIndex+reservationViewable.getFreeSlots();
                                }
                                this.maxPlayers = teeSlotProperties.get(reservationViewable.getReservationIndex()).getTotalPlayers();
                                vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                            }
                        }
                        // Both branches end with the viewable's cap set to the field value as it
                        // stands after this viewable, so a later viewable can see a cap already
                        // lowered by an earlier one.
                        reservationViewable.setMaxPlayer(this.maxPlayers);
                    }
                }
                // A failure in the limit pass is only logged, so the caddie and minimum passes
                // below still run.
                vOps.refreshGolfers();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        try {
            if (teeSlotProperties != null) {
                // The last received properties are kept for later use even when the limit pass
                // above was skipped.
                this.teeSlotProperties = teeSlotProperties;
                if (reservationTeeTimes != null) {
                    for (int i = 0; i < reservationTeeTimes.size(); i++) {
                        ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(i);
                        if (reservationTeeTimeExtended != null && reservationTeeTimeExtended.getPlayers() != null) {
                            for (PlayerTeeTime playerTeeTime : reservationTeeTimeExtended.getPlayers()) {
                                // Caddie choice appears only when the slot allows caddies and the
                                // booking is not a lottery request; property i must line up with
                                // reservation i.
                                playerTeeTime.setShowCaddy(teeSlotProperties.get(i).isCaddieAllow() && !lottery);
                            }
                        }
                    }
                    vOps.refreshGolfers();
                }
            }
            try {
                // The minimum pass uses the same size check as the limit pass and compares against
                // maxPlayers as lowered by that pass.
                if (reservationViewables != null && teeSlotProperties != null && teeSlotProperties.size() == reservationTeeTimes.size()) {
                    for (MultiReservationViewable reservationViewable : reservationViewables) {
                        if (reservationViewable.getType() == 1) {
                            if (teeSlotProperties.get(reservationViewable.getReservationIndex()).getMinPlayers() > 0) {
                                int minPlayers = teeSlotProperties.get(reservationViewable.getReservationIndex()).getMinPlayers();
                                // A minimum above the current cap is ignored, so the rule cannot
                                // push the selection past the cap.
                                if (minPlayers > 0 && minPlayers <= maxPlayers) {
                                    minimumPlayers = minPlayers;
                                    // When the selection is at or below the minimum, it is raised
                                    // to the minimum, e.g. minimum 2 with selection 1 becomes 2
                                    // and golfer index 1 is selected.
                                    if (selectedPlayerIndex <= minPlayers) {
                                        // While editing, the existing golfer selection is kept;
                                        // only the minimum is recorded and shown.
                                        if (!editReservation) {
                                            reservationViewable.setMinPlayer(minPlayers);
                                            selectedPlayerIndex = minPlayers;
                                            vOps.showMemberMinimumRule(minPlayers);
                                            reservationViewable.setFreeSlots(teeSlotProperties.get(reservationViewable.getReservationIndex()).getFreePlayers());
                                            reservationViewable.setSelectedIndex(selectedPlayerIndex - 1);
                                            onSelectGolfer(reservationViewable, selectedPlayerIndex - 1);
                                            if(reservationViewable.getReservationIndex()==0) {
                                                vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                                            }
                                        } else {
                                            reservationViewable.setMinPlayer(minPlayers);
                                            vOps.showMemberMinimumRule(minPlayers);
                                        }
                                    } else {
                                        reservationViewable.setMinPlayer(minPlayers);
                                        vOps.showMemberMinimumRule(minPlayers);
                                    }
                                }
                            }
                        }
                    }
                    vOps.refreshGolfers();
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
    @Override
    public void manageNewReservation(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {
            vOps.hideHoleView();
            getMemberCustomPreferences(getMemberId());
            setDefaultNoOfPlayers(getCourse().getDefaultNoOfPlayers());
            // The cap starts at the slot's free player slots, and the default count may not exceed
            // it.
            maxPlayers= teeSlot.getNoOfFreePlayerSlots();
            if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                // When the golfer count control is hidden, players already in the slot with a
                // positive reference id are marked as not part of this reservation and kept apart
                // as disabled players.
                for (PlayerSlot playerSlot : teeSlot.getPlayerSlots()) {
                    if (playerSlot != null && playerSlot.getPlayer() != null){
                        if (playerSlot.getPlayer().getReferenceId() > 0) {
                            if (playerTeeTimesDisabled == null) {
                                playerTeeTimesDisabled = new ArrayList<>();
                            }
                            playerSlot.getPlayer().setReservationPart(false);
                            playerTeeTimesDisabled.add(playerSlot.getPlayer());
                        }
                    }
                }
            }
            // Example: 4 free slots, default 2, count control shown, gives selection 2; with the
            // control hidden the selection stays 4.
            selectedPlayerIndex=teeSlot.getNoOfFreePlayerSlots();
            if(teeTimeProperties.getShowNumberOfGolfers()>0){
                selectedPlayerIndex=Math.min(selectedPlayerIndex,getDefaultNoOfPlayers());
            }
            if(maxPlayers<selectedPlayerIndex){
                selectedPlayerIndex = maxPlayers;
            }

            // The view takes a zero-based index, hence the minus one.
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex-1);
            // More than one time slot makes a multi-reservation; one reservation is built per slot
            // from the first tee of each.
            if (bookTeeTimeDataHolder.getTimeSlotTeeTimes() != null && bookTeeTimeDataHolder.getTimeSlotTeeTimes().size() > 1) {
                int index = 0;
                for (TimeSlotTeeTime timeSlotTeeTime : bookTeeTimeDataHolder.getTimeSlotTeeTimes()) {
                    TeeSlot tsOld = timeSlotTeeTime.getTees().get(0);
                    if (tsOld != null) {
                        ReservationTeeTimeExtended multiReservationTeeTime = new ReservationTeeTimeExtended();
                        // The crossover display is recomputed per slot, so the last slot processed
                        // decides what is shown.
                        if (tsOld.getCrossOverTimeSlot() != null) {
                            if (tsOld.getAvailableHole() != null && tsOld.getAvailableHole() == 18) {
                                if (tsOld.getCrossOverTimeSlot() == null) {
                                    vOps.hideCrossOver();
                                } else {
                                    vOps.showCrossOver(getCourse().getCourseName(), tsOld.getCrossOverTimeSlot().getCrossOverCourseName());
                                }
                            } else {
                                if (getCourse().getHoles() != 18) {
                                    vOps.hideCrossOver();
                                }else {
                                    if (tsOld.getCrossOverTimeSlot() == null) {
                                        vOps.hideCrossOver();
                                    } else {
                                        vOps.showCrossOver(getCourse().getCourseName(), tsOld.getCrossOverTimeSlot().getCrossOverCourseName());
                                    }
                                }
                            }
                        } else {
                            vOps.hideCrossOver();
                        }
                        if (tsOld.getGroupBlock() != null) {
                            multiReservationTeeTime.setGroupId(tsOld.getGroupBlock().getGroupId());
                        }
                        multiReservationTeeTime.setReservationStartTime(timeSlotTeeTime.getTime());
                        multiReservationTeeTime.setTime(timeSlotTeeTime.getTime());
                        multiReservationTeeTime.setDate(getCourseViewTeeTime().getDate());
                        multiReservationTeeTime.setHoles(getCourse().getHoles());
                        multiReservationTeeTime.setAreaId(getCourse().getCourseId());
                        multiReservationTeeTime.setReservationDate(getCourseViewTeeTime().getDate());
                        multiReservationTeeTime.setCourseId(getCourse().getCourseId());
                        multiReservationTeeTime.setCourse(getCourse());
                        multiReservationTeeTime.setStatusText("Reserved");
                        multiReservationTeeTime.setTeeOff(tsOld.getTeeOff());
                        multiReservationTeeTime.setTeeOffLabel(tsOld.getTeeOffLabel());
                        multiReservationTeeTime.setTimeIntervalOrder(tsOld.getTimeIntervalOrder());
                        multiReservationTeeTime.setNoOfFreePlayerSlots(tsOld.getNoOfFreePlayerSlots());
                        multiReservationTeeTime.setMemberId(getMemberId());
                        if (tsOld.getAvailableHole() != null) {
                            multiReservationTeeTime.setAvailableHole(tsOld.getAvailableHole());
                            // index counts slots carrying their own available hole; when every
                            // slot has one, the global golfer control is hidden.
                            index++;
                        } else {
                            // Slots without an available hole fall back to the full course hole
                            // count.
                            multiReservationTeeTime.setAvailableHole(course.getHoles());
                        }
                        reservationTeeTimes.add(multiReservationTeeTime);
                    }
                }
                if (index == reservationTeeTimes.size()){
                    vOps.hideGlobalGolfers();
                }
            } else {
                if(teeSlot!=null) {
                    if (teeSlot.getCrossOverTimeSlot() != null) {
                        if (teeSlot.getAvailableHole() != null && teeSlot.getAvailableHole() == 18) {
                            if (teeSlot.getCrossOverTimeSlot() == null) {
                                vOps.hideCrossOver();
                            } else {
                                vOps.showCrossOver(getCourse().getCourseName(), teeSlot.getCrossOverTimeSlot().getCrossOverCourseName());
                            }
                        } else {
                            if (teeSlot.getCrossOverTimeSlot() == null) {
                                vOps.hideCrossOver();
                            } else {
                                // A crossover on a slot without 18 available holes turns the
                                // course into an 18 hole round before the name is shown.
                                getCourse().setHoles(18);
                                vOps.showCrossOver(getCourse().getCourseName(), teeSlot.getCrossOverTimeSlot().getCrossOverCourseName());
                            }
                        }
                    } else {
                        vOps.hideCrossOver();
                    }
                    if (teeSlot.getGroupBlock() != null) {
                        reservation.setGroupId(teeSlot.getGroupBlock().getGroupId());
                    }
                    reservation.setReservationStartTime(getTimeSlotTeeTime().getTime());
                    reservation.setTime(getTimeSlotTeeTime().getTime());
                    reservation.setDate(getCourseViewTeeTime().getDate());
                    reservation.setHoles(getCourse().getHoles());
                    reservation.setAreaId(getCourse().getCourseId());
                    reservation.setReservationDate(getCourseViewTeeTime().getDate());
                    reservation.setCourseId(getCourse().getCourseId());
                    reservation.setCourse(getCourse());
                    reservation.setStatusText("Reserved");
                    reservation.setTeeOff(teeSlot.getTeeOff());
                    reservation.setTeeOffLabel(teeSlot.getTeeOffLabel());
                    reservation.setTimeIntervalOrder(teeSlot.getTimeIntervalOrder());
                    reservation.setNoOfFreePlayerSlots(teeSlot.getNoOfFreePlayerSlots());
                    reservation.setMemberId(getMemberId());
                    // A missing available hole is stored as 0 for a single reservation, unlike the
                    // course hole count used for multi-reservations.
                    reservation.setAvailableHole(teeSlot.getAvailableHole() != null ? teeSlot.getAvailableHole() : 0);
                    reservationTeeTimes.add(reservation);
                }
            }
            // Criteria are built after reservationTeeTimes is filled, so every reservation is
            // included.
            createCriteria(timeSlotTeeTime, course, reservationTeeTimes, courseViewTeeTime);
            manageNoOfHoles(getCourse(), teeSlot);
            vOps.showCommentsLabel(getTeeTimeProperties().getNotesLabel());
            vOps.showCourseName(getCourseViewTeeTime().getCourse().getCourseName() + " Course");
            // The booking date line is shown only for fewer than two consecutive slots.
            if (getNoOfConsectiveSlots() < 2) {
                vOps.showCourseTimingInfo("Booking for " + Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
            } else {
                vOps.hideCourseTimingsInfo();
            }
            vOps.showDate(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
