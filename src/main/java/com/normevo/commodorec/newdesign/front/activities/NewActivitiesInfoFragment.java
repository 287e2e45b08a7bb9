/*
 * Shows a bookable activity schedule, switching between an area view and a trainer view. It
 * fetches the member's activities, then the chosen activity's properties, which decide whether the
 * area sheet, the trainer sheet or both (with a swap button) are offered. When the area/trainer
 * criteria index is 0 (the inserted "Any" entry), the whole sheet view is loaded and grouped into
 * expandable time sections. Any other index loads one area's or trainer's slot list into a
 * RecyclerView. The picker indexes, isTrainerSheet and the last server views are shared state that
 * every loader, renderer and click handler reads, so they must be set before a reload. Pushed
 * socket updates mark slots dirty and offer a refresh button, and tapping a slot checks its time
 * and opens a reservation or event screen.
 */
package com.normevo.commodorec.newdesign.front.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.ActivitiesLocationAdapter;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnFragmentOverlaped;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomNumberPicker;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.ScrollListenerListView;
import com.normevo.commodorec.customviews.nextgenpicker.CallbackNextGenPickerWithDone;
import com.normevo.commodorec.customviews.nextgenpicker.NextGenPickerDefault;
import com.normevo.commodorec.dao.ActivitiesConstants;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.activities.ActivitiesCriteria;
import com.normevo.commodorec.dao.activities.ActivitiesManager;
import com.normevo.commodorec.dao.activities.ActivitiesReservationRequest;
import com.normevo.commodorec.dao.activities.Activity;
import com.normevo.commodorec.dao.activities.ActivityArea;
import com.normevo.commodorec.dao.activities.ActivityAreaView;
import com.normevo.commodorec.dao.activities.ActivityProperties;
import com.normevo.commodorec.dao.activities.ActivityReservation;
import com.normevo.commodorec.dao.activities.ActivitySheetView;
import com.normevo.commodorec.dao.activities.ActivitySheetViewSearchCriteria;
import com.normevo.commodorec.dao.activities.ActivitySlot;
import com.normevo.commodorec.dao.activities.ActivityTrainerView;
import com.normevo.commodorec.dao.activities.ActivityViewSearchCriteria;
import com.normevo.commodorec.dao.activities.ScheduledTrainerCriteria;
import com.normevo.commodorec.dao.activities.Section;
import com.normevo.commodorec.dao.activities.TimePeriod;
import com.normevo.commodorec.dao.activities.Trainer;
import com.normevo.commodorec.dao.activities.TrainerViewSearchCriteria;
import com.normevo.commodorec.dao.sports.SportsManager;
import com.normevo.commodorec.dao.teetime.PushedData;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.fragments.SideMenuFragment;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.activities.ActivitiesInfoFragment;
import com.normevo.commodorec.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragmentExtendedView;
import com.normevo.commodorec.fragments.activities.activitiesdecoupled.ActivitySheetPImpl;
import com.normevo.commodorec.fragments.activities.activitiesdecoupled.ActivitySheetVOperations;
import com.normevo.commodorec.fragments.activities.activitiesdecoupled.ExpandableListViewAdapter;
import com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone.EventDetailsFragmentExtended;
import com.normevo.commodorec.model.TTime;
import com.normevo.commodorec.model.chat.SocketEvents;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.recyclerviews.ActivitiesInfoBinderRecycler;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants.MESSAGE_TYPES;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Besides the fragment lifecycle, this class receives all click events from its own views and
 * adapters, the overlap callback from the host, and the view operations the member-rule presenter
 * (ActivitySheetPImpl) calls back with messages, countdowns and visibility changes.
 */
@Instrumented
public class NewActivitiesInfoFragment extends BaseFragment implements View.OnClickListener, OnFragmentOverlaped, ActivitySheetVOperations {


    /**
     * Picker type ids. They are passed to each NextGenPickerDefault through setType and come back
     * as the type argument of onValueChanged, which uses them to choose which index to update.
     */
    private static final int PICKER_AREAS_OR_TRAINER = 1;
    private static final int PICKER_DATES = 2;
    private static final int PICKER_TIMES = 3;
    /**
     * Player count given to the slot adapter for trainer views; area views pass the area's own
     * getDefaultNoOfPlayers value instead.
     */
    private static final int DEFAULT_NO_OF_PLAYERS = 4;
    /**
     * Milliseconds between an activity change and the reload in startWaitTimer. Each new change
     * inside this window cancels the pending task, so only the last selection triggers a server
     * request.
     */
    private static final long CONFIGURED_WAIT_TIME = 700;
    /**
     * Milliseconds used with handlerCountDown for the reload after a date pick and for
     * reloadSlotsWithDelay.
     */
    private static final long WAIT_TIME_MEMBER_RULE = 1000;

    /**
     * Time-slot ids. The chosen one is stored in selectedTimeSlot, sent as the time period of
     * single area or trainer view requests, and matched against TimePeriod ids from the settings
     * in renderSheetView.
     */
    private final int SLOT_MORNING = 1;
    private final int SLOT_ALL = 0;
    private final int SLOT_MID_DAY = 4;
    private final int SLOT_EVENING = 5;
    /**
     * Number of date entries used whenever no per-area advance booking limit applies: on the
     * trainer sheet, for the "Any" entry, or when the indexes are out of range.
     */
    private final int FULL_YEAR_DAYS = 365;

    private final String NO_AREA_IN_SELECTED_ACTIVITY = "No area available for the selected activity";
    private final String NO_TRAINER_IN_SELECTED_ACTIVITY = "No trainer available for the selected activity";

    /**
     * Created in onCreate. Every server call in this class goes through it and answers through a
     * callback whose response is checked with isValid before use.
     */
    ActivitiesManager activitiesManager;

    /**
     * Root view inflated in onCreateView. The wait task posts onto it to return from the Timer
     * thread to the UI thread.
     */
    View view;
    private Animation animSlideInBottom, animSlideOutBottom;
    private Drawable img;
    /**
     * Created in onCreate on the main thread. It carries the member-rule countdown ticks and the
     * delayed reloads, so removeCallbacksAndMessages on it cancels both kinds at once.
     */
    private Handler handlerCountDown;
    /**
     * Current countdown tick. It reposts itself every second until the handler's callbacks are
     * removed.
     */
    private Runnable runnable;
    ScheduledTrainerCriteria scheduledTrainerCriteria = new ScheduledTrainerCriteria();
    /**
     * Index of the selected activity in activities. It is kept in step with selectedActivity by
     * the picker listener, handleActivities and marDefaultActivity.
     */
    private int selectedActivityIndex = 0;
    /**
     * Position of selectedActivityArea in the selected activity's area list, where 0 is the
     * inserted "Any Location" entry.
     */
    private int selectedActivityAreaIndex = 0;
    private int selectedActivityTrainerIndex = 0;
    /**
     * Activities from the last fetch, with placeholder areas and trainers prepended by
     * addInitialAreaAndTrainer.
     */
    private ArrayList<Activity> activities = new ArrayList<>();
    private ActivitySheetPImpl presenter;
    /**
     * Remembered so onResume can show the swap button again after another screen changed the top
     * bar.
     */
    private boolean isSwapButtonVisible = false;
    private boolean activityPickerShowing = false;
    private boolean activityAreaShowing = false;
    private boolean isCriteriaPickerShowing = false;
    private SportsManager sportsManager;
    private Activity selectedActivity;
    private ActivityAreaView activityAreaView;
    private ActivityTrainerView activityTrainerView;
    private ActivitySheetView activitySheetView;
    private ActivityArea selectedActivityArea;
    private Trainer selectedActivityTrainer;
    private ActivitiesInfoBinderRecycler adapterActivitiesSlots;
    /**
     * Criteria of the last full-sheet request. The time-slot click handlers write the selected
     * period into it, so it is null until the first sheet request has been built.
     */
    private ActivitySheetViewSearchCriteria activitySheetViewSearchCriteria;
    private ActivityProperties activityProperties;
    private HashMap<String, List<String>> areaOrTrainerNames;
    private HashMap<String, List<ActivitySlot>> childSlots;
    private ExpandableListViewAdapter expandableListViewAdapter;
    private List<String> sectionHeaders;
    private Timer waitTask;
    private TimerTask timerTaskWaitService;
    /**
     * True until the drop-down mode has loaded dates once. populateActivities checks it so that
     * reopening the activity picker does not reset the dates.
     */
    private boolean firstLoad = true;
    private int selectedTimeSlot;
    /**
     * True while a single area or trainer view request is in flight. updateSlotsAvailability
     * ignores pushed data during that time.
     */
    private boolean loading = false;
    /**
     * Chooses between trainer and area data in almost every method. It is set by
     * applyActivityProperties and flipped by the swap button.
     */
    private boolean isTrainerSheet = false;
    /**
     * Slot position to scroll back to after a reload. It is set from the tapped slot and reset to
     * 0 on time-slot and sheet changes. A value of 0 on today's date means "scroll to the
     * default-selected slot".
     */
    private int fallBackScrollPosition = 0;
    /**
     * Holds -1 here and is not changed by any shown method.
     */
    private int scrollState = -1;
    String[] activityAreasArray = null;
    /**
     * In the horizontal list mode the first properties load starts the wait timer once, which
     * loads the first sheet. Later property loads leave this to user actions.
     */
    private boolean firstActivityLoad = true;
    /**
     * Sent in the sheet request header with the first pushed update and then cleared, so only that
     * first update carries true.
     */
    private boolean firstLanding = true;

    private final String MESSAGE_EVENT_RESERVATION_NOT_ALLOWED = "Event reservation is not allowed";

    /**
     * Index chosen in the area/trainer criteria picker. 0 is the "Any" entry and selects the full
     * sheet view, and any other index selects that one area or trainer.
     */
    private int activityAreaOrTrainerIndex = 0;
    private int selectedDateIndex = 0;
    private int selectedTimeIndex = 0;

    /**
     * Day count last used to build the date lists. It comes from loadAdvanceBookingDays.
     */
    private int numberOfDays = FULL_YEAR_DAYS;

    /**
     * Parallel to serverFormattingDate: the same index is the same day. This list holds the picker
     * labels ("EE, MMM d"), while the other holds the "MM/dd/yyyy" values sent to the server.
     */
    private ArrayList<String> displayFormattingDate = new ArrayList<>();
    private ArrayList<String> serverFormattingDate = new ArrayList<>();

    /**
     * Arrays last given to the three criteria pickers. updateSearchCriteriaUI indexes them with
     * the current picker indexes, so each index must stay within its array.
     */
    private String[] areaOrTrainerNamesArr;
    private String[] timesArr;
    private String[] datesArr;
    /**
     * Server-format date ("MM/dd/yyyy") of the current criteria. It is null until a date is chosen
     * or the wait task runs.
     */
    private String selectedDate;
    /**
     * Activity shown before the last drop-down change. populateDates compares it by identity to
     * skip recomputing dates for the same activity.
     */
    private Activity lastActivity;
    /**
     * Client id from the newest area or trainer view header. manageClientId compares against it so
     * each id is reported for removal once.
     */
    private int lastClientId;

    /**
     * Entries of the time picker. calculateSections gives it a new list on each render;
     * calculateForTimeSlots may replace it with the sheet's own interval list.
     */
    private ArrayList<String> slotTimings = new ArrayList<>();
    /**
     * Sections currently shown in the expandable list. After loadExpandableListData its indexes
     * match the list's group positions, which handleActivitySlotAt relies on.
     */
    private ArrayList<Section> sections = new ArrayList<>();
    private ActivitiesLocationAdapter horizontalAdapters;
    /**
     * Read from settings in onCreate. 0 shows activities in the drop-down NumberPicker; any other
     * value shows them in the horizontal RecyclerView.
     */
    private int areaNamesViewType;
    /**
     * calculateSections marks the section at this index as not collapsed when that index exists.
     */
    private int lastCollapsedSection = 0;
    /**
     * Group currently expanded, or -1 when none is. The group expand listener collapses this group
     * before another one opens.
     */
    private int lastExpandedPosition = -1;
    private boolean searchCriteriaPickerIsHidden = true;
    @BindView(R.id.linDividerView1)
    View linDividerView1;

    @BindView(R.id.linDividerView2)
    View linDividerView2;

    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;

    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;

    @BindView(R.id.pickerAreaOrTrainer)
    LinearLayout pickerAreaOrTrainer;

    @BindView(R.id.pickerDates)
    LinearLayout pickerDates;

    @BindView(R.id.pickerTimes)
    LinearLayout pickerTimes;

    @BindView(R.id.linActivityView)
    LinearLayout linActivityView;

    @BindView(R.id.txtActivity)
    AnyTextView txtActivity;

    @BindView(R.id.listData)
    ScrollListenerListView listData;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.linCourseTimeSlots)
    LinearLayout linCourseTimeSlots;

    @BindView(R.id.listHorizontalLocations)
    RecyclerView listHorizontalLocations;

    @BindView(R.id.linHorizontalLocations)
    LinearLayout linHorizontalLocations;

    @BindView(R.id.pickerGeneric)
    CustomNumberPicker pickerGeneric;

    @BindView(R.id.genericSinglePicker)
    LinearLayout genericSinglePicker;

    @BindView(R.id.txtMorning)
    AnyTextView txtMorning;

    @BindView(R.id.txtEvening)
    AnyTextView txtEvening;

    @BindView(R.id.txtAll)
    AnyTextView txtAll;

    @BindView(R.id.txtMidday)
    AnyTextView txtMidday;

    @BindView(R.id.txtLocation)
    AnyTextView txtLocation;

    @BindView(R.id.txtSection)
    AnyTextView txtSection;

    @BindView(R.id.linSectionInfo)
    LinearLayout linSectionInfo;

    @BindView(R.id.linSearchCriteriaView)
    LinearLayout linSearchCriteriaView;

    @BindView(R.id.txtDate)
    AnyTextView txtDate;

    @BindView(R.id.txtTime)
    AnyTextView txtTime;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    @BindView(R.id.linMemberRule)
    LinearLayout linMemberRule;

    /**
     * Criteria pickers built and added to their containers in onViewCreated. Their values come
     * from populateSearchCriteriaPickerData.
     */
    private NextGenPickerDefault nextGenAreaOrTrainerPicker;
    private NextGenPickerDefault nextGenDatePicker;
    private NextGenPickerDefault nextGenTimePicker;

    public boolean isActivityPickerShowing() {
        return activityPickerShowing;
    }

    public void setActivityPickerShowing(boolean pickerShowing) {
        this.activityPickerShowing = pickerShowing;
    }

    public boolean isCriteriaPickerShowing() {
        return isCriteriaPickerShowing;
    }

    public void setCriteriaPickerShowing(boolean criteriaPickerShowing) {
        isCriteriaPickerShowing = criteriaPickerShowing;
    }

    public int getAreaNamesViewType() {
        return areaNamesViewType;
    }

    public void setAreaNamesViewType(int areaNamesViewType) {
        this.areaNamesViewType = areaNamesViewType;
    }

    public Activity getSelectedActivity() {
        return selectedActivity;
    }

    /**
     * Each assignment also refreshes the time label's arrow and click listener, since
     * showHideSsearchCriteriaPickerArrow depends on the activity's area count.
     */
    public void setSelectedActivity(Activity selectedActivity) {
        this.selectedActivity = selectedActivity;
        showHideSsearchCriteriaPickerArrow(selectedActivity);

    }

    public ActivityArea getSelectedActivityArea() {
        return selectedActivityArea;
    }

    public void setSelectedActivityArea(ActivityArea selectedActivityArea) {
        this.selectedActivityArea = selectedActivityArea;
    }

    public Trainer getSelectedActivityTrainer() {
        return selectedActivityTrainer;
    }

    public void setSelectedActivityTrainer(Trainer selectedActivityTrainer) {
        this.selectedActivityTrainer = selectedActivityTrainer;
    }

    public int getSelectedActivityTrainerIndex() {
        return selectedActivityTrainerIndex;
    }

    public void setSelectedActivityTrainerIndex(int selectedActivityTrainerIndex) {
        this.selectedActivityTrainerIndex = selectedActivityTrainerIndex;
    }

    public ActivityTrainerView getActivityTrainerView() {
        return activityTrainerView;
    }

    public void setActivityTrainerView(ActivityTrainerView activityTrainerView) {
        this.activityTrainerView = activityTrainerView;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public boolean isActivityAreaShowing() {
        return activityAreaShowing;
    }

    public void setActivityAreaShowing(boolean activityAreaShowing) {
        this.activityAreaShowing = activityAreaShowing;
    }

    public int getSelectedActivityIndex() {
        return selectedActivityIndex;
    }

    public void setSelectedActivityIndex(int selectedActivityIndex) {
        this.selectedActivityIndex = selectedActivityIndex;
    }

    public ArrayList<Activity> getActivities() {
        return activities;
    }

    public void setActivities(ArrayList<Activity> activities) {
        this.activities = activities;
    }

    public ActivitySheetView getActivitySheetView() {
        return activitySheetView;
    }

    public void setActivitySheetView(ActivitySheetView activitySheetView) {
        this.activitySheetView = activitySheetView;
    }

    public int getSelectedActivityAreaIndex() {
        return selectedActivityAreaIndex;
    }

    public void setSelectedActivityAreaIndex(int selectedActivityAreaIndex) {
        this.selectedActivityAreaIndex = selectedActivityAreaIndex;
    }

    public int getSelectedTimeSlot() {
        return selectedTimeSlot;
    }

    public void setSelectedTimeSlot(int selectedTimeSlot) {
        this.selectedTimeSlot = selectedTimeSlot;
    }

    public ActivityProperties getActivityProperties() {
        return activityProperties;
    }

    public ActivityAreaView getActivityAreaView() {
        return activityAreaView;
    }

    public void setActivityAreaView(ActivityAreaView activityAreaView) {
        this.activityAreaView = activityAreaView;
    }

    public int getFallBackScrollPosition() {
        return fallBackScrollPosition;
    }

    public void setFallBackScrollPosition(int fallBackScrollPosition) {
        this.fallBackScrollPosition = fallBackScrollPosition;
    }

    public int getActivityAreaOrTrainerIndex() {
        return activityAreaOrTrainerIndex;
    }

    public void setActivityAreaOrTrainerIndex(int activityAreaOrTrainerIndex) {
        this.activityAreaOrTrainerIndex = activityAreaOrTrainerIndex;
    }

    public int getSelectedDateIndex() {
        return selectedDateIndex;
    }

    public void setSelectedDateIndex(int selectedDateIndex) {
        this.selectedDateIndex = selectedDateIndex;
    }

    public boolean isFirstActivityLoad() {
        return firstActivityLoad;
    }

    public void setFirstActivityLoad(boolean firstActivityLoad) {
        this.firstActivityLoad = firstActivityLoad;
    }

    public int getSelectedTimeIndex() {
        return selectedTimeIndex;
    }

    public void setSelectedTimeIndex(int selectedTimeIndex) {
        this.selectedTimeIndex = selectedTimeIndex;
    }

    public boolean isFirstLanding() {
        return firstLanding;
    }

    public void setFirstLanding(boolean firstLanding) {
        this.firstLanding = firstLanding;
    }

    public Activity getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(Activity lastActivity) {
        this.lastActivity = lastActivity;
    }

    public int getLastClientId() {
        return lastClientId;
    }

    public void setLastClientId(int lastClientId) {
        this.lastClientId = lastClientId;
    }

    private String getSelectedDate() {
        return selectedDate;
    }

    private void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Requests the member's activities for today's date from the settings, only when a connection
     * is available. A valid response replaces the list and drives the whole first load through
     * handleActivities; an invalid one only hides the loader.
     */
    private void getActivitiesFromServer(int memberId) {
        if (checkInternet()) {
            showLoader();
            ActivitiesCriteria activitiesCriteria = new ActivitiesCriteria();
            activitiesCriteria.setDate(prefHelper.getSettingsConfiguration().getTodayDate());
            activitiesCriteria.setMemberId(memberId);
            activitiesManager.loadActivities(activitiesCriteria, response -> {
                hideLoader();
                if (response.isValid()) {
                    setActivities((ArrayList<Activity>) response.getResponse());
                    handleActivities(getActivities());
                }
            });
        }
    }

    /**
     * An empty or null list hides the slot views and shows "Activities Not Found". Otherwise the
     * placeholders are inserted before any index is computed, the default activity is chosen, and
     * the properties request is made, whose answer builds the pickers and loads the first sheet.
     */
    private void handleActivities(ArrayList<Activity> activities) {
        if (activities != null && !activities.isEmpty()) {
            showAllViews();
            // Must run before any area or trainer index is used, so that index 0 is always the
            // "Any" entry and real entries start at 1.
            addInitialAreaAndTrainer();
            setViewDrawablesLTRB(txtActivity, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white), theme.getPalette().getAccentColor().getColorCode()), null);
            setSelectedActivity(getSelectedActivityWithProperty(activities));
            setSelectedActivityIndex(getActivities().indexOf(getSelectedActivity()));
            showActivityData(getSelectedActivity());
            getActivityProperties(getMemberId(), getSelectedActivity());

        } else {
            hideAllViews();
        }
    }

    /**
     * Prepends an "Any Location" area (id 0, no advance days) and an "Any Person" trainer (id 0)
     * to each activity that has a non-empty list. Example: areas [Court A, Court B] become [Any
     * Location, Court A, Court B], so picker index 1 is Court A. Each call prepends again, so it
     * must run once per fetched list.
     */
    private void addInitialAreaAndTrainer() {
        for (Activity activity : getActivities()) {
            if (activity.getActivityAreas() != null && !activity.getActivityAreas().isEmpty()) {
                ActivityArea activityArea = new ActivityArea();
                activityArea.setAreaName("Any Location");
                activityArea.setAreaId(0);
                activityArea.setAdvanceBookingDays(0);
                activityArea.setDefaultNoOfPlayers(0);
                activity.getActivityAreas().add(0, activityArea);
            }
            if (activity.getTrainers() != null && !activity.getTrainers().isEmpty()) {
                Trainer trainer = new Trainer();
                trainer.setTrainerName("Any Person");
                trainer.setTrainerId(0);
                trainer.setDuration("");
                trainer.setInterval(0);
                activity.getTrainers().add(0, trainer);
            }
        }
    }

    /**
     * Returns the first activity flagged default, or the first activity when none is. The caller
     * has already checked that the list is not empty.
     */
    private Activity getSelectedActivityWithProperty(ArrayList<Activity> activities) {
        for (Activity activity : activities) {
            if (activity.isDefault()) {
                return activity;
            }
        }
        return activities.get(0);
    }

    /**
     * Fetches the display rules of one activity. Only a valid response updates activityProperties,
     * then rebuilds the activity pickers and applies the rules, which picks the sheet type and
     * loads the first sheet.
     */
    private void getActivityProperties(int memberId, final Activity activity) {
        if (checkInternet() && activity != null) {
            activitiesManager.loadProperties(activity.getActivityId(), memberId, response -> {
                if (response.isValid()) {
                    activityProperties = (ActivityProperties) response.getResponse();
                    populateActivities();
                    if (adapterActivitiesSlots != null)
                        adapterActivitiesSlots.notifyDataSetChanged();
                    applyActivityProperties(activityProperties);
                }
            });
        }
    }

    /**
     * Four cases. When both sheets are allowed, isAreaSheetDefault picks the sheet and the swap
     * button is shown. When only one is allowed, that one is used and the top bar's right icon is
     * hidden. When neither is allowed, isTrainerSheet and the top bar are left as they were.
     */
    private void applyActivityProperties(ActivityProperties activityProperties) {
        if (activityProperties.isShowTrainers() && activityProperties.isShowAreaSheet()) {
            if (activityProperties.isAreaSheetDefault()) {
                isTrainerSheet = false;
            } else {
                isTrainerSheet = true;
            }
            showSheetSwapButton();
        } else if (activityProperties.isShowTrainers() && !activityProperties.isShowAreaSheet()) {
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

        // Re-applies the stored index of the chosen sheet type so that selectedActivityTrainer or
        // selectedActivityArea matches the new properties.
        if (isTrainerSheet) {
            showTrainer(getSelectedActivity().getTrainers().get(getSelectedActivityTrainerIndex()));
        } else {
            showLocation(getSelectedActivity().getActivityAreas().get(getSelectedActivityAreaIndex()));
        }
        // Criteria indexes are reset to 0 before the labels are updated, so the labels read the
        // first picker entries.
        resetSearchCriteriaSelection();
        updateSearchCriteriaUI();
        // In the drop-down view type nothing else loads the first sheet, so it is loaded here.
        if (getAreaNamesViewType() == 0) {
            initSheet();
        }

    }

    /**
     * Selects the first entry (the "Any" placeholder) of the current sheet's list. It then
     * rebuilds the dates unless the activity is the same object as lastActivity. An empty or null
     * list returns without changing anything.
     */
    private void populateDates(Activity activity) {
        Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), "Loading dates");
        if (isTrainerSheet) {
            if (activity.getTrainers() == null || activity.getTrainers().isEmpty()) {
                return;
            } else {
                showTrainer(activity.getTrainers().get(0));
                if (activity == getLastActivity()) {
                    return;
                }
            }
        } else {
            if (activity.getActivityAreas() == null || activity.getActivityAreas().isEmpty()) {
                return;
            } else {
                showLocation(activity.getActivityAreas().get(0));
                if (activity == getLastActivity()) {
                    return;
                }
            }
        }
        loadAdvanceBookingDays();
    }

    /**
     * In horizontal mode it feeds the adapter and marks the selected activity. In drop-down mode
     * it rebuilds pickerGeneric with the activity names, selects the current index and installs
     * listeners that change the activity and start the debounced reload.
     */
    private void populateActivities() {
        if (getAreaNamesViewType() != 0) {
            horizontalAdapters.addAll(getActivities());
            marDefaultActivity(getSelectedActivity());
            if (isFirstActivityLoad()) {
                startWaitTimer();
                setFirstActivityLoad(false);
            }
        } else {
            String[] displayedValues = getArrayOfActivities(getActivities());
            if (displayedValues != null && displayedValues.length > 0) {
                populateAreasOrTrainersPicker();
                setNumberPickerDividerColor(pickerGeneric, R.color.colorBlack);
                // Load the dates only on the first load
                if (isFirstLoad()) {
                    // Runs only inside the true branch, so this sets firstLoad to false.
                    setFirstLoad(!isFirstLoad());
                    populateDates(getSelectedActivity());
                }
                pickerGeneric.setValue(getSelectedActivityIndex());
                // Displayed values are cleared before min and max change, so the old labels are
                // not paired with the new range; the new labels are set only after the maximum is
                // set.
                pickerGeneric.setDisplayedValues(null);
                pickerGeneric.setMinValue(0);
                pickerGeneric.setSaveFromParentEnabled(false);
                pickerGeneric.setSaveEnabled(true);
                pickerGeneric.setMaxValue(displayedValues.length - 1);
                pickerGeneric.setDisplayedValues(displayedValues);
                pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                pickerGeneric.setWrapSelectorWheel(false);
                // The previous activity is stored first so populateDates can tell whether the
                // activity really changed. The reload itself waits for startWaitTimer, so fast
                // scrolling loads only the final choice.
                pickerGeneric.setOnValueChangedListener((picker, oldVal, newVal) -> {

                    setLastActivity(getSelectedActivity());
                    setSelectedActivity(getActivities().get(newVal));
                    setSelectedActivityIndex(newVal);
                    showActivityData(getSelectedActivity());
                    startWaitTimer();
                });
                pickerGeneric.setOnClickListener(v -> {
                    showActivityData(getSelectedActivity());
                    if (isActivityPickerShowing())
                        hideActivities();
                    startWaitTimer();
                });
                // Closes the activity picker once the wheel stops scrolling.
                pickerGeneric.setOnScrollListener((view, scrollState) -> {
                    if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE && isActivityPickerShowing()) {
                        hideActivities();
                    }
                });
                pickerGeneric.setSelected(true);
                // With a single activity there is nothing to choose, so the arrow and the click
                // handler of the activity label are removed.
                if (displayedValues.length == 1) {
                    setViewDrawablesLTRB(txtActivity, null, null, null, null);
                    txtActivity.setOnClickListener(null);
                }
            }

        }

    }

    private void handleTopBarText() {
        if (isTrainerSheet) {
            getCustomTopBar().setTitle("Trainer Sheet");
        } else {
            getCustomTopBar().setTitle("Activity Sheet");
        }
    }

    /**
     * Returns null, not an empty array, for a null or empty list; populateActivities checks for
     * both.
     */
    private String[] getArrayOfActivities(ArrayList<Activity> activities) {
        String[] displayedValues = null;
        if (activities != null && !activities.isEmpty()) {
            displayedValues = new String[activities.size()];
            int i = 0;
            for (Activity activity : activities) {
                displayedValues[i] = activity.getActivityName();
                i++;
            }
        }
        return displayedValues;
    }

    /**
     * In horizontal mode the activity label is hidden and the activity row becomes transparent,
     * because the horizontal list takes over activity choice. The drop-down mode keeps txtActivity
     * and hides the horizontal list.
     */
    private void initViews() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if (getAreaNamesViewType() == 0) {
            linHorizontalLocations.setVisibility(View.GONE);
        } else {
            linHorizontalLocations.setVisibility(View.VISIBLE);
            linActivityView.setBackgroundColor(Color.parseColor("#00000000"));
            txtActivity.setVisibility(View.GONE);
            RecyclerView.LayoutManager layoutManagerHorizontal = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            listHorizontalLocations.setLayoutManager(layoutManagerHorizontal);
            // Built with the current list. After each fetch, populateActivities adds the
            // activities to it with addAll.
            horizontalAdapters = new ActivitiesLocationAdapter(activities, getActivity(), this);
            listHorizontalLocations.setAdapter(horizontalAdapters);
        }
    }

    /**
     * Index 0 loads the full sheet view and shows the expandable list. Any other index loads that
     * one area's slot list into the RecyclerView. Nothing is sent without a connection, a selected
     * area and loaded properties, and any exception is logged.
     */
    private void getAreaSlots() {
        try {
            if (checkInternet()) {
                if (getSelectedActivityArea() != null && activityProperties != null) {
                    if (activityAreaOrTrainerIndex == 0) {
                        getActivitySheetViewFromServer();
                        expandableListView.setVisibility(View.VISIBLE);
                        listData.setVisibility(View.GONE);
                        swipeToRefresh.setVisibility(View.GONE);
                    } else {
                        // Keeps lastClientId at the client id of the last area view before a new
                        // one is requested.
                        if (activityAreaView != null && activityAreaView.getSheetRequestHeader().getClientId() != lastClientId) {
                            lastClientId = activityAreaView.getSheetRequestHeader().getClientId();
                        }
                        loading = true;
                        SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
                        ActivityViewSearchCriteria activityViewSearchCriteria = new ActivityViewSearchCriteria();
                        // Area id is read through the selected activity and the criteria index.
                        // Since index 0 is the placeholder, index 1 is the first real area.
                        activityViewSearchCriteria.setActivityAreaId(getActivities().get(getSelectedActivityIndex()).getActivityAreas().get(activityAreaOrTrainerIndex).getAreaId());
                        activityViewSearchCriteria.setDate(serverFormattingDate.get(getSelectedDateIndex()));
                        activityViewSearchCriteria.setSheetRequestHeader(sheetRequestHeader);
                        activityViewSearchCriteria.setTimePeriod(getSelectedTimeSlot());
                        setSelectedActivityArea(getActivities().get(getSelectedActivityIndex()).getActivityAreas().get(activityAreaOrTrainerIndex));
                        // The callback clears loading and the loader on any response. It only
                        // replaces activityAreaView and the adapter when the response is valid.
                        activitiesManager.loadActivityView(activityViewSearchCriteria, response -> {
                            loading = false;
                            hideLoader();
                            if (response.isValid()) {
                                activityAreaView = (ActivityAreaView) response.getResponse();
                                // The presenter checks the member rule on each new area view. It
                                // reports back through the show/hide member-rule methods below.
                                presenter.checkActivityMemberRule(activityAreaView);
                                if (activityAreaView != null && activityAreaView.getActivityArea() != null && !activityAreaView.getActivitySlots().isEmpty()) {
                                    adapterActivitiesSlots = new ActivitiesInfoBinderRecycler(getActivity(), activityAreaView.getActivitySlots(), activityProperties, this, getSelectedDate(), activityAreaView.getActivityArea().getDefaultNoOfPlayers(), activityAreaView, getMemberId(), getSettingsConfigurations());
                                    if (recyclerView != null && adapterActivitiesSlots != null) {
                                        recyclerView.setAdapter(adapterActivitiesSlots);
                                        adapterActivitiesSlots.notifyDataSetChanged();
                                        // On today's date with no stored position, it scrolls to
                                        // the slot flagged default selection. Otherwise it returns
                                        // to the stored position if that many items exist.
                                        // Example: stored position 12 with only 8 slots skips the
                                        // scroll and leaves the list at its top.
                                        if (getSelectedDate() != null && getSelectedDate().equalsIgnoreCase(prefHelper.getSettingsConfiguration().getTodayDate()) && getFallBackScrollPosition() == 0) {
                                            setFallBackScrollPosition(getSelectedIndex(activityAreaView.getActivitySlots()));
                                            recyclerView.getLayoutManager().scrollToPosition(getFallBackScrollPosition());
                                        } else if (adapterActivitiesSlots.getItemCount() > getFallBackScrollPosition()) {
                                            recyclerView.scrollToPosition(getFallBackScrollPosition());
                                        }
                                    }
                                } else {
                                    // With no slots the old list is cleared. The "no slot" dialog
                                    // is shown only when a date has been chosen.
                                    if (adapterActivitiesSlots != null)
                                        adapterActivitiesSlots.clearList();
                                    if (getSelectedDate() != null) {
                                        String message = getString(R.string.no_slot_available);
                                        showInfoDialog(message);
                                    }
                                }
                            }
                        });
                        // The list views are switched as soon as the request is sent, before its
                        // answer arrives.
                        expandableListView.setVisibility(View.GONE);
                        listData.setVisibility(View.VISIBLE);
                        swipeToRefresh.setVisibility(View.VISIBLE);
                    }
                } else {
                    Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), "Area is null not sending server request");
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void showAllViews() {
        linCourseTimeSlots.setVisibility(View.VISIBLE);
        txtLocation.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the slot views, it always shows the "Activities Not Found" dialog, including
     * when reached through a null area or trainer in showLocation or showTrainer.
     */
    private void hideAllViews() {
        linCourseTimeSlots.setVisibility(View.GONE);
        txtLocation.setVisibility(View.GONE);
        showInfoDialog("Activities Not Found");
    }

    @Override
    protected void applyFragmentTheme() {
        // Styles the activity picker background, the rounded criteria box and its two dividers,
        // the underline below the activity row, and the member-rule section with the theme colors.
        themeManager.applyNumberPickerBackground(genericSinglePicker);
        Drawable underLine = getDrawable(R.drawable.ic_under_line_field);
        Drawable bgCircleCornered = Utilities.getDrawableForViews(getContext(), R.drawable.shape_circled_cornered_primary_color_very_small_radius);
        BaseApplication.themeManager.getColoredDrawable(bgCircleCornered, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        linSearchCriteriaView.setBackground(bgCircleCornered);
        linDividerView1.setBackgroundColor(Color.parseColor(theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
        linDividerView2.setBackgroundColor(Color.parseColor(theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()));
        linActivityView.setBackground(themeManager.getColoredDrawable(underLine, theme.getPalette().getDividerColor().getColorCode()));
        themeManager.applySecondaryColor(linSectionInfo);
        themeManager.applySecondaryFontColor(txtSection);

    }

    /**
     * Loads the sheet for the current sheet type. The trainer sheet first fetches the trainers
     * scheduled for the date. The area sheet selects the "Any Location" entry, recomputes dates
     * and loads slots. An activity without areas clears the list and shows a message instead.
     */
    private void initSheet() {
        // Close the search criteria picker before reloading
        if (isCriteriaPickerShowing()) {
            hideCriteriaPickerView();
        }
        if (isTrainerSheet) {
            getScheduledTrainers();
        } else {
            // Show Area Schedule
            if (getSelectedActivity().getActivityAreas() == null || getSelectedActivity().getActivityAreas().isEmpty()) {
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
            } else {
                showLocation(getSelectedActivity().getActivityAreas().get(0));
                // Returns false for an area sheet with exactly one area; the area picker is then
                // not rebuilt.
                if (showHideSsearchCriteriaPickerArrow(getSelectedActivity())) {
                    populateActivityAreas(getSelectedActivity());
                }
                loadAdvanceBookingDays();
                getAreaSlots();
            }
        }
    }

    /**
     * Area/trainer and time changes only store the new index. A date change stores the index and
     * the server date and schedules a reload. Changes with a null value are ignored. The labels
     * are refreshed in every case.
     */
    private void onValueChanged(int i, String s, int type) {
        switch (type) {
            case PICKER_AREAS_OR_TRAINER:
                if (s != null) {
                    setActivityAreaOrTrainerIndex(i);
                }
                break;
            case PICKER_DATES:
                if (s != null) {
                    setSelectedDateIndex(i);
                    setSelectedDate(serverFormattingDate.get(getSelectedDateIndex()));

                    try {
                        // The reload waits WAIT_TIME_MEMBER_RULE on handlerCountDown. A
                        // resetMemberRule before then removes it along with the countdown.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (isTrainerSheet) {
                                    getScheduledTrainers();
                                } else {
                                    getAreaSlots();
                                }
                                hideCriteriaPickerView();
                            }
                        };
                        handlerCountDown.postDelayed(runnable, WAIT_TIME_MEMBER_RULE);
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }
                break;
            case PICKER_TIMES:
                if (s != null) {
                    setSelectedTimeIndex(i);
                }
                break;
        }
        updateSearchCriteriaUI();
    }

    /**
     * Lists trainer names or area names of the selected activity, depending on the sheet type, and
     * keeps the array for updateSearchCriteriaUI. The picker opens at activityAreaOrTrainerIndex.
     */
    private void populateAreasOrTrainersPicker() {
        String displayedValues[];
        if (isTrainerSheet) {
            displayedValues = new String[getSelectedActivity().getTrainers().size()];
            for (int i = 0; i < getSelectedActivity().getTrainers().size(); i++)
                displayedValues[i] = getSelectedActivity().getTrainers().get(i).getTrainerName();
        } else {
            displayedValues = new String[getSelectedActivity().getActivityAreas().size()];
            for (int i = 0; i < getSelectedActivity().getActivityAreas().size(); i++)
                displayedValues[i] = getSelectedActivity().getActivityAreas().get(i).getAreaName();
        }
        areaOrTrainerNamesArr = displayedValues;
        nextGenAreaOrTrainerPicker.setType(PICKER_AREAS_OR_TRAINER);
        nextGenAreaOrTrainerPicker.setValuesWithIndex(displayedValues, getActivityAreaOrTrainerIndex());
    }

    private void populateSearchCriteriaPickerData() {
        populateAreasOrTrainersPicker();
        populateDatePicker();
        populateTimePicker();
    }

    /**
     * Copies the display-format dates into the picker, opening at selectedDateIndex.
     */
    private void populateDatePicker() {
        String displayedValues[] = new String[displayFormattingDate.size()];
        for (int i = 0; i < displayFormattingDate.size(); i++)
            displayedValues[i] = displayFormattingDate.get(i);
        datesArr = displayedValues;
        nextGenDatePicker.setType(PICKER_DATES);
        nextGenDatePicker.setValuesWithIndex(displayedValues, getSelectedDateIndex());
    }

    /**
     * Copies slotTimings into the time picker, opening at selectedTimeIndex. An empty list gives
     * an empty picker.
     */
    private void populateTimePicker() {
        String displayedValues[] = new String[slotTimings.size()];
        for (int i = 0; i < slotTimings.size(); i++)
            displayedValues[i] = slotTimings.get(i);
        timesArr = displayedValues;
        nextGenTimePicker.setType(PICKER_TIMES);
        nextGenTimePicker.setValuesWithIndex(displayedValues, getSelectedTimeIndex());
    }

    /**
     * Entry i is today plus i days, in both formats, at the same index of both lists. Example: 3
     * gives today, tomorrow and the day after, so date index 2 is the third day in either list.
     */
    private void calculatePickerDateComponentFor(int numberOfDays) {
        displayFormattingDate.clear();
        serverFormattingDate.clear();
        Calendar calendarCurrent = Calendar.getInstance();
        for (int i = 0; i < numberOfDays; i++) {
            Calendar calendar = Utilities.getCurrentDateWithAdvanceDays(calendarCurrent, i);
            Date date = calendar.getTime();
            displayFormattingDate.add(Utilities.getFormattedDate(date, "EE, MMM d"));
            serverFormattingDate.add(Utilities.getFormattedDate(date, "MM/dd/yyyy"));
        }
        Utilities.log(Constants.KEY_PACKAGE, String.valueOf(displayFormattingDate.size()));
    }

    /**
     * Applies a pushed change to the slots on screen, on the area sheet only. Index 0 marks the
     * full sheet view and rebuilds the expandable list; any other index marks the single area view
     * and refreshes its adapter. Updates are dropped while a request is loading or before the view
     * has a positive client id.
     */
    private void updateSlotsAvailability(PushedData pushedData) {
        try {
            if (isTrainerSheet || pushedData == null)
                return;
            if (activityAreaOrTrainerIndex == 0) {
                if (!loading && activitySheetView.getSheetRequestHeader() != null && activitySheetView.getSheetRequestHeader().getClientId() > 0) {
                    activitySheetView.getSheetRequestHeader().setFirstLanding(isFirstLanding());
                    setFirstLanding(false);
                    ArrayList<PushedData> pushedList = new ArrayList<>();
                    pushedList.add(pushedData);
                    // Each slot whose availability is then dirty, added, deleted or updated causes
                    // the top bar's right icon to become a refresh button. The loop stops at the
                    // first such slot, since one button covers them all.
                    activitySheetView.markDirty(pushedList);
                    for (ActivitySlot slot : activitySheetView.getSlotsMap().values()) {
                        if (slot.getAvailability() != null && isRefreshRequired(slot.getAvailability())) {
                            // The refresh button reloads after a delay and puts the swap button
                            // back in its place.
                            getCustomTopBar().setRightMenuClickListener(R.drawable.ic_refresh_white_24dp, v -> {
                                reloadSlotsWithDelay();
                                showSheetSwapButton();
                            });
                            Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), Constants.LABEL_DIRTY);
                            break;
                        }
                    }
                    loadExpandableListData(true);
                }
            } else {
                if (!loading && activityAreaView.getSheetRequestHeader() != null && activityAreaView.getSheetRequestHeader().getClientId() > 0) {
                    activityAreaView.getSheetRequestHeader().setFirstLanding(isFirstLanding());
                    setFirstLanding(false);
                    activityAreaView.markDirty(pushedData);
                    for (ActivitySlot slot : activityAreaView.getActivitySlots()) {
                        if (slot.getAvailability() != null && isRefreshRequired(slot.getAvailability())) {
                            getCustomTopBar().setRightMenuClickListener(R.drawable.ic_refresh_white_24dp, v -> {
                                reloadSlotsWithDelay();
                                showSheetSwapButton();
                            });
                            Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), Constants.LABEL_DIRTY);
                            break;
                        }
                    }
                    adapterActivitiesSlots.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Compares case-insensitively with four status labels. A null status must be filtered out by
     * the caller, as both loops do.
     */
    private boolean isRefreshRequired(String availStatus) {
        return availStatus.equalsIgnoreCase(Constants.LABEL_DIRTY) || availStatus.equalsIgnoreCase(Constants.LABEL_ADD) || availStatus.equalsIgnoreCase(Constants.LABEL_DELETE) || availStatus.equalsIgnoreCase(Constants.LABEL_UPDATE);
    }

    /**
     * Announces this sheet over the socket. It posts a LoadedOnSheet message, serialized to JSON,
     * as a SEND WebSocketEvent on the default EventBus. It runs on view creation and again after a
     * socket reconnect.
     */
    public void loadOnSheet() {
        try {
            SocketEvents.LoadedOnSheet loadedOnSheet = new SocketEvents.LoadedOnSheet(210, Configuration.getInstance().getClient().getValidationCode(), 6001);
            // When gson is a Gson the JSON is produced through GsonInstrumentation.toJson;
            // otherwise gson.toJson is called directly. Every serialization in this class follows
            // this pattern.
            EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.SEND, (!(gson instanceof Gson) ? gson.toJson(loadedOnSheet) : GsonInstrumentation.toJson(gson, loadedOnSheet))));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Only one picker is open at a time: the criteria picker is closed before the activity picker
     * is rebuilt and shown.
     */
    private void showActivities() {
        if (isCriteriaPickerShowing())
            hideCriteriaPickerView();
        showArrow(txtActivity, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        populateActivities();
        setActivityPickerShowing(true);
        showActivityPicker(true);
    }

    /**
     * The arrow is turned back to "down" only when there is more than one activity to choose from.
     */
    private void hideActivities() {
        if (getActivities() != null && getActivities().size() > 1)
            hideArrow(txtActivity, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setActivityPickerShowing(false);
        showActivityPicker(false);
    }

    private void showCriteriaPickerView() {
        if (isActivityPickerShowing())
            hideActivities();
        showArrow(txtTime, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        showSearchCriteriaPicker();
    }

    private void hideCriteriaPickerView() {
        hideArrow(txtTime, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        hideSearchCriteriaPicker();
    }

    private void showArrow(TextView textView, String colorHex) {
        setViewDrawablesLTRB(textView, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow_white), colorHex), null);
    }

    private void hideArrow(TextView textView, String colorHex) {
        // With exactly one entry in activityAreasArray the arrow is removed rather than turned
        // down.
        setViewDrawablesLTRB(textView, null, null, (activityAreasArray != null && activityAreasArray.length == 1 ? null : themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white), colorHex)), null);
    }

    /**
     * Installs the swap icon. Each tap flips the sheet type, resets the scroll position and
     * criteria index, empties the expandable list and reloads through initSheet. The member rule
     * is hidden when moving to the trainer sheet.
     */
    private void showSheetSwapButton() {
        isSwapButtonVisible = true;
        handleTopBarText();
        getCustomTopBar().setRightMenuClickListener(R.drawable.ic_swap, v -> {
            try {
                if (!isTrainerSheet) {
                    hideMemberRule();
                    isTrainerSheet = true;
                    handleTopBarText();
                } else {
                    isTrainerSheet = false;
                    handleTopBarText();
                }
                setFallBackScrollPosition(0);
                // while reloading reset the criteria selection on the drop down
                setActivityAreaOrTrainerIndex(0);
                resetSheetSlots();
                initSheet();
            } catch (Exception e) {
                Utilities.log(e);
            }
        });
    }

    /**
     * Shows or hides the activity picker with the slide animations loaded in onCreate. It also
     * keeps the showing flag in step.
     */
    private void showActivityPicker(boolean show) {
        if (show) {
            genericSinglePicker.setVisibility(View.VISIBLE);
            genericSinglePicker.startAnimation(animSlideInBottom);
            img = getDrawable(R.drawable.ic_up_arrow_white);
            themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            setActivityPickerShowing(true);
        } else {
            genericSinglePicker.setVisibility(View.GONE);
            genericSinglePicker.startAnimation(animSlideOutBottom);
            img = getDrawable(R.drawable.ic_down_arrow_white);
            themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            setActivityPickerShowing(false);
        }
    }

    /**
     * Opens all three criteria pickers together and turns the time label's arrow up.
     */
    private void showSearchCriteriaPicker() {
        setCriteriaPickerShowing(true);
        pickerGeneral.setVisibility(View.VISIBLE);

        nextGenAreaOrTrainerPicker.showPicker();
        nextGenAreaOrTrainerPicker.animate();
        nextGenDatePicker.showPicker();
        nextGenDatePicker.animate();
        nextGenTimePicker.showPicker();
        nextGenTimePicker.animate();
        img = getDrawable(R.drawable.ic_up_arrow_white);
        themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(txtTime, null, null, img, null);
    }

    /**
     * Closes all three criteria pickers together and turns the time label's arrow down.
     */
    private void hideSearchCriteriaPicker() {
        setCriteriaPickerShowing(false);
        pickerGeneral.setVisibility(View.GONE);

        nextGenAreaOrTrainerPicker.hidePicker();
        nextGenAreaOrTrainerPicker.animate();
        nextGenDatePicker.hidePicker();
        nextGenDatePicker.animate();
        nextGenTimePicker.hidePicker();
        nextGenTimePicker.animate();
        img = getDrawable(R.drawable.ic_down_arrow_white);
        themeManager.getColoredDrawable(img, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        setViewDrawablesLTRB(txtTime, null, null, img, null);
    }

    private void showActivityData(Activity activity) {
        txtActivity.setText(activity.getActivityName());
    }

    /**
     * Rebuilds pickerGeneric to list areas or trainers instead of activities. A single area on the
     * area sheet only removes the arrow and the location click. An empty list shows a message.
     * Exceptions are logged.
     */
    private void populateActivityAreas(Activity activity) {
        try {
            hideArrow(txtTime, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
            if (isTrainerSheet) {
                activityAreasArray = getArrayOfTrainer(activity);
            } else {
                activityAreasArray = getArrayOfAreas(activity);
            }
            if (activityAreasArray != null && activityAreasArray.length > 0) {
                if (activityAreasArray.length == 1 && !isTrainerSheet) {
                    setViewDrawablesLTRB(txtTime, null, null, null, null);
                    txtLocation.setOnClickListener(null);
                    return;
                }
                populateAreasOrTrainersPicker();
                txtLocation.setEnabled(true);
                setNumberPickerDividerColor(pickerGeneric, R.color.colorBlack);
                pickerGeneric.setDisplayedValues(null);
                pickerGeneric.setMinValue(0);
                if (isTrainerSheet) {
                    pickerGeneric.setValue(getSelectedActivityTrainerIndex());
                } else {
                    pickerGeneric.setValue(getSelectedActivityAreaIndex());
                }
                pickerGeneric.setSaveFromParentEnabled(false);
                pickerGeneric.setSaveEnabled(true);
                pickerGeneric.setMaxValue(activityAreasArray.length - 1);
                pickerGeneric.setDisplayedValues(activityAreasArray);
                pickerGeneric.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                pickerGeneric.setWrapSelectorWheel(false);
                // A scroll only updates the selection, dates and stored index. Slots are loaded by
                // the click or idle-scroll listeners below.
                pickerGeneric.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    if (isTrainerSheet) {
                        setSelectedActivityTrainer(getSelectedActivity().getTrainers().get(newVal));
                        setSelectedActivityTrainerIndex(newVal);
                        loadAdvanceBookingDays();
                        showTrainer(getSelectedActivity().getTrainers().get(newVal));
                    } else {
                        setSelectedActivityArea(getSelectedActivity().getActivityAreas().get(newVal));
                        setSelectedActivityAreaIndex(newVal);
                        loadAdvanceBookingDays();
                        showLocation(getSelectedActivity().getActivityAreas().get(newVal));
                    }

                });
                // A tap confirms the choice: the picker closes, the selection is re-applied, dates
                // are recomputed and slots for that area or trainer are requested at once.
                pickerGeneric.setOnClickListener(v -> {
                    hideCriteriaPickerView();
                    if (isTrainerSheet) {
                        showTrainer(getSelectedActivity().getTrainers().get(getSelectedActivityTrainerIndex()));
                    } else {
                        showLocation(getSelectedActivity().getActivityAreas().get(getSelectedActivityAreaIndex()));
                    }
                    loadAdvanceBookingDays();
                    if (isTrainerSheet) {
                        getTrainerSlots();
                    } else {
                        getAreaSlots();
                    }
                    hideSearchCriteriaPicker();
                });
                // Once the wheel stops, slots reload after WAIT_TIME_MEMBER_RULE and the picker
                // closes.
                pickerGeneric.setOnScrollListener((view, scrollState) -> {
                    if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                        reloadSlotsWithDelay();
                        hideCriteriaPickerView();
                    }
                });
                pickerGeneric.setSelected(true);
            } else {
                showInfoDialog(NO_AREA_IN_SELECTED_ACTIVITY);
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Returns an empty array, not null, for a null activity or an empty or null area list.
     */
    private String[] getArrayOfAreas(Activity activity) {
        String[] displayedValues = new String[0];
        if (activity != null && activity.getActivityAreas() != null) {
            if (activity.getActivityAreas() != null && !activity.getActivityAreas().isEmpty()) {
                displayedValues = new String[activity.getActivityAreas().size()];
                int i = 0;
                for (ActivityArea activityArea : activity.getActivityAreas()) {
                    displayedValues[i] = activityArea.getAreaName();
                    i++;
                }
            }
        }
        return displayedValues;
    }

    /**
     * Returns an empty array when the trainer list is null or empty.
     */
    private String[] getArrayOfTrainer(Activity activity) {
        String[] displayedValues = new String[0];
        if (activity.getTrainers() != null && !activity.getTrainers().isEmpty()) {
            displayedValues = new String[activity.getTrainers().size()];
            int i = 0;
            for (Trainer trainer : activity.getTrainers()) {
                displayedValues[i] = trainer.getTrainerName();
                i++;
            }
        }
        return displayedValues;
    }

    /**
     * The index is found with indexOf, so the trainer must be an element of the selected
     * activity's list. Otherwise the index becomes -1. A null trainer hides the slot views.
     */
    private void showTrainer(Trainer trainer) {
        if (trainer != null) {
            setSelectedActivityTrainerIndex(getSelectedActivity().getTrainers().indexOf(trainer));
            setSelectedActivityTrainer(trainer);
        } else {
            hideAllViews();
        }
    }

    /**
     * Same rule as showTrainer, for the selected activity's areas.
     */
    private void showLocation(ActivityArea activityArea) {
        if (activityArea != null) {
            setSelectedActivityAreaIndex(getSelectedActivity().getActivityAreas().indexOf(activityArea));
            setSelectedActivityArea(activityArea);
        } else {
            hideAllViews();
        }
    }

    /**
     * The trainer sheet, the "Any" entry and out-of-range indexes all get a full year of dates. A
     * real area gets its own advance booking days. Example: an area allowing 14 days gives 14
     * dates, today first. A count of 0 or less leaves the previous date lists in place.
     */
    private void loadAdvanceBookingDays() {
        if (isTrainerSheet || getActivityAreaOrTrainerIndex() == 0) {
            numberOfDays = FULL_YEAR_DAYS;
        } else {
            if (!isValidActivityAreaIndexes()) {
                numberOfDays = FULL_YEAR_DAYS;
            } else {
                numberOfDays = getActivities().get(selectedActivityIndex).getActivityAreas().get(getActivityAreaOrTrainerIndex()).getAdvanceBookingDays();
            }
        }
        if (numberOfDays > 0) {
            calculatePickerDateComponentFor(numberOfDays);
        }
    }

    private boolean isValidActivityAreaIndexes() {
        // Checks the activity index and the criteria index against the current lists before the
        // area lookup uses them.
        return getActivities().size() > selectedActivityIndex && getActivities().get(selectedActivityIndex).getActivityAreas().size() > getActivityAreaOrTrainerIndex();
    }

    private boolean isValidActivityTrainerIndexes() {
        return getActivities().size() > selectedActivityIndex && getActivities().get(selectedActivityIndex).getTrainers().size() > getActivityAreaOrTrainerIndex();
    }

    /**
     * Loads the full sheet for the selected activity, date and sheet type, closing the criteria
     * picker first. A valid response replaces activitySheetView and renders it. An invalid one
     * leaves the current sheet on screen.
     */
    private void getActivitySheetViewFromServer() {
        hideCriteriaPickerView();
        activitySheetViewSearchCriteria = new ActivitySheetViewSearchCriteria();
        activitySheetViewSearchCriteria.setDate(getSelectedDate());
        activitySheetViewSearchCriteria.setActivityId(getSelectedActivity().getActivityId());
        activitySheetViewSearchCriteria.setRequestForTrainerSheet(isTrainerSheet);
        activitySheetViewSearchCriteria.setRequestFromMemberReservation(false);
        SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
        sheetRequestHeader.setLastRequest(activitySheetViewSearchCriteria.getSheetRequestHeader().getLastRequest());
        activitySheetViewSearchCriteria.setSheetRequestHeader(sheetRequestHeader);
        activitiesManager.loadActivitySheetView(activitySheetViewSearchCriteria, response -> {
            if (response.isValid()) {
                activitySheetView = (ActivitySheetView) response.getResponse();
                // The sheet's date is taken from the server list at the date index, which is what
                // the today check in loadExpandableListData compares.
                activitySheetView.setDate(serverFormattingDate.get(getSelectedDateIndex()));
                renderSheetView();
                Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), String.valueOf(activitySheetView.getSlotsMap().size()));
            }
        });
    }

    /**
     * Builds the debounced reload that startWaitTimer schedules. It runs on the Timer thread, so
     * its work is posted to the UI thread. It closes open pickers, resets the criteria to index 0,
     * empties the sheet, rebuilds the dates and requests the full sheet for the first date.
     */
    public void initWaitTask() {
        timerTaskWaitService = new TimerTask() {
            @Override
            public void run() {
                view.post(() -> {
                    if (isActivityPickerShowing()) {
                        hideActivities();
                    }
                    if (isCriteriaPickerShowing()) {
                        hideCriteriaPickerView();
                    }
                    // Reset all selection to default on activity change
                    resetSearchCriteriaSelection();
                    resetSheetSlots();
                    populateDates(getSelectedActivity());
                    // Dates were just rebuilt and the date index reset, so this is the first date
                    // in the list.
                    setSelectedDate(serverFormattingDate.get(getSelectedDateIndex()));
                    getActivitySheetViewFromServer();
                });
            }
        };
    }

    /**
     * Replaces the list adapter with one over fresh, empty collections, so the previous sheet
     * disappears before the new one arrives.
     */
    private void resetSheetSlots() {
        sectionHeaders = new ArrayList<>();
        areaOrTrainerNames = new HashMap<>();
        childSlots = new HashMap<>();
        expandableListViewAdapter = new ExpandableListViewAdapter(getActivity(), this, sectionHeaders, getActivitySheetView(), getActivityProperties(), childSlots, areaOrTrainerNames);
        expandableListView.setAdapter(expandableListViewAdapter);
    }

    private void initListeners() {
        // Keeps one group open: expanding a group collapses the one expanded before it.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if(lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition)
                {
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });
    }

    /**
     * Turns the sheet into list groups. Each section gets its visible area or trainer names and
     * slots. Sections without a visible slot are removed from sections, so group positions match
     * section indexes. After that a group is chosen to expand and scroll to.
     */
    private void loadExpandableListData(boolean shouldExpand) {

        sectionHeaders = new ArrayList<String>();
        areaOrTrainerNames = new HashMap<String, List<String>>();
        childSlots = new HashMap<String, List<ActivitySlot>>();
        sectionHeaders.clear();
        Iterator<Section> iterator = sections.iterator();
        int counter = 0;
        while (iterator.hasNext()) {
            Section section = iterator.next();
            ArrayList<String> areas = new ArrayList<>();
            ArrayList<ActivitySlot> slots = new ArrayList<>();
            if (isTrainerSheet) {
                ArrayList<Trainer> trainers = getValidTrainersFor(section.getSlotTime());
                for (Trainer trainer : trainers) {
                    areas.add(trainer.getTrainerName());
                    // Slots map keys have the form "<id>_<slot time>", for trainers and areas
                    // alike.
                    String slotkey = String.valueOf(trainer.getTrainerId()) + "_" + section.getSlotTime();
                    if (activitySheetView.getSlotsMap().get(slotkey) != null && (showName(activitySheetView.getSlotsMap().get(slotkey)) || activitySheetView.getSlotsMap().get(slotkey).getSlotType() == ActivitiesConstants.ACTIVITIES_SLOT_TYPE_OPEN))
                        slots.add(activitySheetView.getSlotsMap().get(slotkey));
                }
            } else {
                ArrayList<ActivityArea> activityAreas = getValidAreasFor(section.getSlotTime());
                for (ActivityArea activityArea : activityAreas) {
                    areas.add(activityArea.getAreaName());
                    String slotKey = activityArea.getAreaId() + "_" + section.getSlotTime();
                    if (activitySheetView.getSlotsMap().get(slotKey) != null && (showName(activitySheetView.getSlotsMap().get(slotKey)) || activitySheetView.getSlotsMap().get(slotKey).getSlotType() == ActivitiesConstants.ACTIVITIES_SLOT_TYPE_OPEN))
                        slots.add(activitySheetView.getSlotsMap().get(slotKey));
                }
            }

            if (!slots.isEmpty()) {
                sectionHeaders.add(section.getSlotTime());
                // counter counts the headers added so far, so sectionHeaders.get(counter) is the
                // header just added.
                areaOrTrainerNames.put(sectionHeaders.get(counter), areas);
                childSlots.put(sectionHeaders.get(counter), slots);
                counter++;
            } else {
                // Removes the section through the iterator, which keeps sections the same length
                // and order as sectionHeaders.
                iterator.remove();
            }
        }

        expandableListViewAdapter = new ExpandableListViewAdapter(getActivity(), this, sectionHeaders, getActivitySheetView(), getActivityProperties(), childSlots, areaOrTrainerNames);
        expandableListView.setAdapter(expandableListViewAdapter);
        expandableListViewAdapter.notifyDataSetChanged();
        if (shouldExpand) {
            // For today, the first section whose time matches the current time by
            // Utilities.checktimings is expanded. For other dates the first section is expanded.
            if (activitySheetView.getDate().equals(Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy"))) {
                Calendar cal = Calendar.getInstance();
                String sysTime = new SimpleDateFormat("hh:mm a").format(cal.getTime());

                for (int index = 0; index < sections.size(); index++) {
                    if (Utilities.checktimings(sysTime, sections.get(index).getSlotTime())) {
                        expandableListView.expandGroup(index);
                        lastExpandedPosition = index;
                        break;
                    }
                }

            } else if (!sections.isEmpty()) {
                expandableListView.expandGroup(0);
                lastExpandedPosition = 0;
            }

            if (activitySheetView.getDate().equals(Utilities.getCurrentDateInfRequireFormat("MM/dd/yyyy"))) {
                expandableListView.setSelection(lastExpandedPosition);
            } else if (getSelectedTimeIndex() > 0) {
                for (int index = 0; index < sections.size(); index++) {
                    if (sections.get(index).getSlotTime().equals(timesArr[getSelectedTimeIndex()])) {
                        expandableListView.expandGroup(index);
                        lastExpandedPosition = index;
                        break;
                    }
                }
            } else {
                expandableListView.setSelection(0);
            }

        }
        // A slot flagged as default selection overrides the expansion above: every group is
        // collapsed and the group matching the slot's key, if any, is expanded and remembered.
        String firstSlotkey = "";
        if (activitySheetView.getSlotsMap() != null) {
            for (String key : activitySheetView.getSlotsMap().keySet()) {
                if (activitySheetView.getSlotsMap().get(key).isDefaultSelection()) {
                    firstSlotkey = key;
                    break;
                }
            }
            List<String> items = Arrays.asList(firstSlotkey.split("_"));
            if (!firstSlotkey.isEmpty()) {
                for (int groupPosition = 0; groupPosition < sections.size(); groupPosition++) {
                    expandableListView.collapseGroup(groupPosition);
                    if (sections.get(groupPosition).getSlotTime().equals(items.get(0))) {
                        expandableListView.expandGroup(groupPosition);
                        lastExpandedPosition = groupPosition;
                    }
                }
            }
        }
        // lastExpandedPosition can still be -1 when no group was expanded. The checks keep
        // expandGroup from getting an out-of-range index, but setSelection below still receives
        // -1.
        if(lastExpandedPosition >= 0 && sections.size()>lastExpandedPosition && !sections.isEmpty())
        {
            expandableListView.expandGroup(lastExpandedPosition);
        }
        expandableListView.setSelection(lastExpandedPosition);
        hideLoader();
    }

    /**
     * Keeps only the time intervals inside [startTime, endTime] that have at least one visible
     * area or trainer slot, and turns each into a Section. slotTimings gets every in-range
     * interval, including those with no visible slot. slotTimings starts afresh on each render (a
     * new list, as it may be the sheet's own intervals; see calculateForTimeSlots).
     */
    private void calculateSections(String startTime, String endTime) {
        slotTimings = new ArrayList<>();
        ArrayList<Section> newSections = new ArrayList<>();
        for (String slotTime : activitySheetView.getTimeIntervals()) {
            // Only intervals within the chosen time range are kept. Each one still needs a visible
            // slot to become a section.
            if (Utilities.timeIsInRange(slotTime, startTime, endTime)) {
                Section section;
                if (isTrainerSheet) {
                    ArrayList<Trainer> trainers = getValidTrainersFor(slotTime);
                    if (trainers != null && !trainers.isEmpty()) {
                        section = new Section(slotTime, trainers, true);
                        newSections.add(section);
                    }
                } else {
                    ArrayList<ActivityArea> areas = getValidAreasFor(slotTime);
                    if (areas != null && !areas.isEmpty()) {
                        section = new Section(slotTime, areas, true);
                        newSections.add(section);
                    }
                }
                slotTimings.add(slotTime);
            }
        }
        // Replaced as a whole so handlers still reading the old list are not changed underneath
        // them.
        sections = newSections;
        slotTimings = slotTimings;
        if (lastCollapsedSection >= 0 && sections.size() > lastCollapsedSection)
            sections.get(lastCollapsedSection).setCollapsed(false);
    }

    /**
     * Reads the areas from the sheet view's own activity rather than the selected activity. An
     * area counts when its slot for this time exists and either shows names or is an open slot.
     */
    private ArrayList<ActivityArea> getValidAreasFor(String slotTime) {
        ArrayList<ActivityArea> activityAreas = new ArrayList<>();
        for (ActivityArea activityArea : activitySheetView.getActivity().getActivityAreas()) {
            String key = activityArea.getAreaId() + "_" + slotTime;
            if (activitySheetView.getSlotsMap().get(key) != null && (showName(activitySheetView.getSlotsMap().get(key)) || activitySheetView.getSlotsMap().get(key).getSlotType() == ActivitiesConstants.ACTIVITIES_SLOT_TYPE_OPEN))
                activityAreas.add(activityArea);
        }
        return activityAreas;
    }

    /**
     * Reads the trainers from the selected activity, including the blank trainer at index 0 added
     * by getScheduledTrainers. That trainer's key is built from its own id.
     */
    private ArrayList<Trainer> getValidTrainersFor(String slotTime) {
        ArrayList<Trainer> trainersList = new ArrayList<>();
        for (Trainer trainer : getSelectedActivity().getTrainers()) {
            String key = String.valueOf(trainer.getTrainerId()) + "_" + slotTime;
            if (activitySheetView.getSlotsMap().get(key) != null && (showName(activitySheetView.getSlotsMap().get(key)) || activitySheetView.getSlotsMap().get(key).getSlotType() == ActivitiesConstants.ACTIVITIES_SLOT_TYPE_OPEN)) {
                trainersList.add(trainer);
            }
        }
        return trainersList;
    }

    // Names are shown for editable reservations or when the activity allows showing other members
    private boolean showName(ActivitySlot activitySlot) {
        if (activitySlot.getReservationActivities() != null && activitySlot.getReservationActivities().isEditable()) {
            return true;
        }
        return activityProperties != null && activityProperties.isShowOtherMembersOnReservation();
    }

    /**
     * Uses selectedActivityTrainerIndex for trainers and selectedActivityAreaIndex for areas. Each
     * index must be in range for its list.
     */
    private void updateSearchCriteriaSelection() {
        if (isTrainerSheet) {
            setSelectedActivityTrainer(getSelectedActivity().getTrainers().get(selectedActivityTrainerIndex));
        } else {
            setSelectedActivityArea(getSelectedActivity().getActivityAreas().get(selectedActivityAreaIndex));
        }
        // The date index must be in range for serverFormattingDate, which is never empty after
        // onViewCreated.
        setSelectedDate(serverFormattingDate.get(selectedDateIndex));
    }

    /**
     * The selected slot id is matched to the settings' time ranges. When a range with that id
     * exists, only its intervals become sections. Otherwise the sheet's first to last interval is
     * used and the time picker comes from calculateForTimeSlots. Then the pickers, labels and list
     * are refreshed, and an empty result shows a "no slot" dialog.
     */
    private void renderSheetView() {
        int predefindTimeRange = 0;

        // Each of the four known slots maps to a range id equal to its own value. An unknown slot
        // keeps 0, the same as SLOT_ALL.
        switch (getSelectedTimeSlot()) {
            case SLOT_ALL:
                predefindTimeRange = 0;
                break;
            case SLOT_MORNING:
                predefindTimeRange = 1;
                break;
            case SLOT_MID_DAY:
                predefindTimeRange = 4;
                break;
            case SLOT_EVENING:
                predefindTimeRange = 5;
                break;

        }

        boolean foundRange = false;
        // Use the configured time range matching the selected slot
        if (prefHelper.getSettingsConfiguration().getTimeRanges() != null) {
            for (TimePeriod timePeriod : prefHelper.getSettingsConfiguration().getTimeRanges()) {
                if (timePeriod.getId() == predefindTimeRange) {
                    foundRange = true;
                    calculateSections(timePeriod.getStartTime(), timePeriod.getEndTime());
                    break;
                }
            }
        }

        if (!foundRange) {
            if (activitySheetView.getTimeIntervals() != null && !activitySheetView.getTimeIntervals().isEmpty()) {
                calculateSections(activitySheetView.getTimeIntervals().get(0), activitySheetView.getTimeIntervals().get(activitySheetView.getTimeIntervals().size() - 1));
                calculateForTimeSlots();
            } else {
                sections.clear();
            }

        }
        // The pickers must be filled first, because updateSearchCriteriaUI reads the arrays they
        // store.
        populateSearchCriteriaPickerData();
        updateSearchCriteriaUI();
        loadExpandableListData(true);
        // Registered again on each render. The new listeners replace the old ones, so there is
        // still one of each.
        initListeners();
        expandableListView.setVisibility(View.VISIBLE);
        listData.setVisibility(View.GONE);
        swipeToRefresh.setVisibility(View.GONE);
        if (sections.size() == 0) {
            String message = getString(R.string.no_slot_available);
            showInfoDialog(message);
        }
    }

    /**
     * Labels are set only once all three picker arrays exist. The selected area or trainer and the
     * date are re-derived on every call.
     */
    private void updateSearchCriteriaUI() {
        if (areaOrTrainerNamesArr != null && datesArr != null && timesArr != null) {
            txtLocation.setText(areaOrTrainerNamesArr[getActivityAreaOrTrainerIndex()]);
            txtDate.setText(datesArr[getSelectedDateIndex()]);
            txtTime.setText(timesArr[getSelectedTimeIndex()]);
        }
        updateSearchCriteriaSelection();
    }

    /**
     * At index 0 slotTimings becomes the sheet's interval list itself. Otherwise the start times
     * of the current area view's slots are appended to it.
     */
    private void calculateForTimeSlots() {
        if (getActivityAreaOrTrainerIndex() == 0) {
            slotTimings = activitySheetView.getTimeIntervals();
        } else if (activityAreaView != null && !activityAreaView.getActivitySlots().isEmpty()) {
            for (ActivitySlot activitySlot : activityAreaView.getActivitySlots())
                slotTimings.add(activitySlot.getStartTime());
        }
    }

    /**
     * Fetches the trainers working on the selected date, or on today's date from the settings when
     * no date is chosen yet. The result replaces the activity's trainers with a blank trainer
     * prepended at index 0. That entry then stands for "any trainer", and the trainer slots are
     * loaded.
     */
    private void getScheduledTrainers() {
        if (checkInternet()) {
            showLoader();
            scheduledTrainerCriteria.setActivityId((getSelectedActivity().getActivityId()));
            scheduledTrainerCriteria.setMemberId(getMemberId());
            String date = selectedDate;
            if (date == null)
                date = prefHelper.getSettingsConfiguration().getTodayDate();
            scheduledTrainerCriteria.setDate(date);
            activitiesManager.loadScheduledTrainers(scheduledTrainerCriteria, response -> {
                hideLoader();
                if (response.isValid()) {
                    ArrayList<Trainer> trainers = (ArrayList<Trainer>) response.getResponse();
                    if (trainers != null && !trainers.isEmpty()) {
                        trainers.add(0, new Trainer());
                        getSelectedActivity().setTrainers(trainers);
                        if (getSelectedActivity().getTrainers() != null && !getSelectedActivity().getTrainers().isEmpty()) {
                            showTrainer(getSelectedActivity().getTrainers().get(0));
                            if (showHideSsearchCriteriaPickerArrow(getSelectedActivity())) {
                                populateActivityAreas(getSelectedActivity());
                            }
                            loadAdvanceBookingDays();
                            getTrainerSlots();
                            txtLocation.setEnabled(true);
                        }
                    } else {
                        ArrayList<Trainer> trainersNew = new ArrayList<>();
                        trainersNew.add(0, new Trainer());
                        getSelectedActivity().setTrainers(trainersNew);
                        populateActivityAreas(getSelectedActivity());
                        expandableListView.setVisibility(View.GONE);
                        listData.setVisibility(View.GONE);
                        swipeToRefresh.setVisibility(View.GONE);
                        showInfoDialog(NO_TRAINER_IN_SELECTED_ACTIVITY);
                        if (isTrainerSheet && adapterActivitiesSlots != null) {
                            adapterActivitiesSlots.clearList();
                        }
                    }
                }
            });
        }
    }

    /**
     * Trainer counterpart of getAreaSlots. Index 0 loads the full sheet view, and any other index
     * requests that trainer's view for the selected date and time period. Nothing is sent without
     * a connection, a selected trainer and loaded properties.
     */
    private void getTrainerSlots() {
        if (checkInternet()) {
            if (getSelectedActivityTrainer() != null && activityProperties != null) {
                if (activityAreaOrTrainerIndex == 0) {
                    getActivitySheetViewFromServer();
                } else {
                    if (activityTrainerView != null && activityTrainerView.getSheetRequestHeader().getClientId() != lastClientId) {
                        lastClientId = activityTrainerView.getSheetRequestHeader().getClientId();
                    }
                    loading = true;
                    showLoader();
                    SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
                    TrainerViewSearchCriteria trainerViewSearchCriteria = new TrainerViewSearchCriteria();
                    trainerViewSearchCriteria.setActivityId(getSelectedActivity().getActivityId());
                    // Trainer id is read through the selected activity and the criteria index.
                    // Index 0 is the blank trainer, so index 1 is the first scheduled trainer.
                    trainerViewSearchCriteria.setTrainerId(getActivities().get(getSelectedActivityIndex()).getTrainers().get(activityAreaOrTrainerIndex).getTrainerId());
                    trainerViewSearchCriteria.setDate(serverFormattingDate.get(getSelectedDateIndex()));
                    trainerViewSearchCriteria.setSheetRequestHeader(sheetRequestHeader);
                    trainerViewSearchCriteria.setTimePeriod(getSelectedTimeSlot());
                    activitiesManager.loadTrainerView(trainerViewSearchCriteria, response -> {
                        loading = false;
                        hideLoader();
                        if (response.isValid()) {
                            activityTrainerView = (ActivityTrainerView) response.getResponse();
                            if (activityTrainerView != null && activityTrainerView.getActivityTrainer() != null && !activityTrainerView.getActivitySlots().isEmpty()) {
                                // The trainer adapter gets the fixed player count and the current
                                // area view, not a trainer-specific one.
                                adapterActivitiesSlots = new ActivitiesInfoBinderRecycler(getActivity(), activityTrainerView.getActivitySlots(), activityProperties, this, getSelectedDate(), DEFAULT_NO_OF_PLAYERS, activityAreaView, getMemberId(), getSettingsConfigurations());
                                if (recyclerView != null && adapterActivitiesSlots != null) {
                                    recyclerView.setAdapter(adapterActivitiesSlots);
                                }
                                adapterActivitiesSlots.notifyDataSetChanged();
                                // Same scrolling rule as the area list: on today with no stored
                                // position it goes to the default-selected slot. Otherwise it goes
                                // to the stored position when that many items exist.
                                if (getSelectedDate() != null && getSelectedDate().equalsIgnoreCase(prefHelper.getSettingsConfiguration().getTodayDate()) && getFallBackScrollPosition() == 0) {
                                    setFallBackScrollPosition(getSelectedIndex(activityTrainerView.getActivitySlots()));
                                    recyclerView.getLayoutManager().scrollToPosition(getFallBackScrollPosition());
                                } else if (adapterActivitiesSlots.getItemCount() > getFallBackScrollPosition()) {
                                    recyclerView.scrollToPosition(getFallBackScrollPosition());
                                }
                            } else {
                                if (adapterActivitiesSlots != null)
                                    adapterActivitiesSlots.clearList();
                                String message = getString(R.string.no_slot_available);
                                showInfoDialog(message);
                            }
                        }
                    });
                }
            } else {
                Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), "Area is null not sending server request");
            }
        }
    }

    /**
     * Position of the first slot flagged default selection. A null or empty list, or one without
     * such a slot, gives 0.
     */
    private int getSelectedIndex(ArrayList<ActivitySlot> activitySlots) {
        if (activitySlots != null && !activitySlots.isEmpty()) {
            for (int i = 0; i < activitySlots.size(); i++) {
                if (activitySlots.get(i).isDefaultSelection()) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Joins the selected date with the slot's lower-cased start time and parses both it and the
     * current time as "MM/dd/yyyy hh:mm aa" (English). The current time is truncated to the minute
     * by the format-and-parse round trip. Example: today's slot "09:00 AM" at 09:30 compares below
     * now and is refused. A date that does not parse is refused as well.
     */
    private boolean dateIsValid(ActivitySlot activitySlot) {
        Calendar calendarCurrent = Calendar.getInstance();
        Utilities.logSystem(calendarCurrent.getTime());
        SimpleDateFormat sdfMM = new SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.ENGLISH);
        String formattedCurrentDateTime = sdfMM.format(calendarCurrent.getTime());
        Date dateTimeCurrent = null, dateTimeSelected = null;
        String startTime = activitySlot.getStartTime();
        String dateTime = getSelectedDate() + " " + startTime.toLowerCase();
        try {
            dateTimeCurrent = sdfMM.parse(formattedCurrentDateTime);
            dateTimeSelected = sdfMM.parse(dateTime);
        } catch (ParseException e) {
            Utilities.log(e);
        }
        if (dateTimeSelected != null) {
            int result = dateTimeSelected.compareTo(dateTimeCurrent);
            if (result < 0) {
                showInfoDialog("You need to select future date for reservation");
                return false;
            }
        } else {
            showInfoDialog("You need to select future date for reservation");
            return false;
        }
        return true;
    }

    /**
     * Slot types 1 and 2 start a reservation flow, type 7 opens the slot's event, and any other
     * type is ignored.
     */
    private void handleActivitySlot(ActivitySlot activitySlot) {
        switch (activitySlot.getSlotType()) {
            case 1:
            case 2:
                createReservation(activitySlot);
                break;
            case 7:
                handleEventNavigation(activitySlot);
                break;
        }
    }

    /**
     * Packs the sheet state into a bundle and opens the reservation details screen. At index 0 it
     * sends the full sheet view plus the chosen area or trainer; otherwise it sends the single
     * area or trainer view. An existing reservation on the area sheet first loads slot durations
     * and opens the screen only when they arrive. New reservations get an ActivityReservation
     * built from the slot.
     */
    private void createReservation(final ActivitySlot activitySlot) {
        final Bundle bundle = new Bundle();
        if (getActivityAreaOrTrainerIndex() == 0) {
            bundle.putString("key_activity_sheet_view", (!(gson instanceof Gson) ? gson.toJson(getActivitySheetView()) : GsonInstrumentation.toJson(gson, getActivitySheetView())));
            if (!isTrainerSheet) {
                bundle.putString("key_activity_selected_area", (!(gson instanceof Gson) ? gson.toJson(getSelectedActivityArea()) : GsonInstrumentation.toJson(gson, getSelectedActivityArea())));
            } else {
                bundle.putString("key_activity_selected_trainer", (!(gson instanceof Gson) ? gson.toJson(getSelectedActivityTrainer()) : GsonInstrumentation.toJson(gson, getSelectedActivityTrainer())));
            }
        } else if (isTrainerSheet) {
            bundle.putString("key_activity_trainer_view", (!(gson instanceof Gson) ? gson.toJson(getActivityTrainerView()) : GsonInstrumentation.toJson(gson, getActivityTrainerView())));
        } else {
            bundle.putString("key_activity_area_view", (!(gson instanceof Gson) ? gson.toJson(getActivityAreaView()) : GsonInstrumentation.toJson(gson, getActivityAreaView())));
        }
        bundle.putString("key_activity_propertie", (!(gson instanceof Gson) ? gson.toJson(getActivityProperties()) : GsonInstrumentation.toJson(gson, getActivityProperties())));
        bundle.putString("key_activity", (!(gson instanceof Gson) ? gson.toJson(getSelectedActivity()) : GsonInstrumentation.toJson(gson, getSelectedActivity())));
        bundle.putString("key_no_of_time_slots", Integer.toString(0));
        bundle.putString("key_activity_date", getSelectedDate());
        bundle.putBoolean("key_activity_is_trainer_sheet", isTrainerSheet);
        ActivitiesDetailsFragmentExtendedView detailsFragment;
        if (activitySlot.getReservationActivities() != null) {
            // Existing reservation
            bundle.putInt("KEY_FROM", 1);
            ActivitiesReservationRequest reservationRequest = new ActivitiesReservationRequest();
            reservationRequest.setReservationActivities(activitySlot.getReservationActivities());
            SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(getMemberId());
            reservationRequest.setSheetRequestHeader(sheetRequestHeader);
            ActivityAreaView areaView = new ActivityAreaView();
            areaView.setActivityArea(getSelectedActivityArea());
            areaView.setSheetRequestHeader(sheetRequestHeader);
            if (!isTrainerSheet) {
                // Returns after the request, so the details screen is opened only from this
                // callback, and only for a valid response with a non-null durations list.
                activitiesManager.getSlotDurations(reservationRequest, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        hideLoader();
                        if (response.isValid()) {
                            ArrayList<?> slotDurations = (ArrayList<?>) response.getResponse();
                            if (slotDurations != null) {
                                bundle.putString("key_sheet_type", "activitySheet");
                                bundle.putString("key_activity_slot", (!(gson instanceof Gson) ? gson.toJson(activitySlot) : GsonInstrumentation.toJson(gson, activitySlot)));
                                bundle.putString("key_activity_slot_durations", (!(gson instanceof Gson) ? gson.toJson(slotDurations) : GsonInstrumentation.toJson(gson, slotDurations)));
                                ActivitiesDetailsFragmentExtendedView fragment = new ActivitiesDetailsFragmentExtendedView();
                                fragment.setTargetFragment(NewActivitiesInfoFragment.this, 0);
                                fragment.setArguments(bundle);
                                replaceFragment(fragment);
                            }
                        }
                    }
                });
                return;
            }
            bundle.putString("key_activity_slot", (!(gson instanceof Gson) ? gson.toJson(activitySlot) : GsonInstrumentation.toJson(gson, activitySlot)));
            bundle.putString("key_sheet_type", "trainerSheet");
            detailsFragment = new ActivitiesDetailsFragmentExtendedView();
        } else {
            // New reservation
            ActivityReservation reservation = new ActivityReservation();
            reservation.setLookingForPartner(false);
            reservation.setReservationStartTime(activitySlot.getStartTime());
            reservation.setReservationEndTime(activitySlot.getEndTime());
            reservation.setReservationDate(getSelectedDate());
            // A null area leaves the area id null. The trainer branch below overrides it with 0.
            reservation.setAreaId(getSelectedActivityArea() != null ? getSelectedActivityArea().getAreaId() : null);
            reservation.setActivityId(getSelectedActivity().getActivityId());
            reservation.setReservationOwnerName(getMember().getDisplayName());
            if (isTrainerSheet) {
                // The start and end times are written onto the selected trainer object itself,
                // which then goes into the reservation.
                getSelectedActivityTrainer().setStartTime(activitySlot.getStartTime());
                getSelectedActivityTrainer().setEndTime(activitySlot.getEndTime());
                reservation.setTrainer(getSelectedActivityTrainer());
                reservation.setAreaId(0);
                bundle.putString("key_activity_selected_area", null);
            }
            activitySlot.setReservationActivities(reservation);
            bundle.putString("key_activity_slot", (!(gson instanceof Gson) ? gson.toJson(activitySlot) : GsonInstrumentation.toJson(gson, activitySlot)));
            // The booking screen has its copy; the sheet under it keeps the slot free until it reloads.
            activitySlot.setReservationActivities(null);
            if (isTrainerSheet) {
                bundle.putString("key_sheet_type", "trainerSheet");
            } else {
                bundle.putString("key_sheet_type", "activitySheet");
            }
            detailsFragment = new ActivitiesDetailsFragmentExtendedView();
        }
        detailsFragment.setTargetFragment(this, 0);
        detailsFragment.setArguments(bundle);
        replaceFragment(detailsFragment);
    }

    /**
     * An event id above 0 opens that event's details with a loader. Otherwise the member is told
     * that event reservation is not allowed.
     */
    private void handleEventNavigation(ActivitySlot activitySlot) {
        try {
            if (activitySlot.getEventId() > 0) {
                showLoader();
                replaceFragment(EventDetailsFragmentExtended.newInstance(activitySlot.getEventId(), 2, 0));
            } else
                showInfoDialog(MESSAGE_EVENT_RESERVATION_NOT_ALLOWED);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Resets a time-slot button to the unselected look: transparent fill with a border and text in
     * the theme's background font color.
     */
    private void createWhiteBorderShape(TextView textView) {
        themeManager.setShapeBackgroundColor(textView.getBackground(), "#00000000");
        themeManager.setShapeBackgroundColorEditText(textView.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyBackgroundFontColor(textView);
    }

    /**
     * Highlights the chosen time-slot button, resets the other three, stores the slot, and reloads
     * slots for the current sheet. An unknown value highlights nothing but still reloads. On the
     * first call from onViewCreated no area is selected yet, so only the highlight is applied.
     */
    private void handleTimeSlots(int timeSlot) {
        switch (timeSlot) {
            case SLOT_MORNING:
                setSelectedTimeSlot(SLOT_MORNING);
                themeManager.setShapeBackgroundColor(txtMorning.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtMorning.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtMorning);
                createWhiteBorderShape(txtEvening);
                createWhiteBorderShape(txtMidday);
                createWhiteBorderShape(txtAll);
                break;
            case SLOT_ALL:
                setSelectedTimeSlot(SLOT_ALL);
                themeManager.setShapeBackgroundColor(txtAll.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtAll.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtAll);
                createWhiteBorderShape(txtEvening);
                createWhiteBorderShape(txtMidday);
                createWhiteBorderShape(txtMorning);
                break;
            case SLOT_MID_DAY:
                setSelectedTimeSlot(SLOT_MID_DAY);
                themeManager.setShapeBackgroundColor(txtMidday.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtMidday.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtMidday);
                createWhiteBorderShape(txtMorning);
                createWhiteBorderShape(txtEvening);
                createWhiteBorderShape(txtAll);
                break;
            case SLOT_EVENING:
                setSelectedTimeSlot(SLOT_EVENING);
                themeManager.setShapeBackgroundColor(txtEvening.getBackground(), theme.getPalette().getAccentColor().getColorCode());
                themeManager.setShapeBackgroundColorEditText(txtEvening.getBackground(), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
                themeManager.applyPrimaryFontColor(txtEvening);
                createWhiteBorderShape(txtMorning);
                createWhiteBorderShape(txtMidday);
                createWhiteBorderShape(txtAll);
                break;
        }
        if (isTrainerSheet) {
            // Checks the selected trainer. A null trainer stops the load here.
            if (getSelectedActivityTrainer() == null || getSelectedActivity().getTrainers() == null || (getSelectedActivity().getTrainers().isEmpty())) {
                showInfoDialog(NO_TRAINER_IN_SELECTED_ACTIVITY);
            } else {
                getTrainerSlots();
            }
        } else {
            if (getSelectedActivityArea() != null && getSelectedActivity().getActivityAreas() != null && !getSelectedActivity().getActivityAreas().isEmpty()) {
                // A new time window starts at the top, so the old scroll position is dropped.
                setFallBackScrollPosition(0);
                getAreaSlots();
            }
        }
    }

    /**
     * Returns the criteria to the "Any" entry, the first date and the first time.
     */
    private void resetSearchCriteriaSelection() {
        setActivityAreaOrTrainerIndex(0);
        setSelectedDateIndex(0);
        setSelectedTimeIndex(0);
    }

    /**
     * Finds the tapped slot from its section and child position in the expandable list. This
     * lookup runs only at area index 0 (the full sheet). Other indexes, or a missing key, leave an
     * empty ActivitySlot. On a valid date the slot's area or trainer becomes the selection (the
     * other one becomes a blank object) and the slot is handled.
     */
    private void handleActivitySlotAt(int sectionIndex, int slotIndex) {
        ActivitySlot selectedActivitySlot = new ActivitySlot();
        ActivityArea selectedArea = new ActivityArea();
        Trainer selectedTrainer = new Trainer();
        if ((getSelectedActivityAreaIndex() == 0)) {
            if (isTrainerSheet) {
                if (sections.get(sectionIndex).getTrainers().get(slotIndex) != null) {
                    selectedTrainer = sections.get(sectionIndex).getTrainers().get(slotIndex);
                    String key = String.valueOf(sections.get(sectionIndex).getTrainers().get(slotIndex).getTrainerId()) + "_" + sections.get(sectionIndex).getSlotTime();
                    if (getActivitySheetView().getSlotsMap().get(key) != null)
                        selectedActivitySlot = getActivitySheetView().getSlotsMap().get(key);
                }
            } else {
                if (sections.get(sectionIndex).getAreas().get(slotIndex) != null) {
                    selectedArea = sections.get(sectionIndex).getAreas().get(slotIndex);
                    String key = sections.get(sectionIndex).getAreas().get(slotIndex).getAreaId() + "_" + sections.get(sectionIndex).getSlotTime();
                    if (getActivitySheetView().getSlotsMap().get(key) != null)
                        selectedActivitySlot = getActivitySheetView().getSlotsMap().get(key);
                }
            }
        }
        fallBackScrollPosition = 0;
        if (dateIsValid(selectedActivitySlot)) {
            fallBackScrollPosition = selectedActivitySlot.getPosition();
            setSelectedActivityArea(selectedArea);
            setSelectedActivityTrainer(selectedTrainer);
            handleActivitySlot(selectedActivitySlot);
        }
    }

    /**
     * Posts the same kind of LoadedOnSheet message as loadOnSheet, but with a different code.
     */
    private void removeClient(int clientId) {
        try {
            SocketEvents.LoadedOnSheet loadedOnSheet = new SocketEvents.LoadedOnSheet(210, Configuration.getInstance().getClient().getValidationCode(), 6002);
            EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.SEND, (!(gson instanceof Gson) ? gson.toJson(loadedOnSheet) : GsonInstrumentation.toJson(gson, loadedOnSheet))));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Marks the given activity selected and every activity with a different id unselected,
     * refreshes the horizontal list, scrolls to it and stores its index. When no id matches, index
     * stays 0.
     */
    private void marDefaultActivity(Activity object) {
        try {
            if (!object.isSelected()) {
                object.setSelected(true);
                setSelectedActivity(object);
            }
            int index = 0;
            int i = 0;
            for (Activity t : getActivities()) {
                if (!t.getActivityId().equals(object.getActivityId())) {
                    t.setSelected(false);
                } else {
                    index = i;
                }
                i++;
            }
            horizontalAdapters.notifyDataSetChanged();
            horizontalAdapters.notifyItemChanged(index);
            listHorizontalLocations.smoothScrollToPosition(index);
            setSelectedActivityIndex(index);
        } catch (Exception e) {
            try {
                Utilities.log(e);
            } catch (Exception e1) {
                Utilities.log(e1);
            }
        }
    }

    /**
     * Sets the member-rule text; any exception is logged.
     */
    @Override
    public void showMemberRuleMessage(final String message) {
        try {
            txtSection.setText(message);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showMessageSection() {
        try {
            if (linSectionInfo != null)
                linSectionInfo.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Shows the member-rule row and switches the slot adapter into member-rule mode. Without an
     * adapter the exception is logged and the row stays visible.
     */
    @Override
    public void showActivitiesMemberRule() {
        try {
            linMemberRule.setVisibility(View.VISIBLE);
            adapterActivitiesSlots.setMemberRuleEnabled(true);
            adapterActivitiesSlots.notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Clears the advance booking rule flag on the current area view, hides the message section and
     * row, and empties the text. Any pending countdown is left running.
     */
    @Override
    public void hideMemberRule() {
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
    public void hideMessageSection() {
        try {
            if (linSectionInfo != null)
                linSectionInfo.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Starts a once-per-second countdown on handlerCountDown after cancelling all of that
     * handler's pending callbacks. Each tick takes one second off, borrowing from minutes and
     * hours at zero; example: 01:00:00 becomes 00:59:59. The rule is hidden on the tick that
     * reaches 00:00:01. The "Booking Starts In" text is shown only when showTime is true. A null
     * time does nothing.
     */
    @Override
    public void showMemberRuleTime(final TTime timeRemaining, final boolean showTime) {
        if (timeRemaining != null) {
            try {
                runnable = new Runnable() {
                    @Override
                    public void run() {

                        StringBuilder stringBuilder = new StringBuilder();
                        if (timeRemaining.getSeconds() > 0) {
                            timeRemaining.setSeconds(timeRemaining.getSeconds() - 1);
                            if (timeRemaining.getHours() == 0 && timeRemaining.getMinutes() == 0 && timeRemaining.getSeconds() == 1) {
                                NewActivitiesInfoFragment.this.hideMemberRule();
                            }

                        } else if (timeRemaining.getSeconds() == 0) {
                            timeRemaining.setSeconds(59);
                            if (timeRemaining.getMinutes() > 0) {
                                timeRemaining.setMinutes(timeRemaining.getMinutes() - 1);
                            } else if (timeRemaining.getMinutes() == 0) {
                                timeRemaining.setMinutes(59);
                                if (timeRemaining.getHours() > 0) {
                                    timeRemaining.setHours(timeRemaining.getHours() - 1);
                                }

                            }

                        }
                        stringBuilder.append("Booking Starts In : ").append(Utilities.getFormmatedDecimals(2, timeRemaining.getHours())).append(" : ").append(Utilities.getFormmatedDecimals(2, timeRemaining.getMinutes())).append(" : ").append(Utilities.getFormmatedDecimals(2, timeRemaining.getSeconds()));
                        if (showTime) {
                            txtSection.setText(stringBuilder.toString());
                        }
                        handlerCountDown.postDelayed(runnable, 1000);
                    }
                };
                handlerCountDown.removeCallbacksAndMessages(null);
                handlerCountDown.postDelayed(runnable, 1000);
            } catch (Exception e) {
                try {
                    Utilities.log(e);
                    hideMemberRule();
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        }
    }

    /**
     * Dispatches every click of this screen and its adapters by view id. The tag carries the
     * Activity for horizontal items, an int pair {section, child} for expandable list cells, and
     * the ActivitySlot for list rows. Each branch logs its own exceptions.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtInfo:
                try {
                    setFallBackScrollPosition(0);
                    marDefaultActivity((Activity) v.getTag());
                    startWaitTimer();

                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
            // Each time-slot button writes its period into the last sheet criteria and then
            // reloads through handleTimeSlots. If no sheet request exists yet, the exception is
            // logged and the reload is skipped.
            case R.id.txtMorning:
                try {
                    activitySheetViewSearchCriteria.setTimePeriod(SLOT_MORNING);
                    handleTimeSlots(SLOT_MORNING);
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
            case R.id.txtAll:
                try {
                    activitySheetViewSearchCriteria.setTimePeriod(SLOT_ALL);
                    handleTimeSlots(SLOT_ALL);
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
            case R.id.txtMidday:
                try {
                    activitySheetViewSearchCriteria.setTimePeriod(SLOT_MID_DAY);
                    handleTimeSlots(SLOT_MID_DAY);
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
            case R.id.txtEvening:
                try {
                    activitySheetViewSearchCriteria.setTimePeriod(SLOT_EVENING);
                    handleTimeSlots(SLOT_EVENING);
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
            case R.id.textViewSlot:
            case R.id.textViewChild:
                try {
                    int[] coordinates = (int[]) v.getTag();
                    handleActivitySlotAt(coordinates[0], coordinates[1]);
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
            case R.id.textViewMemberName:
                try {
                    int[] coordinates = (int[]) v.getTag();
                    handleActivitySlotAt(coordinates[0], coordinates[1]);
                } catch (Exception e) {
                    Utilities.log(e);
                }
                break;
            case R.id.txtActivity:
                if (isActivityPickerShowing())
                    hideActivities();
                else
                    showActivities();
                break;
            // Location, date and time labels all toggle the same criteria picker. They do nothing
            // on an area sheet with exactly one area.
            case R.id.txtTime:
                if (showHideSsearchCriteriaPickerArrow(getSelectedActivity())) {
                    if (isCriteriaPickerShowing()) {
                        hideCriteriaPickerView();
                    } else {
                        showCriteriaPickerView();
                    }
                }
                break;
            case R.id.txtLocation:
                if (showHideSsearchCriteriaPickerArrow(getSelectedActivity())) {
                    if (isCriteriaPickerShowing()) {
                        hideCriteriaPickerView();
                    } else {
                        showCriteriaPickerView();
                    }
                }
                break;
            case R.id.txtDate:
                if (showHideSsearchCriteriaPickerArrow(getSelectedActivity())) {
                    if (isCriteriaPickerShowing()) {
                        hideCriteriaPickerView();
                    } else {
                        showCriteriaPickerView();
                    }
                }
                break;


            // Offline taps show the offline message and empty the slot list. Online taps open the
            // slot only when its time is still ahead, remembering its position for the next
            // reload.
            case R.id.linParentSingleTeeTime:
            case R.id.txtReserveNow:
                if (Utilities.isNetworkAvailable(getMainActivity())) {
                    ActivitySlot activitySlot = (ActivitySlot) v.getTag();
                    fallBackScrollPosition = 0;

                    if (dateIsValid(activitySlot)) {
                        fallBackScrollPosition = activitySlot.getPosition();
                        handleActivitySlot(activitySlot);
                    }
                } else {
                    showInfoDialog(getMainActivity().getResources().getString(R.string.message_offline));
                    adapterActivitiesSlots.clearList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Debounces reloads. Each call shows the loader, cancels any pending timer and task, and
     * schedules a fresh task CONFIGURED_WAIT_TIME later. Example: three activity changes 200 ms
     * apart run only the last task, 700 ms after the third change.
     */
    public void startWaitTimer() {
        showLoader();
        // Cancel and clear the previous timer
        if (waitTask != null) {
            waitTask.cancel();
            waitTask = null;
        }
        // Cancel and clear the previous task
        if (timerTaskWaitService != null) {
            timerTaskWaitService.cancel();
            timerTaskWaitService = null;
        }
        waitTask = new Timer();
        initWaitTask();
        waitTask.schedule(timerTaskWaitService, CONFIGURED_WAIT_TIME);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The host resumes the sheet only when it shows (a screen it opened covers it paused),
            // so it is again the screen now showing, and reloads what the other screen changed.
            handleBottomMenu(ActivitiesInfoFragment.class.getSimpleName());
            if (SideMenuFragment.currentTopFragment.equalsIgnoreCase(ActivitiesInfoFragment.class.getSimpleName())) {
                // Another screen may have replaced the top bar icon, so the swap button is
                // installed again.
                if (isSwapButtonVisible) {
                    showSheetSwapButton();
                }
                if (isTrainerSheet) {
                    getTrainerSlots();
                } else {
                    // Dates are rebuilt before the area reload because the area's advance booking
                    // days decide how many dates there are.
                    loadAdvanceBookingDays();
                    getAreaSlots();
                }
                handleTopBarText();
                hideActivities();
                if (getSelectedActivity() != null) {
                    showActivityData(getSelectedActivity());
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Reports the current client id for removal only when this screen is the top fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), "ON Pause");
        try {
            if (SideMenuFragment.currentTopFragment.equalsIgnoreCase(ActivitiesInfoFragment.class.getSimpleName())) {
                manageClientId();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Posts a removal for the trainer view's and the area view's client ids when they differ from
     * lastClientId. It then records each one, so the same id is not posted twice.
     */
    private void manageClientId() {
        try {
            if (getActivityTrainerView() != null) {
                if (getActivityTrainerView().getSheetRequestHeader().getClientId() != lastClientId) {
                    removeClient(getActivityTrainerView().getSheetRequestHeader().getClientId());
                    lastClientId = getActivityTrainerView().getSheetRequestHeader().getClientId();
                }
            }
            if (getActivityAreaView() != null) {
                if (getActivityAreaView().getSheetRequestHeader().getClientId() != lastClientId) {
                    removeClient(getActivityAreaView().getSheetRequestHeader().getClientId());
                    lastClientId = getActivityAreaView().getSheetRequestHeader().getClientId();
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Stops the debounce timer and the member-rule countdown, so no callback runs after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimerTask();
    }

    /**
     * When another screen covers this one, pending reloads and the countdown are stopped.
     */
    @Override
    public void onFragmentOverLapped() {
        Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), "OnFragmentOverLapped");
        stopTimerTask();
    }

    /**
     * Removes every pending callback on handlerCountDown (countdown ticks and delayed reloads
     * alike) and clears the rule text.
     */
    @Override
    public void resetMemberRule() {
        try {
            if (handlerCountDown != null)
                handlerCountDown.removeCallbacksAndMessages(null);
            txtSection.setText("");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Cancels the debounce task and timer, then resets the member rule. Exceptions are logged.
     */
    public void stopTimerTask() {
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


    /**
     * Order matters: initViews needs the view type read in onCreate, and handleTimeSlots only
     * highlights at this point because no area is chosen yet. The activity fetch starts the data
     * chain. Then the presenter is created, the sheet is announced over the socket and the
     * EventBus subscription is registered. The three criteria pickers are then built with their
     * callbacks, and the date list is filled for a full year so date index 0 is valid before any
     * response arrives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        handleTimeSlots(getSelectedTimeSlot());
        getActivitiesFromServer(getMemberId());
        presenter = new ActivitySheetPImpl(getActivity(), this);
        loadOnSheet();
        registerEventBus();

        // Area/trainer picker: value changes update the stored index and labels, and close hides
        // the criteria picker.
        nextGenAreaOrTrainerPicker = new NextGenPickerDefault(getActivity(), new CallbackNextGenPickerWithDone() {
            @Override
            public void onClickListener(int selectedIndex, String selectedValue, int type) {

            }

            @Override
            public void onCloseClickListener() {
                if (isCriteriaPickerShowing())
                    hideCriteriaPickerView();
            }

            @Override
            public void onDoneClickListener() {

            }

            @Override
            public void onValueChangedListener(int selectedIndex, String selectedValue, int type) {
                onValueChanged(selectedIndex, selectedValue, type);
            }
        }, pickerAreaOrTrainer, true, true, false);
        // Date picker: each click on a date is forwarded, which stores it and schedules the
        // delayed reload.
        nextGenDatePicker = new NextGenPickerDefault(getActivity(), new CallbackNextGenPickerWithDone() {
            @Override
            public void onClickListener(int selectedIndex, String selectedValue, int type) {
                onValueChanged(selectedIndex, selectedValue, type);
            }

            @Override
            public void onCloseClickListener() {

            }

            @Override
            public void onDoneClickListener() {

            }

            @Override
            public void onValueChangedListener(int selectedIndex, String selectedValue, int type) {

            }
        }, pickerDates, true, true, false);
        // Time picker: value changes store the index, and done reloads slots after a delay and
        // closes the criteria picker.
        nextGenTimePicker = new NextGenPickerDefault(getActivity(), new CallbackNextGenPickerWithDone() {
            @Override
            public void onClickListener(int selectedIndex, String selectedValue, int type) {

            }

            @Override
            public void onCloseClickListener() {

            }

            @Override
            public void onDoneClickListener() {
                reloadSlotsWithDelay();
                hideCriteriaPickerView();
            }

            @Override
            public void onValueChangedListener(int selectedIndex, String selectedValue, int type) {
                onValueChanged(selectedIndex, selectedValue, type);
            }
        }, pickerTimes, true, true, false);
        // Only the area/trainer picker shows a close button, and only the time picker shows a done
        // button.
        nextGenAreaOrTrainerPicker.setShowClose(true);
        nextGenAreaOrTrainerPicker.setShowDone(false);
        nextGenDatePicker.setShowClose(false);
        nextGenDatePicker.setShowDone(false);
        nextGenTimePicker.setShowClose(false);
        nextGenTimePicker.setShowDone(true);
        pickerAreaOrTrainer.addView(nextGenAreaOrTrainerPicker);
        pickerDates.addView(nextGenDatePicker);
        pickerTimes.addView(nextGenTimePicker);
        // to remove default indicator icon
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandableListView);
        // Removes the list's default group indicator.
        expandableListView.setGroupIndicator(null);
        Drawable expandDownArrow = getDrawable(R.drawable.ic_expandable_down_arrow);
        themeManager.getColoredDrawable(expandDownArrow, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        Drawable expandRightArrow = getDrawable(R.drawable.ic_expandable_right_arrow);
        themeManager.getColoredDrawable(expandRightArrow, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
        // Gives the expandable list an empty adapter before any sheet has loaded.
        resetSheetSlots();
        calculatePickerDateComponentFor(365);

    }

    /**
     * Shows the loader and reloads the current sheet's slots after WAIT_TIME_MEMBER_RULE. A
     * resetMemberRule before then cancels the reload.
     */
    private void reloadSlotsWithDelay() {
        showLoader();
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (isTrainerSheet) {
                        getTrainerSlots();
                    } else {
                        getAreaSlots();
                    }
                }
            };
            handlerCountDown.postDelayed(runnable, WAIT_TIME_MEMBER_RULE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Reloads the current sheet's slots at once; used by swipe-to-refresh and socket reconnects.
     */
    private void reloadSlots() {
        if (isTrainerSheet) {
            getTrainerSlots();
        } else {
            getAreaSlots();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handleBottomMenu(ActivitiesInfoFragment.class.getSimpleName());
    }

    /**
     * The right icon stays hidden until applyActivityProperties decides between the swap button
     * and none. The title is taken from the main activity when it has one.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        if (getMainActivity().getTitleText() != null) {
            customTopBar.setTitle(getMainActivity().getTitleText());
        }
    }

    /**
     * Creates the handler on the main thread and the data managers. It also sets the default time
     * slot to SLOT_ALL and loads the slide animations. The view type is read here because
     * initViews in onViewCreated needs it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlerCountDown = new Handler();
        activitiesManager = new ActivitiesManager(getActivity());
        sportsManager = new SportsManager(getActivity());
        setSelectedTimeSlot(SLOT_ALL);
        animSlideInBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        setAreaNamesViewType(prefHelper.getSettingsConfiguration().getAreaNamesViewType());
    }

    public static BaseFragment newInstance() {
        return new NewActivitiesInfoFragment();
    }


    @Override
    protected void setEventListeners() {
        txtMorning.setOnClickListener(this);
        txtAll.setOnClickListener(this);
        txtMidday.setOnClickListener(this);
        txtEvening.setOnClickListener(this);
        txtLocation.setOnClickListener(this);
        txtDate.setOnClickListener(this);
        txtTime.setOnClickListener(this);
        txtActivity.setOnClickListener(this);
        // The spinner is stopped at once; progress is shown by the reload's own loader.
        swipeToRefresh.setOnRefreshListener(() -> {
            swipeToRefresh.setRefreshing(false);
            reloadSlots();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_activities, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns false, and removes the time label's arrow and click listener, only on an area sheet
     * whose selected activity has exactly one area. Otherwise it restores the arrow and listener
     * and returns true, including for a null activity or when an exception is logged.
     */
    public boolean showHideSsearchCriteriaPickerArrow(Activity selectedActivity) {
        try {
            if ((!isTrainerSheet && selectedActivity != null && selectedActivity.getActivityAreas().size() == 1)) {
                setViewDrawablesLTRB(txtTime, null, null, null, null);
                txtTime.setOnClickListener(null);
                return false;
            } else {
                setViewDrawablesLTRB(txtTime, null, null, themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow_white), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode()), null);
                txtTime.setOnClickListener(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return true;
    }

    /**
     * Reports the client id while this is the top fragment, then unregisters from the EventBus so
     * no socket events reach a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (SideMenuFragment.currentTopFragment.equalsIgnoreCase(ActivitiesInfoFragment.class.getSimpleName())) {
            manageClientId();
        }
        unRegisterBus();
    }

    /**
     * Socket events arrive on the main thread in posting order. A received message is parsed and
     * used only when its action code is 6003: its PushedData updates slot availability. A
     * reconnect announces the sheet again and reloads the slots.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(WebSocketEvent event) {
        try {
            if (event != null && event.getMessage() != null) {
                Utilities.log(ActivitiesInfoFragment.class.getSimpleName(), String.valueOf(event.getMessageType()));
                if (event.getMessage() != null) {
                    switch (event.getMessageType()) {
                        case RECEIVED:
                            try {
                                SocketResponse socketResponse = Utilities.getParsedSocketResponse(gson, event.getMessage());
                                if (socketResponse.getAction() != 6003)
                                    return;
                                PushedData pushedData = (PushedData) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), PushedData.class);
                                if (pushedData != null) {
                                    updateSlotsAvailability(pushedData);
                                }
                            } catch (Exception e) {
                                Utilities.log(e);
                            }
                            break;
                        case REFRESH_SCREEN:
                            try {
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
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

}
