package com.normevo.commodorec.fragments.teetime.multireservationteetime;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.LotteryRequestCourse;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryReservationTime;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.MemberSearchHolder;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.ResourceTeeTime;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeTimeData;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TeeTimeUtils;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.commodorec.utils.Utilities;
import java.util.ArrayList;
import java.util.HashMap;

/*
 * Presenter for the multi-reservation tee time screen: golfers, players,
 * lottery timings, resources and reservation setup.
 */
public class TeeTimePOpsImplV2 implements TeeTimePOps {
    private Course course;
    private ArrayList<Course> courses;
    private ResourceTeeTime defaultResource;
    private ArrayList<ArrayList<Integer>> groupIds;
    private int maxPlayers;
    private MultiReservationViewable multiReservationViewable;
    private ReservationTeeTimeExtended reservationTeeTime;
    private ArrayList<ResourceTeeTime> resourceTeeTimesTemp;
    private ArrayList<ResourceTeeTime> resources;
    private PlayerTeeTime selectedPlayerTeeTime;
    private TeeSlot teeSlot;
    private TeeTimeProperties teeTimeProperties;
    private TimeSlotTeeTime timeSlotTeeTime;
    int time;
    final TeeTimeVOpsExtended vOps;
    private final boolean editReservation;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private HashMap<Integer, ArrayList<LotteryTimeModel>> lotteryTimeModelHashMap;
    private ArrayList<LotteryTimeModel> lotteryTimings;
    private ArrayList<Integer> invitations;
    private ArrayList<String> selectedTimings;
    private int selectedPlayerIndex;
    private MultiReservationViewable multiReservationViewableLottery;
    private ArrayList<LotteryTime> alternateLotteryTimes;
    private boolean groupBlockSlot;

    @Override
    public void manageReservationData(TeeTimeData teeTimeData) {
        try {
            setTeeTimeData(teeTimeData);
            groupIds = teeTimeData.getMemberIdsForGroups();
            vOps.loadGroupInformations(groupIds,groupBlockSlot);
            loadLastReservations();
            if (teeTimeData.getLotteryTimes() != null) {
                alternateLotteryTimes = teeTimeData.getLotteryTimes();
            }


            if (teeTimeData.getCourseResources() != null && !teeTimeData.getCourseResources().isEmpty())
            {
                setResources(teeTimeData.getCourseResources());

                // The "None" entry is put at index 0 of the shared resources list, and only when
                // the course does not require a resource. The default-resource search below
                // therefore also sees "None", and the picker shows it first.
                if (getResources() != null && !getCourse().isResourceMandatory())
                {
                    ResourceTeeTime resourceTeeTime = new ResourceTeeTime();
                    resourceTeeTime.setResourceName("None");
                    resources.add(0, resourceTeeTime);

                }
                //pick the course's default resource by its name
                if(getCourse().getDefaultResource()!=null && getResources()!=null)
                {
                    // The first resource whose name matches the course default, ignoring case,
                    // wins. If nothing matches, defaultResource keeps whatever value it already
                    // had, which may be null. Players reset elsewhere in this class then get that
                    // value.
                    for(ResourceTeeTime resourceTeeTime : getResources()) {

                        // Resource names are assumed non-null here. A null name throws, and the
                        // catch below ends the whole setup.
                        if(resourceTeeTime.getResourceName().equalsIgnoreCase(getCourse().getDefaultResource()))
                        {
                            defaultResource = resourceTeeTime;
                            break;
                        }
                    }
                }

                if (playerTeeTimes != null && !playerTeeTimes.isEmpty()) {
                    showHidePlayerResources(playerTeeTimes);
                }

            }
            if (!editReservation) {

                // With the confirmation popup, the consecutive reservation is only prepared once
                // the user clicks. The lines after this if/else still run straight away, and the
                // callback runs getReservations and applyTeeTimeProperties a second time after
                // preparation.
                if (teeTimeData.isShowConsecutiveSlotsConfirmationPoup()) {
                    vOps.showInformationDialog(teeTimeData.getConsecutiveSlotsMsg(), new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object itemClicked) {
                            prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                            reservationTeeTimes = getReservations();
                            applyTeeTimeProperties(teeTimeProperties);
                        }
                    });
                } else if (teeTimeData.isPopulatedNearestSlot()) {
                    prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                    // This message reads teeSlot and timeSlotTeeTime after
                    // prepareConsectiveReservation, so it shows the slot the system picked, not
                    // the one requested.
                    vOps.showMessage("Requested slot is already occupied." +
                            "System has assigned Tee off " + teeSlot.getTeeOff() +
                            ", " + timeSlotTeeTime.getTime() + "slot");
                } else {
                    prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                }

                // The comments box is enabled only for new reservations, never in edit mode.
                vOps.enableCommentsBox();
                reservationTeeTimes = getReservations();
                applyTeeTimeProperties(teeTimeProperties);

            } else if (editReservation && getReservationLottery() != null) {
                if (!Utilities.isObjectNullOrEmpty(teeTimeData.getLotteryRequests())) {
                    setReservationLottery((LotteryReservationTeeTimeExtended) teeTimeData.getLotteryRequests().get(0));
                    // The existing list is cleared and refilled rather than replaced, so any
                    // holder of the same list reference sees the lottery requests.
                    reservationTeeTimes.clear();
                    reservationTeeTimes.addAll(teeTimeData.getLotteryRequests());
                    applyTeeTimeProperties(teeTimeProperties);
                }

                convertReservationsToViewable(reservationTeeTimes, true);
            }

            // A viewer group status of 1 on the slot's group block hides the guest view. Any other
            // status leaves it as it is.
            if(teeSlot!=null && teeSlot.getGroupBlock()!=null && teeSlot.getGroupBlock().getViewerMemberGroupStatus()==1)
            {
                vOps.hideGuestView(true);
            }
            vOps.loadReservations(reservationTeeTimes);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void manageResourcePicker(int which, String itemName) {
        try {
            multiReservationViewable.getPlayerTeeTime().setResource(resourceTeeTimesTemp.get(which));
            // Player rows follow their reservation's header row, so the row to refresh is the
            // parent index plus the player's position plus one. For example, parent 3 and player
            // position 0 give row 4.
            vOps.refreshGolfersAt(multiReservationViewable.getParentIndex()
                    + (multiReservationViewable.getReservationTeeTime()
                    .getPlayers().indexOf(multiReservationViewable.getPlayerTeeTime()) + 1));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void manageTryOtherCourses(MultiReservationViewable multiReservationViewable) {

        try {
            if (multiReservationViewable != null) {
                ReservationTeeTimeExtended reservationTeeTimeExtended = multiReservationViewable.getLotteryReservationTeeTimeExtended();
                if (reservationTeeTimeExtended != null) {
                    // Each call flips the flag, so two taps restore the original value.
                    reservationTeeTimeExtended.setTryOtherCourses(!reservationTeeTimeExtended.isTryOtherCourses());
                    vOps.refreshGolfers();
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }


    }

    @Override
    public void onGlobalGolfer(int items, int which) {
        try {
            // The chosen index is applied to every type 1 row, so all reservations end up with the
            // same number of visible golfers.
            selectedPlayerIndex = which;
            vOps.showOnGlobalGolferSelected(maxPlayers, which);
            for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                if (multiReservationViewable.getType() == 1) {
                    onSelectGolfer(multiReservationViewable, selectedPlayerIndex);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }


    @Override
    public void onLotteryTimingsReceived(Object object, boolean global) {
        try {

            if (global) {
                lotteryTimings = (ArrayList<LotteryTimeModel>) object;
                selectedTimings.clear();
                for (int i = 0; i < reservationTeeTimes.size(); i++) {
                    // Each reservation index gets its own copy of the list. Later per-reservation
                    // changes to one list do not alter the others, although the LotteryTimeModel
                    // objects inside are shared.
                    lotteryTimeModelHashMap.put(i, new ArrayList<LotteryTimeModel>(lotteryTimings));
                }

                for (LotteryTimeModel timeModel : lotteryTimings) {
                    if (timeModel.getValue() != null) {
                        selectedTimings.add(timeModel.getValue());
                    }
                }
                if (selectedTimings != null && !selectedTimings.isEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String time : selectedTimings) {
                        // Each time is followed by ", ". trim() removes only the final space, and
                        // the substring below drops the final character. For example, "7:00, 7:10,
                        // " becomes "7:00, 7:10," and then "7:00, 7:10".
                        stringBuilder.append(time + ", ");
                    }
                    String alllotterytiming = stringBuilder.toString().trim();
                    // Text longer than 50 characters is cut to 50 and " ...." is appended. The
                    // final substring then removes one dot, so the user sees " ...".
                    if (alllotterytiming.length() > 50) {
                        alllotterytiming = alllotterytiming.substring(0, 50);
                        alllotterytiming = alllotterytiming + " ....";
                    }

                    vOps.showLotteryTimings(alllotterytiming.substring(0, alllotterytiming.length() - 1));
                }
                for (MultiReservationViewable multiReservationViewable : reservationViewables) {

                    // Only type 1 rows with an existing times list are updated. When no timings
                    // were selected, their times stay cleared and setTimes is not called.
                    if (multiReservationViewable.getType() == 1
                            &&
                            multiReservationViewable.getLotteryReservationTeeTimeExtended() != null
                            &&
                            multiReservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null
                            ) {
                        multiReservationViewable.getLotteryReservationTeeTimeExtended().getTimes().clear();
                        ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<>();
                        if (selectedTimings != null && !selectedTimings.isEmpty()) {
                            // Lottery time positions are 1-based and follow the order in which the
                            // timings were received.
                            int position = 1;
                            for (String time : selectedTimings) {
                                LotteryReservationTime lotteryTime = new LotteryReservationTime(time, time, position);
                                lotteryReservationTimes.add(lotteryTime);
                                position++;
                            }
                            multiReservationViewable.getLotteryReservationTeeTimeExtended().setTimes(lotteryReservationTimes);
                        }
                    vOps.refreshGolfersAt(multiReservationViewable.getParentIndex());
                    }
                }
            }
            else if (multiReservationViewableLottery != null) {
                LotteryReservationTeeTimeExtended extended = multiReservationViewableLottery.getLotteryReservationTeeTimeExtended();
                // When the row is not in course selection mode, the object holds times. Otherwise
                // the else branch treats the same object as a list of course names.
                if (extended != null && extended.getTimes() != null && !extended.isCourseSelection()) {
                    ArrayList<LotteryTimeModel> timeModels = (ArrayList<LotteryTimeModel>) object;
                    // Only this reservation's entry in the map is replaced, unlike the global
                    // path, which overwrites every index.
                    lotteryTimeModelHashMap.put(multiReservationViewableLottery.getReservationIndex(), timeModels);
                    multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes().clear();
                    ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<>();
                    ArrayList<String> times = new ArrayList<>();
                    for (LotteryTimeModel timeModel : timeModels) {
                        if (timeModel.getValue() != null) {
                            times.add(timeModel.getValue());
                        }
                    }
                    if (!times.isEmpty()) {
                        int position = 1;
                        for (String time : times) {
                            LotteryReservationTime reservationTime = new LotteryReservationTime(time, time, position);
                            lotteryReservationTimes.add(reservationTime);
                            position++;
                        }
                        multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().setTimes(lotteryReservationTimes);
                    }
                    vOps.refreshGolfersAt(multiReservationViewableLottery.getParentIndex());
                } else if (extended != null) {
                    ArrayList<LotteryTimeModel> courseList = (ArrayList<LotteryTimeModel>) object;

                    if (!Utilities.isObjectNullOrEmpty(courseList)) {

                        // Both course lists are cleared together so that their entries stay
                        // paired. Each match below adds to both of them.
                        extended.getCoursesNames().clear();
                        extended.getLotteryCourses().clear();
                        int position = 1;

                        for (int i = 0; i < courseList.size(); i++) {

                            LotteryTimeModel modelCourse = courseList.get(i);
                            if (modelCourse != null && modelCourse.getValue() != null) {
                                if (courses != null) {

                                    for (Course course : courses) {
                                        // Courses are matched by name, ignoring case. position
                                        // grows only on a match, so the stored priorities stay
                                        // contiguous from 1 even when some names match nothing.
                                        if (course.getCourseName().equalsIgnoreCase(modelCourse.getValue())) {
                                            LotteryRequestCourse lotteryCourse = new LotteryRequestCourse(course.getCourseId(),
                                                    course.getCourseName(), position);

                                            extended.getLotteryCourses().add(lotteryCourse);
                                            extended.getCoursesNames().add(modelCourse.getValue());
                                            position++;
                                        }
                                    }
                                }
                            }

                            // This refresh runs once for every received entry, including entries
                            // that match no course.
                            vOps.refreshGolfersAt( multiReservationViewableLottery.getParentIndex());
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            Utilities.log(e);

        }

    }

    @Override
    public void onMemberReceived(MemberSearchHolder holder) {
        try {
            MemberBuddy member = holder.getSearchedMember();
            PlayerTeeTime playerTeeTime = holder.getSelectedPlayerTeeTime();
            playerTeeTime.updatePlayerFromMember(member.teetimePlayer());
            // Any name other than "TBD" marks the player as decided. A "TBD" name leaves the
            // previous flag unchanged.
            if (!member.getDisplayName().equalsIgnoreCase("TBD")) {
                playerTeeTime.setToBeDecided(false);
            }
            // A positive host id marks the player as a guest of the current member. Zero or a
            // negative id clears that mark.
            playerTeeTime.setMyGuest(member.getHostId()>0);

            setDefaultResourceForPlayer(playerTeeTime, member);
            getPrivateResource(playerTeeTime, member, course, holder.getRecyclerViewindex());


            vOps.refreshGolfersAt(holder.getRecyclerViewindex());

            //look for the next visible player after the edited one to continue filling
            boolean fillFromNextAbove = false;
            int callingIndex =0;
            for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                // && binds tighter than ||, so the last clause skips only TBD players that already
                // carry a reference id. Hidden rows, non-player rows, the edited player and rows
                // at or before the edited index are skipped too. callingIndex grows only on
                // skipped rows.
                if (multiReservationViewable.getType() != 2
                        || multiReservationViewable.getPlayerTeeTime().isHidden()
                        || multiReservationViewable.getPlayerTeeTime().equals(playerTeeTime)
                        || callingIndex<=holder.getRecyclerViewindex()
                        || multiReservationViewable.getPlayerTeeTime().isToBeDecided()
                        && multiReservationViewable.getPlayerTeeTime().getReferenceId()!=0)
                {
                    callingIndex++;
                    continue;
                }
                // The next open player is filled only when the holder asks to add a new member.
                // Otherwise the loop stops at the first candidate and the search closes below.
                fillFromNextAbove = holder.isAddNewMember();
                if (fillFromNextAbove) {
                    addPlayerTeeTime(multiReservationViewable);
                }
                break;
            }
            // When no further player is being filled, every selection is cleared and the member
            // search is hidden. This ends the fill sequence.
            if(!fillFromNextAbove)
            {
                for (PlayerTeeTime playerTeeTime1: playerTeeTimes)
                {
                    if (playerTeeTime1.isSelected())
                    {
                        playerTeeTime1.setSelected(false);
                    }
                }
                vOps.refreshGolfers();
                vOps.hideMemberSearch();

            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void onMemberRemoved(MemberSearchHolder holder) {
        try {
            int removingMember = holder.getDeletingMember().getMemberId();
            PlayerTeeTime playerTeeTimeFound = null;
            for (PlayerTeeTime playerTeeTime : holder.getPlayerTeeTimes()) {
                // A reference id of 0 means no member is attached, so such players never match,
                // even if the removed id is 0.
                if (playerTeeTime != null && playerTeeTime.getReferenceId() != 0 && playerTeeTime.getReferenceId() == removingMember) {
                    playerTeeTimeFound = playerTeeTime;
                    break;
                }
            }
            if (playerTeeTimeFound != null) {
                // The matched player is reset to a blank player with the default resource and is
                // not TBD. Hole settings are then reapplied for the blank state.
                playerTeeTimeFound.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
                playerTeeTimeFound.setResource(defaultResource);
                playerTeeTimeFound.setToBeDecided(false);
                handleIndividualHolesProperty(playerTeeTimeFound);
            }

            vOps.refreshGolfers();
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void onPlayersReceived(Member member, int multiindex, boolean guest) {
        try {
            if (invitations != null) {
                invitations.clear();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onPlayersReceived(ArrayList<Member> members, int multiIndex, boolean invitations) {
        try {
            if (this.invitations != null) {
                this.invitations.clear();
            }

            if(members!=null && !members.isEmpty())
            {

                int index = 0;
                // Index 0 combined with invitations fills players across the whole flattened
                // playerTeeTimes list. Any other call fills only the players of
                // reservationTeeTimes at multiIndex.
                if (multiIndex==0 && invitations)
                {
                    for (PlayerTeeTime playerTeeTime : playerTeeTimes)
                    {
                        if (!playerTeeTime.isHidden())
                        {
                            // Members are assigned to visible players in order. Visible players
                            // beyond the member count are reset to blank.
                            if (members.size()>index) {
                                playerTeeTime.updatePlayer(members.get(index).teetimePlayer());


                                if (!members.get(index).getDisplayName().equalsIgnoreCase("TBD")) {
                                    playerTeeTime.setToBeDecided(false);

                                    for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                                        if (multiReservationViewable.getType() == 2
                                                && multiReservationViewable.getPlayerTeeTime().equals(playerTeeTime)) {
                                            multiReservationViewable.setTbdClickable(true);

                                        }
                                    }

                                }
                                else if(playerTeeTime.getDisplayName()!=null && playerTeeTime.getDisplayName().contains("TBD")) {
                                    playerTeeTime.setToBeDecided(true);
                                    playerTeeTime.setDisplayName("TBD");

                                    for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                                        if (multiReservationViewable.getType() == 2
                                                && multiReservationViewable.getPlayerTeeTime().equals(playerTeeTime)) {
                                            multiReservationViewable.setTbdClickable(true);
                                        }
                                    }
                                }
                            }
                            else
                            {
                                playerTeeTime.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
                                playerTeeTime.setResource(defaultResource);
                                playerTeeTime.setToBeDecided(false);
                                handleIndividualHolesProperty(playerTeeTime);

                            }
                            // index advances only for visible players, so hidden players neither
                            // consume a member nor get reset.
                            index++;
                        }
                    }

                    vOps.refreshGolfers();



                }
                else {
                    // multiIndex must be a valid index into reservationTeeTimes. Unlike the branch
                    // above, blank resets here leave the toBeDecided flag unchanged.
                    for (PlayerTeeTime playerTeeTime : reservationTeeTimes.get(multiIndex).getPlayers()) {
                        if (!playerTeeTime.isHidden()) {
                            if (members.size() > index) {
                                playerTeeTime.updatePlayer(members.get(index).teetimePlayer());

                                if (!members.get(index).getDisplayName().equalsIgnoreCase("TBD")) {
                                    playerTeeTime.setToBeDecided(false);
                                }

                            } else {
                                playerTeeTime.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
                                playerTeeTime.setResource(defaultResource);
                                handleIndividualHolesProperty(playerTeeTime);
                            }
                            index++;
                        }
                    }
                    vOps.refreshGolfers();
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void onSelectGolfer(MultiReservationViewable multiReservationViewable, int which) {
        try {
            // which is a zero-based player index. Players 0 to which are shown and the rest, up to
            // the maximum, are hidden. For example, which 1 with a maximum of 4 shows players 0
            // and 1 and hides players 2 and 3.
            if (multiReservationViewable != null && which < multiReservationViewable.getMaxPlayer()) {
                multiReservationViewable.setSelectedIndex(which);
                // The parent index points at the reservation's own row in reservationViewables,
                // and that row supplies the reservation being resized.
                ReservationTeeTimeExtended reservationTeeTimeExtended = reservationViewables.get(multiReservationViewable.getParentIndex()).getReservationTeeTime();
                if (reservationTeeTimeExtended != null && reservationTeeTimeExtended.getPlayers() != null &&
                        which < reservationTeeTimeExtended.getPlayers().size()) {
                    if (which > 0) {
                        for (int i = 0; i <= which; i++) {
                            if (reservationTeeTimeExtended.getPlayers().get(i).isHidden())
                            {
                                // Only players that become visible again get the default resource.
                                // Players that were already visible keep their current resource.
                                reservationTeeTimeExtended.getPlayers().get(i).setHidden(false);
                                reservationTeeTimeExtended.getPlayers().get(i).setResource(defaultResource);
                            }
                        }

                    }

                    for (int i = which+1; i < multiReservationViewable.getMaxPlayer(); i++) {
                        if(i<reservationTeeTimeExtended.getPlayers().size()) {
                            if (!reservationTeeTimeExtended.getPlayers().get(i).isHidden())
                            {
                                    reservationTeeTimeExtended.getPlayers().get(i).setHidden(true);
                            }
                        }
                    }
                }

                // Cross visibility is recalculated after the shown and hidden players change,
                // because showCross depends on the new visibility.
                for (PlayerTeeTime playerTeeTime: multiReservationViewable.getReservationTeeTime().getPlayers())
                {
                    playerTeeTime.setDeletable(showCross(multiReservationViewable,playerTeeTime));
                    playerTeeTime.setShowPlayerCross(showCross(multiReservationViewable,playerTeeTime));
                }
                vOps.refreshGolfers();
            }
        } catch (Exception e) {

            Utilities.log(e);
        }

    }
}
