/*
 * Shows a member's bookable time slots for one activity on one day, either per area (area sheet)
 * or per trainer (trainer sheet), and opens a details screen when a slot is tapped. On view
 * creation it requests the activities and selects the default one. It then requests that
 * activity's properties, which decide the allowed sheet kinds, fill the date strip and start the
 * slot request. Picking a date, a time-of-day button, an area or trainer, or the swap icon re-runs
 * that slot request. Fields such as selectedActivity, selectedDate, selectedTimeSlot,
 * isTrainerSheet and the two sheet views carry state between these asynchronous callbacks. Socket
 * events on EventBus register the client on the sheet and mark pushed slot changes, a 700 ms timer
 * debounces activity changes, and a handler runs a one-second countdown for the member booking
 * rule.
 */
package com.normevo.commodorec.fragments.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.ActivitiesLocationAdapter;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnFragmentOverlaped;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomNumberPicker;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.ScrollListenerListView;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.activities.ActivitiesCriteria;
import com.normevo.commodorec.dao.activities.ActivitiesManager;
import com.normevo.commodorec.dao.activities.ActivitiesReservationRequest;
import com.normevo.commodorec.dao.activities.Activity;
import com.normevo.commodorec.dao.activities.ActivityArea;
import com.normevo.commodorec.dao.activities.ActivityAreaView;
import com.normevo.commodorec.dao.activities.ActivityProperties;
import com.normevo.commodorec.dao.activities.ActivityReservation;
import com.normevo.commodorec.dao.activities.ActivitySlot;
import com.normevo.commodorec.dao.activities.ActivityTrainerView;
import com.normevo.commodorec.dao.activities.ActivityViewSearchCriteria;
import com.normevo.commodorec.dao.activities.ScheduledTrainerCriteria;
import com.normevo.commodorec.dao.activities.Trainer;
import com.normevo.commodorec.dao.activities.TrainerViewSearchCriteria;
import com.normevo.commodorec.dao.events.MemberEventReservation;
import com.normevo.commodorec.dao.sports.SportsManager;
import com.normevo.commodorec.dao.teetime.PushedData;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.fragments.SideMenuFragment;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragmentExtendedView;
import com.normevo.commodorec.fragments.activities.activitiesdecoupled.ActivitySheetPImpl;
import com.normevo.commodorec.fragments.activities.activitiesdecoupled.ActivitySheetVOperations;
import com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone.EventDetailsFragmentExtended;
import com.normevo.commodorec.model.TTime;
import com.normevo.commodorec.model.chat.SocketEvents;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.recyclerviews.ActivitiesInfoBinderRecycler;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants.MESSAGE_TYPES;

import devs.mulham.horizontalcalendar.HorizontalCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ActivitiesInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@Instrumented
public class ActivitiesInfoFragment extends BaseFragment implements View.OnClickListener, OnFragmentOverlaped, ActivitySheetVOperations {
    @BindView(R.id.centerIndicator)
    TextView centerIndicator;
    /**
     * Built once by setDates and reused for later range changes; onDestroyView nulls it so the
     * next view builds a new calendar on the new layout.
     */
    private HorizontalCalendar calendarView;
    /**
     * Time-of-day codes sent as the request time period. handleTimeSlots switches on the same
     * literal values 0, 1, 4 and 5, so a change here needs the matching case changed as well.
     */
    private final int SLOT_MORNING = 1;
    private final int SLOT_ALL = 0;
    private final int SLOT_MID_DAY = 4;
    private final int SLOT_EVENING = 5;
    /**
     * Booking window in days used for every trainer, and for any area whose advance booking days
     * is 0.
     */
    private final int FULL_YEAR_DAYS = 365;
    /**
     * Dialog texts shown when the selected activity has no area or no trainer for the current
     * sheet kind.
     */
    private final String NO_AREA_IN_SELECTED_ACTIVITY = "No area available for the selected activity";
    private final String NO_TRAINER_IN_SELECTED_ACTIVITY = "No trainer available for the selected activity";
    /**
     * Availability labels that isRefreshRequired matches without regard to case when deciding that
     * a pushed slot change needs a reload.
     */
    private final String LABEL_DIRTY = "dirty";
    private final String LABEL_ADD = "add";
    private final String LABEL_UPDATE = "update";
    private final String LABEL_DELETE = "delete";
    @BindView(R.id.linMemberRule)
    LinearLayout linMemberRule;
    @BindView(R.id.txtAll)
    AnyTextView txtAll;
    @BindView(R.id.txtMorning)
    AnyTextView txtMorning;
    @BindView(R.id.txtEvening)
    AnyTextView txtEvening;
    @BindView(R.id.txtMidday)
    AnyTextView txtMidday;
    @BindView(R.id.linHorizontalDatePicker)
    LinearLayout linHorizontalDatePicker;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.listData)
    ScrollListenerListView listData;
    @BindView(R.id.txtLocation)
    AnyTextView txtLocation;
    @BindView(R.id.linDates)
    LinearLayout linDates;
    @BindView(R.id.txtSection)
    AnyTextView txtSection;
    @BindView(R.id.linSectionInfo)
    LinearLayout linSectionInfo;
    @BindView(R.id.linCourseTimeSlots)
    LinearLayout linCourseTimeSlots;
    @BindView(R.id.linCourseView)
    LinearLayout linCourseView;
    @BindView(R.id.linActivityView)
    LinearLayout linActivityView;
    @BindView(R.id.txtActivity)
    AnyTextView txtActivity;
    @BindView(R.id.listHorizontalLocations)
    RecyclerView listHorizontalLocations;
    @BindView(R.id.linHorizontalLocations)
    LinearLayout linHorizontalLocations;
    @BindView(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;
    @BindView(R.id.picker_generic)
    CustomNumberPicker pickerGeneric;
    /**
     * Declared but not read by any method in this class.
     */
    ArrayList<MemberEventReservation> eventReservations;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    View view;
    /**
     * One criteria object shared by requests. getActivitiesFromServer and getScheduledTrainers
     * both overwrite its member id and date before it is used.
     */
    ScheduledTrainerCriteria scheduledTrainerCriteria = new ScheduledTrainerCriteria();
    ActivitiesManager activitiesManager;
    /**
     * False until setDates has run once. The first run sets selectedDate to the start of the
     * range; later runs keep the picked date and only change the calendar's range.
     */
    private boolean singleLoad = false;
    /**
     * Positions into activities, into the selected activity's areas and into its trainers. The
     * shared picker restores its value from these when it is filled again.
     */
    private int selectedActivityIndex = 0;
    private int selectedActivityAreaIndex = 0;
    private int selectedActivityTrainerIndex = 0;
    private ArrayList<Activity> activities = new ArrayList<>();
    /**
     * Date in MM/dd/yyyy form sent with every slot request. It stays null until setDates first
     * runs or the user picks a date.
     */
    private String selectedDate;
    private Activity selectedActivity;
    /**
     * Set only by the number picker's change listener. populateDates compares it by reference to
     * skip rebuilding the date range for the same activity.
     */
    private Activity lastActivity;
    /**
     * One picker view (pickerGeneric) shows either the activities or the areas or trainers. These
     * flags record which list is open so that taps toggle it correctly.
     */
    private boolean activityPickerShowing = false;
    private boolean activityAreaShowing = false;
    private boolean isAreaPickerShowing = false;
    /**
     * Makes populateActivities call populateDates only on its first number-picker pass.
     */
    private boolean firstLoad = true;
    private int selectedTimeSlot;
    /**
     * Client id carried by the last sheet view seen. manageClientId compares the current views
     * against it before posting a removal, and then updates it.
     */
    private int lastClientId;
    /**
     * True while a slot request is in flight. updateSlotsAvailability ignores pushes until the
     * response callback clears it.
     */
    private boolean loading = false;
    private SportsManager sportsManager;
    /**
     * True shows the trainer sheet and false the area sheet. Almost every load, label and picker
     * branch reads it, so change it only together with the matching load.
     */
    private boolean isTrainerSheet = false;
    private ActivityArea selectedActivityArea;
    private Trainer selectedActivityTrainer;
    /**
     * Set by showSheetSwapButton. Slot loads and onResume re-install the swap icon while it is
     * true, because the refresh icon and setCustomTopBar can replace the top bar's right icon.
     */
    private boolean isSwapButtonVisible = false;
    /**
     * Row to scroll to after slots reload. For today's date, 0 means use the slot marked as the
     * default selection instead.
     */
    private int fallBackScrollPosition = 0;
    private int scrollState = -1;
    private Animation animSlideInBottom;
    private Animation animSlideOutBottom;
    /**
     * Names last placed in the area or trainer picker. hideArrow hides the arrow when this holds
     * exactly one name.
     */
    String[] activityAreasArray = null;
    /**
     * Replaced after every successful slot load, so it is null until the first load; most uses
     * check it for null first.
     */
    private ActivitiesInfoBinderRecycler adapterActivitiesSlots;
    private ActivityTrainerView activityTrainerView;
    private ActivityProperties activityProperties;
    private ActivityAreaView activityAreaView;
    /**
     * In horizontal-list mode, populateActivities starts the wait timer only on its first pass.
     */
    private boolean firstActivityLoad = true;
    /**
     * Passed to the area sheet header with the first pushed update and then cleared.
     */
    private boolean firstLanding = true;
    private final String MESSAGE_EVENT_RESERVATION_NOT_ALLOWED = "Event reservation is not allowed";
    /**
     * Created in onViewCreated with this fragment as its view; the callback in getAreaSlot calls
     * it for every valid response.
     */
    private ActivitySheetPImpl presenter;
    /**
     * Countdown tick that posts itself again on handlerCountDown every second;
     * removeCallbacksAndMessages(null) stops it.
     */
    private Runnable runnable;
    private Handler handlerCountDown;
    /**
     * Debounce timer and its task. startWaitTimer cancels both before it schedules a new one-shot
     * run.
     */
    private Timer waitTask;
    private TimerTask timerTaskWaitService;
    /**
     * Read from settings. The value 0 puts activities in the number picker, and any other value
     * puts them in the horizontal list.
     */
    private int areaNamesViewType;
    private ActivitiesLocationAdapter horizontalAdapters;
    private Drawable img;
    /**
     * Delay in milliseconds before the wait task reloads properties, so that several quick
     * activity changes cause one reload.
     */
    private static final long CONFIGURED_WAIT_TIME = 700;
    /**
     * Countdown tick interval in milliseconds.
     */
    private static final long WAIT_TIME_MEMBER_RULE = 1000;
    /**
     * Player count given to the trainer sheet adapter; area sheets use the area's own default
     * count instead.
     */
    private static final int DEFAULT_NO_OF_PLAYERS = 4;

    /**
     * Fragments need a public no-argument constructor so that the framework can create them again.
     */
    public ActivitiesInfoFragment() {

    }

    public static BaseFragment newInstance() {
        return new ActivitiesInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handler bound to the looper of the thread running onCreate; the member rule countdown
        // posts to it.
        handlerCountDown = new Handler();
        activitiesManager = new ActivitiesManager(getActivity());
        sportsManager = new SportsManager(getActivity());
        // Starts with every time period selected. onViewCreated styles the buttons from this
        // value.
        setSelectedTimeSlot(SLOT_ALL);
        animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        // Read once here; initViews and populateActivities branch on it.
        setAreaNamesViewType(prefHelper.getSettingsConfiguration().getAreaNamesViewType());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_activities, container, false);
        // Fills the @BindView fields from the inflated layout. They are null until this runs, so
        // no earlier method may touch them.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * @return the lastClientId
     */
    public int getLastClientId() {
        return lastClientId;
    }

    /**
     * @param lastClientId the lastClientId to set
     */
    public void setLastClientId(int lastClientId) {
        this.lastClientId = lastClientId;
    }

    /**
     * @return the activityAreaView
     */
    public ActivityAreaView getActivityAreaView() {
        return activityAreaView;
    }

    /**
     * @param activityAreaView the activityAreaView to set
     */
    public void setActivityAreaView(ActivityAreaView activityAreaView) {
        this.activityAreaView = activityAreaView;
    }

    /**
     * @return the activityTrainerView
     */
    public ActivityTrainerView getActivityTrainerView() {
        return activityTrainerView;
    }

    /**
     * @param activityTrainerView the activityTrainerView to set
     */
    public void setActivityTrainerView(ActivityTrainerView activityTrainerView) {
        this.activityTrainerView = activityTrainerView;
    }

    /**
     * @return the firstLanding
     */
    public boolean isFirstLanding() {
        return firstLanding;
    }

    /**
     * @param firstLanding the firstLanding to set
     */
    public void setFirstLanding(boolean firstLanding) {
        this.firstLanding = firstLanding;
    }

    /**
     * @return the selectedActivity
     */
    public Activity getSelectedActivity() {
        return selectedActivity;
    }

    /**
     * @param selectedActivity the selectedActivity to set
     */
    public void setSelectedActivity(Activity selectedActivity) {
        this.selectedActivity = selectedActivity;
        // Also updates the location arrow and its tap handler for the new activity, so every
        // selection change should go through this setter.
        showHideLocationPickerArrow(selectedActivity);
    }

    /**
     * @return the activityProperties
     */
    public ActivityProperties getActivityProperties() {
        return activityProperties;
    }

    /**
     * @return the lastActivity
     */
    public Activity getLastActivity() {
        return lastActivity;
    }

    /**
     * @param lastActivity the lastActivity to set
     */
    public void setLastActivity(Activity lastActivity) {
        this.lastActivity = lastActivity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(ActivitiesInfoFragment.class.getSimpleName());
    }

    /**
     * @return the firstActivityLoad
     */
    public boolean isFirstActivityLoad() {
        return firstActivityLoad;
    }

    /**
     * @param firstActivityLoad the firstActivityLoad to set
     */
    public void setFirstActivityLoad(boolean firstActivityLoad) {
        this.firstActivityLoad = firstActivityLoad;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Both the slot row and its reserve button carry the ActivitySlot as their view tag.
            case R.id.linParentSingleTeeTime:
            case R.id.txtReserveNow:
                if (Utilities.isNetworkAvailable(getMainActivity())) {
                    ActivitySlot tag = (ActivitySlot) view.getTag();
                    // Reset first so that a rejected past slot leaves no remembered row. A valid
                    // slot stores its own row so the list can return there when slots reload, for
                    // example in onResume.
                    setFallBackScrollPosition(0);
                    if (dateIsValid(tag)) {
                        setFallBackScrollPosition(tag.getPosition());
                        handleActivitySlot(tag);
                    }
                } else {
                    showInfoDialog(getMainActivity().getResources().getString(R.string.message_offline));
                    // When offline the shown slots are cleared as well as the message being shown.
                    adapterActivitiesSlots.clearList();
                }
                break;
            case R.id.txtLocation:
                // showHideLocationPickerArrow returns false when the activity has exactly one area
                // or trainer, so the picker never opens in that case.
                if (showHideLocationPickerArrow(getSelectedActivity())) {
                    if (!isAreaPickerShowing()) {
                        showActivitiesArea();
                    } else {
                        hideActivitiesArea();
                    }
                }
                break;
            case R.id.txtInfo:
                // Tap on an item in the horizontal activities list, tagged with its Activity. The
                // area picker is closed first because the areas are about to change.
                try {
                    if (isAreaPickerShowing()) {
                        hideActivitiesArea();
                    }
                    setFallBackScrollPosition(0);
                    Activity tag = (Activity) view.getTag();
                    marDefaultActivity(tag);
                    updateTxtLocationDropdown();
                    // Properties for the new activity load after the debounce delay, not at once.
                    startWaitTimer();
                } catch (Exception e) {
                    // Any failure here, such as a tag that is not an Activity, is only logged.
                    Utilities.log(e);
                }
                break;
            case R.id.txtActivity:
                if (!isActivityPickerShowing()) {
                    showActivities();
                } else {
                    hideActivities();
                }
                break;
            // Each button passes its time-period code; handleTimeSlots restyles the buttons and
            // reloads the slots.
            case R.id.txtMorning:
                handleTimeSlots(SLOT_MORNING);
                break;
            case R.id.txtMidday:
                handleTimeSlots(SLOT_MID_DAY);
                break;
            case R.id.txtEvening:
                handleTimeSlots(SLOT_EVENING);
                break;
            case R.id.txtAll:
                handleTimeSlots(SLOT_ALL);
                break;
        }
    }

    /**
     * Enables the location field when the current sheet kind has a non-empty trainer or area list,
     * one entry included. It needs selectedActivity to be set.
     */
    private void updateTxtLocationDropdown() {
        Boolean haveMultipleLocations = isTrainerSheet
                ? (selectedActivity.getTrainers() != null && !selectedActivity.getTrainers().isEmpty())
                : (selectedActivity.getActivityAreas() != null && !selectedActivity.getActivityAreas().isEmpty());
        txtLocation.setEnabled(haveMultipleLocations);
    }

    private void getTrainerSlot() {
        if (checkInternet()) {
            // Needs both a trainer and loaded properties, because the adapter is built from the
            // properties.
            if (getSelectedActivityTrainer() == null || activityProperties == null) {
                Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), "Area is null not sending server request");
                return;
            }

            // Records the client id carried by the trainer view from the previous load before the
            // new response replaces that view.
            if (activityTrainerView != null && activityTrainerView.getSheetRequestHeader().getClientId() != this.lastClientId) {
                this.lastClientId = activityTrainerView.getSheetRequestHeader().getClientId();
            }

            // Raised before the request so that socket pushes are ignored until the response
            // arrives.
            loading = true;
            showLoader();

            SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
            TrainerViewSearchCriteria trainerViewSearchCriteria = new TrainerViewSearchCriteria();
            trainerViewSearchCriteria.setActivityId(getSelectedActivity().getActivityId());
            trainerViewSearchCriteria.setTrainerId(getSelectedActivityTrainer().getTrainerId());
            trainerViewSearchCriteria.setDate(selectedDate);
            trainerViewSearchCriteria.setSheetRequestHeader(sheetRequestHeader);
            // The time-period code chosen by the time-of-day buttons: 0, 1, 4 or 5.
            trainerViewSearchCriteria.setTimePeriod(getSelectedTimeSlot());

            activitiesManager.loadTrainerView(trainerViewSearchCriteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // Cleared before the validity check, so a failed response also unblocks pushes
                    // and hides the loader.
                    loading = false;
                    hideLoader();
                    if (response.isValid()) {
                        activityTrainerView = (ActivityTrainerView) response.getResponse();

                        // A response with no trainer or no slots goes to the else branch, which
                        // empties the list and shows the no-slot message.
                        if (activityTrainerView != null && activityTrainerView.getActivityTrainer() != null
                                && !activityTrainerView.getActivitySlots().isEmpty()) {

                            // Trainer sheets always use DEFAULT_NO_OF_PLAYERS, and they pass the
                            // current area view, which is whatever the last area load stored.
                            adapterActivitiesSlots = new ActivitiesInfoBinderRecycler(ActivitiesInfoFragment.this.getActivity(), activityTrainerView.getActivitySlots(), activityProperties, ActivitiesInfoFragment.this, selectedDate, DEFAULT_NO_OF_PLAYERS, activityAreaView, getMemberId(), getSettingsConfigurations());

                            if (recyclerView != null && adapterActivitiesSlots != null) {
                                recyclerView.setAdapter(adapterActivitiesSlots);
                            }

                            adapterActivitiesSlots.notifyDataSetChanged();
                            if (recyclerView != null) {
                                // For today with no remembered row, scroll to the slot marked as
                                // the default selection, or to row 0. Otherwise return to the
                                // remembered row if it still exists. Example: with
                                // fallBackScrollPosition 12 and 20 slots the list scrolls to row
                                // 12; with only 10 slots it does not scroll.
                                if (selectedDate != null && selectedDate.equalsIgnoreCase(prefHelper.getSettingsConfiguration().getTodayDate()) && getFallBackScrollPosition() == 0) {
                                    setFallBackScrollPosition(getSelectedIndex(activityTrainerView.getActivitySlots()));
                                    if (recyclerView.getLayoutManager() != null) {
                                        recyclerView.getLayoutManager().scrollToPosition(getFallBackScrollPosition());
                                    }
                                } else if (adapterActivitiesSlots.getItemCount() > fallBackScrollPosition) {
                                    recyclerView.scrollToPosition(fallBackScrollPosition);
                                }

                            }
                        } else {
                            if (adapterActivitiesSlots != null) {
                                adapterActivitiesSlots.clearList();
                            }
                            showInfoDialog(getString(R.string.no_slot_available));
                        }
                        // The title and swap icon are applied again after each valid response,
                        // because other paths may have changed the top bar.
                        handleTopBarText();
                        if (isSwapButtonVisible) {
                            showSheetSwapButton();
                        }
                    }

                }
            });


        }
    }

    /**
     * The title follows isTrainerSheet alone, so callers run this after every change of sheet
     * kind.
     */
    private void handleTopBarText() {
        if (isTrainerSheet) {
            getCustomTopBar().setTitle("Trainer Sheet");
        } else {
            getCustomTopBar().setTitle("Activity Sheet");
        }
    }

    /**
     * @return the selectedActivityArea
     */
    public ActivityArea getSelectedActivityArea() {
        return selectedActivityArea;
    }

    /**
     * @param selectedActivityArea the selectedActivityArea to set
     */
    public void setSelectedActivityArea(ActivityArea selectedActivityArea) {
        this.selectedActivityArea = selectedActivityArea;
    }

    private void getAreaSlot() {
        try {
            if (checkInternet()) {
                // Needs a selected area and loaded properties; otherwise nothing is sent and the
                // loader is not shown.
                if (getSelectedActivityArea() == null || activityProperties == null) {
                    Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), "Area is null not sending server request");
                    return;
                }
                // Records the client id carried by the area view from the previous load before
                // this response replaces that view.
                if (activityAreaView != null && activityAreaView.getSheetRequestHeader().getClientId() != this.lastClientId) {
                    this.lastClientId = activityAreaView.getSheetRequestHeader().getClientId();
                }

                loading = true;
                showLoader();

                SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
                ActivityViewSearchCriteria activityViewSearchCriteria = new ActivityViewSearchCriteria();
                // The area sheet query carries the area id, date and period, but not the activity
                // id.
                activityViewSearchCriteria.setActivityAreaId(getSelectedActivityArea().getAreaId());
                activityViewSearchCriteria.setDate(selectedDate);
                activityViewSearchCriteria.setSheetRequestHeader(sheetRequestHeader);
                activityViewSearchCriteria.setTimePeriod(getSelectedTimeSlot());

                activitiesManager.loadActivityView(activityViewSearchCriteria, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {

                        loading = false;
                        hideLoader();
                        if (response.isValid()) {
                            activityAreaView = (ActivityAreaView) response.getResponse();


                            // Passed to the presenter, which was given this fragment as its view;
                            // this runs for every valid response, even one with no slots.
                            presenter.checkActivityMemberRule(activityAreaView);

                            if (activityAreaView != null && activityAreaView.getActivityArea() != null
                                    && !activityAreaView.getActivitySlots().isEmpty()) {

                                // Area sheets use the area's own default player count.
                                adapterActivitiesSlots = new ActivitiesInfoBinderRecycler(ActivitiesInfoFragment.this.getActivity(), activityAreaView.getActivitySlots(), activityProperties, ActivitiesInfoFragment.this, selectedDate, activityAreaView.getActivityArea().getDefaultNoOfPlayers(), activityAreaView, getMemberId(), getSettingsConfigurations());

                                if (recyclerView != null && adapterActivitiesSlots != null) {
                                    recyclerView.setAdapter(adapterActivitiesSlots);
                                    adapterActivitiesSlots.notifyDataSetChanged();
                                    // The same scroll rule as the trainer sheet: the
                                    // default-selection slot for today with no remembered row,
                                    // otherwise the remembered row if it still exists. The layout
                                    // manager was set in initViews.
                                    if (selectedDate != null && selectedDate.equalsIgnoreCase(prefHelper.getSettingsConfiguration().getTodayDate()) && getFallBackScrollPosition() == 0) {
                                        setFallBackScrollPosition(getSelectedIndex(activityAreaView.getActivitySlots()));
                                        recyclerView.getLayoutManager().scrollToPosition(getFallBackScrollPosition());
                                    } else if (adapterActivitiesSlots.getItemCount() > fallBackScrollPosition) {
                                        recyclerView.scrollToPosition(fallBackScrollPosition);
                                    }
                                }

                            } else {
                                if (adapterActivitiesSlots != null) {
                                    adapterActivitiesSlots.clearList();
                                }
                                // While no date has been chosen, an empty result shows no dialog.
                                if (selectedDate != null) {
                                    showInfoDialog(getString(R.string.no_slot_available));
                                }
                            }
                            handleTopBarText();
                            if (isSwapButtonVisible) {
                                showSheetSwapButton();
                            }
                        }

                    }
                });

            }
        } catch (Exception e) {
            // Failures while building or sending the request are only logged.
            Utilities.log(e);
        }
    }

    private void getScheduledTrainers() {
        if (checkInternet()) {
            showLoader();
            // Needs a selected activity. The date falls back to the configured today until one has
            // been picked.
            scheduledTrainerCriteria.setActivityId(getSelectedActivity().getActivityId());
            scheduledTrainerCriteria.setMemberId(getMemberId());
            final String date = this.selectedDate == null ? prefHelper.getSettingsConfiguration().getTodayDate() : this.selectedDate;
            scheduledTrainerCriteria.setDate(date);
            activitiesManager.loadScheduledTrainers(scheduledTrainerCriteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        final ArrayList<Trainer> trainers = (ArrayList<Trainer>) response.getResponse();
                        if (trainers != null && !trainers.isEmpty()) {
                            // The trainer list is stored on the activity itself; the pickers,
                            // showTrainer and showHideLocationPickerArrow read it from there.
                            getSelectedActivity().setTrainers(trainers);
                            // The trainer sheet hides the member rule banner.
                            hideMemberRule();
                            // A valid, non-empty result is what switches the screen to the trainer
                            // sheet; the swap icon's area-to-trainer path depends on this.
                            isTrainerSheet = true;
                            handleTopBarText();
                            setFallBackScrollPosition(0);
                            if (getSelectedActivity().getTrainers() != null && !getSelectedActivity().getTrainers().isEmpty()) {

                                // Always starts at the first trainer. Its slots are requested with
                                // the current selectedDate before the date strip is reset to a
                                // full-year range.
                                showTrainer(getSelectedActivity().getTrainers().get(0));
                                getTrainerSlot();
                                txtLocation.setEnabled(true);
                                if (showHideLocationPickerArrow(getSelectedActivity())) {
                                    populateActivityAreas(getSelectedActivity());
                                }
                                loadDatesFromTrainer(getSelectedActivityTrainer());

                            }
                        } else {
                            // An empty or null result leaves isTrainerSheet unchanged, so an area
                            // sheet stays in place with its slots; the list is cleared only when a
                            // trainer sheet was already showing.
                            showInfoDialog(NO_TRAINER_IN_SELECTED_ACTIVITY);
                            if (isTrainerSheet && adapterActivitiesSlots != null) {
                                adapterActivitiesSlots.clearList();
                            }
                            txtLocation.setText("");
                            txtLocation.setEnabled(false);
                            setViewDrawablesLTRB(txtLocation, null, null, null, null);
                        }

                    }
                }
            });


        }
    }

    private void getActivitiesFromServer(int memberId) {
        if (checkInternet()) {
            showLoader();
            // Also fills the shared trainer criteria with this member and date before any trainer
            // request uses it.
            scheduledTrainerCriteria.setMemberId(memberId);
            final String date = this.selectedDate == null ? prefHelper.getSettingsConfiguration().getTodayDate() : this.selectedDate;
            scheduledTrainerCriteria.setDate(date);
            ActivitiesCriteria criteria = new ActivitiesCriteria();
            // Activities are always listed for the configured today, whatever date has been
            // picked.
            criteria.setDate(prefHelper.getSettingsConfiguration().getTodayDate());
            criteria.setMemberId(memberId);
            activitiesManager.loadActivities(criteria, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        // Replaces the list field. The horizontal adapter was created over the
                        // earlier list in initViews, so populateActivities passes it the new
                        // items.
                        setActivities((ArrayList<Activity>) response.getResponse());
                        handleActivities(getActivities());
                    }
                }
            });


        }
    }

    private void handleActivities(ArrayList<Activity> activities) {
        if (activities != null && !activities.isEmpty()) {
            showAllViews();
            setViewDrawablesLTRB(txtActivity, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white), theme.getPalette().getAccentColor().getColorCode()), null);
            // Picks the first activity flagged as default, or else the first activity.
            setSelectedActivity(getSelectedActivityWithProperty(activities));
            setSelectedActivityIndex(getActivities().indexOf(getSelectedActivity()));
            showActivityData(getSelectedActivity());
            // The callback is empty: properties act only through the side effects inside
            // getActivityProperties, which fill the picker, choose the sheet, fill the dates and
            // load the slots.
            getActivityProperties(getMemberId(), getSelectedActivity(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {

                }
            });
        } else {
            // A null or empty list hides the sheet views and shows a not-found dialog.
            hideAllViews();
        }

    }

    /**
     * The caller ensures the list is non-empty; an empty list would throw on get(0).
     */
    private Activity getSelectedActivityWithProperty(ArrayList<Activity> activities) {
        for (Activity activity : activities) {
            if (activity.isDefault()) {
                return activity;
            }
        }
        return activities.get(0);
    }

    private void getActivityProperties(int memberId, final Activity activity, final OnFetchData callBack) {
        if (checkInternet()) {
            // With a null activity, or when offline, nothing is sent and the callback is never
            // called.
            if (activity == null) {
                return;
            }
            activitiesManager.loadProperties(activity.getActivityId(), memberId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        // Stored in the shared field before the callback and before the steps
                        // below, because the adapter and slot loads read it from there.
                        activityProperties = (ActivityProperties) response.getResponse();
                        if (activityProperties != null && callBack != null) {
                            callBack.receivedData(new Response(activityProperties));
                        }
                        // Order of the chain: populateActivities fills the picker or list first,
                        // then applyActivityProperties chooses the sheet kind, fills the dates and
                        // loads the slots.
                        populateActivities();
                        applyActivityProperties(activityProperties);

                        if (adapterActivitiesSlots != null) {
                            adapterActivitiesSlots.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    private void applyActivityProperties(ActivityProperties activityProperties) {
        // Both kinds allowed: when the area sheet is the default, the current sheet kind is kept;
        // otherwise the trainer sheet is chosen. The swap icon is shown in both cases. Example:
        // area-default properties while on the area sheet keep the area sheet; properties that are
        // not area-default switch to the trainer sheet.
        if (activityProperties.isShowTrainers() && (activityProperties.isShowAreaSheet())) {
            if ((activityProperties.isAreaSheetDefault())) {
                if (!isTrainerSheet) {
                    isTrainerSheet = false;
                } else {
                    isTrainerSheet = true;
                }
            } else {
                isTrainerSheet = true;
            }
            showSheetSwapButton();
        } else if (activityProperties.isShowTrainers() && !activityProperties.isShowAreaSheet()) {
            // Only one kind allowed: the swap icon is removed and that kind is forced.
            getCustomTopBar().hideRightIcon();
            isTrainerSheet = true;
            isSwapButtonVisible = false;
            handleTopBarText();
        } else if (!activityProperties.isShowTrainers() && activityProperties.isShowAreaSheet()) {
            getCustomTopBar().hideRightIcon();
            isTrainerSheet = false;
            isSwapButtonVisible = false;
            handleTopBarText();
        }
        // Runs for every combination of flags. With neither flag set, the earlier sheet kind and
        // top bar icon are kept.
        populateDates(getSelectedActivity());

        // The trainer sheet first fetches the scheduled trainers, whose callback then requests
        // slots; the area sheet requests slots directly.
        if (isTrainerSheet) {
            getScheduledTrainers();
        } else {
            getAreaSlot();
        }
    }

    private void populateDates(Activity activity) {
        Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), "Loading dates");
        // Shows the first trainer or area, which also sets the selection that the slot requests
        // read.
        if (isTrainerSheet) {
            if (activity.getTrainers() != null && !activity.getTrainers().isEmpty()) {
                showTrainer(activity.getTrainers().get(0));
                // The date range is rebuilt only when the activity is not, by reference,
                // lastActivity. Only the number picker's change listener sets lastActivity, so
                // other paths always rebuild.
                if (activity != lastActivity) {
                    loadDatesFromTrainer(activity.getTrainers().get(0));
                }
            } else {
                showInfoDialog(NO_TRAINER_IN_SELECTED_ACTIVITY);
                if (adapterActivitiesSlots != null) {
                    adapterActivitiesSlots.clearList();
                }
                txtLocation.setEnabled(false);
                txtLocation.setText("");
                setViewDrawablesLTRB(txtLocation, null, null, null, null);
            }
        } else if (activity.getActivityAreas() != null && !activity.getActivityAreas().isEmpty()) {
            // Defaults to the first area; showLocation also stores it as selectedActivityArea for
            // getAreaSlot.
            showLocation(activity.getActivityAreas().get(0));
            if (activity != lastActivity) {
                loadDatesFromArea(activity.getActivityAreas().get(0));
            }
        } else {
            try {
                if (adapterActivitiesSlots != null) {
                    adapterActivitiesSlots.clearList();
                }
                txtLocation.setText("");
                txtLocation.setEnabled(false);
                setViewDrawablesLTRB(txtLocation, null, null, null, null);
            } catch (Exception e) {
                Utilities.log(e);
            }
            showInfoDialog(NO_AREA_IN_SELECTED_ACTIVITY);
        }
    }

    /**
     * Also used by showLocation and showTrainer when they receive null; it always shows the
     * not-found dialog.
     */
    private void hideAllViews() {
        linDates.setVisibility(View.GONE);
        linCourseView.setVisibility(View.GONE);
        linCourseTimeSlots.setVisibility(View.GONE);
        txtLocation.setVisibility(View.GONE);
        showInfoDialog("Activities Not Found");

    }

    private void showAllViews() {
        linDates.setVisibility(View.VISIBLE);
        linCourseView.setVisibility(View.VISIBLE);
        linCourseTimeSlots.setVisibility(View.VISIBLE);
        txtLocation.setVisibility(View.VISIBLE);
    }

    /**
     * Flags one activity as selected in the horizontal list, clears the flag on all others by
     * matching activity id, and scrolls the list to it. The selected activity changes only if the
     * passed one was not already flagged. Example: ids [a, b, c] with b passed clears a and c,
     * sets position to 1 and scrolls to index 1; if no id matches, position stays 0.
     */
    private void marDefaultActivity(Activity activity) {
        try {
            if (!activity.isSelected()) {
                activity.setSelected(true);
                setSelectedActivity(activity);
            }
            int i = 0;
            int position = 0;
            for (Activity element : activities) {
                if (!element.getActivityId().equals(activity.getActivityId())) {
                    element.setSelected(false);
                } else {
                    position = i;
                }
                i++;
            }
            // Needs the horizontal adapter, which exists only when areaNamesViewType is not 0;
            // otherwise the catch below logs the failure.
            horizontalAdapters.notifyDataSetChanged();
            horizontalAdapters.notifyItemChanged(position);
            listHorizontalLocations.smoothScrollToPosition(position);
            setSelectedActivityIndex(position);
        } catch (Exception e) {
            try {
                Utilities.log(e);
            } catch (Exception e1) {
                Utilities.log(e1);
            }
        }
    }

    /**
     * Slot type 1 opens the booking details and type 7 opens the linked event; every other type is
     * ignored.
     */
    private void handleActivitySlot(ActivitySlot activitySlot) {
        switch (activitySlot.getSlotType()) {
            case 1:
                createReservation(activitySlot);
                break;
            case 7:
                handleEventNavigation(activitySlot);
                break;
        }

    }

    private void createReservation(final ActivitySlot slot) {
        // Every value passes to the details screen as a Gson JSON string under a fixed key, with
        // the sheet kind also given as a boolean.
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_propertie", gson.toJson(getActivityProperties()));
        bundle.putString("key_activity_area_view", gson.toJson(getActivityAreaView()));
        bundle.putString("key_activity_trainer_view", gson.toJson(getActivityTrainerView()));
        bundle.putString("key_activity", gson.toJson(getSelectedActivity()));
        bundle.putString("key_no_of_time_slots", Integer.toString(0));
        bundle.putString("key_activity_date", selectedDate);
        bundle.putString("key_activity_selected_area", gson.toJson(getSelectedActivityArea()));
        bundle.putBoolean("key_activity_is_trainer_sheet", isTrainerSheet);
        // A slot that already has reservation activities takes this branch and returns early;
        // KEY_FROM 1 is added only here.
        if (slot.getReservationActivities() != null) {
            bundle.putInt("KEY_FROM", 1);
            final ActivitiesReservationRequest reservationRequest = new ActivitiesReservationRequest();
            reservationRequest.setReservationActivities(slot.getReservationActivities());
            final SheetRequestHeader header = new SheetRequestHeader(getMemberId());
            reservationRequest.setSheetRequestHeader(header);

            final ActivityAreaView view = new ActivityAreaView();
            view.setActivityArea(getSelectedActivityArea());
            view.setSheetRequestHeader(header);


            // The area sheet first requests slot durations and opens the details only when a
            // non-null list comes back; the trainer sheet opens the details at once.
            if (!isTrainerSheet) {
                activitiesManager.getSlotDurations(reservationRequest, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {
                            final ArrayList reservations = (ArrayList) response.getResponse();
                            if (reservations != null) {
                                // The callback adds the sheet type, the slot and the durations to
                                // the same bundle just before it navigates.
                                bundle.putString("key_sheet_type", "activitySheet");
                                bundle.putString("key_activity_slot", gson.toJson(slot));
                                bundle.putString("key_activity_slot_durations", gson.toJson(reservations));
                                ActivitiesDetailsFragmentExtendedView eventDetailsFragment = new ActivitiesDetailsFragmentExtendedView();
                                eventDetailsFragment.setTargetFragment(ActivitiesInfoFragment.this, 0);
                                eventDetailsFragment.setArguments(bundle);
                                replaceFragment(eventDetailsFragment);
                            }
                        }
                    }
                });
            } else {
                bundle.putString("key_activity_slot", gson.toJson(slot));
                bundle.putString("key_sheet_type", "trainerSheet");
                ActivitiesDetailsFragmentExtendedView activitiesDetailsFragmentExtendedView = new ActivitiesDetailsFragmentExtendedView();
                activitiesDetailsFragmentExtendedView.setTargetFragment(this, 0);
                activitiesDetailsFragmentExtendedView.setArguments(bundle);
                replaceFragment(activitiesDetailsFragmentExtendedView);
            }
            return;
        }
        // Otherwise a new reservation is built from the slot times, the selected date, area and
        // activity, and the member's display name.
        ActivityReservation reservation = new ActivityReservation();
        reservation.setLookingForPartner(false);
        reservation.setReservationStartTime(slot.getStartTime());
        reservation.setReservationEndTime(slot.getEndTime());
        reservation.setReservationDate(selectedDate);
        // With no selected area the area id is null.
        reservation.setAreaId(getSelectedActivityArea() != null ? getSelectedActivityArea().getAreaId() : null);
        reservation.setActivityId(getSelectedActivity().getActivityId());
        reservation.setReservationOwnerName(getMember().getDisplayName());
        // The trainer sheet books the trainer instead: the shared selected trainer object gets the
        // slot's start and end times, the area id becomes 0 and the selected-area extra is set to
        // null.
        if (isTrainerSheet) {

            getSelectedActivityTrainer().setStartTime(slot.getStartTime());
            getSelectedActivityTrainer().setEndTime(slot.getEndTime());
            reservation.setTrainer(getSelectedActivityTrainer());
            reservation.setAreaId(0);
            bundle.putString("key_activity_selected_area", null);
        }

        // Attached before serialising, so the slot JSON carries the reservation.
        slot.setReservationActivities(reservation);
        bundle.putString("key_activity_slot", gson.toJson(slot));
        if (!isTrainerSheet) {
            bundle.putString("key_sheet_type", "activitySheet");
            ActivitiesDetailsFragmentExtendedView activitiesDetailsFragmentExtendedView = new ActivitiesDetailsFragmentExtendedView();
            activitiesDetailsFragmentExtendedView.setTargetFragment(this, 0);
            activitiesDetailsFragmentExtendedView.setArguments(bundle);
            replaceFragment(activitiesDetailsFragmentExtendedView);
        } else {
            bundle.putString("key_sheet_type", "trainerSheet");
            ActivitiesDetailsFragmentExtendedView activitiesDetailsFragmentExtendedView = new ActivitiesDetailsFragmentExtendedView();
            activitiesDetailsFragmentExtendedView.setTargetFragment(this, 0);
            activitiesDetailsFragmentExtendedView.setArguments(bundle);
            replaceFragment(activitiesDetailsFragmentExtendedView);
        }
    }


    private void handleEventNavigation(ActivitySlot activitySlot) {
        try {
            // Only an event id above 0 opens the event details; the loader is shown before
            // navigating and is not hidden here.
            if (activitySlot.getEventId() > 0) {
                showLoader();
                replaceFragment(EventDetailsFragmentExtended.newInstance(activitySlot.getEventId(), 2, 0));
            } else {
                showInfoDialog(MESSAGE_EVENT_RESERVATION_NOT_ALLOWED);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first so that the recycler and the horizontal list have layout
        // managers before any response arrives.
        initViews();
        handleTimeSlots(getSelectedTimeSlot());
        getActivitiesFromServer(getMemberId());
        // The presenter must exist before getAreaSlot's callback handles a response, since that
        // callback calls it.
        presenter = new ActivitySheetPImpl(getActivity(), this);
        // Registers this client on the sheet, and then registerEventBus lets onMessageEvent
        // receive socket events.
        loadOnSheet();
        registerEventBus();
    }

    private void loadDatesFromArea(ActivityArea area) {
        // Uses the area's advance booking days, or a full year when the area is null or has 0.
        // Example: an area with 14 calls setDates(14); one with 0 calls setDates(365).
        int advanceBookingDays = FULL_YEAR_DAYS;
        if (area != null && area.getAdvanceBookingDays() != 0) {
            advanceBookingDays = area.getAdvanceBookingDays();
        }
        setDates(advanceBookingDays);
    }

    private void loadDatesFromTrainer(Trainer trainer) {
        // A null trainer leaves the calendar as it was.
        if (trainer != null) {
            setDates(FULL_YEAR_DAYS);
        }
    }

    private void setDates(int advanceBookingDays) {
        try {
            // The start is the configured today, parsed as MM/dd/yyyy. If either end comes back
            // null, the method returns without changing anything.
            Calendar startDate = Utilities.getCurrentDateInCalendar(prefHelper.getSettingsConfiguration().getTodayDate(), "MM/dd/yyyy");
            Calendar endDate = Utilities.getCurrentDateWithAdvanceDays(startDate, advanceBookingDays);

            if (startDate == null || endDate == null) {
                return;
            }
            // The calendar is built once per view; later calls only change its range.
            if (calendarView == null) {
                HorizontalCalendar.Builder calendarBuilder =
                        new HorizontalCalendar.Builder(getMainActivity(), R.id.calendarView).range(startDate, endDate).datesNumberOnScreen(7)
                                .configure().formatBottomText("EEE").formatMiddleText("dd")
                                .formatTopText("MMM").showTopText(true).showBottomText(true).textColor(Color.parseColor("#1e3049"), Color.WHITE)
                                .selectorColor(0).colorTextMiddle(Color.parseColor("#1e3049"), Color.parseColor("#ffffff")).end();
                // A date already picked becomes the initial selection, so a rebuilt calendar keeps
                // the user's day.
                Calendar defaultDate = startDate;
                if (selectedDate != null && !selectedDate.isEmpty()) {
                    defaultDate = Utilities.getCurrentDateInCalendar(selectedDate, "MM/dd/yyyy");
                }
                calendarView = calendarBuilder.defaultSelectedDate(defaultDate).build();
                calendarView.setCalendarListener(new devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener() {
                    @Override
                    public void onDateSelected(Calendar date, int position) {
                        try {
                            setFallBackScrollPosition(0);
                            setSelectedDate(Utilities.getFormattedDate(date.getTime(), "MM/dd/yyyy"));
                            if (isTrainerSheet) {
                                getScheduledTrainers();
                            } else if (selectedActivity.getActivityAreas() != null && !selectedActivity.getActivityAreas().isEmpty()) {
                                getAreaSlot();
                            } else {
                                showInfoDialog(NO_AREA_IN_SELECTED_ACTIVITY);
                            }


                        } catch (Exception e) {
                            Utilities.log(e);
                        }

                    }
                });
            } else if (singleLoad) {
                calendarView.setRange(startDate, endDate);
                calendarView.refresh();
            }
            // The first run selects the start date, so slot requests have a date from then on.
            if (!singleLoad) {
                singleLoad = true;
                setFallBackScrollPosition(0);
                setSelectedDate(Utilities.getFormattedDate(startDate.getTime(), "MM/dd/yyyy"));
            }

        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    private void handleTimeSlots(int timeOfDay) {
        // Resets all four buttons to the rounded shape, fills the chosen one with the accent
        // colour, and gives the others a transparent fill. An unknown code skips the styling and
        // keeps selectedTimeSlot, but still reloads below.
        switch (timeOfDay) {
            case 0:
                setSelectedTimeSlot(0);
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtEvening, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtMidday, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                themeManager.setShapeBackgroundColor(txtAll.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtAll.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtAll);
                createWhiteBorderShape(txtEvening);
                createWhiteBorderShape(txtMidday);
                createWhiteBorderShape(txtMorning);
                break;
            case 1:
                setSelectedTimeSlot(1);
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtEvening, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtMidday, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());

                themeManager.setShapeBackgroundColor(txtMorning.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtMorning.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtMorning);
                createWhiteBorderShape(txtEvening);
                createWhiteBorderShape(txtMidday);
                createWhiteBorderShape(txtAll);
                break;
            case 4:
                setSelectedTimeSlot(4);
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtMidday, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtEvening, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                themeManager.setShapeBackgroundColor(txtMidday.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtMidday.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtMidday);
                createWhiteBorderShape(txtMorning);
                createWhiteBorderShape(txtEvening);
                createWhiteBorderShape(txtAll);
                break;
            case 5:
                setSelectedTimeSlot(5);
                setBackgroundDrawable(txtMorning, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtMidday, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtEvening, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                setBackgroundDrawable(txtAll, getDrawable(R.drawable.shape_cornered_white_transparent), theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
                themeManager.setShapeBackgroundColor(txtEvening.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtEvening.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtEvening);
                createWhiteBorderShape(txtMorning);
                createWhiteBorderShape(txtMidday);
                createWhiteBorderShape(txtAll);
                break;
        }
        // The trainer branch checks for a selected trainer. On the first call
        // from onViewCreated nothing is selected yet, so no request is sent.
        if (isTrainerSheet) {
            if (getSelectedActivityTrainer() != null && getSelectedActivity().getTrainers() != null && !getSelectedActivity().getTrainers().isEmpty()) {
                getTrainerSlot();
            } else {
                showInfoDialog(NO_TRAINER_IN_SELECTED_ACTIVITY);
            }
        } else {
            if (getSelectedActivityArea() != null && getSelectedActivity().getActivityAreas() != null && !getSelectedActivity().getActivityAreas().isEmpty()) {
                // An area reload resets the remembered row; a trainer reload keeps it.
                setFallBackScrollPosition(0);
                getAreaSlot();
            }
        }
    }

    /**
     * Makes the button's fill transparent and applies the background font colour, which is how an
     * unselected time button looks.
     */
    private void createWhiteBorderShape(TextView tvTextView) {
        themeManager.setShapeBackgroundColor(tvTextView.getBackground(), "#00000000");
        themeManager.setShapeBackgroundColorEditText(tvTextView.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyBackgroundFontColor(tvTextView);
    }

    private void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    private String getSelectedDateInFormat(String date) {
        return Utilities.getFormattedDate(date, "MMM EEE dd", "MM/dd") + "/" + Utilities.getCurrentYear();
    }

    /**
     * Rejects a slot whose start time on the selected date has already passed by the server's
     * current date-time, and shows a message.
     */
    private boolean dateIsValid(ActivitySlot activitySlot) {
        if (Utilities.isTimePassedByServerTime(activitySlot.getStartTime(), this.selectedDate, prefHelper.getSettingsConfiguration().getCurrentDateTime())) {
            showInfoDialog("You need to select future date for reservation");
            return false;
        }
        return true;
    }

    @Override
    protected void setEventListeners() {
        txtMorning.setOnClickListener(this);
        txtAll.setOnClickListener(this);
        txtMidday.setOnClickListener(this);
        txtEvening.setOnClickListener(this);
        txtLocation.setOnClickListener(this);
        txtActivity.setOnClickListener(this);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; the reload's own loader shows progress instead.
                swipeToRefresh.setRefreshing(false);
                reloadSlots();
            }
        });
    }

    /**
     * Reloads the current sheet for the same area or trainer, date and period, without fetching
     * trainers or properties again.
     */
    private void reloadSlots() {
        if (isTrainerSheet) {
            getTrainerSlot();
        } else {
            getAreaSlot();
        }
    }


    public void setSelectedActivityIndex(int selectedActivityIndex) {
        this.selectedActivityIndex = selectedActivityIndex;
    }

    public int getSelectedActivityIndex() {
        return selectedActivityIndex;
    }

    /**
     * Sets the down arrow as the right drawable, or no drawable when activityAreasArray holds
     * exactly one name.
     */
    private void hideArrow(TextView textView, String colorValue) {
        setViewDrawablesLTRB(textView, null, null, (activityAreasArray != null && activityAreasArray.length == 1) ? null : themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white), colorValue), null);
    }

    /**
     * Sets the up arrow as the right drawable; it is used while a picker is open.
     */
    private void showArrow(TextView textView, String colorValue) {
        setViewDrawablesLTRB(textView, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow_white), colorValue), null);
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyNumberPickerBackground(genericSinglePicker);
        Drawable drawable = getDrawable(R.drawable.ic_under_line_field);
        linCourseView.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        linActivityView.setBackground(themeManager.getColoredDrawable(drawable, theme.getPalette().getDividerColor().getColorCode()));
        themeManager.applySecondaryColor(linSectionInfo);
        themeManager.applySecondaryFontColor(txtSection);
    }

    private void populateActivities() {
        // view type 0 shows activities in the number picker, otherwise in the horizontal list
        if (getAreaNamesViewType() == 0) {
            // Returns null for a null or empty list, so no picker is set up then.
            String[] activitynames = getArrayOfActivities(getActivities());
            if (activitynames != null && activitynames.length > 0) {
                setNumberPickerDividerColor(pickerGeneric, R.color.colorBlack);
                // On the first pass it also fills the date strip for the default activity.
                if (isFirstLoad()) {
                    setFirstLoad(!isFirstLoad());
                    populateDates(getSelectedActivity());
                }

                pickerGeneric.setValue(getSelectedActivityIndex());
                // Displayed values are cleared before the range changes, because NumberPicker
                // rejects a values array shorter than the current range when the list size differs
                // from the last fill.
                pickerGeneric.setDisplayedValues(null);
                pickerGeneric.setMinValue(0);
                pickerGeneric.setSaveFromParentEnabled(false);
                pickerGeneric.setSaveEnabled(true);
                // The range is 0 to count minus 1; for example, 3 names give 0..2.
                pickerGeneric.setMaxValue(activitynames.length - 1);
                pickerGeneric.setDisplayedValues(activitynames);
                pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                pickerGeneric.setWrapSelectorWheel(false);
                // Each value change records the previous activity in lastActivity, switches the
                // selection and restarts the debounce. Example: scrolling past three activities
                // within 700 ms leads to one properties load, for the last one.
                pickerGeneric.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

                        setLastActivity(getSelectedActivity());

                        setSelectedActivity(getActivities().get(newVal));
                        setSelectedActivityIndex(newVal);
                        showActivityData(getSelectedActivity());

                        startWaitTimer();

                    }
                });
                pickerGeneric.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showActivityData(getSelectedActivity());
                        if (isActivityPickerShowing()) {
                            hideActivities();
                        }
                        startWaitTimer();
                    }
                });
                // The picker closes once the wheel stops scrolling.
                pickerGeneric.setOnScrollListener(new NumberPicker.OnScrollListener() {
                    @Override
                    public void onScrollStateChange(NumberPicker view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE && isActivityPickerShowing()) {
                            hideActivities();
                        }
                    }
                });

                pickerGeneric.setSelected(true);
                // With one activity, the arrow and tap handler are removed so the picker cannot be
                // opened.
                if (activitynames.length == 1) {
                    setViewDrawablesLTRB(txtActivity, null, null, null, null);
                    txtActivity.setOnClickListener(null);
                }
            }
        } else {
            // Horizontal-list mode: the adapter receives the activities and the selected one is
            // marked and scrolled to.
            horizontalAdapters.addAll(getActivities());
            marDefaultActivity(getSelectedActivity());
            if (isFirstActivityLoad()) {
                startWaitTimer();
                setFirstActivityLoad(false);
            }
        }

    }

    /**
     * Fills the picker before showing it. Passing true leaves the location arrow as it was.
     */
    private void showActivities() {
        showArrow(txtActivity, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        populateActivities();
        setActivityPickerShowing(true);
        showPicker(true);
    }

    private void hideActivities() {
        // The down arrow comes back only when there is more than one activity to pick from.
        if (getActivities() != null && getActivities().size() > 1) {
            hideArrow(txtActivity, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        }
        setActivityPickerShowing(false);
        hidePicker(true);
    }

    private void showActivityData(Activity activity) {
        txtActivity.setText(activity.getActivityName());
    }

    public boolean isActivityPickerShowing() {
        return activityPickerShowing;
    }

    public void setActivityPickerShowing(boolean activityPickerShowing) {
        this.activityPickerShowing = activityPickerShowing;
    }

    /**
     * Fills the shared picker with trainer names on a trainer sheet or area names otherwise, and
     * wires its listeners for that list.
     */
    private void populateActivityAreas(Activity activity) {
        try {
            // Runs before the field below is updated, so it still sees the previous list.
            hideArrow(txtLocation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            String[] activityAreasArray = null;
            if (isTrainerSheet) {
                activityAreasArray = getArrayOfTrainer(activity);
            } else {
                activityAreasArray = getArrayOfAreas(activity);
            }

            this.activityAreasArray = activityAreasArray;

            if (activityAreasArray != null && activityAreasArray.length > 0) {
                // A single entry removes the arrow and the tap handler instead of filling the
                // picker.
                if (activityAreasArray.length == 1) {
                    setViewDrawablesLTRB(txtLocation, null, null, null, null);
                    txtLocation.setOnClickListener(null);
                } else {
                    txtLocation.setEnabled(true);
                    setNumberPickerDividerColor(pickerGeneric, R.color.colorBlack);
                    pickerGeneric.setDisplayedValues(null);
                    pickerGeneric.setMinValue(0);
                    pickerGeneric.setValue(isTrainerSheet ? getSelectedActivityTrainerIndex() : getSelectedActivityAreaIndex());
                    pickerGeneric.setSaveFromParentEnabled(false);
                    pickerGeneric.setSaveEnabled(true);
                    pickerGeneric.setMaxValue(activityAreasArray.length - 1);
                    pickerGeneric.setDisplayedValues(activityAreasArray);
                    pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                    pickerGeneric.setWrapSelectorWheel(false);
                    // A value change selects the area or trainer and rebuilds the dates. Slots
                    // load only when the wheel stops scrolling or the picker is tapped.
                    pickerGeneric.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            if (isTrainerSheet) {
                                setSelectedActivityTrainer(getSelectedActivity().getTrainers().get(newVal));
                                setSelectedActivityTrainerIndex(newVal);
                                loadDatesFromTrainer(getSelectedActivity().getTrainers().get(getSelectedActivityTrainerIndex()));
                                showTrainer(getSelectedActivity().getTrainers().get(newVal));
                            } else {
                                setSelectedActivityArea(getSelectedActivity().getActivityAreas().get(newVal));
                                setSelectedActivityAreaIndex(newVal);
                                loadDatesFromArea(getSelectedActivity().getActivityAreas().get(getSelectedActivityAreaIndex()));
                                showLocation(getSelectedActivity().getActivityAreas().get(newVal));
                            }

                        }
                    });
                    // A tap closes the picker and loads slots for the entry at the stored index.
                    pickerGeneric.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideActivitiesArea();
                            if (isTrainerSheet) {
                                showTrainer(getSelectedActivity().getTrainers().get(getSelectedActivityTrainerIndex()));
                                loadDatesFromTrainer(getSelectedActivity().getTrainers().get(getSelectedActivityTrainerIndex()));
                                getTrainerSlot();
                            } else {
                                showLocation(getSelectedActivity().getActivityAreas().get(getSelectedActivityAreaIndex()));
                                loadDatesFromArea(getSelectedActivity().getActivityAreas().get(getSelectedActivityAreaIndex()));
                                getAreaSlot();
                            }
                            hidePicker(false);

                        }
                    });
                    // When the wheel stops, the slots for the current selection load and the
                    // picker closes.
                    pickerGeneric.setOnScrollListener(new NumberPicker.OnScrollListener() {
                        @Override
                        public void onScrollStateChange(NumberPicker view, int scrollState) {
                            if (scrollState == SCROLL_STATE_IDLE) {
                                if (isTrainerSheet) {
                                    getTrainerSlot();
                                } else {
                                    getAreaSlot();
                                }
                                hideActivitiesArea();
                                hidePicker(false);
                            }
                        }
                    });

                    pickerGeneric.setSelected(true);
                }
            } else {
                // An empty list shows the area message, on trainer sheets as well.
                showInfoDialog(NO_AREA_IN_SELECTED_ACTIVITY);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Returns an empty array, never null, for a null activity or area list; names keep the list
     * order.
     */
    private String[] getArrayOfAreas(Activity activity) {
        String[] activityAreas = {};
        if (activity != null && activity.getActivityAreas() != null) {
            activityAreas = new String[activity.getActivityAreas().size()];
            if (activity.getActivityAreas() != null && !activity.getActivityAreas().isEmpty()) {
                activityAreas = new String[activity.getActivityAreas().size()];
                int i = 0;
                for (ActivityArea activityArea : activity.getActivityAreas()) {
                    activityAreas[i] = activityArea.getAreaName();
                    i++;
                }
            }
        }


        return activityAreas;
    }

    /**
     * Needs a non-null activity; returns an empty array when there are no trainers.
     */
    private String[] getArrayOfTrainer(Activity activity) {
        String[] activityAreas = {};
        if (activity.getTrainers() != null && !activity.getTrainers().isEmpty()) {

            activityAreas = new String[activity.getTrainers().size()];
            int i = 0;
            for (Trainer trainer : activity.getTrainers()) {
                activityAreas[i] = trainer.getTrainerName();
                i++;
            }
        }
        return activityAreas;
    }

    public int getSelectedTimeSlot() {
        return selectedTimeSlot;
    }

    public void setSelectedTimeSlot(int selectedTimeSlot) {
        this.selectedTimeSlot = selectedTimeSlot;
    }

    /**
     * @return the isAreaPickerShowing
     */
    public boolean isAreaPickerShowing() {
        return isAreaPickerShowing;
    }

    /**
     * @param isAreaPickerShowing the isAreaPickerShowing to set
     */
    public void setAreaPickerShowing(boolean isAreaPickerShowing) {
        this.isAreaPickerShowing = isAreaPickerShowing;
    }

    /**
     * @return the selectedActivityAreaIndex
     */
    public int getSelectedActivityAreaIndex() {
        return selectedActivityAreaIndex;
    }

    /**
     * @param selectedActivityAreaIndex the selectedActivityAreaIndex to set
     */
    public void setSelectedActivityAreaIndex(int selectedActivityAreaIndex) {
        this.selectedActivityAreaIndex = selectedActivityAreaIndex;
    }

    /**
     * @return the selectedActivityTrainer
     */
    public Trainer getSelectedActivityTrainer() {
        return selectedActivityTrainer;
    }

    /**
     * @param selectedActivityTrainer the selectedActivityTrainer to set
     */
    public void setSelectedActivityTrainer(Trainer selectedActivityTrainer) {
        this.selectedActivityTrainer = selectedActivityTrainer;
    }

    /**
     * @return the selectedActivityTrainerIndex
     */
    public int getSelectedActivityTrainerIndex() {
        return selectedActivityTrainerIndex;
    }

    /**
     * @param selectedActivityTrainerIndex the selectedActivityTrainerIndex to set
     */
    public void setSelectedActivityTrainerIndex(int selectedActivityTrainerIndex) {
        this.selectedActivityTrainerIndex = selectedActivityTrainerIndex;
    }

    /**
     * Hides the shared picker and puts the down arrow on the location field, whichever list was
     * showing.
     */
    private void hidePicker(boolean activity) {
        genericSinglePicker.setVisibility(View.GONE);
        genericSinglePicker.startAnimation(animSlideOutBottom);
        img = getDrawable(R.drawable.ic_down_arrow_white);
        themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(txtLocation, null, null, img, null);
    }

    /**
     * Only the area or trainer mode (activity false) switches the location arrow to up.
     */
    private void showPicker(boolean activity) {
        genericSinglePicker.setVisibility(View.VISIBLE);
        genericSinglePicker.startAnimation(animSlideInBottom);
        if (!activity) {
            img = getDrawable(R.drawable.ic_up_arrow_white);
            themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            setViewDrawablesLTRB(txtLocation, null, null, img, null);
        }
    }

    /**
     * True for dirty, add, delete or update in any case. Example: "Update" gives true and
     * "available" gives false. The caller checks for null first, because a null label would throw.
     */
    private boolean isRefreshRequired(String slotAvailibity) {
        return (slotAvailibity.equalsIgnoreCase(LABEL_DIRTY) || slotAvailibity.equalsIgnoreCase(LABEL_ADD)
                || slotAvailibity.equalsIgnoreCase(LABEL_DELETE) || slotAvailibity.equalsIgnoreCase(LABEL_UPDATE));
    }

    /**
     * Unlike the area and trainer helpers, it returns null for a null or empty list.
     */
    private String[] getArrayOfActivities(ArrayList<Activity> activities) {
        String[] activityAreas = null;
        if (activities != null && !activities.isEmpty()) {
            activityAreas = new String[activities.size()];
            int i = 0;
            for (Activity activity : activities) {
                activityAreas[i] = activity.getActivityName();
                i++;
            }
        }
        return activityAreas;
    }

    /**
     * Fills the picker with the current activity's areas or trainers before showing it.
     */
    private void showActivitiesArea() {
        showArrow(txtLocation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        populateActivityAreas(getSelectedActivity());
        setAreaPickerShowing(true);
        showPicker(false);
    }

    private void hideActivitiesArea() {
        hideArrow(txtLocation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setAreaPickerShowing(false);
        hidePicker(false);
    }

    /**
     * Installs the swap icon, which toggles the sheet kind. From the trainer sheet it falls back
     * to the first area and loads its slots, or clears the location when there are no areas;
     * either way the screen becomes an area sheet. From the area sheet it requests scheduled
     * trainers, and only a non-empty result switches to the trainer sheet.
     */
    private void showSheetSwapButton() {


        isSwapButtonVisible = true;
        handleTopBarText();
        getCustomTopBar().setRightMenuClickListener(R.drawable.ic_swap, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isTrainerSheet) {
                        if (getSelectedActivity().getActivityAreas() != null && !getSelectedActivity().getActivityAreas().isEmpty()) {
                            showLocation(getSelectedActivity().getActivityAreas().get(0));
                            if (showHideLocationPickerArrow(getSelectedActivity())) {
                                populateActivityAreas(getSelectedActivity());
                            }

                            // showLocation has just stored the first area, so the dates and slots
                            // follow it.
                            loadDatesFromArea(getSelectedActivityArea());
                            getAreaSlot();
                        } else {
                            try {
                                if (adapterActivitiesSlots != null) {
                                    adapterActivitiesSlots.clearList();
                                }
                                txtLocation.setText("");
                                txtLocation.setEnabled(false);
                                setViewDrawablesLTRB(txtLocation, null, null, null, null);
                            } catch (Exception e) {
                                Utilities.log(e);
                            }

                            showInfoDialog("Activity Areas not found");
                        }
                        isTrainerSheet = false;
                        handleTopBarText();
                        setFallBackScrollPosition(0);
                    } else {
                        getScheduledTrainers();
                    }

                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });
    }

    /**
     * The index is looked up in the selected activity's own list, so the area must belong to that
     * activity; otherwise indexOf gives -1. A null area hides the sheet views.
     */
    private void showLocation(ActivityArea activityArea) {
        if (activityArea != null) {
            if (showHideLocationPickerArrow(getSelectedActivity())) {
                hideArrow(txtLocation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            }
            setSelectedActivityAreaIndex(getSelectedActivity().getActivityAreas().indexOf(activityArea));
            setSelectedActivityArea(activityArea);
            txtLocation.setText(activityArea.getAreaName());
        } else {
            hideAllViews();
        }

    }

    /**
     * Always sets the down arrow, then stores the trainer and its index in the selected activity's
     * trainer list. A null trainer hides the sheet views.
     */
    private void showTrainer(Trainer activityTrainer) {
        if (activityTrainer != null) {
            hideArrow(txtLocation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            setSelectedActivityTrainerIndex(getSelectedActivity().getTrainers().indexOf(activityTrainer));
            setSelectedActivityTrainer(activityTrainer);
            txtLocation.setText(activityTrainer.getTrainerName());
        } else {
            hideAllViews();
        }
    }

    /**
     * The slot list is vertical. In horizontal-list mode the activity text field is hidden and a
     * horizontal list shows the activities instead.
     */
    private void initViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        if (getAreaNamesViewType() == 0) {
            linHorizontalLocations.setVisibility(View.GONE);
        } else {
            linHorizontalLocations.setVisibility(View.VISIBLE);
            linActivityView.setBackgroundColor(Color.parseColor("#00000000"));
            txtActivity.setVisibility(View.GONE);
            LinearLayoutManager mLayoutManagerSteps = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listHorizontalLocations.setLayoutManager(mLayoutManagerSteps);
            // The adapter receives this fragment, whose onClick handles txtInfo taps that carry an
            // Activity tag.
            horizontalAdapters = new ActivitiesLocationAdapter(activities, getActivity(), this);
            listHorizontalLocations.setAdapter(horizontalAdapters);

        }
    }

    /**
     * For the trainer view and then the area view, posts a removal when its client id differs from
     * lastClientId and records that id, so the same id is not removed twice in a row.
     */
    private void manageClientId() {
        try {
            if (getActivityTrainerView() != null && getActivityTrainerView().getSheetRequestHeader().getClientId() != lastClientId) {
                removeClient(getActivityTrainerView().getSheetRequestHeader().getClientId());
                lastClientId = getActivityTrainerView().getSheetRequestHeader().getClientId();
            }
            if (getActivityAreaView() != null && getActivityAreaView().getSheetRequestHeader().getClientId() != lastClientId) {
                removeClient(getActivityAreaView().getSheetRequestHeader().getClientId());
                lastClientId = getActivityAreaView().getSheetRequestHeader().getClientId();

            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * @param activityAreaShowing the activityAreaShowing to set
     */
    public void setActivityAreaShowing(boolean activityAreaShowing) {
        this.activityAreaShowing = activityAreaShowing;
    }

    /**
     * @return the activityAreaShowing
     */
    public boolean isActivityAreaShowing() {
        return activityAreaShowing;
    }

    /**
     * @return the fallBackScrollPosition
     */
    public int getFallBackScrollPosition() {
        return fallBackScrollPosition;
    }

    /**
     * @param fallBackScrollPosition the fallBackScrollPosition to set
     */
    public void setFallBackScrollPosition(int fallBackScrollPosition) {
        this.fallBackScrollPosition = fallBackScrollPosition;
    }

    private int getSelectedIndex(ArrayList<ActivitySlot> activitySlots) {
        if (activitySlots == null || activitySlots.isEmpty()) {
            return 0;
        } else {
            for (int i = 0; i < activitySlots.size(); i++) {
                if (activitySlots.get(i).isDefaultSelection()) {
                    return i;
                }

            }
            return 0;
        }


    }

    /**
     * @return the firstLoad
     */
    public boolean isFirstLoad() {
        return firstLoad;
    }

    /**
     * @param firstLoad the firstLoad to set
     */
    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    /**
     * @return the activities
     */
    public ArrayList<Activity> getActivities() {
        return activities;
    }

    /**
     * @param activities the activities to set
     */
    public void setActivities(ArrayList<Activity> activities) {
        this.activities = activities;
    }

    /**
     * Returns false, and removes the arrow and the tap handler, when the current sheet kind has
     * exactly one entry. In every other case it restores the down arrow and handler and returns
     * true: a null activity, an empty list, or an exception.
     */
    public boolean showHideLocationPickerArrow(Activity activity) {
        try {
            if (isTrainerSheet) {

                if (activity != null) {
                    if (activity.getTrainers().size() == 1) {
                        setViewDrawablesLTRB(txtLocation, null, null, null, null);
                        txtLocation.setOnClickListener(null);
                        return false;
                    }
                }
            } else {
                if (activity != null) {
                    if (activity.getActivityAreas().size() == 1) {
                        setViewDrawablesLTRB(txtLocation, null, null, null, null);
                        txtLocation.setOnClickListener(null);
                        return false;
                    }
                }
            }


            setViewDrawablesLTRB(txtLocation, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()), null);
            txtLocation.setOnClickListener(this);
            return true;
        } catch (Exception e) {
            Utilities.log(e);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs only when this fragment is the top one. It reloads slots for the current sheet,
            // rebuilding the area date range first, so a return from the details screen uses the
            // remembered row.
            if (SideMenuFragment.currentTopFragment.equalsIgnoreCase(ActivitiesInfoFragment.class.getSimpleName())) {
                if (isTrainerSheet) {
                    getTrainerSlot();
                } else {
                    loadDatesFromArea(getSelectedActivityArea());
                    getAreaSlot();
                }
                handleTopBarText();
                if (isSwapButtonVisible) {
                    showSheetSwapButton();
                }
                hideActivities();

                if (getSelectedActivity() != null) {
                    showActivityData(getSelectedActivity());
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), "ON Pause");
        try {
            // Runs only when this fragment is the top one.
            if (SideMenuFragment.currentTopFragment.equalsIgnoreCase(ActivitiesInfoFragment.class.getSimpleName())) {
                manageClientId();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // Clears any right icon left by another screen, and uses the main activity's title when
        // one is set.
        customTopBar.hideRightIcon();
        if (getMainActivity().getTitleText() != null) {
            customTopBar.setTitle(getMainActivity().getTitleText());
        }
    }

    /**
     * @return the areaNamesViewType
     */
    public int getAreaNamesViewType() {
        return areaNamesViewType;
    }

    /**
     * @param areaNamesViewType the areaNamesViewType to set
     */
    public void setAreaNamesViewType(int areaNamesViewType) {
        this.areaNamesViewType = areaNamesViewType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sends the client-id removal before unsubscribing from the bus. The calendar is dropped
        // because it belongs to the destroyed view.
        if (SideMenuFragment.currentTopFragment.equalsIgnoreCase(ActivitiesInfoFragment.class.getSimpleName())) {
            manageClientId();
        }
        unRegisterBus();
        calendarView = null;

    }

    private void removeClient(int clientId) {
        // Posts a send event on EventBus for the socket layer, built from the client validation
        // code.
        try {
            // action 6002 removes this client from the sheet
            SocketEvents.LoadedOnSheet loadedOnSheet = new SocketEvents.LoadedOnSheet(210, Configuration.getInstance().getClient().getValidationCode(), 6002);
            EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.SEND, gson.toJson(loadedOnSheet)));
        } catch (Exception e) {
            Utilities.log(e);

        }
    }

    @Override
    public void onFragmentOverLapped() {
        Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), "OnFragmentOverLapped");
        // Stops the debounce timer and the member rule countdown while another fragment covers
        // this one.
        stopTimerTask();

    }

    /**
     * MAIN_ORDERED delivers events on the main thread in posting order, so the UI changes below
     * happen on that thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(WebSocketEvent event) {
        if (event != null) {
            try {
                if (event.getMessage() != null) {
                    Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), String.valueOf(event.getMessageType()));
                }
                if (event.getMessage() != null) {

                    switch (event.getMessageType()) {
                        case RECEIVED: {
                            try {
                                SocketResponse response = Utilities.getParsedSocketResponse(gson, event.getMessage());
                                // action 6003 pushes slot changes of the loaded sheet
                                if (response.getAction() == 6003) {
                                    // Only a decoded, non-null push reaches the slot update; parse
                                    // failures are logged.
                                    final PushedData pushedData = (PushedData) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), PushedData.class);
                                    if (pushedData != null) {
                                        updateSlotsAvailability(pushedData);
                                    }
                                }
                            } catch (Exception e) {
                                Utilities.log(e);
                            }

                            break;
                        }
                        case REFRESH_SCREEN:
                            try {
                                // After the socket reconnects, the client registers on the sheet
                                // again and the slots reload.
                                loadOnSheet();
                                reloadSlots();
                                Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), "Socket Reconnected");
                            } catch (Exception e) {
                                Utilities.log(e);
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    private void updateSlotsAvailability(PushedData pushedData) {
        try {
            // Only area sheets accept pushes: there must be no load in flight and a loaded view
            // with a positive client id. The view marks its slots from the push, and the first
            // matching slot whose label needs a refresh turns the right top bar icon into a
            // refresh button. The list redraws in every case.
            if (!isTrainerSheet && pushedData != null && !loading && getActivityAreaView().getSheetRequestHeader() != null && getActivityAreaView().getSheetRequestHeader().getClientId() > 0) {
                getActivityAreaView().getSheetRequestHeader().setFirstLanding(isFirstLanding());
                setFirstLanding(false);
                getActivityAreaView().markDirty(pushedData);
                for (ActivitySlot activitySlot : getActivityAreaView().getActivitySlots()) {
                    if (activitySlot.getAvailability() != null && isRefreshRequired(activitySlot.getAvailability())) {
                        // The refresh button reloads the current sheet and then puts the swap icon
                        // back in its place.
                        getCustomTopBar().setRightMenuClickListener(R.drawable.ic_refresh_white_24dp, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isTrainerSheet) {
                                    getTrainerSlot();
                                } else {
                                    getAreaSlot();
                                }
                                showSheetSwapButton();
                            }
                        });
                        Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), "dirty");
                        break;
                    }
                }
                adapterActivitiesSlots.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showMemberRuleMessage(String message) {
        try {
            txtSection.setText(message);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideMemberRule() {
        // Turns off the advance booking rule on the current area view, hides the banner and
        // message section, redraws the list and clears the text.
        try {
            if (activityAreaView != null) {
                activityAreaView.setAdvanceBookingRuleApplicable(false);
            }
            hideMessageSection();
            linMemberRule.setVisibility(View.GONE);
            if (adapterActivitiesSlots != null) {
                adapterActivitiesSlots.notifyDataSetChanged();
            }
            txtSection.setText("");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showMemberRuleTime(final TTime time, final boolean showTime) {
        // Starts a countdown from the given time, one second per tick, posted every 1000 ms. A
        // null time starts nothing.
        if (time != null) {
            try {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder builder = new StringBuilder();
                        // Seconds count down; when hours and minutes are 0 and one second is left,
                        // the rule is hidden. Example: 0:00:02 ticks to 0:00:01 and hides the
                        // rule.
                        if (time.getSeconds() > 0) {
                            time.setSeconds(time.getSeconds() - 1);
                            if (time.getHours() == 0 && time.getMinutes() == 0 && time.getSeconds() == 1) {
                                hideMemberRule();
                            }
                        } else if (time.getSeconds() == 0) {
                            time.setSeconds(59);
                            if (time.getMinutes() > 0) {
                                time.setMinutes(time.getMinutes() - 1);
                            } else if (time.getMinutes() == 0) {
                                time.setMinutes(59);
                                if (time.getHours() > 0) {
                                    time.setHours(time.getHours() - 1);
                                }
                            }

                        }
                        builder.append("Booking Starts In : ").append(Utilities.getFormmatedDecimals(2, time.getHours())).append(" : ").append(Utilities.getFormmatedDecimals(2, time.getMinutes())).append(" : ").append(Utilities.getFormmatedDecimals(2, time.getSeconds()));
                        // When showTime is false the count still runs but is not displayed.
                        if (showTime) {
                            txtSection.setText(builder.toString());
                        }
                        handlerCountDown.postDelayed(runnable, WAIT_TIME_MEMBER_RULE);
                    }
                };

                // Any earlier countdown is removed first, so only one chain of ticks runs.
                handlerCountDown.removeCallbacksAndMessages(null);
                handlerCountDown.postDelayed(runnable, WAIT_TIME_MEMBER_RULE);

            } catch (Exception e) {
                try {
                    Utilities.log(e);
                    hideMemberRule();
                } catch (Exception e1) {
                    Utilities.log(e1);
                }


            }
        }
    }

    @Override
    public void resetMemberRule() {
        // Stops every pending countdown tick and clears the banner text; the banner's visibility
        // is not changed.
        try {
            if (handlerCountDown != null) {
                handlerCountDown.removeCallbacksAndMessages(null);
            }
            txtSection.setText("");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showActivitiesMemberRule() {
        // Shows the banner and switches the slot adapter into member-rule mode; if no adapter
        // exists yet, the failure is only logged.
        try {
            linMemberRule.setVisibility(View.VISIBLE);
            adapterActivitiesSlots.setMemberRuleEnabled(true);
            adapterActivitiesSlots.notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The debounce timer's thread and the countdown are stopped with the fragment.
        stopTimerTask();
    }

    public void initWaitTask() {
        timerTaskWaitService = new TimerTask() {
            @Override
            public void run() {
                // Timer runs its task on its own thread, so the work is posted to the view's queue
                // and runs on the UI thread.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads properties for the current activity, which restarts the sheet
                        // choice, dates and slots, and then closes the activity picker.
                        getActivityProperties(getMemberId(), getSelectedActivity(), new OnFetchData() {
                            @Override
                            public void receivedData(Response response) {

                            }
                        });
                        if (isActivityPickerShowing()) {
                            hideActivities();
                        }
                    }
                });

            }
        };
    }

    /**
     * Debounce: each call cancels the pending timer and task and schedules a new one-shot run
     * after CONFIGURED_WAIT_TIME ms, so only the last of several quick calls does the work. A new
     * Timer and TimerTask are needed each time because cancelled ones cannot be scheduled again.
     */
    public void startWaitTimer() {
        if (waitTask != null) {
            waitTask.cancel();
            waitTask = null;
        }
        if (timerTaskWaitService != null) {
            timerTaskWaitService.cancel();
            timerTaskWaitService = null;
        }
        waitTask = new Timer();
        initWaitTask();
        waitTask.schedule(timerTaskWaitService, CONFIGURED_WAIT_TIME);
    }

    public void stopTimerTask() {
        // Also resets the member rule countdown, so the handler stops posting ticks.
        try {
            Utilities.logSystem("Removing count down timer");
            if (timerTaskWaitService != null) {
                timerTaskWaitService.cancel();
                timerTaskWaitService = null;
            }
            if (waitTask != null) {
                waitTask.cancel();
                waitTask = null;
            }
            resetMemberRule();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void loadOnSheet() {
        // Posted on EventBus for the socket layer; it is called on view creation and after a
        // reconnect.
        try {
            // action 6001 registers this client on the sheet
            SocketEvents.LoadedOnSheet sheetLoaded = new SocketEvents.LoadedOnSheet(210, Configuration.getInstance().getClient().getValidationCode(), 6001);
            EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.SEND, gson.toJson(sheetLoaded)));
        } catch (Exception e) {
            Utilities.log(e);

        }
    }

    @Override
    public void showMessageSection() {
        // Shows the member rule message area when the bound view exists.
        try {
            if (linSectionInfo != null) {
                linSectionInfo.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideMessageSection() {
        try {
            if (linSectionInfo != null) {
                linSectionInfo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
