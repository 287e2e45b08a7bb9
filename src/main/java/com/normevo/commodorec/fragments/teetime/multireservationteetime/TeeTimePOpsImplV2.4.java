package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.ResourceTeeTime;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.model.BookTeeTimeDataHolder;
import com.normevo.commodorec.utils.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("Convert2Lambda")
public class TeeTimePOpsImplV2 implements TeeTimePOps {

    final TeeTimeVOpsExtended vOps;
    private final Member member;
    private final boolean editReservation;
    private final BookTeeTimeDataHolder bookTeeTimeDataHolder;
    private TeeTimeManager teeTimeManager;
    private CourseViewTeeTime courseViewTeeTime;
    private Course course;
    private TeeSlot teeSlot;
    private TimeSlotTeeTime timeSlotTeeTime;
    private int selectedHoles;
    int time;
    private boolean lotteryReservation;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    private HashMap<Integer, ResourceTeeTime> playerCustomResources;
    private ArrayList<Integer> invitations;
    private ArrayList<ReservationTeeTimeExtended> reservationsToSend;
    private ArrayList<PlayerTeeTime> playersToSend;
    private TeeTimeProperties teeTimeProperties;
    private ArrayList<ReservationTeeTimeExtended> lastReservations;

    /**
     * Fetches the member's cart resource for the reservation date asynchronously. Only players
     * with a positive reference id are looked up, and only when a reservation exists. The
     * reservation date is converted from MM/dd/yyyy to yyyy-MM-dd. Example: 03/07/2024 becomes
     * 2024-03-07.
     */
    private void getPrivateResource(final PlayerTeeTime player, final Member member, final Course course, final int pos) {
        try {
            if (player != null && player.getReferenceId() > 0 && getReservation() != null) {
                String date = Utilities.getFormattedDate(getReservation().getReservationDate(), "MM/dd/yyyy", "yyyy-MM-dd");
                teeTimeManager.getMemberInterestCart(player.getReferenceId(), course.getCourseId(), date, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        try {
                            if (response.getResponse() != null) {
                                ResourceTeeTime rTeetimeCart = new ResourceTeeTime(5, (String) response.getResponse());
                                player.setResource(rTeetimeCart);
                                // A pos of -1 refreshes every golfer; any other value refreshes
                                // only that row.
                                if (pos == -1) {
                                    vOps.refreshGolfers();
                                } else {
                                    vOps.refreshGolfersAt(pos);
                                }
                                // The first resource fetched for a reference id is cached and
                                // later fetches do not replace it, although the player object is
                                // always updated.
                                if (!playerCustomResources.containsKey(player.getReferenceId())) {
                                    playerCustomResources.put(player.getReferenceId(), rTeetimeCart);
                                }
                            }
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Builds a reservation for one tee slot. Returns null when pTeeSlot is null or any step
     * throws, for example when pTimeSlotTeeTime is null. Callers skip null results.
     */
    private ReservationTeeTimeExtended getReservationFromData(TeeSlot pTeeSlot, TimeSlotTeeTime pTimeSlotTeeTime, Course pCourse, CourseViewTeeTime pCourseViewTeeTime) {
        try {
            ReservationTeeTimeExtended reservation = new ReservationTeeTimeExtended();
            if (pTeeSlot != null) {
                if(pTeeSlot.getGroupBlock()!=null){
                    reservation.setGroupId(pTeeSlot.getGroupBlock().getGroupId());
                }

                // Hole count, course and date come from the presenter's current course and course
                // view, not from the pCourse and pCourseViewTeeTime arguments. Only the slot and
                // time-slot arguments vary per call.
                reservation.setHoles(getCourse().getHoles());
                reservation.setTime(pTimeSlotTeeTime.getTime());
                reservation.setReservationStartTime(pTimeSlotTeeTime.getTime());
                reservation.setDate(getCourseViewTeeTime().getDate());
                reservation.setReservationDate(getCourseViewTeeTime().getDate());
                reservation.setAreaId(getCourse().getCourseId());
                reservation.setCourseId(getCourse().getCourseId());
                reservation.setCourse(getCourse());
                reservation.setStatusText("Reserved");
                reservation.setTeeOff(pTeeSlot.getTeeOff());
                reservation.setTeeOffLabel(pTeeSlot.getTeeOffLabel());
                reservation.setTimeIntervalOrder(pTeeSlot.getTimeIntervalOrder());
                reservation.setNoOfFreePlayerSlots(pTeeSlot.getNoOfFreePlayerSlots());
                reservation.setMemberId(getMemberId());

                int availableHole = 0;
                if (pTeeSlot.getAvailableHole() != null) {
                    availableHole = pTeeSlot.getAvailableHole();

                }
                reservation.setAvailableHole(availableHole);

                // A slot-specific hole count overrides the course default set above. Example: an
                // 18-hole course with availableHole 9 gives a 9-hole reservation. A null or 0
                // leaves the course value.
                if (reservation.getAvailableHole() > 0) {
                    reservation.setHoles(reservation.getAvailableHole());
                }
                return reservation;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return null;
    }

    /**
     * When consecutive slots are selected, builds a fresh list with one reservation for every
     * non-null tee of every time slot. Otherwise, for a populated nearest slot, the single
     * reservation replaces the contents of the shared reservationTeeTimes list in place. In every
     * other case, or on an exception, the existing reservationTeeTimes is returned unchanged, and
     * it may be null.
     */
    private ArrayList<ReservationTeeTimeExtended> getReservations() {
        try {
            if (getTeeTimeData() != null && getTeeTimeData().getConsecutiveSlotsIndex() != null && !getTeeTimeData().getConsecutiveSlotsIndex().isEmpty() && timeSlotTeeTimes != null && !timeSlotTeeTimes.isEmpty()) {
                ArrayList<ReservationTeeTimeExtended> reservations = new ArrayList<>();
                for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes) {
                    if (timeSlotTeeTime.getTees() != null && !timeSlotTeeTime.getTees().isEmpty()) {
                        for (TeeSlot teeSlotEx : timeSlotTeeTime.getTees()) {
                            // A failure on one tee is logged and skipped so the remaining tees
                            // still produce reservations.
                            try {
                                if (teeSlotEx != null) {
                                    ReservationTeeTimeExtended reservationTeeTime = getReservationFromData(teeSlotEx, timeSlotTeeTime, course, courseViewTeeTime);
                                    if (reservationTeeTime != null) {
                                        reservations.add(reservationTeeTime);
                                    }
                                }
                            } catch (Exception e) {
                                Utilities.log(e);
                            }
                        }
                    }
                }
                return reservations;
            }

            if (getTeeTimeData() != null && getTeeTimeData().getSelectedSlot() != null && getTeeTimeData().getSelectedTee() != null && getTeeTimeData().isPopulatedNearestSlot()) {
                ReservationTeeTimeExtended reservationTeeTime = getReservationFromData(teeSlot, timeSlotTeeTime, course, courseViewTeeTime);
                if (reservationTeeTime != null && reservationTeeTimes != null) {
                    reservationTeeTimes.clear();
                    reservationTeeTimes.add(reservationTeeTime);
                    return reservationTeeTimes;
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return reservationTeeTimes;
    }

    /**
     * Maps the member's default resource name to a numeric resource id. Matching is exact and
     * case-sensitive. Unknown names give 0. The switch throws on a null name, and the method
     * catches nothing. Id 5 is not produced here; getPrivateResource uses it for the fetched cart.
     */
    private Integer getResourceID(Member member) {
        String defaultTeeTimeResource = member.getDefaultTeeTimeResource();
        switch (defaultTeeTimeResource) {
            case "Cart":
                return 1;
            case "C/W":
                return 2;
            case "Pull Cart":
                return 3;
            case "Walk":
                return 4;
            case "Forecaddie":
                return 6;
            case "Additional Resource":
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Moves an element that is already in the list to newIndex; does nothing if the element is
     * absent. The element is removed first, so newIndex counts positions in the shortened list.
     * Example: [a,b,c,d], move b to 2 gives [a,c,b,d]. If newIndex is at or past the new size, the
     * element is appended instead of throwing. currentIndex is computed but never read.
     */
    public static <T> void moveObjectToIndex(T selectedObject, ArrayList<T> arrayList, int newIndex) {
        if (arrayList.contains(selectedObject)) {
            int currentIndex = arrayList.indexOf(selectedObject);
            // Removes by equality (the first equal element), not by identity, so with duplicates
            // only the first match is moved.
            arrayList.remove(selectedObject);

            if (newIndex >= arrayList.size()) {
                arrayList.add(selectedObject);
            } else {
                arrayList.add(newIndex, selectedObject);
            }
        }
    }

    /**
     * Appends an element already in the list at the end, by equality; lists that don't contain it
     * are left unchanged.
     */
    public static <T> void moveSelectedObjectToEnd(T selectedObject, ArrayList<T> arrayList) {
        if (arrayList.contains(selectedObject)) {
            arrayList.remove(selectedObject);
            arrayList.add(selectedObject);
        }
    }

    /**
     * Individual hole selection is offered only on 18-hole courses, when the property allows it,
     * when the slot has no fixed hole count and when the reservation is not a lottery. This
     * overload reads the field teeSlot, and a null there is caught and logged.
     */
    private void handleIndividualHolesProperty(PlayerTeeTime getPlayer) {
        try {
            if (teeTimeProperties != null) {
                if (teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() && getCourse().getHoles() == 18) {
                    if (teeSlot.getAvailableHole() == null && !lotteryReservation) {
                        getPlayer.setShowIndividualHoles(true);
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void handleIndividualHolesProperty(ArrayList<PlayerTeeTime> getPlayer) {
        try {
            if (teeTimeProperties != null) {
                if (teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() && getCourse().getHoles() == 18) {
                    if (teeSlot.getAvailableHole() == null && !lotteryReservation) {
                        for(PlayerTeeTime playerTeeTime : getPlayer) {
                            playerTeeTime.setShowIndividualHoles(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Same rule as the single-player version, but it checks the supplied slot. Null players or a
     * null slot skip the step without logging.
     */
    private void handleIndividualHolesProperty(ArrayList<PlayerTeeTime> getPlayer, TeeSlot teeSlot) {
        try {
            if (teeTimeProperties != null && getPlayer != null && teeSlot != null) {
                if (teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers() && getCourse().getHoles() == 18) {
                    if (teeSlot.getAvailableHole() == null && !lotteryReservation) {
                        for(PlayerTeeTime playerTeeTime : getPlayer) {
                            playerTeeTime.setShowIndividualHoles(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Shows the last reservations when the response is valid and non-empty and hides them when it
     * is empty. An invalid response changes nothing.
     */
    private void loadLastReservations() {
        teeTimeManager.loadLastThreeReservations(getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                try {
                    if (response.isValid()) {
                        lastReservations = (ArrayList<ReservationTeeTimeExtended>) response.getResponse();
                        if (lastReservations != null && !lastReservations.isEmpty()) {
                            setLastReservations(lastReservations);
                            showLastReservations();
                        } else {
                            doNotShowLastReservations();
                        }
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });
    }

    // Deep copy through a JSON round trip
    private void makeBackup(ArrayList<ReservationTeeTimeExtended> getReservations) {
        try {
            Type backupType = new TypeToken<ArrayList<ReservationTeeTimeExtended>>() {
            }.getType();
            String backup = new Gson().toJson(getReservations);
            Gson gson = new Gson();
            reservationsToSend = gson.fromJson(backup, backupType);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Copies the list through a JSON round trip into playersToSend, so later edits to the shown
     * players don't affect what is sent.
     */
    private void makePlayerBackUp(ArrayList<PlayerTeeTime> getPlayers) {
        try {
            Type backupType = new TypeToken<ArrayList<PlayerTeeTime>>() {
            }.getType();
            String backup = new Gson().toJson(getPlayers);
            Gson gson = new Gson();
            playersToSend = gson.fromJson(backup, backupType);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Locks every editable part of the player, including the name. With more than one time slot
     * the rules check covers all slots. Otherwise the single slot's header, date and hole options
     * are shown. Finally the resource views are refreshed and the hold timer starts with the
     * configured hold time.
     */
    private void makePlayerDisableWithBlock(PlayerTeeTime getPlayer) {
        try {
            getPlayer.setEnablePlayerClick(false);
            getPlayer.setEditable(false);
            getPlayer.setCommentEditable(false);
            getPlayer.setResourceEditable(false);
            getPlayer.setCaddyEditable(false);
            getPlayer.setDeletable(false);
            getPlayer.setHolesEditable(false);
            if (timeSlotTeeTimes != null && timeSlotTeeTimes.size() > 1) {
                checkForTheRules(timeSlotTeeTimes);
            } else {
                String time = getTimeSlotTeeTime().getTime();
                String teeOff = teeSlot.getTeeOffLabel();
                // Example: 03/07/2024 is shown as "Thu, Mar 07".
                String date = Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "EEE, MMM dd");
                vOps.showCourseTimingInfo(time + " Tee Off " + teeOff + " " + date);
                String selectedDate = Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy");
                vOps.showDate(selectedDate);
                if (bookTeeTimeDataHolder.getTimeSlotTeeTimes() != null && bookTeeTimeDataHolder.getTimeSlotTeeTimes().size() > 0) {
                    for (TimeSlotTeeTime timeSlotTeeTime : bookTeeTimeDataHolder.getTimeSlotTeeTimes()) {
                        // Only the first tee of each slot is examined. A slot with an empty tee
                        // list throws there, and the exception is caught below, skipping the rest.
                        if (timeSlotTeeTime.getTees() != null && timeSlotTeeTime.getTees().get(0) != null && timeSlotTeeTime.getTees().get(0).getAvailableHole() == null) {
                            manageNoOfHoles(course, timeSlotTeeTime.getTees().get(0));
                        }
                    }
                }
            }
            showHidePlayerResources(playerTeeTimes);
            vOps.showWholeView();
            int holdtime = getTeeTimeProperties().getHoldTime();
            startTimer(holdtime);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Like the blocking variant, but the player stays editable and no view or timer work is done.
     */
    private void makePlayerDisableWithoutBlock(PlayerTeeTime getPlayer) {
        try {
            getPlayer.setEnablePlayerClick(false);
            getPlayer.setCommentEditable(false);
            getPlayer.setResourceEditable(false);
            getPlayer.setCaddyEditable(false);
            getPlayer.setDeletable(false);
            getPlayer.setHolesEditable(false);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Leaves resource and hole editing enabled and only locks click, comment, caddy and delete.
     */
    private void makePlayerDisableWithoutResourceBlocking(PlayerTeeTime getPlayer) {
        try {
            getPlayer.setEnablePlayerClick(false);
            getPlayer.setCommentEditable(false);
            getPlayer.setCaddyEditable(false);
            getPlayer.setDeletable(false);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The payload is expected to be a list of member ids. Each id becomes a Member with only the
     * id set, and then the buddies are saved. A null payload skips saving.
     */
    private void manageInvitationsIdsForBuddies(Object pInvitations) {
        try {
            invitations = (ArrayList<Integer>) pInvitations;
            if (invitations != null) {
                ArrayList<Member> getMembers = new ArrayList<>();
                for (int memberId : invitations) {
                    Member member = new Member();
                    member.setMemberId(memberId);
                    getMembers.add(member);
                }
                saveBuddies(getMembers);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * A slot with a fixed hole count forces the reservation to that count and shows only that
     * option; 9 shows only 9 holes, and any other value shows only 18. Without a fixed count, a
     * 9-hole course offers only 9, and anything else offers both. In that case an edit keeps the
     * reservation's holes, while a new booking uses the course's holes.
     */
    private void manageNoOfHoles(Course course, TeeSlot pTeeSlot) {
        try {
            if (pTeeSlot.getAvailableHole() != null) {
                getReservation().setHoles(pTeeSlot.getAvailableHole());
                if (pTeeSlot.getAvailableHole() == 9) {
                    vOps.show9Holes();
                    vOps.hide18Holes();
                } else {
                    vOps.hide9Holes();
                    vOps.show18Holes();
                }
                selectedHoles = pTeeSlot.getAvailableHole();
            } else {
                if (course.getHoles() == 9) {
                    vOps.show9Holes();
                    vOps.hide18Holes();
                } else {
                    vOps.show9Holes();
                    vOps.show18Holes();
                }
                if (editReservation) {
                    selectedHoles = getReservation().getHoles();
                } else {
                    selectedHoles = course.getHoles();
                }
            }
            handleHoles(selectedHoles);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
