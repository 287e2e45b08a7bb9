/*
 * Shows an event's schedules as a grid of seating times, lets the user pick sessions, then hands
 * the choice to the target fragment. onCreate parses the event and its guideline flags from the
 * arguments. initViews then fills tlFixedColumn with one date per schedule and tlGridTable with a
 * row of seating-code headers plus one row of time cells per schedule, and preselects cells
 * according to the entry point. Each cell is a LinearLayout tagged with its Seating. Tap handlers
 * scan the cell lists, flip selected flags and recolour cells under the rule picked from the
 * guideline flags, and confirm copies the flags into the event before calling back.
 */
package com.normevo.commodorec.fragments.events.eventsextended;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.events.EventPropertiesDetails;
import com.normevo.commodorec.dao.events.MemberEventReservation;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone.EventDetailsFragmentExtended;
import com.normevo.commodorec.model.event.EventExtended;
import com.normevo.commodorec.model.event.Schedule;
import com.normevo.commodorec.model.event.Seating;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Touch and picker callbacks are implemented with empty bodies. onClick reacts only to the confirm
 * button, while grid and header cells get their own anonymous click listeners.
 */
public class EventDifferentSessionDetailsFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, CallbackNextGenPicker {

    /**
     * Grid holding the seating-code header row first, then one row of time cells per schedule,
     * with a one-pixel separator after each row.
     */
    @BindView(R.id.tlGridTable)
    TableLayout tlGridTable;

    @BindView(R.id.linToolBar)
    LinearLayout linToolBar;

    @BindView(R.id.txtConfirmed)
    AnyButtonView txtConfirmed;

    @BindView(R.id.txtHeading)
    AnyTextView txtHeading;

    @BindView(R.id.txtSelected)
    AnyTextView txtSelected;

    @BindView(R.id.txtUnavailable)
    AnyTextView txtUnavailable;

    @BindView(R.id.txtAvailable)
    AnyTextView txtAvailable;

    @BindView(R.id.txtMessage)
    AnyTextView txtMessage;

    /**
     * Left column beside the grid: an invisible placeholder first, in the position of the grid's
     * header row, then one date label per schedule in the same order as the grid rows.
     */
    @BindView(R.id.tlFixedColumn)
    TableLayout tlFixedColumn;

    /**
     * Parsed from the KEY_EVENT argument. The rest of the class reads schedules and seatings from
     * it, and loadSynchronizeEvent writes the final selected flags back into it by seating id.
     */
    private EventExtended event;
    /**
     * Entry point that decides the preselection in initViews. onCreate replaces this default with
     * the KEY_FROM argument, which initViews compares against KEY_EVENT and "KEY_RESERVATION"
     * using equals, so the argument must be supplied.
     */
    private String keyFrom = Constants.KEY_EVENT;
    /**
     * The three guideline flags stay false when the event or its guideline is missing, which makes
     * getCaseBasedOnGuidelineProperties return 0.
     */
    private boolean allowDifferentSessionForEachDay;
    private boolean allowResOnMultipleSessionOnADay;
    private boolean allowResOnDiferentSessionOnDifferentDays;

    private EventPropertiesDetails eventPropertiesDetails;
    /**
     * Seatings keyed by schedule id, filled once by setSeatingsForEverySchedule. The first
     * schedule with a given id wins, so schedules sharing an id draw the same seatings.
     */
    private Map<Integer, ArrayList<Seating>> seatingsForEverySchedule = new HashMap<>();
    /**
     * Schedules in event order. One grid row and one date label are drawn for each.
     */
    private List<Schedule> schedulesHeaders = new ArrayList<>();
    /**
     * One Seating per distinct seating code, sorted with Seating.SeatingCodeComparator, which
     * drives the header row.
     */
    private List<Seating> seatingHeaders = new ArrayList<>();
    private EventDetailsFragmentExtended callBackFragment;
    /**
     * Every view added by the builders: the untagged placeholder, date rows tagged with a
     * Schedule, and time cells tagged with a Seating. Each scan filters on instanceof Seating, so
     * only time cells are read or recoloured.
     */
    private ArrayList<LinearLayout> listViewSeating = new ArrayList<>();
    /**
     * Header cells, each tagged with the Seating that represents its code.
     */
    private ArrayList<LinearLayout> listViewSeatingHeaders = new ArrayList<>();
    /**
     * Seating whose code counts as the current column for the case 1 rules and unSelectPrevious.
     * It starts as an empty Seating and is replaced by preselection, header taps and the case 1
     * handler.
     */
    private Seating lastSeatingCode = new Seating();
    /**
     * Cells of the current column that the user deselected under case 1 without enforcement. They
     * are used to carry the same gaps into the next column the user picks.
     */
    private ArrayList<Seating> unselectedCellsOfPreviousSeating = new ArrayList<>();
    /**
     * Output of loadSynchronizeEvent, passed to the callback: the selected event seats and the
     * schedules holding them.
     */
    ArrayList<Seating> selectedSeatings = new ArrayList<>();
    ArrayList<Schedule> selectedSchedules = new ArrayList<>();
    /**
     * Reservation being edited; getInt yields 0 when the argument is absent.
     */
    private int reservationId = 0;
    /**
     * Seating ids to preselect. They come from the reservation on first access, or from seats
     * already flagged selected on later accesses.
     */
    private ArrayList<Integer> reservationSeatingIds = new ArrayList<>();
    /**
     * A value above 0 means the screen is being reopened, so preselection comes from selected
     * flags in the event instead of the defaults or the reservation.
     */
    private int accessCount = 0;
    /**
     * Accumulator that getReservationSeatings appends to. It is created in onCreate.
     */
    ArrayList<Integer> seatingIds = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String strEvent = getArguments().getString(Constants.KEY_EVENT);
        event = gson.fromJson(strEvent, EventExtended.class);
        // Without an event or a guideline, all three flags keep their false default.
        if (getEvent() != null && getEvent().getGuideline() != null) {
            allowDifferentSessionForEachDay = getEvent().getGuideline().isAllowDifferentSessionForEachDay();
            allowResOnMultipleSessionOnADay = getEvent().getGuideline().isAllowResOnMultipleSessionOnADay();
            allowResOnDiferentSessionOnDifferentDays = getEvent().getGuideline().isAllowResOnDiferentSessionOnDifferentDays();
        }
        String strProperties = getArguments().getString("event_properties");
        eventPropertiesDetails = gson.fromJson(strProperties, EventPropertiesDetails.class);
        keyFrom = getArguments().getString("KEY_FROM");
        // getInt returns 0 for a missing key, so a missing access count is treated as a first
        // access.
        reservationId = getArguments().getInt("key_event_reservation_id");
        accessCount = getArguments().getInt("KEY_ACCESS_COUNT");
        callBackFragment = (EventDetailsFragmentExtended) getTargetFragment();
        seatingIds = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only binds the @BindView fields here. Building the grid waits for onViewCreated, once
        // these views exist.
        view = inflater.inflate(R.layout.fragment_event_different_session, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Used when the screen is reopened. It gathers the id of every event seat already flagged
     * selected into reservationSeatingIds, and populateReservationSeatings then paints those cells
     * green. It also empties selectedSeatings, the list loadSynchronizeEvent fills. Ids are
     * appended to the existing list, and any exception is only logged.
     */
    private void afterOnResumeFromEventDetail() {
        try {
            if (getEvent() != null) {
                selectedSeatings.clear();
                for (Schedule selectedSchedule : getEvent().getSchedules()) {
                    for (Seating seat : selectedSchedule.getSeatings()) {
                        if (seat.isSelected()) {
                            reservationSeatingIds.add(seat.getSeatingId());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Runs after the tapped Seating's flag has been flipped, so isSelected is already its new
     * state. Example without enforcement: the current column is "1" and the user deselects one of
     * its cells, which is recorded as a gap. The user then taps an unselected cell of "2": column
     * "2" turns green, the "2" cells in the gap's schedule (other than the tapped cell) are
     * greyed, column "1" is cleared, and the gap list is refilled from column "2".
     */
    private void changeSeatingSelectionCase1(Seating seating) {
        try {
            // Guideline case 1: recolours the cells of the tapped seating and keeps track of
            // cells unselected from the current seating code
            if (listViewSeating != null) {
                for (LinearLayout linLayListSeatings : listViewSeating) {
                    if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                        Seating seatingSession = (Seating) linLayListSeatings.getTag();
                        // With whole-schedule enforcement, every cell of the tapped code copies
                        // the tapped cell's new state.
                        if (seatingSession.getSeatingCode().equals(seating.getSeatingCode()) && !seating.isSelected() && getEvent().isEnforceReservationsForEntireSchedule()) {
                            seatingSession.setSelected(false);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");
                        } else if (seatingSession.getSeatingCode().equals(seating.getSeatingCode()) && seating.isSelected() && getEvent().isEnforceReservationsForEntireSchedule()) {
                            seatingSession.setSelected(true);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#66FF66");
                        } else if (seatingSession.getSeatingId() == seating.getSeatingId() && seatingSession.getSeatingCode().equals(seating.getSeatingCode()) && lastSeatingCode.getSeatingCode().equals(seating.getSeatingCode()) &&
                                !seating.isSelected() && !getEvent().isEnforceReservationsForEntireSchedule()) {
                            seatingSession.setSelected(false);
                            unselectedCellsOfPreviousSeating.add(seatingSession);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");
                        } else if (seatingSession.getSeatingId() == seating.getSeatingId() && seatingSession.getSeatingCode().equals(seating.getSeatingCode()) && lastSeatingCode.getSeatingCode().equals(seating.getSeatingCode()) &&
                                seating.isSelected() && !getEvent().isEnforceReservationsForEntireSchedule()) {
                            seatingSession.setSelected(true);
                            // Reselecting a remembered gap takes it off the gap list.
                            if (!unselectedCellsOfPreviousSeating.isEmpty() && unselectedCellsOfPreviousSeating.contains(seatingSession)) {
                                unselectedCellsOfPreviousSeating.remove(seatingSession);
                            }
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#66FF66");
                        } else if (seatingSession.getSeatingCode().equals(seating.getSeatingCode()) && !lastSeatingCode.getSeatingCode().equals(seating.getSeatingCode())
                                && seating.isSelected() && !getEvent().isEnforceReservationsForEntireSchedule()) {
                            seatingSession.setSelected(true);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#66FF66");
                        }
                    }
                }
                // A column change while gaps are recorded carries those gaps over before anything
                // else. The branches are exclusive, so the later ones run only when there are no
                // gaps or the code did not change.
                if (unselectedCellsOfPreviousSeating != null && !unselectedCellsOfPreviousSeating.isEmpty() && !seating.getSeatingCode().equals(lastSeatingCode.getSeatingCode())) {
                    unselectIfAnyUnselectedBefore(unselectedCellsOfPreviousSeating, seating);
                    populateUnSelectedAgain(unselectedCellsOfPreviousSeating, seating);
                } else if (getEvent().isEnforceReservationsForEntireSchedule()) {
                    unSelectPrevious();
                    lastSeatingCode = seating;
                } else if (checkEventType() == 2 || (checkEventType() == 3 && !seating.getSeatingCode().equals(lastSeatingCode.getSeatingCode()))) {
                    unSelectPrevious();
                    lastSeatingCode = seating;
                }
                // The header of the tapped code turns green only if its whole column is now
                // selected.
                populateSeatingHeader(seating);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Cells change as in case 3. A new selection then clears the cells of other codes in its own
     * schedule row. With enforcement, every other code column is also cleared, leaving one column.
     * Example without enforcement: selecting code "2" in a row whose "1" cell was green greys that
     * "1" cell, while other rows keep their choices.
     */
    private void changeSeatingSelectionCase2(Seating seating) {
        try {
            // Guideline case 2: after toggling, other seatings of the same schedule are unselected
            if (listViewSeating != null) {
                for (LinearLayout linLayListSeatings : listViewSeating) {
                    if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                        Seating seatingSession = (Seating) linLayListSeatings.getTag();
                        if (seatingSession.getSeatingCode().equals(seating.getSeatingCode()) && !seating.isSelected() && getEvent().isEnforceReservationsForEntireSchedule()) {
                            seatingSession.setSelected(false);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");
                        } else if (seatingSession.getSeatingCode().equals(seating.getSeatingCode()) && seating.isSelected() && getEvent().isEnforceReservationsForEntireSchedule()) {
                            seatingSession.setSelected(true);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#66FF66");
                        } else if (seatingSession.getSeatingId() == seating.getSeatingId() && seatingSession.getSeatingCode().equals(seating.getSeatingCode()) &&
                                !seating.isSelected() && !getEvent().isEnforceReservationsForEntireSchedule()) {
                            seatingSession.setSelected(false);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");
                        } else if (seatingSession.getSeatingId() == seating.getSeatingId() && seatingSession.getSeatingCode().equals(seating.getSeatingCode()) &&
                                seating.isSelected() && !getEvent().isEnforceReservationsForEntireSchedule()) {
                            seatingSession.setSelected(true);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#66FF66");
                        }
                    }
                }
                // Only a selection clears the rest of its row. A deselection leaves the other
                // cells alone.
                if (seating.isSelected()) {
                    unselectSeatingOfSameSchedule(seating);
                }
                // Enforcement keeps a single column, so every cell of another code is cleared.
                if (getEvent().isEnforceReservationsForEntireSchedule()) {
                    unSelectCase2(seating);
                }
                populateSeatingHeader(seating);
            }


        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Several sessions may be held at once, so nothing else is cleared and the header row is not
     * updated. With enforcement the tapped code's whole column follows the new state; otherwise
     * only the tapped cell does.
     */
    private void changeSeatingSelectionCase3(Seating seating) {
        try {
            // Guideline case 3: only the cells matching the tapped seating are toggled
            if (listViewSeating != null) {
                for (LinearLayout linLayListSeatings : listViewSeating) {
                    if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                        Seating seatingSession = (Seating) linLayListSeatings.getTag();
                        if (seatingSession.getSeatingCode().equals(seating.getSeatingCode()) && !seating.isSelected() && getEvent().isEnforceReservationsForEntireSchedule()) {
                            seatingSession.setSelected(false);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");
                        } else if (seatingSession.getSeatingCode().equals(seating.getSeatingCode()) && seating.isSelected() && getEvent().isEnforceReservationsForEntireSchedule()) {
                            seatingSession.setSelected(true);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#66FF66");
                        } else if (seatingSession.getSeatingId() == seating.getSeatingId() && seatingSession.getSeatingCode().equals(seating.getSeatingCode()) &&
                                !seating.isSelected() && !getEvent().isEnforceReservationsForEntireSchedule()) {
                            seatingSession.setSelected(false);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");
                        } else if (seatingSession.getSeatingId() == seating.getSeatingId() && seatingSession.getSeatingCode().equals(seating.getSeatingCode()) &&
                                seating.isSelected() && !getEvent().isEnforceReservationsForEntireSchedule()) {
                            seatingSession.setSelected(true);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#66FF66");
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Collects the id of every seat holding a reservation whose own id or parent id equals
     * reservationId, so a parent reservation also brings in the seats of its child reservations. A
     * seat is added once per matching reservation, so ids can repeat, which the later contains
     * checks tolerate. Results are appended to seatingIds and that same list is returned. With
     * reservationId 0, reservations whose id or parent id is 0 match.
     */
    private ArrayList<Integer> getReservationSeatings() {
        for (Schedule selectedSchedule : getEvent().getSchedules()) {
            for (Seating seat : selectedSchedule.getSeatings()) {
                for (MemberEventReservation reservation : seat.getReservations()) {
                    if (reservationId == reservation.getReservationId() || reservationId == reservation.getParentReservationId()) {
                        seatingIds.add(seat.getSeatingId());
                    }
                }
            }
        }
        return seatingIds;
    }

    /**
     * Build order matters: the seating map and header lists must exist before the views are built,
     * and the cells must be in listViewSeating before any preselection scans them. From an event
     * on first access, column "1" is preselected and the method returns. From a reservation on
     * first access, the reservation's seats are looked up. On later accesses from either source,
     * seats already flagged selected are gathered. Both of those paths end in
     * populateReservationSeatings, and any other key leaves nothing selected.
     */
    private void initViews() {
        Log.d(getTag(), "inside initViews: " + getClass().getName());
        setSeatingsForEverySchedule();
        setAllSeatingHeaders();
        setAllScheduleHeaders();
        populateSeatingHeadersOnView();
        populateScheduleHeaderAndSeatingTimeOnView();
        if (getKeyFrom().equals(Constants.KEY_EVENT)) {
            if (accessCount <= 0) {
                populateFirstColumnSeating();
                return;
            } else {
                afterOnResumeFromEventDetail();
            }
        } else if (getKeyFrom().equals("KEY_RESERVATION")) {
            if (accessCount <= 0) {
                setReservationSeatingIds(getReservationSeatings());
            } else {
                afterOnResumeFromEventDetail();
            }
        } else {
            return;
        }
        populateReservationSeatings();
    }

    /**
     * Clears the list and refills it with every cell of the current code that is not selected,
     * which are the gaps carried into the new column. Because the caller passes the
     * unselectedCellsOfPreviousSeating field, this resets the gap list for the next column change.
     */
    private void populateUnSelectedAgain(ArrayList<Seating> unselectedCells, Seating currentSeating) {
        try {
            unselectedCells.clear();
            if (listViewSeating != null) {
                for (LinearLayout linLayListSeatings : listViewSeating) {
                    if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                        Seating seatingSession = (Seating) linLayListSeatings.getTag();
                        if (seatingSession.getSeatingCode().equals(currentSeating.getSeatingCode()) && !seatingSession.isSelected()) {
                            unselectedCells.add(seatingSession);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Selects and greens every cell and the header of the given code, then makes that seating the
     * current column. It does not clear other columns; callers clear them first when that is
     * needed.
     */
    private void selectAsPerSeatingCode(Seating seating) {
        if (listViewSeating != null) {
            for (LinearLayout linLayListSeatings : listViewSeating) {
                if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                    Seating seatingSession = (Seating) linLayListSeatings.getTag();
                    if (seatingSession.getSeatingCode().equals(seating.getSeatingCode())) {
                        seatingSession.setSelected(true);
                        themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#66FF66");
                    }
                }
            }
        }
        if (listViewSeatingHeaders != null) {
            for (LinearLayout linLayListSeatings : listViewSeatingHeaders) {
                if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                    Seating seatingSession = (Seating) linLayListSeatings.getTag();
                    if (seatingSession.getSeatingCode().equals(seating.getSeatingCode())) {
                        seatingSession.setSelected(true);
                        themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#66FF66");
                    }
                }
            }
        }
        lastSeatingCode = seating;
    }

    /**
     * Copies the event's schedules, in order, into schedulesHeaders, which sets the order of both
     * the grid rows and the date labels.
     */
    private void setAllScheduleHeaders() {
        Log.d(getTag(), "inside setAllScheduleHeaders: " + getClass().getName());
        for (Schedule scheduleHeader : getEvent().getSchedules()) {
            if (schedulesHeaders != null) {
                schedulesHeaders.add(scheduleHeader);
            }
        }
    }

    /**
     * Picks the first seating met for each code, scanning schedules in order, as that code's
     * header. Because HashMap keeps no order, the result is sorted. Example: schedules with codes
     * [1,2] and [2,3] give headers 1, 2 and 3, where header 2 is the seating from the first
     * schedule.
     */
    private void setAllSeatingHeaders() {
        Log.d(getTag(), "inside setAllSeatingHeaders: " + getClass().getName());
        Map<String, Seating> mapHeaderSeatings = new HashMap<>();
        for (Schedule selectedSchedule : getEvent().getSchedules()) {
            for (Seating seating : selectedSchedule.getSeatings()) {
                if (!mapHeaderSeatings.containsKey(seating.getSeatingCode())) {
                    seating.setHeader(true);
                    mapHeaderSeatings.put(seating.getSeatingCode(), seating);
                }
            }
        }
        if (!mapHeaderSeatings.isEmpty()) {
            seatingHeaders.addAll(mapHeaderSeatings.values());
            Collections.sort(getSeatingHeaders(), Seating.SeatingCodeComparator);
        }
    }

    /**
     * Maps each schedule id to its seating list. A repeated id keeps the first schedule's list.
     */
    private void setSeatingsForEverySchedule() {
        Log.d(getTag(), "inside setSeatingsForEverySchedule: " + getClass().getName());
        for (Schedule schedule : getEvent().getSchedules()) {
            if (seatingsForEverySchedule != null && !seatingsForEverySchedule.containsKey(schedule.getScheduleId())) {
                seatingsForEverySchedule.put(schedule.getScheduleId(), schedule.getSeatings());
            }
        }
    }

    /**
     * Clears every time cell whose code differs from the given one. Headers are left to
     * populateSeatingHeader.
     */
    private void unSelectCase2(Seating seating) {
        if (listViewSeating != null) {
            for (LinearLayout linLayListSeatings : listViewSeating) {
                if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                    Seating seatingSession = (Seating) linLayListSeatings.getTag();
                    if (!seatingSession.getSeatingCode().equals(seating.getSeatingCode())) {
                        seatingSession.setSelected(false);
                        themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");
                    }
                }
            }
        }
    }

    /**
     * Clears the flag and colour of every time cell and every header, used before a header tap
     * selects a column in cases 1 and 2.
     */
    private void unSelectCaseAll() {
        if (listViewSeating != null) {
            for (LinearLayout linLayListSeatings : listViewSeating) {
                if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                    Seating seatingSession = (Seating) linLayListSeatings.getTag();
                    seatingSession.setSelected(false);
                    themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");
                }
            }
        }
        if (listViewSeatingHeaders != null) {
            for (LinearLayout linLayListSeatings : listViewSeatingHeaders) {
                if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                    Seating seatingSession = (Seating) linLayListSeatings.getTag();
                    seatingSession.setSelected(false);
                    themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");
                }
            }
        }
    }

    /**
     * Clears the cells and header of one code only, so other columns keep their state.
     */
    private void unSelectCaseAsPerSeatingCode(String seatingCode) {
        if (listViewSeating != null) {
            for (LinearLayout linLayListSeatings : listViewSeating) {
                if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                    Seating seatingSession = (Seating) linLayListSeatings.getTag();
                    if (seatingSession.getSeatingCode().equals(seatingCode)) {
                        seatingSession.setSelected(false);
                        themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");
                    }
                }
            }
        }
        if (listViewSeatingHeaders != null) {
            for (LinearLayout linLayListSeatings : listViewSeatingHeaders) {
                if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                    Seating seatingSession = (Seating) linLayListSeatings.getTag();
                    if (seatingSession.getSeatingCode().equals(seatingCode)) {
                        seatingSession.setSelected(false);
                        themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");
                    }
                }
            }
        }
    }

    /**
     * Clears every cell sharing lastSeatingCode's code. Callers update lastSeatingCode afterwards,
     * and headers are not touched here.
     */
    private void unSelectPrevious() {
        if (listViewSeating != null) {
            for (LinearLayout linLayListSeatings : listViewSeating) {
                if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                    Seating seatingSession = (Seating) linLayListSeatings.getTag();
                    if (seatingSession.getSeatingCode().equals(lastSeatingCode.getSeatingCode())) {
                        seatingSession.setSelected(false);
                        themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");
                    }
                }
            }
        }
    }

    /**
     * For each schedule holding a gap from the old column, greys the current code's cell in that
     * schedule, except the tapped one, so the new column gets gaps in the same schedules. It then
     * clears the old column and makes the tapped seating current. Example: a gap in schedule 7 of
     * column "1", then a tap on column "2" in schedule 5, greys the "2" cell of schedule 7 and
     * keeps schedule 5 green.
     */
    private void unselectIfAnyUnselectedBefore(ArrayList<Seating> unselectedCells, Seating currentSeating) {
        try {
            if (listViewSeating != null) {
                for (LinearLayout linLayListSeatings : listViewSeating) {
                    if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                        Seating seatingSession = (Seating) linLayListSeatings.getTag();
                        for (Seating unselected : unselectedCells) {
                            if (unselected.getScheduleId() == (seatingSession.getScheduleId()) && seatingSession.getSeatingCode().equals(currentSeating.getSeatingCode()) &&
                                    seatingSession.getSeatingId() != currentSeating.getSeatingId()) {
                                seatingSession.setSelected(false);
                                themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");
                            }
                        }
                    }
                }
            }
            unSelectPrevious();
            lastSeatingCode = currentSeating;
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Greys every cell of another code in the tapped seating's schedule row. Rows are matched by
     * the scheduleId stamped on each Seating when its cell was drawn.
     */
    private void unselectSeatingOfSameSchedule(Seating seating) {
        try {
            if (listViewSeating != null) {
                for (LinearLayout linLayListSeatings : listViewSeating) {
                    if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                        Seating seatingSession = (Seating) linLayListSeatings.getTag();
                        if (seating.getScheduleId() == (seatingSession.getScheduleId()) && !seatingSession.getSeatingCode().equals(seating.getSeatingCode()) &&
                                seatingSession.getSeatingId() != seating.getSeatingId()) {
                            seatingSession.setSelected(false);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");

                        }
                    }

                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * The legend uses the same three colours as the cells: #606060 unavailable, #A0A0A0 available
     * or unselected, #66FF66 selected.
     */
    @Override
    protected void applyFragmentTheme() {

        themeManager.applyH2TextStyle(txtHeading);
        themeManager.applyPrimaryFontColor(txtHeading);
        themeManager.applyPrimaryColor(txtHeading);

        themeManager.applyB2Style(txtAvailable);
        themeManager.applyB2Style(txtUnavailable);
        themeManager.applyB2Style(txtSelected);
        themeManager.applyCustomFontColor(txtSelected, "#000000");
        themeManager.applyCustomFontColor(txtUnavailable, "#000000");
        themeManager.applyCustomFontColor(txtAvailable, "#000000");

        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_circle_unavailable), "#606060");
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_circle_available), "#A0A0A0");
        themeManager.getColoredDrawable(getDrawable(R.drawable.ic_circle_selected), "#66FF66");

        themeManager.applyH2TextStyle(txtMessage);
        themeManager.applyCustomFontColor(txtMessage, "#000000");


        themeManager.applyB2Style(txtConfirmed);
        themeManager.applyPrimaryColor(txtConfirmed);
        themeManager.applyCustomFontColor(txtConfirmed, theme.getFontPrimaryColor());

        // Only the confirm button routes to this fragment's onClick.
        txtConfirmed.setOnClickListener(this);
        themeManager.applyBackgroundColor(linToolBar);

    }

    /**
     * Flips the flag before the guideline handler runs; null is ignored.
     */
    public void changeSelectionOfSeating(Seating seating) {
        if (seating != null) {
            seating.setSelected(!seating.isSelected());
        }
    }

    /**
     * Classifies the event by schedule count and by the seating count of the first schedule only.
     * Example: two schedules whose first has three seatings give 3, while one schedule with one
     * seating, or no schedules at all, give 0. Only the case 1 handler uses this, to decide
     * whether the previous column is cleared.
     */
    public int checkEventType() {
        if (event.getSchedules() != null && event.getSchedules().size() > 1 && event.getSchedules().get(0).getSeatings() != null && event.getSchedules().get(0).getSeatings().size() == 1) {
            return 1; // several schedules, one seating on the first
        } else if (event.getSchedules() != null && event.getSchedules().size() > 1 && event.getSchedules().get(0).getSeatings().size() > 1) {
            return 3; // several schedules, several seatings on the first
        } else if (event.getSchedules() != null && event.getSchedules().size() == 1 && event.getSchedules().get(0).getSeatings().size() > 1) {
            return 2; // single schedule with several seatings
        } else if (event.getSchedules() != null && event.getSchedules().size() == 1 && event.getSchedules().get(0).getSeatings().size() == 1) {
            return 0;
        }
        return 0;
    }

    public EventDetailsFragmentExtended getCallBackFragment() {
        return callBackFragment;
    }

    /**
     * Maps the three flags to a handling case. (true, false, false) gives 1, (true, true, false)
     * gives 2 and (true, true, true) gives 3. Any other mix, including every one where different
     * sessions per day are not allowed, gives 0. In case 0, cell taps only flip flags without
     * recolouring, and header taps do nothing.
     */
    public int getCaseBasedOnGuidelineProperties() {
        int caseNumber = 0;
        if (isAllowDifferentSessionForEachDay() && !isAllowResOnDiferentSessionOnDifferentDays() && !isAllowResOnMultipleSessionOnADay()) {
            caseNumber = 1; // CASE 1
        } else if (isAllowDifferentSessionForEachDay() && isAllowResOnDiferentSessionOnDifferentDays() && !isAllowResOnMultipleSessionOnADay()) {
            caseNumber = 2; // CASE 2
        } else if (isAllowDifferentSessionForEachDay() && isAllowResOnDiferentSessionOnDifferentDays() && isAllowResOnMultipleSessionOnADay()) {
            caseNumber = 3; // CASE 3
        }
        return caseNumber;
    }

    public EventExtended getEvent() {
        return event;
    }

    public EventPropertiesDetails getEventPropertiesDetails() {
        return eventPropertiesDetails;
    }

    public String getKeyFrom() {
        return keyFrom;
    }

    public ArrayList<LinearLayout> getListViewSeatingHeaders() {
        return listViewSeatingHeaders;
    }

    /**
     * Builds a date label for a schedule's row in the fixed column, converting the date from
     * month/day/year to weekday, day, short month and two-digit year. It is tagged with the
     * Schedule and added to listViewSeating, where the instanceof Seating checks skip it.
     */
    public View getPopulatedScheduleHeaderTextView(Schedule schedule) {
        Log.d(getTag(), "inside getPopulatedScheduleHeaderTextView: " + getClass().getName());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_item_seating_time, null);
        rowView.setTag(schedule);
        listViewSeating.add((LinearLayout) rowView);
        final TextView txtSeatingTime = (TextView) rowView.findViewById(R.id.txtSeatingTime);
        String strStartDate = Utilities.getFormattedDate(schedule.getEventDate(),
                "MM/dd/yyyy", "EEE, dd MMM yy");
        txtSeatingTime.setText(strStartDate);
        txtSeatingTime.setTag(schedule);
        themeManager.applyCustomFontColor(txtSeatingTime, "#000000");
        return rowView;
    }

    /**
     * Builds a bold "Seating: code" header cell tagged with its Seating. Tapping it applies the
     * header rule for that code.
     */
    public View getPopulatedSeatingHeaderTextView(Seating seating) {
        Log.d(getTag(), "inside getPopulatedSeatingHeaderTextView: " + getClass().getName());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_item_seating_time, null);
        seating.setHeader(true);
        rowView.setTag(seating);
        listViewSeatingHeaders.add((LinearLayout) rowView);
        final TextView txtSeatingTime = (TextView) rowView.findViewById(R.id.txtSeatingTime);
        txtSeatingTime.setText("Seating: " + seating.getSeatingCode());
        txtSeatingTime.setTypeface(null, Typeface.BOLD);
        txtSeatingTime.setTag(seating);
        themeManager.applyCustomFontColor(txtSeatingTime, "#000000");
        txtSeatingTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Seating seating = (Seating) v.getTag();
                populateSeatingTimeCellsBasedOnTouchSeatingHeader(seating);
            }
        });
        return rowView;
    }

    /**
     * Builds one time cell and stamps the schedule id on its Seating, which the same-schedule
     * checks rely on. It also marks the Seating as a plain cell rather than a header.
     */
    public View getPopulatedSeatingTimeTextView(Seating seating, Schedule schedule) {
        Log.d(getTag(), "inside getPopulatedSeatingTimeTextView: " + getClass().getName());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_item_seating_time, null);
        seating.setScheduleId(schedule.getScheduleId());
        rowView.setTag(seating);
        listViewSeating.add((LinearLayout) rowView);
        final TextView txtSeatingTime = (TextView) rowView.findViewById(R.id.txtSeatingTime);
        String strTime = " From " + seating.getStartTime() + " to " + seating.getEndTime();
        txtSeatingTime.setText(strTime);
        seating.setHeader(false);
        txtSeatingTime.setTag(seating);
        // A totalAvailableGuests of 0 or less draws the cell dark grey as unavailable. The click
        // listener is attached either way.
        if (seating.getTotalAvailableGuests() > 0) {
            themeManager.applyBackgroundCustomColor(txtSeatingTime, "#A0A0A0");
        } else {
            themeManager.applyBackgroundCustomColor(txtSeatingTime, "#606060");
        }
        txtSeatingTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag first, then applies the guideline rule, which reads the new
                // state.
                Seating seatingSession = (Seating) v.getTag();
                changeSelectionOfSeating(seatingSession);
                populateSeatingTimeCellsBasedOnGuidelineProperty(seatingSession);
            }
        });
        return rowView;
    }

    public ArrayList<Integer> getReservationSeatingIds() {
        return reservationSeatingIds;
    }

    public List<Schedule> getSchedulesHeaders() {
        return schedulesHeaders;
    }

    public List<Seating> getSeatingHeaders() {
        return seatingHeaders;
    }

    public ArrayList<Integer> getSeatingIds() {
        return seatingIds;
    }

    public Map<Integer, ArrayList<Seating>> getSeatingsForEverySchedule() {
        return seatingsForEverySchedule;
    }

    public ArrayList<Schedule> getSelectedSchedules() {
        return selectedSchedules;
    }

    public ArrayList<Seating> getSelectedSeatings() {
        return selectedSeatings;
    }

    /**
     * Full-width black line, 1 pixel high, placed after each grid row.
     */
    public View getSeparatorView() {
        View viewSeperator = new View(getContext());
        LinearLayout.LayoutParams tblRowParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        viewSeperator.setLayoutParams(tblRowParams);
        themeManager.applyBackgroundCustomColor(viewSeperator, "#000000");
        return viewSeperator;
    }

    public boolean isAllowDifferentSessionForEachDay() {
        return allowDifferentSessionForEachDay;
    }

    public boolean isAllowResOnDiferentSessionOnDifferentDays() {
        return allowResOnDiferentSessionOnDifferentDays;
    }

    public boolean isAllowResOnMultipleSessionOnADay() {
        return allowResOnMultipleSessionOnADay;
    }

    /**
     * For each time cell, looks through the schedules already flagged selected in the event and
     * copies the cell's flag onto the seat with the same seating id. When the cell is selected,
     * that seat and its schedule are appended to the output lists. A schedule is appended once per
     * selected cell found in it, so two selected cells in one schedule list it twice. Schedules
     * not flagged are skipped, and their seats keep their previous flags.
     */
    public void loadSynchronizeEvent() {
        try {
            if (listViewSeating != null) {
                for (LinearLayout linLayListSeatings : listViewSeating) {
                    if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                        Seating seatingSession = (Seating) linLayListSeatings.getTag();
                        for (Schedule selectedSchedule : getEvent().getSchedules()) {
                            boolean isSelectedSessionInSchedule = false;
                            if (selectedSchedule.isSelected()) {
                                for (Seating seat : selectedSchedule.getSeatings()) {
                                    if (seatingSession.getSeatingId() == seat.getSeatingId()) {
                                        seat.setSelected(seatingSession.isSelected());
                                        if(seatingSession.isSelected()) {
                                            isSelectedSessionInSchedule = true;
                                            selectedSeatings.add(seat);
                                        }
                                    }
                                }
                                if (isSelectedSessionInSchedule) {
                                    selectedSchedules.add(selectedSchedule);
                                }
                            }
                        }
                    }
                } // loop ends
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Ignores a repeat click that falls inside the inherited click-timing window. Confirm needs at
     * least one selected cell. The event is synchronised before the callback so the output lists
     * are filled, and the screen closes only when a callback fragment exists.
     */
    @Override
    public void onClick(View v) {
        if (clickedAgain()) {
            return;
        }
        setmLastClickTime(getSystemClockTime());
        switch (v.getId()) {
            case R.id.txtConfirmed:
                if (validateSelection()) {
                    if (getCallBackFragment() != null) {
                        loadSynchronizeEvent();
                        callBackFragment.onCallBackReceived(getEvent(), getSelectedSchedules(), getSelectedSeatings());
                        onBackPressed();
                    }
                } else {
                    showInfoDialog("You must select at least one session before you proceed to make the reservation.");
                }
                break;
        }

    }

    @Override
    public void onClickListener(int pos, String option_one_or_two, int genderId) {

    }

    @Override
    public void onHidePicker(int pickerId) {

    }

    @Override
    public void onShowPicker(int pickerId) {

    }

    /**
     * Returning false leaves touch events unconsumed, so normal view handling continues.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onValueChangedListener(int pos, String value, int pickerId) {

    }

    /**
     * Runs initViews once the layout has been inflated and its views bound.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }


    /**
     * Default for a new booking: selects every cell whose seating code is the string "1", greens
     * its header, and makes that seating the current column. The header is only recoloured; its
     * flag is not set here. If no code is "1", nothing is selected and lastSeatingCode stays the
     * empty Seating.
     */
    public void populateFirstColumnSeating() {
        Log.d(getTag(), "inside populateFirstColumnWhenNewReservation: " + getClass().getName());
        try {
            if (listViewSeating != null) {
                for (LinearLayout linLayListSeatings : listViewSeating) {
                    if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                        Seating seatingSession = (Seating) linLayListSeatings.getTag();
                        if (seatingSession.getSeatingCode().equals("1")) {
                            seatingSession.setSelected(true);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#66FF66");
                            lastSeatingCode = seatingSession;
                        }
                    }
                }
            }
            if (listViewSeatingHeaders != null) {
                for (LinearLayout linLayListSeatings : listViewSeatingHeaders) {
                    if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                        Seating seatingSession = (Seating) linLayListSeatings.getTag();
                        if (seatingSession.getSeatingCode().equals("1")) {
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#66FF66");
                            lastSeatingCode = seatingSession;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Selects and greens each time cell whose id is in reservationSeatingIds, and the last match
     * in grid order becomes lastSeatingCode. Headers are not updated here.
     */
    public void populateReservationSeatings() {
        Log.d(getTag(), "inside populateFirstColumnWhenNewReservation: " + getClass().getName());
        try {
            if (listViewSeating != null) {
                for (LinearLayout linLayListSeatings : listViewSeating) {
                    if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                        Seating seatingSession = (Seating) linLayListSeatings.getTag();
                        if (getReservationSeatingIds() != null && !getReservationSeatingIds().isEmpty() && getReservationSeatingIds().contains(seatingSession.getSeatingId())) {
                            seatingSession.setSelected(true);
                            themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#66FF66");
                            lastSeatingCode = seatingSession;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Adds an invisible "Seating: 0" placeholder to the fixed column first. Then, for each
     * schedule, it adds a date label there and a TableRow of time cells plus a separator in the
     * grid, keeping both tables in step row by row.
     */
    public void populateScheduleHeaderAndSeatingTimeOnView() {
        Log.d(getTag(), "inside populateScheduleHeaderAndSeatingTimeOnView: " + getClass().getName());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_item_seating_time, null);
        listViewSeating.add((LinearLayout) rowView);
        final TextView txtSeatingTime = (TextView) rowView.findViewById(R.id.txtSeatingTime);
        String strTime = "Seating: 0";
        txtSeatingTime.setText(strTime);
        txtSeatingTime.setVisibility(View.INVISIBLE);
        tlFixedColumn.addView(rowView);
        for (Schedule schedule : getSchedulesHeaders()) {
            TableRow trSeatings = new TableRow(getContext());
            tlFixedColumn.addView(getPopulatedScheduleHeaderTextView(schedule));
            // Expects every schedule id to be in seatingsForEverySchedule, so
            // setSeatingsForEverySchedule must run first. Each cell is 1 pixel wide and 60 dp
            // high.
            for (Seating seatingSession : seatingsForEverySchedule.get(schedule.getScheduleId())) {
                trSeatings.addView(getPopulatedSeatingTimeTextView(seatingSession, schedule),
                        new TableRow.LayoutParams(1,
                                Utilities.dpToPx(60)));
            }
            tlGridTable.addView(trSeatings);
            tlGridTable.addView(getSeparatorView());
        }
    }

    /**
     * Greens the header of the given code only when every cell of that code is selected, and greys
     * all other headers. Example: code "2" with three cells, two of them selected, leaves header
     * "2" grey.
     */
    public void populateSeatingHeader(Seating seating) {
        boolean selectSeatingHeader = true;
        if (listViewSeating != null) {
            for (LinearLayout linLayListSeatings : listViewSeating) {
                if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                    Seating seatingSession = (Seating) linLayListSeatings.getTag();
                    if (seatingSession.getSeatingCode().equals(seating.getSeatingCode()) && !seatingSession.isSelected()) {
                        selectSeatingHeader = false;
                    }
                }
            }
        }
        if (listViewSeatingHeaders != null) {
            for (LinearLayout linLayListSeatings : listViewSeatingHeaders) {

                if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                    Seating seatingSession = (Seating) linLayListSeatings.getTag();

                    if (seatingSession != null && seatingSession.getSeatingCode().equals(seating.getSeatingCode()) && selectSeatingHeader) {
                        seatingSession.setSelected(true);
                        themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#66FF66");
                    } else if (seatingSession != null) {
                        // Header seatings are the same objects as the first cell of each code,
                        // so only the colour is reset here and the cell's flag is kept.
                        themeManager.applyBackgroundCustomColor(linLayListSeatings.getChildAt(0), "#A0A0A0");
                    }
                }
            }
        }
    }

    /**
     * Builds the header row from seatingHeaders in comparator order, followed by a separator. It
     * must run before the schedule rows are added so that it becomes the grid's first row.
     */
    public void populateSeatingHeadersOnView() {
        Log.d(getTag(), "inside populateSeatingHeadersOnView: " + getClass().getName());
        TableRow trSeatingHeaders = new TableRow(getContext());
        Collections.sort(getSeatingHeaders(), Seating.SeatingCodeComparator);
        for (Seating seatingSession : getSeatingHeaders()) {
            trSeatingHeaders.addView(getPopulatedSeatingHeaderTextView(seatingSession));
        }
        tlGridTable.addView(trSeatingHeaders);
        tlGridTable.addView(getSeparatorView());
    }

    /**
     * Dispatches a cell tap by guideline case; case 0 leaves the flipped flag without any
     * recolouring.
     */
    public void populateSeatingTimeCellsBasedOnGuidelineProperty(Seating seatingSession) {
        if (getCaseBasedOnGuidelineProperties() == 1) { // CASE 1
            changeSeatingSelectionCase1(seatingSession);
        } else if (getCaseBasedOnGuidelineProperties() == 2) { // CASE 2
            changeSeatingSelectionCase2(seatingSession);
        } else if (getCaseBasedOnGuidelineProperties() == 3) { // CASE 3
            changeSeatingSelectionCase3(seatingSession);
        }
    }

    /**
     * Cases 1 and 2 keep one column: all cells and headers are cleared, and unless the tapped
     * header's code was already selected its column is then selected. Tapping a selected header
     * therefore clears everything. Case 3 toggles only the tapped code's column.
     */
    public void populateSeatingTimeCellsBasedOnTouchSeatingHeader(Seating seating) {
        if (getCaseBasedOnGuidelineProperties() == 1 || getCaseBasedOnGuidelineProperties() == 2) { // CASE 1 or 2
            // Read before unSelectCaseAll clears every flag, including this header's own flag.
            boolean alreadySelected = seating.isSelected();
            unSelectCaseAll();
            if (alreadySelected) {
                return;
            }
            selectAsPerSeatingCode(seating);
        } else if (getCaseBasedOnGuidelineProperties() == 3) { // CASE 3
            if (seating.isSelected()) {
                unSelectCaseAsPerSeatingCode(seating.getSeatingCode());
            } else {
                selectAsPerSeatingCode(seating);
            }
        }
    }

    public void setAllowDifferentSessionForEachDay(boolean allowDifferentSessionForEachDay) {
        this.allowDifferentSessionForEachDay = allowDifferentSessionForEachDay;
    }

    public void setAllowResOnDiferentSessionOnDifferentDays(boolean allowResOnDiferentSessionOnDifferentDays) {
        this.allowResOnDiferentSessionOnDifferentDays = allowResOnDiferentSessionOnDifferentDays;
    }

    public void setAllowResOnMultipleSessionOnADay(boolean allowResOnMultipleSessionOnADay) {
        this.allowResOnMultipleSessionOnADay = allowResOnMultipleSessionOnADay;
    }

    public void setCallBackFragment(EventDetailsFragmentExtended callBackFragment) {
        this.callBackFragment = callBackFragment;
    }

    /**
     * Sets the bar title, hides its right icon, and removes the title's click action and
     * drawables.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        customTopBar.setTitle("Event Schedules");
        getCustomTopBar().getTitleText().setOnClickListener(null);
        setViewDrawablesLTRB(getCustomTopBar().getTitleText(), null, null, null, null);
    }

    public void setEvent(EventExtended event) {
        this.event = event;
    }

    @Override
    protected void setEventListeners() {

    }

    public void setEventPropertiesDetails(EventPropertiesDetails eventPropertiesDetails) {
        this.eventPropertiesDetails = eventPropertiesDetails;
    }

    public void setKeyFrom(String keyFrom) {
        this.keyFrom = keyFrom;
    }

    public void setListViewSeatingHeaders(ArrayList<LinearLayout> listViewSeatingHeaders) {
        this.listViewSeatingHeaders = listViewSeatingHeaders;
    }

    /**
     * Replaces the list instead of merging. initViews passes the list built by
     * getReservationSeatings.
     */
    public void setReservationSeatingIds(ArrayList<Integer> reservationSeatingIds) {
        this.reservationSeatingIds = reservationSeatingIds;
    }

    public void setSchedulesHeaders(List<Schedule> schedulesHeaders) {
        this.schedulesHeaders = schedulesHeaders;
    }

    public void setSeatingHeaders(List<Seating> seatingHeaders) {
        this.seatingHeaders = seatingHeaders;
    }

    public void setSeatingIds(ArrayList<Integer> seatingIds) {
        this.seatingIds = seatingIds;
    }

    public void setSeatingsForEverySchedule(Map<Integer, ArrayList<Seating>> seatingsForEverySchedule) {
        this.seatingsForEverySchedule = seatingsForEverySchedule;
    }

    public void setSelectedSchedules(ArrayList<Schedule> selectedSchedules) {
        this.selectedSchedules = selectedSchedules;
    }

    public void setSelectedSeatings(ArrayList<Seating> selectedSeatings) {
        this.selectedSeatings = selectedSeatings;
    }

    /**
     * True as soon as any time cell is selected. A grid with no selected cells, or an exception
     * during the scan, gives false.
     */
    public boolean validateSelection() {
        boolean validSelection = false;
        try {
            if (listViewSeating != null) {
                for (LinearLayout linLayListSeatings : listViewSeating) {
                    if (linLayListSeatings.getTag() != null && linLayListSeatings.getTag() instanceof Seating) {
                        Seating seatingSession = (Seating) linLayListSeatings.getTag();
                        if (seatingSession.isSelected()) {
                            validSelection = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return validSelection;
    }


}
