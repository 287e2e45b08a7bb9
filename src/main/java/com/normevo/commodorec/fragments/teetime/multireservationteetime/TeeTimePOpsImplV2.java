package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import android.content.Context;
import android.os.Handler;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseResourceSearchCriteria;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.LotteryCriteria;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.ResourceTeeTime;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeSlotProperty;
import com.normevo.commodorec.dao.teetime.TeeTimeData;
import com.normevo.commodorec.dao.teetime.TeeTimeDataCriteria;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.commodorec.model.BookTeeTimeDataHolder;
import com.normevo.commodorec.model.member.MemberCustomPreferences;
import com.normevo.commodorec.utils.Utilities;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@Instrumented
public class TeeTimePOpsImplV2 implements TeeTimePOps {


    private final static int TBD_MEMBER = 2;
    private final static int REMOVE_MEMBER = 3;
    private final static int ADDITIONAL_GUEST = 1;
    private final static int REFRESH_WHOLE = -1;
    private final static int PRIVATE_RESOURCE_ID = 5;
    private final static String TBD = "TBD";

    private final String SOME_THING_WENT_WRONG = "Something went wrong";

    private MemberManager memberManager;
    private TeeTimeManager teeTimeManager;

    // the viewOps

    final TeeTimeVOpsExtended vOps;

    // the course
    private Course course;

    // the courses
    private ArrayList<Course> courses;

    // the course view time
    private CourseViewTeeTime courseViewTeeTime;

    private CourseResourceSearchCriteria courseResourceSearchCriteria;

    // the parent time
    private String parentRowTime;

    // the member id
    private int memberId = 0;

    // the reservation
    private ReservationTeeTimeExtended reservation = new ReservationTeeTimeExtended();

    // the reservation time
    private ReservationTeeTimeExtended reservationTeeTime;

    // reservation time to send
    private ArrayList<ReservationTeeTimeExtended> reservationTeeTimes = new ArrayList<>();

    // reservation time to send
    private ArrayList<ReservationTeeTimeExtended> reservationsToSend;

    private ArrayList<ReservationTeeTimeExtended> lastReservations;

    private ArrayList<PlayerTeeTime> playersToSend;

    // selected the player tee time
    private PlayerTeeTime selectedPlayerTeeTime;

    //player index in the player list
    private int selectedPlayerIndex;

    // sheet header
    private SheetRequestHeader sheetRequestHeader;

    // slot
    private TeeSlot teeSlot;

    //MultiReservation Viewables
    private ArrayList<MultiReservationViewable> reservationViewables;

    private ArrayList<LotteryCriteria> lotteryCriterias = new ArrayList<>();

    // list of slots
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes = new ArrayList<>();

    // slot
    private TimeSlotTeeTime timeSlotTeeTime;

    //The Lottery Reservations
    private LotteryReservationTeeTimeExtended reservationLottery;

    // player tee time
    private ArrayList<PlayerTeeTime> playerTeeTimes = new ArrayList<>();

    //player TeeTimes with disabled flag
    private ArrayList<PlayerTeeTime> playerTeeTimesDisabled;

    // player teei tme
    private PlayerTeeTime billReservee;

    // tee time proeprties
    private TeeTimeProperties teeTimeProperties;

    // the boolean updated
    private boolean addedInvited;

    //Resource teetimes to be set on the fields...
    private ArrayList<ResourceTeeTime> resourceTeeTimesTemp = null;

    private ArrayList<ResourceTeeTime> resources;

    private TeeTimeData teeTimeData;


    /**
     * Is editing allowed or not
     */
    private boolean editingAllowed = true;

    private MultiReservationViewable multiReservationViewable;

    private MultiReservationViewable multiReservationViewableLottery;

    //Properties on Tee Time
    private int DEFAULT_TIME=15;

    //Timer;
    int time = 1, seconds = 59;

    //Handler
    private Handler handlerCountDown = new Handler();

    private Runnable runnable;

    //Lottery Time Model
    private ArrayList<LotteryTimeModel> lotteryTimings;

    private HashMap<Integer, ArrayList<LotteryTimeModel>> lotteryTimeModelHashMap = new HashMap<>();

    //Resources that can be added on the reservation...
    private ArrayList<ResourceTeeTime> customResources = new ArrayList<>();

    //List of all Guests
    private ArrayList<Member> buddies = new ArrayList<>();

    private ArrayList<MemberCustomPreferences> customPreferences;

    //Searched Buddies One
    private ArrayList<MemberBuddy> buddiesSearched;

    private ArrayList<MemberBuddy> memberGuests;

    private boolean membersloaded;

    //members of Invitations list
    private ArrayList<Integer> invitations;

    //Is flag to be set or not
    private boolean buddyEnabled;

    //Properties for the Tee-Times
    private boolean caddyAllowed;

    private int enabledFields;

    private boolean groupBlockSlot;

    private int defaultNoOfPlayers;

    //Properties For the Course View Tee-Time

    private int maxPlayers;

    private ArrayList<ArrayList<Integer>> groupIds;

    private boolean ignoreWarning;

    private boolean lottery;

    private int availableCount;

    private boolean hideLastReservations;

    private Date selectedDate;

    private String earlistTiming, selectedEarliestTime;

    private String latestTiming, selectedLatestTime;

    private String PLAYER_STATUS_RESERVED = "Reserved";

    private boolean lotteryReservation;

    private ResourceTeeTime defaultResource;

    private String reservationNote;

    private final int HOLES_9 = 9;

    private final int HOLES_18 = 18;

    /**
     * Defaults to 18 holes, matching HOLES_18.
     */
    private int selectedHoles = 18;

    private final Context context;
    private final boolean editReservation;
    private final BookTeeTimeDataHolder bookTeeTimeDataHolder;
    private final boolean fromSheet;
    private boolean timeOut;

    private final String STR_EARLIEST = "Earliest: ";
    private final String STR_LATEST = "Latest: ";

    private ArrayList<LotteryTime> alternateLotteryTimes= null;

    private ArrayList<String> selectedTimings = new ArrayList<>();

    private int minimumPlayers = 0;

    private boolean unlockRequired = true;

    private boolean syncFlag;

    private TeeTimeMultiReservationRequest teeTimeReservationRequest;

    final private String SLOT_NOT_AVAILABLE_MESSAGE = "Slot not available at this time";

    private String defaultResourceLabel;

    private HashMap<Integer,ResourceTeeTime> playerCustomResources = new HashMap<>();

    private int noOfConsectiveSlots;

    private final Member member;

    // tee slot properties
    private ArrayList<TeeSlotProperty> teeSlotProperties;

    private int MENU_TYPE_BUDDY = 0;
    private int MENU_TYPE_MEMBER = 1;
    private int MENU_TYPE_GUEST = 2;
    private int MENU_TYPE_GUEST_MEMBER = 3;
    private TeeTimeDataCriteria criteria;

    public TeeTimePOpsImplV2(Context context, BookTeeTimeDataHolder bookTeeTimeDataHolder, int menuMemberID, TeeTimeVOpsExtended vOps,
                             Member member, boolean editReservation, boolean fromSheet) {
        this.member = member;

        memberManager = new MemberManager(context);
        teeTimeManager = new TeeTimeManager(context);
        this.vOps = vOps;
        this.context = context;

        setTimeSlotTeeTime(bookTeeTimeDataHolder.getTimeSlotTeeTime());
        setParentRowTime(bookTeeTimeDataHolder.getParentRowTime());
        setCourseViewTeeTime(bookTeeTimeDataHolder.getCourseViewTeeTime());
        setSheetRequestHeader(bookTeeTimeDataHolder.getSheetRequestHeader());
        setReservationTeeTime(bookTeeTimeDataHolder.getReservationTeeTimeExtended());
        setNoOfConsectiveSlots(bookTeeTimeDataHolder.getNoOfConnectiveSlots());

        // The course comes from the course view, so the holder must carry a non-null
        // CourseViewTeeTime before this line.
        setCourse(getCourseViewTeeTime().getCourse());

        setTeeTimeProperties(bookTeeTimeDataHolder.getTeeTimeProperties());

        // The first tee of the time slot becomes the working slot. The holder's time slot must
        // have at least one tee, or construction fails.
        setTeeSlot((TeeSlot) getTimeSlotTeeTime().getTees().get(0));

        setMemberId(menuMemberID);

        // The label is built from the tee time properties, so setTeeTimeProperties must run before
        // it.
        setDefaultResourceLabel("Select " + getTeeTimeProperties().getResourceLabel());

        setBuddyEnabled(bookTeeTimeDataHolder.isBuddyEnabled());

        this.editReservation = editReservation;

        this.bookTeeTimeDataHolder = bookTeeTimeDataHolder;

        // The view receives the sheet header during construction, before editReservation,
        // fromSheet and courses are assigned. The view must not call back into fields set after
        // this line.
        vOps.loadSheetRequestHeader(getSheetRequestHeader());

        this.fromSheet = fromSheet;

        courses = bookTeeTimeDataHolder.getCourses();
    }

    //Convert Member To Player.
    private PlayerTeeTime convertMemberToPlayerTeeTime(Member buddy) {
        PlayerTeeTime playerTeeTime = new PlayerTeeTime();
        playerTeeTime.setMemberId(buddy.getMemberId());
        int type=0;
        // An isGuest value of 0 maps to reference type 2, and any other value maps to type 1.
        if(buddy.getIsGuest()==0) {
            type=2;
        }else{
            type=1;
        }
        playerTeeTime.setReferenceType(type);
        playerTeeTime.setDisplayName(buddy.getNameOfTeeSheet(teeTimeProperties));
        // A buddy with member id 0 takes the current menu member's id as its reference id. The
        // player's own member id stays 0.
        playerTeeTime.setReferenceId(buddy.getMemberId() ==0 ? getMemberId() : buddy.getMemberId());
        // Every converted player starts with defaultResource, which may still be null at this
        // point.
        playerTeeTime.setResource(defaultResource);
        playerTeeTime.setPictureImage(buddy.getPictureImage());
        // The plain email wins over the primary email. If both are null, no email is set on the
        // player.
        if(buddy.getEmail()!=null) {
            playerTeeTime.setEmail(buddy.getEmail());
        }else if(buddy.getPrimaryEmail()!=null) {
            playerTeeTime.setEmail(buddy.getPrimaryEmail());
        }
        return playerTeeTime;
    }

    /**
     * The Method to add or edit players to Courses
     */
    private void addOrEditPlayers() {
        try {
            // Edit mode changes the existing players, while a new booking adds players. Both work
            // on reservationTeeTimes, and failures are only logged.
            if (editReservation) {
                editPlayersForEditReservation(reservationTeeTimes);
            } else {
                addNewPlayersInReservation(reservationTeeTimes);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The Method to check if TBD is there in the reservation
     * @return boolean status
     */
    private boolean checkEmptyTbd() {
        boolean empty = false;
        try {
            for (final PlayerTeeTime playerTeeTime : playerTeeTimes) {
                if (!playerTeeTime.isHidden()) {
                    // A visible player whose display name equals "TBD", ignoring case, counts as
                    // empty. Hidden players are ignored, and a null display name throws and is
                    // logged, giving false.
                    if (playerTeeTime.getDisplayName().equalsIgnoreCase(TBD)) {
                        empty = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return empty;
    }

    /**
     * The Method to check if a guest is empty
     * @return empty or not
     */
    private boolean checkForEmptyGuest() {
        boolean toReturn = false;
        try {
            for (final PlayerTeeTime playerTeeTime : playerTeeTimes) {
                // Only a visible player with an empty name who is not marked to-be-decided counts
                // as an empty guest. Any exception, such as a null name, is logged and the method
                // returns false.
                if (!playerTeeTime.isHidden() && playerTeeTime.getDisplayName().equalsIgnoreCase("") && !playerTeeTime.isToBeDecided()) {
                    toReturn = true;
                    break;
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return toReturn;
    }

    /**
     * The Method to check for minimum player for last reservation
     * @param playerTeeTimes
     * @return enough players or not
     */
    private boolean checkForMinimumPlayerForLastReservations(ArrayList<PlayerTeeTime> playerTeeTimes) {
        // Zero or a negative minimum means no limit applies, so any player list passes, including
        // an empty one.
        if (minimumPlayers <= 0) {
            return true;
        }
        // Returns true only while the list holds no more than minimumPlayers entries. With
        // minimumPlayers = 2, three players give false and two give true.
        return playerTeeTimes.size() <= minimumPlayers;
    }

    /**
     * Apoply the view only mode
     */
    private void applyViewOnlyMode() {
        try {

            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                playerTeeTime.setEditable(false);
                playerTeeTime.setDeletable(false);
                playerTeeTime.setShowTbd(false);
            }

            // Only viewables of type 1 are locked. Other types keep their editable state.
            for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                if (multiReservationViewable.getType() == 1) {
                    multiReservationViewable.setEditable(false);
                }
            }

            vOps.refreshGolfers();
            vOps.showDisabledView();
            // The flag is set only after both view calls succeed. An exception earlier leaves
            // editing allowed, even though some players may already be locked.
            editingAllowed = false;
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * the method to check for the holes property
     * @param timeSlotTeeTimes
     */
    private void checkForTheRules(ArrayList<TimeSlotTeeTime> timeSlotTeeTimes) {

        try {
            int i = 0;
            for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes) {
                // Only the first tee of each slot is read. The slot at position i is paired with
                // reservationTeeTimes at the same position i, so both lists must line up one to
                // one and the reservation list must be at least as long.
                TeeSlot slot = (TeeSlot) timeSlotTeeTime.getTees().get(0);
                if (slot.getAvailableHole() == null) {

                    // A cross-over slot forces the course to 18 holes before manageNoOfHoles runs.
                    // This mutates the shared course object for every later slot in the loop.
                    if (slot.getCrossOverTimeSlot() != null) {
                        getCourse().setHoles(18);
                    }
                    manageNoOfHoles(getCourse(), slot);
                    handleIndividualHolesProperty(reservationTeeTimes.get(i).getPlayers(), slot);
                } else {
                    // When the slot fixes the hole count, each player gets that count and the
                    // per-player hole choice is hidden and locked. This applies only when
                    // individual hole selection is allowed.
                    if (teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers()) {
                        if (slot.getAvailableHole() != null) {
                            ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(i);
                            // A reservation with a null player list is skipped, not treated as an
                            // error.
                            if (reservationTeeTimeExtended.getPlayers() != null) {
                                for (PlayerTeeTime playerTeeTime : reservationTeeTimeExtended.getPlayers()) {
                                    playerTeeTime.setHoles(slot.getAvailableHole());
                                    playerTeeTime.setShowIndividualHoles(false);
                                    playerTeeTime.setHolesEditable(false);
                                }
                            }
                        }
                    }
                }
                // The index advances for every slot, whichever branch ran, so it stays in step
                // with the reservation list.
                i++;
            }
            // The golfer list is redrawn once, after all slots are processed. It is not redrawn if
            // an exception stops the loop early.
            vOps.refreshGolfers();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The Method to check if it is the Last Player in the Reservation
     * @param multiReservationViewable
     * @return lastPlayer or not
     */
    private boolean checkIfLastPlayer(MultiReservationViewable multiReservationViewable) {
        int size = 0;
        // Only visible players are counted. A null player list on the reservation throws here,
        // since there is no try block in this method.
        for (PlayerTeeTime playerTeeTime : multiReservationViewable.getReservationTeeTime().getPlayers()) {
            if (!playerTeeTime.isHidden()) {
                size += 1;
            }

        }
        // Returns true only when exactly one visible player remains. Zero visible players gives
        // false.
        return size == 1;
    }
}
