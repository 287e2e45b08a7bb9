/*
 * Shows the tee sheet for one course and day and turns taps on it into bookings or reservation
 * views. onViewCreated builds the managers and request header, then loadProperties chains to
 * loadCourses and loadCourseView, each started from the previous callback. The chosen course and
 * day live in selectedCourse and selectedDate, and every course view answer rebuilds the
 * TeeSheetListView adapter over the shared timeSlotTeeTimes list. While resumed, a main-thread
 * Handler polls the server for changes, and EventBus WebSocketEvents from the in-sheet booking
 * view drive scrolling, redraws and reloads. Taps reach openSlot, which opens an existing
 * reservation or fills a BookTeeTimeDataHolder on the host activity.
 */
package com.normevo.commodorec.fragments.teetime;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.adapters.TeeSheetLocationAdapter;
import com.normevo.commodorec.adapters.newteesheet.TeeSheetListView;
import com.normevo.commodorec.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.sports.SportsManager;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseViewSearchCriteria;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.PlayerSlot;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.RefreshLocation;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.dao.teetime.TeeSheetStatusHolder;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.teetime.multireservationteetime.RTeeTimeFragment;
import com.normevo.commodorec.model.BookTeeTimeDataHolder;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.utils.Mapper;
import com.normevo.commodorec.utils.Utilities;

import com.normevo.websockets.WebSocketEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The tee sheet (menu item 21): the club's courses, a day, and the rows of tee times of that course
 * on that day with who plays in them. Tapping a free place books it: inside the sheet in the new
 * design, on the booking screen in the classic one (and on a long tap). Tapping a place of one's own
 * reservation opens it for editing; a place of someone else's reservation shows who plays. While
 * the sheet shows, it asks the server for changes made by others and reloads when there are any.
 */
public class TeeSheetInfoFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener {

    /**
     * The cell a tee gets on the sheet: a single row for a free tee, or a grid for 4, 6 or 8
     * players.
     */
    public enum TeeSheetCellType {
        CELLTEENORMAL, CELL4MEMBER, CELL6MEMBER, CELL8MEMBER
    }

    /**
     * Module id sent in the sheet request header and used to remove the sheet client in
     * onDestroyView.
     */
    private static final int MODULE_TEE_TIMES = 21;
    /**
     * Poll period in milliseconds, 15 s, counted from each answer, because the answer callback is
     * what reschedules the next poll.
     */
    private static final long UPDATES_INTERVAL = 15000;
    /**
     * One day format both parses the settings' today date and sends the date to the server.
     */
    private static final String DATE_FORMAT = "MM/dd/yyyy";
    private static final String DATE_TIME_FORMAT = "MM/dd/yyyy hh:mm a";
    /**
     * getClubNowVersion value for the classic design, where a tap opens the booking screen instead
     * of booking inside the sheet.
     */
    private static final int CLASSIC_DESIGN = 1;

    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.imgPreviousDate)
    ImageView imgPreviousDate;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.imgNextDate)
    ImageView imgNextDate;
    @BindView(R.id.txtInfo)
    TextView txtInfo;
    @BindView(R.id.recyclerTeeSheet)
    RecyclerView recyclerTeeSheet;
    @BindView(R.id.cardViewMemberSearch)
    CardView cardViewMemberSearch;

    private TeeTimeManager teeTimeManager;
    private SportsManager sportsManager;
    private TeeSheetLocationAdapter teeSheetLocationAdapter;
    private final TeeSheetNewTheme teeSheetNewTheme = new TeeSheetNewTheme();
    private TeeTimeProperties teeTimeProperties;
    private ArrayList<Course> courses = new ArrayList<>();
    private Course selectedCourse;
    /**
     * Starts at the device date and takes the settings' today date when that parses; changeDate
     * moves it by whole days.
     */
    private final Calendar selectedDate = Calendar.getInstance();
    /**
     * Criteria of the latest loadCourseView call; its identity is how the callback tells stale
     * answers from the latest one.
     */
    private CourseViewSearchCriteria courseViewSearchCriteria;
    private CourseViewTeeTime courseViewTeeTime;
    /**
     * Refilled in place on each load; getBookingRow and getBookTeeTimeDataHolder read it.
     */
    private final ArrayList<TimeSlotTeeTime> timeSlotTeeTimes = new ArrayList<>();
    private SheetRequestHeader sheetRequestHeader;
    private TeeSheetListView teeSheetListView;
    private final Handler updatesHandler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks cancels exactly what postDelayed queued.
     */
    private final Runnable requestUpdates = this::requestUpdates;
    /**
     * True while a course view request is in flight; background reloads are skipped meanwhile, but
     * loads that show the loader still start.
     */
    private boolean loading;

    public static BaseFragment newInstance() {
        return new TeeSheetInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tee_sheet_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        teeTimeManager = new TeeTimeManager(getMainActivity());
        sportsManager = new SportsManager(getMainActivity());
        // Every sheet request carries the member id and module 21 in this header.
        sheetRequestHeader = new SheetRequestHeader(getMemberId());
        sheetRequestHeader.setModuleId(MODULE_TEE_TIMES);
        recyclerCourses.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerTeeSheet.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        SettingsConfiguration settings = getSettingsConfigurations();
        // If the settings date is missing or does not parse, the device's current date stays.
        if (settings != null && settings.getTodayDate() != null) {
            Date today = Utilities.getDateFromCustomFormat(settings.getTodayDate(), DATE_FORMAT);
            if (today != null) {
                selectedDate.setTime(today);
            }
        }
        showDate();
        registerEventBus();
        // Starts the chain properties, then courses, then course view.
        loadProperties();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Tee Times");
    }

    @Override
    protected void applyFragmentTheme() {
        // parseColor throws IllegalArgumentException on a malformed color string.
        view.setBackgroundColor(android.graphics.Color.parseColor(teeSheetNewTheme.getSheetBackgroundColor()));
        themeManager.applyCustomFontColor(txtDate, teeSheetNewTheme.getTeeSheetTopBarColor());
        themeManager.applyIconsColorFilter(imgPreviousDate, teeSheetNewTheme.getTeeSheetTopBarColor());
        themeManager.applyIconsColorFilter(imgNextDate, teeSheetNewTheme.getTeeSheetTopBarColor());
    }

    @Override
    protected void setEventListeners() {
        // Each arrow moves one day and reloads with the loader shown.
        imgPreviousDate.setOnClickListener(v -> changeDate(-1));
        imgNextDate.setOnClickListener(v -> changeDate(1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only between resume and pause.
        scheduleUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        updatesHandler.removeCallbacks(requestUpdates);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleanup stops events and polling and releases any slot an open in-sheet booking holds.
        unRegisterBus();
        updatesHandler.removeCallbacks(requestUpdates);
        if (teeSheetListView != null) {
            teeSheetListView.releasePreviousSlot(false);
        }
        // A client id of 0 or less means the server never assigned one, so there is nothing to
        // remove.
        if (sheetRequestHeader != null && sheetRequestHeader.getClientId() > 0 && getMainActivity() != null) {
            getMainActivity().removeClient(sheetRequestHeader.getClientId(), MODULE_TEE_TIMES);
        }
    }

    private boolean isClassicDesign() {
        SettingsConfiguration settings = getSettingsConfigurations();
        // Missing settings count as the new design.
        return settings != null && settings.getClubNowVersion() == CLASSIC_DESIGN;
    }

    /**
     * The club's tee time properties, then its courses, then the sheet of the default course.
     */
    private void loadProperties() {
        showLoader();
        // Only the failure paths hide the loader; on success it stays up until the course view
        // answer hides it.
        teeTimeManager.loadProperties(response -> {
            try {
                if (response.isValid() && response.getResponse() instanceof TeeTimeProperties) {
                    teeTimeProperties = (TeeTimeProperties) response.getResponse();
                    loadCourses();
                } else {
                    hideLoader();
                    showMessage(response.getResponseMessage());
                }
            } catch (Exception e) {
                hideLoader();
                Utilities.log(e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void loadCourses() {
        teeTimeManager.loadCourses(response -> {
            try {
                if (response.isValid() && response.getResponse() != null) {
                    // An invalid or null answer keeps the earlier list; on a first load that is
                    // the empty initial list, so the message below shows.
                    courses = (ArrayList<Course>) response.getResponse();
                }
                if (courses == null || courses.isEmpty()) {
                    hideLoader();
                    showMessage("No courses are open for tee times");
                    return;
                }
                // The first course is the default, replaced by the course whose id equals the
                // properties' default course id when one matches.
                selectedCourse = courses.get(0);
                for (Course course : courses) {
                    if (teeTimeProperties != null && course.getCourseId() == teeTimeProperties.getDefaultCourseId()) {
                        selectedCourse = course;
                        break;
                    }
                }
                showCourses();
                loadCourseView(true);
            } catch (Exception e) {
                hideLoader();
                Utilities.log(e);
            }
        });
    }

    /**
     * Loads the rows of the chosen course on the chosen day.
     */
    private void loadCourseView(boolean withLoader) {
        // Does nothing with no course chosen. A background reload is dropped while another load
        // runs, but a course or date change always starts a new one.
        if (selectedCourse == null || (loading && !withLoader)) {
            return;
        }
        loading = true;
        if (withLoader) {
            showLoader();
        }
        // Kept in a final local so the callback can compare it with the field.
        final CourseViewSearchCriteria criteria = new CourseViewSearchCriteria(sheetRequestHeader);
        courseViewSearchCriteria = criteria;
        courseViewSearchCriteria.setCourseId(selectedCourse.getCourseId());
        courseViewSearchCriteria.setDate(getSelectedDate());
        teeTimeManager.loadCourseView(courseViewSearchCriteria, response -> {
            // Stale answer. Example: tap next day twice quickly; the first day's answer arrives
            // after the second request replaced the field, so it returns here, leaving loading
            // true and the loader up until the second answer.
            if (criteria != courseViewSearchCriteria) {
                return;
            }
            loading = false;
            hideLoader();
            try {
                if (response.isValid() && response.getResponse() instanceof CourseViewTeeTime) {
                    showCourseView((CourseViewTeeTime) response.getResponse());
                } else if (response.getResponse() instanceof Response) {
                    showMessage(((Response) response.getResponse()).getResponseMessage());
                } else {
                    showMessage(response.getResponseMessage());
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        });
    }

    private void showCourseView(CourseViewTeeTime courseView) {
        courseViewTeeTime = courseView;
        // Cleared and refilled rather than reassigned, because other methods read this same list.
        timeSlotTeeTimes.clear();
        if (courseView.getTimeSlotsTeeTime() != null) {
            timeSlotTeeTimes.addAll(courseView.getTimeSlotsTeeTime());
        }
        // The advance booking message takes precedence over the no-slots text; with rows and no
        // message, the info line hides.
        if (courseView.getAdvanceBookingMessage() != null) {
            txtInfo.setText(courseView.getAdvanceBookingMessage());
            txtInfo.setVisibility(View.VISIBLE);
        } else if (timeSlotTeeTimes.isEmpty()) {
            txtInfo.setText(getString(R.string.no_slot_available));
            txtInfo.setVisibility(View.VISIBLE);
        } else {
            txtInfo.setVisibility(View.GONE);
        }
        // The old adapter gives up any slot it held before the new one replaces it.
        if (teeSheetListView != null) {
            teeSheetListView.releasePreviousSlot(false);
        }
        teeSheetListView = new TeeSheetListView(getMainActivity(), timeSlotTeeTimes, R.layout.list_item_tee_sheet_parent, getSelectedDate(),
                courseViewTeeTime, teeTimeProperties, getMemberId(), this, getMember(), cardViewMemberSearch, teeSheetNewTheme, getServerDate());
        teeSheetListView.setRecyclerItemClickListener(null, this);
        recyclerTeeSheet.setAdapter(teeSheetListView);
    }

    /**
     * Asks the server for the changes made to the sheet since the last answer (bookings, locks,
     * blocks) and reloads the sheet when there are any.
     */
    private void requestUpdates() {
        // isAdded drops polls that fire after detach. Returning here schedules nothing, so polling
        // resumes only at the next onResume.
        if (!isAdded() || selectedCourse == null) {
            return;
        }
        sportsManager.requestForUpdates(sheetRequestHeader, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                try {
                    // Reloads only for a non-empty list of changes, and never while a booking is
                    // open in the sheet, so the member's booking row is not redrawn mid-entry.
                    if (response != null && response.isValid() && response.getResponse() instanceof ArrayList
                            && !((ArrayList<?>) response.getResponse()).isEmpty() && !isBooking()) {
                        loadCourseView(false);
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
                // Rescheduled after every answer, whether it succeeded or failed.
                scheduleUpdates();
            }
        });
    }

    private void scheduleUpdates() {
        // Removing first keeps at most one pending poll when onResume and a poll answer both
        // schedule.
        updatesHandler.removeCallbacks(requestUpdates);
        updatesHandler.postDelayed(requestUpdates, UPDATES_INTERVAL);
    }

    /**
     * What the booking view inside the sheet asks of it: scroll to a player (REFRESH), redraw a
     * row (REFRESH_INDEX) or the booking's row (SCROLL_TO_POSITION), take the sheet client the
     * server gave the booking (UPDATE_CLIENT_ID), close the booking (DELETE) and show the sheet
     * as it now is (NAVIGATE_BACK), and that the booking has loaded (LOADED).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        try {
            switch (event.getMessageType()) {
                case REFRESH:
                    // REFRESH carries a screen y; the list scrolls by its distance from the list's
                    // top. Example: y 900 with the list top at 300 scrolls down 600 px.
                    RefreshLocation refreshLocation = gson.fromJson(event.getMessage(), RefreshLocation.class);
                    int[] location = new int[2];
                    recyclerTeeSheet.getLocationOnScreen(location);
                    recyclerTeeSheet.smoothScrollBy(0, refreshLocation.getY() - location[1]);
                    break;
                case REFRESH_INDEX:
                    if (teeSheetListView != null) {
                        // The message is an adapter position; a non-number throws
                        // NumberFormatException, which is caught and logged below.
                        teeSheetListView.notifyItemChanged(Integer.parseInt(event.getMessage()));
                    }
                    break;
                case SCROLL_TO_POSITION:
                    int bookingRow = getBookingRow();
                    if (bookingRow >= 0) {
                        recyclerTeeSheet.scrollToPosition(bookingRow);
                    }
                    break;
                case UPDATE_CLIENT_ID:
                    SheetRequestHeader header = gson.fromJson(event.getMessage(), SheetRequestHeader.class);
                    // Only a positive client id is kept, matching the check in onDestroyView.
                    if (header != null && header.getClientId() > 0) {
                        sheetRequestHeader.setClientId(header.getClientId());
                    }
                    break;
                case DELETE:
                    if (teeSheetListView != null) {
                        teeSheetListView.releasePreviousSlot(false);
                    }
                    break;
                case NAVIGATE_BACK:
                    // A background reload, skipped if another load is already running.
                    loadCourseView(false);
                    break;
                case LOADED:
                    hideLoader();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The row a booking is open in, or -1.
     */
    private int getBookingRow() {
        // Scans rows from the top; the first row with a tee flagged as showing the booking or
        // adding a single reservation is returned.
        for (int index = 0; index < timeSlotTeeTimes.size(); index++) {
            for (TeeSlot teeSlot : timeSlotTeeTimes.get(index).getTees()) {
                if (teeSlot.isShowFragment() || teeSlot.isAddSingleReservation()) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * A booking is open inside the sheet; its row is not redrawn under the member.
     */
    private boolean isBooking() {
        return getBookingRow() >= 0;
    }

    private void changeDate(int days) {
        // Calendar.add rolls over month and year ends, so day 31 plus one becomes day 1 of the
        // next month.
        selectedDate.add(Calendar.DAY_OF_MONTH, days);
        showDate();
        loadCourseView(true);
    }

    private void showDate() {
        txtDate.setText(Utilities.getFormattedDate(selectedDate.getTime(), "EEE, MMM dd yyyy"));
    }

    private String getSelectedDate() {
        return Utilities.getFormattedDate(selectedDate.getTime(), DATE_FORMAT);
    }

    /**
     * The server's present time, as the club's settings give it, or the device's.
     */
    private String getServerDate() {
        SettingsConfiguration settings = getSettingsConfigurations();
        // The settings' current time string is passed on unchanged; the fallback is device time in
        // DATE_TIME_FORMAT.
        if (settings != null && settings.getCurrentDateTime() != null) {
            return settings.getCurrentDateTime();
        }
        return Utilities.getFormattedDate(new Date(), DATE_TIME_FORMAT);
    }

    /**
     * The courses as chips, the chosen one filled; tapping another shows its sheet.
     */
    private void showCourses() {
        for (Course course : courses) {
            // Compared by identity, so only the exact selected instance is marked.
            course.setSelected(course == selectedCourse);
        }
        // The adapter is built once; later calls only notify it of the new marks.
        if (teeSheetLocationAdapter == null) {
            teeSheetLocationAdapter = new TeeSheetLocationAdapter(courses, getActivity(), v -> {
                // A tap on the course already chosen does nothing.
                if (v.getTag() instanceof Course && v.getTag() != selectedCourse) {
                    selectedCourse = (Course) v.getTag();
                    showCourses();
                    loadCourseView(true);
                }
            }, teeSheetNewTheme);
            recyclerCourses.setAdapter(teeSheetLocationAdapter);
        } else {
            teeSheetLocationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Taps on the cells of the new design's sheet.
     */
    @Override
    public void onClick(View view) {
        try {
            Object tag = view.getTag();
            // Dispatch order matters: a LinearLayout tag whose own tag is a row is a bookable
            // cell, and any other LinearLayout tag is a content panel toggled between visible and
            // gone.
            if (tag instanceof LinearLayout && ((LinearLayout) tag).getTag() instanceof TimeSlotTeeTime) {
                openSlot(placeOf(view, (TimeSlotTeeTime) ((LinearLayout) tag).getTag()), !isClassicDesign());
            } else if (tag instanceof LinearLayout) {
                LinearLayout content = (LinearLayout) tag;
                content.setVisibility(content.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else if (tag instanceof TimeSlotTeeTime) {
                // The classic design goes to the booking screen; the new design books inside the
                // sheet.
                openSlot((TimeSlotTeeTime) tag, !isClassicDesign());
            } else if (tag instanceof TeeSheetStatusHolder) {
                showReservationPlayers((TeeSheetStatusHolder) tag);
            } else if (tag instanceof TeeSlot) {
                TeeSlot teeSlot = (TeeSlot) tag;
                // Toggles a tee's reservation list and redraws only that tee's row, found by its
                // position.
                teeSlot.setShowReservations(!teeSlot.isShowReservations());
                teeSheetListView.notifyItemChanged(teeSlot.getPosition());
            } else {
                showMessage("This tee time can't be booked");
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * A long tap on a free tee opens its booking on the booking screen.
     */
    @Override
    public boolean onLongClick(View view) {
        Object tag = view.getTag();
        // Only bookable cells take a long tap, and they always go to the booking screen. Returning
        // false otherwise leaves the long tap unconsumed.
        if (tag instanceof LinearLayout && ((LinearLayout) tag).getTag() instanceof TimeSlotTeeTime) {
            openSlot((TimeSlotTeeTime) ((LinearLayout) tag).getTag(), false);
            return true;
        }
        return false;
    }

    /**
     * The place tapped: the cells of a row share one tag (the row's, set last by its last cell),
     * so the place is the cell's own, from the grid the sheet lays them in (two places per grid
     * row, in columns 0 and 2; grid rows at every second child).
     */
    private TimeSlotTeeTime placeOf(View cell, TimeSlotTeeTime row) {
        // With no grid parent and grandparent, the row is used as is, with its own player
        // position.
        if (!(cell.getParent() instanceof ViewGroup) || !(cell.getParent().getParent() instanceof ViewGroup)) {
            return row;
        }
        ViewGroup gridRow = (ViewGroup) cell.getParent();
        ViewGroup grid = (ViewGroup) gridRow.getParent();
        TimeSlotTeeTime place = new TimeSlotTeeTime(row);
        // Position = grid row index / 2 * 2 + cell index / 2, using integer division. Example: a
        // cell at child 2 of the grid row at child 2 gives 1 * 2 + 1 = 3.
        place.setPlayerPosition(grid.indexOfChild(gridRow) / 2 * 2 + gridRow.indexOfChild(cell) / 2);
        return place;
    }

    /**
     * A place of the member's own reservation opens the reservation; a free place starts a booking
     * there, inside the sheet or on the booking screen.
     */
    private void openSlot(TimeSlotTeeTime timeSlotTeeTime, boolean inside) {
        // A repeated tap within the click interval is dropped.
        if (isClickedAgain()) {
            return;
        }
        // Only the row's first tee is read.
        TeeSlot teeSlot = timeSlotTeeTime.getTees().get(0);
        ReservationTeeTimeExtended reservation = null;
        // A player position past the tee's player slots leaves reservation null, so the tap falls
        // through to a new booking.
        if (teeSlot.getPlayerSlots() != null && timeSlotTeeTime.getPlayerPosition() < teeSlot.getPlayerSlots().size()) {
            PlayerSlot playerSlot = teeSlot.getPlayerSlots().get(timeSlotTeeTime.getPlayerPosition());
            if (playerSlot != null && playerSlot.getReservationTeeTime() != null && playerSlot.getReservationTeeTime().getReservationId() > 0) {
                reservation = playerSlot.getReservationTeeTime();
            }
        }
        // For a type 7 tee that is not a new lottery request, the row's position indexes the tee's
        // lottery reservations, and an in-range index opens that entry.
        if (teeSlot.getTeeSlotType() == 7 && !timeSlotTeeTime.isNewLotteryReservation() && teeSlot.getLotteryReservations() != null
                && timeSlotTeeTime.getPosition() < teeSlot.getLotteryReservations().size()) {
            // One of the lottery requests the tee lists: the member's request opens for a change
            // or its cancel.
            getMainActivity().handleTeeTimeNavigation(Mapper.from(teeSlot.getLotteryReservations().get(timeSlotTeeTime.getPosition())), false);
            return;
        }
        // A place holding a reservation with a positive id opens that reservation, marked as a
        // lottery request when the tee is type 7.
        if (reservation != null && !timeSlotTeeTime.isNewLotteryReservation()) {
            ConciergeReservation conciergeReservation = new ConciergeReservation(reservation.getReservationId());
            conciergeReservation.setLotteryRequest(teeSlot.getTeeSlotType() == 7);
            getMainActivity().handleTeeTimeNavigation(conciergeReservation, false);
            return;
        }
        DockActivity host = getMainActivity();
        // The host activity carries the booking to the booking view: a fresh data holder, not in
        // edit mode, and no concierge reservation left from before.
        host.bookTeeTimeDataHolder = getBookTeeTimeDataHolder(timeSlotTeeTime);
        host.editTeeTimeReservations = false;
        host.conciergeReservation = null;
        // Any other open slot is released first so only one tee shows the booking; this tee is
        // then marked and its row redrawn, and getBookingRow now finds it.
        if (inside && teeSheetListView != null) {
            teeSheetListView.releasePreviousSlot(false);
            teeSlot.setAddSingleReservation(true);
            teeSlot.setShowFragment(true);
            teeSheetListView.notifyItemChanged(timeSlotTeeTime.getPosition());
        } else {
            replaceFragment(RTeeTimeFragment.newInstance());
        }
    }

    private BookTeeTimeDataHolder getBookTeeTimeDataHolder(TimeSlotTeeTime timeSlotTeeTime) {
        BookTeeTimeDataHolder holder = new BookTeeTimeDataHolder();
        holder.setCourses(courses);
        holder.setCourseViewSearchCriteria(courseViewSearchCriteria);
        holder.setCourseViewTeeTime(courseViewTeeTime);
        holder.setTimeSlotTeeTime(timeSlotTeeTime);
        holder.setParentRowTime(timeSlotTeeTime.getTime());
        // One consecutive slot, so the loop below keeps only the tapped row: with rows at 8:00,
        // 8:10 and 8:20 and 8:10 tapped, the list is just the 8:10 row.
        holder.setNoOfConnectiveSlots(1);
        // The rows from the tapped one on, as many as the booking's consecutive slots: the booking
        // screen makes one reservation per row it is handed.
        ArrayList<TimeSlotTeeTime> following = new ArrayList<>();
        boolean found = false;
        for (TimeSlotTeeTime row : timeSlotTeeTimes) {
            // Rows are matched by their time string; if none matches, the list stays empty.
            if (row.getTime() != null && row.getTime().equals(timeSlotTeeTime.getTime())) {
                found = true;
            }
            if (found && following.size() < holder.getNoOfConnectiveSlots()) {
                following.add(row);
            }
        }
        holder.setTimeSlotTeeTimes(following);
        holder.setSheetRequestHeader(sheetRequestHeader);
        holder.setTeeTimeProperties(teeTimeProperties);
        holder.setLotteryRequest(timeSlotTeeTime.getTees().get(0).getTeeSlotType() == 7);
        holder.setBuddyEnabled(getMainActivity().isBuddyEnabled());
        return holder;
    }

    /**
     * Who plays in a reservation the member is not part of.
     */
    private void showReservationPlayers(TeeSheetStatusHolder holder) {
        TeeSlot teeSlot = holder.getTimeSlotTeeTime().getTees().get(0);
        StringBuilder players = new StringBuilder();
        for (PlayerSlot playerSlot : teeSlot.getPlayerSlots()) {
            PlayerTeeTime player = playerSlot != null ? playerSlot.getPlayer() : null;
            if (player != null && player.getDisplayName() != null && !player.getDisplayName().isEmpty()) {
                if (players.length() > 0) {
                    players.append("\n");
                }
                // To-be-decided players show as TBD, and players without a display name are left
                // out.
                players.append(player.isToBeDecided() ? "TBD" : player.getDisplayName());
            }
        }
        // The dialog shows the row time, then a blank line and one player per line when any were
        // listed, or only the time otherwise.
        showInfoDialog(holder.getTimeSlotTeeTime().getTime() + (players.length() > 0 ? "\n\n" + players : ""));
    }

    private boolean isClickedAgain() {
        if (clickedAgain()) {
            return true;
        }
        // Records the tap time so the next tap within the interval counts as a repeat.
        setmLastClickTime(getSystemClockTime());
        return false;
    }

    private void showMessage(String message) {
        // Null or empty messages show no dialog.
        if (message != null && !message.isEmpty()) {
            showInfoDialog(message);
        }
    }
}
