/*
 * Runs one event's detail screen. It fetches the event and the site's event properties through the
 * event manager, finds which reservation the current member already holds, and tells the view
 * interface (vOps) what to show: text, seatings, counts, messages and the reserve, waiting-list
 * and view-reservations buttons. Events fall into four shapes, set by the number of schedules and
 * by the seatings in the first schedule. The new-reservation setup (manageEventSchedule) and the
 * edit setup (the loadExistingReservation methods) both branch on that shape. The selectedSchedule
 * and selectedSeatings lists hold the event's own Schedule and Seating objects, so the selected
 * flags changed here are the same ones the event and the view hold.
 */
package com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.events.EventManagerExtended;
import com.normevo.commodorec.dao.events.EventPropertiesDetails;
import com.normevo.commodorec.dao.events.MemberEventReservation;
import com.normevo.commodorec.model.event.EventExtended;
import com.normevo.commodorec.model.event.Schedule;
import com.normevo.commodorec.model.event.Seating;
import com.normevo.commodorec.model.event.UpComingEventsProperties;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Presenter behind the event-detail view. It keeps the loaded event, its properties, the member's
 * matching reservations and the current selection as mutable state across asynchronous callbacks
 * and user taps.
 */
public class EventDetailsPImpl implements EventDetailsPOps {


    /**
     * Every visible result goes through this view interface; the presenter never touches widgets
     * directly.
     */
    private final EventDetailsVOps vOps;
    private final EventManagerExtended eventManager;
    private final Member member;
    private final Context context;
    /**
     * Becomes true once an existing reservation is loaded. It stops manageEvent from rebuilding
     * the default selection and changes how the capacity checks treat a full seating.
     */
    private boolean editReservation;
    /**
     * Set from the detail response in getEventDetails; most methods read it through getEvent() and
     * would throw if it were still null.
     */
    private EventExtended event;
    /**
     * Cached site properties; getEventProperties(EventExtended) only fetches while this is null,
     * so each presenter fetches them at most once.
     */
    private EventPropertiesDetails eventProperties;
    /**
     * The event's schedule list, taken from the event in manageEvent; the edit paths walk it to
     * mark reserved days.
     */
    private ArrayList<Schedule> eventsSchedules;
    /**
     * All seatings of all schedules flattened in schedule order by setSeatings; a seating code
     * shared by several days appears once per day.
     */
    private ArrayList<Seating> eventsSeatings;
    /**
     * First seating seen for each seating code, built by setEventSeatingsNotRepeating.
     */
    private ArrayList<Seating> eventSeatingsNotRepeating;
    /**
     * Reservation to open, passed into getEventDetails; manageEvent only uses it for matching when
     * it is greater than zero.
     */
    private int reservationId;
    /**
     * Schedules the user is working with. They are references to the event's own Schedule objects,
     * so toggling selection here also changes the event.
     */
    private ArrayList<Schedule> selectedSchedule = new ArrayList<>();
    /**
     * Seatings of the current day (or of the first day for multi-day events), again shared
     * references whose selected flags drive what the view highlights.
     */
    private ArrayList<Seating> selectedSeatings = new ArrayList<>();
    /**
     * Separate Seating objects made by a Gson round trip in loadExistingReservation, so the
     * selected and disabled flags set for the edit display leave the shared seatings untouched.
     */
    private ArrayList<Seating> selectedSeatingsCopy = new ArrayList<>();
    /**
     * Every seating that holds a matching reservation, filled lazily by
     * setSingleSeatingWithReservation; it stays null until manageEvent finds a match.
     */
    private List<Seating> seatingWithReservation;
    /**
     * Every schedule that holds a matching reservation, filled lazily like the seating list; a
     * schedule is appended once per match, so it can appear more than once.
     */
    private List<Schedule> scheduleWithReservation;
    /**
     * Starts as an empty reservation so reads such as getReservationId() work before any match;
     * manageEvent replaces it with the last matching reservation it finds.
     */
    private MemberEventReservation memberEventReservation = new MemberEventReservation();
    /**
     * Each reservation matched in manageEvent, in scan order.
     */
    private List<MemberEventReservation> allReservations = new ArrayList<>();
    /**
     * Set to true when the edit display shows several seatings for a day; manageEvent then shows
     * the seating-time row whatever the publish setting says.
     */
    private boolean multiSeating;
    /**
     * Prefix for every available-guest count sent to the view; with 5 free places the view gets
     * "Available : 5".
     */
    private String LABEL_AVAILABLE = "Available : ";

    private String MESSAGE_WAITING_LIST = "Event Capacity is Full. Reservation will be added to Waiting List.";
    private String MESSAGE_CAPACITY_FULL = "Event Capacity is Full. You cannot make reservation";
    private String MESSAGE_ONLINE_RESERVATION_NOT_ALLOWED = "Online reservation not allowed";


    /**
     * Stores the collaborators only; nothing loads until getEventDetails is called.
     */
    public EventDetailsPImpl(Context context, EventDetailsVOps v, EventManagerExtended manager, Member member) {
        vOps = v;
        eventManager = manager;
        this.context = context;
        this.member = member;
    }



    /**
     * Gives the position of the first selected seating in selectedSeatings by counting the
     * unselected ones before it. Selected flags false, true, true gives 1. If none is selected the
     * result equals the list size, and a null or empty list gives 0.
     */
    private int findIndexOfSelectedSeating() {
        int retval = 0;
        if (getSelectedSeatings() != null && !getSelectedSeatings().isEmpty()) {
            for (Seating s : getSelectedSeatings()) {
                if (s.isSelected()) {
                    break;
                }
                retval = retval + 1;
            }
        }

        return retval;
    }


    /**
     * Builds the status line for an existing reservation from its status and its number of
     * attendees: status S with 3 attendees gives "S: 3". A null reservation gives null, and
     * callers then skip showing the status.
     */
    private String getReservationsCount(MemberEventReservation memberEventReservation) {
        String status = null;
        if (memberEventReservation != null) {
            StringBuilder stringBuilder = new StringBuilder(memberEventReservation.getStatus() + ": " + memberEventReservation.getAttendees().size());
            status = stringBuilder.toString();
        }
        return status;
    }


    /**
     * Sets up the default selection for a new reservation based on the event's shape, and tells
     * the view which layout to use. Each branch refills selectedSeatings and selectedSchedule from
     * the event's own objects. When the guideline allows a different session for each day, the
     * schedule and time pickers are hidden and a per-day label is shown. Any exception is logged,
     * which leaves the view as it was.
     */
    private void manageEventSchedule(EventExtended eventExtended) {
        try {
            // Shape 1: several schedules, one seating in the first schedule. The seatings shown
            // are those of the first schedule; in edit mode nothing is preselected.
            if (eventExtended.getSchedules() != null && eventExtended.getSchedules().size() > 1 && eventExtended.getSchedules().get(0).getSeatings() != null && eventExtended.getSchedules().get(0).getSeatings().size() == 1) {
                //Event1 with multiple schedules and single seating for each schedule
                getSelectedSeatings().clear();
                getSelectedSchedule().clear();
                getSelectedSeatings().addAll(eventExtended.getSchedules().get(0).getSeatings());
                getSelectedSchedule().addAll(eventExtended.getSchedules());
                if (!isEditReservation()) {
                    getSelectedSeatings().get(0).setSelected(true);
                }
                if (getEvent().getGuideline().isAllowDifferentSessionForEachDay()) {
                    vOps.hideSchedules();
                    vOps.hideSeatingTime();
                    vOps.showDifferentTimingsForEachDayLabel(getSelectedSchedule(), getSelectedSeatings());
                } else {
                    // With one shared session, the single seating of every day is marked selected
                    // so all days are booked together.
                    for (Schedule schedule : getSelectedSchedule()) {
                        schedule.getSeatings().get(0).setSelected(true);
                    }
                    vOps.showMultiDaySingleSeatings(getSelectedSchedule(), getSelectedSeatings());
                }

                // The count shown is the first day's single seating.
                vOps.showAvailableCountValue(LABEL_AVAILABLE + getSelectedSchedule().get(0).getSeatings().get(0).getTotalAvailableGuests());


            } else if (eventExtended.getSchedules() != null && eventExtended.getSchedules().size() > 1 && eventExtended.getSchedules().get(0).getSeatings().size() > 1) {
                //Event2 with multiple schedules and multiple seating for each schedule
                try {
                    // Shape 2: several schedules with several seatings in the first one. It only
                    // runs when a publish schedule exists. All first-day seatings are cleared
                    // before the first one is chosen.
                    if (eventExtended.getPublishSchedule() != null) {
                        getSelectedSeatings().clear();
                        getSelectedSchedule().clear();
                        getSelectedSchedule().addAll(eventExtended.getSchedules());
                        getSelectedSeatings().addAll(eventExtended.getSchedules().get(0).getSeatings());

                        for (Seating seating : getSelectedSeatings()) {
                            seating.setSelected(false);
                        }
                        if (!isEditReservation()) {
                            getSelectedSeatings().get(0).setSelected(true);
                        }


                        // This marks the first seating of the first schedule even in edit mode. It
                        // is the same object as selectedSeatings.get(0), since the lists share
                        // references.
                        eventExtended.getSchedules().get(0).getSeatings().get(0).setSelected(true);

                        if (getEvent().getGuideline().isAllowDifferentSessionForEachDay()) {
                            vOps.hideSchedules();
                            vOps.hideSeatingTime();
                            vOps.showDifferentTimingsForEachDayLabel(getSelectedSchedule(), getSelectedSeatings());
                        } else {
                            // With one shared session, the first seating of every day is selected,
                            // so a new booking defaults to the earliest slot each day.
                            for (Schedule schedule : getSelectedSchedule()) {
                                schedule.getSeatings().get(0).setSelected(true);
                            }
                            vOps.showMultiDayMultiSeatings(getSelectedSchedule(), getSelectedSeatings());
                        }

                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }

            } else if (eventExtended.getSchedules() != null && eventExtended.getSchedules().size() == 1 && eventExtended.getSchedules().get(0).getSeatings().size() > 1) {
                //Event3 with single schedules and multiple seating for each schedule
                if (eventExtended.getSchedules().get(0).getSeatings() != null && !eventExtended.getSchedules().get(0).getSeatings().isEmpty()) {
                    // Shape 3: one schedule with several seatings. The first seating is selected
                    // unless editing, and its free count is shown.
                    getSelectedSeatings().clear();
                    getSelectedSchedule().clear();
                    getSelectedSeatings().addAll(eventExtended.getSchedules().get(0).getSeatings());
                    getSelectedSchedule().addAll(eventExtended.getSchedules());
                    for (Seating seating : getSelectedSeatings()) {
                        seating.setSelected(false);
                    }
                    if (!isEditReservation()) {
                        getSelectedSeatings().get(0).setSelected(true);
                    }

                    if (getEvent().getGuideline().isAllowDifferentSessionForEachDay()) {
                        vOps.hideSchedules();
                        vOps.hideSeatingTime();
                        vOps.showDifferentTimingsForEachDayLabel(getSelectedSchedule(), getSelectedSeatings());
                    } else {
                        vOps.showSingleDayMultiSeatings(getSelectedSchedule(), getSelectedSeatings());
                    }

                    vOps.showAvailableCountValue(LABEL_AVAILABLE + eventExtended.getSchedules().get(0).getSeatings().get(0).getTotalAvailableGuests());
                } else {
                    // Reached only when the single schedule has a null or empty seating list; the
                    // time row and the reserve button are then hidden.
                    vOps.hideSeatingTime();
                    vOps.hideReserveButton();
                }


            } else if (eventExtended.getSchedules() != null && eventExtended.getSchedules().size() == 1 && eventExtended.getSchedules().get(0).getSeatings().size() == 1) {
                //Event4 with single schedules and single seating for each schedule
                try {
                    // Shape 4: one schedule with one seating. It only runs when a publish schedule
                    // exists. The label turns the schedule date from month/day/year into the full
                    // weekday name, short month and day, with "at start-end" added when seating
                    // times are published.
                    if (eventExtended.getPublishSchedule() != null) {
                        getSelectedSeatings().clear();
                        getSelectedSchedule().clear();
                        getSelectedSchedule().add(eventExtended.getSchedules().get(0));
                        getSelectedSeatings().add(eventExtended.getSchedules().get(0).getSeatings().get(0));

                        // The single seating is selected whether or not a reservation is being
                        // edited, because it is the only choice.
                        getSelectedSeatings().get(0).setSelected(true);

                        StringBuilder label = new StringBuilder();
                        label.append(Utilities.getFormattedDate(getSelectedSchedule().get(0).getEventDate(), "MM/dd/yyyy", "EEEE, MMM dd"));

                        if (eventExtended.getPublishSchedule().isShowSeatingTime()) {
                            label.append(" at ");
                            label.append(getSelectedSeatings().get(0).getStartTime() + "-" + getSelectedSeatings().get(0).getEndTime());
                        }


                        if (!isEditReservation()) {
                            getSelectedSeatings().get(0).setSelected(true);
                        }
                        vOps.showSingleDaySingleSeating(label.toString(), getEvent().getSchedules().get(0).getSeatings().get(0));
                        vOps.showAvailableCountValue(LABEL_AVAILABLE + getSelectedSeatings().get(0).getTotalAvailableGuests());

                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Returns the reason reservations are blocked, or null when the member may reserve. The
     * publish-window test comes first, so an event outside its window reports the dates even if
     * its status also blocks it. Soft close, no-registration and any other status except open then
     * each give their own text. An exception is logged and gives null.
     */
    private String registrationAllowCheckMsg() {
        String message = null;
        try {
            if (!getEvent().getPublishSchedule().isReservationAllowedToday()) {
                // The start-date prefix stays even when no dates are known. With only an end date
                // the text still begins "Reservations are allowed from " and then appends " to "
                // and the end date.
                message = "Reservations are allowed from ";
                if (event.getPublishSchedule().getPublishStartDate() != null) {
                    message = "Reservations are allowed from " + event.getPublishSchedule().getPublishStartDate();
                }
                if (event.getPublishSchedule().getPublishEndDate() != null) {
                    message = message + " to " + event.getPublishSchedule().getPublishEndDate();
                }
                return message;
            }

            if (event.getStatus() == Constants.EVENT_STATUS_SOFT_CLOSE) {
                message = "Soft Close";
            } else if (event.getStatus() == Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED) {
                message = "No Registration is Required for this Event";
            } else if (event.getStatus() != Constants.EVENT_STATUS_OPEN_FOR_RESERVATIONS) {
                message = "Reservations not allowed in Event";
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return message;
    }

    /**
     * Like registrationAllowCheckMsg but with one generic text for every status other than open.
     * It is used where only the publish-window message matters to the caller. A null event gives
     * null.
     */
    private String reservationAllowedMessage(EventExtended eventExtended) {
        String message = null;
        try {
            if (eventExtended != null && !getEvent().getPublishSchedule().isReservationAllowedToday()) {
                message = "Reservations are allowed from ";
                if (eventExtended.getPublishSchedule().getPublishStartDate() != null) {
                    message = "Reservations are allowed from " + eventExtended.getPublishSchedule().getPublishStartDate();
                }
                if (eventExtended.getPublishSchedule().getPublishEndDate() != null) {
                    message = message + " to " + eventExtended.getPublishSchedule().getPublishEndDate();
                }
                return message;
            } else if ((eventExtended != null && eventExtended.getStatus() != Constants.EVENT_STATUS_OPEN_FOR_RESERVATIONS) || (eventExtended != null && eventExtended.getStatus() == Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED)) {
                message = "Reservations not allowed in Event";
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return message;
    }


    /**
     * Rebuilds eventSeatingsNotRepeating with the first seating for each seating code. The flag
     * stays true only when no kept seating has the same code; codes A, B, A keep the first A and
     * B. A null input leaves the previous list in place.
     */
    private void setEventSeatingsNotRepeating(ArrayList<Seating> eventsSeatings) {
        if (eventsSeatings != null) {
            eventSeatingsNotRepeating = new ArrayList<>();
            for (Seating seating : eventsSeatings) {

                boolean isDuplication = true;
                for (Seating seatingTwo : eventSeatingsNotRepeating) {
                    if (seating.getSeatingCode().equals(seatingTwo.getSeatingCode())) {
                        isDuplication = false;
                    }
                }
                if (isDuplication) {
                    eventSeatingsNotRepeating.add(seating);
                }
            }
        }
    }


    /**
     * Flattens the seatings of every schedule in eventsSchedules into a new eventsSeatings list,
     * skipping schedules with no seating list. It does nothing when eventsSchedules is null.
     */
    private void setSeatings() {
        if (eventsSchedules != null) {
            eventsSeatings = new ArrayList<>();
            for (Schedule schedule : eventsSchedules) {
                if (eventsSeatings != null && schedule.getSeatings() != null) {
                    eventsSeatings.addAll(schedule.getSeatings());
                }
            }
        }
    }

    /**
     * Copies a seating choice to every selected day. In each selected schedule, the seating with
     * the same code is marked selected and the others are cleared, so picking code B on one day
     * selects B on all selected days.
     */
    private void updateOnAllSchedule(Seating seating) {
        try {
            if (getSelectedSchedule() != null && !getSelectedSchedule().isEmpty()) {
                for (Schedule selectedSchedule : getSelectedSchedule()) {
                    if (selectedSchedule.isSelected()) {
                        for (Seating sl : selectedSchedule.getSeatings()) {
                            if (seating.getSeatingCode().equals(sl.getSeatingCode())) {
                                sl.setSelected(true);
                            } else {
                                sl.setSelected(false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Maps the event's shape to the index used by the edit paths. Several days with one seating
     * gives 1, several days with several seatings gives 3, one day with several seatings gives 2,
     * and one day with one seating gives 0. Any other shape, such as no schedules, also gives 0.
     * Only the first schedule's seating count is checked: three days whose first has two seatings
     * counts as 3.
     */
    public int checkEventType(EventExtended eventExtended) {
        int eventIndex = 0;
        if (eventExtended.getSchedules() != null && eventExtended.getSchedules().size() > 1 && eventExtended.getSchedules().get(0).getSeatings() != null && eventExtended.getSchedules().get(0).getSeatings().size() == 1) {
            //Event1 with multiple schedules and single seating for each schedule
            eventIndex = 1;
        } else if (eventExtended.getSchedules() != null && eventExtended.getSchedules().size() > 1 && eventExtended.getSchedules().get(0).getSeatings().size() > 1) {
            //Event2 with multiple schedules and multiple seating for each schedule
            eventIndex = 3;
        } else if (eventExtended.getSchedules() != null && eventExtended.getSchedules().size() == 1 && eventExtended.getSchedules().get(0).getSeatings().size() > 1) {
            //Event3 with single schedules and multiple seating for each schedule
            eventIndex = 2;
        } else if (eventExtended.getSchedules() != null && eventExtended.getSchedules().size() == 1 && eventExtended.getSchedules().get(0).getSeatings().size() == 1) {
            //Event4 with single schedules and single seating for each schedule
            eventIndex = 0;
        }
        return eventIndex;
    }

    @Override
    public List<MemberEventReservation> getAllReservations() {
        return allReservations;
    }

    public EventExtended getEvent() {
        return event;
    }

    /**
     * Shows the loader, remembers the reservation id and fetches the event asynchronously. On
     * success it stores the event, has the view render it and load the upcoming-event properties,
     * then requests the site properties. On failure it shows the server message, or a generic one
     * if there is none, and leaves the screen. An exception thrown while starting the request is
     * handled the same way.
     */
    @Override
    public void getEventDetails(int eventId, int siteId, int reservationId) {
        try {
            vOps.showLoaders();
            setReservationId(reservationId);

            eventManager.loadEventDetailExtended(eventId, siteId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid() && response.getResponse() != null) {
                        setEvent((EventExtended) response.getResponse());
                        if (getEvent() != null) {
                            vOps.loadEvent(getEvent());
                            vOps.loadUpcomingEventProperties();
                            getEventProperties(getEvent());
                        }
                    } else {
                        if (response.getResponse() == null && response.getResponseMessage() != null) {
                            vOps.showMessage(response.getResponseMessage());
                        } else {
                            vOps.showMessage(context.getString(R.string.str_some_thing_wrong));
                        }
                        vOps.navigateBack();
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
            vOps.showMessage(context.getString(R.string.str_some_thing_wrong));
            vOps.navigateBack();
        }
    }

    public EventManagerExtended getEventManager() {
        return eventManager;
    }

    public EventPropertiesDetails getEventProperties() {
        return eventProperties;
    }

    /**
     * Returns cached properties straight to the view. Otherwise it fetches them for the event's
     * site, but only when the site id is positive; a null event or a site id of 0 leaves the view
     * waiting with no request and no message. A failed fetch shows a message and leaves the
     * screen, as a failed event fetch does.
     */
    @Override
    public void getEventProperties(EventExtended eventExtended) {
        try {
            if (getEventProperties() == null) {
                if (eventExtended != null && eventExtended.getSiteId() > 0) {
                    vOps.showLoaders();

                    eventManager.loadEventProperties(eventExtended.getSiteId(), new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            vOps.hideLoaders();
                            if (response.isValid() && response.getResponse() != null) {
                                setEventProperties((EventPropertiesDetails) response.getResponse());
                                if (getEventProperties() != null) {
                                    vOps.loadEventProperties(getEventProperties());
                                    vOps.hideLoaders();
                                }
                            } else {
                                if (response.getResponse() == null && response.getResponseMessage() != null) {
                                    vOps.showMessage(response.getResponseMessage());
                                } else {
                                    vOps.showMessage(context.getString(R.string.str_some_thing_wrong));
                                }
                                vOps.navigateBack();
                            }
                        }
                    });
                }
            } else {
                vOps.loadEventProperties(getEventProperties());
            }
        } catch (Exception e) {
            Utilities.log(e);
            vOps.showMessage(context.getString(R.string.str_some_thing_wrong));
            vOps.navigateBack();
        }
    }

    public Member getMember() {
        return member;
    }

    public MemberEventReservation getMemberEventReservation() {
        return memberEventReservation;
    }

    public int getReservationId() {
        return reservationId;
    }

    /**
     * Finds the schedule that contains a seating with the same seating id and returns its date as
     * short weekday, short month and day. It returns an empty string when no schedule matches or
     * an exception is logged. ifSeatingCapacityFull uses it in the waiting-list text.
     */
    public String getScheduleForSeating(Seating seating) {
        String schedule1 = "";
        try {
            for (Schedule s : event.getSchedules()) {
                if (Utilities.isObjectNullOrEmpty(s.getSeatings()) && !s.getSeatings().isEmpty()) {
                    for (Seating s1 : s.getSeatings()) {
                        if (s1.getSeatingId() == seating.getSeatingId()) {
                            return Utilities.getFormattedDate(s.getEventDate(), "MM/dd/yyyy", "EEE, MMM dd");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return schedule1;
    }

    public List<Schedule> getScheduleWithReservation() {
        return scheduleWithReservation;
    }

    /**
     * Formats a seating as "start-end" from its own time strings; a null seating gives an empty
     * string.
     */
    @Override
    public String getSeatingTime(Seating seating) {
        try {
            if (seating != null) {
                return seating.getStartTime() + "-" + seating.getEndTime();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return "";
    }

    @Override
    public List<Seating> getSeatingWithReservation() {
        return seatingWithReservation;
    }

    public ArrayList<Schedule> getSelectedSchedule() {
        return selectedSchedule;
    }

    @Override
    public ArrayList<Seating> getSelectedSeatings() {
        return selectedSeatings;
    }

    public ArrayList<Seating> getSelectedSeatingsCopy() {
        return selectedSeatingsCopy;
    }

    public EventDetailsVOps getvOps() {
        return vOps;
    }

    /**
     * Toggles a day in a multi-day event and returns how many days are now selected, as text. The
     * tapped seating code follows the day's new state. The first selected day in list order then
     * becomes the source of the seating picker, its free count and its capacity check. If the tap
     * left no day selected, the tapped day is selected again, so one day always stays chosen. Any
     * exception gives "0".
     */
    @Override
    public String handleSelectedDay(Schedule s, Seating currentSeating) {
        int scheduleCount = 0;
        try {
            if (s != null) {
                // Flipping first means a tap on a selected day removes it and a tap on an
                // unselected day adds it.
                s.setSelected(!s.isSelected());
                for (Seating seating : s.getSeatings()) {
                    if (currentSeating.getSeatingCode().equals(seating.getSeatingCode())) {
                        if (!s.isSelected()) {
                            seating.setSelected(false);
                        } else {
                            seating.setSelected(true);
                        }
                    }
                }
            }

            // Only the first selected schedule feeds the seating picker; later selected days are
            // just counted.
            boolean haveSchedule = false;
            for (Schedule schedule : getSelectedSchedule()) {
                if (schedule.isSelected()) {
                    if (!haveSchedule) {
                        // A day with one seating has nothing for the user to choose, so that
                        // seating is selected before the index is looked up.
                        if (schedule.getSeatings().size() == 1) {
                            schedule.getSeatings().get(0).setSelected(true);
                        }
                        getSelectedSeatings().clear();
                        getSelectedSeatings().addAll(schedule.getSeatings());

                        // The index depends on the seating flags set above, so it must be read
                        // after they change. Flags false, true give index 1, and the count and
                        // capacity check use that seating.
                        int indexSelectedSeating = findIndexOfSelectedSeating();

                        vOps.showSelectedSeatings(getSelectedSeatings(), indexSelectedSeating);
                        vOps.showAvailableCountValue(LABEL_AVAILABLE + getSelectedSeatings().get(indexSelectedSeating).getTotalAvailableGuests());
                        ifSeatingCapacityFull(schedule.getSeatings().get(indexSelectedSeating));
                        haveSchedule = true;
                    }
                    scheduleCount++;
                }
            }


            // Zero means the user deselected the only selected day. Example: days A and B with
            // only A selected; tapping A clears it, the loop counts 0, and A and its seating are
            // selected again, so "1" is returned.
            if (scheduleCount == 0) {
                s.setSelected(true);
                for (Seating seating : s.getSeatings()) {
                    if (currentSeating.getSeatingCode().equals(seating.getSeatingCode())) {
                        seating.setSelected(true);
                    }
                }
                getSelectedSeatings().clear();
                getSelectedSeatings().addAll(s.getSeatings());

                int indexSelectedSeating = findIndexOfSelectedSeating();

                vOps.showSelectedSeatings(getSelectedSeatings(), indexSelectedSeating);
                vOps.showAvailableCountValue(LABEL_AVAILABLE + getSelectedSeatings().get(indexSelectedSeating).getTotalAvailableGuests());
                ifSeatingCapacityFull(s.getSeatings().get(indexSelectedSeating));
                scheduleCount++;
            }


        } catch (Exception e) {
            Utilities.log(e);
            return Integer.toString(0);
        }

        return Integer.toString(scheduleCount);
    }

    /**
     * Single-choice seating tap: selects the tapped seating and clears every other code in the
     * current list. It then copies the choice to all selected days, re-runs the capacity check and
     * shows the new free count. It returns false only for a null seating or a logged exception.
     */
    @Override
    public boolean handleSelectedSeating(Seating seating) {
        try {
            if (seating != null) {
                seating.setSelected(true);
                for (Seating seatings : getSelectedSeatings()) {
                    if (!seatings.getSeatingCode().equals(seating.getSeatingCode())) {
                        seatings.setSelected(false);
                    }
                }
                updateOnAllSchedule(seating);
                ifSeatingCapacityFull(seating);
                vOps.showAvailableCountValue(LABEL_AVAILABLE + seating.getTotalAvailableGuests());
                return true;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return false;
    }

    /**
     * Multi-session seating tap: marks the tapped seating and, when a list is given, replaces
     * selectedSeatings with it. Capacity is then checked across every seating in that list rather
     * than only the tapped one. The free count shown is the tapped seating's own.
     */
    @Override
    public boolean handleSelectedSeating(Seating seating, ArrayList<Schedule> eventSchedules, ArrayList<Seating> selected) {
        try {
            if (seating != null) {
                seating.setSelected(true);
                if (selected != null) {
                    getSelectedSeatings().clear();
                    getSelectedSeatings().addAll(selected);
                }
                ifSeatingCapacityFullForMultipleSession(getSelectedSeatings());
                vOps.showAvailableCountValue(LABEL_AVAILABLE + seating.getTotalAvailableGuests());
                return true;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return false;
    }

    /**
     * Sets the reserve and waiting-list buttons and messages for one seating. It does nothing
     * while registrationAllowCheckMsg reports a block, so date and status messages are not
     * overwritten. The online-reservation rules at the end run last and can hide a button an
     * earlier branch showed.
     */
    @Override
    public void ifSeatingCapacityFull(Seating seating) {
        try {
            if (seating != null) {
                String regMessage = registrationAllowCheckMsg();
                if (regMessage != null) {
                    return;
                }
                // The waiting-list text names the seating's times and the date of the schedule
                // that contains it.
                String selectedTime = "Event Capacity on seating time " + seating.getStartTime() + " - " + seating.getEndTime() + " on " + getScheduleForSeating(seating) + " is Full. Reservation will be added to Waiting List.";
                //Edit reservation then reserve button should be visible
                if (seating.getTotalAvailableGuests() <= 0 && isEditReservation() && getMemberEventReservation().getAttendees().size() > seating.getTotalAvailableGuests()) {
                    // Editing a reservation on a full seating. When the waiting list is off, the
                    // full message is shown but the reserve button stays, in its update form, so
                    // the member can still change the existing booking.
                    if (!getEvent().getPublishSchedule().isAllowWaitList()) {
                        vOps.showMessage(MESSAGE_CAPACITY_FULL);
                        vOps.showReserveButton(true);
                    } else {
                        vOps.showMessage(selectedTime);
                        vOps.showWaitingButton();
                    }
                } else if (seating.getTotalAvailableGuests() <= 0 && !isEditReservation()) {
                    //Capacity full: offer the waiting list if allowed, otherwise hide the reserve button
                    if (!getEvent().getPublishSchedule().isAllowWaitList()) {
                        // A new booking on a full seating: without a waiting list the reserve
                        // button is hidden, otherwise the waiting-list button replaces it.
                        vOps.showMessage(MESSAGE_CAPACITY_FULL);
                        vOps.hideReserveButton();
                    } else {
                        vOps.showMessage(selectedTime);
                        vOps.showWaitingButton();
                    }
                } else if (seating.getTotalAvailableGuests() > 0 || isEditReservation()) {
                    if (getEvent().getStatus() == Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED) {
                        vOps.showEventReservationNotRequired("No Registration is Required for this Event");
                    }

                    if (memberEventReservation.getReservationId() <= 0) {
                        vOps.showReserveButton(false);
                    } else {
                        vOps.showReserveButton(true);
                    }
                }


                // Runs after every capacity branch, so a publish schedule that bars online
                // reservations, or a type-1 member without both guest permissions, always ends
                // with the reserve button hidden.
                try {
                    if (getEvent() != null && !getEvent().getPublishSchedule().isAllowCreateReservation()) {
                        vOps.hideReserveButton();
                        vOps.showMessage(MESSAGE_ONLINE_RESERVATION_NOT_ALLOWED);
                    } else if (getMember().getType() == 1 && !(getEvent().getPublishSchedule().isAllowCreateReservationForGuest() && getEvent().getGuideline().isAllowGuests())) {
                        //For Guest if reservation not allowed
                        vOps.hideReserveButton();
                        vOps.showMessage(MESSAGE_ONLINE_RESERVATION_NOT_ALLOWED);
                    }
                } catch (Exception es) {
                    Utilities.log(es);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Checks each selected seating in order and stops at the first full one. That seating gets a
     * waiting-list or capacity-full message naming its code, and the return skips the
     * online-reservation check for it. Seatings with room re-show the reserve button. The
     * online-reservation rules run for every seating reached, even when registration is blocked or
     * the seating is null.
     */
    @Override
    public void ifSeatingCapacityFullForMultipleSession(ArrayList<Seating> selectedSeatings) {
        try {
            for (Seating seating : selectedSeatings) {
                if (seating != null && registrationAllowCheckMsg() == null) {
                    if (seating.getTotalAvailableGuests() <= 0) {
                        if (getEvent().getPublishSchedule().isAllowWaitList()) {
                            vOps.showMessage(MESSAGE_WAITING_LIST + " in Seating: " + seating.getSeatingCode());
                            vOps.showWaitingButton();
                            return;
                        } else {
                            vOps.showMessage(MESSAGE_CAPACITY_FULL + " in Seating: " + seating.getSeatingCode());
                            vOps.hideReserveButton();
                            return;
                        }
                    } else {
                        if (getEvent().getStatus() == Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED) {
                            vOps.showEventReservationNotRequired("No Registration is Required for this Event");
                        }
                        if (memberEventReservation.getReservationId() <= 0) {
                            vOps.showReserveButton(false);
                        } else {
                            vOps.showReserveButton(true);
                        }
                    }
                }

                try {
                    if (getEvent() != null && !getEvent().getPublishSchedule().isAllowCreateReservation()) {
                        vOps.hideReserveButton();
                        vOps.showMessage(MESSAGE_ONLINE_RESERVATION_NOT_ALLOWED);
                    } else if (getMember().getType() == 1 && !(getEvent().getPublishSchedule().isAllowCreateReservationForGuest() && getEvent().getGuideline().isAllowGuests())) {
                        //For Guest if reservation not allowed
                        vOps.hideReserveButton();
                        vOps.showMessage(MESSAGE_ONLINE_RESERVATION_NOT_ALLOWED);
                    }
                } catch (Exception es) {
                    Utilities.log(es);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    @Override
    public boolean isEditReservation() {
        return editReservation;
    }

    public boolean isMultiSeating() {
        return multiSeating;
    }

    /**
     * Puts the screen into edit mode for the loaded memberEventReservation. It marks reserved
     * days, builds a private copy of the current seatings with only the reserved one selected, and
     * shows the layout for the event's shape. The reserved seating is listed first. It reads
     * scheduleWithReservation, seatingWithReservation and the event properties, so manageEvent and
     * the properties fetch must have filled them; a missing one ends in a logged exception
     * part-way through.
     */
    @Override
    public void loadExistingReservation() {
        try {
            // Set before anything else so that capacity checks run during the display see edit
            // mode.
            editReservation = true;
            int index = checkEventType(getEvent());
            // A schedule is selected exactly when its id appears among the reserved schedules. The
            // seatings of unselected days are then cleared so no stale choice remains on a day
            // without a booking.
            if (eventsSchedules != null && !eventsSchedules.isEmpty() && getScheduleWithReservation() != null) {
                for (Schedule schedule : eventsSchedules) {
                    boolean isExistScheduleReservationInList = false;
                    for (Schedule selectedSchedule : getScheduleWithReservation()) {
                        if (selectedSchedule.getScheduleId() == schedule.getScheduleId()) {
                            isExistScheduleReservationInList = true;
                        }
                    }
                    schedule.setSelected(isExistScheduleReservationInList);
                }

                for (Schedule schedule : eventsSchedules) {
                    if (!schedule.isSelected()) {
                        for (Seating seating : schedule.getSeatings()) {
                            seating.setSelected(false);
                        }
                    }
                }
            }

            // The Gson round trip builds new Seating objects with the same field values. The flags
            // changed below therefore affect only the edit display and not the seatings shared
            // with the event.
            String jsonSeatingListCopy = new Gson().toJson(getSelectedSeatings());
            java.lang.reflect.Type listTypeOne = new TypeToken<List<Seating>>() {
            }.getType();
            selectedSeatingsCopy = new Gson().fromJson(jsonSeatingListCopy, listTypeOne);

            // A copied seating stays selected only if its seating number matches both the
            // reservation's seating number and one of the reserved seatings. With reservation
            // seating number 2, only copies with number 2 stay selected.
            if (selectedSeatingsCopy != null && !selectedSeatingsCopy.isEmpty() && getMemberEventReservation() != null) {
                for (Seating seating : getSelectedSeatingsCopy()) {
                    boolean isExistScheduleReservationInList = false;
                    for (Seating selectedSeating : getSeatingWithReservation()) {
                        int seatingNumberFromReservation = getMemberEventReservation().getSeatingNumber();
                        if (seatingNumberFromReservation == selectedSeating.getSeatingNumber() && seating.getSeatingNumber() == selectedSeating.getSeatingNumber()) {
                            isExistScheduleReservationInList = true;
                        }
                    }
                    seating.setSelected(isExistScheduleReservationInList);
                }
            }


            // Sorts by the selected flag in descending order, so the reserved seating moves to
            // index 0 and the others keep their relative order.
            Collections.sort(getSelectedSeatingsCopy(), new Comparator<Seating>() {
                @Override
                public int compare(Seating seating, Seating t1) {
                    return Boolean.compare(t1.isSelected(), seating.isSelected());
                }
            });


            // Shape 0 shows the one seating with a date label built the same way as in
            // manageEventSchedule.
            if (index == 0) {
                //Single seating for single schedule
                StringBuilder label = new StringBuilder();
                label.append(Utilities.getFormattedDate(eventsSchedules.get(0).getEventDate(), "MM/dd/yyyy", "EEEE, MMM dd"));
                if (getEvent().getPublishSchedule().isShowSeatingTime()) {
                    label.append(" at ");
                    label.append(getEvent().getSchedules().get(0).getSeatings().get(0).getStartTime() + "-" + getEvent().getSchedules().get(0).getSeatings().get(0).getEndTime());
                }
                vOps.showSingleDaySingleSeating(label.toString(), eventsSchedules.get(0).getSeatings().get(0));
            } else {
                if (index == 1) {
                    //Single seating for multiple schedules
                    if (!getEvent().getGuideline().isAllowDifferentSessionForEachDay()) {
                        // The multi-day single-seating view gets the full flattened seating list,
                        // not the copy.
                        vOps.showMultiDaySingleSeatings(eventsSchedules, eventsSeatings);
                    } else {
                        vOps.hideSchedules();
                        vOps.hideSeatingTime();
                        vOps.showDifferentTimingsForEachDayLabel(getSelectedSchedule(), getSelectedSeatingsCopy());
                    }
                } else {
                    if (index == 2) { //Multiple seating for Single schedule
                        setMultiSeating(true);
                        if (!getEvent().getGuideline().isAllowDifferentSessionForEachDay()) {
                            // Unreserved seatings are disabled unless the site allows changing
                            // timings in an existing reservation, so by default the member can
                            // only keep the booked slot.
                            for (Seating s : getSelectedSeatingsCopy()) {
                                if (s.isSelected()) {
                                    s.setSeatingDisabled(false);
                                } else {
                                    if (!getEventProperties().getEventPortalBooleanProperties().isAllowChangeTimingsInExistingReservation()) {
                                        s.setSeatingDisabled(true);
                                    }
                                }
                            }
                            vOps.showSingleDayMultiSeatings(eventsSchedules, getSelectedSeatingsCopy());
                        } else {
                            vOps.hideSchedules();
                            vOps.hideSeatingTime();
                            vOps.showDifferentTimingsForEachDayLabel(getSelectedSchedule(), getSelectedSeatingsCopy());
                        }
                    } else if (index == 3) { //Multiple seating for different schedule
                        setMultiSeating(true);
                        if (!getEvent().getGuideline().isAllowDifferentSessionForEachDay()) {
                            for (Seating s : getSelectedSeatingsCopy()) {
                                if (s.isSelected()) {
                                    s.setSeatingDisabled(false);
                                } else {
                                    if (!getEventProperties().getEventPortalBooleanProperties().isAllowChangeTimingsInExistingReservation()) {
                                        s.setSeatingDisabled(true);
                                    }
                                }
                            }
                            vOps.showMultiDayMultiSeatings(eventsSchedules, getSelectedSeatingsCopy());
                        } else {
                            vOps.hideSchedules();
                            vOps.hideSeatingTime();
                            vOps.showDifferentTimingsForEachDayLabel(getSelectedSchedule(), getSelectedSeatingsCopy());
                        }
                    }
                }
            }

            // The status line appears only when a reservation object is present; it shows the
            // status and attendee count.
            String status = getReservationsCount(getMemberEventReservation());
            if (status != null) {
                vOps.unHideStatus();
                vOps.showStatus(status);
            }

            // After the sort, index 0 of the copy is the reserved seating, so its free count is
            // the one shown. An empty copy throws here and the exception is logged.
            if (getEvent().getGuideline().isAllowDifferentSessionForEachDay() && getSelectedSeatingsCopy() != null) {
                vOps.showAvailableCountValue(LABEL_AVAILABLE + getSelectedSeatingsCopy().get(0).getTotalAvailableGuests());
            }

            /*------------------check if existing reservation is editable---------------------*/
            if (!getMemberEventReservation().isEditableReservation()) {
                // A reservation marked not editable keeps its details on screen but loses the
                // reserve button.
                vOps.hideReserveButton();
                vOps.isEditableDifferentSeesion();
            }
            vOps.loadMemberEventReservation(getMemberEventReservation());

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Replaces the current reservation and then runs the edit setup for it.
     */
    @Override
    public void loadExistingReservation(MemberEventReservation reservation) {
        try {
            setMemberEventReservation(reservation);
            loadExistingReservation();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Edit setup used when the screen is opened from an existing reservation. Unlike
     * loadExistingReservation, it rebuilds selectedSchedule and selectedSeatings from the event's
     * own objects, writes the schedules back to the event and reloads it, and flags the live
     * seatings rather than a copy.
     */
    @Override
    public void loadExistingReservationFromReservation() {
        try {
            editReservation = true;
            int index = checkEventType(getEvent());
            // Marks reserved days by schedule id, as in loadExistingReservation, before the
            // selection lists are rebuilt.
            if (eventsSchedules != null && !eventsSchedules.isEmpty() && getScheduleWithReservation() != null) {
                for (Schedule schedule : eventsSchedules) {
                    boolean isExistScheduleReservationInList = false;
                    for (Schedule selectedSchedule : getScheduleWithReservation()) {
                        if (selectedSchedule.getScheduleId() == schedule.getScheduleId()) {
                            isExistScheduleReservationInList = true;
                        }
                    }
                    schedule.setSelected(isExistScheduleReservationInList);
                }

                // Both lists are cleared so they end up holding only reserved days and their
                // seatings.
                getSelectedSchedule().clear();
                getSelectedSeatings().clear();
                for (Schedule schedule : eventsSchedules) {
                    for (Seating seating : schedule.getSeatings()) {
                        if (!schedule.isSelected()) {
                            seating.setSelected(false);
                        } else {
                            // Each reserved schedule is added once to selectedSchedule.
                            if (!getSelectedSchedule().contains(schedule)) {
                                getSelectedSchedule().add(schedule);
                            }
                            // With one day and several seatings, every seating of the reserved day
                            // is listed so the member can see the other slots. For other shapes
                            // only seatings already marked selected are listed, which manageEvent
                            // did through setSingleSeatingWithReservation.
                            if (index == 2) {
                                getSelectedSeatings().add(seating);
                            } else {

                                if (seating.isSelected()) {
                                    getSelectedSeatings().add(seating);
                                }

                            }
                        }
                    }
                }
                // The event gets back its own schedule list with the new selection flags, and the
                // view redraws from it.
                getEvent().setSchedules(eventsSchedules);
                vOps.loadEvent(getEvent());
            }

            // Keeps a seating selected only when its seating number matches the reservation's and
            // one of the reserved seatings, as in the copy-based path.
            if (getSelectedSeatings() != null && !getSelectedSeatings().isEmpty() && getMemberEventReservation() != null) {
                for (Seating seating : getSelectedSeatings()) {
                    boolean isExistScheduleReservationInList = false;
                    for (Seating selectedSeating : getSeatingWithReservation()) {
                        int seatingNumberFromReservation = getMemberEventReservation().getSeatingNumber();
                        if (seatingNumberFromReservation == selectedSeating.getSeatingNumber() && seating.getSeatingNumber() == selectedSeating.getSeatingNumber()) {
                            isExistScheduleReservationInList = true;
                        }
                    }
                    seating.setSelected(isExistScheduleReservationInList);
                }
            }

            // This path sorts by seating id in descending order, not by the selected flag. The
            // seating at index 0 is therefore the one with the highest id, whether or not it is
            // the reserved one.
            Collections.sort(getSelectedSeatings(), new Comparator<Seating>() {
                @Override
                public int compare(Seating seating, Seating t1) {
                    return Integer.compare(t1.getSeatingId(), seating.getSeatingId());
                }
            });

            if (index == 0) {
                //Single seating for single schedule
                StringBuilder label = new StringBuilder();
                label.append(Utilities.getFormattedDate(eventsSchedules.get(0).getEventDate(), "MM/dd/yyyy", "EEEE, MMM dd"));
                if (getEvent().getPublishSchedule().isShowSeatingTime()) {
                    label.append(" at ");
                    label.append(getEvent().getSchedules().get(0).getSeatings().get(0).getStartTime() + "-" + getEvent().getSchedules().get(0).getSeatings().get(0).getEndTime());
                }
                vOps.showSingleDaySingleSeating(label.toString(), eventsSchedules.get(0).getSeatings().get(0));

            } else {
                if (index == 1) {
                    //Single seating for multiple schedules
                    if (!getEvent().getGuideline().isAllowDifferentSessionForEachDay()) {
                        vOps.showMultiDaySingleSeatings(eventsSchedules, eventsSeatings);
                    } else {
                        vOps.hideSchedules();
                        vOps.hideSeatingTime();
                        vOps.showDifferentTimingsForEachDayLabel(getSelectedSchedule(), getSelectedSeatings());
                    }
                } else {
                    if (index == 2) { //Multiple seating for Single schedule
                        setMultiSeating(true);
                        if (!getEvent().getGuideline().isAllowDifferentSessionForEachDay()) {
                            for (Seating s : getSelectedSeatings()) {
                                if (s.isSelected()) {
                                    s.setSeatingDisabled(false);
                                } else {
                                    if (!getEventProperties().getEventPortalBooleanProperties().isAllowChangeTimingsInExistingReservation()) {
                                        s.setSeatingDisabled(true);
                                    }
                                }
                            }
                            vOps.showSingleDayMultiSeatings(eventsSchedules, getSelectedSeatings());
                        } else {
                            vOps.hideSchedules();
                            vOps.hideSeatingTime();
                            vOps.showDifferentTimingsForEachDayLabel(getSelectedSchedule(), getSelectedSeatings());
                        }

                    } else if (index == 3) { //Multiple seating for different schedule
                        setMultiSeating(true);
                        if (!getEvent().getGuideline().isAllowDifferentSessionForEachDay()) {
                            for (Seating s : getSelectedSeatings()) {
                                if (s.isSelected()) {
                                    s.setSeatingDisabled(false);
                                } else {
                                    if (!getEventProperties().getEventPortalBooleanProperties().isAllowChangeTimingsInExistingReservation()) {
                                        s.setSeatingDisabled(true);
                                    }
                                }
                            }
                            vOps.showMultiDayMultiSeatings(eventsSchedules, getSelectedSeatings());
                        } else {
                            vOps.hideSchedules();
                            vOps.hideSeatingTime();
                            vOps.showDifferentTimingsForEachDayLabel(getSelectedSchedule(), getSelectedSeatings());
                        }
                    }
                }
            }

            String status = getReservationsCount(getMemberEventReservation());
            if (status != null) {
                vOps.unHideStatus();
                vOps.showStatus(status);
            }

            // Shows the free count of the highest-id seating in the rebuilt list; an empty list
            // throws and the exception is logged.
            if (getEvent().getGuideline().isAllowDifferentSessionForEachDay() && getSelectedSeatings() != null) {
                vOps.showAvailableCountValue(LABEL_AVAILABLE + getSelectedSeatings().get(0).getTotalAvailableGuests());
            }

            vOps.loadMemberEventReservation(getMemberEventReservation());

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Main setup after the event arrives. It finds the member's reservations, applies the
     * no-registration, online-reservation and guest rules, and handles an existing reservation
     * according to where the screen was opened from. It then fills name, image, description,
     * location, time and count visibility, and a date-window message. Unless edit mode is already
     * on, it loads the schedules and builds the default selection. Errors are logged and leave the
     * screen as drawn so far.
     */
    @Override
    public void manageEvent(EventExtended eventExtended) {
        try {
            // Scans every reservation on every seating. A reservation matches when it has the
            // requested id (or that id as its parent, with the id above 0) or when it belongs to
            // the current member.
            for (Schedule schedule : eventExtended.getSchedules()) {
                if (schedule.getSeatings() != null && !schedule.getSeatings().isEmpty()) {
                    for (Seating seating : schedule.getSeatings()) {
                        if (seating.getReservations() != null && !seating.getReservations().isEmpty()) {
                            for (MemberEventReservation memberEventReservation : seating.getReservations()) {
                                if (memberEventReservation != null) {
                                    if ((reservationId > 0 && (reservationId == memberEventReservation.getReservationId() ||
                                            reservationId == memberEventReservation.getParentReservationId()))
                                            || ((getMember().getMemberId() != null) && getMember().getMemberId() == memberEventReservation.getMemberId())) {
                                        // Each match is recorded, so a member with bookings on two
                                        // seatings adds both. The last match becomes
                                        // memberEventReservation.
                                        setSingleSeatingWithReservation(seating);
                                        setSingleScheduleWithReservation(schedule);
                                        setMemberEventReservation(memberEventReservation);
                                        setSingleReservation(memberEventReservation);
                                        // The break only leaves the reservation loop of the
                                        // current seating; other seatings and schedules are still
                                        // scanned, so later member-id matches can still replace
                                        // the current reservation.
                                        if (reservationId > 0 && (reservationId == memberEventReservation.getReservationId() ||
                                                reservationId == memberEventReservation.getParentReservationId())) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Without site properties only the view-reservations button is decided here. The edit
            // and dialog handling below needs the properties' labels and timing rules.
            if (getEventProperties() == null) {
                if (eventExtended.getStatus() == Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED) {
                    vOps.showEventReservationNotRequired("No Registration is Required for this Event");
                    vOps.hideViewReservationsButton();
                } else {
                    vOps.showViewReservationsButton();
                }
            } else {
                try {
                    /*---------------if event is no reistration requierd then reservation nit allowed----*/
                    if (getEvent().getStatus() == Constants.EVENT_STATUS_NO_REGISTRATION_REQUIERED) {
                        vOps.hideViewReservationsButton();
                        vOps.showEventReservationNotRequired("No Registration is Required for this Event");
                    } else {
                        // Guest rule here: a type-1 member needs both general online reservation
                        // and guest reservation to be allowed. ifSeatingCapacityFull instead
                        // checks guest reservation and the guideline's guest setting.
                        if (getEvent() != null && getEvent().getPublishSchedule() != null && !getEvent().getPublishSchedule().isAllowCreateReservation()) {
                            vOps.hideReserveButton();
                            vOps.showMessage(MESSAGE_ONLINE_RESERVATION_NOT_ALLOWED);
                        } else if (getMember().getType() == 1 && !(getEvent().getPublishSchedule().isAllowCreateReservation() && getEvent().getPublishSchedule().isAllowCreateReservationForGuest())) {
                            //For Guest if reservation not allowed
                            vOps.hideReserveButton();
                            vOps.showMessage(MESSAGE_ONLINE_RESERVATION_NOT_ALLOWED);
                        } else {
                            // An existing reservation with a real id changes the flow depending on
                            // the view's origin code.
                            if (getMemberEventReservation() != null && getMemberEventReservation().getReservationId() > 0) {
                                // Origin 2: if booking is open today, the member chooses through a
                                // dialog with View and New buttons; otherwise the date-window
                                // message replaces the reserve button.
                                if (vOps.getNavigationFrom() == 2) {
                                    String message = reservationAllowedMessage(getEvent());
                                    if (message == null) {
                                        vOps.showInfoDialogForExistingReservation("", getEventProperties().getEventPortalLabels().getExistingReservationPopupMessage(), "View", "New");
                                    } else {
                                        vOps.hideReserveButton();
                                        vOps.showMessage(message);
                                    }
                                } else if (vOps.getNavigationFrom() == 1) {
                                    // Origin 1: schedules and seatings are loaded first because
                                    // the edit setup walks eventsSchedules. It also sets edit
                                    // mode, which stops the default selection at the end of this
                                    // method.
                                    if (eventExtended.getSchedules() != null) {
                                        eventsSchedules = (ArrayList) eventExtended.getSchedules();
                                        setSeatings();
                                        vOps.loadEventSchedule(eventsSchedules);
                                    }
                                    loadExistingReservationFromReservation();
                                }
                            }
                        }
                    }
                } catch (Exception es) {
                    Utilities.log(es);
                }
            }

            // Publishing reservations online is off, so members cannot view reservations.
            if (getEvent().getPublishSchedule() != null && !getEvent().getPublishSchedule().isPublishReservationsOnline()) {
                vOps.hideViewReservationsButton();
            }

            if (eventExtended.getImageInfo() != null && eventExtended.getImageInfo().getImageInfo() != null) {
                vOps.showEventImage(eventExtended.getImageInfo());
            }

            if (eventExtended.getName() != null) {
                vOps.showEventName(eventExtended.getName());
                vOps.showEventNameInside(eventExtended.getName());
            }

            if (eventExtended.getPublishSchedule() != null && !eventExtended.getPublishSchedule().isPublishReservationsOnline()) {
                vOps.hideViewReservationsButton();
            }

            String detail = "";
            // Local settings decide the description source. Type 1 uses the event's formatted
            // description; type 2 uses the publish content, parsed by Jsoup and passed on as the
            // HTML of its body element. Any other type or missing text sends an empty string.
            BasePreferenceHelper helper = BasePreferenceHelper.getInstance(context);

            if (helper.getSettingsConfiguration().getEventDetailsType() == 1) {
                if (eventExtended.getDescription() != null && !eventExtended.getDescription().isEmpty()) {
                    detail = Utilities.formatContent(eventExtended.getDescription());
                }
            } else if (helper.getSettingsConfiguration().getEventDetailsType() == 2) {
                if (eventExtended.getPublishSchedule() != null && eventExtended.getPublishSchedule().getPublishContent() != null && !eventExtended.getPublishSchedule().getPublishContent().isEmpty()) {
                    detail = org.jsoup.Jsoup.parse(eventExtended.getPublishSchedule().getPublishContent()).body().toString();
                }
            }

            vOps.showEventDetails(detail);


            if (eventExtended.getLocationName() != null) {
                vOps.showEventLocation(eventExtended.getLocationName());
            }


            // The seating-time row shows for multi-seating edits or when the publish schedule
            // shows times; it is hidden when there is no publish schedule.
            if (eventExtended.getPublishSchedule() != null && isMultiSeating()) {
                vOps.showSeatingTime();
            } else if (eventExtended.getPublishSchedule() != null && eventExtended.getPublishSchedule().isShowSeatingTime()) {
                vOps.showSeatingTime();
            } else {
                vOps.hideSeatingTime();
            }

            if (helper.getSettingsConfiguration().isShowAvailableCount()) {
                vOps.showAvailableCount();
            } else {
                vOps.hideAvailableCount();
            }


            // Shows the date-window message only when the event is outside its booking window.
            // Status-only blocks from reservationAllowedMessage are ignored here.
            String message = reservationAllowedMessage(getEvent());
            if (message != null && getEvent().getPublishSchedule() != null && !getEvent().getPublishSchedule().isReservationAllowedToday()) {
                vOps.hideReserveButton();
                vOps.showMessage(message);
            }

            // Skipped once an existing reservation has set edit mode, so the reserved selection is
            // not overwritten by defaults.
            if (!isEditReservation()) {

                // The schedules are stored and flattened before manageEventSchedule, which expects
                // the view to already have them.
                if (eventExtended.getSchedules() != null) {
                    eventsSchedules = (ArrayList) eventExtended.getSchedules();
                    setSeatings();
                    setEventSeatingsNotRepeating(eventsSeatings);
                    vOps.loadEventSchedule(eventsSchedules);
                }
                /*-------------check if all the scenarios that are exist in event-----------------*/
                manageEventSchedule(getEvent());
            }


        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    /**
     * Shows the site name only when the properties enable it and the event has one; otherwise, or
     * on an exception before the view call, the row stays hidden or unchanged.
     */
    @Override
    public void manageSiteName(UpComingEventsProperties eventsProperties, EventExtended event) {
        try {
            if (eventsProperties.isShowSiteName() && event.getSiteName() != null) {
                vOps.showSiteName(event.getSiteName());
            } else {
                vOps.hideSiteName();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }


    public void setAllReservations(List<MemberEventReservation> allReservations) {
        this.allReservations = allReservations;
    }

    public void setEditReservation(boolean editReservation) {
        this.editReservation = editReservation;
    }

    public void setEvent(EventExtended event) {
        this.event = event;
    }

    public void setEventProperties(EventPropertiesDetails eventProperties) {
        this.eventProperties = eventProperties;
    }

    public void setMemberEventReservation(MemberEventReservation memberEventReservation) {
        this.memberEventReservation = memberEventReservation;
    }

    public void setMultiSeating(boolean multiSeating) {
        this.multiSeating = multiSeating;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setScheduleWithReservation(List<Schedule> scheduleWithReservation) {
        this.scheduleWithReservation = scheduleWithReservation;
    }

    public void setSeatingWithReservation(List<Seating> seatingWithReservation) {
        this.seatingWithReservation = seatingWithReservation;
    }

    public void setSelectedSchedule(ArrayList<Schedule> selectedSchedule) {
        this.selectedSchedule = selectedSchedule;
    }

    public void setSelectedSeatings(ArrayList<Seating> selectedSeatings) {
        this.selectedSeatings = selectedSeatings;
    }

    public void setSelectedSeatingsCopy(ArrayList<Seating> selectedSeatingsCopy) {
        this.selectedSeatingsCopy = selectedSeatingsCopy;
    }

    /**
     * Appends rather than replaces, so allReservations gathers every match from manageEvent.
     */
    public void setSingleReservation(MemberEventReservation memberEventReservation) {
        getAllReservations().add(memberEventReservation);
    }

    /**
     * Marks the schedule selected and appends it, creating the list on first use; repeats are
     * possible when one schedule has several matching reservations.
     */
    public void setSingleScheduleWithReservation(Schedule schedule) {
        schedule.setSelected(true);
        if (getScheduleWithReservation() != null) {
            getScheduleWithReservation().add(schedule);
        } else {
            List<Schedule> list = new ArrayList<>();
            list.add(schedule);
            setScheduleWithReservation(list);
        }
    }

    /**
     * Marks the seating selected and appends it, creating the list on first use. The flag set here
     * is what loadExistingReservationFromReservation later uses to decide which seatings to list.
     */
    public void setSingleSeatingWithReservation(Seating seating) {
        seating.setSelected(true);
        if (getSeatingWithReservation() != null) {
            getSeatingWithReservation().add(seating);
        } else {
            List<Seating> list = new ArrayList<>();
            list.add(seating);
            setSeatingWithReservation(list);
        }
    }

}
