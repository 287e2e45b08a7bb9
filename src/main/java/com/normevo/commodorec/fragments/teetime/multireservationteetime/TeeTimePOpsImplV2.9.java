package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseResourceSearchCriteria;
import com.normevo.commodorec.dao.teetime.CourseResourceSearchCriteriaSlotTime;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.LotteryCriteria;
import com.normevo.commodorec.dao.teetime.LotteryRequestCourse;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryReservationTime;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.ResourceTeeTime;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeSlotProperty;
import com.normevo.commodorec.dao.teetime.TeeSlotPropertyCriteria;
import com.normevo.commodorec.dao.teetime.TeeTimeData;
import com.normevo.commodorec.dao.teetime.TeeTimeDataCriteria;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TeeTimeReservationRequest;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.commodorec.utils.Utilities;
import java.util.ArrayList;
import java.util.HashMap;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {

    final TeeTimeVOpsExtended vOps;
    private final boolean editReservation;
    private ArrayList<Course> courses;
    private CourseResourceSearchCriteria courseResourceSearchCriteria;
    private CourseViewTeeTime courseViewTeeTime;
    private TeeTimeData teeTimeData;
    private TeeSlot teeSlot;
    private LotteryReservationTeeTimeExtended reservationLottery;
    private ReservationTeeTimeExtended reservation;
    private ReservationTeeTimeExtended reservationTeeTime;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private int selectedPlayerIndex;
    private String selectedEarliestTime, selectedLatestTime;
    private Course course;
    private SheetRequestHeader sheetRequestHeader;
    private TimeSlotTeeTime timeSlotTeeTime;
    private TeeTimeDataCriteria criteria;
    private TeeTimeManager teeTimeManager;
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    private TeeTimeProperties teeTimeProperties;
    private String earlistTiming;
    private String latestTiming;
    private MultiReservationViewable multiReservationViewable;
    private MultiReservationViewable multiReservationViewableLottery;
    private ArrayList<TeeSlotProperty> teeSlotProperties;
    private String reservationNote;
    private int selectedHoles;
    private int memberId;
    private final Member member;
    private String defaultResourceLabel;
    private int defaultNoOfPlayers;
    private int noOfConsectiveSlots;
    private String parentRowTime;
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;
    private int maxPlayers;
    private ArrayList<LotteryTimeModel> lotteryTimings;
    private HashMap<Integer, ArrayList<LotteryTimeModel>> lotteryTimeModelHashMap;
    private ArrayList<String> selectedTimings;
    int time;
    private ArrayList<LotteryCriteria> lotteryCriterias;
    private ArrayList<ResourceTeeTime> resources;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private ArrayList<ReservationTeeTimeExtended> lastReservations;
    private boolean caddyAllowed;
    private ArrayList<Integer> invitations;
    public String getParentRowTime() {
        return parentRowTime;
    }


    public CourseResourceSearchCriteria getCourseResourceSearchCriteria() {
        return courseResourceSearchCriteria;
    }

    public Course getCourse() {
        return course;
    }

    public CourseViewTeeTime getCourseViewTeeTime() {
        return courseViewTeeTime;
    }

    public String getDefaultResourceLabel() {
        return defaultResourceLabel;
    }

    public int getDefaultNoOfPlayers() {
        return defaultNoOfPlayers;
    }

    public TimeSlotTeeTime getTimeSlotTeeTime() {
        return timeSlotTeeTime;
    }

    public ArrayList<TimeSlotTeeTime> getTimeSlotTeeTimes() {
        return timeSlotTeeTimes;
    }

    public int getSelectedPlayerIndex() {
        return selectedPlayerIndex;
    }

    public Member getMember() {
        return member;
    }

    public ReservationTeeTimeExtended getReservation() {
        return reservation;
    }

    public LotteryReservationTeeTimeExtended getReservationLottery() {
        return reservationLottery;
    }

    public MultiReservationViewable getMultiReservationViewable() {
        return multiReservationViewable;
    }

    public TeeSlot getTeeSlot() {
        return teeSlot;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public TeeTimeMultiReservationRequest getTeeTimeReservationRequest() {
        return teeTimeReservationRequest;
    }

    public TeeTimeProperties getTeeTimeProperties() {
        return teeTimeProperties;
    }

    public int getMemberId() {
        return memberId;
    }

    public ReservationTeeTimeExtended getReservationTeeTime() {
        return reservationTeeTime;
    }

    public String getSelectedEarliestTime() {
        return selectedEarliestTime;
    }

    public String getSelectedLatestTime() {
        return selectedLatestTime;
    }

    public int getNoOfConsectiveSlots() {
        return noOfConsectiveSlots;
    }

    public ArrayList<ResourceTeeTime> getResources() {
        return resources;
    }

    public String getReservationNote() {
        return reservationNote;
    }

    public int getSelectedHoles() {
        return selectedHoles;
    }

    public TeeTimeData getTeeTimeData() {
        return teeTimeData;
    }

    public ArrayList<ReservationTeeTimeExtended> getReservationTeeTimes() {
        return reservationTeeTimes;
    }

    public ArrayList<LotteryCriteria> getLotteryCriterias() {
        return lotteryCriterias;
    }
    public ArrayList<ReservationTeeTimeExtended> getLastReservations() {
        return lastReservations;
    }

    public ArrayList<Integer> getInvitations() {
        return invitations;
    }

    @Override
    public void getCaddieConfiguration(TimeSlotTeeTime timeSlot, Course selectedCourse, CourseViewTeeTime courseView) {
        try {
            CourseResourceSearchCriteriaSlotTime searchCriteria = new CourseResourceSearchCriteriaSlotTime();
            searchCriteria.setCourseId(selectedCourse.getCourseId());
            searchCriteria.setDate(getCourseViewTeeTime().getDate());
            searchCriteria.setSlotTime(timeSlot.getTime());
            // The slot type is sent only when a tee slot is selected. Otherwise the criteria go
            // out without it.
            if (teeSlot != null) {
                searchCriteria.setSlotType(teeSlot.getTeeSlotType());
            }
            vOps.showLoaders();
            // The loaders are hidden on every response, but the golfer list is refreshed only on a
            // valid, non-null response.
            teeTimeManager.getCaddieAllowed(searchCriteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid() && response.getResponse() != null) {
                        // The cast assumes the service returns a Boolean. The null check above
                        // keeps unboxing from failing.
                        caddyAllowed = (Boolean) response.getResponse();
                        if (reservationViewables != null) {
                            for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                                // type 2 rows hold a player
                                if (multiReservationViewable.getType() == 2) {
                                    multiReservationViewable.getPlayerTeeTime().setCaddieRequired(caddyAllowed);
                                }
                            }
                        }
                        vOps.refreshGolfers();
                    }
                }
            });
        } catch (Exception e) {
            try {
                Utilities.log(e);
            } catch (Exception e1) {
                Utilities.log(e1);
            }
        }
    }

    @Override
    public void getMaxPlayersMemberRule(final OnItemClickCallback callback) {
        try {
            vOps.showLoaders();
            TeeTimeReservationRequest request = new TeeTimeReservationRequest(sheetRequestHeader, reservation);
            teeTimeManager.getMaxPlayersMemberRule(request, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid()) {
                        // Unboxing assumes the response is an Integer. A null response throws
                        // inside the callback, outside the surrounding try.
                        int maxPlayersAllowed = (Integer) response.getResponse();
                        // The member rule can only lower the player count, never raise it. A value
                        // of 0 or less, or one at or above maxPlayers, leaves defaultNoOfPlayers
                        // unchanged.
                        if (maxPlayersAllowed > 0 && maxPlayersAllowed < maxPlayers) {
                            defaultNoOfPlayers = maxPlayersAllowed;
                            // Clamps the selected index to the new limit. With a limit of 3, an
                            // index of 5 becomes 3, which is the limit itself and not limit minus
                            // one.
                            if (selectedPlayerIndex >= maxPlayersAllowed) {
                                selectedPlayerIndex = maxPlayersAllowed;
                            }
                        }
                        // The callback fires only on a valid response. An invalid response hides
                        // the loaders and reports nothing back.
                        if (callback != null) {
                            callback.onItemClicked(selectedPlayerIndex);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getTeeSlotCriteria(final ArrayList<ReservationTeeTimeExtended> teetimeSlots) {
        try {
            // Null or empty input sends no request and shows no loader.
            if (teetimeSlots != null && !teetimeSlots.isEmpty()) {
                ArrayList<String> times = new ArrayList<>();
                for (ReservationTeeTimeExtended reservationTeeTimeExtended : teetimeSlots) {
                    times.add(reservationTeeTimeExtended.getTime());
                }
                TeeSlotPropertyCriteria teeSlotPropertyCriteria = new TeeSlotPropertyCriteria(getMemberId(), getCourse().getCourseId(), getCourseViewTeeTime().getDate(), times);
                // Marks the criteria as a request when this is a lottery reservation. The variant
                // taking plain time strings below never sets this flag.
                teeSlotPropertyCriteria.setRequest(isLotteryReservation());
                // When editing, the reservation id comes from the reservation being edited.
                // Otherwise it comes from the first player slot of the tee slot, if that slot has
                // one. teeSlot must be non-null on the non-edit path.
                if (editReservation && getReservation() != null) {
                    teeSlotPropertyCriteria.setReservationId(getReservation().getReservationId());
                } else if (teeSlot.getPlayerSlots() != null && !teeSlot.getPlayerSlots().isEmpty() && teeSlot.getPlayerSlots().get(0).getReservationTeeTime() != null) {
                    teeSlotPropertyCriteria.setReservationId(teeSlot.getPlayerSlots().get(0).getReservationTeeTime().getReservationId());
                }

                vOps.showLoaders();
                teeTimeManager.getTeeSlotCriteria(teeSlotPropertyCriteria, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOps.hideLoaders();
                        if (response.isValid()) {
                            teeSlotProperties = (ArrayList<TeeSlotProperty>) response.getResponse();
                            if (teeSlotProperties != null) {
                                manageMemberRules(teeSlotProperties);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
    /**
     * Same lookup as getTeeSlotCriteria, but it takes the slot times directly instead of reading
     * them from reservations.
     */
    public void getTeeSlotCriteriaWithTimes(final ArrayList<String> teetimeSlots) {
        try {
            if (teetimeSlots != null && !teetimeSlots.isEmpty()) {
                TeeSlotPropertyCriteria teeSlotPropertyCriteria = new TeeSlotPropertyCriteria(getMemberId(), getCourse().getCourseId(), getCourseViewTeeTime().getDate(), teetimeSlots);
                if (editReservation && getReservation() != null) {
                    teeSlotPropertyCriteria.setReservationId(getReservation().getReservationId());
                } else if (teeSlot.getPlayerSlots() != null && !teeSlot.getPlayerSlots().isEmpty() && teeSlot.getPlayerSlots().get(0).getReservationTeeTime() != null) {
                    teeSlotPropertyCriteria.setReservationId(teeSlot.getPlayerSlots().get(0).getReservationTeeTime().getReservationId());
                }

                vOps.showLoaders();
                teeTimeManager.getTeeSlotCriteria(teeSlotPropertyCriteria, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOps.hideLoaders();
                        if (response.isValid()) {
                            teeSlotProperties = (ArrayList<TeeSlotProperty>) response.getResponse();
                            if (teeSlotProperties != null) {
                                manageMemberRules(teeSlotProperties);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void handleEarliestAndLatestTimings(String earlistTime, String latestTime, boolean applyOnAll) {

        if (earlistTime != null && latestTime != null) {
            try {
                if (applyOnAll) {
                    earlistTiming = earlistTime;
                    latestTiming = latestTime;
                    vOps.showLotteryTimings("Earliest: " + earlistTiming + " and Latest: " + latestTiming);

                    // Every type-1 row with a lottery time list has that list replaced by a single
                    // earliest-to-latest window. reservationViewables must be non-null, or the
                    // catch swallows the failure.
                    for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                        if (multiReservationViewable.getType() == 1 && multiReservationViewable.getLotteryReservationTeeTimeExtended() != null && multiReservationViewable.getLotteryReservationTeeTimeExtended().getTimes()!=null) {
                            multiReservationViewable.getLotteryReservationTeeTimeExtended().getTimes().clear();
                            ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<>();
                            // The third argument, 2, is passed as it stands to
                            // LotteryReservationTime.
                            lotteryReservationTimes.add(new LotteryReservationTime(earlistTime, latestTime,2));
                            multiReservationViewable.getLotteryReservationTeeTimeExtended().setTimes(lotteryReservationTimes);
                            vOps.refreshGolfersAt(multiReservationViewable.getParentIndex());
                        }

                        // This loop sits outside the type-1 check, so it runs for every row. A row
                        // with no lottery reservation throws here, and the catch below ends the
                        // whole pass early.
                        for (LotteryRequestCourse requestCourse : multiReservationViewable.getLotteryReservationTeeTimeExtended().getLotteryCourses()) {
                            for (Course course : courses) {
                                if (requestCourse.getCourseId() == course.getCourseId() && requestCourse.getCourseName() == null) {
                                    requestCourse.setCourseName(course.getCourseName());
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // When not applying to all rows, only the single row held in
                    // multiReservationViewableLottery is changed. If that row has no time list,
                    // nothing happens.
                    if(multiReservationViewableLottery != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended() != null && multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes() != null){
                        multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getTimes().clear();
                        ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<>();
                        lotteryReservationTimes.add(new LotteryReservationTime(earlistTime, latestTime,2));
                        multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().setTimes(lotteryReservationTimes);
                        for (LotteryRequestCourse requestCourse : multiReservationViewableLottery.getLotteryReservationTeeTimeExtended().getLotteryCourses()) {
                            for (Course course : courses) {
                                if (requestCourse.getCourseId() == course.getCourseId() && requestCourse.getCourseName() == null) {
                                    requestCourse.setCourseName(course.getCourseName());
                                    break;
                                }
                            }
                        }
                        vOps.refreshGolfersAt(multiReservationViewableLottery.getParentIndex());
                    }
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void handleAlternateTimingsEdit(LotteryTime lotteryTime,final LotteryReservationTeeTimeExtended reservationLottery, final boolean isHybird) {

        try {
            if (lotteryTime != null && !lotteryTime.getTimings().isEmpty()) {
                // selectedTimings is reset before it is refilled, so timings from an earlier call
                // never carry over. The field must already be non-null here.
                selectedTimings.clear();
                // A mandatory count of zero is raised to one, so at least the first alternate time
                // is always flagged as mandatory. The LotteryTime passed in is changed in place.
                if (lotteryTime.getMandatoryNumberOfAlternateTimes() == 0) {
                    lotteryTime.setMandatoryNumberOfAlternateTimes(1);
                }
                lotteryTimings = new ArrayList<>();
                int mandatoryNumberOfAlternateTimes = lotteryTime.getMandatoryNumberOfAlternateTimes();
                int index = 0;
                // The alternate times shown come from the reservation's own stored times, not from
                // lotteryTime.getTimings(). The latter is only checked for emptiness.
                for (LotteryReservationTime lotteryReservationTime : reservationLottery.getTimes()) {
                    selectedTimings.add(lotteryReservationTime.getRequestStartTime());
                    // Each model's mandatory flag follows its position: with a mandatory count of
                    // 2, indices 0 and 1 are true and the rest are false.
                    lotteryTimings.add(new LotteryTimeModel(index, lotteryReservationTime.getRequestStartTime(), index < mandatoryNumberOfAlternateTimes));
                    index++;
                }
                // Key 0 is overwritten on every edit, so only the most recently loaded set of
                // timings is kept under that key.
                lotteryTimeModelHashMap.put(0, lotteryTimings);
                StringBuilder timings = new StringBuilder();
                if (selectedTimings != null && !selectedTimings.isEmpty()) {
                    for (String selectedTiming : selectedTimings) {
                        timings.append(selectedTiming + ", ");
                    }
                    String times = timings.toString().trim();
                    // Drops the final comma: "7:00, 7:10, " is trimmed to "7:00, 7:10," and loses
                    // its last character to give "7:00, 7:10". This relies on the trim having
                    // removed the trailing space first.
                    String times2 = times.substring(0, times.length() - 1);
                    vOps.showLotteryTimings(times2);
                }
                // Fills in a course name only where it is still null, taking the first course
                // whose id matches. Names that are already set are left alone.
                for (LotteryRequestCourse requestCourse : reservationLottery.getLotteryCourses()) {
                    for (Course course : courses) {
                        if (requestCourse.getCourseId() == course.getCourseId() && requestCourse.getCourseName() == null) {
                            requestCourse.setCourseName(course.getCourseName());
                            break;
                        }
                    }
                }
            }  else {
                vOps.showMessage("Lottery alternate timings not found");
            }

        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void handleAlternateTimings(LotteryTime lotteryTime, final int identity, final boolean isHybird, final String timing) {
        try {
            if (lotteryTime != null && !lotteryTime.getTimings().isEmpty()) {
                selectedTimings.clear();

                if (lotteryTime.getMandatoryNumberOfAlternateTimes() == 0) {
                    lotteryTime.setMandatoryNumberOfAlternateTimes(1);
                }
                selectedTimings.add(timing);
                StringBuilder timings = new StringBuilder();
                if (selectedTimings != null && !selectedTimings.isEmpty()) {
                    for (String selectedTiming : selectedTimings) {
                        timings.append(selectedTiming + ", ");
                    }
                    String times = timings.toString().trim();
                    // Same trimming as the edit path: with one timing "8:00, " becomes "8:00," and
                    // then "8:00". An empty list never reaches this line because of the isEmpty
                    // check above.
                    String times2 = times.substring(0, times.length() - 1);
                    vOps.showLotteryTimings(times2);
                }
            }  else {
                vOps.showMessage("Lottery alternate timings not found");
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void handleHoles(int noOfHoles) {
        try {
            switch (noOfHoles) {
                case 9:
                    // Choosing 9 holes also applies per-player hole handling to every row, but
                    // only when individual hole selection is allowed. 18 holes does not do this.
                    vOps.mark9Holes(noOfHoles);
                    if (teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers()) {
                        if (reservationViewables != null) {
                            for (MultiReservationViewable multiReservationViewable: reservationViewables){
                                manageIndividualHoles(multiReservationViewable, true);
                            }
                        }
                    }
                    break;
                case 18:
                    vOps.mark18Holes(noOfHoles);
                    break;
            }
            // Any value is stored, even one other than 9 or 18. The switch only decides which view
            // marker is shown.
            selectedHoles = noOfHoles;

            if (reservationTeeTimes != null) {
                for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationTeeTimes) {
                    // Only reservations with no available-hole value set take the new hole count.
                    // Within those, players whose holes are not editable keep their current value.
                    if (reservationTeeTimeExtended.getAvailableHole() == 0) {
                        reservationTeeTimeExtended.setHoles(selectedHoles);
                        if (reservationTeeTimeExtended.getPlayers() != null) {
                            for (PlayerTeeTime playerTeeTime : reservationTeeTimeExtended.getPlayers()) {
                                if (playerTeeTime.isHolesEditable()) {
                                    playerTeeTime.setHoles(selectedHoles);
                                }
                            }
                        }
                    }
                }
            }
            vOps.refreshGolfers();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void handleBreakLink(boolean isLinkBreakAllowed) {

        if (reservationViewables != null) {
            for (MultiReservationViewable multiReservationViewable: reservationViewables){
                // The link-break setting reaches only lottery rows (type 1) that hold a lottery
                // reservation. With no rows nothing changes, and no refresh is triggered.
                if (multiReservationViewable.getType() == 1 && multiReservationViewable.getLotteryReservationTeeTimeExtended() != null){
                    multiReservationViewable.getLotteryReservationTeeTimeExtended().setBreakLinkAllow(isLinkBreakAllowed);
                }
            }
        }
    }
}
