/*
 * Runs the screen that books one or more tee times, or creates or updates a lottery request, for a
 * slot chosen on the tee sheet. The constructor copies the slot, course and properties from a
 * BookTeeTimeDataHolder; a manage method then builds the reservations, and createCriteria loads
 * slot data whose answer reaches manageReservationData. From there the player rows are built by
 * addNewPlayersInReservation or editPlayersForEditReservation and flattened into header and player
 * rows by convertReservationsToViewable. reservationTeeTimes, playerTeeTimes and
 * reservationViewables hold the same player objects, so a change made through one list shows in
 * the others. Booking works on JSON copies made during validation, and a Handler countdown leaves
 * the screen and releases the slot lock through cleanDetails when the hold time ends.
 */
package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import android.content.Context;
import android.os.Handler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseResourceSearchCriteria;
import com.normevo.commodorec.dao.teetime.CourseResourceSearchCriteriaSlotTime;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.GroupMemberCriteria;
import com.normevo.commodorec.dao.teetime.LotteryCriteria;
import com.normevo.commodorec.dao.teetime.LotteryRequestCourse;
import com.normevo.commodorec.dao.teetime.LotteryReservationRequest;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryReservationTime;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.MemberSearchHolder;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.PlayerSlot;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.ResourceTeeTime;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.dao.teetime.TeeSheetReservationResponse;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeSlotProperty;
import com.normevo.commodorec.dao.teetime.TeeSlotPropertyCriteria;
import com.normevo.commodorec.dao.teetime.TeeTimeData;
import com.normevo.commodorec.dao.teetime.TeeTimeDataCriteria;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TeeTimeReservationRequest;
import com.normevo.commodorec.dao.teetime.TeeTimeReservationRequestExtended;
import com.normevo.commodorec.dao.teetime.TeeTimeUtils;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.fragments.activities.activitiesdecoupled.BaseActivitiesDetailsFragment;
import com.normevo.commodorec.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.commodorec.model.BookTeeTimeDataHolder;
import com.normevo.commodorec.model.chat.BuddiesRequestForReservation;
import com.normevo.commodorec.model.chat.ModuleBuddiesSearchTeeTime;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.model.event.Message;
import com.normevo.commodorec.model.member.MemberCustomPreferences;
import com.normevo.commodorec.utils.Utilities;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/*
 * Presenter for the multi-reservation tee time screen: golfers, players,
 * lottery timings, resources and reservation setup.
 */
@Instrumented
@SuppressWarnings("Convert2Lambda")
public class TeeTimePOpsImplV2 implements TeeTimePOps {


    private final static int TBD_MEMBER = 2;
    private final static int REMOVE_MEMBER = 3;
    private final static int ADDITIONAL_GUEST = 1;
    private final static int REFRESH_WHOLE = -1;
    private final static int PRIVATE_RESOURCE_ID = 5;
    /**
     * Compared case-insensitively by checkEmptyTbd with each visible player's display name; the
     * TBD passes write the same text as a literal.
     */
    private final static String TBD = "TBD";

    private final String SOME_THING_WENT_WRONG = "Something went wrong";

    /**
     * Used for the member-side server calls, the custom settings load and the buddy search;
     * created here from the Context, one per presenter.
     */
    private MemberManager memberManager;
    /**
     * Used for the slot, reservation, lottery, caddie and unlock calls. Each call answers through
     * an OnFetchData callback, so code after a call runs before its answer arrives.
     */
    private TeeTimeManager teeTimeManager;

    // the viewOps

    final TeeTimeVOpsExtended vOps;

    // the course
    private Course course;

    // the courses
    private ArrayList<Course> courses;

    // the course view time
    private CourseViewTeeTime courseViewTeeTime;

    /**
     * Rebuilt by createCriteria from the course id and the course view date, and placed into the
     * TeeTimeDataCriteria sent to the server.
     */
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

    /**
     * Recent reservations of memberId, filled by loadLastReservations; handleLastReservations
     * shows them in a dialog so one can be copied into the current booking.
     */
    private ArrayList<ReservationTeeTimeExtended> lastReservations;

    /**
     * JSON copy of playerTeeTimes made during validateReservation. Hidden rows and players outside
     * the reservation are removed from it, and it drives the empty-booking and resource checks,
     * while playerTeeTimes keeps the rows on screen.
     */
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

    /**
     * Passed into each TeeTimeDataCriteria built by createCriteria; the lottery branches there put
     * a new one-entry list on the criteria and leave this field as it is.
     */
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

    /**
     * Course resources from TeeTimeData. When the course does not make a resource mandatory,
     * manageReservationData puts a "None" entry at index 0, and the resource picker lists these
     * after any player-specific entry.
     */
    private ArrayList<ResourceTeeTime> resources;

    /**
     * Latest slot data from loadTeeTimeData, null until the first createCriteria answer;
     * getReservations, cleanDetails and the lottery row setup read it, so their results depend on
     * that answer having arrived.
     */
    private TeeTimeData teeTimeData;


    /**
     * Is editing allowed or not
     */
    private boolean editingAllowed = true;

    /**
     * Player row whose resource picker is open. handleResourcesPicker sets it and
     * manageResourcePicker writes the picked resource into its player, so a pick has to follow the
     * opening of the picker.
     */
    private MultiReservationViewable multiReservationViewable;

    /**
     * Reservation row last opened for individual lottery editing by manageLotteryIndividual;
     * onLotteryTimingsReceived with global false and handleEarliestAndLatestTimings with
     * applyOnAll false write only into this row.
     */
    private MultiReservationViewable multiReservationViewableLottery;

    //Properties on Tee Time
    private int DEFAULT_TIME=15;

    //Timer;
    int time = 1, seconds = 59;

    //Handler
    private Handler handlerCountDown = new Handler();

    /**
     * The tick currently scheduled; it posts itself again after each run until timeOut is set.
     */
    private Runnable runnable;

    //Lottery Time Model
    private ArrayList<LotteryTimeModel> lotteryTimings;

    /**
     * Picker models per reservation index. A global choice stores a separate copy of the same
     * models under every index, an individual choice replaces only its own index, and
     * manageLotteryIndividual hands the stored list back to the picker for preselection.
     */
    private HashMap<Integer, ArrayList<LotteryTimeModel>> lotteryTimeModelHashMap = new HashMap<>();

    //Resources that can be added on the reservation...
    private ArrayList<ResourceTeeTime> customResources = new ArrayList<>();

    //List of all Guests
    private ArrayList<Member> buddies = new ArrayList<>();

    /**
     * Custom settings of memberId loaded by getMemberCustomPreferences; entries whose preference
     * module is 21 are turned into player-owned resources in customResources.
     */
    private ArrayList<MemberCustomPreferences> customPreferences;

    //Searched Buddies One
    private ArrayList<MemberBuddy> buddiesSearched;

    /**
     * Guests handed in through setGuests; verifyGuest matches a player's reference id against them
     * to decide whether addPlayerTeeTime opens the external member editor.
     */
    private ArrayList<MemberBuddy> memberGuests;

    /**
     * Gate for addPlayerTeeTime, which does nothing until setMembersLoaded(true) has been called.
     */
    private boolean membersloaded;

    //members of Invitations list
    private ArrayList<Integer> invitations;

    //Is flag to be set or not
    private boolean buddyEnabled;

    //Properties for the Tee-Times
    private boolean caddyAllowed;

    private int enabledFields;

    /**
     * Set by createCriteria when the slot or the edited reservation has a group id;
     * handleLastReservations then accepts only players listed in the first entry of groupIds.
     */
    private boolean groupBlockSlot;

    /**
     * Default golfer count: seeded from the course or from maxPlayers and lowered by member rules.
     * manageNewReservation caps the first golfer count with it when golfer counts are shown.
     */
    private int defaultNoOfPlayers;

    //Properties For the Course View Tee-Time

    private int maxPlayers;

    /**
     * Member ids allowed per group, read from TeeTimeData and passed to the view; only the first
     * list is checked when copying a recent reservation.
     */
    private ArrayList<ArrayList<Integer>> groupIds;

    /**
     * Set when the user confirms a warning dialog, after which the repeated booking or lottery
     * request marks each outgoing reservation to ignore warnings. Only true is ever assigned here,
     * so it stays set for later submissions on this screen.
     */
    private boolean ignoreWarning;

    /**
     * Set to true when a view build takes the lottery create or update branch. It hides caddie
     * options in manageMemberRules, makes checkForTdbPlayers skip its first empty-row branch, and
     * is sent with the full unlock request.
     */
    private boolean lottery;

    private int availableCount;

    private boolean hideLastReservations;

    /**
     * Date stored by the TBD passes; tbdRestricted reads this field, not its own date argument,
     * for the day-count rules, so a TBD pass has to have stored it first.
     */
    private Date selectedDate;

    /**
     * Global earliest and latest lottery times last applied with applyOnAll; manageLotteryGlobal
     * and the range branch of manageLotteryIndividual need both set before opening the range
     * dialog. The selected pair is only stored and returned through its accessors.
     */
    private String earlistTiming, selectedEarliestTime;

    private String latestTiming, selectedLatestTime;

    private String PLAYER_STATUS_RESERVED = "Reserved";

    /**
     * Set by createCriteria for a type 7 slot with a lottery id or for an edited lottery request.
     * It lets loaded data through without a slot lock, stops per-player hole toggles and selects
     * the request day rule in tbdRestricted.
     */
    private boolean lotteryReservation;

    /**
     * Course resource whose name matches the course default, chosen in manageReservationData; new,
     * cleared and re-shown player rows receive it, and it stays null when nothing matches or there
     * are no resources.
     */
    private ResourceTeeTime defaultResource;

    /**
     * Note text; setReservationNotes also copies it into each reservation in reservationTeeTimes.
     */
    private String reservationNote;

    private final int HOLES_9 = 9;

    private final int HOLES_18 = 18;

    /**
     * Hole count last applied by manageNoOfHoles or handleHoles; player rows cleared by a delete
     * take this value.
     */
    private int selectedHoles = 18;

    private final Context context;
    /**
     * Fixed at construction; decides between rebuilding players from a saved reservation and
     * creating new ones, and switches the TBD pass and the hole default to their edit forms.
     */
    private final boolean editReservation;
    private final BookTeeTimeDataHolder bookTeeTimeDataHolder;
    /**
     * When set, the lone reservation row of a single-reservation screen shows a back button.
     */
    private final boolean fromSheet;
    /**
     * Set when the countdown runs out so the tick stops posting itself.
     */
    private boolean timeOut;

    private final String STR_EARLIEST = "Earliest: ";
    private final String STR_LATEST = "Latest: ";

    /**
     * Lottery time windows from TeeTimeData, read by reservation index; index 0 feeds the global
     * dialogs, and each window's mandatory count sets how many times a request has to carry.
     */
    private ArrayList<LotteryTime> alternateLotteryTimes= null;

    /**
     * Lottery times currently chosen, in priority order; they become LotteryReservationTime
     * entries whose priority is their position counted from 1.
     */
    private ArrayList<String> selectedTimings = new ArrayList<>();

    /**
     * Minimum players from the tee slot rules, 0 when none is set; handleLastReservations checks
     * copied player lists against it.
     */
    private int minimumPlayers = 0;

    /**
     * cleanDetails unlocks the slot only while this is true and then sets it back to true; the
     * booking dialogs clear it before leaving, so a booked slot is not unlocked on the way out.
     */
    private boolean unlockRequired = true;

    /**
     * Raised once a booking has been confirmed or is being repeated after a warning; read through
     * isSyncFlag.
     */
    private boolean syncFlag;

    /**
     * Request built in createCriteria around the live reservationTeeTimes list, so later changes
     * to that list are reflected in it.
     */
    private TeeTimeMultiReservationRequest teeTimeReservationRequest;

    final private String SLOT_NOT_AVAILABLE_MESSAGE = "Slot not available at this time";

    private String defaultResourceLabel;

    /**
     * Private resource per player reference id; the first one stored for an id is kept. The
     * resource picker puts this entry ahead of the course resources.
     */
    private HashMap<Integer,ResourceTeeTime> playerCustomResources = new HashMap<>();

    /**
     * Above 1, the slot data request asks for this many consecutive slots; otherwise it asks for
     * the nearest slot.
     */
    private int noOfConsectiveSlots;

    /**
     * Member handed in at construction; it becomes the first player of a new booking, supplies the
     * default bill reservee and gives the company id for group criteria.
     */
    private final Member member;

    // tee slot properties
    private ArrayList<TeeSlotProperty> teeSlotProperties;

    /**
     * Search modes passed to vOps.setMemberSearchType by addPlayerTeeTime.
     */
    private int MENU_TYPE_BUDDY = 0;
    private int MENU_TYPE_MEMBER = 1;
    private int MENU_TYPE_GUEST = 2;
    private int MENU_TYPE_GUEST_MEMBER = 3;
    /**
     * Last TeeTimeDataCriteria built by createCriteria.
     */
    private TeeTimeDataCriteria criteria;

    /**
     * Copies slot, course, sheet header, reservation and properties out of the holder; nothing is
     * loaded from the server here, the manage methods start that. The holder's course view and
     * properties have to be present and its time slot needs at least one tee, because they are
     * read at once.
     */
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

        setCourse(getCourseViewTeeTime().getCourse());

        setTeeTimeProperties(bookTeeTimeDataHolder.getTeeTimeProperties());

        // The first tee of the time slot becomes teeSlot; prepareConsectiveReservation may later
        // swap it for the tee the server selected.
        setTeeSlot(getTimeSlotTeeTime().getTees().get(0));

        setMemberId(menuMemberID);

        setDefaultResourceLabel("Select " + getTeeTimeProperties().getResourceLabel());

        setBuddyEnabled(bookTeeTimeDataHolder.isBuddyEnabled());

        this.editReservation = editReservation;

        this.bookTeeTimeDataHolder = bookTeeTimeDataHolder;

        vOps.loadSheetRequestHeader(getSheetRequestHeader());

        this.fromSheet = fromSheet;

        // Course list used to fill missing course names in lottery requests and to map chosen
        // course names back to ids.
        courses = bookTeeTimeDataHolder.getCourses();
    }

    //Convert Member To Player.
    private PlayerTeeTime convertMemberToPlayerTeeTime(Member buddy) {
        // Builds a player for the bill reservee fallback: reference type 2 when getIsGuest is 0
        // and 1 otherwise, a display name formatted by the tee time properties, and memberId as
        // reference id when the member id is 0. The email comes from getEmail, falling back to
        // getPrimaryEmail.
        PlayerTeeTime playerTeeTime = new PlayerTeeTime();
        playerTeeTime.setMemberId(buddy.getMemberId());
        int type=0;
        if(buddy.getIsGuest()==0) {
            type=2;
        }else{
            type=1;
        }
        playerTeeTime.setReferenceType(type);
        playerTeeTime.setDisplayName(buddy.getNameOfTeeSheet(teeTimeProperties));
        playerTeeTime.setReferenceId(buddy.getMemberId() ==0 ? getMemberId() : buddy.getMemberId());
        playerTeeTime.setResource(defaultResource);
        playerTeeTime.setPictureImage(buddy.getPictureImage());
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
        // Both branches build the player rows of every entry in reservationTeeTimes and then
        // rebuild the view rows; a failure is only logged.
        try {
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
        // Returns true at the first visible player named TBD in any case; hidden rows are ignored.
        // A null name throws into the catch, which returns what was found so far.
        boolean empty = false;
        try {
            for (final PlayerTeeTime playerTeeTime : playerTeeTimes) {
                if (!playerTeeTime.isHidden()) {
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
        // True when a visible, non-TBD player has an empty name, that is an unfilled row. reserve
        // and validateLotteryReservation stop on it when players are mandatory, and
        // validateReservation uses it to decide whether blank rows are hidden.
        boolean toReturn = false;
        try {
            for (final PlayerTeeTime playerTeeTime : playerTeeTimes) {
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
        // With no positive minimum every list passes; otherwise a list passes only while its size
        // does not exceed minimumPlayers.
        if (minimumPlayers <= 0) {
            return true;
        }
        return playerTeeTimes.size() <= minimumPlayers;
    }

    /**
     * Apoply the view only mode
     */
    private void applyViewOnlyMode() {
        // Locks each player row and each reservation row, redraws, and clears editingAllowed. With
        // it cleared, the early return for invited viewers in addPlayerTeeTime no longer applies,
        // an empty edit is not turned into a cancel, and players outside the reservation are no
        // longer locked during edits.
        try {

            for (PlayerTeeTime playerTeeTime : playerTeeTimes) {
                playerTeeTime.setEditable(false);
                playerTeeTime.setDeletable(false);
                playerTeeTime.setShowTbd(false);
            }

            for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                if (multiReservationViewable.getType() == 1) {
                    multiReservationViewable.setEditable(false);
                }
            }

            vOps.refreshGolfers();
            vOps.showDisabledView();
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

        // Walks the slots in step with reservationTeeTimes through i, so both lists need the same
        // order and length. A slot without a fixed hole count gets the course's hole options and
        // per-player hole toggles; a slot with a fixed count writes it on each player of its
        // reservation and locks their holes, when individual hole selection is allowed.
        try {
            int i = 0;
            for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes) {
                TeeSlot slot = timeSlotTeeTime.getTees().get(0);
                if (slot.getAvailableHole() == null) {

                    if (slot.getCrossOverTimeSlot() != null) {
                        // Setting 18 changes the shared course object, so later hole checks for
                        // every slot see 18.
                        getCourse().setHoles(18);
                    }
                    manageNoOfHoles(getCourse(), slot);
                    handleIndividualHolesProperty(reservationTeeTimes.get(i).getPlayers(), slot);
                } else {
                    if (teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers()) {
                        if (slot.getAvailableHole() != null) {
                            ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(i);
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
                i++;
            }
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
        // Counts the visible players of the row's reservation; exactly one means this is the last
        // one, which showCross keeps from being removed.
        int size = 0;
        for (PlayerTeeTime playerTeeTime : multiReservationViewable.getReservationTeeTime().getPlayers()) {
            if (!playerTeeTime.isHidden()) {
                size += 1;
            }

        }
        return size == 1;
    }


    /**
     * Flattens reservations into the list the view shows: a type 1 row per reservation followed by
     * a type 2 row per player, each player row carrying its parent's position in the flat list. It
     * then applies TBD rules, the lottery create or update setup, slot rules, hole options and
     * resource visibility, and restarts the countdown. Two reservations of four players give ten
     * rows with parent positions 0 and 5.
     */
    private void convertReservationsToViewable(ArrayList<ReservationTeeTimeExtended> reservations, boolean showkeyboard) {
        try {
            reservationViewables = new ArrayList<>();
            for (int i = 0; i < reservations.size(); i++) {
                MultiReservationViewable reservationViewable = new MultiReservationViewable(reservations.get(i), maxPlayers, selectedPlayerIndex - 1, i);
                reservationViewable.setParentIndex(reservationViewables.size());
                reservationViewables.add(reservationViewable);
                // A single reservation hides the top summary and expands its row; in edit mode the
                // row loses its close icon, and a back button shows only when the screen was
                // opened from the sheet.
                if (reservations.size() == 1) {
                    vOps.hideTopView();
                    reservationViewable.setHidden(false);
                    if (editReservation) {
                        reservationViewable.setImgCross(false);
                    }
                    if (fromSheet) {

                        reservationViewable.setShowBackButton(true);
                    } else {
                        reservationViewable.setShowBackButton(false);
                    }
                }
                // When golfer counts are not shown, the per-reservation header is hidden as well.
                if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                    reservationViewable.setShowIndividualHeader(false);
                }
                if (teeTimeProperties.isHidePreferredTimesForLotteryRequest()) {
                    reservationViewable.setShowLotteryPanel(false);
                }
                // For slot type 7 the crossover time is shown only when TeeTimeData lists linked
                // lottery course ids.
                if (teeSlot.getTeeSlotType() == 7) {
                    if (teeTimeData != null && !Utilities.isObjectNullOrEmpty(teeTimeData.getLotteryLinkedCourseIds()))
                        reservationViewable.setShowCrossOverTime(true);
                    else {
                        reservationViewable.setShowCrossOverTime(false);
                    }
                }
                // playerIndex is each player's position inside its own reservation, handed to its
                // row.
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
            // TBD rules run only after the rows exist, because both passes walk
            // reservationViewables. Edit mode takes the date from the saved reservation and a new
            // booking from the course view, both read as MM/dd/yyyy.
            if (editReservation) {
                if (getReservation().getReservationDate() != null) {
                    checkForTdbPlayersForEdit(teeTimeProperties, Utilities.getDateFromCustomFormat(getReservation().getReservationDate(), "MM/dd/yyyy"));
                }
            } else {
                if (getCourseViewTeeTime().getDate() != null) {
                    if (teeSlot.getTeeSlotType() == 7) {
                        // Overwrites the shared properties, so validateReservation and later TBD
                        // passes see the lottery values from here on.
                        teeTimeProperties.setMakeEmptyRowsTBDorAdditionalGuestOnline(teeTimeProperties.getMakeEmptyRowsAdditionalGuestOrRemoveRows());
                        teeTimeProperties.setMemberOrGuestMandatoryForReservation(teeTimeProperties.isMemberOrGuestMandatoryForLotteryRequest());
                    }
                    checkForTdbPlayers(teeTimeProperties, Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy"));
                }
            }
            vOps.showTitleText("Book TeeTime");

            // New lottery request: slot type 7 with no request loaded. Reservations and players
            // get pending status texts, and each reservation row gets its own
            // LotteryReservationTeeTimeExtended built from its reservation.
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

                // In multiple-time mode, or when no earliest and latest range is allowed, each
                // request starts with one priority-1 time equal to its start time; otherwise each
                // request starts with its window's requested range as one priority-2 time.
                if (teeTimeProperties.isAllowMultipleTimesInALotteryRequest() || !teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                        // Shows the first reservation's start time as the current selection.
                        handleAlternateTimings(alternateLotteryTimes.get(0), 0, true, reservations.get(0).getReservationStartTime());
                        for (MultiReservationViewable viewable : reservationViewables) {
                            if (viewable.getType() == 1) {
                                if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                                    // getReservationIndex indexes both the reservations and
                                    // alternateLotteryTimes, so the window list needs an entry for
                                    // each reservation.
                                    ReservationTeeTimeExtended r = reservations.get(viewable.getReservationIndex());
                                    LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(r);
                                    viewable.setLotteryReservationTeeTimeExtended(lotteryReservationTeeTimeExtended);

                                    ArrayList<LotteryReservationTime> times = new ArrayList<>();
                                    LotteryReservationTime time = new LotteryReservationTime(lotteryReservationTeeTimeExtended.getReservationStartTime(), lotteryReservationTeeTimeExtended.getReservationStartTime(), 1);
                                    times.add(time);
                                    lotteryReservationTeeTimeExtended.setTimes(times);
                                    if (lotteryReservationTeeTimeExtended.getLotteryCourses() != null) {
                                        for (LotteryRequestCourse course : lotteryReservationTeeTimeExtended.getLotteryCourses()) {
                                            for (Course availableCourse : courses) {
                                                // Course names missing from the request are filled
                                                // from the course list by id; the first matching
                                                // course is used.
                                                if (course.getCourseId() == availableCourse.getCourseId() && course.getCourseName() == null) {
                                                    course.setCourseName(availableCourse.getCourseName());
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
                } else {
                    for (MultiReservationViewable viewable : reservationViewables) {
                        if (viewable.getType() == 1) {

                            if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                                ReservationTeeTimeExtended r = reservations.get(viewable.getReservationIndex());
                                LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(r);
                                viewable.setLotteryReservationTeeTimeExtended(lotteryReservationTeeTimeExtended);

                                ArrayList<LotteryReservationTime> times = new ArrayList<>();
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
                    // The global summary shows the first window's range, only when both of its
                    // ends are present.
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()
                            && alternateLotteryTimes.get(0).getEarliestRequestedTime() != null && alternateLotteryTimes.get(0).getLatestRequestedTime() != null) {
                        handleEarliestAndLatestTimings(alternateLotteryTimes.get(0).getEarliestRequestedTime(), alternateLotteryTimes.get(0).getLatestRequestedTime(), true);
                    }
                }
                // Group linking is switched on whenever the property reads Yes in any case.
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
                        // Rebuilds selectedTimings and the picker models from the saved request's
                        // times.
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
                    // The stored range is the last priority-2 time of the saved request.
                    LotteryReservationTime latestRequestedTimeFromEdit = null;
                    timesFromEdit = getReservationLottery().getTimes();
                    String startTime = null;
                    String endTime = null;
                    for (LotteryReservationTime time : timesFromEdit) {
                        if (time.getPriority() == 2) {
                            latestRequestedTimeFromEdit = time;
                        }
                    }
                    // A stored range is shown only when its start appears among the first window's
                    // earliest timings and its end among the latest; with no stored range, the
                    // first window's requested range is shown.
                    if (latestRequestedTimeFromEdit != null && alternateLotteryTimes != null) {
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
            // The flag also requests the slot rules: the reservation times go to
            // getTeeSlotCriteriaWithTimes, whose answer reaches manageMemberRules.
            if (showkeyboard) {

                ArrayList<String> alternativeTimings = new ArrayList<>();
                if (!reservations.isEmpty()) {
                    for (ReservationTeeTimeExtended reservation : reservations) {
                        alternativeTimings.add(reservation.getTime());
                    }
                }

                getTeeSlotCriteriaWithTimes(alternativeTimings);
            }
            // Slots without a fixed hole count get the course's hole options.
            if (timeSlotTeeTimes != null && !timeSlotTeeTimes.isEmpty()) {
                for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes) {
                    if (timeSlotTeeTime.getTees() != null && timeSlotTeeTime.getTees().get(0) != null && timeSlotTeeTime.getTees().get(0).getAvailableHole() == null) {
                        manageNoOfHoles(course, timeSlotTeeTime.getTees().get(0));
                    }
                }
            }
            // Consecutive bookings go through checkForTheRules; a single slot gets a header of
            // time, tee and day, with the course view date converted from MM/dd/yyyy.
            if (timeSlotTeeTimes != null && timeSlotTeeTimes.size() > 1) {
                checkForTheRules(timeSlotTeeTimes);
            } else {
                String time = getTimeSlotTeeTime().getTime();
                String div = teeSlot.getTeeOffLabel();
                String date = getCourseViewTeeTime().getDate();
                String formatted = Utilities.getFormattedDate(date, "MM/dd/yyyy", "EEE, MMM dd");
                vOps.showCourseTimingInfo(time + " Tee Off " + div + " " + formatted);
                vOps.showDate(Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy"));
                if (bookTeeTimeDataHolder.getTimeSlotTeeTimes() != null && bookTeeTimeDataHolder.getTimeSlotTeeTimes().size() > 0) {
                    for (TimeSlotTeeTime timeSlotTeeTime : bookTeeTimeDataHolder.getTimeSlotTeeTimes()) {
                        if (timeSlotTeeTime.getTees() != null && timeSlotTeeTime.getTees().get(0) != null && timeSlotTeeTime.getTees().get(0).getAvailableHole() == null) {
                            manageNoOfHoles(course, timeSlotTeeTime.getTees().get(0));
                        }
                    }
                }
            }
            // showHidePlayerResources and startTimer each remove pending ticks before posting, so
            // one countdown remains after both.
            showHidePlayerResources(playerTeeTimes);
            vOps.showWholeView();
            startTimer(getTeeTimeProperties().getHoldTime());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Same flattening as convertReservationsToViewable for saved lottery requests. Player rows
     * receive selectedPlayerIndex - 1 rather than their own position, the two time modes are
     * tested in the opposite order, and in multiple-time mode each request receives every entry of
     * selectedTimings with priorities counted from 1.
     */
    private void convertReservationsToViewableLottery(ArrayList<LotteryReservationTeeTimeExtended> reservations, boolean fetchSlotCriteria) {
        try {
            reservationViewables = new ArrayList<>();
            for (int index = 0; index < reservations.size(); index++) {
                MultiReservationViewable parentViewable = new MultiReservationViewable(reservations.get(index), maxPlayers,
                        selectedPlayerIndex - 1, index);
                parentViewable.setParentIndex(reservationViewables.size());
                reservationViewables.add(parentViewable);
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
                if (teeSlot.getTeeSlotType() == 7) {
                    if (teeTimeData != null && !Utilities.isObjectNullOrEmpty(teeTimeData.getLotteryLinkedCourseIds())) {
                        parentViewable.setShowCrossOverTime(true);
                    } else {
                        parentViewable.setShowCrossOverTime(false);
                    }
                }
                // Each player row gets the parent's flat position so a tap can find the
                // reservation row.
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
                if (teeSlot.getTeeSlotType() == 7) {
                    // lottery requests take the lottery-specific empty row and mandatory player settings
                    teeTimeProperties.setMakeEmptyRowsTBDorAdditionalGuestOnline(teeTimeProperties.getMakeEmptyRowsAdditionalGuestOrRemoveRows());
                    teeTimeProperties.setMemberOrGuestMandatoryForReservation(teeTimeProperties.isMemberOrGuestMandatoryForLotteryRequest());
                }
                checkForTdbPlayers(teeTimeProperties,
                        Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy"));
            }
            vOps.showTitleText("Book TeeTime");
            if (teeSlot.getTeeSlotType() == 7 && getReservationLottery() == null) {
                lottery = true;
                vOps.setReserveNowText("Create Request");
                vOps.showTitleText("Create Request");
                vOps.showLotteryView();
                for (ReservationTeeTimeExtended reservationTeeTime : reservations) {
                    reservationTeeTime.setStatusText("Pending");
                    for (PlayerTeeTime player : reservationTeeTime.getPlayers()) {
                        player.setStatusText("Requested for Tee Time");
                    }
                }
                // Range mode: multiple times are not allowed and an earliest and latest range is.
                if (!teeTimeProperties.isAllowMultipleTimesInALotteryRequest()
                        && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                    for (MultiReservationViewable viewable : reservationViewables) {
                        if (viewable.getType() == 1) {
                            if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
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
                    if (alternateLotteryTimes.get(0).getEarliestRequestedTime() != null
                            && alternateLotteryTimes.get(0).getLatestRequestedTime() != null) {
                        handleEarliestAndLatestTimings(alternateLotteryTimes.get(0).getEarliestRequestedTime(),
                                alternateLotteryTimes.get(0).getLatestRequestedTime(), true);
                    }
                } else {
                    // Multiple-time mode starts with the first reservation's start time as the
                    // only selection.
                    if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                        handleAlternateTimings(alternateLotteryTimes.get(0), 0, true,
                                reservations.get(0).getReservationStartTime());
                        for (MultiReservationViewable viewable : reservationViewables) {
                            if (viewable.getType() == 1) {
                                if (alternateLotteryTimes != null && !alternateLotteryTimes.isEmpty()) {
                                    ReservationTeeTimeExtended reservationTeeTime = reservations.get(viewable.getReservationIndex());
                                    LotteryReservationTeeTimeExtended lotteryReservation = new LotteryReservationTeeTimeExtended(reservationTeeTime);
                                    viewable.setLotteryReservationTeeTimeExtended(lotteryReservation);
                                    ArrayList<LotteryReservationTime> requestTimes = new ArrayList<>();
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
                    // The saved range is the last priority-2 entry of the loaded request; it is
                    // shown only when both ends match offered timings, and without one the first
                    // window's requested range is shown.
                    LotteryReservationTime rangeTime = null;
                    for (LotteryReservationTime requestTime : getReservationLottery().getTimes()) {
                        if (requestTime.getPriority() == 2) {
                            rangeTime = requestTime;
                        }
                    }
                    if (rangeTime != null && alternateLotteryTimes != null) {
                        String earliestTiming = null;
                        String latestTiming = null;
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
                        if (alternateLotteryTimes != null
                                && alternateLotteryTimes.get(0).getEarliestRequestedTime() != null
                                && alternateLotteryTimes.get(0).getLatestRequestedTime() != null) {
                            handleEarliestAndLatestTimings(alternateLotteryTimes.get(0).getEarliestRequestedTime(),
                                    alternateLotteryTimes.get(0).getLatestRequestedTime(), true);
                        }
                    }
                } else {
                    // Multiple-time edit: the picker state is rebuilt from the saved request, and
                    // every row, player rows included, is flagged as a lottery row.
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
            // Sends the reservation times to load the slot rules, as in the non-lottery builder.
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
                    if (timeSlotTeeTime.getTees() != null && timeSlotTeeTime.getTees().get(0) != null
                            && timeSlotTeeTime.getTees().get(0).getAvailableHole() == null) {
                        manageNoOfHoles(course, timeSlotTeeTime.getTees().get(0));
                    }
                }
            }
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
            startTimer(getTeeTimeProperties().getHoldTime());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Runs when the server returns no recent reservations: hides the last-play button and turns
     * the option off on reservation rows, redrawing only when a row changed.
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
     * Loads the member's custom settings in the background. Module 21 entries become player-owned
     * resources named by the preference value; for a new booking the first one goes on the first
     * player row whose reference id equals memberId, and the list is redrawn. In edit mode the
     * resources are only collected.
     */
    private void getMemberCustomPreferences(int memberId) {
        try {
            memberManager.getCustomMemberSettings(memberId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    try {
                        if (response.isValid()) {
                            customPreferences = (ArrayList<MemberCustomPreferences>) response.getResponse();
                            // Cleared before refilling so a repeated load does not add the same
                            // entries twice.
                            customResources.clear();
                            if (customPreferences != null && !customPreferences.isEmpty()) {
                                for (MemberCustomPreferences memberCustomPreferences : customPreferences) {
                                    if (memberCustomPreferences.getPreferenceModule() == 21) {
                                        ResourceTeeTime customResource = new ResourceTeeTime();
                                        customResource.setResourceName(memberCustomPreferences.getPreferenceValue());
                                        customResource.setId(ResourceTeeTime.RESOURSE_OWNER_TYPE_PLAYER);
                                        customResource.setOwnerId(memberCustomPreferences.getMemberId());
                                        customResources.add(customResource);
                                    }
                                }
                                if (customResources != null && !customResources.isEmpty()) {
                                    if (!editReservation) {
                                        if (reservationViewables != null && !reservationViewables.isEmpty()) {
                                            for (MultiReservationViewable multiReservationViewable : reservationViewables) {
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
     * True when two or more players are visible; a failure while counting logs and judges the
     * count reached so far.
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

    /**
     * Player made from the presenter's member; validateReservation uses it when a type 3 player
     * has no reservee with a non-zero reference id.
     */
    private PlayerTeeTime getDefaultBillReservee() {
        return convertMemberToPlayerTeeTime(getMember());
    }

    /**
     * Merges the three buddy groups in this order: module-and-type matches, module matches,
     * others. An entry appearing in several groups is kept each time. Null is returned only when
     * reading the result throws.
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
     * Opens the view's cancel dialog for the whole reservation, with partial cancel and
     * delete-for-everyone off and activity type 21. validateReservation comes here when an edited
     * reservation ends with no players.
     */
    private void createCancelWholeReservation(ReservationTeeTimeExtended reservation) {
        try {
            if (reservation != null) {
                ConciergeReservation conciergeReservation = new ConciergeReservation(reservation.getReservationId().intValue());
                conciergeReservation.setShowCancelReasonPopup(reservation.isShowCancelReasonPopup());
                conciergeReservation.setCancelReasonMandatory(reservation.isCancelReasonMandatory());
                conciergeReservation.setAllowPartialCancelReservation(false);
                conciergeReservation.setDisplayMessage(reservation.getDisplayMessage() != null ? getReservation().getDisplayMessage() : "");
                conciergeReservation.setActivityType(21);
                conciergeReservation.setDeleteForEveryOneEnabled(false);
                vOps.handleCancellationDialog(conciergeReservation);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Asks the server for the player's cart for the course on the reservation date, sent as
     * yyyy-MM-dd. A non-null answer becomes a resource with id 5 named by the returned text and
     * replaces the player's resource. pos -1 redraws the whole list, any other value only that
     * row. Players without a positive reference id, or a missing reservation, make no request.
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
                                if (pos == -1) {
                                    vOps.refreshGolfers();
                                } else {
                                    vOps.refreshGolfersAt(pos);
                                }
                                // The picker later lists this entry first for the player, even
                                // after the player's resource has been changed.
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
     * Builds an unsaved reservation for one tee of a time slot: course, date and member come from
     * the presenter, the time from the slot, tee details from the tee. Returns null for a null tee
     * or when building throws.
     */
    private ReservationTeeTimeExtended getReservationFromData(TeeSlot pTeeSlot, TimeSlotTeeTime pTimeSlotTeeTime, Course pCourse, CourseViewTeeTime pCourseViewTeeTime) {
        try {
            ReservationTeeTimeExtended reservation = new ReservationTeeTimeExtended();
            if (pTeeSlot != null) {
                if(pTeeSlot.getGroupBlock()!=null){
                    reservation.setGroupId(pTeeSlot.getGroupBlock().getGroupId());
                }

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

                // A fixed hole count on the tee overrides the course's holes: course 18 with a tee
                // offering 9 gives holes 9 and availableHole 9, while no fixed count stores
                // availableHole 0 and keeps 18.
                int availableHole = 0;
                if (pTeeSlot.getAvailableHole() != null) {
                    availableHole = pTeeSlot.getAvailableHole();

                }
                reservation.setAvailableHole(availableHole);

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
     * Chooses the reservations to book once slot data is handled. With consecutive slot indexes
     * and a filled timeSlotTeeTimes, a new list holds one reservation per tee of each slot. When
     * the server filled the nearest slot, reservationTeeTimes is cleared and holds only the
     * reservation for the selected tee that prepareConsectiveReservation made current. Otherwise,
     * or on failure, reservationTeeTimes comes back unchanged.
     */
    private ArrayList<ReservationTeeTimeExtended> getReservations() {
        try {
            if (getTeeTimeData() != null && getTeeTimeData().getConsecutiveSlotsIndex() != null && !getTeeTimeData().getConsecutiveSlotsIndex().isEmpty() && timeSlotTeeTimes != null && !timeSlotTeeTimes.isEmpty()) {
                ArrayList<ReservationTeeTimeExtended> reservations = new ArrayList<>();
                for (TimeSlotTeeTime timeSlotTeeTime : timeSlotTeeTimes) {
                    if (timeSlotTeeTime.getTees() != null && !timeSlotTeeTime.getTees().isEmpty()) {
                        for (TeeSlot teeSlotEx : timeSlotTeeTime.getTees()) {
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
     * Maps the member's default resource name to the id compared with
     * ResourceTeeTime.getResourceID; matching is exact and case-sensitive, and any other name
     * gives 0. Callers check the name for null first, since switching on a null String throws.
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
     * Moves an element present in the list to newIndex, counted after its removal; an index at or
     * past the new end appends it. Moving a in [a, b, c, d] to 2 gives [b, c, a, d]. An element
     * not in the list leaves it unchanged.
     */
    public static <T> void moveObjectToIndex(T selectedObject, ArrayList<T> arrayList, int newIndex) {
        if (arrayList.contains(selectedObject)) {
            int currentIndex = arrayList.indexOf(selectedObject);
            arrayList.remove(selectedObject);

            if (newIndex >= arrayList.size()) {
                arrayList.add(selectedObject);
            } else {
                arrayList.add(newIndex, selectedObject);
            }
        }
    }

    /**
     * Moves the first element equal to the given one to the end: [a, b, c] with a gives [b, c, a].
     * An absent element changes nothing.
     */
    public static <T> void moveSelectedObjectToEnd(T selectedObject, ArrayList<T> arrayList) {
        if (arrayList.contains(selectedObject)) {
            arrayList.remove(selectedObject);
            arrayList.add(selectedObject);
        }
    }

    /**
     * Turns on the per-player hole toggle when the properties allow individual hole selection, the
     * course has 18 holes, the presenter's tee slot fixes no hole count and this is not a lottery;
     * it never turns the toggle off.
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

    /**
     * List form of the rule above, still judged against the presenter's teeSlot.
     */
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
     * Same rule judged against the given tee, so each consecutive slot follows its own hole count;
     * null arguments do nothing.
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
     * Loads the member's recent reservations; a non-empty list is stored and the last-play option
     * shown on reservation rows, while an empty or null list hides the option. Invalid responses
     * change nothing.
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
        // The copy lets validateReservation strip hidden players and blank type 3 names from what
        // is sent while the rows on screen keep their state; only fields Gson serialises are
        // carried into the copy.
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
     * Same JSON copy for the flat player list, stored in playersToSend; its objects are separate
     * from those inside reservationsToSend, so each copy is edited on its own.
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
     * Locks every control of a player already in the slot but outside this reservation, then
     * repeats the tail of the view builders: the course header or slot rules, hole options,
     * resource visibility and a restarted countdown.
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
                String date = Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "EEE, MMM dd");
                vOps.showCourseTimingInfo(time + " Tee Off " + teeOff + " " + date);
                String selectedDate = Utilities.getFormattedDate(getCourseViewTeeTime().getDate(), "MM/dd/yyyy", "MMM dd yyyy");
                vOps.showDate(selectedDate);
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
            int holdtime = getTeeTimeProperties().getHoldTime();
            startTimer(holdtime);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Locks the player like the method above but keeps the name editable and redraws nothing; edit
     * mode uses it for named members of a reservation the viewer was invited to.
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
     * Keeps name, resource and holes editable and locks click, caddie comment, caddie and delete;
     * edit mode uses it for the reservation member's own row.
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
     * Turns invitation ids into Member objects carrying only an id and stores them as buddies,
     * whose ids validateReservation attaches to each reservation sent.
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
     * Sets the hole options for one tee. A fixed count is written to the current reservation and
     * only that option is shown; otherwise a 9-hole course shows only 9 and other courses show
     * both, with edit mode keeping the reservation's holes and a new booking taking the course's.
     * handleHoles then spreads the value to reservations without a fixed count.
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


    /**
     * Decides whether a player can be removed. False for a read-only reservation seen by a
     * non-invited viewer and for the last visible player. In a saved reservation not owned by the
     * viewer, false for a named player when the viewable's player is editable or the row is
     * memberId's, and whenever that reservation is not editable. Otherwise false only for
     * memberId's named row when reservations need an owner.
     */
    private boolean showCross(MultiReservationViewable reservationViewable, PlayerTeeTime playerTeeTime) {

        if (getReservation() != null && !getReservation().isEditable() && !getReservation().isViewerIsInvitedBuddy()) {
            return false;
        }

        if (checkIfLastPlayer(reservationViewable))
            return false;


        if (reservationViewable.getReservationTeeTime().getReservationId() != 0 && !reservationViewable.getReservationTeeTime().isReservationOwner()) {

            if (!playerTeeTime.isToBeDecided()
                    && (reservationViewable.getPlayerTeeTime().isEditable() || playerTeeTime.getReferenceId() == getMemberId())) {
                return false;
            }
            if (!reservationViewable.getReservationTeeTime().isEditable()) {
                return false;
            }
        } else if (teeTimeProperties != null && !teeTimeProperties.isAllowReservationWithoutOwner()
                && !playerTeeTime.isToBeDecided() && playerTeeTime.getReferenceId() == getMemberId()) {
            return false;
        }

        return true;

    }


    /**
     * Validates, then sends reservationsToSend, the cleaned copy made during validation, with the
     * sheet header. On code "20" the result list decides between sharing in buddy mode, a confirm
     * dialog for a type 1 warning, and the per-result outcome; invalid responses show their
     * message.
     */
    private void onBookTeeTime() {
        try {
            if (validateReservation()) {
                vOps.showLoadersLocal();

                // validateReservation remakes the copies on each attempt, so after a confirmed
                // warning the flag is put on each fresh copy as well as on the reservation field.
                if (ignoreWarning) {
                    reservation.setIgnoreWarning(true);
                    for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                        reservation.setIgnoreWarning(true);
                    }
                }

                TeeTimeMultiReservationRequest teeTimeReservationRequest = new TeeTimeMultiReservationRequest();
                teeTimeReservationRequest.setTeeTimeReservations(reservationsToSend);
                teeTimeReservationRequest.setSheetRequestHeader(getSheetRequestHeader());
                teeTimeManager.reserveNewTime(teeTimeReservationRequest, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        // The reserve button comes back and the loader goes away on every
                        // response, valid or not.
                        vOps.enableReserveButton();

                        vOps.hideLoadersLocal();
                        if (response.isValid()) {
                            if (response.getResponseCode().equalsIgnoreCase("20")) {

                                vOps.syncToCalendar();

                                final ArrayList<TeeSheetReservationResponse> responseList = (ArrayList<TeeSheetReservationResponse>) response.getResponse();


                                // Without a response message nothing more happens after the
                                // calendar sync.
                                if (response.getResponseMessage() != null) {
                                    if (isBuddyEnabled()) {
                                        // The response message is parsed as the id of the new
                                        // reservation shared from the dialog.
                                        final ConciergeReservation conciergeReservation = new ConciergeReservation(Integer.parseInt(response.getResponseMessage()));

                                        // Both choices clear unlockRequired so leaving does not
                                        // unlock the booked slot; Share keeps the screen open and
                                        // the other button returns.
                                        vOps.showDialogWithSingleCallBack(responseList.get(0).getMessage(), "Share", "Ok", new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                unlockRequired = false;
                                                boolean success = (boolean) object;
                                                if (success) {
                                                    try {
                                                        vOps.share(conciergeReservation);
                                                        setSyncFlag(true);
                                                    } catch (Exception e) {
                                                        Utilities.log(e);
                                                    }
                                                } else {
                                                    setSyncFlag(true);
                                                    vOps.navigateBack();
                                                }
                                            }
                                        });

                                    } else {
                                        // A type 1 first result is a warning: its message lines,
                                        // each ending in a newline, replace the response message,
                                        // and Yes books again with ignoreWarning set while No does
                                        // nothing.
                                        if (responseList.get(0) != null && responseList.get(0).getMessageType() == 1) {
                                            String responseData = response.getResponseMessage();

                                            if (responseList.get(0).getMessages() != null && !responseList.get(0).getMessages().isEmpty()) {
                                                StringBuilder builder = new StringBuilder();
                                                for (String string : responseList.get(0).getMessages()) {
                                                    builder.append(string).append("\n");
                                                }
                                                responseData = builder.toString();
                                            }

                                            vOps.showInfoDialogWithCallBack("", responseData, "Yes", "No", new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {
                                                    ignoreWarning = true;
                                                    setSyncFlag(true);
                                                    onBookTeeTime();
                                                }
                                            }, new OnItemClickCallback() {
                                                @Override
                                                public void onItemClicked(Object object) {

                                                }
                                            }, null);
                                        } else {
                                            ArrayList<Integer> listForFailedIndexes = new ArrayList<Integer>();
                                            // With several results, type 2 marks a failure and the
                                            // last such position supplies the message, while
                                            // positions of the other results are collected. Their
                                            // reservations are removed from the screen, so only
                                            // failed ones remain for another try. For [ok, type 2,
                                            // ok], reservations 0 and 2 go and result 1's message
                                            // is shown. Without a type 2, the first message is
                                            // shown and its button returns.
                                            if (responseList.size() > 1) {
                                                Iterator<TeeSheetReservationResponse> iterator = responseList.iterator();
                                                int position = 0;
                                                int failedIndex = 0;
                                                boolean fail = false;
                                                while (iterator.hasNext()) {
                                                    TeeSheetReservationResponse responseObject = iterator.next();
                                                    if (responseObject.getMessageType() == 2) {
                                                        fail = true;
                                                        failedIndex = position;
                                                    } else {
                                                        listForFailedIndexes.add(position);
                                                    }

                                                    position = position + 1;
                                                }
                                                if (fail) {
                                                    Iterator<MultiReservationViewable> viewableIterator = reservationViewables.iterator();
                                                    MultiReservationViewable viewableOfFailedReservation = null;

                                                    // Keyed by reservation index, so the map keeps one
                                                    // viewable per index: the last one met in list
                                                    // order.
                                                    HashMap<Integer, MultiReservationViewable> map = new HashMap<Integer, MultiReservationViewable>();
                                                    while (viewableIterator.hasNext()) {
                                                        MultiReservationViewable multiReservationViewable = viewableIterator.next();
                                                        for (Integer index : listForFailedIndexes) {
                                                            if (multiReservationViewable.getReservationIndex() == index) {
                                                                map.put(multiReservationViewable.getReservationIndex(), multiReservationViewable);
                                                            }
                                                        }
                                                    }

                                                    for (Map.Entry<Integer, MultiReservationViewable> entry : map.entrySet()) {
                                                        viewableOfFailedReservation = entry.getValue();
                                                        deleteReservation(viewableOfFailedReservation);

                                                    }


                                                    vOps.showInformationDialogWithSingleButton(responseList.get(failedIndex).getMessage(), new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {

                                                        }
                                                    });


                                                } else {
                                                    vOps.showInformationDialogWithSingleButton(responseList.get(0).getMessage(), new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {
                                                            setSyncFlag(true);
                                                            vOps.navigateBack();
                                                        }
                                                    });
                                                }

                                            } else {
                                                // A single type 2 result shows the error and stays;
                                                // any other single result shows its message and
                                                // returns without unlocking the slot.
                                                if (responseList.get(0) != null && responseList.get(0).getMessageType() == 2) {

                                                    vOps.showInformationDialogWithSingleButton(responseList.get(0).getMessage(), new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {

                                                        }
                                                    });
                                                } else {
                                                    vOps.showInformationDialogWithSingleButton(responseList.get(0).getMessage(), new OnItemClickCallback() {
                                                        @Override
                                                        public void onItemClicked(Object object) {
                                                            unlockRequired = false;
                                                            vOps.navigateBack();
                                                        }
                                                    });
                                                }

                                            }
                                        }
                                    }
                                }

                            } else {
                                throw null;
                            }
                        } else {
                            // Invalid responses show the server's message when one is present.
                            if (response.getResponseMessage() != null) {
                                vOps.showMessage(response.getResponseMessage());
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
     * Builds one lottery request entry per outgoing reservation and sends them together. A new
     * request pairs each validated copy, by position, with a reservation row's request object and
     * copies lottery id, times, linking, course and preference settings; an edit puts the first
     * row's times on every copy with the loaded request's lottery id. Alternate-time mode stops
     * when a request has fewer times than its window requires, and range mode reverses each time
     * list before sending.
     */
    private void onRequestLottery() {

        try {
            if (validateReservation()) {
                ArrayList<LotteryReservationTeeTimeExtended> lotteryReservationTeeTimeExtendedList = new ArrayList<LotteryReservationTeeTimeExtended>();
                if (!editReservation) {
                    ArrayList<LotteryReservationTeeTimeExtended> lotteryReservations = new ArrayList<LotteryReservationTeeTimeExtended>();
                    for (MultiReservationViewable multiReservationViewable : reservationViewables) {


                        if (multiReservationViewable.isLotteryReservation() && multiReservationViewable.getLotteryReservationTeeTimeExtended() != null) {
                            lotteryReservations.add(multiReservationViewable.getLotteryReservationTeeTimeExtended());

                            // The lottery id comes from the first tee of the time slot with the
                            // same index, so timeSlotTeeTimes has to line up with the reservation
                            // rows.
                            TimeSlotTeeTime timeSlotTeeTime = timeSlotTeeTimes.get(multiReservationViewable.getReservationIndex());
                            TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
                            multiReservationViewable.getLotteryReservationTeeTimeExtended().setLotteryId(teeSlot.getLottery().getLotteryId());

                            // In range mode the slot time is added as priority 1 after the
                            // priority-2 range; the reverse before sending turns [range 2, slot 1]
                            // into [slot 1, range 2].
                            if (teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {

                                if (timeSlotTeeTimes.get(multiReservationViewable.getReservationIndex()) != null) {

                                    LotteryReservationTime earliestAndLatestTime = new LotteryReservationTime(timeSlotTeeTime.getTime(), timeSlotTeeTime.getTime(), 1);
                                    multiReservationViewable.getLotteryReservationTeeTimeExtended().getTimes().add(earliestAndLatestTime);
                                }
                            }
                        }
                    }

                    // Each request is compared with the window at the same position: a window
                    // requiring 3 times rejects a request holding 2.
                    if (!teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                        int position = 0;
                        for (LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended : lotteryReservations) {
                            if (lotteryReservationTeeTimeExtended != null && lotteryReservationTeeTimeExtended.getTimes() != null && lotteryReservationTeeTimeExtended.getTimes().size() < alternateLotteryTimes.get(position).getMandatoryNumberOfAlternateTimes()) {
                                vOps.showMessage(context.getString(R.string.str_all_mandatory_timings));
                                return;
                            }
                            position = position + 1;
                        }
                    }


                    int index = 0;
                    // The i-th validated copy takes its lottery settings from the i-th collected
                    // request object.
                    for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                        LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = new LotteryReservationTeeTimeExtended(reservation);
                        LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtendedTmp = lotteryReservations.get(index);

                        lotteryReservationTeeTimeExtended.setLotteryId(lotteryReservationTeeTimeExtendedTmp.getLotteryId());
                        lotteryReservationTeeTimeExtended.setBreakLinkAllow(lotteryReservationTeeTimeExtendedTmp.isBreakLinkAllow());
                        lotteryReservationTeeTimeExtended.setTimes(lotteryReservationTeeTimeExtendedTmp.getTimes());
                        lotteryReservationTeeTimeExtended.setLinkGroups(lotteryReservationTeeTimeExtendedTmp.isLinkGroups());
                        lotteryReservationTeeTimeExtended.setTryOtherCourses(lotteryReservationTeeTimeExtendedTmp.isTryOtherCourses());
                        lotteryReservationTeeTimeExtended.setLotteryCourses(lotteryReservationTeeTimeExtendedTmp.getLotteryCourses());
                        lotteryReservationTeeTimeExtended.setExecutionPreference(lotteryReservationTeeTimeExtendedTmp.getExecutionPreference());
                        lotteryReservationTeeTimeExtendedList.add(lotteryReservationTeeTimeExtended);


                        // Entries without a reservation id yet are marked as the viewer's own.
                        if (lotteryReservationTeeTimeExtended.getReservationId() == 0) {
                            lotteryReservationTeeTimeExtended.setViewerReservation(true);
                        }

                        index = index + 1;
                    }


                } else {


                    LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = null;

                    if (reservationViewables != null && !reservationViewables.isEmpty()) {
                        if (reservationViewables.get(0).getLotteryReservationTeeTimeExtended() != null && reservationViewables.get(0).getType() == 1) {
                            lotteryReservationTeeTimeExtended = reservationViewables.get(0).getLotteryReservationTeeTimeExtended();
                        }
                    }

                    // An edit needs the first row to be a reservation row with a request object;
                    // otherwise nothing is added and an empty request list is sent.
                    if (lotteryReservationTeeTimeExtended != null) {
                        for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                            LotteryReservationTeeTimeExtended lotteryReservation = new LotteryReservationTeeTimeExtended(reservation);
                            lotteryReservation.setLotteryId(getReservationLottery().getLotteryId());
                            lotteryReservation.setBreakLinkAllow(getReservationLottery().isBreakLinkAllow());
                            lotteryReservation.setTimes(lotteryReservationTeeTimeExtended.getTimes());
                            lotteryReservation.setLinkGroups(lotteryReservationTeeTimeExtended.isLinkGroups());

                            // Linked groups also carry the saved request id and request group id.
                            if (lotteryReservationTeeTimeExtended.isLinkGroups()) {
                                lotteryReservation.setRequestId(lotteryReservationTeeTimeExtended.getRequestId());
                                lotteryReservation.setRequestGroupId(lotteryReservationTeeTimeExtended.getRequestGroupId());
                            }
                            lotteryReservationTeeTimeExtendedList.add(lotteryReservation);
                        }
                    }

                    int index = 0;
                    // In range mode an edit appends the saved request's first priority-1 time to
                    // the first entry only.
                    if (getReservationLottery() != null && getReservationLottery().getTimes() != null && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                        for (LotteryReservationTime lotteryReservationTime : getReservationLottery().getTimes()) {
                            if (lotteryReservationTime.getPriority() == 1) { // earliest and latest time
                                lotteryReservationTeeTimeExtendedList.get(0).getTimes().add(lotteryReservationTime);
                                break;
                            }
                        }
                    }


                    // Alternate-time mode applies the same mandatory-count check to the edit
                    // entries by position.
                    if (!teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                        for (LotteryReservationTeeTimeExtended extended : lotteryReservationTeeTimeExtendedList) {
                            if (extended != null && extended.getTimes() != null && extended.getTimes().size() < alternateLotteryTimes.get(index).getMandatoryNumberOfAlternateTimes()) {
                                vOps.showMessage(context.getString(R.string.str_all_mandatory_timings));
                                return;
                            }
                            index = index + 1;
                        }
                    }


                }


                vOps.showLoadersForLotteryReservations();

                // After a confirmed warning each entry is sent with ignoreWarning set.
                if (ignoreWarning) {
                    for (LotteryReservationTeeTimeExtended extended : lotteryReservationTeeTimeExtendedList) {
                        extended.setIgnoreWarning(true);

                    }
                }
                // Reversing puts an appended priority-1 time ahead of the range.
                if (teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {
                    for (LotteryReservationTeeTimeExtended extended : lotteryReservationTeeTimeExtendedList) {
                        if (extended.getTimes() != null && !extended.getTimes().isEmpty())
                            Collections.reverse(extended.getTimes());

                    }
                }

                // Code "20" shows the first returned message, or the response message, and
                // returns; code "10" with a first message not of type 2 offers Yes to send again
                // with ignoreWarning, while a type 2 message is shown and returns; other codes
                // show the message and return.
                teeTimeManager.requestLotteries(new LotteryReservationRequest(lotteryReservationTeeTimeExtendedList), new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOps.hideLoadersForLotteryReservations();
                        if (response.isValid()) {
                            if (response.getResponseCode().equalsIgnoreCase("20")) {
                                final ArrayList<Message> messageList = (ArrayList<Message>) response.getResponse();
                                if (messageList != null && !messageList.isEmpty()) {
                                    vOps.showInformationDialogWithSingleButton(messageList.get(0).getMessage(), new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            vOps.navigateBack();
                                        }
                                    });
                                } else {
                                    vOps.showInformationDialogWithSingleButton(response.getResponseMessage(), new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object object) {
                                            vOps.navigateBack();
                                        }
                                    });
                                }

                            } else if (response.getResponseCode().equalsIgnoreCase("10")) {
                                final ArrayList<Message> list = (ArrayList<Message>) response.getResponse();
                                if (list != null) {
                                    if (list.get(0).getMessageType() != 2) {  //not error but warning
                                        String responseData = response.getResponseMessage();

                                        if (list.get(0).getMessages() != null && !list.get(0).getMessages().isEmpty()) {
                                            StringBuilder builder = new StringBuilder();
                                            for (String string : list.get(0).getMessages()) {
                                                builder.append(string).append("\n");
                                            }
                                            responseData = builder.toString();
                                        }
                                        vOps.showInfoDialogWithCallBack("", responseData, "Yes", "No", new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                ignoreWarning = true;
                                                onRequestLottery();
                                            }
                                        }, new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {

                                            }
                                        }, null);

                                    } else {
                                        vOps.showInformationDialogWithSingleButton(list.get(0).getMessage(), new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object object) {
                                                vOps.navigateBack();
                                            }
                                        });
                                    }
                                }
                            } else {
                                vOps.showInformationDialogWithSingleButton(response.getResponseMessage(), new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object object) {
                                        vOps.navigateBack();
                                    }
                                });
                            }
                        } else {

                            vOps.showMessage(response.getResponseMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }


    /**
     * Hides every visible player with the given display name, except players still to be decided.
     *
     * @param displayName
     */
    private void removeUnSelectedPlayers(String displayName) {
        try {
            // Works on playersToSend, the copy, so the rows on screen keep their names and
            // visibility.
            Iterator<PlayerTeeTime> iterator = playersToSend.iterator();
            while (iterator.hasNext()) {
                PlayerTeeTime playerTeeTime = iterator.next();
                if (!playerTeeTime.isHidden() && playerTeeTime.getDisplayName().equalsIgnoreCase(displayName) && !playerTeeTime.isToBeDecided()) {
                    playerTeeTime.setHidden(true);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Replaces the contents of the buddy list; the list object itself is kept.
     */
    private void saveBuddies(ArrayList<Member> buddies) {
        if (!buddies.isEmpty()) {
            this.buddies.clear();
            this.buddies.addAll(buddies);
        } else {
            this.buddies.clear();
        }


    }


    /**
     * Gives the player the named course resource whose id matches the given member's default
     * resource. When the presenter's member has no default name, no resources are loaded, or
     * nothing matches, defaultResource is used. The first test reads the presenter's member while
     * the id comes from the given member.
     */
    private void setDefaultResourceForPlayer(PlayerTeeTime playerTeeTime, Member member) {
        try {
            if (getMember().getDefaultTeeTimeResource() != null && !getMember().getDefaultTeeTimeResource().isEmpty()) {
                if (getResources() != null) {
                    boolean resourceSet = false;
                    if (member.getDefaultTeeTimeResource() != null) {
                        int playerResourceID = getResourceID(member);
                        Iterator<ResourceTeeTime> iterator = getResources().iterator();
                        while (iterator.hasNext()) {
                            ResourceTeeTime resourceTeeTime = iterator.next();
                            if (resourceTeeTime.getResourceName() != null) {
                                if (playerResourceID == resourceTeeTime.getResourceID()) {
                                    resourceSet = true;
                                    playerTeeTime.setResource(resourceTeeTime);
                                    break;
                                }
                            }
                        }

                    }
                    if (!resourceSet) {
                        playerTeeTime.setResource(defaultResource);
                    }
                } else {
                    playerTeeTime.setResource(defaultResource);
                }
            } else {
                playerTeeTime.setResource(defaultResource);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * When the properties show player resources, each player's resource is shown exactly when
     * course resources exist; otherwise players keep their flags. The method then shows the view
     * and restarts the countdown, so each caller also resets the timer.
     */
    private void showHidePlayerResources(ArrayList<PlayerTeeTime> players) {
        try {
            for (PlayerTeeTime player : players) {
                if (teeTimeProperties.isShowPlayersResource()) {
                    if (getResources() != null && !getResources().isEmpty()) {
                        player.setShowResource(true);
                    } else {
                        player.setShowResource(false);
                    }
                }
            }
            vOps.showWholeView();
            startTimer(getTeeTimeProperties().getHoldTime());
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * With the last-play option on, only reservation rows show it; with it off, every row has it
     * cleared. The list redraws once at the end.
     */
    private void showLastReservations() {
        try {
            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                    if (teeTimeProperties.isShowUseLastPlayOption()) {
                        if (multiReservationViewable.getType() == 1) {
                            multiReservationViewable.setShowLastReservations(true);
                        }
                    } else {
                        multiReservationViewable.setShowLastReservations(false);
                    }
                }
                vOps.refreshGolfers();
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Checks the booking and prepares what is sent. After the slot minimums pass it remakes
     * reservationsToSend and playersToSend as copies, hides blank rows in the modes that drop
     * them, removes hidden players and those outside the reservation, gives each type 3 player a
     * bill reservee and a blank name, and adds buddy ids. It returns false with a message on a
     * failed minimum, an empty booking, a duplicate or a missing resource; an edit left without
     * players opens the cancel dialog and returns false.
     */
    private boolean validateReservation() {
        boolean validationSucceeded = true;
        try {
            if (teeSlotProperties != null) {
                for (int i = 0; i < reservationTeeTimes.size(); i++) {
                    // Slot rules line up with reservationTeeTimes by index. A visible player that
                    // is part of the reservation counts unless the empty-row mode is 3 and its
                    // name is blank: minimum 2 with one named player and one blank row counts 1 in
                    // mode 3 and 2 in other modes. A failure keeps checking the rest and the
                    // method then returns false.
                    if (i < teeSlotProperties.size() && teeSlotProperties.get(i).getMinPlayers() > 0) {
                        ReservationTeeTimeExtended reservationTeeTime = reservationTeeTimes.get(i);
                        if (reservationTeeTime.getPlayers() != null && !reservationTeeTime.getPlayers().isEmpty()) {
                            int totalPlayers = 0;
                            for (PlayerTeeTime player : reservationTeeTime.getPlayers()) {
                                if (!player.isHidden() && player.isReservationPart()) {
                                    if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() != 3 || !player.getDisplayName().equalsIgnoreCase("")) {
                                        totalPlayers++;
                                    }
                                }
                            }
                            if (totalPlayers < teeSlotProperties.get(i).getMinPlayers()) {
                                vOps.showMessage("Minimum " + teeSlotProperties.get(i).getMinPlayers() + " players are necessary to create the reservation");
                                validationSucceeded = false;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

        //Make Back Up of All Players
        try {
            // Copies are made only after the minimum check passes, and everything below edits the
            // copies.
            if (validationSucceeded) {
                makeBackup(reservationTeeTimes);
                makePlayerBackUp(playerTeeTimes);
                // Mode 3 with a blank row needs each copied reservation that has players to hold
                // at least one visible, named, non-TBD player.
                if ((getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3) && checkForEmptyGuest()) {
                    boolean playersAddedForGuest = false;
                    for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                        if (reservation.getPlayers() != null && !reservation.getPlayers().isEmpty()) {
                            playersAddedForGuest = false;
                            for (PlayerTeeTime playerTeeTime : reservation.getPlayers()) {
                                if (playerTeeTime != null && !playerTeeTime.isHidden() && playerTeeTime.getDisplayName() != null && !playerTeeTime.getDisplayName().equalsIgnoreCase("") && !playerTeeTime.isToBeDecided()) {
                                    playersAddedForGuest = true;
                                    break;
                                }
                            }
                            if (!playersAddedForGuest) {
                                vOps.showMessage("Please add at least one player for each reservation");
                                return false;
                            }
                        }
                    }
                }

                //Remove Dummy players from TeeTime
                Date date = Utilities.getDateFromCustomFormat(getCourseViewTeeTime().getDate(), "MM/dd/yyyy");
                // Blank non-TBD rows are hidden in both copies in mode 3, or in mode 2 when TBD is
                // restricted and a blank row exists, so the removal below drops them.
                if (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 3 || (getTeeTimeProperties().getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && tbdRestricted(teeTimeProperties, date) && checkForEmptyGuest())) {
                    removeUnSelectedPlayers("");
                    for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                        if (reservation.getPlayers() != null && !reservation.getPlayers().isEmpty()) {
                            for (PlayerTeeTime player : reservation.getPlayers()) {
                                if (player != null && !player.isHidden() && player.getDisplayName().equalsIgnoreCase("") && !player.isToBeDecided()) {
                                    player.setHidden(true);
                                }
                            }
                        }
                    }

                }
                //Remove Hidden/Not Selected players From TeeTime
                if (reservationsToSend != null && !reservationsToSend.isEmpty()) {
                    // Hidden players and those outside the reservation are removed from both
                    // copies; the rows on screen stay.
                    for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                        if (reservation.getPlayers() != null && !reservation.getPlayers().isEmpty()) {
                            for (Iterator<PlayerTeeTime> it = reservation.getPlayers().iterator(); it.hasNext(); ) {
                                PlayerTeeTime player = it.next();
                                if (player != null && (player.isHidden() || !player.isReservationPart())) {
                                    it.remove();
                                }
                            }
                        }
                    }
                    if (playersToSend != null && !playersToSend.isEmpty()) {
                        for (Iterator<PlayerTeeTime> it = playersToSend.iterator(); it.hasNext(); ) {
                            PlayerTeeTime player = it.next();
                            if (player != null && (player.isHidden() || !player.isReservationPart())) {
                                it.remove();
                            }
                        }
                    }

                    //Cancel Reservation If Players size is 0
                    if (editReservation && editingAllowed) {
                        // An edited saved reservation whose copies end with no players becomes a
                        // cancel of the whole reservation instead of an update.
                        if (reservationsToSend != null && reservationsToSend.get(0) != null && reservationsToSend.get(0).getReservationId() > 0) {
                            if (playersToSend != null && playersToSend.isEmpty()) {
                                createCancelWholeReservation(reservationsToSend.get(0));
                                return false;
                            }
                        }

                    }
                    // A booking with no player left is refused.
                    if (playersToSend != null && playersToSend.size() == 0) {
                        vOps.showMessage("Please add a player");
                        return false;
                    }
                    // While TBD is restricted each copied reservation has to keep a player, since
                    // blank rows cannot be sent as TBD.
                    if (tbdRestricted(teeTimeProperties, date) && reservationsToSend != null && reservationsToSend.size() > 0) {
                        for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                            if (Utilities.isObjectNullOrEmpty(reservation.getPlayers())) {
                                vOps.showMessage("Please add at least one player for each reservation");
                                return false;
                            }
                        }
                    }

                    //Calculate Bill Reservee for TBD's
                    for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                        // For each type 3 player the reservee is the first player; with
                        // last-bill-to-reservee on, the nearest earlier player of another type
                        // above index 0 is used. A missing or zero-id reservee falls back to the
                        // presenter's member. The type 3 player's names are then blanked in the
                        // copy. With [A, B, type 3] B is chosen; with [A, type 3] A stays, as the
                        // search stops before index 0.
                        ArrayList<PlayerTeeTime> teeTimePlayers = reservation.getPlayers();

                        if (teeTimePlayers != null) {
                            for (int k = 0; k < teeTimePlayers.size(); k++) {
                                PlayerTeeTime teePlayer = teeTimePlayers.get(k);
                                if (teePlayer != null) {
                                    billReservee = teeTimePlayers.get(0);
                                    if (teePlayer.getReferenceType() == 3) {
                                        if (getTeeTimeProperties().isLastBillToReservee()) {
                                            for (int l = (k - 1); l > 0; l--) {
                                                if (teeTimePlayers.get(l) != null && teeTimePlayers.get(l).getReferenceType() != 3) {
                                                    billReservee = teeTimePlayers.get(l);
                                                    break;
                                                }
                                            }
                                        }
                                        if (billReservee == null || (billReservee != null && billReservee.getReferenceId() == 0)) {
                                            billReservee = getDefaultBillReservee();
                                        }
                                        teePlayer.setBillReservee(billReservee);


                                        String playerName = "";
                                        teePlayer.setDisplayName(playerName);
                                        teePlayer.setFirstName(playerName);
                                        teePlayer.setLastName(playerName);
                                    }
                                }
                            }
                        }
                    }
                    // Duplicate check inside each reservation: a non-TBD player with a non-zero id
                    // clashes with another position holding the same id, when that one is not -1,
                    // not TBD and not the viewer's guest. The first clash stops with a message
                    // naming the player.
                    if (reservationsToSend != null) {
                        //Check For Duplicate Selection
                        for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                            if (reservation.getPlayers() != null && !reservation.getPlayers().isEmpty()) {
                                ArrayList<PlayerTeeTime> totalPlayers = new ArrayList<PlayerTeeTime>(reservation.getPlayers());
                                for (int i = 0; i < reservation.getPlayers().size(); i++) {
                                    if (reservation.getPlayers().get(i).getReferenceId() != 0 && !reservation.getPlayers().get(i).isToBeDecided()) {
                                        for (int j = 0; j < totalPlayers.size(); j++) {
                                            if (i != j) {
                                                if (totalPlayers.get(j).getReferenceId() == reservation.getPlayers().get(i).getReferenceId() && totalPlayers.get(j).getReferenceId() != -1 && !totalPlayers.get(j).isToBeDecided() && !totalPlayers.get(j).isMyGuest()) {
                                                    vOps.showMessage(totalPlayers.get(j).getDisplayName() + " is already selected in reservation");
                                                    return false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Resource check on the flat copy: named players need a resource, and blank
                    // rows need one in mode 1, or in mode 2 while TBD is allowed. Positions are
                    // numbered from 1 across all reservations.
                    if (getCourse().isResourceMandatory()) {
                        StringBuilder message = new StringBuilder();
                        ArrayList<String> messages = new ArrayList<String>();
                        boolean isTBDRestrictedOk = tbdRestricted(teeTimeProperties, date);
                        for (int i = 0; i < playersToSend.size(); i++) {
                            if (playersToSend.get(i).getDisplayName() != null && !playersToSend.get(i).getDisplayName().isEmpty()) {
                                if (playersToSend.get(i).getResource() == null) {
                                    String player = "Player " + (i + 1);
                                    player += ", ";
                                    messages.add(player);
                                    validationSucceeded = false;
                                }
                            } else {
                                if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 1 || (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && !isTBDRestrictedOk)) {
                                    if (playersToSend.get(i).getResource() == null) {
                                        String player = "Player " + (i + 1);
                                        player += ", ";
                                        messages.add(player);
                                        validationSucceeded = false;
                                    }
                                }
                            }
                        }

                        // Joins the positions into one message: Player 1, Player 2 and Player 4
                        // become "Player 1, Player 2 & Player 4" with the resource label made
                        // plural, while a single position just loses its trailing comma.
                        if (!validationSucceeded) {
                            String resource = getTeeTimeProperties().getResourceLabel();
                            if (messages.size() > 1) {
                                resource += "s";
                                messages.set((messages.size() - 2), messages.get(messages.size() - 2).replace(",", ""));
                                messages.set((messages.size() - 1), "& " + messages.get(messages.size() - 1));
                            }
                            for (String msg : messages) {
                                message.append(msg);
                            }
                            String strMsg = message.toString().trim();
                            String finalMessage = strMsg.substring(0, strMsg.length() - 1);
                            vOps.showMessage("Please select " + resource + " for " + finalMessage);
                        }
                    }
                    // Buddy ids go to each copy as strings; a buddy without an id leaves a null at
                    // its position.
                    if (buddies != null && !buddies.isEmpty()) {
                        String[] buddyIds = new String[buddies.size()];
                        int index = 0;
                        for (Member buddy : buddies) {
                            if (buddy.getMemberId() != null) {
                                buddyIds[index] = Integer.toString(buddy.getMemberId());
                            }
                            index++;
                        }
                        for (ReservationTeeTimeExtended reservation : reservationsToSend) {
                            reservation.setMemberBuddyIds(buddyIds);
                        }
                    }
                    // Only the resource check can still make this false.
                    return validationSucceeded;
                } else {
                    return false;
                }

            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return false;
    }

    /**
     * True when the player's positive reference id equals the member id of a listed guest.
     */
    private boolean verifyGuest(PlayerTeeTime player, ArrayList<MemberBuddy> memberBuddyList) {
        try {
            if (player != null && player.getReferenceId() > 0 && memberBuddyList != null && !memberBuddyList.isEmpty()) {
                for (Member member : memberBuddyList) {
                    if (player.getReferenceId() == member.getMemberId()) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return false;
    }


    /**
     * Creates the player rows for a new booking. Each reservation receives the disabled players
     * already in the slot, then maxPlayers new rows; the rows join playerTeeTimes and become the
     * reservation's players, so both lists share the objects. Once all reservations are filled the
     * view rows are built and the slot rules requested.
     */
    @Override
    public void addNewPlayersInReservation(ArrayList<ReservationTeeTimeExtended> newReservations) {
        try {
            if (newReservations != null && !newReservations.isEmpty()) {
                for (int k = 0; k < newReservations.size(); k++) {
                    ArrayList<PlayerTeeTime> tmpPlayerTeeTimes = new ArrayList<PlayerTeeTime>();
                    // The same disabled player objects go first in each reservation, and locking
                    // each one also repeats the header, resource and timer setup.
                    if (playerTeeTimesDisabled != null && !playerTeeTimesDisabled.isEmpty()) {
                        for (PlayerTeeTime playerTeeTimeTmp : playerTeeTimesDisabled) {
                            makePlayerDisableWithBlock(playerTeeTimeTmp);
                            tmpPlayerTeeTimes.add(playerTeeTimeTmp);
                        }
                    }
                    for (int i = 0; i < maxPlayers; i++) {
                        PlayerTeeTime playerTeeTime = null;
                        // Row 0 of the first reservation is the presenter's member with its
                        // default and private resources; it can be removed only when reservations
                        // may have no owner.
                        if (k == 0 && i == 0) {
                            playerTeeTime = getMember().teetimePlayer();

                            // A configured member name format replaces the first row's display and
                            // field names.
                            if (this.teeTimeProperties != null && this.teeTimeProperties.getTeetimeFormattedMemberName() != null && !this.teeTimeProperties.getTeetimeFormattedMemberName().isEmpty()) {
                                String memberName = getMember().getNameOfTeeSheetForPrimaryMember(this.teeTimeProperties);
                                playerTeeTime.setDisplayName(memberName);
                                playerTeeTime.setFieldName(playerTeeTime.getDisplayName());
                            }
                            setDefaultResourceForPlayer(playerTeeTime, getMember());
                            getPrivateResource(playerTeeTime, getMember(), course, -1);
                            if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                playerTeeTime.setDeletable(true);
                            } else {
                                playerTeeTime.setEnablePlayerClick(false);
                                playerTeeTime.setDeletable(false);
                            }
                        } else {
                            playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                            playerTeeTime.setResource(defaultResource);
                        }
                        tmpPlayerTeeTimes.add(playerTeeTime);
                        if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                            playerTeeTime.setAllowWholeDeletePlayer(false);
                        } else {
                            playerTeeTime.setAllowWholeDeletePlayer(true);
                        }
                        playerTeeTime.setShowResource((teeTimeProperties.isShowPlayersResource() ? true : false));


                        // Rows at or past selectedPlayerIndex start hidden: maxPlayers 4 with
                        // selectedPlayerIndex 2 shows rows 0 and 1.
                        if (i >= selectedPlayerIndex) {
                            playerTeeTime.setHidden(true);

                        }
                    }
                    handleIndividualHolesProperty(tmpPlayerTeeTimes);
                    playerTeeTimes.addAll(tmpPlayerTeeTimes);
                    newReservations.get(k).setPlayers(tmpPlayerTeeTimes);
                }
                // Building the rows also requests the slot rules for the reservation times.
                convertReservationsToViewable(newReservations, true);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Opens member search for a tapped player row. Nothing happens before members are loaded or
     * for rows missing from playerTeeTimes. Only the tapped row stays selected; the search type is
     * guest for the viewer's guest, buddy when the id is among the searched buddies, and member
     * otherwise; the view then gets a holder with the player, the list and both positions.
     */
    @Override
    public void addPlayerTeeTime(MultiReservationViewable viewable) {
        try {
            if (membersloaded) {

                int selectedIndex = playerTeeTimes.indexOf(viewable.getPlayerTeeTime());
                if (selectedIndex != -1) {
                    selectedPlayerTeeTime = viewable.getPlayerTeeTime();

                    // An invited viewer editing a saved reservation cannot replace named members.
                    if (editReservation && editingAllowed && viewable.getReservationTeeTime() != null
                            && !selectedPlayerTeeTime.isToBeDecided()
                            && viewable.getReservationTeeTime().isViewerIsInvitedBuddy()
                            && selectedPlayerTeeTime.getReferenceId() > 0) {
                        return;
                    }


                    if (selectedPlayerTeeTime.isEditable()) {
                        selectedPlayerTeeTime.setSelected(true);
                    }
                    for (PlayerTeeTime player : playerTeeTimes) {
                        if (!player.equals(selectedPlayerTeeTime)) {
                            player.setSelected(false);
                        }
                    }
                    if (selectedPlayerTeeTime.getDisplayName() != null) {
                        vOps.setMemberSearchType(MENU_TYPE_MEMBER);
                        if (selectedPlayerTeeTime.isMyGuest()) {
                            vOps.setMemberSearchType(MENU_TYPE_GUEST);
                        } else if (!Utilities.isObjectNullOrEmpty(buddiesSearched)) {
                            for (MemberBuddy buddySearched : buddiesSearched) {
                                if (buddySearched.getMemberId() == selectedPlayerTeeTime.getReferenceId()) {
                                    vOps.setMemberSearchType(MENU_TYPE_BUDDY);
                                    break;
                                }
                            }
                        } else {
                            vOps.setMemberSearchType(MENU_TYPE_MEMBER);
                        }
                    } else {
                        vOps.setMemberSearchType(MENU_TYPE_MEMBER);
                    }


                    vOps.refreshGolfers();
                    vOps.showMemberSearch();
                    // Flat position is parent position plus position in the reservation plus one:
                    // the second player under a reservation row at 5 is at 7.
                    int startPlayersIndex = (viewable.getParentIndex()) + (viewable.getReservationTeeTime().getPlayers().indexOf(viewable.getPlayerTeeTime()) + 1);
                    viewable.getPlayerTeeTime().setSelected(true);
                    vOps.refreshGolfersAt(startPlayersIndex);
                    vOps.scrollToPlayerPosition(startPlayersIndex);

                    MemberSearchHolder holder = new MemberSearchHolder(selectedPlayerTeeTime, playerTeeTimes, selectedIndex, (startPlayersIndex), null);
                    vOps.addPlayer(holder);
                    // The external member editor opens for a named non-TBD player found among the
                    // guests, for reference type 2, or for the viewer's guest without an id.
                    if ((viewable != null && viewable.getPlayerTeeTime() != null && viewable.getPlayerTeeTime().getDisplayName() != null && !viewable.getPlayerTeeTime().getDisplayName().isEmpty() && !viewable.getPlayerTeeTime().isToBeDecided() && verifyGuest(viewable.getPlayerTeeTime(), memberGuests)) || viewable != null && viewable.getPlayerTeeTime() != null && viewable.getPlayerTeeTime().getReferenceType() == 2 || ((viewable != null && viewable.getPlayerTeeTime().isMyGuest() && viewable.getPlayerTeeTime().getReferenceId() == 0))) {
                        vOps.editExternalMember(viewable.getPlayerTeeTime().getMemberBuddy());
                    }

                }

            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Rebuilds the players first, then shows the golfer-count control only when counts are shown
     * and there is more than one reservation; empty-row mode 2 with buddy invites allowed also
     * loads buddies.
     */
    @Override
    public void applyTeeTimeProperties(TeeTimeProperties teeTimeProperties) {
        try {
            addOrEditPlayers();
            if (teeTimeProperties.getShowNumberOfGolfers() > 0 && reservationTeeTimes != null && reservationTeeTimes.size() > 1) {
                vOps.showNoOfGolfers();
            } else {
                vOps.hideNoOfGolfers();
            }
            if (teeTimeProperties.isHidePreferredTimesForLotteryRequest()) {
                vOps.hideLottery();
            }
            if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == 2 && teeTimeProperties.getAllowedInviteBuddies() == 1) {
                getBuddies(21, memberId, 0);

            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Single-row TBD rule used after a player is cleared; nothing happens while TBD is restricted.
     * Mode 1 or mandatory players only show the switch; mode 2 also makes the row TBD and its
     * switch unclickable; mode 3 shows the switch, off, unless the row is first in its
     * reservation. memberId's own row is never changed, and unknown modes return without a redraw.
     */
    @Override
    public void checkForTdbPlayer(TeeTimeProperties teeTimeProperties, Date selectedDate, PlayerTeeTime playerTeeTime, MultiReservationViewable viewable) {
        if (teeTimeProperties == null || tbdRestricted(teeTimeProperties, selectedDate)) {
            return;
        }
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
            // Mode 3 leaves the first player of the reservation without the switch.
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
        // Skipped once lottery is set, falling through to the later tests; the mandatory test runs
        // before modes 2 and 3, so it wins over them.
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
                    // Rows already TBD are rewritten even when they belong to memberId.
                    if (viewable.getPlayerTeeTime().getReferenceId() != getMemberId() || viewable.getPlayerTeeTime().isToBeDecided()) {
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
                    if (viewable.getPlayerTeeTime().getReferenceId() != getMemberId() && viewable.getReservationTeeTime().getPlayers().indexOf(viewable.getPlayerTeeTime()) != 0) {
                        viewable.getPlayerTeeTime().setShowTbd(true);
                        viewable.getPlayerTeeTime().setToBeDecided(false);
                    }
                }
            }
        } else {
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
                    // In someone else's saved reservation, named members stay clickable, blank
                    // rows become unclickable TBD rows and TBD rows are unclickable.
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
                    // The owner's row keeps no switch; other rows of someone else's saved
                    // reservation show it, and when that reservation's member is memberId, blank
                    // rows there also become unclickable TBD rows.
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
            // index counts player rows across the whole list, so only the very first player row is
            // held fixed.
            int index = 0;
            for (final MultiReservationViewable viewable : reservationViewables) {
                if (viewable.getType() == 2) {
                    if (index == 0) {
                        viewable.getPlayerTeeTime().setShowTbd(false);
                        viewable.getPlayerTeeTime().setToBeDecided(false);

                    } else {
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

    /**
     * Stops the countdown and, when TeeTimeData says the slot is locked and unlockRequired is
     * still set, releases the lock; unlockRequired is then set back so the next exit unlocks
     * again. The timer also calls this on timeout.
     */
    @Override
    public void cleanDetails() {
        try {
            if (getTeeTimeData() != null && getTeeTimeData().isSlotLocked()) {
                if (unlockRequired) unBlockReservation();
            }
            unlockRequired = true;
            if (handlerCountDown != null) {
                handlerCountDown.removeCallbacksAndMessages(null);
            }
            Utilities.log(BaseActivitiesDetailsFragment.class.getSimpleName(), "ON Pause");
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Builds the criteria that load slot data and lock the slot, then sends them. More than one
     * consecutive slot asks for that run, otherwise the nearest slot; lottery slots ask for
     * lottery data without a lock; a saved reservation is loaded for editing; a group block asks
     * for the group's member ids. The answer reaches manageReservationData only when the slot came
     * back locked or this is a lottery; otherwise the screen closes with a not-available message.
     */
    @Override
    public void createCriteria(TimeSlotTeeTime timeSlotTeeTime, Course course, ArrayList<ReservationTeeTimeExtended> reservationTeeTimes, CourseViewTeeTime courseViewTeeTime) {
        try {
            // Returns early when there is no course view or tee slot.
            if (getCourseViewTeeTime() == null || getTeeSlot() == null) return;
            vOps.updateSheetRequestHeader(getSheetRequestHeader());
            courseResourceSearchCriteria = new CourseResourceSearchCriteria(course.getCourseId(), courseViewTeeTime.getDate());
            teeTimeReservationRequest = new TeeTimeMultiReservationRequest();
            teeTimeReservationRequest.setSheetRequestHeader(getSheetRequestHeader());
            // The request wraps the field list; of the parameter list only the first reservation's
            // id is read below.
            teeTimeReservationRequest.setTeeTimeReservations(this.reservationTeeTimes);
            criteria = new TeeTimeDataCriteria(getCourseViewTeeTime(), timeSlotTeeTime, teeSlot, courseResourceSearchCriteria, teeTimeReservationRequest, lotteryCriterias);
            criteria.setMemberId(getMemberId());
            criteria.setCourseViewSearchCriteria(bookTeeTimeDataHolder.getCourseViewSearchCriteria());
            if (getNoOfConsectiveSlots() > 1) {
                criteria.setPopulateConsecutiveSlots(true);
                criteria.setNumberOfConsecutiveSlots(getNoOfConsectiveSlots());
            } else {
                criteria.setPopulateNearestSlot(true);
            }

            // Lottery slots get one criteria entry for memberId, the lottery id, the reservation
            // time and the course's site and company.
            if (teeSlot.getTeeSlotType() == 7 && teeSlot.getLottery() != null && teeSlot.getLottery().getLotteryId() > 0) {
                lotteryReservation = true;
                criteria.setLockSlot(false);
                criteria.setPopulateLotteryData(true);
                criteria.setPopulateNearestSlot(false);
                LotteryCriteria lotteryCriteria = new LotteryCriteria();
                lotteryCriteria.setMemberId(getMemberId());
                lotteryCriteria.setLotteryId(teeSlot.getLottery().getLotteryId());
                lotteryCriteria.setRequestedTime(getReservation().getTime());
                lotteryCriteria.setSiteId(getCourse().getSiteId());
                lotteryCriteria.setCompanyId(getCourse().getCompanyId());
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

            // A saved first reservation switches to loading it for editing, sending the id of the
            // presenter's reservation field.
            if (reservationTeeTimes.get(0).getReservationId() > 0) {
                criteria.setReservationId(reservation.getReservationId());
                criteria.setPopulateReservation(true);
                criteria.setPopulateNearestSlot(false);
                criteria.setEditReservation(true);
            }
            // A group block on the slot, or a group id on an edited reservation, asks for the
            // group's member ids for that reservation's date and time.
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
            vOps.showLoaders();
            teeTimeManager.loadTeeTimeData(criteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid()) {
                        try {
                            TeeTimeData teeTimeData = (TeeTimeData) response.getResponse();
                            if (teeTimeData != null) {
                                // Lottery screens continue without a lock; other screens close
                                // with a not-available message when the slot came back unlocked.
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

    /**
     * Removes a player from a reservation: the row is hidden, the reservation row's count lowered,
     * the last visible player made undeletable, and the row cleared and moved down by
     * deletePlayerTeeTimeWithoutDecrease. The moves are then repeated, to a computed position when
     * there is more than one lottery window and to the end otherwise. With a single reservation
     * the global golfer count goes down too.
     */
    @Override
    public void deletePlayerTeeTime(ArrayList<MultiReservationViewable> responses, MultiReservationViewable teeTimeData) {
        try {
            this.reservationViewables = responses;
            int selectedIndexMain = 0;
            if (teeTimeData != null) {
                teeTimeData.getPlayerTeeTime().setHidden(true);
            }

            if (teeTimeData != null) {
                // The parent reservation row's selected count goes down by one.
                selectedIndexMain = reservationViewables.get(teeTimeData.getParentIndex()).getSelectedIndex();
                reservationViewables.get(teeTimeData.getParentIndex()).setSelectedIndex(selectedIndexMain - 1);
            }

            // count is the number of visible players once this one is hidden; at 1 the remaining
            // player can no longer be deleted.
            int count = teeTimeData.getReservationTeeTime().getPlayers().size();
            for (PlayerTeeTime playerTeeTime : teeTimeData.getReservationTeeTime().getPlayers()) {
                if (playerTeeTime.isHidden()) {
                    count--;
                }
            }

            if (count == 1) {
                for (PlayerTeeTime playerTeeTime : teeTimeData.getReservationTeeTime().getPlayers()) {
                    if (!playerTeeTime.isHidden()) {
                        playerTeeTime.setDeletable(false);
                        vOps.refreshGolfersAt(teeTimeData.getParentIndex() + (teeTimeData.getReservationTeeTime().getPlayers().indexOf(playerTeeTime) + 1));
                    }
                }
            }

            deletePlayerTeeTimeWithoutDecrease(responses, teeTimeData);


            for (int i = 0; i < responses.size(); i++) {
                if (responses.get(i).getType() == 2 && responses.get(i).getPlayerTeeTime().getReferenceId() == teeTimeData.getPlayerTeeTime().getReferenceId()) {
                    if (alternateLotteryTimes.size() > 1)
                        TeeTimePOpsImplV2.moveObjectToIndex(teeTimeData, responses, teeTimeData.getParentIndex() + i);
                    else
                        TeeTimePOpsImplV2.moveSelectedObjectToEnd(teeTimeData, responses);
                    break;
                }

            }

            for (int i = 0; i < teeTimeData.getReservationTeeTime().getPlayers().size(); i++) {
                if (teeTimeData.getReservationTeeTime().getPlayers().get(i).getReferenceId() == 0) {
                    if (alternateLotteryTimes.size() > 1)
                        TeeTimePOpsImplV2.moveObjectToIndex(teeTimeData.getReservationTeeTime().getPlayers().get(i),
                                teeTimeData.getReservationTeeTime().getPlayers(), teeTimeData.getParentIndex() + i);
                    else
                        TeeTimePOpsImplV2.moveSelectedObjectToEnd(teeTimeData.getReservationTeeTime().getPlayers().get(i),
                                teeTimeData.getReservationTeeTime().getPlayers());
                    break;
                }
            }

            vOps.refreshGolfersAt(teeTimeData.getParentIndex());
            vOps.refreshGolfersAt(teeTimeData.getParentIndex() + (teeTimeData.getReservationTeeTime().getPlayers().indexOf(teeTimeData.getPlayerTeeTime()) + 1));

            // The pre-decrement passes the lowered count as both arguments: a parent count of 3
            // becomes 2.
            if ((reservationTeeTimes != null && reservationTeeTimes.size() == 1))
                onGlobalGolfer(--selectedIndexMain, selectedIndexMain);

        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Clears a player row in place without changing the golfer count: the player gets fresh empty
     * data with the current holes and default resource, the search screen drops the old id, the
     * single-row TBD rule is reapplied, and the cleared row and player move to the end of their
     * lists so filled players stay on top.
     */
    @Override
    public void deletePlayerTeeTimeWithoutDecrease(ArrayList<MultiReservationViewable> multiReservationViewables, MultiReservationViewable teeTimeData) {
        try {
            this.reservationViewables = multiReservationViewables;

            int referenceId = teeTimeData.getPlayerTeeTime().getReferenceId();
            PlayerTeeTime playerTeeTime = teeTimeData.getPlayerTeeTime();
            // The object itself stays, so every list holding it sees the cleared data.
            playerTeeTime.updatePlayer(TeeTimeUtils.getTeeTimePlayer());
            playerTeeTime.setDisplayName("");
            playerTeeTime.setTempName("");
            playerTeeTime.setHoles(selectedHoles);
            playerTeeTime.setResource(defaultResource);
            playerTeeTime.setToBeDecided(false);
            handleIndividualHolesProperty(playerTeeTime);
            // The id removed from the search selection was read before the player was cleared.
            vOps.removePlayerFromSelection(referenceId);
            Date reservationDate = Utilities.getDateFromCustomFormat(teeTimeData.getReservationTeeTime().getReservationDate(), "MM/dd/yyyy");

            checkForTdbPlayer(teeTimeProperties, reservationDate, playerTeeTime, teeTimeData);


            for (int i = 0; i < multiReservationViewables.size(); i++) {
                if (multiReservationViewables.get(i).getType() == 2 && multiReservationViewables.get(i).getPlayerTeeTime().getReferenceId() == teeTimeData.getPlayerTeeTime().getReferenceId()) {
                    TeeTimePOpsImplV2.moveSelectedObjectToEnd(teeTimeData, multiReservationViewables);
                    break;
                }
            }

            for (int i = 0; i < teeTimeData.getReservationTeeTime().getPlayers().size(); i++) {
                if (teeTimeData.getReservationTeeTime().getPlayers().get(i).getReferenceId() == 0) {
                    TeeTimePOpsImplV2.moveSelectedObjectToEnd(teeTimeData.getReservationTeeTime().getPlayers().get(i), teeTimeData.getReservationTeeTime().getPlayers());
                    break;
                }
            }

            vOps.refreshGolfers();

        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Removes a reservation from the screen and from the booking: its player rows and players go,
     * then its own row, its slot lock is released, and it leaves reservationTeeTimes. With one
     * reservation left the link group and top view are hidden and the remaining row loses its
     * close icon.
     */
    @Override
    public void deleteReservation(final MultiReservationViewable teeTimeData) {
        try {
            if (teeTimeData.getReservationTeeTime() != null) {
                if (teeTimeData.getReservationTeeTime().getPlayers() != null) {
                    for (PlayerTeeTime playerTeeTime : teeTimeData.getReservationTeeTime().getPlayers()) {
                        if (playerTeeTime != null) {
                            Iterator<MultiReservationViewable> l = reservationViewables.iterator();
                            while (l.hasNext()) {
                                MultiReservationViewable teetime = l.next();
                                if (teetime.getType() == 2 && teetime.getPlayerTeeTime() != null) {
                                    if (teetime.getPlayerTeeTime().equals(playerTeeTime)) {
                                        l.remove();
                                    }

                                }
                            }
                        }
                    }
                    if (playerTeeTimes != null)
                        if (teeTimeData.getReservationTeeTime().getPlayers() != null)
                            playerTeeTimes.removeAll(teeTimeData.getReservationTeeTime().getPlayers());


                    Iterator<MultiReservationViewable> l = reservationViewables.iterator();
                    // indexOf finds the first equal row and the iterator removes the element at
                    // that position.
                    int indexToRemove = reservationViewables.indexOf(teeTimeData);
                    int counting = 0;
                    while (l.hasNext()) {
                        MultiReservationViewable temp = l.next();
                        if (counting == indexToRemove) {
                            l.remove();
                            break;
                        }
                        counting++;
                    }
                    // The removed reservation's slot lock is released on the server.
                    unblockSingleReservation(teeTimeData.getReservationTeeTime());
                    Iterator<ReservationTeeTimeExtended> k = reservationTeeTimes.iterator();
                    while (k.hasNext()) {
                        ReservationTeeTimeExtended ext = k.next();
                        // Removal from reservationTeeTimes compares references, not equality.
                        if (ext == teeTimeData.getReservationTeeTime()) {
                            k.remove();
                            break;
                        }
                    }
                    // Parent positions are renumbered: rows [R, p, p, R, p] get 0, 0, 0, 3, 3.
                    int parentIndex = 0;
                    for (int i = 0; i < reservationViewables.size(); i++) {
                        if (reservationViewables.get(i).getType() == 1) {
                            reservationViewables.get(i).setParentIndex(i);
                            parentIndex = i;
                        } else {
                            reservationViewables.get(i).setParentIndex(parentIndex);
                        }

                    }

                    if (reservationTeeTimes.size() == 1) {
                        vOps.hideLinkGroupView();
                        vOps.hideTopView();
                        for (MultiReservationViewable temp : reservationViewables) {
                            if (temp.getType() == 1) {
                                temp.setImgCross(false);
                                break;
                            }
                        }
                    }
                }
                vOps.refreshGolfers();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Rebuilds player rows for editing saved reservations. Saved players are turned into editable
     * copies and given delete and lock rules through a chain of owner, TBD and invitation tests;
     * padding rows fill up to maxPlayers. The rows join playerTeeTimes and replace the
     * reservation's players before the view rows are built.
     */
    @Override
    public void editPlayersForEditReservation(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes) {
        try {
            if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()) {

                for (int k = 0; k < reservationTeeTimes.size(); k++) {
                    ArrayList<PlayerTeeTime> players = new ArrayList<PlayerTeeTime>();
                    // Each reservation ends with exactly maxPlayers rows; saved players beyond
                    // that count are left out.
                    int playerSize = maxPlayers;
                    for (int i = 0; i < playerSize; i++) {
                        PlayerTeeTime playerTeeTime;

                        if (i < reservationTeeTimes.get(k).getPlayers().size()) {

                            playerTeeTime = reservationTeeTimes.get(k).getPlayers().get(i);
                            if (playerTeeTime != null) {
                                try {
                                    playerTeeTime = TeeTimeUtils.getTeeTimePlayerEditable(playerTeeTime);
                                    players.add(playerTeeTime);
                                    // memberId's own named row in its own reservation stays
                                    // deletable when reservations may have no owner and someone
                                    // else remains.
                                    if (playerTeeTime.getDisplayName().equalsIgnoreCase(getMember().getDisplayName())
                                            && reservationTeeTimes.get(k).getMemberId() == getMemberId()
                                            && teeTimeProperties.isAllowReservationWithoutOwner() && reservationTeeTimes.get(k).isReservationOwner() && reservationTeeTimes.get(k).getPlayers().size() > 1) {
                                        playerTeeTime.setDeletable(true);
                                    } else {

                                        // In an owned type 7 reservation with other players, the
                                        // first named row is deletable only when reservations may
                                        // have no owner; otherwise it is locked.
                                        if (reservationTeeTimes.get(k).isReservationOwner() && reservationTeeTimes.get(k).getPlayers().size() > 1 && !playerTeeTime.isToBeDecided() && teeSlot.getTeeSlotType() == 7 && i == 0) {
                                            if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                                playerTeeTime.setDeletable(true);
                                            } else {
                                                playerTeeTime.setEnablePlayerClick(false);
                                                playerTeeTime.setDeletable(false);
                                            }
                                        } else if (reservationTeeTimes.get(k).isReservationOwner() && reservationTeeTimes.get(k).getPlayers().size() > 1 && playerTeeTime.getReferenceId() == reservationTeeTimes.get(k).getMemberId() && !playerTeeTime.isToBeDecided() && playerTeeTime.getReferenceType() != 3) {
                                            if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                                playerTeeTime.setDeletable(true);
                                            } else {
                                                playerTeeTime.setEnablePlayerClick(false);
                                                playerTeeTime.setDeletable(false);
                                            }
                                        } else if (reservationTeeTimes.get(k).isReservationOwner() && reservationTeeTimes.get(k).getPlayers().size() > 1 && !playerTeeTime.isToBeDecided()) {

                                            if (!teeTimeProperties.isAllowReservationWithoutOwner()) {
                                                playerTeeTime.setEnablePlayerClick(true);

                                            }
                                            playerTeeTime.setDeletable(true);

                                        } else if ((reservationTeeTimes.get(k).isReservationOwner() && reservationTeeTimes.get(k).getPlayers().size() > 1 && playerTeeTime.getReferenceId() != reservationTeeTimes.get(k).getMemberId())
                                                || (reservationTeeTimes.get(k).isReservationOwner() && i > 0 && playerTeeTime.isToBeDecided()) || (reservationTeeTimes.get(k).isReservationOwner() && maxPlayers > 1 && teeTimeProperties.getShowNumberOfGolfers() == 0)) {
                                            playerTeeTime.setDeletable(true);
                                        } else if (i > 0 && playerTeeTime.isToBeDecided() && reservationTeeTimes.get(k).isViewerIsInvitedBuddy() && !addedInvited) {
                                            // The first TBD row after row 0 in a reservation the
                                            // viewer was invited to becomes the viewer;
                                            // addedInvited makes this happen once for the
                                            // presenter's life.
                                            addedInvited = true;
                                            playerTeeTime.setDisplayName(getMember().getDisplayName());
                                            playerTeeTime.setReferenceId(getMember().getMemberId());
                                            playerTeeTime.setToBeDecided(false);
                                            playerTeeTime.setDeletable(false);
                                        } else if (i > 0 && playerTeeTime.getReferenceId() > 0 && reservationTeeTimes.get(k).isViewerIsInvitedBuddy()) {
                                            makePlayerDisableWithoutBlock(playerTeeTime);
                                        } else if ((!reservationTeeTimes.get(k).isReservationOwner() && playerTeeTime.getReferenceId() != reservationTeeTimes.get(k).getMemberId())
                                                || playerTeeTime.isToBeDecided()) {
                                            // In someone else's reservation the rows of other
                                            // players, and TBD rows in any reservation, are
                                            // deletable.
                                            playerTeeTime.setDeletable(true);
                                        } else if (reservationTeeTimes.get(k).getMemberId() != null && reservationTeeTimes.get(k).getMemberId() == playerTeeTime.getReferenceId()) {
                                            makePlayerDisableWithoutResourceBlocking(playerTeeTime);
                                        } else {
                                            playerTeeTime.setDeletable(false);
                                        }
                                    }

                                    // Players outside this reservation are fully locked while
                                    // editing is allowed.
                                    if (!playerTeeTime.isReservationPart() && editingAllowed && !playerTeeTime.isToBeDecided()) {
                                        makePlayerDisableWithBlock(playerTeeTime);
                                    }
                                } catch (Exception e) {
                                    Utilities.log(e);
                                }
                            }
                        } else {
                            // Fill the remaining slots up to maxPlayers with empty players
                            playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                            playerTeeTime.setResource(defaultResource);
                            // Padding rows are visible only when golfer counts are not shown.
                            if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                                playerTeeTime.setHidden(false);
                            } else {
                                playerTeeTime.setHidden(true);
                            }

                            if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                playerTeeTime.setDeletable(true);
                            } else {
                                playerTeeTime.setDeletable(false);
                            }

                            players.add(playerTeeTime);
                        }

                        if (teeTimeProperties.getShowNumberOfGolfers() == 0)
                            playerTeeTime.setAllowWholeDeletePlayer(false);
                        else playerTeeTime.setAllowWholeDeletePlayer(true);

                        playerTeeTime.setShowResource(teeTimeProperties.isShowPlayersResource());

                    }
                    // Per-player hole toggles are applied before the rows join playerTeeTimes.
                    handleIndividualHolesProperty(players);
                    this.playerTeeTimes.addAll(players);
                    reservationTeeTimes.get(k).setPlayers(players);
                }
                convertReservationsToViewable(reservationTeeTimes, true);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Same rebuild as editPlayersForEditReservation for lottery request objects, finished by
     * convertReservationsToViewableLottery.
     */
    public void editPlayersForEditReservationForLottery(ArrayList<LotteryReservationTeeTimeExtended> lotteryReservationTeeTimes) {
        try {
            if (lotteryReservationTeeTimes != null && !lotteryReservationTeeTimes.isEmpty()) {

                for (int k = 0; k < lotteryReservationTeeTimes.size(); k++) {
                    ArrayList<PlayerTeeTime> players = new ArrayList<PlayerTeeTime>();
                    int playerSize = maxPlayers;
                    for (int i = 0; i < playerSize; i++) {
                        PlayerTeeTime playerTeeTime;
                        if (i < lotteryReservationTeeTimes.get(k).getPlayers().size()) {
                            playerTeeTime = lotteryReservationTeeTimes.get(k).getPlayers().get(i);
                            if (playerTeeTime != null) {
                                try {
                                    playerTeeTime = TeeTimeUtils.getTeeTimePlayerEditable(playerTeeTime);
                                    players.add(playerTeeTime);

                                    if (playerTeeTime.getDisplayName().equalsIgnoreCase(getMember().getDisplayName())
                                            && lotteryReservationTeeTimes.get(k).getMemberId() == getMemberId()
                                            && teeTimeProperties.isAllowReservationWithoutOwner() && lotteryReservationTeeTimes.get(k).isReservationOwner() && lotteryReservationTeeTimes.get(k).getPlayers().size() > 1) {
                                        playerTeeTime.setDeletable(true);
                                    } else {
                                        if (lotteryReservationTeeTimes.get(k).isReservationOwner() && lotteryReservationTeeTimes.get(k).getPlayers().size() > 1 && !playerTeeTime.isToBeDecided() && teeSlot.getTeeSlotType() == 7 && i == 0) {
                                            if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                                playerTeeTime.setDeletable(true);
                                            } else {
                                                playerTeeTime.setEnablePlayerClick(false);
                                                playerTeeTime.setDeletable(false);
                                            }
                                        } else if (lotteryReservationTeeTimes.get(k).isReservationOwner() && lotteryReservationTeeTimes.get(k).getPlayers().size() > 1 && playerTeeTime.getReferenceId() == lotteryReservationTeeTimes.get(k).getMemberId() && !playerTeeTime.isToBeDecided() && playerTeeTime.getReferenceType() != 3) {
                                            if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                                playerTeeTime.setDeletable(true);
                                            } else {
                                                playerTeeTime.setEnablePlayerClick(false);
                                                playerTeeTime.setDeletable(false);
                                            }
                                        } else if (lotteryReservationTeeTimes.get(k).isReservationOwner() && lotteryReservationTeeTimes.get(k).getPlayers().size() > 1 && !playerTeeTime.isToBeDecided()) {

                                            if (!teeTimeProperties.isAllowReservationWithoutOwner()) {
                                                playerTeeTime.setEnablePlayerClick(true);

                                            }
                                            playerTeeTime.setDeletable(true);

                                        } else if ((lotteryReservationTeeTimes.get(k).isReservationOwner() && lotteryReservationTeeTimes.get(k).getPlayers().size() > 1 && playerTeeTime.getReferenceId() != lotteryReservationTeeTimes.get(k).getMemberId())
                                                || (lotteryReservationTeeTimes.get(k).isReservationOwner() && i > 0 && playerTeeTime.isToBeDecided()) || (lotteryReservationTeeTimes.get(k).isReservationOwner() && maxPlayers > 1 && teeTimeProperties.getShowNumberOfGolfers() == 0)) {
                                            playerTeeTime.setDeletable(true);
                                        } else if (i > 0 && playerTeeTime.isToBeDecided() && lotteryReservationTeeTimes.get(k).isViewerIsInvitedBuddy() && !addedInvited) {
                                            addedInvited = true;
                                            playerTeeTime.setDisplayName(getMember().getDisplayName());
                                            playerTeeTime.setReferenceId(getMember().getMemberId());
                                            playerTeeTime.setToBeDecided(false);
                                            playerTeeTime.setDeletable(false);
                                        } else if (i > 0 && playerTeeTime.getReferenceId() > 0 && lotteryReservationTeeTimes.get(k).isViewerIsInvitedBuddy()) {
                                            makePlayerDisableWithoutBlock(playerTeeTime);
                                        } else if ((!lotteryReservationTeeTimes.get(k).isReservationOwner() && playerTeeTime.getReferenceId() != lotteryReservationTeeTimes.get(k).getMemberId())
                                                || playerTeeTime.isToBeDecided()) {
                                            playerTeeTime.setDeletable(true);
                                        } else if (lotteryReservationTeeTimes.get(k).getMemberId() != null && lotteryReservationTeeTimes.get(k).getMemberId() == playerTeeTime.getReferenceId()) {
                                            makePlayerDisableWithoutResourceBlocking(playerTeeTime);
                                        } else {
                                            playerTeeTime.setDeletable(false);
                                        }
                                    }

                                    if (!playerTeeTime.isReservationPart() && editingAllowed && !playerTeeTime.isToBeDecided()) {
                                        makePlayerDisableWithBlock(playerTeeTime);
                                    }
                                } catch (Exception ex) {
                                    Utilities.log(ex);
                                }
                            }
                        } else {
                            // Fill the remaining slots up to maxPlayers with empty players
                            playerTeeTime = TeeTimeUtils.getTeeTimePlayer();
                            playerTeeTime.setResource(defaultResource);

                            if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
                                playerTeeTime.setHidden(false);
                            } else {
                                playerTeeTime.setHidden(true);
                            }

                            if (teeTimeProperties.isAllowReservationWithoutOwner()) {
                                playerTeeTime.setDeletable(true);
                            } else {
                                playerTeeTime.setDeletable(false);
                            }

                            players.add(playerTeeTime);
                        }

                        if (teeTimeProperties.getShowNumberOfGolfers() == 0)
                            playerTeeTime.setAllowWholeDeletePlayer(false);
                        else playerTeeTime.setAllowWholeDeletePlayer(true);

                        playerTeeTime.setShowResource(teeTimeProperties.isShowPlayersResource());

                    }
                    handleIndividualHolesProperty(players);
                    this.playerTeeTimes.addAll(players);
                    lotteryReservationTeeTimes.get(k).setPlayers(players);
                }

                convertReservationsToViewableLottery(lotteryReservationTeeTimes, true);
            }

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Loads the buddies offered for a reservation and appends each returned id to invitations,
     * creating the list when missing, then hands it to the view. A repeated call appends again; an
     * empty answer leaves the list unchanged. The arguments become the request's page size, page
     * number and slot type.
     */
    @Override
    public void getBuddies(int pageNumber, int pageSize, final int slotType) {
        try {
            BuddiesRequestForReservation dayTypePlayerFinderData = new BuddiesRequestForReservation(pageSize, pageNumber, slotType);
            memberManager.getBuddiesForReservationTeeTime(dayTypePlayerFinderData, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        ModuleBuddiesSearchTeeTime moduleBuddiesSearch = (ModuleBuddiesSearchTeeTime) response.getResponse();
                        if (moduleBuddiesSearch != null) {
                            buddiesSearched = getBuddiesFromSearch(moduleBuddiesSearch);
                            if (buddiesSearched == null || buddiesSearched.isEmpty()) {
                                return;
                            } else {
                                if (invitations == null) {
                                    invitations = new ArrayList<Integer>();
                                }
                                for (Member member : buddiesSearched) {
                                    if (member.getMemberId() != null) {
                                        invitations.add(member.getMemberId());
                                    }
                                }

                                if (invitations != null) {
                                    vOps.loadinvitations(invitations);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }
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

    /**
     * Returns the live list, so callers see and change the same reservations.
     */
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

    /**
     * Asks whether caddies are allowed for the course, the course view date, the slot time and the
     * tee's slot type, and sets each player row's caddie-required flag to the answer.
     */
    @Override
    public void getCaddieConfiguration(TimeSlotTeeTime timeSlot, Course selectedCourse, CourseViewTeeTime courseView) {
        try {
            CourseResourceSearchCriteriaSlotTime searchCriteria = new CourseResourceSearchCriteriaSlotTime();
            searchCriteria.setCourseId(selectedCourse.getCourseId());
            searchCriteria.setDate(getCourseViewTeeTime().getDate());
            searchCriteria.setSlotTime(timeSlot.getTime());
            if (teeSlot != null) {
                searchCriteria.setSlotType(teeSlot.getTeeSlotType());
            }
            vOps.showLoaders();
            teeTimeManager.getCaddieAllowed(searchCriteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid() && response.getResponse() != null) {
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

    /**
     * Asks the server for the member's maximum players for the current reservation. A positive
     * limit below maxPlayers becomes defaultNoOfPlayers and caps selectedPlayerIndex: max 4, limit
     * 3 and selection 4 give 3. The callback gets selectedPlayerIndex on each valid response.
     */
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
                        int maxPlayersAllowed = (Integer) response.getResponse();
                        if (maxPlayersAllowed > 0 && maxPlayersAllowed < maxPlayers) {
                            defaultNoOfPlayers = maxPlayersAllowed;
                            if (selectedPlayerIndex >= maxPlayersAllowed) {
                                selectedPlayerIndex = maxPlayersAllowed;
                            }
                        }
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

    /**
     * Requests slot rules for the given reservations' times, tagged as a lottery request when
     * applicable. Edit mode sends the saved reservation id; otherwise the id of a reservation
     * already in the slot's first player position is sent when present. The rules reach
     * manageMemberRules.
     */
    @Override
    public void getTeeSlotCriteria(final ArrayList<ReservationTeeTimeExtended> teetimeSlots) {
        try {
            if (teetimeSlots != null && !teetimeSlots.isEmpty()) {
                ArrayList<String> times = new ArrayList<>();
                for (ReservationTeeTimeExtended reservationTeeTimeExtended : teetimeSlots) {
                    times.add(reservationTeeTimeExtended.getTime());
                }
                TeeSlotPropertyCriteria teeSlotPropertyCriteria = new TeeSlotPropertyCriteria(getMemberId(), getCourse().getCourseId(), getCourseViewTeeTime().getDate(), times);
                teeSlotPropertyCriteria.setRequest(isLotteryReservation());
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
     * Same request built from plain times and without the lottery tag; the view builders call it.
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

    /**
     * Stores a priority-2 earliest and latest range on request objects. With applyOnAll it becomes
     * the global range and replaces the times of each reservation row; otherwise only the row
     * chosen in manageLotteryIndividual changes. Missing course names are filled in both cases,
     * and a null end does nothing.
     */
    @Override
    public void handleEarliestAndLatestTimings(String earlistTime, String latestTime, boolean applyOnAll) {

        if (earlistTime != null && latestTime != null) {
            try {
                if (applyOnAll) {
                    earlistTiming = earlistTime;
                    latestTiming = latestTime;
                    vOps.showLotteryTimings("Earliest: " + earlistTiming + " and Latest: " + latestTiming);

                    for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                        if (multiReservationViewable.getType() == 1 && multiReservationViewable.getLotteryReservationTeeTimeExtended() != null && multiReservationViewable.getLotteryReservationTeeTimeExtended().getTimes()!=null) {
                            multiReservationViewable.getLotteryReservationTeeTimeExtended().getTimes().clear();
                            ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<>();
                            lotteryReservationTimes.add(new LotteryReservationTime(earlistTime, latestTime,2));
                            multiReservationViewable.getLotteryReservationTeeTimeExtended().setTimes(lotteryReservationTimes);
                            vOps.refreshGolfersAt(multiReservationViewable.getParentIndex());
                        }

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

    /**
     * Loads the picker state from a saved request: selectedTimings gets each saved start time in
     * order and lotteryTimings one model per time, the first N marked mandatory, N being the
     * window's mandatory count. The models are stored for reservation index 0. Times 8:00, 8:10
     * and 8:20 with N 2 give mandatory, mandatory, optional.
     */
    @Override
    public void handleAlternateTimingsEdit(LotteryTime lotteryTime,final LotteryReservationTeeTimeExtended reservationLottery, final boolean isHybird) {

        try {
            if (lotteryTime != null && !lotteryTime.getTimings().isEmpty()) {
                selectedTimings.clear();
                // A mandatory count of 0 is raised to 1 on the shared window, so later checks
                // require at least one time.
                if (lotteryTime.getMandatoryNumberOfAlternateTimes() == 0) {
                    lotteryTime.setMandatoryNumberOfAlternateTimes(1);
                }
                lotteryTimings = new ArrayList<>();
                int mandatoryNumberOfAlternateTimes = lotteryTime.getMandatoryNumberOfAlternateTimes();
                int index = 0;
                for (LotteryReservationTime lotteryReservationTime : reservationLottery.getTimes()) {
                    selectedTimings.add(lotteryReservationTime.getRequestStartTime());
                    lotteryTimings.add(new LotteryTimeModel(index, lotteryReservationTime.getRequestStartTime(), index < mandatoryNumberOfAlternateTimes));
                    index++;
                }
                lotteryTimeModelHashMap.put(0, lotteryTimings);
                // Shows the times joined by commas: 8:00, 8:10 and 8:20 give "8:00, 8:10, 8:20"
                // once the last comma is cut.
                StringBuilder timings = new StringBuilder();
                if (selectedTimings != null && !selectedTimings.isEmpty()) {
                    for (String selectedTiming : selectedTimings) {
                        timings.append(selectedTiming + ", ");
                    }
                    String times = timings.toString().trim();
                    String times2 = times.substring(0, times.length() - 1);
                    vOps.showLotteryTimings(times2);
                }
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

    /**
     * Makes the given timing the only selection and shows it; the window has to have timings, and
     * a mandatory count of 0 is raised to 1 on it.
     */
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

    /**
     * Applies a hole count to view and data. 9 marks the 9 option and, when individual selection
     * is allowed, sets each row with a player to 9; 18 marks 18; other values only update
     * selectedHoles. Each reservation without a fixed hole count then takes the value, as do its
     * players whose holes are editable.
     */
    @Override
    public void handleHoles(int noOfHoles) {
        try {
            switch (noOfHoles) {
                case 9:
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
            selectedHoles = noOfHoles;

            if (reservationTeeTimes != null) {
                for (ReservationTeeTimeExtended reservationTeeTimeExtended : reservationTeeTimes) {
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

    /**
     * Stores the break-link choice on the request object of each reservation row; nothing is
     * redrawn.
     */
    @Override
    public void handleBreakLink(boolean isLinkBreakAllowed) {

        if (reservationViewables != null) {
            for (MultiReservationViewable multiReservationViewable: reservationViewables){
                if (multiReservationViewable.getType() == 1 && multiReservationViewable.getLotteryReservationTeeTimeExtended() != null){
                    multiReservationViewable.getLotteryReservationTeeTimeExtended().setBreakLinkAllow(isLinkBreakAllowed);
                }
            }
        }
    }

    /**
     * Sets a reservation's holes and its players' holes from the reservation's own control. A
     * reservation with a fixed hole count keeps it, though the list still redraws.
     */
    @Override
    public void handleHolesIndividual(int holes,MultiReservationViewable multiReservationViewable) {
        try {
            ReservationTeeTimeExtended reservationTeeTime =multiReservationViewable.getReservationTeeTime();
            // Selecting the hole count that is already set toggles between 9 and 18
            if (reservationTeeTime.getHoles() == holes) {
                if (holes == 9) {
                    holes = 18;
                }else if (holes == 18) {
                    holes = 9;
                }
            }

            if (reservationTeeTime.getAvailableHole()==0) {
                reservationTeeTime.setHoles(holes);
                if(reservationTeeTime.getPlayers()!=null) {
                    for (PlayerTeeTime player:reservationTeeTime.getPlayers()) {
                        player.setHoles(holes);
                    }
                }
            }
            vOps.refreshGolfers();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Shows recent reservations and copies the chosen one's players in. Index -1 fills every
     * reservation, another index only that one. Players are copied by position: extras are dropped
     * and missing positions get empty rows. The view rows are then rebuilt and the golfer count
     * set from the copied count, for one reservation or globally.
     */
    @Override
    public void handleLastReservations(final int index) {
        try {
            vOps.showTeeTimeLastReservationsDialog(lastReservations, new OnReceivedCallBack() {
                @Override
                public void onReceived(Object item, int position) {
                    if (reservationTeeTimes != null) {
                        try {
                            ReservationTeeTimeExtended lastReservationTeeTime = (ReservationTeeTimeExtended) item;
                            // The minimum check runs first; its failure shows the minimum message
                            // at the end.
                            if (lastReservationTeeTime != null && lastReservationTeeTime.getPlayers() != null && checkForMinimumPlayerForLastReservations(lastReservationTeeTime.getPlayers())) {
                                // On a group slot each copied player has to be in the first
                                // group's member ids.
                                if (groupBlockSlot && groupIds != null && !groupIds.isEmpty()) {
                                    ArrayList<PlayerTeeTime> players = lastReservationTeeTime.getPlayers();
                                    ArrayList<Integer> ids = groupIds.get(0);
                                    for (PlayerTeeTime player : players) {
                                        if (!ids.contains(player.getReferenceId())) {
                                            String name = player.getDisplayName();
                                            vOps.showMessage("Member " + name + " is not allowed in this group");
                                            return;
                                        }
                                    }
                                }
                                if (reservationTeeTimes != null && !reservationTeeTimes.isEmpty()) {
                                    String date = getCourseViewTeeTime().getDate();
                                    Date tempDate = Utilities.getDateFromCustomFormat(date, "MM/dd/yyyy");
                                    // A TBD player cannot be copied while TBD is restricted for
                                    // the course view date.
                                    if (tbdRestricted(teeTimeProperties, tempDate)) {
                                        for (PlayerTeeTime ptr : lastReservationTeeTime.getPlayers()) {
                                            if (ptr.isToBeDecided()) {
                                                vOps.showMessage("TBD reservation is restricted");
                                                return;
                                            }
                                        }
                                    }

                                    // Copy the last reservation's players into the slots, padding with placeholders
                                    ArrayList<PlayerTeeTime> temp = new ArrayList<PlayerTeeTime>();
                                    // Every reservation is replaced, so playerTeeTimes is rebuilt
                                    // from scratch; the same copied player objects go into each
                                    // reservation.
                                    if (index == -1) {
                                        playerTeeTimes.clear();
                                        for (int i = 0; i < reservationTeeTimes.size(); i++) {
                                            temp.clear();
                                            ArrayList<PlayerTeeTime> players = reservationTeeTimes.get(i).getPlayers();
                                            if (lastReservationTeeTime.getPlayers().size() == players.size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(i).getPlayers().size(); j++) {
                                                    temp.add(lastReservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (players.size() < lastReservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(i).getPlayers().size(); j++) {
                                                    temp.add(lastReservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (players.size() > lastReservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(i).getPlayers().size(); j++) {
                                                    PlayerTeeTime player = null;
                                                    if (j < lastReservationTeeTime.getPlayers().size()) {
                                                        player = lastReservationTeeTime.getPlayers().get(j);
                                                    } else {
                                                        player = TeeTimeUtils.getTeeTimePlayer();
                                                        if(teeTimeProperties.getShowNumberOfGolfers()==0) {
                                                            player.setHidden(false);
                                                        }else{
                                                            player.setHidden(true);
                                                        }
                                                    }
                                                    temp.add(player);
                                                }
                                            }
                                            handleIndividualHolesProperty(temp);
                                            playerTeeTimes.addAll(temp);
                                            reservationTeeTimes.get(i).setPlayers(temp);
                                        }
                                    } else {
                                        if (reservationTeeTimes.size() == 1) {
                                            playerTeeTimes.clear();
                                            ArrayList<PlayerTeeTime> players = reservationTeeTimes.get(index).getPlayers();
                                            if (lastReservationTeeTime.getPlayers().size() == players.size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    temp.add(lastReservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (players.size() < lastReservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    temp.add(lastReservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (players.size() > lastReservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    PlayerTeeTime player = null;
                                                    if (j < lastReservationTeeTime.getPlayers().size()) {
                                                        player = lastReservationTeeTime.getPlayers().get(j);
                                                    } else {
                                                        player = TeeTimeUtils.getTeeTimePlayer();
                                                        if(teeTimeProperties.getShowNumberOfGolfers()==0) {
                                                            player.setHidden(false);
                                                        }else{
                                                            player.setHidden(true);
                                                        }
                                                    }
                                                    temp.add(player);
                                                }
                                            }
                                            // For a sole reservation, disabled players already in
                                            // the slot go ahead of the copied ones.
                                            if (playerTeeTimesDisabled != null && !playerTeeTimesDisabled.isEmpty()) {
                                                temp.addAll(0, playerTeeTimesDisabled);
                                            }
                                            handleIndividualHolesProperty(temp);
                                            playerTeeTimes.addAll(temp);
                                            reservationTeeTimes.get(index).setPlayers(temp);
                                        } else {
                                            // With several reservations only the replaced
                                            // reservation's players leave playerTeeTimes before
                                            // the copies are added.
                                            ArrayList<PlayerTeeTime> players = reservationTeeTimes.get(index).getPlayers();

                                            if (players != null) {
                                                if (playerTeeTimes != null) {
                                                    playerTeeTimes.removeAll(players);
                                                }
                                            }
                                            if (lastReservationTeeTime.getPlayers().size() == players.size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    temp.add(lastReservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (players.size() < lastReservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    temp.add(lastReservationTeeTime.getPlayers().get(j));
                                                }
                                            } else if (players.size() > lastReservationTeeTime.getPlayers().size()) {
                                                for (int j = 0; j < reservationTeeTimes.get(index).getPlayers().size(); j++) {
                                                    PlayerTeeTime player = null;
                                                    if (j < lastReservationTeeTime.getPlayers().size()) {
                                                        player = lastReservationTeeTime.getPlayers().get(j);
                                                    } else {
                                                        player = TeeTimeUtils.getTeeTimePlayer();
                                                        if(teeTimeProperties.getShowNumberOfGolfers()==0) {
                                                            player.setHidden(false);
                                                        }else{
                                                            player.setHidden(true);
                                                        }
                                                    }
                                                    temp.add(player);
                                                }
                                            }
                                            handleIndividualHolesProperty(temp);
                                            playerTeeTimes.addAll(temp);

                                            reservationTeeTimes.get(index).setPlayers(temp);

                                        }

                                    }
                                    vOps.clearPlayers();
                                    convertReservationsToViewable(reservationTeeTimes, false);
                                    // The golfer position becomes the copied count minus one,
                                    // limited to maxPlayers, or the tee's player slot count when
                                    // golfer counts are off: 3 copied players give position 2.
                                    int golferPlayersPos = 0;
                                    if (index != -1) {
                                        int legnth = lastReservationTeeTime.getPlayers().size();
                                        if (lastReservationTeeTime.getPlayers().size() > maxPlayers) {
                                            legnth = maxPlayers;
                                        }
                                        if(teeTimeProperties.getShowNumberOfGolfers()==0) {
                                            if (teeSlot.getPlayerSlots() != null) {
                                                legnth = teeSlot.getPlayerSlots().size();
                                            }
                                        }
                                        golferPlayersPos = legnth - 1;
                                        for (MultiReservationViewable mview : reservationViewables) {
                                            if (mview.getType() == 1 && mview.getReservationIndex() == index) {
                                                onSelectGolfer(mview, golferPlayersPos);
                                                return;
                                            }
                                        }
                                    } else {
                                        int legnth = lastReservationTeeTime.getPlayers().size();
                                        if (lastReservationTeeTime.getPlayers().size() > maxPlayers) {
                                            legnth = maxPlayers;
                                        }
                                        if(teeTimeProperties.getShowNumberOfGolfers()==0) {
                                            if (teeSlot.getPlayerSlots() != null) {
                                                legnth = teeSlot.getPlayerSlots().size();
                                            }
                                        }
                                        golferPlayersPos = legnth - 1;
                                        onGlobalGolfer(golferPlayersPos, golferPlayersPos);
                                    }
                                }
                            } else {
                                vOps.showMessage("Member can't be less then " + minimumPlayers);
                            }

                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sets link-groups on each reservation row's request, resets break-link to false and shows the
     * lottery panel, redrawing each row's parent; the break-link control is shown only while
     * linking.
     */
    @Override
    public void handleLinkGroup(boolean linkGroup) {
        try {
            if (reservationViewables != null) {
                for (MultiReservationViewable mview : reservationViewables) {
                    if (mview.getType() == 1) {
                        if (mview.getLotteryReservationTeeTimeExtended() != null) {
                            mview.getLotteryReservationTeeTimeExtended().setLinkGroups(linkGroup);
                            mview.getLotteryReservationTeeTimeExtended().setBreakLinkAllow(false);
                            mview.setShowLotteryPanel(true);
                        }
                    }
                    vOps.refreshGolfersAt(mview.getParentIndex());
                }
                if (linkGroup) {
                    vOps.showBreakLink();
                } else {
                    vOps.hideBreakLink();
                }

            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Opens the resource picker for a player row: a private resource comes first, then the course
     * resources, and the names go to the view with the current resource preselected. The row is
     * kept in multiReservationViewable and the list in resourceTeeTimesTemp so
     * manageResourcePicker can map the chosen index back.
     */
    @Override
    public void handleResourcesPicker(MultiReservationViewable multiReservationViewable) {
        try {
            hidePickers();
            resourceTeeTimesTemp = new ArrayList<ResourceTeeTime>();
            if (multiReservationViewable != null && multiReservationViewable.getPlayerTeeTime() != null) {
                this.multiReservationViewable = multiReservationViewable;
                PlayerTeeTime player=multiReservationViewable.getPlayerTeeTime();
                if (editReservation) {
                    // In edit mode a saved id 5 resource is listed first and remembered for the
                    // player; otherwise a remembered one is listed.
                    if (player.getResource() != null && player.getResource().getId() == 5) {

                        resourceTeeTimesTemp.add(player.getResource());
                        if (!playerCustomResources.containsKey(player.getReferenceId())) {
                            playerCustomResources.put(player.getReferenceId(), player.getResource());
                        }
                    } else {
                        if (playerCustomResources.containsKey(player.getReferenceId())) {
                            ResourceTeeTime resourceTeeTime = playerCustomResources.get(player.getReferenceId());
                            resourceTeeTimesTemp.add(resourceTeeTime);
                        }
                    }
                } else {
                if(player!=null && player.getReferenceId()!=0){
                    if(playerCustomResources.containsKey(player.getReferenceId())) {
                        ResourceTeeTime resourceTeeTime = playerCustomResources.get(player.getReferenceId());
                        resourceTeeTimesTemp.add(resourceTeeTime);
                    }
                    }
                }

                // Course resources follow, so picker positions match resourceTeeTimesTemp.
                if (resources != null) {
                    resourceTeeTimesTemp.addAll(resources);
                }

                String[] resourcessTeeTime = new String[resourceTeeTimesTemp.size()];
                int i = 0;
                for (ResourceTeeTime resourceTeeTime : resourceTeeTimesTemp) {
                    resourcessTeeTime[i] = resourceTeeTime.getResourceName();
                    i++;
                }
                // With a current resource the arrow is shown and the entry with the same id is
                // preselected, the first match winning.
                if (multiReservationViewable.getPlayerTeeTime().getResource() != null && resourceTeeTimesTemp != null && !resourceTeeTimesTemp.isEmpty()) {
                    ResourceTeeTime resourceTeeTime = multiReservationViewable.getPlayerTeeTime().getResource();
                    multiReservationViewable.getPlayerTeeTime().setShowOpenArrow(true);
                    for (int x = 0; x < resourceTeeTimesTemp.size(); x++) {
                        if (resourceTeeTime.getId() == resourceTeeTimesTemp.get(x).getId()) {
                            vOps.showResourcesPicker(resourcessTeeTime, x);
                            break;
                        }
                    }
                    vOps.refreshGolfers();
                } else {
                    vOps.showResourcesPicker(resourcessTeeTime);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Toggles a player row between TBD and named: going to TBD saves the current name in tempName
     * and shows TBD; going back restores tempName or an empty name. The flag flips after the name
     * change and only that row is redrawn.
     */
    @Override
    public void handleTbd(MultiReservationViewable multiReservationViewable) {
        try {
            if (multiReservationViewable.getPlayerTeeTime() != null) {
                if (multiReservationViewable.getPlayerTeeTime().isToBeDecided()) {
                    if (multiReservationViewable.getPlayerTeeTime().getTempName() != null) {
                        multiReservationViewable.getPlayerTeeTime().setDisplayName(multiReservationViewable.getPlayerTeeTime().getTempName());
                    } else {
                        multiReservationViewable.getPlayerTeeTime().setDisplayName("");
                    }
                } else {
                    if (multiReservationViewable.getPlayerTeeTime().getDisplayName() != null) {
                        multiReservationViewable.getPlayerTeeTime().setTempName(multiReservationViewable.getPlayerTeeTime().getDisplayName());
                    }
                    multiReservationViewable.getPlayerTeeTime().setDisplayName("TBD");
                }
                multiReservationViewable.getPlayerTeeTime().setToBeDecided(!multiReservationViewable.getPlayerTeeTime().isToBeDecided());
                vOps.refreshGolfersAt(multiReservationViewable.getParentIndex() + (multiReservationViewable.getReservationTeeTime().getPlayers().indexOf(multiReservationViewable.getPlayerTeeTime()) + 1));
            }
        } catch (Exception e) {
            Utilities.log(e);

        }
    }

    /**
     * Closes any open resource picker arrow on player rows and redraws only when one was open.
     */
    @Override
    public void hidePickers() {
        try {
            boolean hidden = false;
            for (MultiReservationViewable mview : reservationViewables) {
                if (mview.getType() == 2) {
                    if (mview.getPlayerTeeTime().isShowOpenArrow()) {
                        hidden = true;
                        mview.getPlayerTeeTime().setShowOpenArrow(false);
                    }
                }
            }
            if (hidden) {
                vOps.refreshGolfers();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public boolean isBuddyEnabled() {
        return buddyEnabled;
    }

    public boolean isCaddyAllowed() {
        return caddyAllowed;
    }

    public boolean isLotteryReservation() {
        return lotteryReservation;
    }

    public boolean isSyncFlag() {
        return syncFlag;
    }

    /**
     * Loads a saved reservation and keeps its players as playerTeeTimesDisabled, which new
     * bookings place first and lock; nothing else changes.
     */
    @Deprecated
    public void loadReservedMembers(int reservationId, int memberId) {

        try {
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

    /**
     * Collects visible named or TBD players as members, plus a visible count, and asks the view to
     * open the add-players screen. Horizontal mode counts every row and passes the first
     * reservation; otherwise only the reservation at parentPosition is used.
     */
    @Override
    public void manageAddPlayers(boolean isHorizontal, int parentPosition) {

        try {
            if (reservationViewables != null && !reservationViewables.isEmpty()) {
                ArrayList<Member> members = new ArrayList<Member>();
                int numberOfVisiblePlayers = 0;
                if (isHorizontal) {
                    for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                        if (multiReservationViewable.getType() == 2) {
                            if ((multiReservationViewable.getPlayerTeeTime() != null && multiReservationViewable.getPlayerTeeTime().getDisplayName() != null && !multiReservationViewable.getPlayerTeeTime().getDisplayName().isEmpty() && !multiReservationViewable.getPlayerTeeTime().isHidden()) || ((multiReservationViewable.getPlayerTeeTime().isToBeDecided()) && !multiReservationViewable.getPlayerTeeTime().isHidden())) {
                                members.add(multiReservationViewable.getPlayerTeeTime().getMember());
                            }

                            if (!multiReservationViewable.getPlayerTeeTime().isHidden()) {
                                numberOfVisiblePlayers++;
                            }
                        }
                    }

                    vOps.addTeeTimePlayers(numberOfVisiblePlayers, members, parentPosition, teeTimeProperties, reservationTeeTimes.get(0), isHorizontal);

                } else {

                    // parentPosition is used here as a reservation index, not a flat row position.
                    ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(parentPosition);
                    if (reservationTeeTimeExtended.getPlayers() == null || reservationTeeTimeExtended.getPlayers().isEmpty()) {
                        return;
                    }
                    for (PlayerTeeTime pl : reservationTeeTimeExtended.getPlayers()) {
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
    /**
     * Turning caddie off also clears and locks the caddie comment; turning it on unlocks the
     * comment. Only that row redraws.
     */
    @Override
    public void manageCaddyRequired(MultiReservationViewable playerTeeTime, boolean isEnabled) {
        try {
            if (playerTeeTime.getPlayerTeeTime() != null) {
                if (isEnabled) {
                    playerTeeTime.getPlayerTeeTime().setCommentEditable(true);
                } else {
                    playerTeeTime.getPlayerTeeTime().setCommentEditable(false);
                    playerTeeTime.getPlayerTeeTime().setCaddieComment(null);
                }
                playerTeeTime.getPlayerTeeTime().setCaddieRequired(isEnabled);
                vOps.refreshGolfersAt(playerTeeTime.getParentIndex() + (playerTeeTime.getReservationTeeTime().getPlayers().indexOf(playerTeeTime.getPlayerTeeTime()) + 1));
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Sets up editing of a lottery request in the same order as manageEditReservation: hole
     * options, labels, player count, criteria loading, invitations, player rebuild, cancel buttons
     * and view-only mode, with the lottery id added to the cancel data.
     */
    public void manageEditLotteryReservations(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {
            if (teeSlot.getCrossOverTimeSlot() == null) {
                vOps.hideCrossOver();

            }

            // The request is stored as both reservationLottery and reservation, so lottery checks
            // and plain reservation code see one object.
            setReservationLottery(bookTeeTimeDataHolder.getLotteryReservationTeeTimeExtended());
            setReservation(bookTeeTimeDataHolder.getLotteryReservationTeeTimeExtended());

            maxPlayers =teeSlot.getNoOfFreePlayerSlots();
            int noOfFreePlayerSlots= 0;
            // When free places exceed the player count maxPlayers equals the free places (5 free,
            // 2 players give 5); otherwise it is players plus free places (2 and 2 give 4).
            if (teeSlot.getNoOfFreePlayerSlots() > getReservation().getPlayers().size()) {

                noOfFreePlayerSlots = teeSlot.getNoOfFreePlayerSlots() - getReservation().getPlayers().size();
                maxPlayers = getReservation().getPlayers().size()+noOfFreePlayerSlots;
            } else {
                noOfFreePlayerSlots = teeSlot.getNoOfFreePlayerSlots();
                maxPlayers = getReservation().getPlayers().size()+noOfFreePlayerSlots;
            }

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
            selectedPlayerIndex = (teeTimeProperties.getShowNumberOfGolfers() == 0) ? maxPlayers : getReservation().getPlayers().size();

            // The list is cleared so the request is the only reservation the criteria carry.
            reservationTeeTimes.clear();
            reservationTeeTimes.add(reservation);
            createCriteria(timeSlotTeeTime, course, reservationTeeTimes, courseViewTeeTime);
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);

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
                // The lottery id goes on the cancel data when the reservation is a lottery
                // request.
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
                // A reservation neither editable nor seen by an invited viewer becomes view-only,
                // keeping only the cancel buttons when cancelling is allowed.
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

    /**
     * Sets up editing of a saved reservation: it shows labels and holes, sets the golfer count,
     * adds the reservation and starts loading slot data, restores buddy invitations, rebuilds
     * players through applyTeeTimeProperties, offers full or partial cancel, and switches to
     * view-only when needed.
     */
    @Override
    public void manageEditReservation(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {
            if (teeSlot.getCrossOverTimeSlot() == null) {
                vOps.hideCrossOver();

            }

            setReservation(bookTeeTimeDataHolder.getReservationTeeTimeExtended());

            // maxPlayers is the saved player count plus the slot's free places (3 and 1 give 4),
            // or the slot's player positions when that is 0.
            maxPlayers = getReservation().getPlayers().size() + teeSlot.getNoOfFreePlayerSlots();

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
            // With golfer counts hidden every place is selected; otherwise the saved player count.
            selectedPlayerIndex = (teeTimeProperties.getShowNumberOfGolfers() == 0) ? maxPlayers : getReservation().getPlayers().size();

            reservationTeeTimes.add(reservation);
            createCriteria(timeSlotTeeTime, course, reservationTeeTimes, courseViewTeeTime);
            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);

            if ((getReservation().getMemberBuddyIds() != null) && (getReservation().getMemberBuddyIds().length > 0)) {
                try {
                    for (int i = 0; i < getReservation().getMemberBuddyIds().length; i++) {
                        if (invitations == null)
                            invitations = new ArrayList<>();
                        // Buddy ids arrive as strings; a non-numeric one throws and ends the loop,
                        // which the inner catch only logs.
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
            // Edit mode builds its player rows here, before slot data arrives, because
            // manageReservationData rebuilds them only for lottery edits.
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

    /**
     * Moving to preference 2 adds the current course at position 1 when the request's course list
     * is empty; preferences other than 1 and 2 are left alone.
     */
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

    /**
     * Sets one player's holes and redraws only that row, at parent position plus position plus
     * one; values other than 9 and 18 are stored as given.
     */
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

    /**
     * Sets the player's holes to 9 when confirmed and 18 otherwise, with no toggle; handleHoles
     * uses it to push 9 holes to each row.
     */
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


    /**
     * Opens the global lottery time editor: the range dialog in single-range mode, which needs a
     * global range already set, otherwise the alternate times screen with the first window and the
     * current picker models.
     */
    @Override
    public void manageLotteryGlobal() {

        if (!teeTimeProperties.isAllowMultipleTimesInALotteryRequest()) {

            if (alternateLotteryTimes != null && teeTimeProperties.isAllowEarliestAndLatestTimeInRequest()) {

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
            if (alternateLotteryTimes == null || alternateLotteryTimes.isEmpty()) {
                vOps.showMessage("Timings not found");

            } else {
                vOps.navigateToAlternateTimings(lotteryTimings, alternateLotteryTimes.get(0), timeSlotTeeTime, true);
            }
        }


    }

    /**
     * Opens one reservation's lottery editor and remembers its row. The alternate times screen is
     * used in multiple-time mode, without windows, outside range mode, or when the request allows
     * course selection; with preference 2 and course selection it also receives slot data, courses
     * and the request.
     */
    @Override
    public void manageLotteryIndividual(MultiReservationViewable selectedViewable) {
        LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = selectedViewable.getLotteryReservationTeeTimeExtended();
        if(teeTimeProperties.isAllowMultipleTimesInALotteryRequest() || alternateLotteryTimes==null || !teeTimeProperties.isAllowEarliestAndLatestTimeInRequest() || lotteryReservationTeeTimeExtended.isCourseSelection()) {
            if (selectedViewable.getLotteryReservationTeeTimeExtended() != null && selectedViewable.getLotteryReservationTeeTimeExtended().getTimes() != null) {
                ArrayList<LotteryTimeModel> lotteryTimeModels = null;
                multiReservationViewableLottery = selectedViewable;
                if(lotteryTimeModelHashMap!=null && lotteryTimeModelHashMap.size()>selectedViewable.getReservationIndex()) {
                    lotteryTimeModels = lotteryTimeModelHashMap.get(selectedViewable.getReservationIndex());
                }
                LotteryTime selectedLotteryTime = alternateLotteryTimes.get(selectedViewable.getReservationIndex());
                LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtendedNew= selectedViewable.getLotteryReservationTeeTimeExtended();
                if(lotteryReservationTeeTimeExtended.getExecutionPreference() == 2 && lotteryReservationTeeTimeExtendedNew.isCourseSelection()) {
                    vOps.navigateToAlternateTimings(lotteryTimeModels,selectedLotteryTime,timeSlotTeeTime,false,teeTimeData,courses,lotteryReservationTeeTimeExtended);
                }else {
                    vOps.navigateToAlternateTimings(lotteryTimeModels, selectedLotteryTime, timeSlotTeeTime, false);
                }

            } else {
                vOps.showMessage("Lottery timings not found");
            }
        }else{
            // Range mode: the range dialog opens with the row's first time as start and end, and
            // needs a global range set first.
            multiReservationViewableLottery = selectedViewable;
            if(earlistTiming!=null && latestTiming!=null  && selectedViewable.getLotteryReservationTeeTimeExtended()!=null && selectedViewable.getLotteryReservationTeeTimeExtended().getTimes()!=null){
                String earliest =selectedViewable.getLotteryReservationTeeTimeExtended().getTimes().get(0).getRequestStartTime();
                String latest =selectedViewable.getLotteryReservationTeeTimeExtended().getTimes().get(0).getRequestEndTime();
                LotteryTime selectedLotteryTime = alternateLotteryTimes.get(selectedViewable.getReservationIndex());
                vOps.showEarliestAndLatestDialog(selectedLotteryTime, selectedViewable.getReservationIndex(), false,earliest,latest);
            } else {
                vOps.showMessage("Lottery timings not found");
            }
        }
    }
    /**
     * Applies per-reservation slot rules, only when there is one rule per reservation. A positive
     * maximum no higher than maxPlayers replaces maxPlayers and the default count and lowers the
     * selection if needed. Caddie visibility then follows each rule, and a positive minimum within
     * maxPlayers becomes minimumPlayers, raising a new booking's selection to it.
     */
    @Override
    public void manageMemberRules(ArrayList<TeeSlotProperty> teeSlotProperties) {
        try {
            if (reservationViewables != null && teeSlotProperties != null && teeSlotProperties.size() == reservationTeeTimes.size()) {
                for (MultiReservationViewable reservationViewable : reservationViewables) {
                    if (reservationViewable.getType() == 1) {
                        if(teeSlotProperties.get(reservationViewable.getReservationIndex()).getMaxPlayers()>0){
                            int maxPlayers = teeSlotProperties.get(reservationViewable.getReservationIndex()).getMaxPlayers();
                            if (maxPlayers > 0 && maxPlayers<=this.maxPlayers) {
                                this.defaultNoOfPlayers=maxPlayers;
                                this.maxPlayers=maxPlayers;
                                if (selectedPlayerIndex >=maxPlayers){
                                    selectedPlayerIndex=maxPlayers;
                                    reservationViewable.setSelectedIndex(selectedPlayerIndex);
                                    onSelectGolfer(reservationViewable,selectedPlayerIndex-1);
                                }
                                if(reservationViewable.getReservationIndex()==0) {
                                    vOps.showDefaultNoOfGolfer(this.maxPlayers, selectedPlayerIndex - 1);
                                }
                            } else {
                                // Rule does not restrict the current limit, leave this viewable untouched
                                continue;
                            }
                        }else {
                            // Without a maximum the limit starts at the reservation's row count,
                            // free places are recorded, and the rule's total players ends as
                            // maxPlayers.
                            this.maxPlayers = reservationTeeTimes.get(reservationViewable.getReservationIndex()).getPlayers().size();
                            reservationViewable.setMaxPlayer(this.maxPlayers);
                            reservationViewable.setFreeSlots(teeSlotProperties.get(reservationViewable.getReservationIndex()).getFreePlayers());
                            if (selectedPlayerIndex > maxPlayers) {
                                reservationViewable.setSelectedIndex(selectedPlayerIndex);
                                onSelectGolfer(reservationViewable, selectedPlayerIndex - 1);
                                vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                            } else {
                                if(reservationViewable.getFreeSlots()>0){
                                    this.maxPlayers = selectedPlayerIndex+reservationViewable.getFreeSlots();
                                }
                                this.maxPlayers = teeSlotProperties.get(reservationViewable.getReservationIndex()).getTotalPlayers();
                                vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex - 1);
                            }
                        }
                        reservationViewable.setMaxPlayer(this.maxPlayers);
                    }
                }
                vOps.refreshGolfers();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        try {
            if (teeSlotProperties != null) {
                // The rules are kept for validateReservation's minimum check even when their count
                // differs from the reservations.
                this.teeSlotProperties = teeSlotProperties;
                if (reservationTeeTimes != null) {
                    for (int i = 0; i < reservationTeeTimes.size(); i++) {
                        ReservationTeeTimeExtended reservationTeeTimeExtended = reservationTeeTimes.get(i);
                        if (reservationTeeTimeExtended != null && reservationTeeTimeExtended.getPlayers() != null) {
                            for (PlayerTeeTime playerTeeTime : reservationTeeTimeExtended.getPlayers()) {
                                // Caddie options follow each slot's rule and stay hidden on
                                // lottery screens.
                                playerTeeTime.setShowCaddy(teeSlotProperties.get(i).isCaddieAllow() && !lottery);
                            }
                        }
                    }
                    vOps.refreshGolfers();
                }
            }
            try {
                if (reservationViewables != null && teeSlotProperties != null && teeSlotProperties.size() == reservationTeeTimes.size()) {
                    for (MultiReservationViewable reservationViewable : reservationViewables) {
                        if (reservationViewable.getType() == 1) {
                            if (teeSlotProperties.get(reservationViewable.getReservationIndex()).getMinPlayers() > 0) {
                                int minPlayers = teeSlotProperties.get(reservationViewable.getReservationIndex()).getMinPlayers();
                                // A minimum within maxPlayers becomes minimumPlayers; a new
                                // booking at or below it has its golfer count raised to the
                                // minimum.
                                if (minPlayers > 0 && minPlayers <= maxPlayers) {
                                    minimumPlayers = minPlayers;
                                    if (selectedPlayerIndex <= minPlayers) {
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
    /**
     * Sets up a new booking: players already holding places become disabled rows, the golfer count
     * is chosen, and one reservation is created per time slot, or the presenter's reservation is
     * filled for a single slot. It then loads slot data through createCriteria and sets hole
     * options and labels.
     */
    @Override
    public void manageNewReservation(BookTeeTimeDataHolder bookTeeTimeDataHolder) {
        try {
            vOps.hideHoleView();
            getMemberCustomPreferences(getMemberId());
            setDefaultNoOfPlayers(getCourse().getDefaultNoOfPlayers());
            maxPlayers= teeSlot.getNoOfFreePlayerSlots();
            // With golfer counts hidden, players already holding a place in the slot become locked
            // rows outside this reservation.
            if (teeTimeProperties.getShowNumberOfGolfers() == 0) {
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
            // Free places 4 with default 2 give 2 golfers when counts are shown and 4 when hidden.
            selectedPlayerIndex=teeSlot.getNoOfFreePlayerSlots();
            if(teeTimeProperties.getShowNumberOfGolfers()>0){
                selectedPlayerIndex=Math.min(selectedPlayerIndex,getDefaultNoOfPlayers());
            }
            if(maxPlayers<selectedPlayerIndex){
                selectedPlayerIndex = maxPlayers;
            }

            vOps.showDefaultNoOfGolfer(maxPlayers, selectedPlayerIndex-1);
            // Several time slots give one reservation each; a single slot fills the presenter's
            // reservation.
            if (bookTeeTimeDataHolder.getTimeSlotTeeTimes() != null && bookTeeTimeDataHolder.getTimeSlotTeeTimes().size() > 1) {
                int index = 0;
                for (TimeSlotTeeTime timeSlotTeeTime : bookTeeTimeDataHolder.getTimeSlotTeeTimes()) {
                    TeeSlot tsOld = timeSlotTeeTime.getTees().get(0);
                    if (tsOld != null) {
                        ReservationTeeTimeExtended multiReservationTeeTime = new ReservationTeeTimeExtended();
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
                            // index counts slots with a fixed hole count; when every slot has one
                            // the global golfer control is hidden.
                            index++;
                        } else {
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
                                // A crossover without a fixed hole count sets the shared course to
                                // 18 holes.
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
                    // A single slot stores 0 when the tee fixes no hole count, which handleHoles
                    // treats as free to change.
                    reservation.setAvailableHole(teeSlot.getAvailableHole() != null ? teeSlot.getAvailableHole() : 0);
                    reservationTeeTimes.add(reservation);
                }
            }
            createCriteria(timeSlotTeeTime, course, reservationTeeTimes, courseViewTeeTime);
            manageNoOfHoles(getCourse(), teeSlot);
            vOps.showCommentsLabel(getTeeTimeProperties().getNotesLabel());
            vOps.showCourseName(getCourseViewTeeTime().getCourse().getCourseName() + " Course");
            // The single-date header is shown only for fewer than two consecutive slots.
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

    /**
     * Handles loaded slot data: stores it, group ids and lottery windows, loads recent
     * reservations, and sets up course resources and the default resource. New bookings then
     * prepare the consecutive or nearest slots and rebuild players; a lottery edit replaces the
     * reservations with the server's requests. Guests are hidden when the viewer's group status is
     * 1, and the view finally receives the reservation list.
     */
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

                // The None entry is inserted at index 0 only when the course does not require a
                // resource.
                if (getResources() != null && !getCourse().isResourceMandatory())
                {
                    ResourceTeeTime resourceTeeTime = new ResourceTeeTime();
                    resourceTeeTime.setResourceName("None");
                    resources.add(0, resourceTeeTime);

                }
                //pick the course's default resource by its name
                if(getCourse().getDefaultResource()!=null && getResources()!=null)
                {
                    for(ResourceTeeTime resourceTeeTime : getResources()) {

                        // Names are compared case-insensitively and the first match wins; with no
                        // match defaultResource keeps its earlier value.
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

                // With the confirmation popup the slots are prepared again after the user
                // confirms, while the lines below still run once right away with the slots
                // prepared so far.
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
                    // A nearest slot assigned by the server is reported with its tee off and time.
                    prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                    vOps.showMessage("Requested slot is already occupied." +
                            "System has assigned Tee off " + teeSlot.getTeeOff() +
                            ", " + timeSlotTeeTime.getTime() + "slot");
                } else {
                    prepareConsectiveReservation(teeTimeData, getCourseViewTeeTime());
                }

                vOps.enableCommentsBox();
                reservationTeeTimes = getReservations();
                applyTeeTimeProperties(teeTimeProperties);

            } else if (editReservation && getReservationLottery() != null) {
                // Editing a lottery request: the server's requests replace the reservations and
                // the first becomes reservationLottery before players are rebuilt and rows
                // converted.
                if (!Utilities.isObjectNullOrEmpty(teeTimeData.getLotteryRequests())) {
                    setReservationLottery(teeTimeData.getLotteryRequests().get(0));
                    reservationTeeTimes.clear();
                    reservationTeeTimes.addAll(teeTimeData.getLotteryRequests());
                    applyTeeTimeProperties(teeTimeProperties);
                }

                convertReservationsToViewable(reservationTeeTimes, true);
            }

            if(teeSlot!=null && teeSlot.getGroupBlock()!=null && teeSlot.getGroupBlock().getViewerMemberGroupStatus()==1)
            {
                vOps.hideGuestView(true);
            }
            vOps.loadReservations(reservationTeeTimes);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Applies the entry at the picked index of resourceTeeTimesTemp to the row kept by
     * handleResourcesPicker and redraws that row.
     */
    @Override
    public void manageResourcePicker(int which, String itemName) {
        try {
            multiReservationViewable.getPlayerTeeTime().setResource(resourceTeeTimesTemp.get(which));
            vOps.refreshGolfersAt(multiReservationViewable.getParentIndex()
                    + (multiReservationViewable.getReservationTeeTime()
                    .getPlayers().indexOf(multiReservationViewable.getPlayerTeeTime()) + 1));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Flips the request's try-other-courses flag and redraws.
     */
    @Override
    public void manageTryOtherCourses(MultiReservationViewable multiReservationViewable) {

        try {
            if (multiReservationViewable != null) {
                ReservationTeeTimeExtended reservationTeeTimeExtended = multiReservationViewable.getLotteryReservationTeeTimeExtended();
                if (reservationTeeTimeExtended != null) {
                    reservationTeeTimeExtended.setTryOtherCourses(!reservationTeeTimeExtended.isTryOtherCourses());
                    vOps.refreshGolfers();
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }


    }

    /**
     * Stores which as selectedPlayerIndex, updates the global picker, and applies the same
     * position to each reservation row through onSelectGolfer.
     */
    @Override
    public void onGlobalGolfer(int items, int which) {
        try {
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


    /**
     * Receives picker results. A global result becomes lotteryTimings, is copied under every
     * reservation index, and its non-null values become selectedTimings and the times of each
     * reservation row. An individual result updates only the remembered row: its times when the
     * request has no course selection, otherwise its ranked course list.
     */
    @Override
    public void onLotteryTimingsReceived(Object object, boolean global) {
        try {

            if (global) {
                lotteryTimings = (ArrayList<LotteryTimeModel>) object;
                selectedTimings.clear();
                for (int i = 0; i < reservationTeeTimes.size(); i++) {
                    // Each index gets its own list object holding the same models.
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
                        stringBuilder.append(time + ", ");
                    }
                    String alllotterytiming = stringBuilder.toString().trim();
                    // Summaries over 50 characters are cut at 50 and get " ...."; the last
                    // character is then dropped, which removes the trailing comma of shorter
                    // summaries.
                    if (alllotterytiming.length() > 50) {
                        alllotterytiming = alllotterytiming.substring(0, 50);
                        alllotterytiming = alllotterytiming + " ....";
                    }

                    vOps.showLotteryTimings(alllotterytiming.substring(0, alllotterytiming.length() - 1));
                }
                for (MultiReservationViewable multiReservationViewable : reservationViewables) {

                    if (multiReservationViewable.getType() == 1
                            &&
                            multiReservationViewable.getLotteryReservationTeeTimeExtended() != null
                            &&
                            multiReservationViewable.getLotteryReservationTeeTimeExtended().getTimes() != null
                            ) {
                        multiReservationViewable.getLotteryReservationTeeTimeExtended().getTimes().clear();
                        ArrayList<LotteryReservationTime> lotteryReservationTimes = new ArrayList<>();
                        if (selectedTimings != null && !selectedTimings.isEmpty()) {
                            // Priority follows selection order: [8:00, 8:30] gives 8:00 priority 1
                            // and 8:30 priority 2, each with equal start and end.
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
                // Individual time choice for a request without course selection; the models are
                // stored under this row's index.
                if (extended != null && extended.getTimes() != null && !extended.isCourseSelection()) {
                    ArrayList<LotteryTimeModel> timeModels = (ArrayList<LotteryTimeModel>) object;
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
                    // With course selection the models carry course names, and the request's names
                    // and ranked courses are rebuilt from them.
                    ArrayList<LotteryTimeModel> courseList = (ArrayList<LotteryTimeModel>) object;

                    if (!Utilities.isObjectNullOrEmpty(courseList)) {

                        extended.getCoursesNames().clear();
                        extended.getLotteryCourses().clear();
                        int position = 1;

                        for (int i = 0; i < courseList.size(); i++) {

                            LotteryTimeModel modelCourse = courseList.get(i);
                            if (modelCourse != null && modelCourse.getValue() != null) {
                                if (courses != null) {

                                    // Every course whose name matches gets the next rank, so
                                    // same-named courses are each added.
                                    for (Course course : courses) {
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

    /**
     * Fills the selected player with the searched member, clears TBD unless the member is TBD,
     * marks a guest when the member has a host, sets default and private resources, and redraws
     * that row. When the holder asks to keep adding, search moves to the next suitable visible
     * player row; otherwise selection is cleared and the search closed.
     */
    @Override
    public void onMemberReceived(MemberSearchHolder holder) {
        try {
            MemberBuddy member = holder.getSearchedMember();
            PlayerTeeTime playerTeeTime = holder.getSelectedPlayerTeeTime();
            playerTeeTime.updatePlayerFromMember(member.teetimePlayer());
            if (!member.getDisplayName().equalsIgnoreCase("TBD")) {
                playerTeeTime.setToBeDecided(false);
            }
            // A positive host id marks the player as the viewer's guest, which keeps it out of the
            // duplicate check.
            playerTeeTime.setMyGuest(member.getHostId()>0);

            setDefaultResourceForPlayer(playerTeeTime, member);
            getPrivateResource(playerTeeTime, member, course, holder.getRecyclerViewindex());


            vOps.refreshGolfersAt(holder.getRecyclerViewindex());

            //look for the next visible player after the edited one to continue filling
            boolean fillFromNextAbove = false;
            int callingIndex =0;
            for (MultiReservationViewable multiReservationViewable : reservationViewables) {
                // && binds tighter than ||, so the last test skips only TBD rows with a reference
                // id; rows at or before the edited position are skipped through callingIndex.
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
                fillFromNextAbove = holder.isAddNewMember();
                if (fillFromNextAbove) {
                    addPlayerTeeTime(multiReservationViewable);
                }
                break;
            }
            // Without a next row the search closes and no row stays selected.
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

    /**
     * Clears the first player whose non-zero reference id equals the removed member's id,
     * restoring the default resource and hole toggle; others are untouched.
     */
    @Override
    public void onMemberRemoved(MemberSearchHolder holder) {
        try {
            int removingMember = holder.getDeletingMember().getMemberId();
            PlayerTeeTime playerTeeTimeFound = null;
            for (PlayerTeeTime playerTeeTime : holder.getPlayerTeeTimes()) {
                if (playerTeeTime != null && playerTeeTime.getReferenceId() != 0 && playerTeeTime.getReferenceId() == removingMember) {
                    playerTeeTimeFound = playerTeeTime;
                    break;
                }
            }
            if (playerTeeTimeFound != null) {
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

    /**
     * Only clears the invitation list.
     */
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

    /**
     * Fills visible players in order with the received members. Members beyond the visible rows
     * are ignored and visible rows beyond the members are cleared: 3 visible rows and 2 members
     * fill rows 1 and 2 and clear row 3. A received TBD name keeps the row TBD; others clear it.
     */
    @Override
    public void onPlayersReceived(ArrayList<Member> members, int multiIndex, boolean invitations) {
        try {
            if (this.invitations != null) {
                this.invitations.clear();
            }

            if(members!=null && !members.isEmpty())
            {

                int index = 0;
                // Invitations for index 0 walk playerTeeTimes across every reservation and make
                // each filled row's TBD switch clickable.
                if (multiIndex==0 && invitations)
                {
                    for (PlayerTeeTime playerTeeTime : playerTeeTimes)
                    {
                        if (!playerTeeTime.isHidden())
                        {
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
                            index++;
                        }
                    }

                    vOps.refreshGolfers();



                }
                else {
                    // Otherwise only the players of reservation multiIndex are filled.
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

    /**
     * Applies a golfer position to one reservation: which is the zero-based last visible player,
     * so which 2 shows rows 0 to 2, giving newly shown rows the default resource, and hides rows 3
     * up to the row's max. Positions at or past the max are ignored. Each player's delete cross is
     * then recomputed with showCross.
     */
    @Override
    public void onSelectGolfer(MultiReservationViewable multiReservationViewable, int which) {
        try {
            if (multiReservationViewable != null && which < multiReservationViewable.getMaxPlayer()) {
                multiReservationViewable.setSelectedIndex(which);
                // The reservation is read from the row at the viewable's parent position, so
                // parent positions have to be current.
                ReservationTeeTimeExtended reservationTeeTimeExtended = reservationViewables.get(multiReservationViewable.getParentIndex()).getReservationTeeTime();
                if (reservationTeeTimeExtended != null && reservationTeeTimeExtended.getPlayers() != null &&
                        which < reservationTeeTimeExtended.getPlayers().size()) {
                    // which 0 leaves earlier rows as they are and only hides the rest.
                    if (which > 0) {
                        for (int i = 0; i <= which; i++) {
                            if (reservationTeeTimeExtended.getPlayers().get(i).isHidden())
                            {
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

    /**
     * Expands the server's slot choice into timeSlotTeeTimes. With consecutive indexes, each map
     * entry names a course view time slot and the tees to use, and one copy of the slot per listed
     * tee is appended. Without them, a server-selected slot replaces the list and becomes
     * timeSlotTeeTime and teeSlot, with the header showing its time and tee; otherwise the current
     * slot is appended.
     */
    @Override
    public void prepareConsectiveReservation(TeeTimeData teeTimeData, CourseViewTeeTime courseViewTeeTime) {
        try {
            if (teeTimeData.getConsecutiveSlotsIndex() != null) {
                try {
                    ArrayList<TimeSlotTeeTime> slotTeeTimes = new ArrayList<>();
                    // The course view's slot list is replaced by a new list holding the same
                    // slots.
                    for (int i = 0; i < courseViewTeeTime.getTimeSlotsTeeTime().size(); i++) {
                        TimeSlotTeeTime nextSlotTeeTime = courseViewTeeTime.getTimeSlotsTeeTime().get(i);
                        slotTeeTimes.add(nextSlotTeeTime);
                    }
                    courseViewTeeTime.setTimeSlotsTeeTime(slotTeeTimes);

                } catch (Exception ex) {
                    Utilities.log(ex);
                }
                for(Map.Entry<Integer, ArrayList<Integer>> map: teeTimeData.getConsecutiveSlotsIndex().entrySet()){
                    try{
                        Utilities.logSystem(map.getKey() + " = "+ map.getValue());

                        int index = map.getKey();
                        // Map keys past the end of the course view's slots are skipped.
                        if(index < courseViewTeeTime.getTimeSlotsTeeTime().size()){
                            TimeSlotTeeTime timeSlotTeeTime = courseViewTeeTime.getTimeSlotsTeeTime().get(index);
                            ArrayList<Integer> slotIndexes= map.getValue();
                            if(slotIndexes != null && !slotIndexes.isEmpty() && !timeSlotTeeTime.getTees().isEmpty()){
                                Iterator<Integer> integerIterator = slotIndexes.iterator();
                                ArrayList<TeeSlot> tees = new ArrayList<>();
                                // one copy of the time slot per selected tee, holding only that tee
                                while(integerIterator.hasNext()){
                                    tees.clear();
                                    TimeSlotTeeTime slotTeeTime = new TimeSlotTeeTime(timeSlotTeeTime);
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
                        Utilities.log(ex);
                    }

                }
            }
            else if (timeSlotTeeTimes != null && teeTimeData.getSelectedSlot() != null) {
                    // The selected slot replaces the list only when a current slot exists.
                    if(timeSlotTeeTime != null) {
                            timeSlotTeeTimes.clear();
                            timeSlotTeeTime = teeTimeData.getSelectedSlot();
                            timeSlotTeeTimes.add(timeSlotTeeTime);
                            teeSlot = teeTimeData.getSelectedTee();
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

    /**
     * Entry for booking: with mandatory players a blank visible row stops here with a message; the
     * other modes run their checks and go on, and validateReservation inside onBookTeeTime decides
     * the rest.
     */
    @Override
    public void reserve() {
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



    /**
     * Stores the ids and rebuilds the buddy list from them.
     */
    @Override
    public void setInvitationIds(ArrayList<Integer> invitationIds) {
        try {
            this.invitations = invitationIds;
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
     * Stores the note and copies it to each reservation being booked.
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
     * Restarts the hold countdown: pending ticks are removed, the minutes come from DEFAULT_TIME
     * when the reservation is not held and from holdMinutes otherwise, minus one since seconds
     * covers the current minute. Each tick shows mm:ss when holding. Hold 2 with seconds at 59
     * shows 01:59 down to 01:00, then 00:59 down to 00:00, then times out, leaves the screen and
     * runs cleanDetails.
     */
    public void startTimer(int holdMinutes) {
        try {
            if(handlerCountDown != null) {
            handlerCountDown.removeCallbacksAndMessages(null);
        }
        // With no properties at all holdMinutes is used.
        this.time = getTeeTimeProperties() != null && !getTeeTimeProperties().isHoldReservation() ? DEFAULT_TIME : holdMinutes;
        this.time = this.time - 1;
        // ticks once a second, counting minutes in time and seconds in seconds
        runnable = new Runnable() {
            @Override
            public void run() {
                if(getTeeTimeProperties() != null && getTeeTimeProperties().isHoldReservation()){
                    vOps.showCountDownTimer(String.format("%02d", time) + ":" + String.format("%02d", seconds));
                }
                // At 0 seconds a minute is taken and seconds set to 60, so the decrement below
                // leaves 59.
                if (seconds == 0) {
                    time -= 1;
                    if(time == -1){
                        Utilities.logSystem("Time up");
                        seconds = 0;
                        timeOut = true;
                        vOps.navigateBack();
                        // cleanDetails removes pending ticks and unlocks the slot if still
                        // required.
                        cleanDetails();
                    }else {
                        seconds = 60;
                    }
                }
                seconds = seconds > 0 ? seconds - 1 : 0;
                if(!timeOut) {
                    handlerCountDown.postDelayed(runnable, 1 * 1000);
                }
            }
        };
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
       // Restricted when the day rule in force (request days for lotteries, booking days
       // otherwise) is positive and either the days from today to selectedDate are fewer than it
       // or it exceeds 10; for example a rule of 2 with the slot 1 day ahead. The hour rule also
       // restricts when the slot's date and time are no later than now plus that many hours.
       try{
           if (lotteryReservation) {
               if (teeTimeProperties.getAllowToMakeTBDOnRequestAfterDay() > 0 && (Utilities.computeDaysBetweenDates(Utilities.getDateFromCustomFormat(Calendar.getInstance().getTime(), "MM/dd/yyyy"), selectedDate) < teeTimeProperties.getAllowToMakeTBDOnRequestAfterDay() || teeTimeProperties.getAllowToMakeTBDOnRequestAfterDay() > 10)) {
                   return true;
               }
           } else {
               if (teeTimeProperties.getAllowToMakeTBDAfterDay() > 0 && (Utilities.computeDaysBetweenDates(Utilities.getDateFromCustomFormat(Calendar.getInstance().getTime(), "MM/dd/yyyy"), selectedDate) < teeTimeProperties.getAllowToMakeTBDAfterDay() || teeTimeProperties.getAllowToMakeTBDAfterDay() > 10)) {
                   return true;
               }
           }
           // The hour rule uses the date argument with the current slot time, read in MM/dd/yyyy
           // hh:mm a.
           if (teeTimeProperties.getAllowToMakeTBDAfterHours() > 0) {
               if (timeSlotTeeTime != null && timeSlotTeeTime.getTime() != null) {
                   Calendar calendar = Calendar.getInstance();
                   calendar.add(Calendar.HOUR_OF_DAY, teeTimeProperties.getAllowToMakeTBDAfterHours());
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
        return false;
    }


    /**
     * Sends an unlock for each current reservation, marked as a lottery request when lottery is
     * set; the answer is not read.
     */
    @Override
    public void unBlockReservation() {
        try{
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

    /**
     * Unlocks only the given reservation; deleteReservation uses it when a reservation is removed.
     */
    @Override
    public void unblockSingleReservation(ReservationTeeTimeExtended reservationTeeTime) {
        try{
            ArrayList<ReservationTeeTimeExtended>reservations = new ArrayList<>();
            reservations.add(reservationTeeTime);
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
