package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import android.os.Handler;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseResourceSearchCriteria;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.LotteryCriteria;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.ResourceTeeTime;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeTimeData;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.utils.Utilities;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps 
{

    final TeeTimeVOpsExtended vOps;
    private TeeTimeManager teeTimeManager;

    private Course course;
    private int selectedHoles;
    private CourseResourceSearchCriteria courseResourceSearchCriteria;

    private String selectedEarliestTime;
    private String selectedLatestTime;
    private String parentRowTime;
    private int selectedPlayerIndex;

    private boolean lotteryReservation;

    private TeeTimeProperties teeTimeProperties;
    private SheetRequestHeader sheetRequestHeader;

    private CourseViewTeeTime courseViewTeeTime;
    private MultiReservationViewable multiReservationViewable;
    private ReservationTeeTimeExtended reservation;
    private ReservationTeeTimeExtended reservationTeeTime;
    private LotteryReservationTeeTimeExtended reservationLottery;
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes;
    private ArrayList<ReservationTeeTimeExtended> lastReservations;
    private ArrayList<MultiReservationViewable> reservationViewables;
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;
    private ArrayList<LotteryCriteria> lotteryCriterias;

    private int defaultNoOfPlayers;
    private TimeSlotTeeTime timeSlotTeeTime;
    private Date selectedDate;
    private TeeSlot teeSlot;

    private int memberId;
    private String reservationNote;
    private boolean buddyEnabled;
    private boolean caddyAllowed;
    private ArrayList<Integer> invitations;
    private ArrayList<MemberBuddy> memberGuests;
    private TeeTimeData teeTimeData;
    private int noOfConsectiveSlots;
    private String defaultResourceLabel;
    private ArrayList<ResourceTeeTime> resources;
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;
    private boolean lottery;
    private boolean membersloaded;
    private boolean timeOut;
    private boolean syncFlag;
    private int DEFAULT_TIME;
    int time;
    int seconds;
    private Handler handlerCountDown;
    private Runnable runnable;

    @Override
    public void prepareConsectiveReservation(TeeTimeData teeTimeData, CourseViewTeeTime courseViewTeeTime) {
        try {
            // Runs only when the data carries a map of consecutive slot indexes; otherwise the
            // single selected slot path below is used.
            if (teeTimeData.getConsecutiveSlotsIndex() != null) {
                try {
                    // Replaces the course's slot list with a new list holding the same slot
                    // objects, so later changes to the list itself do not touch the list the
                    // course held before.
                    ArrayList<TimeSlotTeeTime> slotTeeTimes = new ArrayList<>();
                    for (int i = 0; i < courseViewTeeTime.getTimeSlotsTeeTime().size(); i++) {
                        TimeSlotTeeTime nextSlotTeeTime = courseViewTeeTime.getTimeSlotsTeeTime().get(i);
                        slotTeeTimes.add(nextSlotTeeTime);
                    }
                    courseViewTeeTime.setTimeSlotsTeeTime(slotTeeTimes);

                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                // Each key is an index into the course's time slots, and each value lists indexes
                // into that slot's tees.
                for(Map.Entry<Integer, ArrayList<Integer>> map: teeTimeData.getConsecutiveSlotsIndex().entrySet()){
                    try{
                        Utilities.logSystem(map.getKey() + " = "+ map.getValue());

                        int index = map.getKey();
                        // Keys past the end of the slot list are skipped instead of throwing.
                        if(index < courseViewTeeTime.getTimeSlotsTeeTime().size()){
                            TimeSlotTeeTime timeSlotTeeTime = courseViewTeeTime.getTimeSlotsTeeTime().get(index);
                            ArrayList<Integer> slotIndexes= map.getValue();
                            // A null or empty index list, or a slot with no tees, adds nothing for
                            // that key.
                            if(slotIndexes != null && !slotIndexes.isEmpty() && !timeSlotTeeTime.getTees().isEmpty()){
                                Iterator<Integer> integerIterator = slotIndexes.iterator();
                                ArrayList<TeeSlot> tees = new ArrayList<>();
                                // one copy of the time slot per selected tee, holding only that tee
                                while(integerIterator.hasNext()){
                                    // The scratch list is cleared before each pass so every copy
                                    // ends up with exactly one tee.
                                    tees.clear();
                                    TimeSlotTeeTime slotTeeTime = new TimeSlotTeeTime(timeSlotTeeTime);
                                    // The copy is added to timeSlotTeeTimes before the tee index
                                    // is checked, so an index past the end of the tees still adds
                                    // a copy, and that copy keeps the tees it was built with.
                                    timeSlotTeeTimes.add(slotTeeTime);
                                    int teeIndex = integerIterator.next();
                                    if(teeIndex < timeSlotTeeTime.getTees().size()){
                                        tees.add(timeSlotTeeTime.getTees().get(teeIndex));
                                        slotTeeTime.getTees().clear();
                                        slotTeeTime.getTees().addAll(tees);
                                    }
                                }
                            }
                        }
                    }catch (Exception ex){
                        // A failure on one map entry is logged and the loop moves on to the next
                        // entry.
                        Utilities.log(ex);
                    }

                }
            }
            else if (timeSlotTeeTimes != null && teeTimeData.getSelectedSlot() != null) {
                    if(timeSlotTeeTime != null) {
                            timeSlotTeeTimes.clear();
                            timeSlotTeeTime = teeTimeData.getSelectedSlot();
                            timeSlotTeeTimes.add(timeSlotTeeTime);
                            teeSlot = teeTimeData.getSelectedTee();
                            // The slot time read here is the selected slot just stored in
                            // timeSlotTeeTime, and it is shown together with the selected tee's
                            // tee-off label.
                            String time = getTimeSlotTeeTime().getTime();
                            String firetee =  teeSlot.getTeeOffLabel();
                            vOps.showCourseTimingInfo(time + " " + firetee);
                        vOps.showDate(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
                        }
                     }
                    else if(timeSlotTeeTime != null && timeSlotTeeTimes != null){
                        timeSlotTeeTimes.add(timeSlotTeeTime);
                    }
                } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    @Override
    public void reserve() {
        // When a member or guest is required, a row still empty stops the booking with a message.
        // Otherwise setting 2 passes empty rows to checkEmptyTbd and setting 1 passes them to
        // checkForEmptyGuest, and the booking goes ahead in either case. Any other value books
        // with no row check.
        if(getTeeTimeProperties().isMemberOrGuestMandatoryForReservation()){
            boolean isMemberOrGuestMarked = checkForEmptyGuest();
            if(isMemberOrGuestMarked){
                vOps.showMessage("Please add all players");
                return;
             }
        }else if(getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2){
            checkEmptyTbd();
        }else if(getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1){
            checkForEmptyGuest();
        }
        onBookTeeTime();
    }

    public void setBuddyEnabled(boolean buddyEnabled) {
        this.buddyEnabled = buddyEnabled;
    }

    public void setCaddyAllowed(boolean caddyAllowed) {
        this.caddyAllowed = caddyAllowed;
    }

    public void setCourse(Course course)  {
        this.course = course;
    }

    public void setCourseResourceSearchCriteria(CourseResourceSearchCriteria courseResourceSearchCriteria) {
        this.courseResourceSearchCriteria = courseResourceSearchCriteria;
    }

    public void setCourseViewTeeTime(CourseViewTeeTime courseViewTeeTimeBean) {
        this.courseViewTeeTime = courseViewTeeTimeBean;
    }

    public void setDefaultNoOfPlayers(int defaultNoOfPlayers) {
        this.defaultNoOfPlayers = defaultNoOfPlayers;
    }

    public void setDefaultResourceLabel(String defaultResourceLabel) {
        this.defaultResourceLabel = defaultResourceLabel;
    }

    @Override
    public void setGuests(ArrayList<MemberBuddy> memberGuests) {
        try {
            this.memberGuests = memberGuests;
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }



    @Override
    public void setInvitationIds(ArrayList<Integer> invitationIds) {
        try {
            this.invitations = invitationIds;
            // The list is kept as given and also passed on so invitation ids can be linked to
            // buddies.
            manageInvitationsIdsForBuddies(invitationIds);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public void setInvitations(ArrayList<Integer> invitations)  {
        this.invitations = invitations;
    }

    public void setLastReservations(ArrayList<ReservationTeeTimeExtended> lastReservations)  {
        this.lastReservations = lastReservations;
    }


    public void setLotteryCriterias(ArrayList<LotteryCriteria> lotteryCriterias) {
        this.lotteryCriterias = lotteryCriterias;
    }

    public void setLotteryReservation(boolean lotteryReservation) {
        this.lotteryReservation = lotteryReservation;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    @Override
    public void setMembersLoaded(boolean membersloaded) {
        try {
            this.membersloaded = membersloaded;
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    public void setMultiReservationViewable(MultiReservationViewable multiReservationViewable)  {
        this.multiReservationViewable = multiReservationViewable;
    }

    public void setNoOfConsectiveSlots(int noOfConsectiveSlots)  {
        this.noOfConsectiveSlots = noOfConsectiveSlots;
    }

    public void setParentRowTime(String parentRowTime)  {
        this.parentRowTime = parentRowTime;
    }

    public void setReservation(ReservationTeeTimeExtended reservation) {
        this.reservation = reservation;
    }

    public void setReservationLottery(LotteryReservationTeeTimeExtended reservationLottery) {
        this.reservationLottery = reservationLottery;
    }

    public void setReservationNote(String notes)  {
        this.reservationNote = notes;
    }

    /**
     * Stores the note and copies it onto every reservation in reservationTeeTimes; a null list is
     * logged and the loop is skipped.
     */
    @Override
    public void setReservationNotes(String notes) {
        try {
            setReservationNote(notes);
            for (ReservationTeeTimeExtended next : reservationTeeTimes) {
                next.setReservationNote(notes);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public void setReservationTeeTime(ReservationTeeTimeExtended reservationTeeTimeBean) {
        this.reservationTeeTime = reservationTeeTimeBean;
    }

    public void setReservationTeeTimes(ArrayList<ReservationTeeTimeExtended> reservations) {
        this.reservationTeeTimes = reservations;
    }

    public void setReservationViewables(ArrayList<MultiReservationViewable> reservationViewables) {
        try {
            this.reservationViewables = reservationViewables;
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public void setResources(ArrayList<ResourceTeeTime> resources) {
        this.resources = resources;
    }

    public void setSelectedEarliestTime(String selectedEarliestTime) {
        this.selectedEarliestTime = selectedEarliestTime;
    }

    public void setSelectedHoles(int selectedHoles)  {
        this.selectedHoles = selectedHoles;
    }

    public void setSelectedLatestTime(String selectedLatestTime)  {
        this.selectedLatestTime = selectedLatestTime;
    }

    public void setSelectedPlayerIndex(int selectedPlayerIndex) {
        this.selectedPlayerIndex = selectedPlayerIndex;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    public void setSyncFlag(boolean syncFlag) {
        this.syncFlag = syncFlag;
    }

    public void setTeeSlot(TeeSlot teeSlot)  {
        this.teeSlot = teeSlot;
    }


    public void setTeeTimeData(TeeTimeData teeTimeData) {
        this.teeTimeData = teeTimeData;
    }

    public void setTeeTimeProperties(TeeTimeProperties teeTimeProperties)  {
        this.teeTimeProperties = teeTimeProperties;
    }

    public void setTeeTimeReservationRequest(TeeTimeMultiReservationRequest teeTimeReservationRequest) {
        this.teeTimeReservationRequest = teeTimeReservationRequest;
    }

    public void setTimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
        this.timeSlotTeeTime = timeSlotTeeTime;
    }


    public void setTimeSlotTeeTimes(ArrayList<TimeSlotTeeTime> timeSlotTeeTimes)  {
        this.timeSlotTeeTimes = timeSlotTeeTimes;
    }

    /**
     * Any countdown already posted is removed first, so two runnables never tick at the same time.
     */
    public void startTimer(int holdMinutes) {
        try {
            if(handlerCountDown != null) {
            handlerCountDown.removeCallbacksAndMessages(null);
        }
        // When the properties say reservations are not held, DEFAULT_TIME is used and holdMinutes
        // is ignored. With null properties, holdMinutes is used.
        this.time = getTeeTimeProperties() != null && !getTeeTimeProperties().isHoldReservation() ? DEFAULT_TIME : holdMinutes;
        // One minute is taken off at the start because the seconds field counts that minute down.
        // For example, a hold of 5 with seconds at 0 first shows 04:00 and then rolls to 03:59.
        this.time = this.time - 1;
        // ticks once a second, counting minutes in time and seconds in seconds
        runnable = new Runnable() {
            @Override
            public void run() {
                // The countdown is shown only when holding is enabled, but it keeps running and
                // still times out when it is not.
                if(getTeeTimeProperties() != null && getTeeTimeProperties().isHoldReservation()){
                    vOps.showCountDownTimer(String.format("%02d", time) + ":" + String.format("%02d", seconds));
                }
                if (seconds == 0) {
                    time -= 1;
                    // The time-up step runs only when the minute count drops below zero with
                    // seconds at 0. It then sets timeOut, leaves the screen and clears the
                    // details, and no further tick is posted.
                    if(time == -1){
                        Utilities.logSystem("Time up");
                        seconds = 0;
                        timeOut = true;
                        vOps.navigateBack();
                        cleanDetails();
                    }else {
                        // Set to 60 so the decrement just below leaves 59 for the new minute.
                        seconds = 60;
                    }
                }
                seconds = seconds > 0 ? seconds - 1 : 0;
                if(!timeOut) {
                    handlerCountDown.postDelayed(runnable, 1 * 1000);
                }
            }
        };
        // handlerCountDown is never assigned in this class; if it was not set elsewhere, this call
        // throws and the error is only logged.
        handlerCountDown.postDelayed(runnable, 1 * 1000);
    }catch (Exception ex){
        Utilities.log(ex);
        }
    }


    /**
     * Checks whether TBD players are restricted for the selected date and time slot under the given properties.
     * @returns true if TBD players are not allowed
     * */
    public boolean tbdRestricted(TeeTimeProperties teeTimeProperties, Date date) {
       try{
           if (lotteryReservation) {
               // A positive day limit restricts TBD when the selected date is fewer than that many
               // days from today. Any limit above 10 restricts TBD on every date. Lottery requests
               // read the on-request setting, and other bookings read the regular one.
               if (teeTimeProperties.getAllowToMakeTBDOnRequestAfterDay() > 0 && (Utilities.computeDaysBetweenDates(Utilities.getDateFromCustomFormat(Calendar.getInstance().getTime(), "MM/dd/yyyy"), selectedDate) < teeTimeProperties.getAllowToMakeTBDOnRequestAfterDay() || teeTimeProperties.getAllowToMakeTBDOnRequestAfterDay() > 10)) {
                   return true;
               }
           } else {
               if (teeTimeProperties.getAllowToMakeTBDAfterDay() > 0 && (Utilities.computeDaysBetweenDates(Utilities.getDateFromCustomFormat(Calendar.getInstance().getTime(), "MM/dd/yyyy"), selectedDate) < teeTimeProperties.getAllowToMakeTBDAfterDay() || teeTimeProperties.getAllowToMakeTBDAfterDay() > 10)) {
                   return true;
               }
           }
           // Checked only if the day rule did not already return. TBD is restricted when the slot
           // starts at or before now plus the configured number of hours.
           if (teeTimeProperties.getAllowToMakeTBDAfterHours() > 0) {
               if (timeSlotTeeTime != null && timeSlotTeeTime.getTime() != null) {
                   Calendar calendar = Calendar.getInstance();
                   calendar.add(Calendar.HOUR_OF_DAY, teeTimeProperties.getAllowToMakeTBDAfterHours());
                   // The slot time string is joined to the date and read as "MM/dd/yyyy hh:mm a",
                   // so it has to be in 12-hour form with an AM/PM marker.
                   Date selectedDateandTime = Utilities.getDateFromCustomFormat(Utilities.getFormattedDateInLocalTime(date,"MM/dd/yyyy")+" " + timeSlotTeeTime.getTime(), "MM/dd/yyyy hh:mm a");
                   if (selectedDateandTime != null && calendar.getTime() != null) {
                       if (selectedDateandTime.compareTo(calendar.getTime()) <= 0) {
                           return true;
                       }
                   }
               }
           }
       }catch (Exception ex){
           Utilities.log(ex);
       }
        // Any exception during the checks counts as not restricted.
        return false;
    }


    @Override
    public void unBlockReservation() {
        try{
            // Releases every reservation in reservationTeeTimes, flagged by the lottery field.
            // That field is separate from lotteryReservation, which the TBD rules use. The reply
            // is ignored.
            TeeTimeMultiReservationRequest teeTimeReservationRequest = new TeeTimeMultiReservationRequest(sheetRequestHeader, reservationTeeTimes);
            teeTimeReservationRequest.setLotteryRequest(lottery);
            teeTimeManager.unlockForReservationForTeeTime(teeTimeReservationRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                }
            });
    }catch (Exception ex){
        Utilities.log(ex);
    }
    }

    @Override
    public void unblockSingleReservation(ReservationTeeTimeExtended reservationTeeTime) {
        try{
            ArrayList<ReservationTeeTimeExtended>reservations = new ArrayList<>();
            reservations.add(reservationTeeTime);
            // Releases only the given reservation. No lottery flag is set on this request and the
            // reply is ignored.
            TeeTimeMultiReservationRequest teeTimeReservationRequest = new TeeTimeMultiReservationRequest(sheetRequestHeader, reservations);
            teeTimeManager.unlockForReservationForTeeTime(teeTimeReservationRequest, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                }
            });
    }catch (Exception ex){
        Utilities.log(ex);
    }
    }


    @Override
    public void validateLotteryReservation() {
        try{
            // When a member or guest is required for lottery requests, an empty row stops the
            // request. With setting 3 empty rows are passed to checkForEmptyGuest, and the request
            // is then sent in either case.
            if(getTeeTimeProperties().isMemberOrGuestMandatoryForLotteryRequest()){
                boolean isMemberOrGuestMarked = checkForEmptyGuest();
                if(isMemberOrGuestMarked){
                    vOps.showMessage("Please add all players");
                    return;
                }
            }else if(teeTimeProperties.getMakeEmptyRowsAdditionalGuestOrRemoveRows() == 3){
                checkForEmptyGuest();
            }
            onRequestLottery();
        }catch (Exception ex){
            Utilities.log(ex);
        }
    }

}
