/*
 * Shows one event's details and lets the member pick days and seating times before going on to the
 * reservation screens. Once the view exists, the arguments supply the event and reservation ids,
 * and a presenter loads the data. The presenter then calls back through the EventDetailsVOps
 * methods to fill the text views, the web view and the buttons. Day and seating choices live as
 * selected flags on the event's Schedule and Seating objects, while the seating and
 * seatingArrayList fields track what is on screen. Two popup lists drive the choices, and each
 * navigation step passes the event as JSON to a new fragment that gets this one as its target.
 */
package com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.abstracts.ArrayListAdapter;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.ScrollListenerListView;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.events.EventManagerExtended;
import com.normevo.commodorec.dao.events.EventPropertiesDetails;
import com.normevo.commodorec.dao.events.MemberEventReservation;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.events.eventsextended.EventDifferentSessionDetailsFragment;
import com.normevo.commodorec.fragments.events.eventsextended.EventReservationsListFragmentExtended;
import com.normevo.commodorec.fragments.events.eventsextended.eventdetailstwo.EventReservationScreen2FragmentExtended;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.model.event.EventExtended;
import com.normevo.commodorec.model.event.EventReservationsListParams;
import com.normevo.commodorec.model.event.Reservation;
import com.normevo.commodorec.model.event.Schedule;
import com.normevo.commodorec.model.event.Seating;
import com.normevo.commodorec.model.event.UpComingEventsProperties;
import com.normevo.commodorec.model.image.ImageInfoNS;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.EventScheduleBinderExtended;
import com.normevo.commodorec.viewbinders.SeatingScheduleBinderExtended;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class EventDetailsFragmentExtended extends BaseFragment implements View.OnClickListener, EventDetailsVOps, OnItemClickCallback {
    /**
     * Adapters behind the day and seating popup lists. Each one is rebuilt every time its popup
     * opens, and the item click handlers read the tapped row back from it by position.
     */
    ArrayListAdapter<Schedule> adapterEventSchedules;
    ArrayListAdapter<Seating> adapterEventSeatings;
    @BindView(R.id.btnReserve)
    AnyButtonView btnReserve;
    /**
     * Properties loaded for the event, set by loadEventProperties and serialized to JSON for both
     * follow-on screens.
     */
    private EventPropertiesDetails eventProperties;
    private EventDetailsPOps presenter;
    private EventExtended event;
    /**
     * The seating currently chosen. It is set from the first selected seating in the show methods,
     * from popup picks, from the session callback and from validateReservationDetails. Guest
     * counts and capacity checks read it.
     */
    private Seating seating;
    /**
     * Seatings whose ids are sent when loading reservations. Some show methods replace its
     * contents while others only append to it. The view reservations click fills it from every
     * schedule when it is still empty.
     */
    private ArrayList<Seating> seatingArrayList = new ArrayList<>();

    /**
     * Appended to a count of selected days, so three selected schedules show as "3 Days selected".
     */
    private final String LABEL_DAYS = " Days selected";
    private final String LABEL_DAY_SINGLE = " Day selected";
    /**
     * Reserve button texts: showReserveButton chooses between the first two by its flag, and
     * showWaitingButton uses the third.
     */
    private final String RESERVE_BUTTON_TEXT = "Reserve";
    private final String RESERVED_BUTTON_TEXT = "Next";
    private final String WAITING_BUTTON_TEXT = "Reservation Details";
    EventManagerExtended eventManager;

    @BindView(R.id.imageRelativelayout)
    RelativeLayout imageRelativelayout;
    @BindView(R.id.imgEvent)
    ImageView imgEvent;
    @BindView(R.id.linH2)
    LinearLayout linH2;
    @BindView(R.id.linH2InfoBackgorund)
    LinearLayout linH2InfoBackgorund;
    @BindView(R.id.linTwoButtons)
    LinearLayout linTwoButtons;
    View view;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.txtAvailable)
    AnyTextView txtAvailable;
    @BindView(R.id.txtDifferentSession)
    AnyTextView txtDifferentSession;
    @BindView(R.id.txtEventLocation)
    AnyTextView txtEventLocation;
    @BindView(R.id.txtEventName)
    AnyTextView txtEventName;
    @BindView(R.id.txtFullTextView)
    AnyTextView txtFullTextView;
    @BindView(R.id.txtLblStatus)
    AnyTextView txtLblStatus;
    @BindView(R.id.txtSchedule)
    AnyTextView txtSchedule;
    @BindView(R.id.txtSeatings)
    AnyTextView txtSeatings;
    @BindView(R.id.txtSiteName)
    AnyTextView txtSiteName;
    @BindView(R.id.txtViewReservations)
    AnyButtonView txtViewReservations;

    /**
     * Set back to true when a reservation item without an id is clicked.
     */
    private boolean showDialog = true;
    private ArrayList<Schedule> listSelectDays;
    private MemberEventReservation memberEventReservation;
    private ArrayList<MemberEventReservation> memberMemberEventReservations;
    /**
     * Starts at 2, is replaced by the navigation argument when present, and is reset to 2 when an
     * unreserved item is clicked.
     */
    private int navigationFrom = 2;
    private int eventId;
    /**
     * Zero means no reservation. A positive value is read from the arguments only on the
     * newInstance path and is passed to the presenter when the details load.
     */
    private int reservationId = 0;
    private ArrayList<Schedule> schedulesFragment;
    /**
     * Counts returns from the different session screen through onCallBackReceived. It is reset in
     * onCreateView and by the negative choice of the existing reservation dialog. While it is
     * zero, validateReservationDetails may preselect a seating for each day.
     */
    private int accessCount = 0;
    /**
     * Stays true until the session screen calls back or the member chooses to load an existing
     * reservation. While it is true, validation may preselect seatings for events that allow a
     * different session each day.
     */
    private boolean directReserve = true;
    /**
     * The day popup and the seating popup. At most one instance of each is kept, and opening one
     * of them dismisses the other first.
     */
    PopupWindow popupWindow;
    PopupWindow popupWindowSeatings;
    /**
     * True when the arguments came from newInstance, which always writes the "identifier" flag. It
     * selects which argument keys getArgumentsData reads.
     */
    private boolean fromFlag = false;
    private int reservationCount;

    public EventDetailsFragmentExtended() {
        // Required empty public constructor
    }

    /**
     * GONE removes the button from the layout, unlike hideReserveButton, which uses INVISIBLE and
     * keeps its space.
     */
    private void disableReservation() {
        btnReserve.setVisibility(View.GONE);
    }

    /**
     * Both branches read the navigation source and store the event id only when it is positive.
     * Only the newInstance path also reads a reservation id, and only the other path reads the
     * reservation count. Missing int keys read as 0 and a missing flag reads as false, so an event
     * id of 0 leaves eventId at its default.
     */
    @Override
    public void getArgumentsData() {
        if (getArguments() != null) {
            fromFlag = getArguments().getBoolean("identifier");
            int keyEventId = getArguments().getInt(Constants.KEY_EVENT_ID);
            if (!fromFlag) {
                reservationCount = getArguments().getInt(Constants.KEY_RESERVATION_COUNT);
                navigationFrom = getArguments().getInt(Constants.KEY_NAVIGATION_FROM);
                if (keyEventId > 0)
                    setEventId(keyEventId);
            } else {
                navigationFrom = getArguments().getInt(Constants.KEY_NAVIGATION_FROM);
                if (keyEventId > 0)
                    setEventId(keyEventId);
                reservationId = getArguments().getInt("key_event_reservation_id");


            }
        }
    }

    public EventExtended getEvent() {
        return event;
    }

    public int getEventId() {
        return eventId;
    }

    public EventPropertiesDetails getEventProperties() {
        return eventProperties;
    }

    public MemberEventReservation getMemberEventReservation() {
        return memberEventReservation;
    }

    public ArrayList<MemberEventReservation> getMemberMemberEventReservations() {
        return memberMemberEventReservations;
    }

    @Override
    public int getNavigationFrom() {
        return navigationFrom;
    }

    public EventDetailsPOps getPresenter() {
        return presenter;
    }

    public int getReservationId() {
        return reservationId;
    }

    public ArrayList<Schedule> getSchedules() {
        return schedulesFragment;
    }

    public Seating getSeating() {
        return seating;
    }

    public ArrayList<Seating> getSeatingArrayList() {
        return seatingArrayList;
    }

    /**
     * When the guideline allows different sessions per day, this returns the smallest available
     * guest count among every selected seating across all schedules. Otherwise it returns the
     * count of the current seating. Example: selected seatings with 5, 3 and 8 give 5 first, then
     * 3 (5 < 3 is false, so it replaces), then 3 is kept against 8, so the result is 3.
     */
    public int getTotalAvailableGuestAsPerProperty() {
        int totalGuest = 0;
        boolean isFirst = true;
        if (getEvent().getGuideline().isAllowDifferentSessionForEachDay() || getEvent().getGuideline().isAllowResOnDiferentSessionOnDifferentDays()) {
            for (Schedule schedule : getEvent().getSchedules()) {
                for (Seating seating : schedule.getSeatings()) {
                    if (seating.isSelected()) {
                        if (isFirst) {
                            totalGuest = seating.getTotalAvailableGuests();
                            isFirst = false;
                        } else if (totalGuest < seating.getTotalAvailableGuests()) {
                            // keep the smaller count already found
                        } else {
                            totalGuest = seating.getTotalAvailableGuests();
                        }
                    }
                }
            }
        } else {
            totalGuest = getSeating().getTotalAvailableGuests();
        }
        return totalGuest;
    }

    /**
     * Builds "date start-end" from the first selected schedule and the first selected seating. It
     * falls back to the first element of each list when nothing is selected. Example: schedules
     * [A, B with B selected] and seatings [s1] give B's date plus s1's times. An empty list throws
     * on get(0), which is logged, and the method returns "".
     */
    private String getFirstAvailableSchedule(ArrayList<Schedule> schedules, ArrayList<Seating> seatingsList) {
        String temp = "";
        try {
            Schedule schedule = schedules.get(0);
            Seating sch = seatingsList.get(0);
            for (Schedule schedule1 : schedules) {
                if (schedule1.isSelected()) {
                    schedule = schedule1;
                    break;
                }
            }
            for (Seating s : seatingsList) {
                if (s.isSelected()) {
                    sch = s;
                    break;
                }
            }
            temp = schedule.getEventDate() + " " + sch.getStartTime() + "-" + sch.getEndTime();
        } catch (Exception e) {
            Utilities.log(e);
        }
        return temp;
    }

    /**
     * Fetches upcoming event properties asynchronously. The callback shows or hides the image area
     * by the returned flag and lets the presenter set the site name, but only once an event is
     * loaded. An invalid response or a null payload leaves the views unchanged, and a failed cast
     * is logged.
     */
    private void getUpComingEventsProperties() {
        OnFetchData call = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response != null && response.isValid()) {
                    try {
                        UpComingEventsProperties updatedEventProperties = (UpComingEventsProperties) response.getResponse();
                        if (updatedEventProperties != null) {
                            if (updatedEventProperties.isShowUpcomingEventImages()) {
                                imageRelativelayout.setVisibility(View.VISIBLE);
                            } else {
                                imageRelativelayout.setVisibility(View.GONE);
                            }

                            if (getEvent() != null) {
                                presenter.manageSiteName(updatedEventProperties, getEvent());
                            }
                        }
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }
            }
        };
        eventManager.getUpComingEventsProperties(call);
    }

    /**
     * Closes any open popup so it does not outlive this screen, then opens the second reservation
     * screen with the event and properties serialized as JSON. This fragment is set as the target,
     * so the next screen can reach back to it.
     */
    private void handleEventDetailsNavigation() {
        hideAllPopUpWindows();
        EventReservationScreen2FragmentExtended eventReservationTwoFragment = new EventReservationScreen2FragmentExtended();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.KEY_EVENT, GsonInstrumentation.toJson(new Gson(), getEvent()));
        bundle.putString("event_properties", GsonInstrumentation.toJson(new Gson(), eventProperties));
        int reservationId = 0;
        // A positive parent reservation id takes precedence over the reservation's own id. If
        // neither is positive, no reservation id key is written and the next screen starts a new
        // reservation.
        if (getMemberEventReservation() != null && getMemberEventReservation().getParentReservationId() > 0) {
            reservationId = getMemberEventReservation().getParentReservationId();
            bundle.putInt("key_event_reservation_id", reservationId);
        } else {
            if (getMemberEventReservation() != null && getMemberEventReservation().getReservationId() > 0) {
                reservationId = getMemberEventReservation().getReservationId();
                bundle.putInt("key_event_reservation_id", reservationId);
            }
        }
        // Passes the minimum available guest count across the selected seatings, computed by
        // getTotalAvailableGuestAsPerProperty.
        bundle.putInt("event_available_count", getTotalAvailableGuestAsPerProperty());
        eventReservationTwoFragment.setTargetFragment(this, 0);
        eventReservationTwoFragment.setArguments(bundle);
        replaceFragment(eventReservationTwoFragment);
    }

    /**
     * Opens the different session screen with the event, the properties and the current access
     * count. KEY_FROM tells it whether an existing reservation is being edited or a new one is
     * being chosen.
     */
    private void handleEventDifferentSessionNavigation() {
        hideAllPopUpWindows();
        EventDifferentSessionDetailsFragment eventDifferentSessionDetailsFragment = new EventDifferentSessionDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constants.KEY_EVENT, GsonInstrumentation.toJson(new Gson(), getEvent()));
        bundle.putString("event_properties", GsonInstrumentation.toJson(new Gson(), eventProperties));
        if (getMemberEventReservation() != null && getMemberEventReservation().getReservationId() > 0) {
            bundle.putString("KEY_FROM", "KEY_RESERVATION");
            int reservationId = 0;
            // Prefers the parent reservation id. Example: own id 12 and parent id 7 pass 7, while
            // parent id 0 passes 12.
            reservationId = getMemberEventReservation().getParentReservationId() > 0 ? getMemberEventReservation().getParentReservationId() : getMemberEventReservation().getReservationId();
            bundle.putInt("key_event_reservation_id", reservationId);
        } else {
            bundle.putString("KEY_FROM", Constants.KEY_EVENT);
        }
        bundle.putInt("KEY_ACCESS_COUNT", accessCount);
        eventDifferentSessionDetailsFragment.setTargetFragment(this, 0);
        eventDifferentSessionDetailsFragment.setArguments(bundle);
        replaceFragment(eventDifferentSessionDetailsFragment);
    }

    /**
     * Opens the reservations list with both the loaded reservations and the presenter's full
     * member reservation list as JSON. A null or empty result shows an info dialog instead of
     * navigating.
     */
    private void handleEventReservation(ArrayList<Reservation> reservations) {
        if (reservations != null && !reservations.isEmpty()) {
            EventReservationsListFragmentExtended eventReservationsListFragment = new EventReservationsListFragmentExtended();
            Bundle bundle = new Bundle();
            bundle.putString("key_event_reservations", GsonInstrumentation.toJson(new Gson(), reservations));
            List<MemberEventReservation> allReservtions = presenter.getAllReservations();
            bundle.putString("key_event_all_reservations", GsonInstrumentation.toJson(new Gson(), allReservtions));
            eventReservationsListFragment.setArguments(bundle);
            eventReservationsListFragment.setTargetFragment(this, 0);
            replaceFragment(eventReservationsListFragment);
        } else {
            showInfoDialog("No reservations for selected schedule(s) and seating(s) in Event.");
        }

    }

    /**
     * Dismisses only popups that exist and are showing, so it can be called at any point in the
     * lifecycle.
     */
    private void hideAllPopUpWindows() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (popupWindowSeatings != null && popupWindowSeatings.isShowing()) {
            popupWindowSeatings.dismiss();
        }
    }

    @Override
    public void hideAvailableCount() {
        txtAvailable.setVisibility(View.GONE);
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the surrounding views do not shift.
     */
    @Override
    public void hideReserveButton() {
        try {
            if (btnReserve != null) {
                btnReserve.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideSchedules() {
        try {
            if (txtSchedule != null) {
                txtSchedule.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideSeatingTime() {
        try {
            if (txtSeatings != null) {
                txtSeatings.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideSiteName() {
        try {
            txtSiteName.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideViewReservationsButton() {
        try {
            if (txtViewReservations != null) {
                txtViewReservations.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Despite looping over each schedule's seatings, it marks only the first seating of each
     * schedule, because of the break. It does nothing while the presenter is editing a
     * reservation. Errors such as a schedule with null seatings are logged.
     */
    private void markAllSeatings(List<Schedule> schedules) {
        try {
            if (!presenter.isEditReservation()) {
                for (Schedule schedule : schedules) {
                    for (Seating seating : schedule.getSeatings()) {
                        seating.setSelected(true);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Must run after getArgumentsData, since the event and reservation ids it sends come from the
     * arguments. The eventManager it hands over was built in onCreate. The upcoming properties
     * request is started in parallel with the presenter's details request.
     */
    @Override
    public void initPresenters() {
        try {
            presenter = new EventDetailsPImpl(getContext(), this, eventManager, getMember());
            presenter.getEventDetails(getMemberId(), getEventId(), getReservationId());
            getUpComingEventsProperties();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void isEditableDifferentSeesion() {
        try {
            if (txtDifferentSession != null) {
                txtDifferentSession.setEnabled(false);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * A null event is ignored, so an earlier event stays in place.
     */
    @Override
    public void loadEvent(EventExtended event) {
        if (event != null) {

            try {
                setEvent(event);
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

    /**
     * Opens the event image in the activity's image viewer. A missing image gives a null URL, and
     * a missing or empty description is shown as the text "Description".
     */
    public void loadEventPicture() {
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setImageUrl(getEvent().getImageInfo() != null && getEvent().getImageInfo().getImageInfo() != null ? getEvent().getImageInfo().getImageInfo() : null);
        imageInfo.setTitle(getEvent().getName());
        imageInfo.setImageDescription(getEvent().getDescription() != null && !getEvent().getDescription().isEmpty() ? getEvent().getDescription() : "Description");
        getMainActivity().showImageView(imageInfo, true);
    }

    /**
     * Stores the properties, then asks the presenter to lay out the event stored by loadEvent. If
     * no event has been loaded yet, the presenter receives null.
     */
    @Override
    public void loadEventProperties(EventPropertiesDetails eventProperties) {
        try {
            setEventProperties(eventProperties);
            presenter.manageEvent(getEvent());
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadEventSchedule(ArrayList<Schedule> listgetSchedules) {
        try {
            setSchedules(listgetSchedules);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadMemberEventReservation(MemberEventReservation reservation) {
        try {
            setMemberEventReservation(reservation);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void loadUpcomingEventProperties() {
        getUpComingEventsProperties();
    }


    /**
     * Maps seatings to their ids in order. A null or empty input gives an empty list, never null.
     */
    public List<Integer> convertToIntegerList(List<Seating> seatingArrayList) {
        List<Integer> seatingIdList = new ArrayList<>();
        if (seatingArrayList != null && !seatingArrayList.isEmpty()) {
            for (Seating seating : seatingArrayList) {
                seatingIdList.add(seating.getSeatingId());
            }
        }
        return seatingIdList;
    }

    @Override
    public void navigateBack() {

    }

    /**
     * Always sets "identifier" to true, so getArgumentsData takes the branch that reads the
     * reservation id. Ids of 0 or less are left out of the bundle, so they read back as 0.
     */
    public static EventDetailsFragmentExtended newInstance(int eventIdFrom2, int navigateFromEvents, int eventReservationId) {
        EventDetailsFragmentExtended typeFragment = new EventDetailsFragmentExtended();
        try {
            Bundle bundle = new Bundle();
            if (eventIdFrom2 > 0) {
                bundle.putInt(Constants.KEY_EVENT_ID, eventIdFrom2);
            }
            bundle.putInt(Constants.KEY_NAVIGATION_FROM, navigateFromEvents);
            if (eventReservationId > 0)
                bundle.putInt("key_event_reservation_id", eventReservationId);
            bundle.putBoolean("identifier", true);
            typeFragment.setArguments(bundle);
        } catch (Exception e) {
            Utilities.log("EventDetails", " Issue in EventDetailsFragmentExtended, " + e);
        }
        return typeFragment;
    }

    /**
     * The bottom menu is configured by this class's simple name.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        handleBottomMenu(EventDetailsFragmentExtended.class.getSimpleName());
    }

    /**
     * Receives the choices made on the different session screen. Clearing directReserve and
     * raising accessCount stop validateReservationDetails from preselecting seatings again. With
     * non-empty lists, the first seating becomes current, the label is refreshed, and the seating
     * list is replaced before the presenter sees the selection. A null list throws and the
     * exception is logged.
     */
    public void onCallBackReceived(EventExtended eventExtended, ArrayList<Schedule> schedules, ArrayList<Seating> seatings) {
        try {
            if (eventExtended != null) {
                setEvent(eventExtended);
            }
            directReserve = false;
            accessCount++;
            if (!schedules.isEmpty() && !seatings.isEmpty()) {
                setSeating(seatings.get(0));
                showDifferentTimingsForEachDayLabel(schedules, seatings);
                getSeatingArrayList().clear();
                getSeatingArrayList().addAll(seatings);
                presenter.handleSelectedSeating(getSeating(), schedules, seatings);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Repeated taps inside the debounce window are ignored, and each accepted tap records its
     * time.
     */
    @Override
    public void onClick(View view) {
        if (clickedAgain()) {
            return;
        }
        setmLastClickTime(getSystemClockTime());
        switch (view.getId()) {
            case R.id.imgEvent:
                loadEventPicture();
                break;
            // Moves on only when validation finds a selected schedule with a selected seating.
            // Otherwise a dialog asks for a schedule.
            case R.id.txtLoadReservationDetails:
                if (validateReservationDetails()) {
                    handleEventDetailsNavigation();
                } else {
                    getMainActivity().showDialog("Please Select Atleast 1 Schedule");
                }
                break;
            // Acts as a toggle: a showing day popup is closed. Otherwise the seating popup is
            // closed and, when there is more than one schedule, the arrow flips up and the day
            // list opens.
            case R.id.txtSchedule:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    if (popupWindowSeatings != null && popupWindowSeatings.isShowing()) {
                        popupWindowSeatings.dismiss();
                    }
                    if (event.getSchedules() != null && event.getSchedules().size() > 1) {
                        Drawable upArrow = ContextCompat.getDrawable(getMainActivity(), R.drawable.ic_up_arrow);
                        themeManager.getColoredDrawable(upArrow);
                        setViewDrawablesLTRB(txtSchedule, null, null, upArrow, null);
                        showSelectionDates(event.getSchedules(), txtSchedule);
                    }
                }
                break;
            case R.id.txtSeatings:
                if (popupWindowSeatings != null && popupWindowSeatings.isShowing()) {
                    popupWindowSeatings.dismiss();
                } else {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // Only the first schedule's seatings are offered here, and only when there are
                    // at least two of them.
                    if (event.getSchedules().get(0).getSeatings() != null && event.getSchedules().get(0).getSeatings().size() > 1) {
                        Drawable upArrow = ContextCompat.getDrawable(getMainActivity(), R.drawable.ic_up_arrow);
                        themeManager.getColoredDrawable(upArrow);
                        setViewDrawablesLTRB(txtSeatings, null, null, upArrow, null);
                        showTimings(event.getSchedules().get(0).getSeatings(), txtSeatings);
                    }
                }
                break;
            // Collects seating ids and loads the reservations for this event and member, then
            // opens the list from the callback. The loader is hidden there whatever the result,
            // but only a valid response navigates, and its payload is cast straight to a
            // reservation list.
            case R.id.txtViewReservations:
                try {
                    hideAllPopUpWindows();
                    showLoader();
                    if (getSeatingArrayList().isEmpty() && getSeatingArrayList().isEmpty()
                            && !Utilities.isObjectNullOrEmpty(getEvent().getSchedules())) {
                        // Every non-null seating of every schedule is gathered so the request
                        // covers the whole event when no seating has been chosen yet.
                        for (Schedule schedule : getEvent().getSchedules()) {
                            if (!Utilities.isObjectNullOrEmpty(schedule.getSeatings())) {
                                for (Seating seating : schedule.getSeatings())
                                    if (seating != null) {
                                        getSeatingArrayList().add(seating);
                                    }
                            }
                        }
                    }
                    EventReservationsListParams eventReservationsListParams = new EventReservationsListParams(getEvent().getEventId(), getMemberId(), convertToIntegerList(getSeatingArrayList()));
                    eventManager.loadReservations(eventReservationsListParams, new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            hideLoader();
                            if (response.isValid()) {
                                ArrayList<Reservation> reservations = (ArrayList<Reservation>) response.getResponse();
                                handleEventReservation(reservations);
                            }
                        }
                    });
                } catch (Exception ex) {
                    Utilities.log(ex);
                }

                break;
            default:
                break;
        }

    }

    /**
     * The manager is created here, before the view exists, so it is ready for initPresenters and
     * the click handlers.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        eventManager = new EventManagerExtended(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        view = paramLayoutInflater.inflate(R.layout.fragment_event_details_extended, paramViewGroup, false);
        // Reset on every view creation, so a recreated view starts as if the session screen had
        // not been visited.
        accessCount = 0;
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Applies theme colors and fonts to the header, labels, dropdown boxes and buttons. It ends by
     * putting a down arrow on both dropdowns as their closed state. Any theme value that is
     * missing is logged and the rest of the styling is skipped.
     */
    @Override
    protected void applyFragmentTheme() {
        try {
            themeManager.applySecondaryColor(linH2);
            themeManager.applySecondaryFontColor(txtEventLocation);
            themeManager.applySecondaryFontColor(txtLblStatus);
            themeManager.applySecondaryFontColor(txtSiteName);

            ArrayList<Object> paramList = new ArrayList<>();
            themeManager.applyGroupB1TextStyle(paramList);
            themeManager.applyH1TextStyle(txtEventName);
            themeManager.applyBackgroundFontColor(txtEventName);
            themeManager.applySecondaryFontColor(txtSchedule);
            themeManager.applySecondaryFontColor(txtSeatings);
            themeManager.applySecondaryFontColor(txtDifferentSession);
            themeManager.applySecondaryFontColor(txtFullTextView);
            themeManager.applyDividerColor(viewDivider);
            // The view reservations background is first set transparent, then given the theme's
            // disabled font color through the edit-text variant.
            themeManager.setShapeBackgroundColor(txtViewReservations.getBackground(), "#00000000");
            themeManager.setShapeBackgroundColorEditText(txtViewReservations.getBackground(), theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
            themeManager.setShapeBackgroundColor(txtFullTextView.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
            themeManager.setShapeBackgroundColor(txtSchedule.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
            themeManager.setShapeBackgroundColor(txtSeatings.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
            themeManager.setShapeBackgroundColor(txtDifferentSession.getBackground(), theme.getPalette().getSecondaryColor().getColorCode());
            themeManager.setShapeBackgroundColor(btnReserve.getBackground());
            themeManager.applyPrimaryFontColor(btnReserve);

            Drawable downArrow = ContextCompat.getDrawable(getMainActivity(), R.drawable.ic_down_arrow);
            themeManager.getColoredDrawable(downArrow);
            setViewDrawablesLTRB(txtSchedule, null, null, downArrow, null);
            setViewDrawablesLTRB(txtSeatings, null, null, downArrow, null);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Popups are closed again here in case they were reopened after the view was gone.
     */
    @Override
    public void onDestroy() {
        hideAllPopUpWindows();
        super.onDestroy();
    }

    /**
     * Dismisses both popups before the view is torn down, so no popup window outlives the views it
     * is anchored to.
     */
    @Override
    public void onDestroyView() {
        if (popupWindowSeatings != null)
            popupWindowSeatings.dismiss();
        if (popupWindow != null)
            popupWindow.dismiss();
        super.onDestroyView();
    }

    /**
     * A reservation with a positive id is loaded through the presenter. Otherwise the item is
     * stored as the current reservation, and the dialog flag and navigation source are reset to
     * their starting values.
     */
    @Override
    public void onItemClicked(Object itemClicked) {
        if (itemClicked instanceof MemberEventReservation) {
            MemberEventReservation memberEventReservationTemp = (MemberEventReservation) itemClicked;
            if (memberEventReservationTemp.getReservationId() > 0) {
                presenter.loadExistingReservation(memberEventReservationTemp);
            } else {
                showDialog = true;
                setNavigationFrom(2);
                setMemberEventReservation((MemberEventReservation) itemClicked);
            }
        }
    }

    /**
     * Order matters: the listeners need the bound views, and the presenter needs the ids read from
     * the arguments.
     */
    @Override
    public void onViewCreated(View view, Bundle paramBundle) {
        super.onViewCreated(view, paramBundle);
        setEventListeners();
        getArgumentsData();
        initPresenters();
    }

    /**
     * Clears any title click handler and drawables that another screen may have left on the shared
     * bar. A hidden bar is made visible, and a bar under 10 pixels tall is expanded.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            customTopBar.hideRightIcon();
            customTopBar.setTitle("Event Reservation");
            getCustomTopBar().getTitleText().setOnClickListener(null);
            setViewDrawablesLTRB(getCustomTopBar().getTitleText(), null, null, null, null);
            if (customTopBar.getVisibility() == View.GONE) {
                customTopBar.setVisibility(View.VISIBLE);
            } else if (customTopBar.getHeight() < 10) {
                expand(customTopBar);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void setEvent(EventExtended event) {
        this.event = event;
    }

    public void setEventId(int paramEventId) {
        this.eventId = paramEventId;
    }

    /**
     * Only these three views get the fragment as listener here. The dropdown labels receive their
     * own listeners from the show methods.
     */
    @Override
    protected void setEventListeners() {
        btnReserve.setOnClickListener(this);
        imgEvent.setOnClickListener(this);
        txtViewReservations.setOnClickListener(this);
    }


    public void setEventProperties(EventPropertiesDetails eventProperties) {
        this.eventProperties = eventProperties;
    }

    public void setMemberEventReservation(MemberEventReservation paramMemberEventReservation) {
        this.memberEventReservation = paramMemberEventReservation;
    }

    public void setMemberMemberEventReservations(ArrayList<MemberEventReservation> memberMemberEventReservations) {
        this.memberMemberEventReservations = memberMemberEventReservations;
    }

    public void setNavigationFrom(int paramNavigationFrom) {
        this.navigationFrom = paramNavigationFrom;
    }

    public void setPresenter(EventDetailsPOps paramEventDetailsPresenter) {
        this.presenter = paramEventDetailsPresenter;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setSchedules(ArrayList<Schedule> paramListgetSchedules) {
        this.schedulesFragment = paramListgetSchedules;
    }

    public void setSeating(Seating seating) {
        this.seating = seating;
    }

    public void setSeatingArrayList(ArrayList<Seating> seatingArrayList) {
        this.seatingArrayList = seatingArrayList;
    }

    @Override
    public void showAvailableCount() {
        txtAvailable.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAvailableCountValue(String availabe) {
        try {
            if (txtAvailable != null) {
                txtAvailable.setText(availabe);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Shows the chosen date and time on the session label. The final text comes from
     * getFirstAvailableSchedule, for example "06/14/2024 10:00-11:00" for a selected schedule and
     * seating. Empty lists leave that text as "", and a missing start or end time prints as
     * "null".
     */
    @Override
    public void showDifferentTimingsForEachDayLabel(ArrayList<Schedule> schedules, ArrayList<Seating> seatings) {
        try {
            if (txtDifferentSession != null) {
                txtDifferentSession.setVisibility(View.VISIBLE);
                if (!schedules.isEmpty() && schedules.get(0).getEventDate() != null) {
                    if (!seatings.isEmpty() && seatings.get(0).getStartTime() != null && seatings.get(0).getEndTime() != null) {
                        txtDifferentSession.setText(schedules.get(0).getEventDate() + " " + seatings.get(0).getStartTime() + "-" + seatings.get(0).getEndTime());
                    }
                    StringBuilder dataString = new StringBuilder();
                    String oldFormat = "MM/dd/yyyy";
                    String newFormat = "EEEE, MMM dd";
                    dataString.append(Utilities.getFormattedDate(schedules.get(0).getEventDate(), oldFormat, newFormat));
                    boolean isEventShowSeatingDurationTime = event.getPublishSchedule() != null && event.getPublishSchedule().isShowSeatingTime();
                    if (isEventShowSeatingDurationTime) {
                        dataString.append(" at ");
                        dataString.append(seatings.get(0).getStartTime() + "-" + seatings.get(0).getEndTime());
                    }
                    txtDifferentSession.setText(dataString);
                }

                txtDifferentSession.setVisibility(View.VISIBLE);

                txtDifferentSession.setText(getFirstAvailableSchedule(schedules, seatings));
                // When the settings allow editing the schedule, an edit icon is shown and a single
                // tap handler opens the different session screen. Otherwise the label stays
                // visible but disabled.
                if (prefHelper.getSettingsConfiguration().isAllowEditEventSchedule()) {
                    txtDifferentSession.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_profile, 0);
                    if (!txtDifferentSession.hasOnClickListeners()) {
                        txtDifferentSession.setOnClickListener(view -> {
                            handleEventDifferentSessionNavigation();
                        });
                    }
                } else {
                    txtDifferentSession.setVisibility(View.VISIBLE);
                    txtDifferentSession.setEnabled(false);
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Renders the HTML details with no base URL, so relative links and images in the markup have
     * nothing to resolve against. Null details leave the web view as it is.
     */
    @Override
    public void showEventDetails(String details) {
        if (details != null) {
            try {
                webView.loadDataWithBaseURL(null,details, "text/html; charset=utf-8", "utf8", null);
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

    /**
     * The argument is not used: the image comes from the stored event, with a placeholder while it
     * loads. Nothing is shown when the event has no image info.
     */
    @Override
    public void showEventImage(ImageInfoNS imageUrl) {
        try {
            if (imgEvent != null) {
                if (event.getImageInfo() != null && Utilities.picasso(getActivity()) != null) {
                    Utilities.displayImage(getActivity(), event.getImageInfo().getImageInfo(), imgEvent, R.drawable.ic_events_place_holder);
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showEventLocation(String eventLocation) {
        try {
            txtEventLocation.setText(eventLocation);
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    @Override
    public void showEventName(String eventName) {
        try {
            txtEventName.setText(eventName);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showEventNameInside(String name) {

    }

    /**
     * Disables the button and shows the given text, so no reservation can start from it.
     */
    @Override
    public void showEventReservationNotRequired(String notRequiredWaiting) {
        try {
            btnReserve.setEnabled(false);
            btnReserve.setText(notRequiredWaiting);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Two paths: the neutral choice clears directReserve and loads the existing reservation, while
     * the negative choice resets accessCount and has the presenter check the current seating's
     * capacity.
     */
    @Override
    public void showInfoDialogForExistingReservation(String title, String message, String neutral, String negative) {
        getMainActivity().showDialog(title, message,
                neutral, negative,
                new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object itemClicked) {
                        directReserve = false;
                        presenter.loadExistingReservation();
                    }
                },
                new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object itemClicked) {
                        accessCount = 0;
                        presenter.ifSeatingCapacityFull(getSeating());
                    }
                }, null);
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void showMessage(String message) {
        try {
            showInfoDialog(message);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Shows the selected day count with a tap to open the day popup. It then replaces the seating
     * list, shows the first selected seating's times, and passes that seating to the presenter.
     */
    @Override
    public void showMultiDayMultiSeatings(ArrayList<Schedule> schedules, ArrayList<Seating> seatings) {
        try {
            if (txtSchedule != null) {
                int selectedDays = 0;
                for (int i = 0; i < schedules.size(); i++) {
                    if (schedules.get(i).isSelected()) {
                        selectedDays++;
                    }
                }
                txtSchedule.setText(selectedDays + LABEL_DAYS);
                if (!txtSchedule.hasOnClickListeners()) {
                    txtSchedule.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPopUpDays(schedules);
                        }
                    });
                }
            }
            // i ends as the index of the first selected seating. Example: [s0, s1 selected] gives
            // i = 1, so the label shows s1's times. The label code relies on one seating being
            // selected; otherwise get(i) throws and the exception is logged.
            int i = 0;
            if (seatings != null && !seatings.isEmpty()) {
                getSeatingArrayList().clear();
                getSeatingArrayList().addAll(seatings);
                for (Seating seating : seatings) {
                    if (seating.isSelected()) {
                        setSeating(seating);
                        break;
                    }
                    i++;
                }
            }
            if (txtSeatings != null) {
                txtSeatings.setVisibility(View.VISIBLE);
                if (seatings != null) {
                    txtSeatings.setText(seatings.get(i).getStartTime() + "-" + seatings.get(i).getEndTime());
                }
                // Listeners are only added if absent, since the presenter may call this method
                // more than once.
                if (!txtSeatings.hasOnClickListeners()) {
                    txtSeatings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPopUpSeatings(getSeatingArrayList());
                        }
                    });
                }
            }
            presenter.handleSelectedSeating(getSeating());

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Like showMultiDayMultiSeatings, but with a single seating there is nothing to choose. The
     * label shows the first seating, and its tap handler and arrow are removed.
     */
    @Override
    public void showMultiDaySingleSeatings(ArrayList<Schedule> schedules, ArrayList<Seating> seatings) {
        try {
            if (txtSchedule != null) {
                int selectedDays = 0;
                for (int i = 0; i < schedules.size(); i++) {
                    if (schedules.get(i).isSelected()) {
                        selectedDays++;
                    }
                }
                txtSchedule.setText(selectedDays + LABEL_DAYS);
                if (!txtSchedule.hasOnClickListeners()) {
                    txtSchedule.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPopUpDays(schedules);
                        }
                    });
                }
            }
            // Appends the first selected seating without clearing the list, so repeated calls can
            // add the same seating again.
            if (seatings != null && !seatings.isEmpty()) {
                for (Seating seating : seatings) {
                    if (seating.isSelected()) {
                        setSeating(seating);
                        getSeatingArrayList().add(seating);
                        break;
                    }
                }
            }
            if (txtSeatings != null) {
                if (seatings != null && !seatings.isEmpty()) {
                    // The presenter is told about the seating only when the first seating has both
                    // a start and an end time. Otherwise the label keeps its previous visibility.
                    Seating seating = seatings.get(0);
                    if (seating != null && seating.getStartTime() != null && seating.getEndTime() != null) {
                        txtSeatings.setVisibility(View.VISIBLE);
                        txtSeatings.setText(seating.getStartTime() + "-" + seating.getEndTime());
                        if (txtSeatings.hasOnClickListeners()) {
                            txtSeatings.setOnClickListener(null);
                        }
                        setViewDrawablesLTRB(txtSeatings, null, null, null, null);
                        presenter.handleSelectedSeating(getSeating());
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Toggles the day popup. Each tap runs through the presenter, which updates the selection and
     * returns the new count for the label; taps are ignored when the event status says no
     * registration is required. The popup is not focusable, and on dismiss the down arrow comes
     * back.
     */
    @Override
    public void showPopUpDays(ArrayList<Schedule> schedules) {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popUpWindowDropDown = inflater.inflate(R.layout.pop_up_window_more,
                        null);
                popupWindow = new PopupWindow(
                        popUpWindowDropDown,
                        (int) getResources().getDimension(R.dimen.x150dp),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                ScrollListenerListView listViewDropDown = (ScrollListenerListView) popUpWindowDropDown.findViewById(R.id.listMenu);
                themeManager.applyListDividerColor(listViewDropDown);
                adapterEventSchedules = new ArrayListAdapter<>(getActivity(), schedules, new EventScheduleBinderExtended(getActivity(), this));
                listViewDropDown.setAdapter(adapterEventSchedules);

                listViewDropDown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (getEvent() != null && getEvent().getStatus() != Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED) {
                            Schedule schedule = adapterEventSchedules.getItem(position);
                            txtSchedule.setText(presenter.handleSelectedDay(schedule, getSeating()) + LABEL_DAYS);
                            adapterEventSchedules.notifyDataSetChanged();
                        }
                    }
                });
                popupWindow.setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
                // Not focusable and not closed by outside touches, so it stays open until its
                // header is tapped again or it is dismissed on navigation.
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(false);
                popupWindow.update();
                popupWindow.showAsDropDown(txtSchedule);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        showSelectedDays(getSchedules());
                    }
                });
            }

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Toggles the seating popup, closing the day popup first. A list with fewer than two seatings
     * never opens, since there is nothing to choose.
     */
    @Override
    public void showPopUpSeatings(ArrayList<Seating> seatings) {
        try {
            if (popupWindowSeatings != null && popupWindowSeatings.isShowing()) {
                popupWindowSeatings.dismiss();
            } else {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (seatings != null && seatings.size() > 1) {
                    Drawable dropDownArrowUp = ContextCompat.getDrawable(getContext(), R.drawable.ic_up_arrow);
                    themeManager.getColoredDrawable(dropDownArrowUp);
                    setViewDrawablesLTRB(txtSeatings, null, null, dropDownArrowUp, null);
                    showTimings(seatings, txtSeatings);
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Makes the button visible with "Next" when showNext is true and "Reserve" otherwise.
     */
    @Override
    public void showReserveButton(boolean showNext) {
        try {
            if (btnReserve != null) {
                btnReserve.setVisibility(View.VISIBLE);
                if (showNext) {
                    btnReserve.setText(RESERVED_BUTTON_TEXT);
                } else {
                    btnReserve.setText(RESERVE_BUTTON_TEXT);
                }
                if (!btnReserve.hasOnClickListeners()) {
                    btnReserve.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showSeatingTime() {
        try {
            if (txtSeatings != null) {
                txtSeatings.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * The argument is not used; only the arrow is reset to point down after the day popup closes.
     */
    private void showSelectedDays(ArrayList<Schedule> schedules) {
        try {
            Drawable dropDownArrowDown = ContextCompat.getDrawable(getMainActivity(), R.drawable.ic_down_arrow);
            themeManager.getColoredDrawable(dropDownArrowDown);
            setViewDrawablesLTRB(txtSchedule, null, null, dropDownArrowDown, null);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * An older variant of showPopUpDays that anchors the day list to any given view and always
     * creates a new popup without toggling. It is still reached from the schedule click case in
     * onClick.
     */
    @Deprecated
    private void showSelectionDates(final List<Schedule> schedules, View user) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpWindowDropDown = layoutInflater.inflate(
                R.layout.pop_up_window_more, null);
        popupWindow = new PopupWindow(
                popUpWindowDropDown,
                (int) getResources().getDimension(R.dimen.x150dp),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listViewDropDown = (ScrollListenerListView) popUpWindowDropDown.findViewById(R.id.listMenu);
        themeManager.applyListDividerColor(listViewDropDown);
        adapterEventSchedules = new ArrayListAdapter<>(getActivity(), schedules, new EventScheduleBinderExtended(getActivity(), this));
        listViewDropDown.setAdapter(adapterEventSchedules);
        listViewDropDown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getEvent() != null && getEvent().getStatus() != Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED) {
                    Schedule schedule = adapterEventSchedules.getItem(position);
                }
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.update();
        popupWindow.showAsDropDown(user);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showSelectedDays(getSchedules());
            }
        });
    }

    /**
     * Marks the seating at position as selected, shows its time text from the presenter, and adds
     * a tap handler that opens the popup with that same list. A position outside the list throws
     * and the exception is logged.
     */
    @Override
    public void showSelectedSeatings(ArrayList<Seating> seatings, int position) {
        try {
            if (txtSeatings != null) {
                Seating seating = seatings.get(position);
                seating.setSelected(true);
                txtSeatings.setVisibility(View.VISIBLE);
                txtSeatings.setText(presenter.getSeatingTime(seating));
                if (!txtSeatings.hasOnClickListeners()) {
                    txtSeatings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPopUpSeatings(seatings);
                        }
                    });
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * For a single day, the date is shown as plain text with no arrow or tap handler. The first
     * selected seating becomes current, and the time label opens the seating popup.
     */
    @Override
    public void showSingleDayMultiSeatings(ArrayList<Schedule> schedules, ArrayList<Seating> seatings) {
        try {
            if (seatings != null && !seatings.isEmpty()) {
                for (Seating seating : seatings) {
                    if (seating.isSelected()) {
                        setSeating(seating);
                        break;
                    }
                }
            }
            if (txtSchedule != null) {
                int i = 0;
                for (i = 0; i < schedules.size(); i++) {
                    schedules.get(i).isSelected();
                }
                txtSchedule.setText(schedules.get(0).getEventDate());
                setViewDrawablesLTRB(txtSchedule, null, null, null, null);
                if (txtSchedule.hasOnClickListeners()) {
                    txtSchedule.setOnClickListener(null);
                }
            }
            if (txtSeatings != null) {
                txtSeatings.setVisibility(View.VISIBLE);
                // Shows the current seating when it belongs to this list, otherwise the first
                // seating. A leftover choice from another schedule is therefore never displayed.
                Seating shownSeating = seatings.contains(getSeating()) ? getSeating() : seatings.get(0);
                txtSeatings.setText(shownSeating.getStartTime() + "-" + shownSeating.getEndTime());
                if (!txtSeatings.hasOnClickListeners()) {
                    txtSeatings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showPopUpSeatings(seatings);
                        }
                    });
                }
            }
            presenter.handleSelectedSeating(getSeating());
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Nothing can be chosen here: both dropdowns are hidden and one full-width label shows the
     * combined text. The seating is still recorded and passed to the presenter, so reservation and
     * counts work as they do in the other layouts.
     */
    @Override
    public void showSingleDaySingleSeating(String schedulesSeatings, Seating seatingObject) {
        try {
            setSeating(seatingObject);
            getSeatingArrayList().add(seatingObject);
            if (schedulesSeatings != null && txtFullTextView != null) {
                linTwoButtons.setVisibility(View.GONE);
                txtFullTextView.setVisibility(View.VISIBLE);
                txtFullTextView.setText(schedulesSeatings);
                setViewDrawablesLTRB(txtFullTextView, null, null, null, null);
            }
            presenter.handleSelectedSeating(getSeating());
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * The " - " prefix joins the site name onto the location shown beside it; the marquee scrolls
     * names too long for the line.
     */
    @Override
    public void showSiteName(String evenSiteName) {
        try {
            txtSiteName.setText(" - " + evenSiteName);
            Utilities.applyMarquee(txtSiteName);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showStatus(String status) {
        try {
            txtLblStatus.setText(status);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showViewReservationsButton() {
        try {
            if (txtViewReservations != null) {
                txtViewReservations.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Uses the waiting text and a yellow filled background, which replaces the themed background
     * set in applyFragmentTheme.
     */
    @Override
    public void showWaitingButton() {
        try {
            if (btnReserve != null) {
                btnReserve.setVisibility(View.VISIBLE);
                btnReserve.setText(WAITING_BUTTON_TEXT);
                btnReserve.setBackground(getDrawable(R.drawable.shape_cornered_yellow_filled));
                if (!btnReserve.hasOnClickListeners()) {
                    btnReserve.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                }
            }

        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Builds a new seating popup under the given view each time it is called. A tap is ignored
     * when the event status says no registration is required. Otherwise the popup closes and the
     * presenter decides whether the seating is accepted; only then does it become current and the
     * label change.
     */
    private void showTimings(final ArrayList<Seating> seatings, View user) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpWindowDropDown = layoutInflater.inflate(
                R.layout.pop_up_window_more, null);
        popupWindowSeatings = new PopupWindow(
                popUpWindowDropDown,
                (int) getResources().getDimension(R.dimen.x150dp),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ScrollListenerListView listViewDropDown = (ScrollListenerListView) popUpWindowDropDown.findViewById(R.id.listMenu);
        themeManager.applyListDividerColor(listViewDropDown);
        adapterEventSeatings = new ArrayListAdapter<>(getActivity(), seatings, new SeatingScheduleBinderExtended(getActivity(), this));
        listViewDropDown.setAdapter(adapterEventSeatings);
        listViewDropDown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getEvent() != null && getEvent().getStatus() != Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED) {
                    Seating seatingSelected = adapterEventSeatings.getItem(position);
                    popupWindowSeatings.dismiss();
                    if (presenter.handleSelectedSeating(seatingSelected)) {
                        setSeating(seatingSelected);
                        txtSeatings.setText(presenter.getSeatingTime(seatingSelected));
                    }
                    adapterEventSeatings.notifyDataSetChanged();
                }
            }
        });

        popupWindowSeatings.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        popupWindowSeatings.setOutsideTouchable(false);
        popupWindowSeatings.setFocusable(false);
        popupWindowSeatings.update();
        popupWindowSeatings.showAsDropDown(user);
        // On any dismissal, whether by a pick, a second tap or navigation, the arrow returns to
        // pointing down.
        popupWindowSeatings.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                try {
                    Drawable dropDownArrowDown = ContextCompat.getDrawable(getMainActivity(), R.drawable.ic_down_arrow);
                    themeManager.getColoredDrawable(dropDownArrowDown);
                    setViewDrawablesLTRB(txtSeatings, null, null, dropDownArrowDown, null);
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        });

    }

    @Override
    public void unHideStatus() {
        txtLblStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Validate reservation details.
     *
     * @return true, if successful
     */
    private boolean validateReservationDetails() {
        boolean valid = false;
        // Preselection happens in two cases. In the first, nothing has come back from the session
        // screen, different sessions per day are allowed, and neither the schedule count nor the
        // first schedule's seating count is 1. In the second, the session screen has not been
        // visited at all. Either way markAllSeatings selects the first seating of each schedule
        // unless a reservation is being edited.
        if (directReserve && (getEvent().getGuideline().isAllowDifferentSessionForEachDay()) && (getEvent().getSchedules().size() != 1 && getEvent().getSchedules().get(0).getSeatings().size() != 1)) {
            markAllSeatings(getEvent().getSchedules());
        } else {
            if (accessCount == 0) {
                if (getEvent().getSchedules() != null) {
                    markAllSeatings(getEvent().getSchedules());
                    if (!presenter.isEditReservation()) {
                        for (Schedule schedule : getEvent().getSchedules()) {
                            for (Seating seating : schedule.getSeatings()) {
                                seating.setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }
        }
        boolean isSeatingSelectedincludingSchedule = false;
        boolean isSchedule = false;
        boolean isSeating = false;
        // Scans every selected schedule for its first selected seating. The loop keeps going, so
        // the seating from the last matching schedule becomes current. Example: days A and B both
        // selected, with B's second seating selected, leave B's seating as current.
        if (getEvent() != null && !getEvent().getSchedules().isEmpty() && !getEvent().getSchedules().get(0).getSeatings().isEmpty()) {
            for (Schedule schedule : getEvent().getSchedules()) {
                if (schedule.isSelected()) {
                    isSchedule = true;
                    for (Seating seating : schedule.getSeatings()) {
                        if (seating.isSelected()) {
                            setSeating(seating);
                            isSeating = true;
                            break;
                        }
                    }
                }
            }
        }
        // A selected seating is only found inside a selected schedule, so the result is true
        // exactly when some selected day has a selected seating and the current seating is set.
        isSeatingSelectedincludingSchedule = isSchedule && isSeating;
        if (!isSeatingSelectedincludingSchedule || getSeating() == null) {
            return valid;
        } else {
            valid = true;
        }
        return valid;
    }
}
