package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import android.os.Handler;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseResourceSearchCriteria;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.GroupMemberCriteria;
import com.normevo.commodorec.dao.teetime.LotteryCriteria;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerSlot;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeTimeData;
import com.normevo.commodorec.dao.teetime.TeeTimeDataCriteria;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.fragments.activities.activitiesdecoupled.BaseActivitiesDetailsFragment;
import com.normevo.commodorec.model.BookTeeTimeDataHolder;
import com.normevo.commodorec.utils.Utilities;
import java.util.ArrayList;
import java.util.Date;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {

    final TeeTimeVOpsExtended vOps;
    private final BookTeeTimeDataHolder bookTeeTimeDataHolder;
    private final boolean editReservation;
    private final Member member;
    private int memberId;
    private TeeTimeManager teeTimeManager;
    private TeeTimeDataCriteria criteria;
    private CourseResourceSearchCriteria courseResourceSearchCriteria;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ReservationTeeTimeExtended reservation;
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    private TeeSlot teeSlot;
    private boolean lotteryReservation;

    private ArrayList<MultiReservationViewable> reservationViewables;

    private Date selectedDate;
    private Handler handlerCountDown;

    private boolean unlockRequired;
    private ArrayList<LotteryCriteria> lotteryCriterias;
    private boolean lottery;

    private boolean groupBlockSlot;

    @Override
    public void applyTeeTimeProperties(TeeTimeProperties teeTimeProperties) {
        // Any exception, such as null properties, is logged and swallowed. The remaining
        // visibility steps are then skipped.
        try {
            addOrEditPlayers();
            // The golfer count is shown only when the setting is positive and there is more than
            // one reservation. A null list hides it.
            if (teeTimeProperties.getShowNumberOfGolfers() > 0 && reservationTeeTimes != null && reservationTeeTimes.size() > 1) {
                vOps.showNoOfGolfers();
            } else {
                vOps.hideNoOfGolfers();
            }
            // This only hides. Nothing in this method shows the lottery section again.
            if (teeTimeProperties.isHidePreferredTimesForLotteryRequest()) {
                vOps.hideLottery();
            }
            if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && teeTimeProperties.getAllowedInviteBuddies() == 1) {
                // Buddies load only when both settings match. The arguments 21 and 0 are passed
                // through unchanged.
                getBuddies(21, memberId, 0);

            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void checkForTdbPlayer(TeeTimeProperties teeTimeProperties, Date selectedDate, PlayerTeeTime playerTeeTime, MultiReservationViewable viewable) {
        // A null properties object or a date with TBD restricted leaves the row untouched and
        // skips the refresh.
        if (teeTimeProperties == null || tbdRestricted(teeTimeProperties, selectedDate)) {
            return;
        }
        // Value 1 or a mandatory member or guest only shows TBD and keeps the toBeDecided flag as
        // it is. Value 2 also sets the flag and blocks tapping.
        if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1 || teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
            if (playerTeeTime.getReferenceId() != getMemberId()) {
                playerTeeTime.setShowTbd(true);
            }
        } else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
            if (playerTeeTime.getReferenceId() != getMemberId()) {
                playerTeeTime.setShowTbd(true);
                playerTeeTime.setToBeDecided(true);
                viewable.setTbdClickable(false);
            }
        } else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3) {
            // indexOf compares with equals. A player missing from the list gives -1, so it is
            // treated as not first and can still get a TBD row.
            if (playerTeeTime.getReferenceId() != getMemberId() && viewable.getReservationTeeTime().getPlayers().indexOf(playerTeeTime) != 0) {
                playerTeeTime.setShowTbd(true);
                playerTeeTime.setToBeDecided(false);
            }
        } else {
            return;
        }
        vOps.refreshGolfers();
    }

    @Override
    public void checkForTdbPlayers(TeeTimeProperties teeTimeProperties, Date selectedDate) {
        if (teeTimeProperties == null) {
            return;
        }
        this.selectedDate = selectedDate;
        if (tbdRestricted(teeTimeProperties, selectedDate)) {
            return;
        }
        // With value 1 and lottery on, this branch is skipped. The mandatory check below can still
        // apply; otherwise the later value checks never match 1 and the method returns without
        // refreshing.
        if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation() && !lottery) {
            if (reservationViewables == null) return;
            for (MultiReservationViewable viewable : reservationViewables) {
                if (viewable.getType() == 2) {
                    if (viewable.getPlayerTeeTime().getReferenceId() != getMemberId()) {
                        viewable.getPlayerTeeTime().setShowTbd(true);
                    }
                }
            }
        } else if (teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
            if (reservationViewables == null) return;
            for (MultiReservationViewable viewable : reservationViewables) {
                if (viewable.getType() == 2) {
                    if (viewable.getPlayerTeeTime().getReferenceId() != getMemberId()) {
                        viewable.getPlayerTeeTime().setShowTbd(true);
                    }
                }
            }
        } else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
            if (reservationViewables == null) return;
            for (MultiReservationViewable viewable : reservationViewables) {
                if (viewable.getType() == 2) {
                    if (viewable.getPlayerTeeTime().getReferenceId() != getMemberId() || viewable.getPlayerTeeTime().isToBeDecided()) {
                        // This overwrites the display name, including on the member's own row when
                        // it is already marked TBD.
                        viewable.getPlayerTeeTime().setDisplayName("TBD");
                        viewable.getPlayerTeeTime().setShowTbd(true);
                        viewable.getPlayerTeeTime().setToBeDecided(true);
                        viewable.setTbdClickable(false);
                    }
                }
            }
        } else if ((teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3)) {
            if (reservationViewables == null) return;
            for (MultiReservationViewable viewable : reservationViewables) {
                if (viewable.getType() == 2) {
                    // Same rule as the single-row check: the member's own row and the first player
                    // of each reservation are left alone.
                    if (viewable.getPlayerTeeTime().getReferenceId() != getMemberId() && viewable.getReservationTeeTime().getPlayers().indexOf(viewable.getPlayerTeeTime()) != 0) {
                        viewable.getPlayerTeeTime().setShowTbd(true);
                        viewable.getPlayerTeeTime().setToBeDecided(false);
                    }
                }
            }
        } else {
            // Unmatched settings return here, so refreshGolfers runs only when one branch applied.
            return;
        }
        vOps.refreshGolfers();
    }

    @Override
    public void checkForTdbPlayersForEdit(TeeTimeProperties teeTimeProperties, Date selectedDate) {
        if (teeTimeProperties == null) {
            return;
        }
        this.selectedDate = selectedDate;
        if (tbdRestricted(teeTimeProperties, selectedDate)) {
            return;
        }
        if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
            if (reservationViewables == null) return;
            for (MultiReservationViewable viewable : reservationViewables) {
                if (viewable.getType() == 2) {
                    // the member as sole player of their own reservation keeps their row
                    if (viewable.getPlayerTeeTime() != null && viewable.getPlayerTeeTime().getDisplayName() != null && viewable.getPlayerTeeTime().getDisplayName().equalsIgnoreCase(getMember().getDisplayName()) && viewable.getReservationTeeTime() != null && viewable.getReservationTeeTime().getMemberId() == viewable.getPlayerTeeTime().getReferenceId() && viewable.getReservationTeeTime().getPlayers().size() == 1) {
                        viewable.getPlayerTeeTime().setShowTbd(false);
                        viewable.getPlayerTeeTime().setDeletable(false);

                    } else if (viewable.getReservationTeeTime().getReservationId() != 0 && !viewable.getReservationTeeTime().isReservationOwner()) {
                        viewable.getPlayerTeeTime().setShowTbd(true);
                    } else if (viewable.getPlayerTeeTime().getReferenceId() == getMemberId() && !viewable.getPlayerTeeTime().isToBeDecided()) {
                        viewable.getPlayerTeeTime().setShowTbd(false);
                        viewable.getPlayerTeeTime().setDeletable(false);
                    }
                }
            }
        } else if (teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
            if (reservationViewables == null) return;
            for (MultiReservationViewable viewable : reservationViewables) {
                if (viewable.getType() == 2) {
                    // the member as sole player of their own reservation keeps their row
                    if (viewable.getPlayerTeeTime() != null && viewable.getPlayerTeeTime().getDisplayName() != null && viewable.getPlayerTeeTime().getDisplayName().equalsIgnoreCase(getMember().getDisplayName()) && viewable.getReservationTeeTime() != null && viewable.getReservationTeeTime().getMemberId() == viewable.getPlayerTeeTime().getReferenceId() && viewable.getReservationTeeTime().getPlayers().size() == 1) {
                        viewable.getPlayerTeeTime().setShowTbd(false);
                        viewable.getPlayerTeeTime().setDeletable(false);
                    } else if (viewable.getReservationTeeTime().getReservationId() != 0 && !viewable.getReservationTeeTime().isReservationOwner()) {
                        viewable.getPlayerTeeTime().setShowTbd(true);
                    } else if (viewable.getPlayerTeeTime().getReferenceId() == getMemberId() && !viewable.getPlayerTeeTime().isToBeDecided()) {
                        viewable.getPlayerTeeTime().setShowTbd(false);
                        viewable.getPlayerTeeTime().setDeletable(false);
                    }

                }
            }
        } else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2) {
            if (reservationViewables == null) return;
            for (MultiReservationViewable viewable : reservationViewables) {
                if (viewable.getType() == 2) {
                    // Only saved reservations owned by someone else reach this. An empty row there
                    // becomes TBD and cannot be tapped, while a real player stays tappable.
                    if (viewable.getReservationTeeTime().getReservationId() != 0 && !viewable.getReservationTeeTime().isReservationOwner()) {
                        if (viewable.getPlayerTeeTime() != null && viewable.getPlayerTeeTime().getReferenceId() > 0 && !viewable.getPlayerTeeTime().isToBeDecided()) {
                            viewable.setTbdClickable(true);
                        } else if (viewable.getPlayerTeeTime() != null && viewable.getPlayerTeeTime().getReferenceId() == 0 && !viewable.getPlayerTeeTime().isToBeDecided()) {
                            viewable.setTbdClickable(false);
                            viewable.getPlayerTeeTime().setToBeDecided(true);
                        } else {
                            viewable.setTbdClickable(false);
                        }
                    } else if (viewable.getPlayerTeeTime().getReferenceId() == getMemberId() && !viewable.getPlayerTeeTime().isToBeDecided()) {
                        viewable.setTbdClickable(false);
                    }
                    // && binds tighter than ||. The left group needs a name match plus an owner
                    // match, and the right group needs an owner match on a player that is not TBD.
                    // Either group keeps the row off TBD.
                    if (viewable.getPlayerTeeTime() != null && viewable.getPlayerTeeTime().getDisplayName() != null && viewable.getPlayerTeeTime().getDisplayName().equalsIgnoreCase(getMember().getDisplayName()) && viewable.getReservationTeeTime() != null && viewable.getReservationTeeTime().getMemberId() == viewable.getPlayerTeeTime().getReferenceId() || (viewable.getReservationTeeTime() != null && viewable.getReservationTeeTime().getMemberId() == viewable.getPlayerTeeTime().getReferenceId() && !viewable.getPlayerTeeTime().isToBeDecided())) {
                        viewable.getPlayerTeeTime().setShowTbd(false);
                    } else if (viewable.getReservationTeeTime() != null && !(viewable.getReservationTeeTime().getReservationId() == 0 || viewable.getReservationTeeTime().isReservationOwner())) {
                        if (viewable.getReservationTeeTime() != null && viewable.getReservationTeeTime().getMemberId() != getMemberId()) {
                            viewable.getPlayerTeeTime().setShowTbd(true);
                        } else {
                            viewable.getPlayerTeeTime().setShowTbd(true);
                            if (viewable.getPlayerTeeTime().getReferenceId() == 0) {
                                viewable.setTbdClickable(false);
                                viewable.getPlayerTeeTime().setToBeDecided(true);
                            }
                        }
                    } else if (viewable.getPlayerTeeTime().getReferenceId() == getMemberId() && !viewable.getPlayerTeeTime().isToBeDecided()) {
                        viewable.getPlayerTeeTime().setShowTbd(false);
                        viewable.setTbdClickable(false);
                    }
                }
            }
        } else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3) {
            if (reservationViewables == null) return;
            // index counts only rows of type 2 across all reservations. Only the very first player
            // row in the whole list is forced to a non-TBD state, not the first row of each
            // reservation.
            int index = 0;
            for (final MultiReservationViewable viewable : reservationViewables) {
                if (viewable.getType() == 2) {
                    if (index == 0) {
                        viewable.getPlayerTeeTime().setShowTbd(false);
                        viewable.getPlayerTeeTime().setToBeDecided(false);

                    } else {
                        // Rows already marked TBD keep it. Empty rows only show the TBD option,
                        // and real players show neither.
                        if (viewable.getPlayerTeeTime().isToBeDecided()) {
                            viewable.getPlayerTeeTime().setShowTbd(true);
                            viewable.getPlayerTeeTime().setToBeDecided(true);
                        } else if (viewable.getPlayerTeeTime().getReferenceId() == 0) {
                            viewable.getPlayerTeeTime().setShowTbd(true);
                            viewable.getPlayerTeeTime().setToBeDecided(false);

                        } else {
                            viewable.getPlayerTeeTime().setShowTbd(false);
                            viewable.getPlayerTeeTime().setToBeDecided(false);

                        }
                    }
                    index++;
                }
            }
        } else {
            return;
        }
        vOps.refreshGolfers();
    }

    @Override
    public void cleanDetails() {
        try {
            if (getTeeTimeData() != null && getTeeTimeData().isSlotLocked()) {
                if (unlockRequired) unBlockReservation();
            }
            // The flag is set after the check. A call made while it is false skips the unlock, and
            // every later call unlocks a locked slot.
            unlockRequired = true;
            if (handlerCountDown != null) {
                // A null token removes every pending callback and message on this handler, not
                // only the countdown.
                handlerCountDown.removeCallbacksAndMessages(null);
            }
            Utilities.log(BaseActivitiesDetailsFragment.class.getSimpleName(), "ON Pause");
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void createCriteria(TimeSlotTeeTime timeSlotTeeTime, Course course, ArrayList<ReservationTeeTimeExtended> reservationTeeTimes, CourseViewTeeTime courseViewTeeTime) {
        try {
            // Without a course view or tee slot nothing is built and the header is not updated.
            if (getCourseViewTeeTime() == null || getTeeSlot() == null) return;
            vOps.updateSheetRequestHeader(getSheetRequestHeader());
            courseResourceSearchCriteria = new CourseResourceSearchCriteria(course.getCourseId(), courseViewTeeTime.getDate());
            teeTimeReservationRequest = new TeeTimeMultiReservationRequest();
            teeTimeReservationRequest.setSheetRequestHeader(getSheetRequestHeader());
            // The request carries the field's reservation list, not the list passed in. Callers
            // must have set the field before calling.
            teeTimeReservationRequest.setTeeTimeReservations(this.reservationTeeTimes);
            // The field lotteryCriterias is passed here. Both lottery branches below replace it
            // with a new single-element list through setLotteryCriterias.
            criteria = new TeeTimeDataCriteria(getCourseViewTeeTime(), timeSlotTeeTime, teeSlot, courseResourceSearchCriteria, teeTimeReservationRequest, lotteryCriterias);
            criteria.setMemberId(getMemberId());
            criteria.setCourseViewSearchCriteria(bookTeeTimeDataHolder.getCourseViewSearchCriteria());
            // Consecutive and nearest slot population exclude each other. The lottery and edit
            // branches below also turn nearest off.
            if (getNoOfConsectiveSlots() > 1) {
                criteria.setPopulateConsecutiveSlots(true);
                criteria.setNumberOfConsecutiveSlots(getNoOfConsectiveSlots());
            } else {
                criteria.setPopulateNearestSlot(true);
            }

            // A slot of type 7 needs a lottery with a positive id. Otherwise the reservation's own
            // lottery, if any, is used.
            if (teeSlot.getTeeSlotType() == 7 && teeSlot.getLottery() != null && teeSlot.getLottery().getLotteryId() > 0) {
                lotteryReservation = true;
                criteria.setLockSlot(false);
                criteria.setPopulateLotteryData(true);
                criteria.setPopulateNearestSlot(false);
                LotteryCriteria lotteryCriteria = new LotteryCriteria();
                lotteryCriteria.setMemberId(getMemberId());
                lotteryCriteria.setLotteryId(teeSlot.getLottery().getLotteryId());
                // getReservation() must be non-null here. Otherwise the exception ends setup
                // through the outer catch.
                lotteryCriteria.setRequestedTime(getReservation().getTime());
                lotteryCriteria.setSiteId(getCourse().getSiteId());
                lotteryCriteria.setCompanyId(getCourse().getCompanyId());
                // This local list shadows the field of the same name, so the field stays
                // unchanged.
                ArrayList<LotteryCriteria> lotteryCriterias = new ArrayList<>();
                lotteryCriterias.add(lotteryCriteria);
                criteria.setLotteryCriterias(lotteryCriterias);
                criteria.setLotterySlot(true);
            } else if (getReservationLottery() != null) {
                lotteryReservation = true;
                criteria.setLockSlot(false);
                criteria.setPopulateNearestSlot(false);
                criteria.setPopulateLotteryData(true);
                LotteryCriteria lotteryCriteria = new LotteryCriteria();
                lotteryCriteria.setMemberId(getMemberId());
                lotteryCriteria.setLotteryId(getReservationLottery().getLotteryId());
                lotteryCriteria.setRequestedTime(getReservation().getTime());
                lotteryCriteria.setSiteId(getCourse().getSiteId());
                lotteryCriteria.setCompanyId(getCourse().getCompanyId());
                ArrayList<LotteryCriteria> lotteryCriterias = new ArrayList<>();
                lotteryCriterias.add(lotteryCriteria);
                criteria.setLotteryCriterias(lotteryCriterias);
                criteria.setLotterySlot(true);
            }

            // This reads the reservationTeeTimes parameter, not the field used at 296. An empty
            // list throws here, the outer catch logs it, and no data request is sent. The
            // reservation id itself comes from the reservation field.
            if (reservationTeeTimes.get(0).getReservationId() > 0) {
                criteria.setReservationId(reservation.getReservationId());
                criteria.setPopulateReservation(true);
                criteria.setPopulateNearestSlot(false);
                criteria.setEditReservation(true);
            }
            // A group block on the slot takes precedence. The reservation's group is used only
            // when editing.
            if (teeSlot.getGroupBlock() != null && teeSlot.getGroupBlock().getGroupId() > 0) {
                criteria.setPopulateGroupMemberIds(true);
                ArrayList<GroupMemberCriteria> groupMemberCriterias = new ArrayList<>();
                String date = this.reservationTeeTimes.get(0).getDate();
                String time = this.reservationTeeTimes.get(0).getTime();
                groupMemberCriterias.add(new GroupMemberCriteria(teeSlot.getGroupBlock().getGroupId(), date, time, member.getCompanyId()));
                groupBlockSlot = true;
                criteria.setGroupMemberCriterias(groupMemberCriterias);
            } else {
                if (editReservation && reservation != null && reservation.getGroupId() > 0) {
                    // A failure here is logged and the request still goes out.
                    // populateGroupMemberIds may already be true without any criteria set.
                    try {
                        criteria.setPopulateGroupMemberIds(true);
                        ArrayList<GroupMemberCriteria> groupMemberCriterias = new ArrayList<>();
                        String date = reservation.getDate();
                        String time = reservation.getTime();
                        groupMemberCriterias.add(new GroupMemberCriteria(reservation.getGroupId(), date, time, member.getCompanyId()));
                        groupBlockSlot = true;
                        criteria.setGroupMemberCriterias(groupMemberCriterias);
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }
            }

            // a slot that already has a player with status 2 is not fresh
            if (teeSlot.getPlayerSlots() != null && !teeSlot.getPlayerSlots().isEmpty()) {
                for (PlayerSlot slot : teeSlot.getPlayerSlots()) {
                    if (slot != null && slot.getStatus() == 2) {
                        criteria.setFreshSlot(false);
                        break;
                    }
                }
            }
            // The loaders are shown just before the async call. receivedData hides them again.
            vOps.showLoaders();
            teeTimeManager.loadTeeTimeData(criteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // The loader is hidden before any check, so it never stays visible whatever
                    // the response holds.
                    vOps.hideLoaders();
                    // An invalid response is dropped with no message. The loader has already been
                    // hidden just above.
                    if (response.isValid()) {
                        try {
                            TeeTimeData teeTimeData = (TeeTimeData) response.getResponse();
                            if (teeTimeData != null) {
                                // Lottery requests set lockSlot to false, so they are accepted
                                // without a locked slot. Any other response whose slot is not
                                // locked sends the user back.
                                if (teeTimeData.isSlotLocked() || lotteryReservation) {
                                    manageReservationData(teeTimeData);
                                } else {
                                    vOps.navigateBack();
                                    vOps.showMessage("Slot not available at this time");
                                }
                            }
                        } catch (Exception e) {
                            Utilities.log(e);
                            vOps.showMessage("Something went wrong");
                        }
                    }
                }
            });

        } catch (Exception e) {
            Utilities.log(e);
        }

    }


}
