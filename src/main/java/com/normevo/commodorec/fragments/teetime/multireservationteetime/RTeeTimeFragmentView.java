/*
 * Drives one tee-time booking screen that can hold several reservations at once, as a LinearLayout
 * that inflates its own layout. The view works as the display side of a presenter pair.
 * TeeTimePOpsImplV2 holds the booking rules and calls the TeeTimeVOpsExtended methods here to
 * fill, show, hide or refresh parts of the screen. Taps, checkbox changes, picker values and
 * member-search results flow back to the presenter. Shared state lives on the host DockActivity
 * (bookTeeTimeDataHolder, the shared picker container, the edit flags), and EventBus messages
 * carry scroll, refresh, reload and navigation signals out and lottery alternate timings in.
 */
package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.adapters.TeeTimeAdapter;
import com.normevo.commodorec.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.commodorec.callbacks.CallBackLotteryTimings;
import com.normevo.commodorec.callbacks.OnClickListenerWithData;
import com.normevo.commodorec.callbacks.OnClickListenerWithDataExtended;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomNumberPickerTeeTime;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.commodorec.customviews.nextgenpicker.NextGenPickerDefault;
import com.normevo.commodorec.customviews.teetimemembersearch.MemberSearchTeeTimeView;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.concierge.ConciergeManager;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.MemberSearchHolder;
import com.normevo.commodorec.dao.teetime.MultiReservationViewable;
import com.normevo.commodorec.dao.teetime.RefreshLocation;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.dao.teetime.TeeSheetReservationResponse;
import com.normevo.commodorec.dao.teetime.TeeTimeData;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.dialogs.GenericConfirmationDialog;
import com.normevo.commodorec.dialogs.GenericConfirmationDialogWithText;
import com.normevo.commodorec.dialogs.TeeTimeLastReservationsDialog;
import com.normevo.commodorec.fragments.teetime.lotterymvp.LotteryTimeFragment;
import com.normevo.commodorec.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.theme.Theme;
import com.normevo.commodorec.theme.ThemeManager;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One object fills many listener roles: click listener for its own buttons and for adapter rows,
 * checkbox listener, picker callback, member-search receiver, lottery-timings callback and touch
 * listener. Because of this, onClick, onCheckedChanged and onReceived tell their sources apart by
 * view id, tag type or an int type code.
 */
@Instrumented
public class RTeeTimeFragmentView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TeeTimeVOpsExtended, TextWatcher, CallbackNextGenPicker, OnReceivedCallBack, CallBackLotteryTimings, View.OnTouchListener {

    /**
     * Host activity that supplies the data holder, top bar, shared picker container, dialogs and
     * loaders. Only the constructor that takes a DockActivity assigns it, and nearly every method
     * below reads it.
     */
    private DockActivity mainActivity;
    /**
     * Index 0 to 7 of the golfer-count button that onClick last handled; it is passed to the
     * presenter along with the tapped view's tag.
     */
    int playerNo;
    View view;
    private Context context;
    /**
     * Adapter for recyclerPlayerTeeTimes; it renders reservationViewables and reports row clicks
     * and checkbox changes back to this view.
     */
    private TeeTimeAdapter teeTimeReservationAdapter;
    /**
     * Hole count, 9 or 18, recorded when the presenter calls mark9Holes or mark18Holes.
     */
    private int selectedHoles;
    private CustomTopBar topBar;
    private ThemeManager themeManager;
    private Theme theme;
    /**
     * Created in initPresenters; every user action on this screen is forwarded to it.
     */
    private TeeTimePOpsImplV2 presenter;

    /**
     * Registration header that clearClientId reads on pause to remove the client registration it
     * names.
     */
    private SheetRequestHeader sheetRequestHeader;
    @BindView(R.id.txtLbGolfCourse)
    AnyTextView txtLbGolfCourse;
    @BindView(R.id.txtCourseTimingInfo)
    AnyTextView txtCourseTimingInfo;
    @BindView(R.id.txtLableSelectGolfers)
    AnyTextView txtLableSelectGolfers;
    @BindView(R.id.linH2Golfers)
    LinearLayout linH2Golfers;
    @BindView(R.id.txtLableSelectHoles)
    AnyTextView txtLableSelectHoles;
    @BindView(R.id.txtHole9)
    AnyTextView txtHole9;
    @BindView(R.id.txtHole18)
    AnyTextView txtHole18;
    @BindView(R.id.linH2SelectHoles)
    LinearLayout linH2SelectHoles;
    @BindView(R.id.txtLottery)
    AnyTextView txtLottery;
    @BindView(R.id.txtSelectPlayers)
    AnyTextView txtSelectPlayers;
    @BindView(R.id.btnInviteBuddies)
    AnyButtonView btnInviteBuddies;
    @BindView(R.id.linInviteBuddies)
    LinearLayout linInviteBuddies;
    /**
     * Despite its field name, this button is looked up by the txtSelectPlayerPop id; it opens the
     * last-reservations list for all reservations.
     */
    @BindView(R.id.txtSelectPlayerPop)
    AnyButtonView btnLastReservations;
    @BindView(R.id.linBtnLastPlay)
    LinearLayout linBtnLastPlay;
    @BindView(R.id.linH2SelectLastPlay)
    LinearLayout linH2SelectLastPlay;
    @BindView(R.id.txtCrossOverDetails)
    TextView txtCrossOverDetails;
    @BindView(R.id.txtLblHoles1To9)
    TextView txtLblHoles1To9;
    @BindView(R.id.txtHoles1To9)
    TextView txtHoles1To9;
    @BindView(R.id.txtLblHoles1To18)
    TextView txtLblHoles1To18;
    @BindView(R.id.txtHoles1To18)
    TextView txtHoles1To18;
    @BindView(R.id.linCrossOver)
    LinearLayout linCrossOver;
    @BindView(R.id.txtAddMembers)
    AnyTextView txtAddMembers;
    @BindView(R.id.btnTbd)
    AnyButtonView btnTbd;
    @BindView(R.id.imgAddGuests)
    ImageView imgAddGuests;
    @BindView(R.id.linH2Members)
    LinearLayout linH2Members;
    @BindView(R.id.linAddMembersName)
    LinearLayout linAddMembersName;
    @BindView(R.id.txtLblComments)
    AnyTextView txtLblComments;
    @BindView(R.id.txtComments)
    EditText txtComments;
    @BindView(R.id.txtBookNow)
    Button txtBookNow;
    @BindView(R.id.linComments)
    LinearLayout linComments;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.picker_generic)
    CustomNumberPickerTeeTime pickerGeneric;
    @BindView(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;
    @BindView(R.id.recyclerPlayerTeeTimes)
    RecyclerView recyclerPlayerTeeTimes;
    @BindView(R.id.txtPlayer1)
    AnyTextView txtPlayer1;
    @BindView(R.id.txtPlayer2)
    AnyTextView txtPlayer2;
    @BindView(R.id.txtPlayer3)
    AnyTextView txtPlayer3;
    @BindView(R.id.txtPlayer4)
    AnyTextView txtPlayer4;
    @BindView(R.id.txtPlayer5)
    AnyTextView txtPlayer5;
    @BindView(R.id.txtPlayer6)
    AnyTextView txtPlayer6;
    @BindView(R.id.txtPlayer7)
    AnyTextView txtPlayer7;
    @BindView(R.id.txtPlayer8)
    AnyTextView txtPlayer8;
    @BindView(R.id.linGolfers)
    LinearLayout linGolfers;
    @BindView(R.id.checkLinkGroups)
    CheckBox checkLinkGroups;
    @BindView(R.id.checkBreakLinkAllow)
    CheckBox checkBreakLinkAllow;
    @BindView(R.id.linLinkBreak)
    LinearLayout linLinkBreak;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.linAllGolfers)
    RelativeLayout linAllGolfers;
    @BindView(R.id.relRoot)
    RelativeLayout relRoot;
    @BindView(R.id.linGolfInfo)
    LinearLayout linGolfInfo;
    /**
     * Top block of the layout, toggled by showTopView and hideTopView.
     */
    private View linTopView;
    @BindView(R.id.txtDate)
    TextView txtDate;
    /**
     * initViews replaces this with the card passed into the activity constructor, so member search
     * opens inside the caller's card and not inside this layout.
     */
    @BindView(R.id.cardViewMemberSearch)
    CardView cardViewMemberSearch;
    /**
     * Looked up in initViews without an annotation; clicks on course labels in rows arrive in
     * onClick under the txtCourses id.
     */
    TextView txtCourses;
    @BindView(R.id.viewDivider)
    View viewDivider;
    /**
     * Passed to handleLastReservations from the global last-play button to mean every reservation;
     * a row's button passes that row's reservation index instead.
     */
    private static final int LAST_PLAY_ALL = -1;
    /**
     * Earliest/latest lottery time popup; it is non-null only while built and showing, and
     * dismissPopUpEarliestAndLatest resets it to null.
     */
    private PopupWindow popUpEarliestAndLatest;
    /**
     * The PICKER_ values are stored on the shared picker with setType so that onValueReceived
     * knows which field a picked value belongs to.
     */
    private static final int PICKER_NONE = 0;
    private static final int PICKER_RESOURCES = 1;
    private static final int PICKER_EARLIEST = 2;
    private static final int PICKER_LATEST = 3;
    /**
     * Dropdown arrows handed to the adapter for its rows.
     */
    private Drawable drawableDownArrow;
    private Drawable drawableUpArrow;

    /**
     * Time fields of the earliest/latest popup; onValueReceived writes picked times into them, so
     * they are meaningful only after showEarliestAndLatestDialog has built the popup.
     */
    private TextView txtEarliestTime, txtLatestTime, txtClose;
    /**
     * Member search panel, created in loadReservations; until then the methods that forward to it
     * fail inside their try blocks and only log.
     */
    private MemberSearchTeeTimeView memberSearch;
    /**
     * Lottery window whose earliest and latest time lists feed the popup pickers.
     */
    private LotteryTime lotteryTime;
    /**
     * Last index chosen in the resources picker; showResourcesPicker(String[]) preselects it on
     * the next opening.
     */
    private int resourcesIndex;
    private NextGenPickerDefault nextGenPicker;
    /**
     * Static, so each constructor call replaces them for every instance; applyFragmentTheme then
     * tints them with the top bar colour. Filled marks the selected golfer count and unfilled the
     * others.
     */
    public static Drawable shapeWhiteFilled;
    public static Drawable shapeWhiteUnFilled;
    /**
     * Passed into the MemberSearchTeeTimeView constructor, so hideGuestView must be called before
     * loadReservations for it to take effect.
     */
    private boolean hideGuestView;
    /**
     * With groupIds, set by loadGroupInformations and handed to the member search when
     * loadReservations builds it, so group data has to arrive first.
     */
    private boolean groupBlockSlot;
    private ArrayList<ArrayList<Integer>> groupIds;
    @BindView(R.id.linLottery)
    LinearLayout linLottery;

    /**
     * When false, showCountDownTimer does nothing; share turns it off.
     */
    private boolean showingTime = true;
    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;
    /**
     * A value of 1 makes clearClientId remove the client without looking at the header's id; any
     * other value needs a header with a positive client id.
     */
    private int navigationFrom = 2;
    /**
     * False after the activity constructor and true after the XML constructors; onStart reads it
     * to decide whether to leave the screen.
     */
    private boolean enableGoBack;
    TeeSheetNewTheme teeSheetNewTheme;
    Gson gson;

    /**
     * Elapsed-realtime milliseconds of the last Reserve tap that went through, used to drop taps
     * that come within one second.
     */
    long lastClickTime;
    private Member member;
    private int memberId;
    private View viewDividerSpace;


    /**
     * Card supplied by the caller; initViews copies it into cardViewMemberSearch.
     */
    private CardView cardViewMemberSearchParent;
    int position;
    /**
     * Copied from the activity's editTeeTimeReservations at construction; it selects the
     * presenter's new, edit or lottery-edit path.
     */
    private boolean editReservation;
    private ConciergeReservation conciergeReservation;
    private ConciergeManager conciergeManager;
    private boolean tdbReservation;
    /**
     * Invitation ids last received from member search, forwarded to the presenter in onReceived.
     */
    private ArrayList<Integer> invitations;
    /**
     * Stored when alternate lottery timings are opened and passed back to the presenter when
     * players or lottery timings come in, so results land in the global or the per-reservation
     * target.
     */
    private boolean globalAdd;

    /**
     * Layout-inflation constructors: they allow going back on start but set no activity, member or
     * member id.
     */
    public RTeeTimeFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableGoBack = true;
        teeSheetNewTheme = new TeeSheetNewTheme();
        gson = new Gson();
        lastClickTime = 0;
        initRTeeTimeView(context);
    }

    public RTeeTimeFragmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        enableGoBack = true;
        teeSheetNewTheme = new TeeSheetNewTheme();
        gson = new Gson();
        lastClickTime = 0;
        initRTeeTimeView(context);

    }

    public RTeeTimeFragmentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        enableGoBack = true;
        teeSheetNewTheme = new TeeSheetNewTheme();
        gson = new Gson();
        lastClickTime = 0;
        initRTeeTimeView(context);
    }

    /**
     * Constructor used by the host screen. It sets every field that initViews and initPresenters
     * read (activity, member id, member, parent card, edit flag) before initRTeeTimeView runs,
     * because those steps need them straight away.
     */
    public RTeeTimeFragmentView(Context context, DockActivity mainActivity, int memberId, Member member, CardView cardViewMemberSearch, int position) {
        super(context);
        enableGoBack = false;
        teeSheetNewTheme = new TeeSheetNewTheme();
        gson = new Gson();
        lastClickTime = 0;
        this.mainActivity = mainActivity;
        this.memberId = memberId;
        this.member = member;
        // Loads the shared number-button shapes before applyFragmentTheme tints them.
        shapeWhiteUnFilled = Utilities.getDrawableForViews(context, R.drawable.ic_number_border);
        shapeWhiteFilled = Utilities.getDrawableForViews(context, R.drawable.ic_number_white_bg);
        this.cardViewMemberSearchParent = cardViewMemberSearch;
        // Removes the rounded corners of the caller's card so the search panel sits flush.
        cardViewMemberSearch.setRadius(0f);
        this.position = position;

        editReservation = mainActivity.editTeeTimeReservations;
        conciergeReservation = mainActivity.conciergeReservation;
        themeManager = BaseApplication.themeManager;
        initRTeeTimeView(context);

    }

    /**
     * Uses the context field, so it only works after initRTeeTimeView has stored the context.
     */
    private Drawable getDrawable(int path) {
        return Utilities.getDrawableForViews(context, path);
    }

    /**
     * The same list object goes to the adapter at construction and to the presenter in
     * showMultiReservations. Code here refills it in place with clear and addAll, so both keep
     * seeing the current rows.
     */
    private ArrayList<MultiReservationViewable> reservationViewables = new ArrayList<>();


    /**
     * Maps 0 to 7 to the eight golfer-count buttons; the show, disable and highlight methods
     * address buttons by this index.
     */
    HashMap<Integer, TextView> players = new HashMap<>();

    private final int HOLES_9 = 9;
    private final int HOLES_18 = 18;

    private boolean showTimer = true;

    /**
     * Inflates the layout with attachToRoot true, so the layout becomes this view's child and view
     * refers to this view itself. Listeners come after bindViews because setEventListeners checks
     * hole-button visibility that the presenter has already set, and it also uses the presenter.
     */
    private void initRTeeTimeView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.fragment_tee_time_reservation_next_view, this, true);
        bindViews();
        setEventListeners();
        registerEventBus();
    }

    /**
     * Views are looked up and themed before the presenter is built, because the presenter's manage
     * calls run at once and call back into show and hide methods that touch those views and the
     * adapter.
     */
    private void bindViews() {
        getArgumentsData();
        initViews();
        applyFragmentTheme();
        initPresenters();
    }

    /**
     * Downloads the member's calendar file for the current site only when calendar sync is on in
     * preferences; failures are logged.
     */
    @Override
    public void syncToCalendar() {
        try {
            if (mainActivity.getPrefHelper().getSyncCalendarStatus()) {
                mainActivity.downloadFile(getMemberId(), Configuration.getInstance().getClient().getSiteId(), true, true);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getArgumentsData() {
    }

    /**
     * Looks up every view, wires the adapter and the shared picker, and sets touch handling.
     * Everything runs inside one try, so one failure logs and skips the rest of the setup.
     */
    private void initViews() {
        try {
            topBar = mainActivity.getCustomTopBar();
            txtLbGolfCourse = view.findViewById(R.id.txtLbGolfCourse);
            txtCourseTimingInfo = view.findViewById(R.id.txtCourseTimingInfo);
            txtLableSelectGolfers = view.findViewById(R.id.txtLableSelectGolfers);
            linH2Golfers = view.findViewById(R.id.linH2Golfers);
            txtLableSelectHoles = view.findViewById(R.id.txtLableSelectHoles);
            txtHole9 = view.findViewById(R.id.txtHole9);
            txtHole18 = view.findViewById(R.id.txtHole18);
            linH2SelectHoles = view.findViewById(R.id.linH2SelectHoles);
            txtLottery = view.findViewById(R.id.txtLottery);
            txtSelectPlayers = view.findViewById(R.id.txtSelectPlayers);
            btnInviteBuddies = view.findViewById(R.id.btnInviteBuddies);
            btnLastReservations = view.findViewById(R.id.txtSelectPlayerPop);
            linBtnLastPlay = view.findViewById(R.id.linBtnLastPlay);
            linH2SelectLastPlay = view.findViewById(R.id.linH2SelectLastPlay);
            txtCrossOverDetails = view.findViewById(R.id.txtCrossOverDetails);
            txtLblHoles1To9 = view.findViewById(R.id.txtLblHoles1To9);
            txtHoles1To9 = view.findViewById(R.id.txtHoles1To9);
            txtLblHoles1To18 = view.findViewById(R.id.txtLblHoles1To18);
            txtHoles1To18 = view.findViewById(R.id.txtHoles1To18);
            linCrossOver = view.findViewById(R.id.linCrossOver);
            txtAddMembers = view.findViewById(R.id.txtAddMembers);
            btnTbd = view.findViewById(R.id.btnTbd);
            imgAddGuests = view.findViewById(R.id.imgAddGuests);
            linH2Members = view.findViewById(R.id.linH2Members);
            linAddMembersName = view.findViewById(R.id.linAddMembersName);
            txtLblComments = view.findViewById(R.id.txtLblComments);
            txtComments = view.findViewById(R.id.txtComments);
            txtBookNow = view.findViewById(R.id.txtBookNow);
            linComments = view.findViewById(R.id.linComments);
            scrollView = view.findViewById(R.id.scrollView);
            pickerGeneric = view.findViewById(R.id.picker_generic);
            genericSinglePicker = view.findViewById(R.id.genericSinglePicker);
            // The pickerGeneral found in this layout is replaced at once by the activity's
            // container, so the picker is drawn at activity level above this view.
            pickerGeneral = view.findViewById(R.id.pickerGeneral);
            pickerGeneral = mainActivity.pickerGeneral;
            recyclerPlayerTeeTimes = view.findViewById(R.id.recyclerPlayerTeeTimes);
            txtPlayer1 = view.findViewById(R.id.txtPlayer1);
            txtPlayer2 = view.findViewById(R.id.txtPlayer2);
            txtPlayer3 = view.findViewById(R.id.txtPlayer3);
            txtPlayer4 = view.findViewById(R.id.txtPlayer4);
            txtPlayer5 = view.findViewById(R.id.txtPlayer5);
            txtPlayer6 = view.findViewById(R.id.txtPlayer6);
            txtPlayer7 = view.findViewById(R.id.txtPlayer7);
            txtPlayer8 = view.findViewById(R.id.txtPlayer8);
            linGolfers = view.findViewById(R.id.linGolfers);
            viewDividerSpace = view.findViewById(R.id.viewDividerSpace);
            checkLinkGroups = view.findViewById(R.id.checkLinkGroups);
            checkBreakLinkAllow = view.findViewById(R.id.checkBreakLinkAllow);
            linLinkBreak = view.findViewById(R.id.linLinkBreak);
            btnCancel = view.findViewById(R.id.btnCancel);
            linAllGolfers = view.findViewById(R.id.linAllGolfers);
            relRoot = view.findViewById(R.id.relRoot);
            linGolfInfo = view.findViewById(R.id.linGolfInfo);
            linTopView = view.findViewById(R.id.linTopView);
            // The golf info block starts hidden and nothing in this view shows it again.
            linGolfInfo.setVisibility(GONE);
            txtDate = view.findViewById(R.id.txtDate);
            cardViewMemberSearch = view.findViewById(R.id.cardViewMemberSearch);
            txtCourses = view.findViewById(R.id.txtCourses);
            this.cardViewMemberSearch = this.cardViewMemberSearchParent;

            themeManager = BaseApplication.themeManager;
            theme = BaseApplication.theme;

            drawableDownArrow = getDrawable(R.drawable.ic_arrow_drop_down_white_24dp);
            themeManager.getColoredDrawable(drawableDownArrow, "#000000");
            drawableUpArrow = getDrawable(R.drawable.ic_arrow_drop_up_white_24dp);
            themeManager.getColoredDrawable(drawableUpArrow, "#000000");
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerPlayerTeeTimes.setLayoutManager(mLayoutManager);
            // This view is passed in three listener roles, so row clicks, checkbox changes and
            // results all come back through onClick, onCheckedChanged and onReceived here.
            teeTimeReservationAdapter = new TeeTimeAdapter(context, reservationViewables, this, BaseApplication.themeManager, this, this, getMemberId(), mainActivity.bookTeeTimeDataHolder.getTeeTimeProperties(),
                    shapeWhiteUnFilled, shapeWhiteFilled, teeSheetNewTheme, drawableDownArrow, drawableUpArrow);

            recyclerPlayerTeeTimes.setAdapter(teeTimeReservationAdapter);
            // Hands the selected course to the adapter when the data holder has one; a null course
            // view or course leaves the adapter without one.
            if (mainActivity.bookTeeTimeDataHolder.getCourseViewTeeTime() != null) {
                CourseViewTeeTime courseViewTeeTime = mainActivity.bookTeeTimeDataHolder.getCourseViewTeeTime();
                if (courseViewTeeTime != null && courseViewTeeTime.getCourse() != null) {
                    teeTimeReservationAdapter.setCourse(courseViewTeeTime.getCourse());
                }
            }
            // Fills the index-to-button map that the golfer-count methods rely on.
            players.put(0, txtPlayer1);
            players.put(1, txtPlayer2);
            players.put(2, txtPlayer3);
            players.put(3, txtPlayer4);
            players.put(4, txtPlayer5);
            players.put(5, txtPlayer6);
            players.put(6, txtPlayer7);
            players.put(7, txtPlayer8);

            // The picker replaces any child already in the shared container, so only this screen's
            // picker is present there.
            nextGenPicker = new NextGenPickerDefault(context, this, pickerGeneral);
            if (pickerGeneral!=null){
                pickerGeneral.removeAllViews();
                pickerGeneral.addView(nextGenPicker);
            }

            themeManager.applyBackgroundCustomColor(nextGenPicker.getChildAt(0), teeSheetNewTheme.getSheetBackgroundColor());

            // Any touch-down on the scroll area or on the list hides the keyboard and the picker
            // through onTouch.
            scrollView.setOnTouchListener(this);
            recyclerPlayerTeeTimes.setOnTouchListener(this);
            // With nested scrolling off, the inner list does not scroll by itself and the
            // NestedScrollView moves the whole page.
            scrollView.setNestedScrollingEnabled(false);

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Paints the sheet background and retints the shared number shapes with the top bar colour,
     * then styles the course label, date, last-play button and golfer label. It must run after
     * initViews, since it writes to those views directly.
     */
    protected void applyFragmentTheme() {
        view.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getSheetBackgroundColor()));
        shapeWhiteUnFilled = themeManager.getColoredDrawable(shapeWhiteUnFilled, teeSheetNewTheme.getTeeSheetTopBarColor());
        Drawable drawableCrossInner = getDrawable(R.drawable.ic_number_birder_cross);
        drawableCrossInner = themeManager.getColoredDrawable(drawableCrossInner, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        shapeWhiteFilled = themeManager.getColoredDrawable(shapeWhiteFilled, teeSheetNewTheme.getTeeSheetTopBarColor());
        Drawable underline = getDrawable(R.drawable.ic_under_line_field);
        underline = themeManager.getColoredDrawable(underline, theme.getPalette().getDividerColor().getColorCode());

        themeManager.createBorderShape(txtLbGolfCourse);
        themeManager.applyH2TextStyle(txtLbGolfCourse);
        themeManager.applyBoldStyle(txtCourseTimingInfo);
        themeManager.applyBackgroundFontColor(txtLbGolfCourse);
        themeManager.applyIconsColorFilter(imgAddGuests, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.applyNumberPickerBackground(genericSinglePicker);
        Drawable arrow = getDrawable(R.drawable.ic_chevron_right_white_24dp);
        arrow = themeManager.getColoredDrawable(arrow, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        themeManager.setButtonBackground(btnLastReservations, teeSheetNewTheme.getTeeSheetTopBarColor(), teeSheetNewTheme.getTeeSheetTopBarColor(), theme.getFontDisabledColor());
        themeManager.applyCustomFontColor(btnLastReservations,"#ffffff");
        themeManager.applyH2TextStyle(txtDate);
        themeManager.applyPrimaryFontColor(txtLbGolfCourse);
        themeManager.applyBoldStyle(txtLableSelectGolfers);
        themeManager.applyCustomFontColor(txtLableSelectGolfers,teeSheetNewTheme.getTeeSheetTopBarColor());

    }


    /**
     * Builds the presenter and starts it in one of three modes. An edit of a lottery request goes
     * to manageEditLotteryReservations, any other edit to manageEditReservation, and everything
     * else to manageNewReservation.
     */
    @Override
    public void initPresenters() {
        presenter = new TeeTimePOpsImplV2(getMainActivity(), mainActivity.bookTeeTimeDataHolder, getMemberId(), this, getMember(), editReservation, true);
        if (editReservation&& mainActivity.bookTeeTimeDataHolder.isLotteryRequest()){
            presenter.manageEditLotteryReservations(mainActivity.bookTeeTimeDataHolder);
        }else if (editReservation) {
            presenter.manageEditReservation(mainActivity.bookTeeTimeDataHolder);
        } else {
            presenter.manageNewReservation(mainActivity.bookTeeTimeDataHolder);
        }
    }

    /**
     * Hole buttons get listeners only if they are visible at this point, after the presenter has
     * run. For example, if the course offers only 18 holes and the presenter has called
     * hide9Holes, the 9-hole button gets no listener.
     */
    protected void setEventListeners() {
        try {
            if (txtHole9.getVisibility() == VISIBLE) {
                txtHole9.setOnClickListener(v -> {
                    presenter.handleHoles(HOLES_9);
                });
            }
            if (txtHole18.getVisibility() == VISIBLE) {
                txtHole18.setOnClickListener(v -> {
                    presenter.handleHoles(HOLES_18);
                });
            }
            txtBookNow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // ignore repeated taps within a second
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();
                        // Checks the first tee of the selected slot. A slot type of 7, or a
                        // booking flagged as a lottery request, goes through lottery validation;
                        // all others reserve directly.
                        if (mainActivity.bookTeeTimeDataHolder.getTimeSlotTeeTime().getTees().get(0).getTeeSlotType() == 7 || mainActivity.bookTeeTimeDataHolder.isLotteryRequest()) {
                            presenter.validateLotteryReservation();
                        } else {
                            presenter.reserve();
                        }
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }
            });
            // The global add-guests icon asks the presenter to add players in global mode at index
            // 0.
            imgAddGuests.setOnClickListener(v -> {
                presenter.manageAddPlayers(true, 0);
            });
            btnLastReservations.setOnClickListener(v -> {
                try {
                    presenter.handleLastReservations(LAST_PLAY_ALL);
                } catch (Exception e) {
                    Utilities.log(e);
                }
            });
            // Every edit of the comments box is pushed to the presenter at once, so the notes stay
            // current without a separate save step.
            txtComments.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        presenter.setReservationNotes(s.toString());
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }
            });
            // The global lottery label opens lottery handling for all reservations.
            txtLottery.setOnClickListener(v -> {
                presenter.manageLotteryGlobal();
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Keeps the reservations for cancelReservation and builds the member search from the first
     * one, with an empty query and the values 20 and 0. An empty list throws on get(0), which is
     * logged, and memberSearch stays unset. Guest visibility and group data must already be set.
     */
    @Override
    public void loadReservations(ArrayList<ReservationTeeTimeExtended> reservations) {
        try {
            this.reservations = reservations;
            ReservationTeeTimeMemberSearchMultiReservation reservationTeeTimeMemberSearchMultiReservation = new ReservationTeeTimeMemberSearchMultiReservation(reservations.get(0), "", 20, 0);
            memberSearch = new MemberSearchTeeTimeView(getMainActivity(), this, this, getMemberId(), mainActivity.bookTeeTimeDataHolder.getTeeTimeProperties(), teeSheetNewTheme, 0, reservationTeeTimeMemberSearchMultiReservation, hideGuestView, groupBlockSlot, groupIds);
            // The search panel is added to the caller's card, which showMemberSearch and
            // hideMemberSearch later slide in and out.
            cardViewMemberSearch.addView(memberSearch);
            memberSearch.setTheme(teeSheetNewTheme);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Only stores the data; it reaches the search panel when loadReservations builds it
     * afterwards.
     */
    @Override
    public void loadGroupInformations(ArrayList<ArrayList<Integer>> groupIds, boolean groupBlockSlot) {
        this.groupIds = groupIds;
        this.groupBlockSlot = groupBlockSlot;
    }

    /**
     * Plain Yes/No confirmation showing the reservation's cancellation message; Yes runs
     * cancelReservation, and No or the cross do nothing.
     */
    public void showDialog(ConciergeReservation conciergeReservation) {
        GenericConfirmationDialog transferFilterDialog = new GenericConfirmationDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "Confirmation");
        bundle.putString("info", conciergeReservation.getCancellationMessage());
        bundle.putString("cancel_info", "No");
        bundle.putString("okay_info", "Yes");
        transferFilterDialog.setArguments(bundle);
        transferFilterDialog.setCallBack(new com.normevo.commodorec.callbacks.OnClickListener() {
            @Override
            public void onOkayPressed() {
                cancelReservation(conciergeReservation);
            }

            @Override
            public void onCrossClicked() {

            }

            @Override
            public void onCancelledPressed() {

            }
        });
        transferFilterDialog.show(mainActivity.getSupportFragmentManager(), GenericConfirmationDialog.class.getSimpleName());
    }

    /**
     * Confirmation with a reason field; the hint gets an asterisk when a reason is required, for
     * example "Reason for cancellation*". Only String data from the dialog leads to a
     * cancellation, and the text is stored on the reservation first.
     */
    private void showWarningWithEditText(ConciergeReservation conciergeReservation) {
        final GenericConfirmationDialogWithText transferFilterDialog = new GenericConfirmationDialogWithText();
        Bundle bundle = new Bundle();
        bundle.putString("title", "Confirmation");
        bundle.putString("info", conciergeReservation.getCancellationMessage());
        bundle.putString("cancel_info", "No");
        bundle.putString("okay_info", "Yes");
        bundle.putBoolean("reason_mendatory", conciergeReservation.isCancelReasonMandatory());
        StringBuilder reasonForCancellation = new StringBuilder();
        reasonForCancellation.append("Reason for cancellation");
        if (conciergeReservation.isCancelReasonMandatory()) {
            reasonForCancellation.append("*");
        }
        bundle.putString("hint", reasonForCancellation.toString());
        transferFilterDialog.setArguments(bundle);
        transferFilterDialog.setCallBack(new OnClickListenerWithData() {

            @Override
            public void onOkayPressed(Object data) {
                if (data != null && data instanceof String) {
                    String reason = (String) data;
                    conciergeReservation.setCancelReservationText(reason);
                    cancelReservation(conciergeReservation);
                }
            }

            @Override
            public void onCrossClicked() {

            }

            @Override
            public void onCancelledPressed() {

            }
        });
        transferFilterDialog.show(mainActivity.getSupportFragmentManager(), GenericConfirmationDialogWithText.class.getSimpleName());
    }

    /**
     * Confirmation offering two actions. onOkay1Pressed marks the cancellation as delete-for-me
     * before sending it, while onOkayPressed sends it without that flag. showField controls the
     * reason field, and the delete-for-everyone option follows the reservation's own setting.
     */
    private void showWarningWithEditTextForMe(ConciergeReservation conciergeReservation, boolean showField) {
        final GenericConfirmationDialogWithText transferFilterDialog = new GenericConfirmationDialogWithText();
        Bundle bundle = new Bundle();
        bundle.putString("title", "Confirmation");
        bundle.putString("info", conciergeReservation.getCancellationMessage());
        bundle.putString("cancel_info", "Remove Myself");
        bundle.putString("okay_info", "Cancel Reservation");
        bundle.putBoolean("reason_mendatory", conciergeReservation.isCancelReasonMandatory());
        bundle.putBoolean("delete_for_me_enabled", true);
        bundle.putBoolean("show_field", showField);
        bundle.putBoolean("show_field_delete_for_every_one", conciergeReservation.isDeleteForEveryOneEnabled());

        StringBuilder reasonForCancellation = new StringBuilder();
        reasonForCancellation.append("Reason for cancellation");
        if (conciergeReservation.isCancelReasonMandatory()) {
            reasonForCancellation.append("*");
        }
        bundle.putString("hint", reasonForCancellation.toString());
        transferFilterDialog.setArguments(bundle);
        transferFilterDialog.setCallBackExtended(new OnClickListenerWithDataExtended() {

            @Override
            public void onOkay1Pressed(Object data) {
                if (data != null && data instanceof String) {
                    String reason = (String) data;
                    conciergeReservation.setCancelReservationText(reason);
                    conciergeReservation.setDeleteForMeEnabled(true);
                    cancelReservation(conciergeReservation);
                }
            }

            @Override
            public void onOkayPressed(Object data) {
                if (data != null && data instanceof String) {
                    String reason = (String) data;
                    conciergeReservation.setCancelReservationText(reason);
                    cancelReservation(conciergeReservation);
                }
            }

            @Override
            public void onCrossClicked() {

            }

            @Override
            public void onCancelledPressed() {

            }
        });
        transferFilterDialog.show(mainActivity.getSupportFragmentManager(), GenericConfirmationDialogWithText.class.getSimpleName());
    }

    /**
     * A reservation with lottery id 0 is cancelled through the concierge manager; any other goes
     * through lottery cancellation. The concierge branch uses the manager created in
     * showCancelReservationButton, and the lottery branch reads the reservations stored by
     * loadReservations.
     */
    private void cancelReservation(final ConciergeReservation conciergeReservation) {
        try {
            if (conciergeReservation !=null && conciergeReservation.getLotteryId() == 0) {
                mainActivity.showLoader();
                conciergeManager.cancelReservation(conciergeReservation, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        mainActivity.hideLoader();
                        try {
                            // On success the matching calendar event is removed first, and then
                            // the reply's message type selects the dialog.
                            if (response.isValid()) {
                                Utilities.deleteEvent(conciergeReservation, mainActivity, true);
                                TeeSheetReservationResponse teeSheetReservationResponse = (TeeSheetReservationResponse) response.getResponse();

                                if (teeSheetReservationResponse != null) {
                                    // Type 1 is a warning that needs confirming. All reply
                                    // messages are joined, each followed by a newline, in place of
                                    // the general message, and Yes repeats the cancellation with
                                    // ignoreWarning set.
                                    if (teeSheetReservationResponse.getMessageType() == 1) {
                                        String message = response.getResponseMessage();
                                        if (teeSheetReservationResponse.getMessages() != null && !teeSheetReservationResponse.getMessages().isEmpty()) {
                                            StringBuilder stringBuilder = new StringBuilder();
                                            for (String str : teeSheetReservationResponse.getMessages()) {
                                                stringBuilder.append(str).append("\n");
                                            }
                                            message = stringBuilder.toString();
                                        }
                                        RTeeTimeFragmentView.this.showInfoDialogWithCallBack("", message, "Yes", "No", new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object data) {
                                                // Setting the flag before the recursive call tells
                                                // the next request to proceed past the warning, so
                                                // this prompt appears at most once per confirmation.
                                                conciergeReservation.setIgnoreWarning(true);
                                                cancelReservation(conciergeReservation);
                                            }
                                        }, new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object data) {

                                            }
                                        }, null);
                                    }
                                    // This check is chained to the one above, so a type 1
                                    // response shows only the warning prompt.
                                    else if (teeSheetReservationResponse.getMessageType() == 2) {
                                        String message = response.getResponseMessage();
                                        if (teeSheetReservationResponse.getMessages() != null && !teeSheetReservationResponse.getMessages().isEmpty()) {
                                            StringBuilder stringBuilder = new StringBuilder();
                                            for (String str : teeSheetReservationResponse.getMessages()) {
                                                stringBuilder.append(str).append("\n");
                                            }
                                            message = stringBuilder.toString();
                                        }
                                        mainActivity.showDialog(message);
                                    } else {
                                        showInformationDialogWithSingleButton(teeSheetReservationResponse.getMessage(), new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object data) {
                                                navigateBack();
                                            }
                                        });
                                    }
                                } else if (teeSheetReservationResponse != null && teeSheetReservationResponse.getMessage() != null) {
                                    showInformationDialogWithSingleButton(teeSheetReservationResponse.getMessage(), new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object data) {
                                            navigateBack();
                                        }
                                    });
                                }
                            } else {
                                // An invalid reply only shows its message and keeps the user on
                                // the screen.
                                mainActivity.showDialog(response.getResponseMessage());
                            }
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                    }
                });
            } else {
                showLoaders();
                // Starts from the single reservation id; when reservations were loaded,
                // Utilities.getLotteryIds builds the id string from all of them instead.
                String lotteryIds = Integer.toString(conciergeReservation.getReservationId());
                if (reservations.size() > 0) {
                    lotteryIds = Utilities.getLotteryIds(reservations);
                }
                new TeeTimeManager(getMainActivity()).cancelLotteryRequests(lotteryIds, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoaders();
                        try {
                            if (response.isValid()) {
                                // Both success and failure end with a dialog whose callback calls
                                // navigateBack, so the screen closes either way; only success
                                // deletes the calendar event.
                                Utilities.deleteEvent(conciergeReservation, getMainActivity(), true);
                                showInformationDialogWithSingleButton(response.getResponseMessage(), new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object data) {
                                        navigateBack();
                                    }
                                });
                            } else {
                                showInformationDialog(response.getResponseMessage(), new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object data) {
                                        navigateBack();
                                    }
                                });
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
     * Member-search results arrive here tagged by type. Type 3 is a list of members for
     * reservationIndex, which nothing in this view changes from 0. Type 4 adds a member, type 7
     * removes one, and type 5 closes the search, hiding the keyboard when an EditText is passed.
     * Any other type is read as a list of invitation ids.
     */
    @Override
    public void onReceived(Object data, int type) {
        try {
            if (type == 3) {
                presenter.onPlayersReceived((ArrayList<Member>) data, reservationIndex, globalAdd);
            } else if (type == 4) {
                presenter.onMemberReceived((MemberSearchHolder) data);
            } else if (type == 7) {
                presenter.onMemberRemoved((MemberSearchHolder) data);
            } else if (type == 5) {
                if (data != null && data instanceof EditText) {
                    EditText editText = (EditText) data;
                    Utilities.hideKeyboardEditText(context, editText);
                }
                hideMemberSearch();
            } else {
                invitations = ((ArrayList<Integer>) data);
                presenter.setInvitationIds(invitations);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Row switches carry their MultiReservationViewable as a tag. The general-settings switch
     * toggles the caddy requirement; any other checkbox sends its state as the row's
     * individual-holes choice.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (buttonView.getId() == R.id.switchGeneralSettings) {
                presenter.manageCaddyRequired((MultiReservationViewable) buttonView.getTag(), isChecked);
            } else {
                presenter.manageIndividualHoles((MultiReservationViewable) buttonView.getTag(), isChecked);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Hides the course timing text and its divider together.
     */
    @Override
    public void hideCourseTimingsInfo() {
        try {
            txtCourseTimingInfo.setVisibility(GONE);
            viewDivider.setVisibility(GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showCourseTimingInfo(String text) {
        try {
            txtCourseTimingInfo.setText(text);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showCourseName(String name) {
        try {
            txtLbGolfCourse.setText(name);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showDate(String date) {
        if (date != null) {
            try {
                txtDate.setText(date);
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void enableCommentsBox() {
        try {
            txtComments.setEnabled(true);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void disableCommentBox() {
        try {
            txtComments.setEnabled(false);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Slides the card in only when it is GONE, so repeat calls do not restart the animation;
     * opening it also closes the picker and the keyboard.
     */
    @Override
    public void showMemberSearch() {
        try {
            if (cardViewMemberSearch != null) {
                if (cardViewMemberSearch.getVisibility() == GONE) {
                    cardViewMemberSearch.startAnimation(mainActivity.animSlideInBottom);
                    cardViewMemberSearch.setVisibility(VISIBLE);
                    nextGenPicker.hidePicker();
                    hideKeyBoard();
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Slides the card out only when it is VISIBLE and posts SCROLL_RESET so the host scroll
     * position is restored. The keyboard, row selection, popup and picker are cleaned up even when
     * the card was already hidden.
     */
    @Override
    public void hideMemberSearch() {
        try {
            FrameLayout cardViewMemberSearch = this.cardViewMemberSearch;
            if (cardViewMemberSearch != null) {
                if (cardViewMemberSearch.getVisibility() == VISIBLE) {
                    cardViewMemberSearch.startAnimation(mainActivity.animSlideOutBottom);
                    cardViewMemberSearch.setVisibility(GONE);
                    nextGenPicker.hidePicker();
                    EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SCROLL_TO_POSITION, "SCROLL_RESET"));
                }
            }
            hideKeyBoard();
            markPlayerUnselected();
            dismissPopUpEarliestAndLatest();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Same as hideMemberSearch but leaves the picker and the lottery popup alone, so
     * showResourcesPicker can call it without closing the picker it just opened.
     */
    @Override
    public void hideMemberSearchOnly() {
        try {
            FrameLayout cardViewMemberSearch = this.cardViewMemberSearch;
            if (cardViewMemberSearch != null) {
                if (cardViewMemberSearch.getVisibility() == VISIBLE) {
                    cardViewMemberSearch.startAnimation(mainActivity.animSlideOutBottom);
                    cardViewMemberSearch.setVisibility(GONE);
                    EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SCROLL_TO_POSITION, "SCROLL_RESET"));
                }
            }
            hideKeyBoard();
            markPlayerUnselected();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Clears the first type-2 row whose player is marked selected, redraws only that row, and
     * stops, since at most one player is expected to be selected.
     */
    private void markPlayerUnselected() {
        try {
            for (MultiReservationViewable viewable : getReservationViewables()) {
                if (viewable != null && viewable.getPlayerTeeTime() != null && viewable.getType() == 2 && viewable.getPlayerTeeTime().isSelected()) {
                    viewable.getPlayerTeeTime().setSelected(false);
                    refreshGolfersAt(reservationViewables.indexOf(viewable));
                    break;
                }
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void markPlayerSelected(int position) {

    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    /**
     * A null guest list is ignored, which keeps the presenter's current guests.
     */
    @Override
    public void loadGuestSearched(ArrayList<MemberBuddy> guests) {
        if (guests != null) {
            presenter.setGuests(guests);
        }
    }

    @Override
    public void editExternalMember(MemberBuddy memberBuddy) {
        try {
            memberSearch.editExternalMember(memberBuddy);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void addPlayer(MemberSearchHolder memberSearchHolder) {
        try {
            memberSearch.setMemberSearchHolder(memberSearchHolder);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Posts DELETE and then NAVIGATE_BACK, closes search and popups, restores the top bar's back
     * control and finally drops the booking data holder. Code that reads
     * mainActivity.bookTeeTimeDataHolder after this finds null.
     */
    @Override
    public void navigateBack() {
        try {
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.DELETE, "Delete"));
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.NAVIGATE_BACK, "Navigate_Back"));
            hideMemberSearch();
            topBar.showLeftNavigation();
            dismissPopUpEarliestAndLatest();
            mainActivity.bookTeeTimeDataHolder = null;
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Opens the lottery time screen, with its inputs converted to JSON strings by Gson in the
     * arguments bundle. The time window and slot are always included; the timings list only when
     * non-null. globalAdd is kept so the timings that come back are applied to the same target.
     */
    @Override
    public void navigateToAlternateTimings(ArrayList<LotteryTimeModel> lotteryTimeModels, LotteryTime lotteryTime, TimeSlotTeeTime timeSlotTeeTime, boolean globalAdd) {
        try {
            this.globalAdd = globalAdd;
            Bundle bundle = new Bundle();
            bundle.putString("key_lottery_time", gson.toJson(lotteryTime));
            bundle.putString("key_time_slot_tee_time", gson.toJson(timeSlotTeeTime));
            if (lotteryTimeModels != null) {
                bundle.putString("key_lottery_timings", gson.toJson(lotteryTimeModels));
            }
            LotteryTimeFragment editProfileFragment = new LotteryTimeFragment();
            editProfileFragment.setArguments(bundle);
            mainActivity.replaceFragment(editProfileFragment);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Same as the shorter overload and adds the tee-time data, courses and lottery reservation
     * under their own keys, each only when non-null.
     */
    @Override
    public void navigateToAlternateTimings(ArrayList<LotteryTimeModel> lotteryTimeModels, LotteryTime lotteryTime, TimeSlotTeeTime timeSlotTeeTime, boolean globalAdd, TeeTimeData teeTimeData, ArrayList<Course> courses, LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended) {
        try {
            this.globalAdd = globalAdd;
            Bundle bundle = new Bundle();
            bundle.putString("key_lottery_time", gson.toJson(lotteryTime));
            bundle.putString("key_time_slot_tee_time", gson.toJson(timeSlotTeeTime));
            if (lotteryTimeModels != null) {
                bundle.putString("key_lottery_timings", gson.toJson(lotteryTimeModels));
            }
            if (teeTimeData != null) {
                bundle.putString("key_tee_time_data", gson.toJson(teeTimeData));
            }
            if (courses != null) {
                bundle.putString("key_tee_time_courses", gson.toJson(courses));
            }
            if (lotteryReservationTeeTimeExtended != null) {
                bundle.putString("key_lottery_reservation", gson.toJson(lotteryReservationTeeTimeExtended));
            }
            LotteryTimeFragment editProfileFragment = new LotteryTimeFragment();
            editProfileFragment.setArguments(bundle);
            mainActivity.replaceFragment(editProfileFragment);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Opens the shared picker in resources mode with the last chosen index preselected. A null or
     * empty list does nothing. It closes the member search with hideMemberSearchOnly so the picker
     * just shown stays open.
     */
    @Override
    public void showResourcesPicker(String[] pickerData) {
        try {
            if (pickerData != null && pickerData.length > 0) {
                nextGenPicker.setType(PICKER_RESOURCES);
                nextGenPicker.setValuesWithIndex(pickerData, resourcesIndex);
                nextGenPicker.showPicker();
                hideMemberSearchOnly();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Preselects selectedIndex only when it fits the list. For example, with 3 entries an index of
     * 5 falls back to setValues with no preselection. Unlike the other overload it leaves the
     * member search as it is.
     */
    @Override
    public void showResourcesPicker(String[] pickerData, int selectedIndex) {
        try {
            if (pickerData != null && pickerData.length > 0) {
                nextGenPicker.setType(PICKER_RESOURCES);
                if (selectedIndex < pickerData.length) {
                    nextGenPicker.setValuesWithIndex(pickerData, selectedIndex);
                } else {
                    nextGenPicker.setValues(pickerData);

                }
                nextGenPicker.showPicker();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Only stores the flag; it reaches the search panel when loadReservations builds it.
     */
    @Override
    public void hideGuestView(boolean hideGuestView) {
        try {
            this.hideGuestView = hideGuestView;
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Finds the row's select-players label, takes its on-screen position and subtracts its bottom
     * plus 25, converted from dp to px. For y = 900, bottom = 40 and a density of 2, that is 900 -
     * 130 = 770. The position is posted as a REFRESH event in JSON for the host to scroll to.
     */
    @Override
    public void scrollToPlayer(View view) {
        if (view != null) {
            try {
                View selectPlayers = view.findViewById(R.id.txtSelectPlayers);
                if (selectPlayers != null) {
                    int[] location = new int[2];
                    selectPlayers.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    RefreshLocation refreshLocation = new RefreshLocation(x, (int) (y - Utilities.dipToPixels(context, selectPlayers.getBottom() + 25)));
                    EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.REFRESH, gson.toJson(refreshLocation)));
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    /**
     * Posts the given coordinates unchanged as a REFRESH event; the view argument is not read.
     */
    @Override
    public void scrollToPlayer(View view, int x, int y) {
        try {
            RefreshLocation refreshLocation = new RefreshLocation(x, y);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.REFRESH, gson.toJson(refreshLocation)));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The second argument of RecyclerView's notifyItemChanged(int, Object) is a payload, not an
     * item count, so the reservation index goes to the adapter's partial bind for the one row at
     * startPlayerPosition.
     */
    @Override
    public void refreshGolfersRange(int startPlayerPosition, int reservationIndex) {
        try {
            teeTimeReservationAdapter.notifyItemChanged(startPlayerPosition, reservationIndex);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Clears focus so an EditText in the row drops its focus and does not hold the keyboard. The
     * notification is posted to the list's queue so it runs after the current layout pass, as
     * RecyclerView rejects change notifications made while it is computing a layout.
     */
    @Override
    public void refreshGolfersAt(int startPlayerPosition) {
        try {
            view.clearFocus();
            recyclerPlayerTeeTimes.post(() -> {
                teeTimeReservationAdapter.notifyItemChanged(startPlayerPosition);
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Presses back on the activity after a 200 ms delay on the current thread's looper, so the
     * press happens outside the lifecycle callback that asked for it.
     */
    private void sendBackAfterHole() {
        try {
            new Handler().postDelayed(() -> mainActivity.onBackPressed(), 200);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showLoaders() {

    }

    /**
     * Shows the activity-wide loader; hideLoadersLocal hides it.
     */
    @Override
    public void showLoadersLocal() {
        mainActivity.showLoader();

    }

    @Override
    public void showLoadersForLotteryReservations() {
        mainActivity.showLoader();
    }

    @Override
    public void hideLoadersForLotteryReservations() {
        mainActivity.hideLoader();
    }

    /**
     * Only turns off the countdown display, so later showCountDownTimer calls leave the top bar as
     * it is.
     */
    @Override
    public void share(ConciergeReservation conciergeReservation) {
        try {
            setShowingTime(false);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Chooses the cancellation dialog from two flags. With the reason popup, partial cancel opens
     * the two-action dialog with a reason field and no partial cancel opens the reason dialog.
     * Without the popup, partial cancel opens the two-action dialog without the field, and
     * otherwise a plain Yes/No dialog opens.
     */
    @Override
    public void handleCancellationDialog(ConciergeReservation conciergeReservation) {
        if (conciergeReservation.isShowCancelReasonPopup()) {
            if (conciergeReservation.isAllowPartialCancelReservation()) {
                showWarningWithEditTextForMe(conciergeReservation, true);
            } else {
                showWarningWithEditText(conciergeReservation);
            }
        } else {
            if (conciergeReservation.isAllowPartialCancelReservation()) {
                showWarningWithEditTextForMe(conciergeReservation, false);
            } else {
                showDialog(conciergeReservation);
            }
        }
    }

    /**
     * Hides the whole content root; showWholeView shows it again.
     */
    @Override
    public void hideHoleView() {
        try {
            relRoot.setVisibility(GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * On pause, removes this screen's client registration with code 21. When navigationFrom is 1
     * it uses the header's id directly; otherwise it requires a non-null header with a client id
     * above zero.
     */
    private void clearClientId() {
        try {
            if (getNavigationFrom() == 1) {
                mainActivity.removeClient(getSheetRequestHeader().getClientId(), 21);
            } else if (getSheetRequestHeader() != null && getSheetRequestHeader().getClientId() > 0) {
                mainActivity.removeClient(getSheetRequestHeader().getClientId(), 21);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Posts the header as JSON so the host can update its stored client id.
     */
    @Override
    public void updateSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        try {
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.UPDATE_CLIENT_ID, gson.toJson(sheetRequestHeader)));
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Fills the 18 button with the top bar colour and white text and gives the 9 button the
     * reverse, so exactly one of the pair looks selected.
     */
    @Override
    public void mark18Holes(int selectedHoles) {
        try {
            this.selectedHoles = selectedHoles;
            themeManager.applyCustomFontColor(txtHole18, "#ffffff");
            themeManager.setShapeBackgroundColor(txtHole18.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
            themeManager.applyCustomFontColor(txtHole9, teeSheetNewTheme.getTeeSheetTopBarColor());
            themeManager.setShapeBackgroundColor(txtHole9.getBackground(), "#ffffff");
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Mirror of mark18Holes: the 9 button is filled and the 18 button outlined.
     */
    @Override
    public void mark9Holes(int selectedHoles) {
        try {
            this.selectedHoles = selectedHoles;
            themeManager.applyCustomFontColor(txtHole9, "#ffffff");
            themeManager.setShapeBackgroundColor(txtHole9.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
            themeManager.applyCustomFontColor(txtHole18, teeSheetNewTheme.getTeeSheetTopBarColor());
            themeManager.setShapeBackgroundColor(txtHole18.getBackground(), "#ffffff");

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void show18Holes() {
        try {
            txtHole18.setVisibility(VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void show9Holes() {
        txtHole9.setVisibility(VISIBLE);
    }

    @Override
    public void hide18Holes() {
        try {
            txtHole18.setVisibility(GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void hide9Holes() {
        try {
            txtHole9.setVisibility(GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Hides the global golfer-count row and the holes label when counts are set per reservation.
     */
    @Override
    public void hideGlobalGolfers() {
        try {
            linAllGolfers.setVisibility(GONE);
            txtLableSelectHoles.setVisibility(GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showLotteryTimings(String timings) {
        try {
            txtLottery.setText(timings);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showLotteryView() {
        try {
            linLottery.setVisibility(VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void hideLottery() {
        try {
            if (linLottery != null) {
                linLottery.setVisibility(GONE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Switches the member search tab; before loadReservations has built the panel, this only logs.
     */
    @Override
    public void setMemberSearchType(int searchType) {
        try {
            memberSearch.setTab(searchType);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Tells the presenter the member list is ready and opens the search's default tab, which needs
     * the panel to exist.
     */
    @Override
    public void setMembersLoaded(boolean isMembersLoaded) {
        try {
            presenter.setMembersLoaded(isMembersLoaded);
            memberSearch.loadDefaultTab();
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void hideKeyBoard() {
        try {
            Utilities.hideKeyboard(getMainActivity());
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showTitleText(String title) {
        try {
            topBar.setTitle(title);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showCancellationButton() {
        try {
            btnCancel.setVisibility(VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void enableReserveButton() {
        try {
            txtBookNow.setEnabled(true);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void disableReserveButton() {
        try {
            txtBookNow.setEnabled(false);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Empties the shared row list in place and redraws all rows, so the presenter's reference sees
     * the empty list too.
     */
    @Override
    public void clearPlayers() {
        try {
            getReservationViewables().clear();
            teeTimeReservationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showNoOfGolfers() {
        try {
            linH2Golfers.setVisibility(VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void hideNoOfGolfers() {
        try {
            linH2Golfers.setVisibility(GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Shows the crossover block with each course name followed by " Course"; for example "North"
     * becomes "North Course".
     */
    @Override
    public void showCrossOver(String startCourseName, String endCourseName) {
        try {
            linCrossOver.setVisibility(VISIBLE);
            txtHoles1To9.setText(startCourseName + " Course");
            txtHoles1To18.setText(endCourseName + " Course");
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void hideCrossOver() {
        try {
            linCrossOver.setVisibility(GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showReservationButton() {
        try {
            txtBookNow.setVisibility(VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void hideReserveButton() {
        try {
            txtBookNow.setVisibility(GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showTopView() {
        try {
            linTopView.setVisibility(VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void hideTopView() {
        try {
            linTopView.setVisibility(GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showLinkGroupView() {
        try {
            linLinkBreak.setVisibility(VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void hideLinkGroupView() {
        try {
            linLinkBreak.setVisibility(GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * The box is checked before the listener is attached, so this first check does not call
     * handleLinkGroup; only later user changes do.
     */
    @Override
    public void showLinkGroup() {
        try {
            checkLinkGroups.setVisibility(VISIBLE);
            checkLinkGroups.setChecked(true);
            checkLinkGroups.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.handleLinkGroup(isChecked));
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Unchecked before its listener is attached, so setting up the view sends no false value to
     * handleBreakLink.
     */
    @Override
    public void showBreakLink() {
        try {
            checkBreakLinkAllow.setVisibility(VISIBLE);
            checkBreakLinkAllow.setChecked(false);
            checkBreakLinkAllow.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.handleBreakLink(isChecked));
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * The listener set in showBreakLink stays attached, so unchecking here reports false to
     * handleBreakLink when the box was checked.
     */
    @Override
    public void hideBreakLink() {
        try {
            checkBreakLinkAllow.setVisibility(GONE);
            checkBreakLinkAllow.setChecked(false);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Hides the first count - 1 golfer buttons so that fewer golfers than the minimum cannot be
     * picked. For count 3, indices 0 and 1 (one and two golfers) are hidden. A count of zero or
     * less does nothing, and the loop stops at the first failure.
     */
    @Override
    public void showMemberMinimumRule(int count) {
        if (count > 0) {
            for (int i = 0; i < (count - 1); i++) {
                try {
                    players.get(i).setVisibility(GONE);
                } catch (Exception e) {
                    Utilities.log(e);
                    break;
                }

            }
        }

    }

    /**
     * Shows buttons 0 to count - 1 and hides the rest up to index 7. The button at
     * selectedPosition gets the filled shape and white text, the others the outline and top bar
     * colour. With count 4 and selectedPosition 1, buttons 0 to 3 show and button 1 is
     * highlighted.
     */
    @Override
    public void showDefaultNoOfGolfer(int count, int selectedPosition) {
        try {
            for (int i = count; i < 8; i++) {
                (players.get(i)).setVisibility(GONE);
            }
            for (int i = 0; i < count; i++) {
                TextView view = players.get(i);
                view.setVisibility(VISIBLE);
                if (i == selectedPosition) {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteFilled);
                    themeManager.applyCustomFontColor(players.get(i), "#ffffff");
                } else {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteUnFilled);
                    themeManager.applyCustomFontColor(players.get(i), teeSheetNewTheme.getTeeSheetTopBarColor());
                }
                // An Integer tag marks a global golfer button; onClick sends Integer tags to
                // onGlobalGolfer and MultiReservationViewable tags to onSelectGolfer.
                view.setTag(i);

                view.setOnClickListener(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Indices missing from the map return null and are skipped, so out-of-range values do nothing.
     */
    @Override
    public void disablePlayer(int i) {

        try {
            if (players.get(i) != null) {
                players.get(i).setEnabled(false);
                applyDisabledPlayersTheme(players.get(i));
            }
        } catch (Exception e) {
            Utilities.log(e);

        }

    }

    /**
     * Tints both the fill and the thin stroke of the button background with the theme's disabled
     * font colour.
     */
    private void applyDisabledPlayersTheme(TextView view) {
        try {
            themeManager.setShapeBackgroundColor(view.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
            themeManager.setShapeBackgroundColorEditTextSmallStroke(view.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void removePlayerFromSelection(int index) {

        try {
            memberSearch.refreshPlayers(index);
        } catch (Exception e) {
            Utilities.log(e);
        }


    }

    @Override
    public void addTeeTimePlayers(int position, ArrayList<Member> members, int index, TeeTimeProperties teeTimeProperties, ReservationTeeTimeExtended reservationTeeTimeExtended, boolean globalAdd) {

    }

    @Override
    public void hideLoaders() {

    }

    @Override
    public void setReserveNowText(String txtReserveNow) {
        try {
            txtBookNow.setText(txtReserveNow);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void setReserveCancelButtonText(String text) {
        try {
            btnCancel.setText(text);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Two-button dialog where only the second button, Ok, has a callback; Cancel gets null.
     */
    @Override
    public void showInformationDialog(String message, final OnItemClickCallback onItemClickCallback) {
        try {
            mainActivity.showDialog("", message, "Cancel", "Ok", null, onItemClickCallback);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Also creates the ConciergeManager that the concierge branch of cancelReservation uses. A
     * null reservation leaves both the button and the manager unset.
     */
    @Override
    public void showCancelReservationButton(ConciergeReservation conciergeReservation) {
        if (conciergeReservation != null) {
            try {
                conciergeManager = new ConciergeManager(mainActivity);
                viewDividerSpace.setVisibility(View.VISIBLE);
                btnCancel.setText("Cancel Booking");
                btnCancel.setVisibility(VISIBLE);
                // The reservation is captured in the listener, so each tap asks
                // handleCancellationDialog which dialog fits it.
                btnCancel.setOnClickListener(v -> handleCancellationDialog(conciergeReservation));
            } catch (Exception e) {
                Utilities.log(e);
            }

        }
    }

    @Override
    public void showInformationDialogWithSingleButton(final String message, final OnItemClickCallback onItemClickCallback) {
        try {
            mainActivity.showDialog(message, onItemClickCallback);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showDialogWithSingleCallBack(String title, String message, String buttonText, OnItemClickCallback onItemClickCallback) {
        mainActivity.showDialog(title, message, buttonText, onItemClickCallback);
    }

    /**
     * Read-only mode: hole, last-play, guest and comment controls plus every golfer button are
     * disabled. Reserve and Cancel become INVISIBLE, so they keep their space in the layout.
     */
    @Override
    public void showDisabledView() {
        try {
            txtHole9.setEnabled(false);
            txtHole18.setEnabled(false);
            btnLastReservations.setEnabled(false);
            imgAddGuests.setEnabled(false);
            txtComments.setEnabled(false);
            txtBookNow.setVisibility(View.INVISIBLE);
            btnCancel.setVisibility(View.INVISIBLE);
            for (int i = 0; i < players.size(); i++) {
                players.get(i).setEnabled(false);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showMessage(String str) {
        mainActivity.showDialog(str);
    }

    @Override
    public void hideLastPlayButton() {
        try {
            linH2SelectLastPlay.setVisibility(GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Passes the past reservations to the dialog as JSON; the chosen one goes to the callback with
     * type 0. A null list opens nothing.
     */
    @Override
    public void showTeeTimeLastReservationsDialog(ArrayList<ReservationTeeTimeExtended> arrLastReservation, OnReceivedCallBack onSelectedLastTimeCallBack) {
        if (arrLastReservation != null) {
            try {
                TeeTimeLastReservationsDialog transferFilterDialog = new TeeTimeLastReservationsDialog();
                Bundle bundle = new Bundle();
                bundle.putString("key_players_list", gson.toJson(arrLastReservation));
                transferFilterDialog.setArguments(bundle);
                transferFilterDialog.setCallback(data -> {
                    ReservationTeeTimeExtended reservationTeeTimeExtended = (ReservationTeeTimeExtended) data;
                    if (onSelectedLastTimeCallBack != null) {
                        onSelectedLastTimeCallBack.onReceived(reservationTeeTimeExtended, 0);
                    }
                });
                transferFilterDialog.show(mainActivity.getSupportFragmentManager(), transferFilterDialog.getClass().getSimpleName());
            } catch (Exception e) {
                Utilities.log(e);
            }

        }
    }

    @Override
    public void showInfoDialogWithCallBack(String title, String message, String yesText, String noText, final OnItemClickCallback onYesCallBack, final OnItemClickCallback onNoCallBack, OnItemClickCallback onThirdBackCallBack) {
        mainActivity.showDialog(title, message, yesText, noText, onYesCallBack, onNoCallBack, onThirdBackCallBack);
    }

    /**
     * Shows the content, posts LOADED for the host, and hides the top bar's left control;
     * navigateBack shows that control again.
     */
    @Override
    public void showWholeView() {
        try {
            relRoot.setVisibility(VISIBLE);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.LOADED, "Loaded"));
            if (topBar != null) {
                topBar.hideLeftNavigation();
            }

        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Restyles only the first count golfer buttons so that selectedPosition is filled and the rest
     * outlined; visibility stays as it is.
     */
    @Override
    public void showOnGlobalGolferSelected(int count, int selectedPosition) {
        for (int i = 0; i < count; i++) {
            try {
                if (i == selectedPosition) {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteFilled);
                    themeManager.applyCustomFontColor(players.get(i), "#ffffff");
                } else {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteUnFilled);
                    themeManager.applyCustomFontColor(players.get(i), teeSheetNewTheme.getTeeSheetTopBarColor());
                }
            } catch (Exception e) {
                Utilities.log(e);
                break;
            }

        }
    }

    /**
     * Replaces the rows in place and hands the same list to the presenter before a full redraw, so
     * the adapter, the presenter and this view keep sharing one list.
     */
    @Override
    public void showMultiReservations(ArrayList<MultiReservationViewable> data) {
        try {
            if (getReservationViewables() != null) {
                getReservationViewables().clear();
            }
            getReservationViewables().addAll(data);
            presenter.setReservationViewables(getReservationViewables());
            teeTimeReservationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Rebuilds the popup on every call, after dismissing any earlier one. The Reserve button is
     * disabled while the popup is open and re-enabled by its dismiss listener. The popup is
     * neither focusable nor closed by outside touches, so it closes only through its cross, Done,
     * or dismissPopUpEarliestAndLatest.
     */
    @Override
    public void showEarliestAndLatestDialog(LotteryTime lotteryTime, int index, boolean isGlobal, String earliestRequestedTime, String latestRequestedTime) {
        try {
            this.lotteryTime = lotteryTime;
            if (popUpEarliestAndLatest != null) {
                popUpEarliestAndLatest.dismiss();
                popUpEarliestAndLatest = null;
            }
            if (popUpEarliestAndLatest == null) {
                txtBookNow.setEnabled(false);
                LayoutInflater inflater =
                        (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.pop_up_earliest_and_latest, null);
                popUpEarliestAndLatest = new PopupWindow(popupView, Utilities.dpToPx(350), ViewGroup.LayoutParams.WRAP_CONTENT);

                txtEarliestTime = popupView.findViewById(R.id.txtEarliestTime);
                txtLatestTime = popupView.findViewById(R.id.txtLatestTime);
                Button btnDone = popupView.findViewById(R.id.btnDone);

                Drawable drawableDownArrow = Utilities.getDrawableForViews(mainActivity, R.drawable.ic_down_arrow);
                Drawable drawableUpArrow = Utilities.getDrawableForViews(mainActivity, R.drawable.ic_up_arrow);


                drawableDownArrow = themeManager.getColoredDrawable(drawableDownArrow, teeSheetNewTheme.getTeeSheetTopBarColor());
                drawableUpArrow = themeManager.getColoredDrawable(drawableUpArrow, teeSheetNewTheme.getTeeSheetTopBarColor());
                ImageView imgDismissTeeTime = popupView.findViewById(R.id.imgDismiss);
                imgDismissTeeTime.setOnClickListener(v -> {
                    dismissPopUpEarliestAndLatest();
                });
                if (getLotteryTime() != null) {
                    if (getLotteryTime().getEarliestTimings() != null) {
                        // Fields are filled from the requested times passed in, not from the
                        // lists, and only when the matching list exists.
                        txtEarliestTime.setText(earliestRequestedTime);
                    }
                    if (getLotteryTime().getLatestTimings() != null) {
                        txtLatestTime.setText(latestRequestedTime);
                    }
                }
                // Tapping the field while the picker already shows earliest times closes it;
                // otherwise the picker opens with the earliest list, preselected at the requested
                // time. indexOf returns -1 when that time is absent from the list.
                txtEarliestTime.setOnClickListener(v -> {
                    if (nextGenPicker.getType() == PICKER_EARLIEST) {
                        nextGenPicker.hidePicker();
                    } else {
                        if (getLotteryTime() != null && getLotteryTime().getEarliestTimings() != null && !getLotteryTime().getEarliestTimings().isEmpty()) {
                            nextGenPicker.setType(PICKER_EARLIEST);
                            String[] timings = new String[getLotteryTime().getEarliestTimings().size()];
                            for (int i = 0; i < getLotteryTime().getEarliestTimings().size(); i++) {
                                timings[i] = getLotteryTime().getEarliestTimings().get(i);
                            }
                            nextGenPicker.setValuesWithIndex(timings, getLotteryTime().getEarliestTimings().indexOf(earliestRequestedTime));
                            nextGenPicker.showPicker();
                        }
                    }

                });
                // Same toggle for the latest list, using the PICKER_LATEST type.
                txtLatestTime.setOnClickListener(v -> {
                    if (nextGenPicker.getType() == PICKER_LATEST) {
                        nextGenPicker.hidePicker();
                    } else {
                        if (getLotteryTime() != null && getLotteryTime().getLatestTimings() != null && !getLotteryTime().getLatestTimings().isEmpty()) {
                            nextGenPicker.setType(PICKER_LATEST);
                            String[] timings = new String[getLotteryTime().getLatestTimings().size()];
                            for (int i = 0; i < getLotteryTime().getLatestTimings().size(); i++) {
                                timings[i] = getLotteryTime().getLatestTimings().get(i);
                            }
                            nextGenPicker.setValuesWithIndex(timings, getLotteryTime().getLatestTimings().indexOf(latestRequestedTime));
                            nextGenPicker.showPicker();
                        }
                    }

                });

                // Done requires both fields to be non-empty and shows a prompt for the first one
                // missing. Dismissing then re-enables Reserve through the dismiss listener before
                // the presenter receives both times and the isGlobal flag.
                btnDone.setOnClickListener(v -> {
                    if (txtEarliestTime.getText().toString().equalsIgnoreCase("")) {
                        mainActivity.showDialog(context.getString(R.string.str_select_earliest_time));
                        return;
                    } else if (txtLatestTime.getText().toString().equalsIgnoreCase("")) {
                        mainActivity.showDialog(context.getString(R.string.str_select_latest_time));
                        return;
                    }
                    popUpEarliestAndLatest.dismiss();
                    presenter.handleEarliestAndLatestTimings(txtEarliestTime.getText().toString(), txtLatestTime.getText().toString(), isGlobal);
                });


                themeManager.applyIconsColorFilter(imgDismissTeeTime,"#000000");
                popUpEarliestAndLatest.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popUpEarliestAndLatest.setOutsideTouchable(false);
                popUpEarliestAndLatest.setFocusable(false);
                popUpEarliestAndLatest.update();
                popUpEarliestAndLatest.showAtLocation(view, Gravity.CENTER, 0, 0);
                // Dismissing from any path re-enables Reserve and clears the popup reference and
                // the picker.
                popUpEarliestAndLatest.setOnDismissListener(() -> {
                    txtBookNow.setEnabled(true);
                    dismissPopUpEarliestAndLatest();
                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Swaps the top bar's right icons for the countdown text, unless share has turned the display
     * off.
     */
    @Override
    public void showCountDownTimer(String text) {
        try {
            if (isShowingTime()) {
                getTopBar().hideRightIcon();
                getTopBar().hideRightIcons();
                getTopBar().showCountDownTimer(text);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showReservationNote(String note) {
        try {
            txtComments.setText(note);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Both a tap and a scroll on the picker call onValueReceived, so the target field updates
     * while the user scrolls.
     */
    @Override
    public void onClickListener(int type, String value, int pickerType) {
        onValueReceived(type, value, pickerType);

    }

    @Override
    public void onValueChangedListener(int type, String value, int pickerType) {

        onValueReceived(type, value, pickerType);

    }

    /**
     * Closing the picker is reported to the presenter so it can reset its own picker state.
     */
    @Override
    public void onHidePicker(int tag) {
        presenter.hidePickers();
    }


    /**
     * pickerType picks the target. For resources, type is the chosen index, kept as resourcesIndex
     * so the next opening preselects it; choosing index 2 of "Cart" gives resourcesIndex = 2 and
     * sends (2, "Cart") to the presenter. Time pickers only write into the popup fields. Null
     * values are ignored.
     */
    private void onValueReceived(int type, String value, int pickerType) {
        switch (pickerType) {
            case PICKER_NONE:
                break;
            case PICKER_RESOURCES:
                if (value != null) {
                    resourcesIndex = type;
                    presenter.manageResourcePicker(type, value);
                }
                break;
            case PICKER_EARLIEST:
                if (value != null) {
                    txtEarliestTime.setText(value);
                }
                break;
            case PICKER_LATEST:
                if (value != null) {
                    txtLatestTime.setText(value);
                }
                break;
        }
    }

    @Override
    public void onShowPicker(int tag) {

    }

    /**
     * Safe to call repeatedly: it dismisses only a popup that is showing, drops the reference, and
     * always hides the picker when one exists.
     */
    private void dismissPopUpEarliestAndLatest() {
        try {
            if (popUpEarliestAndLatest != null) {
                if (popUpEarliestAndLatest.isShowing()) {
                    popUpEarliestAndLatest.dismiss();
                }
                popUpEarliestAndLatest = null;
            }
            if (nextGenPicker !=null) {
                nextGenPicker.hidePicker();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Lets the presenter release its details, unregisters from EventBus and resets the activity's
     * edit flag and reservation, so the next booking screen starts as a new reservation.
     */
    public void onDestroyView() {
        presenter.cleanDetails();
        try {
            unRegisterBus();
            mainActivity.editTeeTimeReservations = false;
            mainActivity.conciergeReservation = null;
            nextGenPicker.hidePicker();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Removes the client registration whenever the screen pauses.
     */
    public void onPause() {
        clearClientId();
    }

    public void onStart() {
        // the first start only re-arms going back, later starts return to the previous screen
        if (!enableGoBack) {
            enableGoBack = true;
        } else {
            sendBackAfterHole();
        }
    }

    public int getSelectedHoles() {
        return selectedHoles;
    }

    public void setSelectedHoles(int selectedHoles) {
        this.selectedHoles = selectedHoles;
    }

    public ArrayList<MultiReservationViewable> getReservationViewables() {
        return reservationViewables;
    }

    public void setReservationViewables(ArrayList<MultiReservationViewable> reservationViewables) {
        this.reservationViewables = reservationViewables;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }


    public boolean isEnableGoBack() {
        return enableGoBack;
    }

    public void setEnableGoBack(boolean enableGoBack) {
        this.enableGoBack = enableGoBack;
    }

    /**
     * The isRegistered check keeps repeated calls harmless; EventBus throws when asked to
     * unregister a subscriber it does not hold.
     */
    public void unRegisterBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Registering twice would make EventBus throw, so the check lets initRTeeTimeView run more
     * than once.
     */
    public void registerEventBus() {
        try {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Runs on the main thread, as ThreadMode.MAIN asks, so the presenter can touch views. Only
     * LOTTERY_ALTERNATE_TIMINGS is handled; its JSON is read through a TypeToken so Gson builds a
     * typed list of LotteryTimeModel. Events without a message are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {


        try {
            if (event == null || event.getMessage() == null) return;
            switch (event.getMessageType()) {

                case LOTTERY_ALTERNATE_TIMINGS:
                    try {
                        Type type = new TypeToken<ArrayList<LotteryTimeModel>>() {
                        }.getType();
                        ArrayList<LotteryTimeModel> lotteryTimings = (ArrayList<LotteryTimeModel>) gson.fromJson(event.getMessage(), type);
                        if (lotteryTimings != null) {
                            presenter.onLotteryTimingsReceived(lotteryTimings, globalAdd);
                        }
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    public int getNavigationFrom() {
        return navigationFrom;
    }

    public void setNavigationFrom(int navigationFrom) {
        this.navigationFrom = navigationFrom;
    }

    /**
     * Set by loadReservations; cancelReservation uses it to collect lottery ids.
     */
    private ArrayList<ReservationTeeTimeExtended> reservations;

    public LotteryTime getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(LotteryTime lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    private Member getMember() {
        return member;
    }

    private int getMemberId() {
        return memberId;
    }

    public boolean isShowingTime() {
        return showingTime;
    }

    public void setShowingTime(boolean showingTime) {
        this.showingTime = showingTime;
    }

    public CustomTopBar getTopBar() {
        return topBar;
    }

    public void setTopBar(CustomTopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void loadSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        try {
            setSheetRequestHeader(sheetRequestHeader);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private DockActivity getMainActivity() {
        return mainActivity;
    }

    /**
     * Target reservation for type-3 member results in onReceived.
     */
    private int reservationIndex = 0;


    /**
     * Every click first hides the keyboard. The back label navigates back. Golfer buttons map to
     * indexes 0 to 7 and go to the row or global handler depending on their tag. All other ids
     * come from adapter rows, which carry their MultiReservationViewable as the tag.
     */
    @Override
    public void onClick(View v) {
        hideKeyBoard();
        try {
            if (v.getId() == R.id.txtBack) {
                navigateBack();
                return;
            } else if (v.getId() == R.id.txtPlayer1 || v.getId() == R.id.txtPlayer2 || v.getId() == R.id.txtPlayer3 || v.getId() == R.id.txtPlayer4 || v.getId() == R.id.txtPlayer5 || v.getId() == R.id.txtPlayer6 || v.getId() == R.id.txtPlayer7 || v.getId() == R.id.txtPlayer8) {
                switch (v.getId()) {
                    case R.id.txtPlayer1:
                        playerNo = 0;
                        break;
                    case R.id.txtPlayer2:
                        playerNo = 1;
                        break;
                    case R.id.txtPlayer3:
                        playerNo = 2;
                        break;
                    case R.id.txtPlayer4:
                        playerNo = 3;
                        break;
                    case R.id.txtPlayer5:
                        playerNo = 4;
                        break;
                    case R.id.txtPlayer6:
                        playerNo = 5;
                        break;
                    case R.id.txtPlayer7:
                        playerNo = 6;
                        break;
                    default:
                        playerNo = 7;
                        break;
                }
                // Row golfer buttons carry a MultiReservationViewable and go to onSelectGolfer;
                // global buttons carry the Integer set in showDefaultNoOfGolfer.
                if (v.getTag() instanceof MultiReservationViewable) {
                    presenter.onSelectGolfer((MultiReservationViewable) v.getTag(), playerNo);
                    return;
                }
                presenter.onGlobalGolfer((Integer) v.getTag(), playerNo);
            } else {
                switch (v.getId()) {
                    case R.id.txtCourses:
                        // The course label and the lottery label below both open individual
                        // lottery handling, setting courseSelection true here and false there, so
                        // the presenter knows which one was tapped.
                        MultiReservationViewable multiReservationViewable = (MultiReservationViewable) v.getTag();
                        LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = multiReservationViewable.getLotteryReservationTeeTimeExtended();
                        if (lotteryReservationTeeTimeExtended != null) {
                            lotteryReservationTeeTimeExtended.setCourseSelection(true);
                            presenter.manageLotteryIndividual(multiReservationViewable);
                        }
                        break;
                    case R.id.txtLblAddResources:
                        presenter.handleResourcesPicker((MultiReservationViewable) v.getTag());
                        break;
                    case R.id.txtTimeOverCourse:
                        MultiReservationViewable multiReservationViewable1 = (MultiReservationViewable) v.getTag();
                        if (multiReservationViewable1 != null) {
                            // Execution preference 1 is sent by the time-over-course label and 2
                            // by the course-over-time label.
                            presenter.manageExecutionPreference(multiReservationViewable1, 1);
                        }
                        break;
                    case R.id.txtCourseOverTime:
                        MultiReservationViewable multiReservationViewable2 = (MultiReservationViewable) v.getTag();
                        if (multiReservationViewable2 != null) {
                            presenter.manageExecutionPreference(multiReservationViewable2, 2);
                        }
                        break;
                    case R.id.txtTryOtherCourse:
                        MultiReservationViewable multiReservationViewable3 = (MultiReservationViewable) v.getTag();
                        if (multiReservationViewable3 != null) {
                            presenter.manageTryOtherCourses(multiReservationViewable3);
                        }
                        break;
                    case R.id.txtLottery:
                        MultiReservationViewable multiReservationViewable4 = (MultiReservationViewable) v.getTag();
                        if (multiReservationViewable4 != null) {
                            LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended1 = multiReservationViewable4.getLotteryReservationTeeTimeExtended();
                            if (lotteryReservationTeeTimeExtended1 != null) {
                                lotteryReservationTeeTimeExtended1.setCourseSelection(false);
                                presenter.manageLotteryIndividual(multiReservationViewable4);

                            }
                        }

                        break;
                    // These per-row hole labels pass the hole count as an int, unlike
                    // onCheckedChanged, which passes a boolean.
                    case R.id.txtHole18Individual:
                        presenter.manageIndividualHoles((MultiReservationViewable) v.getTag(), 18);
                        break;
                    case R.id.txtHole9Individual:
                        presenter.manageIndividualHoles((MultiReservationViewable) v.getTag(), 9);
                        break;
                    case R.id.txtHole18:
                        // These ids also exist as global buttons, which have their own listeners.
                        // Clicks that reach here carry a row's viewable, and a null tag is
                        // ignored. bringToFront raises the tapped view within its parent.
                        v.bringToFront();
                        MultiReservationViewable tag = (MultiReservationViewable) v.getTag();
                        if (tag != null) {
                            presenter.handleHolesIndividual(18, tag);
                        }
                        break;
                    case R.id.txtHole9:
                        v.bringToFront();
                        MultiReservationViewable tag9 = (MultiReservationViewable) v.getTag();
                        if (tag9 != null) {
                            presenter.handleHolesIndividual(9, tag9);
                        }
                        break;
                    // The delete icon removes a player without lowering the player count, while
                    // linDeleteView below uses the deleting variant that does.
                    case R.id.imgDeletePlayer:
                        presenter.deletePlayerTeeTimeWithoutDecrease(getReservationViewables(), (MultiReservationViewable) v.getTag());
                        break;
                    case R.id.txtSelectPlayers:
                    case R.id.imgAddGuests:
                        MultiReservationViewable multiReservationViewable5 = ((MultiReservationViewable) v.getTag());
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        if (multiReservationViewable5 != null) {
                            presenter.addPlayerTeeTime(multiReservationViewable5);
                        }
                        break;
                    case R.id.linDeleteView:
                        presenter.deletePlayerTeeTime(getReservationViewables(), (MultiReservationViewable) v.getTag());
                        break;
                    case R.id.imgCross:
                        MultiReservationViewable multiReservationViewable6 = (MultiReservationViewable) v.getTag();
                        if (multiReservationViewable6 != null) {
                            presenter.deleteReservation(multiReservationViewable6);
                        }
                        break;
                    case R.id.btnTbd:
                        presenter.handleTbd((MultiReservationViewable) v.getTag());
                        break;
                    case R.id.btnIndividualLastPlay:
                        MultiReservationViewable multiReservationViewable7 = (MultiReservationViewable) v.getTag();
                        // Opens last reservations for this row's reservation index, where the
                        // global button uses LAST_PLAY_ALL.
                        presenter.handleLastReservations(multiReservationViewable7.getReservationIndex());
                        break;
                    default:
                        break;

                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Forwards timings with the stored globalAdd, as onMessageEvent does; null is ignored.
     */
    @Override
    public void onLotteryTimingsReceived(Object lotteryTimings) {
        if (lotteryTimings != null) {
            try {
                presenter.onLotteryTimingsReceived(lotteryTimings, globalAdd);
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }


    /**
     * Returns false so the scroll view and the list still receive and handle the same touch.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {  //hide the keyboard and the picker on touch down
            Utilities.hideKeyboard(getMainActivity());
            if (nextGenPicker != null) {
                nextGenPicker.hidePicker();
            }
        }
        return false;
    }

    /**
     * Waits 700 ms so the rows are laid out, takes the child at position, posts its location for
     * the host and then scrolls this page to its bottom plus 20. getChildAt indexes the list's
     * attached children, and fling(0) stops any running fling before the smooth scroll.
     */
    @Override
    public void scrollToPlayerPosition(int position) {
        try {
            new Handler().postDelayed(() -> {
                try {
                    View view = recyclerPlayerTeeTimes.getChildAt(position);
                    float y = view.getBottom() + 20;
                    scrollToPlayer(view);
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fling(0);
                            scrollView.smoothScrollTo(0, (int) y);
                        }
                    });
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }, 700);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Passes invitations to the search panel only if it has been built; earlier calls are dropped.
     */
    @Override
    public void loadinvitations(ArrayList<Integer> invitations) {
        try {
            if (memberSearch != null) {
                memberSearch.setInvitations(invitations);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    public ConciergeReservation getConciergeReservation() {
        return conciergeReservation;
    }

    public void setConciergeReservation(ConciergeReservation conciergeReservation) {
        this.conciergeReservation = conciergeReservation;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isEditReservation() {
        return editReservation;
    }

    public void setEditReservation(boolean editReservation) {
        this.editReservation = editReservation;
    }

    /**
     * Posted to the list's queue so the full redraw does not happen during a layout pass.
     */
    @Override
    public void refreshGolfers() {
        try {
            recyclerPlayerTeeTimes.post(() -> {
                teeTimeReservationAdapter.notifyDataSetChanged();
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideLoadersLocal() {
        mainActivity.hideLoader();
    }
}
