/*
 * Runs the screen for booking a new tee-time reservation, or editing an existing one, when one or
 * more reservations are shown as rows in a list. RTeeTimeFragment is the passive view for
 * TeeTimePOpsImplV2. It forwards taps, switch changes, picker values and results from child
 * screens to the presenter, and the presenter answers through the show, hide, load and refresh
 * methods. On start-up, onCreate loads the shared shape drawables and registers on EventBus. Then
 * onViewCreated reads the arguments, builds the adapter and picker in initViews, and picks the
 * new, edit or lottery-edit flow in initPresenters. The reservationViewables list is the single
 * list instance shared by the adapter and the presenter. Cancelling goes from one of several
 * confirmation dialogs into cancelReservation, which chooses a concierge cancel or a lottery
 * cancel.
 */
package com.normevo.commodorec.fragments.teetime.multireservationteetime;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.TeeTimeAdapter;
import com.normevo.commodorec.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.commodorec.callbacks.CallBackLotteryTimings;
import com.normevo.commodorec.callbacks.OnClickListener;
import com.normevo.commodorec.callbacks.OnClickListenerWithData;
import com.normevo.commodorec.callbacks.OnClickListenerWithDataExtended;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.customviews.AnyButtonView;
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
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.buddy.share.ChatShareFragment;
import com.normevo.commodorec.fragments.search.GeneralBuddiesSearchFragmentMulti;
import com.normevo.commodorec.fragments.teetime.lotterymvp.LotteryTimeFragment;
import com.normevo.commodorec.fragments.teetime.lotterymvp.LotteryTimeModel;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.model.event.EventChat;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants.MESSAGE_TYPES;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view and as the click, checked-change, text, picker, result,
 * lottery-timings and touch listener, so the row adapter and the member search view (both handed
 * `this`) send their events back through these methods.
 */
public class RTeeTimeFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TeeTimeVOpsExtended, TextWatcher, CallbackNextGenPicker, OnReceivedCallBack, CallBackLotteryTimings, View.OnTouchListener {

    /**
     * Container that initViews fills with the NextGenPickerDefault instance; the picker's first
     * child is tinted with the sheet background color.
     */
    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;


    /**
     * Created in initPresenters during onViewCreated and null before then; nearly every handler
     * calls into it inside try/catch, so an early call is only logged, and onDestroyView asks it
     * to clean up.
     */
    private TeeTimePOpsImplV2 presenter;


    @BindView(R.id.txtSelectPlayers)
    TextView txtSelectPlayers;

    @BindView(R.id.linTopView)
    LinearLayout linTopView;


    @BindView(R.id.linGolfers)
    LinearLayout linGolfers;


    @BindView(R.id.imgAddGuests)
    ImageView imgAddGuests;

    @BindView(R.id.recyclerPlayerTeeTimes)
    RecyclerView recyclerPlayerTeeTimes;

    @BindView(R.id.txtLblComments)
    TextView txtLblComments;

    @BindView(R.id.txtComments)
    EditText txtComments;


    @BindView(R.id.txtBookNow)
    Button txtBookNow;

    @BindView(R.id.txtDate)
    TextView txtDate;

    @BindView(R.id.txtLbGolfCourse)
    TextView txtLbGolfCourse;

    @BindView(R.id.txtCourseTimingInfo)
    TextView txtCourseTimingInfo;


    @BindView(R.id.linH2SelectHoles)
    LinearLayout linH2SelectHoles;


    @BindView(R.id.linH2Members)
    LinearLayout linH2Members;


    @BindView(R.id.txtLableSelectHoles)
    TextView txtLableSelectHoles;

    @BindView(R.id.txtLblHoles1To9)
    TextView txtLblHoles1To9;


    @BindView(R.id.txtLblHoles1To18)
    TextView txtLblHoles1To18;

    @BindView(R.id.txtHoles1To9)
    TextView txtHoles1To9;

    @BindView(R.id.txtHoles1To18)
    TextView txtHoles1To18;


    @BindView(R.id.txtLableSelectGolfers)
    TextView txtLableSelectGolfers;

    @BindView(R.id.linH2SelectLastPlay)
    LinearLayout linH2SelectLastPlay;

    @BindView(R.id.dividerlastPlay)
    View dividerlastPlay;


    @BindView(R.id.linGolfInfo)
    LinearLayout linGolfInfo;

    @BindView(R.id.linH2Golfers)
    LinearLayout linH2Golfers;


    @BindView(R.id.linInviteBuddies)
    LinearLayout linInviteBuddies;

    @BindView(R.id.btnInviteBuddies)
    AnyButtonView btnInviteBuddies;

    @BindView(R.id.txtAddMembers)
    TextView txtAddMembers;


    @BindView(R.id.linAllGolfers)
    RelativeLayout linAllGolfers;

    @BindView(R.id.txtHole18)
    TextView txtHole18;


    @BindView(R.id.txtHole9)
    TextView txtHole9;

    /**
     * Eight global player-count buttons; initViews stores them in `players` under keys 0 to 7, and
     * onClick maps each id back to the same index.
     */
    @BindView(R.id.txtPlayer1)
    TextView txtPlayer1;
    @BindView(R.id.txtPlayer2)
    TextView txtPlayer2;
    @BindView(R.id.txtPlayer3)
    TextView txtPlayer3;
    @BindView(R.id.txtPlayer4)
    TextView txtPlayer4;
    @BindView(R.id.txtPlayer5)
    TextView txtPlayer5;
    @BindView(R.id.txtPlayer6)
    TextView txtPlayer6;
    @BindView(R.id.txtPlayer7)
    TextView txtPlayer7;
    @BindView(R.id.txtPlayer8)
    TextView txtPlayer8;


    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnTbd)
    AnyButtonView btnTbd;
    @BindView(R.id.cardViewMemberSearch)
    CardView cardViewMemberSearch;

    @BindView(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;

    @BindView(R.id.viewDivider)
    View viewDivider;

    @BindView(R.id.viewDividerSpace)
    View viewDividerSpace;

    @BindView(R.id.btnLastReservations)
    Button btnLastReservations;

    /**
     * Built in loadReservations from the first reservation and null until then; addPlayer,
     * loadinvitations, setMemberSearchType and the other wrappers only log an exception if called
     * before that.
     */
    private MemberSearchTeeTimeView memberSearch;

    @BindView(R.id.linCrossOver)
    LinearLayout linCrossOver;


    @BindView(R.id.pickerGeneric)
    NumberPicker pickerGeneric;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * One picker shared by the resources, earliest-time and latest-time choices; its type, set
     * before each showPicker, tells onValueReceived where a picked value belongs.
     */
    private NextGenPickerDefault nextGenPicker;
    /**
     * Filled from the "key_concierge_reservation" JSON argument in getArgumentsData.
     */
    private ConciergeReservation conciergeReservation;
    @BindView(R.id.txtLottery)
    TextView txtLottery;

    @BindView(R.id.linLottery)
    LinearLayout linLottery;

    @BindView(R.id.linComments)
    LinearLayout linComments;

    @BindView(R.id.relRoot)
    RelativeLayout relRoot;
    /**
     * Both time fields exist only after showEarliestAndLatestDialog inflates the popup;
     * onValueReceived writes picked times into them.
     */
    private TextView txtEarliestTime;
    private TextView txtLatestTime;
    private LotteryTime lotteryTime;
    /**
     * Non-null while the earliest/latest popup exists; showEarliestAndLatestDialog builds nothing
     * new while it is set, and dismissPopUpEarliestAndLatest resets it to null.
     */
    private PopupWindow popUpEarliestAndLatest;
    @BindView(R.id.txtCrossOverDetails)
    TextView txtCrossOverDetails;
    @BindView(R.id.linLinkBreak)
    LinearLayout linLinkBreak;
    @BindView(R.id.checkBreakLinkAllow)
    CheckBox checkBreakLinkAllow;
    @BindView(R.id.checkLinkGroups)
    CheckBox checkLinkGroups;
    @BindView(R.id.linCrossOverGlobal)
    LinearLayout linBtnLastPlay;
    View view;
    /**
     * Stored by loadGroupInformations and read only when loadReservations builds the member search
     * view, so they take effect only if they arrive before that call.
     */
    private boolean groupBlockSlot;
    private ArrayList<ArrayList<Integer>> groupIds;
    private static final int LAST_PLAY_ALL=-1;
    /**
     * Static, so the drawables are shared across instances; onCreate reloads both,
     * applyFragmentTheme replaces them with tinted versions, and initViews hands them to the
     * adapter.
     */
    public static Drawable shapeWhiteUnFilled;
    public static Drawable shapeWhiteFilled;
    /**
     * Invitation ids received through onReceived's default branch; addTeeTimePlayers serializes
     * them into the buddy search arguments.
     */
    private ArrayList<Integer> invitations;
    private boolean showTimer = true;
    private TeeTimeAdapter teeTimeReservationAdapter;
    /**
     * The adapter holds this exact instance, so showMultiReservations and clearPlayers change its
     * contents in place instead of assigning a new list.
     */
    private ArrayList<MultiReservationViewable> reservationViewables=new ArrayList<>();
    private Drawable drawableDownArrow;
    private Drawable drawableUpArrow;
    /**
     * Set when the "KEY_FROM" argument equals 1; it decides which flow initPresenters starts and
     * is passed to the presenter's constructor.
     */
    private boolean editReservation;
    private SheetRequestHeader sheetRequestHeader;
    private ArrayList<ReservationTeeTimeExtended>reservations;
    /**
     * Index of the last resource picked; showResourcesPicker reopens the picker at this position.
     */
    private int resourcesIndex;
    /**
     * Row index remembered when buddy search opens, so the players returned under code 3 in
     * onReceived go back to the same reservation.
     */
    private int reservationIndex;
    /**
     * Records whether the current add or lottery step started from the global controls; it is sent
     * back to the presenter with the results.
     */
    private boolean globalAdd;
    private int selectedHoles;
    /**
     * Index 0 to 7 of the last player-count button tapped, derived in onClick from the view id.
     */
    int playerNo;
    /**
     * Maps indexes 0 to 7 to txtPlayer1 through txtPlayer8; showDefaultNoOfGolfer, disablePlayer
     * and showMemberMinimumRule index into it.
     */
    HashMap<Integer,TextView> players=new HashMap<>();
    private final int HOLES_9 = 9;
    private final int HOLES_18 = 18;
    /**
     * Picker type codes; onValueReceived switches on them, and PICKER_NONE falls through to the
     * default case.
     */
    private static final int PICKER_NONE = 0;
    private static final int PICKER_RESOURCES = 1;
    private static final int PICKER_EARLIEST = 2;
    private static final int PICKER_LATEST = 3;
    /**
     * Only stored; it reaches the search view as a constructor argument when loadReservations
     * runs.
     */
    private boolean hideGuestView;
    /**
     * Gates showCountDownTimer; it is cleared when this screen hands over to buddy search or to
     * the chat share screen.
     */
    private boolean showingTime = true;
    private boolean tdbReservation;
    /**
     * Defaults to 2; getArgumentsData overwrites it from "KEY_FROM", and the value 1 means
     * editing, which also changes how clearClientId removes the client.
     */
    private int navigationFrom=2;
    /**
     * Created only in showCancelReservationButton; the concierge branch of cancelReservation
     * depends on that call having happened first.
     */
    private ConciergeManager conciergeManager;
    /**
     * Set to false in onCreate and back to true in onStart, so it is false only between creation
     * and the fragment becoming visible.
     */
    private boolean enableGoBack=true;
    TeeSheetNewTheme teeSheetNewTheme = new TeeSheetNewTheme();

    public RTeeTimeFragment() {
        // Required empty public constructor
    }

    /**
     * Greys out a player button by setting both the fill and the thin stroke of its background
     * shape to the theme's disabled font color.
     */
    private void applyDisabledPlayersTheme(TextView textView){
        try {
            themeManager.setShapeBackgroundColor(textView.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
            themeManager.setShapeBackgroundColorEditTextSmallStroke(textView.getBackground(), BaseApplication.theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Cancels through one of two services: a concierge cancel when the reservation has lottery id
     * 0, otherwise a lottery cancel through TeeTimeManager; a null reservation matches neither
     * branch and nothing is sent.
     */
    private void cancelReservation(final ConciergeReservation conciergeReservation) {
        try {
            if (conciergeReservation != null && conciergeReservation.getLotteryId() == 0) {
                showLoader();
                // The callback hides the loader before parsing, so the spinner goes away even when
                // parsing throws.
                conciergeManager.cancelReservation(conciergeReservation, response -> {
                    hideLoader();
                    String responseMessage = "";
                    try {
                        if (response.isValid()) {
                            // On success the event tied to this reservation is deleted before any
                            // message is shown, whatever message type follows.
                            Utilities.deleteEvent(conciergeReservation, getActivity(),true);
                            TeeSheetReservationResponse responseTeeSheet = (TeeSheetReservationResponse) response.getResponse();
                            if (responseTeeSheet != null) {
                                // Message type 1 is a warning the user may override: all messages
                                // are joined one per line (for example "A" and "B" become
                                // "A\nB\n"), and choosing Yes sets ignoreWarning and calls
                                // cancelReservation again, so the second request carries that
                                // flag.
                                if (responseTeeSheet.getMessageType() == 1) {
                                    responseMessage = response.getResponseMessage();
                                    if (responseTeeSheet.getMessages() != null && !responseTeeSheet.getMessages().isEmpty()) {
                                        StringBuilder sb = new StringBuilder();
                                        for (String str : responseTeeSheet.getMessages()) {
                                            sb.append(str);
                                            sb.append("\n");
                                        }
                                        responseMessage = sb.toString();
                                    }
                                    showInfoDialogWithCallBack("", responseMessage, "Yes", "No", new OnItemClickCallback() {
                                        @Override
                                        public void onItemClicked(Object obj) {
                                            conciergeReservation.setIgnoreWarning(true);

                                            cancelReservation(conciergeReservation);

                                        }
                                    }, obj -> {

                                    },null);
                                }
                                else if (responseTeeSheet.getMessageType() == 2) {
                                    // Message type 2 only informs: the joined messages are shown
                                    // and the screen stays open without a retry.
                                    responseMessage = response.getResponseMessage();
                                    if (responseTeeSheet.getMessages() != null && !responseTeeSheet.getMessages().isEmpty()) {
                                        StringBuilder sb = new StringBuilder();
                                        for (String str : responseTeeSheet.getMessages()) {
                                            sb.append(str);
                                            sb.append("\n");
                                        }
                                        responseMessage = sb.toString();
                                    }
                                    showInfoDialog(responseMessage);
                                } else {
                                    // Any other message type uses the single message field and
                                    // goes back once the dialog is acknowledged.
                                    responseMessage = responseTeeSheet.getMessage();
                                    showInformationDialogWithSingleButton(responseMessage, o -> navigateBack());
                                }
                            }
                        } else {
                            // An invalid response shows the service message and leaves the screen
                            // open.
                            responseMessage = response.getResponseMessage();
                            showInfoDialog(responseMessage);
                        }
                    } catch (Exception err) {
                        Utilities.log(err);
                    }
                });
            }
            else{
                if (conciergeReservation != null) {
                    showLoader();
                    // Starts from this reservation's own id; when loadReservations has supplied
                    // reservations, the ids come from Utilities.getLotteryIds instead, so every
                    // loaded reservation is cancelled together.
                    String strLotteries = Integer.toString(conciergeReservation.getReservationId());
                    if (reservations.size() > 0) {
                        strLotteries = Utilities.getLotteryIds(reservations);
                    }
                    new TeeTimeManager(getMainActivity()).cancelLotteryRequests(strLotteries, new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            hideLoader();
                            try {
                                if (response.isValid()) {
                                    Utilities.deleteEvent(conciergeReservation, getActivity(),true);
                                    showInformationDialogWithSingleButton(response.getResponseMessage(), o -> navigateBack());
                                } else {
                                    // Unlike the concierge branch, this branch navigates back on
                                    // failure too.
                                    showInfoDialog(response.getResponseMessage(), o -> navigateBack());
                                }
                            } catch (Exception err) {
                                Utilities.log(err);
                            }
                        }
                    });
                }
            }
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Called from onPause. In edit mode (navigationFrom 1) the client id is removed whatever its
     * value; in other modes it is removed only when it is greater than 0, and with no header
     * nothing happens.
     */
    private void clearClientId() {
        try {
            if (getSheetRequestHeader() != null) {
                if (getNavigationFrom() == 1) {
                    getMainActivity().removeClient(getSheetRequestHeader().getClientId(),21);
                } else {
                    if (getSheetRequestHeader() != null && getSheetRequestHeader().getClientId() > 0) {
                        getMainActivity().removeClient(getSheetRequestHeader().getClientId(),21);
                    }
                }
            }
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Setting the field to null lets the next showEarliestAndLatestDialog build a fresh popup;
     * when this runs from the popup's own dismiss listener, isShowing is already false, so dismiss
     * is not called again.
     */
    private void dismissPopUpEarliestAndLatest(){
        try{
            if(popUpEarliestAndLatest!=null){
                if (popUpEarliestAndLatest.isShowing())
                    popUpEarliestAndLatest.dismiss();
                popUpEarliestAndLatest=null;
            }
            if(nextGenPicker!=null) {
                nextGenPicker.hidePicker();
            }
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Builds everything that needs the bound views: tinted arrows, the row adapter with this
     * fragment as its listeners, the players map, the shared picker and the touch handlers that
     * close the keyboard and picker.
     */
    private void initViews() {
        try {
            drawableDownArrow = getDrawable(R.drawable.ic_arrow_drop_down_white_24dp);
            themeManager.getColoredDrawable(drawableDownArrow, "#000000");
            drawableUpArrow = getDrawable(R.drawable.ic_arrow_drop_up_white_24dp);
            themeManager.getColoredDrawable(drawableUpArrow, "#000000");
            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerPlayerTeeTimes.setLayoutManager(llm);
            // The adapter receives the static shapes, so onCreate must have loaded them before
            // this point; onViewCreated runs after onCreate, which ensures that.
            teeTimeReservationAdapter = new TeeTimeAdapter(getActivity(),reservationViewables,
                    this, themeManager,
                    this, this,getMemberId(), getMainActivity().bookTeeTimeDataHolder.getTeeTimeProperties(),
                    shapeWhiteUnFilled,shapeWhiteFilled,teeSheetNewTheme,drawableDownArrow,drawableUpArrow);
            recyclerPlayerTeeTimes.setAdapter(teeTimeReservationAdapter);
            // The course is passed to the adapter only when the shared booking holder has a course
            // view with a course set.
            if(getMainActivity().bookTeeTimeDataHolder.getCourseViewTeeTime()!=null) {
                CourseViewTeeTime courseViewTeeTime = getMainActivity().bookTeeTimeDataHolder.getCourseViewTeeTime();
                if (courseViewTeeTime != null) {
                    if (courseViewTeeTime.getCourse() != null) {
                        teeTimeReservationAdapter.setCourse(courseViewTeeTime.getCourse());
                    }
                }
            }
            // Lets the NestedScrollView move the player list as part of the page instead of
            // letting the list scroll by itself.
            recyclerPlayerTeeTimes.setNestedScrollingEnabled(false);
            players.put(0,txtPlayer1);
            players.put(1,txtPlayer2);
            players.put(2,txtPlayer3);
            players.put(3,txtPlayer4);
            players.put(4,txtPlayer5);
            players.put(5,txtPlayer6);
            players.put(6,txtPlayer7);
            players.put(7,txtPlayer8);
            // The picker is passed its parent container, and the container also adds it, so it
            // sits inside pickerGeneral.
            nextGenPicker=new NextGenPickerDefault(getActivity(),this,pickerGeneral);
            pickerGeneral.addView(nextGenPicker);
            themeManager.applyBackgroundCustomColor(nextGenPicker.getChildAt(0),teeSheetNewTheme.getSheetBackgroundColor());
            // Both the scroll view and the list report touches here, so any touch-down on the page
            // closes the keyboard and the picker.
            scrollView.setOnTouchListener(this);
            recyclerPlayerTeeTimes.setOnTouchListener(this);
            scrollView.setNestedScrollingEnabled(true);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    // Unselects the first selected player row only.
    private void markPlayerUnselected() {
        try {
            for (MultiReservationViewable reservationViewable : getReservationViewables()) {
                if (reservationViewable != null) {
                    if (reservationViewable.getPlayerTeeTime() != null){
                        // Only rows of type 2 are checked for a selected player; rows of other
                        // types are passed over.
                        if(reservationViewable.getType() == 2){
                            if (reservationViewable.getPlayerTeeTime().isSelected()) {
                                reservationViewable.getPlayerTeeTime().setSelected(false);
                                // indexOf gives the row's position in the shared list, so only
                                // that adapter item is redrawn.
                                refreshGolfersAt(getReservationViewables().indexOf(reservationViewable));
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception err) {
            Utilities.log(err);
        }
    }

    /**
     * Returns a fragment without an arguments bundle; getArgumentsData reads arguments in
     * onViewCreated, so a caller needing edit mode or a concierge reservation must set them before
     * the fragment is attached.
     */
    public static BaseFragment newInstance() {
        return new RTeeTimeFragment();
    }

    /**
     * Both picker callbacks come here. pickerType picks the target and a null value is ignored;
     * picking index 2 in the resources picker stores resourcesIndex = 2 and sends 2 with its text
     * to the presenter, while earliest and latest only change the popup's text fields.
     */
    private void onValueReceived(int index,String value,int pickerType){
        final String resource = value;
        switch (pickerType) {

            case PICKER_RESOURCES:
                if (resource != null) {
                    resourcesIndex = index;
                    presenter.manageResourcePicker(resourcesIndex, resource);
                }
                break;
            case PICKER_EARLIEST:
                if (resource != null) {
                    txtEarliestTime.setText(resource);
                }
                break;
            case PICKER_LATEST:
                if (resource != null) {
                    txtLatestTime.setText(resource);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Goes back 200 ms later through a Handler bound to the calling thread's looper; the try/catch
     * covers only the scheduling, not onBackPressed itself.
     */
    private void sendBackAfterHole(){
        try {
            new Handler().postDelayed(new Runnable() {
                                          public void run() {

                                              onBackPressed();
                                          }
                                      }
                    , 200);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Asks for a cancellation reason in a text dialog: the hint gets a trailing "*" when a reason
     * is mandatory ("Reason for cancellation*"), and only a String result is saved as the cancel
     * text before cancelReservation runs.
     */
    private void showWarningWithEditText(final ConciergeReservation conciergeReservation){
        GenericConfirmationDialogWithText dialogWithText=new GenericConfirmationDialogWithText();
        Bundle dialogBundle=new Bundle();
        dialogBundle.putString("title", "Confirmation");
        dialogBundle.putString("info", conciergeReservation.getCancellationMessage());
        dialogBundle.putString("cancel_info", "No");
        dialogBundle.putString("okay_info", "Yes");
        dialogBundle.putBoolean("reason_mendatory", conciergeReservation.isCancelReasonMandatory());
        StringBuilder stringBuilder=new StringBuilder("Reason for cancellation");
        if(conciergeReservation.isCancelReasonMandatory())
            stringBuilder.append("*");
        dialogBundle.putString("hint", stringBuilder.toString());
        dialogWithText.setArguments(dialogBundle);
        dialogWithText.setCallBack(new OnClickListenerWithData() {
            @Override
            public void onCrossClicked() {

            }

            @Override
            public void onOkayPressed(Object obj) {
                if(obj!=null&&obj instanceof String){
                    conciergeReservation.setCancelReservationText((String)obj);
                    cancelReservation(conciergeReservation);
                }
            }

            @Override
            public void onCancelledPressed() {


            }
        });
        dialogWithText.show(getActivity().getSupportFragmentManager(), GenericConfirmationDialogWithText.class.getSimpleName());
    }

    /**
     * Partial-cancel variant: the dialog offers two confirm actions, and onOkay1Pressed sets
     * deleteForMeEnabled before cancelling while onOkayPressed cancels without it; showDelete goes
     * in as "show_field".
     */
    private void showWarningWithEditTextForMe(final ConciergeReservation conciergeReservation,boolean showDelete){
        GenericConfirmationDialogWithText dialogWithText=new GenericConfirmationDialogWithText();
        Bundle dialogBundle=new Bundle();
        dialogBundle.putString("title", "Confirmation");
        dialogBundle.putString("info", conciergeReservation.getCancellationMessage());
        dialogBundle.putString("cancel_info", "Remove Myself");
        dialogBundle.putString("okay_info", "Cancel Reservation");
        dialogBundle.putBoolean("reason_mendatory", conciergeReservation.isCancelReasonMandatory());
        dialogBundle.putBoolean("delete_for_me_enabled",true);
        dialogBundle.putBoolean("show_field",showDelete);
        dialogBundle.putBoolean("show_field_delete_for_every_one",conciergeReservation.isDeleteForEveryOneEnabled());
        StringBuilder stringBuilder=new StringBuilder("Reason for cancellation");
        if(conciergeReservation.isCancelReasonMandatory())
            stringBuilder.append("*");
        dialogBundle.putString("hint", stringBuilder.toString());
        dialogWithText.setArguments(dialogBundle);
        dialogWithText.setCallBackExtended(new OnClickListenerWithDataExtended() {

            @Override
            public void onCrossClicked() {

            }

            @Override
            public void onOkay1Pressed(Object obj) {
                if(obj!=null&&obj instanceof String){
                    conciergeReservation.setCancelReservationText((String)obj);
                    conciergeReservation.setDeleteForMeEnabled(true);
                    cancelReservation(conciergeReservation);
                }
            }

            @Override
            public void onOkayPressed(Object obj) {
                if(obj!=null&&obj instanceof String){
                    conciergeReservation.setCancelReservationText((String)obj);
                    cancelReservation(conciergeReservation);
                }
            }

            @Override
            public void onCancelledPressed() {
                

            }
        });
        dialogWithText.show(getActivity().getSupportFragmentManager(), GenericConfirmationDialogWithText.class.getSimpleName());
    }








    @Override
    public void addPlayer(MemberSearchHolder holder) {
        try{
            memberSearch.setMemberSearchHolder(holder);
        }
        catch (Exception err){
            Utilities.log(err);
        }

    }

    @Override
    public void addTeeTimePlayers(int noPlayers, ArrayList<Member> members, int selectedIndex, TeeTimeProperties teeTimeProperties, ReservationTeeTimeExtended reservationTeeTime,boolean showFromGlobalGolfers) {
        try {
            reservationIndex = selectedIndex;
            globalAdd = showFromGlobalGolfers;
            Bundle args = new Bundle();
            args.putInt("no_of_members", noPlayers);
            try {
                 // The first member stays deletable only when this member owns the reservation and
                 // either the list is empty or reservations without an owner are allowed; for
                 // example, a non-empty list with owner-less booking disallowed makes member 0
                 // fixed.
                 if((members.isEmpty()||teeTimeProperties.isAllowReservationWithoutOwner())&&reservationTeeTime.isReservationOwner()){


                }
                 else {
                     members.get(0).setDeleteAble(false);
                 }
            }
            catch (Exception err){
                // An empty list that falls to the else branch throws on get(0); this inner catch
                // logs it so the search screen still opens.
                Utilities.log(err);
            }
            args.putString("KEY_MEMBER", gson.toJson(members));
            args.putString("key_tee_time_properties", gson.toJson(teeTimeProperties));
            ReservationTeeTimeMemberSearchMultiReservation reservationTeeTimeMemberSearchMultiReservation=new ReservationTeeTimeMemberSearchMultiReservation(reservationTeeTime, "", 20, 0);
            args.putSerializable("teetime_reservation", reservationTeeTimeMemberSearchMultiReservation);
            if (tdbReservation) {
                args.putBoolean("KEY_FROM", true);
            } else
                args.putBoolean("KEY_FROM", false);

            GeneralBuddiesSearchFragmentMulti generalBuddiesSearchFragmentMulti = new GeneralBuddiesSearchFragmentMulti();
            // Request code 3 matches the code-3 branch of onReceived, which treats the response as
            // the chosen players.
            generalBuddiesSearchFragmentMulti.setTargetFragment(this, 3);
            String listString = gson.toJson(invitations);
            args.putString("invitation_ids", listString);
            generalBuddiesSearchFragmentMulti.setArguments(args);

            replaceFragment(generalBuddiesSearchFragmentMulti);
            // The right icon is hidden and showingTime cleared so the countdown no longer appears
            // while the search screen is on top.
            getCustomTopBar().hideRightIcon();
            setShowingTime(false);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }



    /**
     * The fragment-level TextWatcher methods do nothing; comment edits are handled by the
     * anonymous watcher attached in setEventListeners.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void applyFragmentTheme() {
        // Sets the root background and replaces the static number shapes with versions tinted in
        // the top bar color, and styles the last-reservations button with top-bar and white
        // colors.
        view.setBackgroundColor(Color.parseColor(teeSheetNewTheme.getSheetBackgroundColor()));
        shapeWhiteUnFilled = themeManager.getColoredDrawable(shapeWhiteUnFilled, teeSheetNewTheme.getTeeSheetTopBarColor());
        Drawable ic_arrow = getDrawable(R.drawable.ic_number_birder_cross);
        themeManager.getColoredDrawable(ic_arrow, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        shapeWhiteFilled = themeManager.getColoredDrawable(shapeWhiteFilled, teeSheetNewTheme.getTeeSheetTopBarColor());
        Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
        themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode());
        themeManager.applyIconsColorFilter(imgAddGuests,theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());


        themeManager.applyNumberPickerBackground(genericSinglePicker);

        Drawable rightArrow = getDrawable(R.drawable.ic_chevron_right_white_24dp);
        themeManager.getColoredDrawable(rightArrow, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

        themeManager.setButtonBackground(btnLastReservations, teeSheetNewTheme.getTeeSheetTopBarColor(), teeSheetNewTheme.getTeeSheetTopBarColor(), theme.getFontDisabledColor());
        themeManager.applyCustomFontColor(btnLastReservations, "#ffffff");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    /**
     * Empties the shared row list in place so the adapter, which holds the same list, redraws with
     * no rows.
     */
    @Override
    public void clearPlayers() {
        try {
            getReservationViewables().clear();
            teeTimeReservationAdapter.notifyDataSetChanged();
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void disableCommentBox() {
        try {
            txtComments.setEnabled(false);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * The position is a key 0 to 7 in `players`; a missing key is ignored, and an existing button
     * is disabled and then greyed.
     */
    @Override
    public void disablePlayer(int position) {
        try {
            if (players.get(position) != null) {

                players.get(position).setEnabled(false);
                applyDisabledPlayersTheme(players.get(position));
            }
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void disableReserveButton() {
        try {
            txtBookNow.setEnabled(false);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void editExternalMember(MemberBuddy memberBuddy) {
        try {
            memberSearch.editExternalMember(memberBuddy);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void enableCommentsBox() {
        try {
            txtComments.setEnabled(true);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void enableReserveButton() {
        try {
            txtBookNow.setEnabled(true);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void getArgumentsData() {
        try {

            if (getArguments().containsKey("key_concierge_reservation")) {
                String strConcierge = getArguments().getString("key_concierge_reservation");
                setConciergeReservation(gson.fromJson(strConcierge, ConciergeReservation.class));
            }
            if (getArguments().containsKey("KEY_FROM")) {
                setNavigationFrom(getArguments().getInt("KEY_FROM"));
                if(getNavigationFrom()==1){
                    editReservation = true;
                }
            }
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    public ConciergeReservation getConciergeReservation() {
        return conciergeReservation;
    }

    public LotteryTime getLotteryTime() {
        return lotteryTime;
    }

    public int getNavigationFrom() {
        return navigationFrom;
    }

    public ArrayList<MultiReservationViewable> getReservationViewables() {
        return reservationViewables;
    }

    public int getSelectedHoles() {
        return selectedHoles;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    /**
     * Chooses the cancel dialog from two flags: reason popup plus partial cancel opens the
     * two-action dialog with its field shown; reason popup only opens the reason dialog; partial
     * cancel only opens the two-action dialog with the field hidden; neither opens a plain Yes/No
     * dialog.
     */
    @Override
    public void handleCancellationDialog(ConciergeReservation conciergeReservation) {
        try {
            if (conciergeReservation.isShowCancelReasonPopup()) {
                if(conciergeReservation.isAllowPartialCancelReservation()){
                    showWarningWithEditTextForMe(conciergeReservation, true);
                }
                else
                    showWarningWithEditText(conciergeReservation);
            }
            else if(conciergeReservation.isAllowPartialCancelReservation()){
                showWarningWithEditTextForMe(conciergeReservation,false);
            }
            else{
                showDialog(conciergeReservation);
            }
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void hide18Holes() {
        try{
            txtHole18.setVisibility(View.GONE);
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void hide9Holes() {
        try {
            txtHole9.setVisibility(View.GONE);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Unchecking after collapsing means a listener set earlier by showBreakLink is told false if
     * the box was checked, so the presenter does not keep a hidden break-link choice.
     */
    @Override
    public void hideBreakLink() {
        try {
            collapse(checkBreakLinkAllow);
            checkBreakLinkAllow.setChecked(false);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void hideCourseTimingsInfo() {
        try{
            txtCourseTimingInfo.setVisibility(View.GONE);
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void hideCrossOver() {
        try {
            linCrossOver.setVisibility(View.GONE);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Hides the global golfer row together with the select-holes label.
     */
    @Override
    public void hideGlobalGolfers() {
        try {
            linAllGolfers.setVisibility(View.GONE);
            txtLableSelectHoles.setVisibility(View.GONE);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Only stores the flag; it reaches the member search view when loadReservations constructs it.
     */
    @Override
    public void hideGuestView(boolean isHideGuestView) {
        try {
            hideGuestView = isHideGuestView;
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void hideHoleView() {
        try {
            relRoot.setVisibility(View.GONE);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void hideKeyBoard() {
        try {
            Utilities.hideKeyboard(getMainActivity());
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void hideLastPlayButton() {
        try {
            linH2SelectLastPlay.setVisibility(View.GONE);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void hideLinkGroupView() {
        try{
            linLinkBreak.setVisibility(View.GONE);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * These three loader variants all end in BaseFragment's hideLoader, so the presenter can use
     * separate names without separate spinners.
     */
    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void hideLoadersForLotteryReservations() {
        hideLoaders();
    }

    @Override
    public void hideLoadersLocal() {
        hideLoaders();
    }

    @Override
    public void hideLottery() {
        try{
            linLottery.setVisibility(View.GONE);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Slides the search card out only when it is visible, and closes the picker in that case; the
     * keyboard is hidden and the selected player row cleared whether or not the card was showing.
     */
    @Override
    public void hideMemberSearch() {
        try {
            if ( cardViewMemberSearch!= null) {
                if (cardViewMemberSearch.getVisibility() == View.VISIBLE) {
                    cardViewMemberSearch.startAnimation(getMainActivity().animSlideOutBottom);
                    cardViewMemberSearch.setVisibility(View.GONE);
                    nextGenPicker.hidePicker();
                }
            }
            hideKeyBoard();
            markPlayerUnselected();
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Like hideMemberSearch but posts a SCROLL_TO_POSITION reset event and leaves the picker open,
     * which matters because showResourcesPicker calls this right after opening the picker.
     */
    @Override
    public void hideMemberSearchOnly() {
        try {
            if ( cardViewMemberSearch!= null) {
                if (cardViewMemberSearch.getVisibility() == View.VISIBLE) {
                    cardViewMemberSearch.startAnimation(getMainActivity().animSlideOutBottom);
                    cardViewMemberSearch.setVisibility(View.GONE);
                    EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.SCROLL_TO_POSITION, "SCROLL_RESET"));
                }
            }
            hideKeyBoard();
            markPlayerUnselected();
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void hideNoOfGolfers() {
        try {
            linH2Golfers.setVisibility(View.GONE);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void hideReserveButton() {
        try {
            txtBookNow.setVisibility(View.GONE);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Hides the hole choice, the timing note and the golfer count rows at once for layouts that
     * need no top controls.
     */
    @Override
    public void hideTopView() {
        try{
            linH2SelectHoles.setVisibility(View.GONE);
            txtCourseTimingInfo.setVisibility(View.GONE);
            linH2SelectHoles.setVisibility(View.GONE);
            linH2Golfers.setVisibility(View.GONE);
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void initPresenters() {
        try {


            presenter = new TeeTimePOpsImplV2(getMainActivity(), getMainActivity().bookTeeTimeDataHolder, getMemberId(), this,getMember(), editReservation,false);
            if (editReservation && getMainActivity().bookTeeTimeDataHolder.isLotteryRequest()) {
                presenter.manageEditLotteryReservations(getMainActivity().bookTeeTimeDataHolder);
            } else if (editReservation) {
                presenter.manageEditReservation(getMainActivity().bookTeeTimeDataHolder);
            } else {
                presenter.manageNewReservation(getMainActivity().bookTeeTimeDataHolder);

            }
        }
        catch (Exception err){
            Utilities.log(err);
        }

    }

    public boolean isEditReservation() {
        return editReservation;
    }

    public boolean isEnableGoBack() {
        return enableGoBack;
    }

    public boolean isShowingTime() {
        return showingTime;
    }

    /**
     * Stored for the member search view created later in loadReservations.
     */
    @Override
    public void loadGroupInformations(ArrayList<ArrayList<Integer>> groupIds,boolean isGroupAlterBlockedSlot){
        this.groupIds=groupIds;
        this.groupBlockSlot=isGroupAlterBlockedSlot;
    }

    /**
     * A null list is ignored; otherwise the guests found are handed to the presenter.
     */
    @Override
    public void loadGuestSearched(ArrayList<MemberBuddy> memberBuddies) {
        if(memberBuddies!=null)
        try {
            presenter.setGuests(memberBuddies);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Keeps the list for cancelReservation's lottery ids and builds the member search view from
     * the first reservation; an empty list throws on get(0), which is logged, and no search view
     * is created. Each call constructs and adds a new view to the card.
     */
    @Override
    public void loadReservations(ArrayList<ReservationTeeTimeExtended> reservationTeeTimes) {
        try {
            reservations = reservationTeeTimes;
            ReservationTeeTimeMemberSearchMultiReservation reservationTeeTimeMemberSearchMultiReservation = new ReservationTeeTimeMemberSearchMultiReservation(reservationTeeTimes.get(0), "", 20, 0);
            memberSearch = new MemberSearchTeeTimeView(getMainActivity(), this, this, getMemberId(), getMainActivity().bookTeeTimeDataHolder.getTeeTimeProperties(), teeSheetNewTheme, 0, reservationTeeTimeMemberSearchMultiReservation,hideGuestView,groupBlockSlot,groupIds);
            cardViewMemberSearch.addView(memberSearch);
            memberSearch.setTheme(teeSheetNewTheme);

        }
         catch(Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void loadSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        try{
            setSheetRequestHeader(sheetRequestHeader);
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }
    @Override
    public void loadinvitations(ArrayList<Integer> ids) {
        try{
            memberSearch.setInvitations(ids);
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

    /**
     * The selected hole button gets the filled shape and white text, the other the outline shape
     * and top-bar text, and selectedHoles takes the value passed in rather than a fixed 18.
     */
    @Override
    public void mark18Holes(int holes) {
        try {
            txtHole18.bringToFront();
            selectedHoles=holes;
            themeManager.applyCustomFontColor(txtHole18,"#ffffff");
            themeManager.applyCustomFontColor(txtHole9,teeSheetNewTheme.getTeeSheetTopBarColor());
            txtHole9.setBackgroundResource(R.drawable.shape_cornered_tee_time);
            txtHole18.setBackgroundResource(R.drawable.shape_cornered_tee_time_filled);
        }
        catch (Exception err){
            Utilities.log(err);
        }

    }

    /**
     * Mirror of mark18Holes with the roles of the two hole buttons swapped.
     */
    @Override
    public void mark9Holes(int holes) {
        try {
            txtHole9.bringToFront();
            selectedHoles=holes;
            themeManager.applyCustomFontColor(txtHole9,"#ffffff");
            themeManager.applyCustomFontColor(txtHole18,teeSheetNewTheme.getTeeSheetTopBarColor());
            txtHole9.setBackgroundResource(R.drawable.shape_cornered_tee_time_filled);
            txtHole18.setBackgroundResource(R.drawable.shape_cornered_tee_time);
        }
        catch (Exception err){
            Utilities.log(err);
        }

    }

    @Override
    public void markPlayerSelected(int position) {

    }

    /**
     * Posts NAVIGATE_BACK on the bus, closes the member search, pops the screen and only then
     * dismisses any time popup.
     */
    @Override
    public void navigateBack() {
        try {
            EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.NAVIGATE_BACK, "Navigate_Back"));
            hideMemberSearch();
            onBackPressed();
            dismissPopUpEarliestAndLatest();
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Opens the lottery time screen with this fragment as target; globalAdd is stored so
     * onLotteryTimingsReceived can return it to the presenter, and the timings key is added only
     * when a list exists.
     */
    @Override
    public void navigateToAlternateTimings(ArrayList<LotteryTimeModel> timings, LotteryTime lotteryTime, TimeSlotTeeTime timeSlotTeeTime, boolean isFromGlobalAdd) {
        try {
            globalAdd = isFromGlobalAdd;
            Bundle bun = new Bundle();
            bun.putString("key_lottery_time", gson.toJson(lotteryTime));
            bun.putString("key_time_slot_tee_time", gson.toJson(timeSlotTeeTime));
            if (timings != null) {
                bun.putString("key_lottery_timings", gson.toJson(timings));
            }
            LotteryTimeFragment lotteryTimeFragment = new LotteryTimeFragment();
            lotteryTimeFragment.setTargetFragment(this, 0);
            lotteryTimeFragment.setArguments(bun);
            replaceFragment(lotteryTimeFragment);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Same as the shorter overload but also passes tee time data, courses and the lottery
     * reservation, each only when it is not null.
     */
    @Override
    public void navigateToAlternateTimings(ArrayList<LotteryTimeModel> timings, LotteryTime lotteryTime, TimeSlotTeeTime timeSlotTeeTime, boolean isFromGlobalAdd,TeeTimeData teeTimeData,ArrayList<Course>courses,LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended) {
        try {
            globalAdd = isFromGlobalAdd;
            Bundle bun = new Bundle();
            bun.putString("key_lottery_time", new Gson().toJson(lotteryTime));
            bun.putString("key_time_slot_tee_time", new Gson().toJson(timeSlotTeeTime));
            if (timings != null) {
                bun.putString("key_lottery_timings", new Gson().toJson(timings));
            }
            if(teeTimeData!=null){
                bun.putString("key_tee_time_data", new Gson().toJson(teeTimeData));
            }
            if(courses!=null){
                bun.putString("key_tee_time_courses", new Gson().toJson(courses));
            }
            if(lotteryReservationTeeTimeExtended!=null){
                bun.putString("key_lottery_reservation", new Gson().toJson(lotteryReservationTeeTimeExtended));
            }
            LotteryTimeFragment lotteryTimeFragment = new LotteryTimeFragment();
            lotteryTimeFragment.setTargetFragment(this, 0);
            lotteryTimeFragment.setArguments(bun);
            replaceFragment(lotteryTimeFragment);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tells the bottom menu which screen is active, by this class's simple name.
        handleBottomMenu(RTeeTimeFragment.class.getSimpleName());
    }

    /**
     * The switch with id switchGeneralSettings toggles caddy required and any other switch toggles
     * individual holes; both cast the switch tag to the row it belongs to.
     */
    @Override
    public void onCheckedChanged(CompoundButton reservationSwitch, boolean value) {
        try {
            if(reservationSwitch.getId() == R.id.switchGeneralSettings){
                presenter.manageCaddyRequired((MultiReservationViewable) reservationSwitch.getTag(),value);
            }
            else {
                presenter.manageIndividualHoles((MultiReservationViewable) reservationSwitch.getTag(),value);
            }
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    /**
     * Central dispatcher for taps from this layout and from adapter rows. Row buttons carry their
     * MultiReservationViewable as the view tag, so most branches read the tag and hand the row to
     * the presenter, each branch catching its own exception.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgAddGuests:
            case R.id.txtSelectPlayers:
                try {
                    MultiReservationViewable reservationViewable = (MultiReservationViewable) view.getTag();
                    if (reservationViewable != null) {
                        presenter.addPlayerTeeTime(reservationViewable);
                    }
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            // linDeleteView and imgDeletePlayer both remove a player but call different presenter
            // methods, deletePlayerTeeTime and deletePlayerTeeTimeWithoutDecrease.
            case R.id.linDeleteView:

                try {
                    presenter.deletePlayerTeeTime(reservationViewables, (MultiReservationViewable) view.getTag());
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            case R.id.imgCross:
                try {
                    MultiReservationViewable reservationViewable=(MultiReservationViewable)view.getTag();
                    if(reservationViewable!=null) {
                        presenter.deleteReservation(reservationViewable);
                    }
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            case R.id.imgDeletePlayer:
                try {
                    presenter.deletePlayerTeeTimeWithoutDecrease(reservationViewables, (MultiReservationViewable) view.getTag());
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            case R.id.txtHole9:
                try {
                    MultiReservationViewable reservationViewable=(MultiReservationViewable)view.getTag();
                    if(reservationViewable!=null)
                        presenter.handleHolesIndividual(9,reservationViewable);

                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            case R.id.txtHole18:
                try {
                    MultiReservationViewable reservationViewable=(MultiReservationViewable)view.getTag();
                    if(reservationViewable!=null)
                        presenter.handleHolesIndividual(18,reservationViewable);
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            // The lottery time link and the courses link share manageLotteryIndividual; the row's
            // courseSelection flag, false here and true for txtCourses, tells the presenter which
            // choice was tapped.
            case R.id.txtLottery:
                try {
                    MultiReservationViewable reservationViewable=(MultiReservationViewable)view.getTag();
                    if(reservationViewable!=null) {
                        LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = reservationViewable.getLotteryReservationTeeTimeExtended();
                        if(lotteryReservationTeeTimeExtended!=null){
                            lotteryReservationTeeTimeExtended.setCourseSelection(false);
                            presenter.manageLotteryIndividual(reservationViewable);
                        }
                    }
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            case R.id.txtCourses:
                try {
                    MultiReservationViewable reservationViewable=(MultiReservationViewable)view.getTag();
                    LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = reservationViewable.getLotteryReservationTeeTimeExtended();
                    if(lotteryReservationTeeTimeExtended!=null){
                        lotteryReservationTeeTimeExtended.setCourseSelection(true);
                        presenter.manageLotteryIndividual(reservationViewable);
                    }
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            // A row's button passes its own reservation index, while the global button in
            // setEventListeners passes -1 for all reservations.
            case R.id.btnIndividualLastPlay:
                try {
                    MultiReservationViewable reservationViewable=(MultiReservationViewable)view.getTag();
                    presenter.handleLastReservations(reservationViewable.getReservationIndex());
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            case R.id.txtHole9Individual:
                try {
                    presenter.manageIndividualHoles((MultiReservationViewable) view.getTag(),9);
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            case R.id.btnTbd:
                try {
                    presenter.handleTbd((MultiReservationViewable) view.getTag());
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            case R.id.txtHole18Individual:
                try {
                    presenter.manageIndividualHoles((MultiReservationViewable) view.getTag(),18);
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            case R.id.txtTryOtherCourse:
                try{
                    MultiReservationViewable reservationViewable=(MultiReservationViewable)view.getTag();
                    if(reservationViewable!=null) {
                        presenter.manageTryOtherCourses(reservationViewable);
                    }
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            // Course-over-time sends preference 2 and time-over-course sends preference 1 for the
            // tapped row.
            case R.id.txtCourseOverTime:
                try{
                    MultiReservationViewable reservationViewable=(MultiReservationViewable)view.getTag();
                    if(reservationViewable!=null) {
                        presenter.manageExecutionPreference(reservationViewable,2);
                    }
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            case R.id.txtTimeOverCourse:
                try {
                    MultiReservationViewable reservationViewable=(MultiReservationViewable)view.getTag();
                    if(reservationViewable!=null) {
                        presenter.manageExecutionPreference(reservationViewable,1);
                    }
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            case R.id.txtLblAddResources:
                try {
                    presenter.handleResourcesPicker((MultiReservationViewable)view.getTag());
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;
            // The tag decides the target: row buttons carry their row, while the global buttons
            // carry the Integer index set in showDefaultNoOfGolfer. Tapping the global txtPlayer3
            // gives playerNo 2 and calls onGlobalGolfer(2, 2).
            case R.id.txtPlayer1:
            case R.id.txtPlayer2:
            case R.id.txtPlayer3:
            case R.id.txtPlayer4:
            case R.id.txtPlayer5:
            case R.id.txtPlayer6:
            case R.id.txtPlayer7:
            case R.id.txtPlayer8:
                try {
                    switch (view.getId()){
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
                        case R.id.txtPlayer8:
                            playerNo = 7;
                            break;
                    }
                    if(view.getTag() instanceof MultiReservationViewable )
                        presenter.onSelectGolfer((MultiReservationViewable)view.getTag(),playerNo);
                    else
                        presenter.onGlobalGolfer((int)view.getTag(),playerNo);
                }
                catch (Exception err){
                    Utilities.log(err);
                }
                break;



        }
    }

    /**
     * Both picker callbacks lead to onValueReceived, so a value is applied both when scrolled to
     * and when tapped.
     */
    @Override
    public void onClickListener(int selectPosition, String data, int pickerType) {
        onValueReceived(selectPosition, data, pickerType);
    }


    /**
     * Clears enableGoBack until onStart, loads the static number shapes that initViews passes to
     * the adapter, and registers for bus events, which stay registered until onDestroyView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableGoBack=false;
        shapeWhiteUnFilled = getDrawable(R.drawable.ic_number_border);
        shapeWhiteFilled = getDrawable(R.drawable.ic_number_white_bg);
        registerEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_tee_time_reservation_next, container, false);
        // Binds every @BindView field; the root view is also kept in `view` for the background
        // color and as the popup anchor.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter release its state before the bus listener is removed.
        presenter.cleanDetails();
        unRegisterBus();
    }

    /**
     * Picker show and hide notices need no action here; values arrive through onClickListener and
     * onValueChangedListener.
     */
    @Override
    public void onHidePicker(int position) {

    }

    /**
     * A null result is ignored; otherwise the timings go to the presenter with the globalAdd flag
     * stored by navigateToAlternateTimings.
     */
    @Override
    public void onLotteryTimingsReceived(Object obj) {
        if(obj!=null)
        try{
            presenter.onLotteryTimingsReceived(obj,globalAdd);
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the client id each time the screen leaves the foreground, using the header
        // stored by loadSheetRequestHeader.
        clearClientId();
    }

    /**
     * Dispatches results by code: 3 is the player list from buddy search for reservationIndex, 4
     * an added member, 7 a removed member, and 5 closes the search. Any other code, 0 included, is
     * cast to a list of invitation ids.
     */
    @Override
    public void onReceived(Object response, int code) {
        try {
            if (code == 3) {
                presenter.onPlayersReceived((ArrayList) response,reservationIndex, globalAdd);
            } else if (code == 4) {
                presenter.onMemberReceived((MemberSearchHolder)response);

            } else if (code == 7) {
                presenter.onMemberRemoved((MemberSearchHolder)response);

            } else  if(code == 5){
                hideMemberSearch();
            }

            else {
                invitations = (ArrayList<Integer>) response;
                presenter.setInvitationIds(invitations);
            }
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void onShowPicker(int position) {

    }

    @Override
    public void onStart() {
        super.onStart();

            // Re-enables going back once the fragment is started, after onCreate turned it off.
            if(!enableGoBack)
                enableGoBack=true;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Returning false leaves the touch to the scroll view or list, so scrolling still works; only
     * ACTION_DOWN closes the keyboard and the picker.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Utilities.hideKeyboard(getMainActivity());
            if(nextGenPicker!=null) {
                nextGenPicker.hidePicker();
            }
        }
        return false;
    }

    @Override
    public void onValueChangedListener(int selectPosition, String data, int pickerType) {
        onValueReceived(selectPosition, data, pickerType);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: arguments set editReservation, initViews creates the adapter and picker,
        // and the presenter may call back into both as soon as it is built.
        getArgumentsData();
        initViews();
        initPresenters();

    }

    @Override
    public void refreshGolfers() {
        try {
            // Posting to the list's queue runs the notify after the current layout pass, since
            // RecyclerView rejects change notices made while it computes a layout or scrolls.
            recyclerPlayerTeeTimes.post(new Runnable() {
                @Override
                public void run() {
                    teeTimeReservationAdapter.notifyDataSetChanged();
                }
            });
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void refreshGolfersAt(int position) {
        try {
            // Posted for the same reason as refreshGolfers; the position is captured when this is
            // called, not when the post runs.
            recyclerPlayerTeeTimes.post(new Runnable() {
                @Override
                public void run() {
                    teeTimeReservationAdapter.notifyItemChanged(position);
                }
            });
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void refreshGolfersRange(int startIndex, int endIndex) {
        try {
            // notifyItemChanged with a payload marks only startIndex as changed and delivers
            // endIndex to the adapter as a payload object.
            teeTimeReservationAdapter.notifyItemChanged(startIndex,Integer.valueOf(endIndex));
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void registerEventBus() {
        try {
            // The check avoids EventBus's exception for registering the same subscriber twice.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void removePlayerFromSelection(int position) {
        try {
            memberSearch.refreshPlayers(position);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void scrollToPlayer(View element) {

    }

    @Override
    public void scrollToPlayer(View element,int x,int movementHeight) {
    }

    @Override
    public void scrollToPlayerPosition(final int pos) {
        try {
            // Waits 700 ms so the rows are laid out, then takes the list child at pos (a visible
            // child, not an adapter position) and scrolls to its top plus 40 dp. A top of 600 px
            // at density 2 gives y = 680; a missing child throws and is logged.
            new Handler().postDelayed(new Runnable() {
                                          public void run() {
                                              try {
                                                  View optionItem = recyclerPlayerTeeTimes.getChildAt(pos);
                                                  float y = optionItem.getTop() + Utilities.dipToPixels(getMainActivity(), 40);
                                                  scrollView.post(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          // fling(0) stops any fling in progress so the smooth
                                                          // scroll starts from rest.
                                                          scrollView.fling(0);
                                                          scrollView.smoothScrollTo(0, (int) y);
                                                      }
                                                  });
                                              }
                                              catch (Exception err){
                                                  Utilities.log(err);
                                              }
                                          }
                                      }
                    , 700);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    public void setConciergeReservation(ConciergeReservation conciergeReservation) {
        this.conciergeReservation = conciergeReservation;
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBarText) {
        super.setCustomTopBar(customTopBarText);
        try {
            customTopBarText.hideRightIcons();
            customTopBarText.setTitle("Book TeeTime");
            if (customTopBarText.getVisibility() == View.GONE) {
                customTopBarText.setVisibility(View.VISIBLE);
            }
           else if(customTopBarText.getHeight()<10)
                expand(customTopBarText);

        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    public void setEditReservation(boolean editReservation) {
        this.editReservation = editReservation;
    }

    public void setEnableGoBack(boolean enableGoBack) {
        this.enableGoBack = enableGoBack;
    }

    @Override
    protected void setEventListeners() {
        try {
            if (txtHole9.getVisibility() == View.VISIBLE) {
                txtHole9.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.handleHoles(9);
                    }
                });
            }
            if (txtHole18.getVisibility() == View.VISIBLE) {
                txtHole18.setOnClickListener( view -> presenter.handleHoles(18));
            }
            txtBookNow.setOnClickListener( view -> {

                        try {
                            // clickedAgain drops repeated taps, and the last-click time is updated
                            // after the booking request is started.
                            if (clickedAgain()) return;
                            // Slot type 7 is a lottery slot
                            if (getMainActivity().bookTeeTimeDataHolder.getTimeSlotTeeTime().getTees().get(0).getTeeSlotType() == 7 || getMainActivity().bookTeeTimeDataHolder.isLotteryRequest()) {
                                presenter.validateLotteryReservation();
                            } else {
                                presenter.reserve();
                            }
                            setmLastClickTime(getSystemClockTime());
                            setmLastClickTime(getSystemClockTime());
                        } catch (Exception err) {
                            Utilities.log(err);
                        }

                    }
            );

            // This listener, not onClick's imgAddGuests branch, handles the global add button and
            // asks for an add that is global for index 0.
            imgAddGuests.setOnClickListener( view ->
                presenter.manageAddPlayers(true, 0)
            );

            btnLastReservations.setOnClickListener( view -> {
                        try {
                           presenter.handleLastReservations(-1);
                        } catch (Exception err) {
                            Utilities.log(err);
                        }
                    }
            );
            // Every edit to the comment box sends the whole current text to the presenter as the
            // reservation notes.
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
                    } catch (Exception err) {
                        Utilities.log(err);
                    }

                }
            });

            // Focusing the comment box closes the time popup and the picker so the keyboard does
            // not open over them.
            txtComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus)
                        dismissPopUpEarliestAndLatest();
                }
            });
            txtLottery.setOnClickListener(view ->
                        presenter.manageLotteryGlobal()
            );
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    public void setLotteryTime(LotteryTime lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    @Override
    public void setMemberSearchType(int type) {
        try {
            memberSearch.setTab(type);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void setMembersLoaded(boolean isMembersLoaded) {
        try{
            // The presenter is told first, then the search view loads its default tab now that
            // members are available.
            presenter.setMembersLoaded(isMembersLoaded);
            memberSearch.loadDefaultTab();
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    public void setNavigationFrom(int navigationFrom) {
        this.navigationFrom = navigationFrom;
    }

    public void setReservationViewables(ArrayList<MultiReservationViewable> reservationViewables) {
        this.reservationViewables = reservationViewables;
    }

    @Override
    public void setReserveCancelButtonText(String text) {
        try {
            btnCancel.setText(text);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void setReserveNowText(String text) {
        try {
            txtBookNow.setText(text);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    public void setSelectedHoles(int selectedHoles) {
        this.selectedHoles = selectedHoles;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    public void setShowingTime(boolean showingTime) {
        this.showingTime = showingTime;
    }

    @Override
    public void share(ConciergeReservation conciergeReservation) {
        try {
            // Pops this screen first, then pauses the countdown and opens the chat share screen
            // for the reservation id.
            onBackPressed();
            setShowingTime(false);
            replaceFragment(ChatShareFragment.newInstance(new EventChat(0, conciergeReservation.getReservationId()), 21));
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void show18Holes() {
        try{
            txtHole18.setVisibility(View.VISIBLE);
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void show9Holes() {
        // Unlike the other show and hide helpers, this one has no try/catch.
        txtHole9.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBreakLink() {
        try {
            // The box is unchecked before its listener is attached, so the reset is not reported;
            // later changes go to handleBreakLink, and each call replaces the previous listener.
            expand(checkBreakLinkAllow);
            checkBreakLinkAllow.setChecked(false);
            checkBreakLinkAllow.setOnCheckedChangeListener( (compoundButton, checked) ->
                        presenter.handleBreakLink(checked)
            );
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showCancelReservationButton(final ConciergeReservation conciergeReservation) {
        if (conciergeReservation != null) {
            try {
                conciergeManager = new ConciergeManager(getActivity());
                viewDividerSpace.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setOnClickListener(view -> handleCancellationDialog(conciergeReservation));
            }
            catch (Exception err){
                Utilities.log(err);
            }
        }
    }

    @Override
    public void showCancellationButton() {
        try {
            btnCancel.setVisibility(View.VISIBLE);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }


    @Override
    public void showCommentsLabel(String label) {
        try {
            // The label becomes the hint, so it shows only while the comment box is empty.
            txtComments.setHint(label);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showCountDownTimer(String message) {
        try {
            // The timer is shown only while showingTime is true, which addTeeTimePlayers and share
            // clear.
            if (isShowingTime())
                getCustomTopBar().showCountDownTimer(message);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showCourseName(String courseName) {
        try {
            txtLbGolfCourse.setText(courseName);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showCourseTimingInfo(String message) {
        try {
            txtCourseTimingInfo.setText(message);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showCrossOver(String prompt1, String prompt2) {
        try {
            linCrossOver.setVisibility(View.VISIBLE);
            // " Course" is appended to each prompt, so "Front" becomes "Front Course".
            txtHoles1To9.setText(prompt1 + " Course");
            txtHoles1To18.setText(prompt2 + " Course");
        }
        catch (Exception err){
            Utilities.log(err);
        }

    }

    @Override
    public void showDate(String date) {
        try {
            // A null date leaves the previous text in place.
            if (date != null) {
                txtDate.setText(date);
            }
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showDefaultNoOfGolfer(int noOfGolfers, int defaultSelectedGolfGolfer) {
        try {
            for (int i = noOfGolfers; i < 8; i++) {
                players.get(i).setVisibility(View.GONE);
            }
            for (int i = 0; i < noOfGolfers; i++) {
                TextView textView = players.get(i);
                textView.setVisibility(View.VISIBLE);
                if (i == defaultSelectedGolfGolfer) {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteFilled);
                    themeManager.applyCustomFontColor(players.get(i), "#ffffff");
                } else {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteUnFilled);
                    themeManager.applyCustomFontColor(players.get(i), teeSheetNewTheme.getTeeSheetTopBarColor());
                }
                textView.setTag(Integer.valueOf(i));
                textView.setOnClickListener(this);
            }
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }



    /**
     * Plain Yes/No confirmation for when neither a reason nor partial cancel applies; Yes calls
     * cancelReservation directly.
     */
    public void showDialog(final ConciergeReservation conciergeReservation) {
        GenericConfirmationDialog confirmationDialog = new GenericConfirmationDialog();
        Bundle dialogBundle = new Bundle();
        dialogBundle.putString("title", "Confirmation");
        dialogBundle.putString("info", conciergeReservation.getCancellationMessage());
        dialogBundle.putString("cancel_info", "No");
        dialogBundle.putString("okay_info", "Yes");

        confirmationDialog.setArguments(dialogBundle);
        confirmationDialog.setCallBack(new OnClickListener() {
            @Override
            public void onCrossClicked() {

            }

            @Override
            public void onOkayPressed() {
                cancelReservation(conciergeReservation);
            }

            @Override
            public void onCancelledPressed() {


            }
        });
        confirmationDialog.show(getActivity().getSupportFragmentManager(), GenericConfirmationDialog.class.getSimpleName());

    }

    @Override
    public void showDialogWithSingleCallBack(String title, String message, String btText, OnItemClickCallback onItemClickCallback) {
        getMainActivity().showDialog(title, message, btText, onItemClickCallback);
    }


    @Override
    public void showDisabledView() {
        try{
            txtHole9.setEnabled(false);
            txtHole18.setEnabled(false);
            btnLastReservations.setEnabled(false);
            imgAddGuests.setEnabled(false);
            txtComments.setEnabled(false);
            txtBookNow.setVisibility(View.INVISIBLE);
            btnCancel.setVisibility(View.INVISIBLE);
            for(int i=0;i< players.size();i++){
                players.get(i).setEnabled(false);
            }
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showEarliestAndLatestDialog(LotteryTime lotteryTime, int crossOverType, boolean error, String earliestTimings, String latestTimings) {
        try {
            this.lotteryTime = lotteryTime;
            if (popUpEarliestAndLatest == null) {
                txtBookNow.setEnabled(false);


                LayoutInflater inflater =
                        (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.pop_up_earliest_and_latest, null);

                popUpEarliestAndLatest = new PopupWindow(popupView, Utilities.dpToPx(350), ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView txtLblEarliestTime = (TextView) popupView.findViewById(R.id.txtLblEarliestTime);
                txtEarliestTime = (TextView) popupView.findViewById(R.id.txtEarliestTime);
                TextView txtLblLatestTime = (TextView) popupView.findViewById(R.id.txtLblLatestTime);
                txtLatestTime = (TextView) popupView.findViewById(R.id.txtLatestTime);
                Button btnDone = (Button) popupView.findViewById(R.id.btnDone);
                Drawable drawable = Utilities.getDrawableForViews(getActivity(), R.drawable.ic_down_arrow);
                themeManager.getColoredDrawable(drawable, teeSheetNewTheme.getTeeSheetTopBarColor());

                themeManager.setShapeBackgroundColor(txtLblEarliestTime.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
                themeManager.applyCustomFontColor(txtLblEarliestTime, "#ffffff");
                themeManager.setShapeBackgroundColor(txtLblLatestTime.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
                themeManager.applyCustomFontColor(txtLblLatestTime, "#ffffff");
                themeManager.setShapeBackgroundColor(btnDone.getBackground(), teeSheetNewTheme.getTeeSheetTopBarColor());
                themeManager.applyCustomFontColor(btnDone, "#ffffff");
                ImageView imgDismiss = (ImageView) popupView.findViewById(R.id.imgDismiss);
                imgDismiss.setOnClickListener( v -> dismissPopUpEarliestAndLatest());
                // The given times are shown only when the lottery time has matching earliest or
                // latest lists.
                if (getLotteryTime() != null) {
                    if (getLotteryTime().getEarliestTimings() != null) {
                        txtEarliestTime.setText(earliestTimings);
                    }
                    if (getLotteryTime().getLatestTimings() != null) {
                        txtLatestTime.setText(latestTimings);
                    }
                }
                txtEarliestTime.setOnClickListener( v -> {
                    // A second tap while the picker already shows this field's list closes it;
                    // otherwise the list is copied into an array and opened at the current time's
                    // index, which is -1 when that text is not in the list.
                    if (nextGenPicker.getType() == PICKER_EARLIEST) {
                        nextGenPicker.hidePicker();
                    } else {
                        if (getLotteryTime() != null && getLotteryTime().getEarliestTimings() != null && !getLotteryTime().getEarliestTimings().isEmpty()) {
                            nextGenPicker.setType(PICKER_EARLIEST);
                            String[] earliestTimes = new String[getLotteryTime().getEarliestTimings().size()];
                            for (int i = 0; i < getLotteryTime().getEarliestTimings().size(); i++) {
                                earliestTimes[i] = getLotteryTime().getEarliestTimings().get(i);
                            }
                            nextGenPicker.setValuesWithIndex(earliestTimes, getLotteryTime().getEarliestTimings().indexOf(earliestTimings));
                            nextGenPicker.showPicker();
                        }
                    }
                });
                txtLatestTime.setOnClickListener( v -> {//Select latest time
                    if (nextGenPicker.getType() == PICKER_LATEST) {
                        nextGenPicker.hidePicker();
                    } else {
                        // Latest times need a non-empty latest requested time as well as a
                        // non-empty list; otherwise the tap does nothing.
                        if (getLotteryTime() != null && getLotteryTime().getLatestRequestedTime() != null && !getLotteryTime().getLatestRequestedTime().isEmpty() && getLotteryTime().getLatestTimings() != null && !getLotteryTime().getLatestTimings().isEmpty()) {
                            nextGenPicker.setType(PICKER_LATEST);
                            String[] latestTimes = new String[getLotteryTime().getLatestTimings().size()];
                            for (int i = 0; i < getLotteryTime().getLatestTimings().size(); i++) {
                                latestTimes[i] = getLotteryTime().getLatestTimings().get(i);
                            }
                            nextGenPicker.setValuesWithIndex(latestTimes, getLotteryTime().getLatestTimings().indexOf(latestTimings));
                            nextGenPicker.showPicker();
                        }
                    }
                });
                btnDone.setOnClickListener( v -> {
                            // Both times must be filled before Done is accepted; dismissing first
                            // runs the dismiss listener, and then the times and the error flag go
                            // to the presenter.
                            if (getText(txtEarliestTime).equalsIgnoreCase("")) {
                                showInfoDialog(getString(R.string.str_select_earliest_time));
                                return;
                            }
                            if (getText(txtLatestTime).equalsIgnoreCase("")) {
                                showInfoDialog(getString(R.string.str_select_latest_time));
                                return;
                            }
                            popUpEarliestAndLatest.dismiss();
                            presenter.handleEarliestAndLatestTimings(getText(txtEarliestTime), getText(txtLatestTime), error);
                        }
                );
                themeManager.applyIconsColorFilter(imgDismiss, "#000000");
                popUpEarliestAndLatest.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A non-focusable popup that ignores outside touches leaves the screen below
                // usable, so the comment box and pickers still get input.
                popUpEarliestAndLatest.setOutsideTouchable(false);
                popUpEarliestAndLatest.setFocusable(false);
                popUpEarliestAndLatest.update();
                popUpEarliestAndLatest.showAtLocation(view, Gravity.CENTER, 0, 0);
                popUpEarliestAndLatest.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        txtBookNow.setEnabled(true);
                        dismissPopUpEarliestAndLatest();
                    }
                });
            }
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showInfoDialogWithCallBack(String title, String message, String positiveText, String negativeText, OnItemClickCallback onItemClickCallback, OnItemClickCallback onClickCancel, OnItemClickCallback onMiddleItemCallBack) {
        getMainActivity().showDialog(title, message, positiveText, negativeText, onItemClickCallback, onClickCancel,onMiddleItemCallBack);
    }

    @Override
    public void showInformationDialog(String message, OnItemClickCallback okayCallBack) {
        try {
            showInfoDialog( "", message, "Cancel", "Ok", new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    navigateBack();
                }
            }, okayCallBack);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showInformationDialogWithSingleButton(String message,OnItemClickCallback onItemClickCallback) {
        try {
            showInfoDialog(message, onItemClickCallback);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showLinkGroup() {
        try {
            // The box starts checked before its listener is attached, so that initial state is not
            // reported; later toggles go to handleLinkGroup.
            expand(checkLinkGroups);
            checkLinkGroups.setChecked(true);
            checkLinkGroups.setOnCheckedChangeListener( (compoundButton, checked) ->
                        presenter.handleLinkGroup(checked)
            );
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showLinkGroupView() {
        try{
            expand(linLinkBreak);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void showLoadersForLotteryReservations() {
        showLoaders();
    }

    @Override
    public void showLoadersLocal() {
        showLoaders();
    }

    @Override
    public void showLotteryTimings(String text) {
        try {
            txtLottery.setText(text);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showLotteryView() {
        try{
            expand(linLottery);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showMemberMinimumRule(int memberMinimumRule) {
        if (memberMinimumRule > 0) {
            try {
                for (int i = 0; i < memberMinimumRule - 1; i++) {
                    players.get(i).setVisibility(View.GONE);
                }
            }
            catch (Exception err){
                Utilities.log(err);
            }
        }
    }

    @Override
    public void showMemberSearch() {
        try {
            if ( cardViewMemberSearch!= null) {

                if (cardViewMemberSearch.getVisibility() == View.GONE) {
                    cardViewMemberSearch.startAnimation(getMainActivity().animSlideInBottom);
                    cardViewMemberSearch.setVisibility(View.VISIBLE);
                    nextGenPicker.hidePicker();
                    hideKeyBoard();
                }
            }
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showMessage(String response) {
        showInfoDialog(response);
    }

    @Override
    public void showMultiReservations(ArrayList<MultiReservationViewable> reservations) {
        try {
            if (getReservationViewables() != null) {
                getReservationViewables().clear();
            }

            getReservationViewables().addAll(reservations);
            presenter.setReservationViewables(getReservationViewables());
            teeTimeReservationAdapter.notifyDataSetChanged();
        }
        catch (Exception err){
            Utilities.log(err);
        }

    }

    @Override
    public void showNoOfGolfers() {
        try {
            linH2Golfers.setVisibility(View.VISIBLE);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showOnGlobalGolferSelected(int noOfGolfers, int defaultSelectedGolfGolfer) {
        try {
            for (int i = 0; i < noOfGolfers; i++) {
                if (i == defaultSelectedGolfGolfer) {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteFilled);
                    themeManager.applyCustomFontColor(players.get(i), "#ffffff");
                } else {
                    themeManager.setBackgroundDrawable(players.get(i), shapeWhiteUnFilled);
                    themeManager.applyCustomFontColor(players.get(i), teeSheetNewTheme.getTeeSheetTopBarColor());
                }
            }
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showReservationButton() {
        try {
            txtBookNow.setVisibility(View.VISIBLE);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showReservationNote(String value) {
        try {
            txtComments.setText(value);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }


    @Override
    public void showResourcesPicker(String[] values) {
        try {
            if (values != null && values.length > 0) {
                nextGenPicker.setType(PICKER_RESOURCES);
                nextGenPicker.setValuesWithIndex(values, resourcesIndex);
                nextGenPicker.showPicker();
                hideMemberSearchOnly();
            }
        }
        catch (Exception err){
            Utilities.log(err);
        }

    }

    @Override
    public void showResourcesPicker(String[] values,int showPlayer) {
        try {


            if (values != null && values.length > 0) {
                nextGenPicker.setType(PICKER_RESOURCES);
                if (showPlayer < values.length) {
                    nextGenPicker.setValuesWithIndex(values, showPlayer);
                } else {
                    nextGenPicker.setValues(values);
                }
                nextGenPicker.showPicker();
            }
        }
        catch (Exception err){
            Utilities.log(err);

        }
    }

    @Override
    public void showTeeTimeLastReservationsDialog(ArrayList<ReservationTeeTimeExtended> reservations, final OnReceivedCallBack callBack) {
          if(reservations!=null)
          try {
              TeeTimeLastReservationsDialog teeTimeReservationsDialog = new TeeTimeLastReservationsDialog();
              Bundle args = new Bundle();
              args.putString("key_players_list", gson.toJson(reservations));
              teeTimeReservationsDialog.setArguments(args);
              teeTimeReservationsDialog.setCallback(new OnItemClickCallback() {
                  @Override
                  public void onItemClicked(Object item) {
                      ReservationTeeTimeExtended reservationTeeTime = (ReservationTeeTimeExtended) item;
                      if (callBack != null) {
                          reservationTeeTime.getPlayers().size();
                          callBack.onReceived(reservationTeeTime, 0);
                      }

                  }
              });
              teeTimeReservationsDialog.show(getActivity().getSupportFragmentManager(), teeTimeReservationsDialog.getClass().getSimpleName());
          }
          catch (Exception err){
              Utilities.log(err);
          }
    }

    @Override
    public void showTitleText(String title) {
        try{
            getCustomTopBar().setTitle(title);
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showTopView() {
        try{
            linTopView.setVisibility(View.VISIBLE);
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void showWholeView() {
        try {
            relRoot.setVisibility(View.VISIBLE);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void syncToCalendar() {
        try {
            if (prefHelper.getSyncCalendarStatus()) {
                getMainActivity().downloadFile(getMemberId(),Configuration.getInstance().getClient().getSiteId(),true, true);
            }
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void unRegisterBus() {
        try {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        }
        catch (Exception err){
            Utilities.log(err);
        }
    }

    @Override
    public void updateSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        try{
            EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.UPDATE_CLIENT_ID, gson.toJson(sheetRequestHeader)));
        }
        catch(Exception err){
            Utilities.log(err);
        }
    }

}
