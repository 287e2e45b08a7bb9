package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.widget.EditText;


import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.concierge.ConciergeManager;
import com.normevo.commodorec.dao.conciergerequests.ConciergeRequest;
import com.normevo.commodorec.dao.conciergerequests.ConciergeRequestManager;
import com.normevo.commodorec.dao.conciergerequests.RequestArea;
import com.normevo.commodorec.dao.conciergerequests.RequestType;
import com.normevo.commodorec.dao.conciergerequests.RequestTypeCriteria;
import com.normevo.commodorec.fragments.calendar.CalendarFragment;
import com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone.EventDetailsFragmentExtended;
import com.normevo.commodorec.fragments.reservations.ReservationDetailsFragment;
import com.normevo.commodorec.fragments.spa.SpaReservationFragment;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.model.concierge.ConciergeReservationsNew;
import com.normevo.standin.ClubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * Calendar, spa booking and cancel, my reservations, concierge service requests and dining, from
 * sign-in against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarReservationsTest {
    /**
     * Set only by signIn and stopped after each test, so a test that skips signIn leaves it null
     * and stop() throws a NullPointerException.
     */
    private AppRun app;

    /** Today as the calendar writes days (it opens on today's month, from today on). */
    private static final String TODAY = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

    /** A day of the calendar's seed as the stand-in serves it today. */
    private static String seedDay(String date) {
        // Uses the same MM/dd/yyyy pattern as TODAY so a seed day can be compared with the
        // calendar's day strings and with the dates ConciergeManager returns.
        return ClubServer.upcomingDay(date).format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US));
    }

    @After
    public void stop() {
        app.stop();
    }

    private void signIn() {
        // The tests treat this account as member 2001: stored reservations and requests use that
        // member id, and another member's dining reservation belongs to 2002.
        app = AppRun.signedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
    }

    private ObjectNode club() {
        // The server's stored club data; tests write into it to set up a case and read it back to
        // see what the app saved or deleted, and a change made mid-test shows in the server's next
        // answer.
        return app.server.club("DEMO2");
    }

    private void open(String menuItem) {
        app.tap("Menu");
        app.tap(menuItem);
    }

    /** Moves the stored item (an event, a spa or dining reservation) to today, into the calendar's range. */
    private void today(String list, String idField, int id, String dateField) {
        // path() gives a missing node when the list is absent, so the loop then runs zero times
        // and nothing changes; e.g. today("events", "eventId", 301, "date") sets event 301's date
        // to TODAY.
        for (JsonNode item : club().path(list)) {
            // Every item whose id matches is changed, not only the first.
            if (item.path(idField).asInt() == id) {
                ((ObjectNode) item).put(dateField, TODAY);
            }
        }
    }

    /** Folds the month away (a tap on the month's name), so the day's list has the screen. */
    private void hideMonth() {
        // The month header's click listener is what folds the month grid away.
        app.activity.findViewById(R.id.txtMonthInfo).performClick();
        app.later();
        // Lets the fold and any reload settle before the test reads the day's list.
        app.idle();
    }

    @Test
    public void calendarShowsTheDaysItemsAndOpensAnEvent() {
        signIn();
        // The calendar starts from today, so event 301 and dining reservation 8001 are moved to
        // today to be listed.
        today("events", "eventId", 301, "date");
        today("diningReservations", "reservationId", 8001, "reservationDate");
        open("Calendar");
        assertTrue(app.screen() instanceof CalendarFragment);
        // The header names today's month and year in full, as MMMM yyyy.
        assertTrue(app.texts().contains(new SimpleDateFormat("MMMM yyyy", Locale.US).format(new Date())));
        hideMonth();
        List<String> texts = app.texts();
        // The full text list is the failure message, so a failing run shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of(TODAY, "Winter Wine Dinner", "07:00 PM", "Lakeside Dining Room", "07:30 PM")));
        // Another member's dining reservation is not in this member's calendar.
        assertFalse(texts.contains("Terrace Grill"));
        app.later();
        app.tap("Winter Wine Dinner");
        assertTrue(app.screen() instanceof EventDetailsFragmentExtended);
        assertTrue(app.texts().contains("Winter Wine Dinner"));
    }

    /** Unticking a kind in the calendar's filter panel takes its items off the day's list. */
    @Test
    public void calendarFilterHidesAKind() {
        signIn();
        today("events", "eventId", 301, "date");
        today("diningReservations", "reservationId", 8001, "reservationDate");
        open("Calendar");
        hideMonth();
        // The menu icon opens the filter panel; the same click at 179 closes it again.
        app.screen().requireView().findViewById(R.id.imgMenu).performClick();
        app.later();
        app.idle();
        assertTrue(app.texts().containsAll(List.of("Club Events", "Spa", "Dining")));
        // Unticks the events kind; dining stays ticked, so the dining room is still listed at 183.
        app.tap("Club Events");
        app.later();
        app.screen().requireView().findViewById(R.id.imgMenu).performClick();
        app.later();
        app.idle();
        assertFalse(app.texts().contains("Winter Wine Dinner"));
        assertTrue(app.texts().contains("Lakeside Dining Room"));
    }

    /** Stores a spa reservation of the member for today, on the server, as a save would. */
    private void storeSpaReservation() {
        // withArray creates the array if the club has none, and addObject appends, so this adds
        // reservation 7000 for member 2001 without touching others.
        ObjectNode r = club().withArray("spaReservations").addObject();
        r.put("reservationId", 7000).put("memberId", 2001).put("spaActivityId", 1).put("serviceId", 11)
                .put("serviceName", "Swedish Massage").put("duration", 60).put("reservationDate", TODAY)
                .put("reservationStartTime", "11:00 AM").put("reservationEndTime", "12:00 PM").put("comment", "Firm pressure");
        r.putObject("provider").put("providerId", 22).put("providerName", "Ravi Sen");
        r.putObject("spaType").put("spaActivityId", 1).put("spaActivityName", "Lakeside Spa");
        // The reservee is built as a separate node and attached with set, holding the member's id
        // and display name.
        r.set("spaReservee", ClubServer.JSON.createObjectNode().put("referenceId", 2001).put("displayName", "Dana Lind"));
    }

    @Test
    public void spaBookingStoresTheReservation() {
        signIn();
        open("Spa");
        assertTrue(app.screen() instanceof SpaReservationFragment);
        // Each slot is listed as its time range, two spaces, then its provider, and the test taps
        // a slot by that exact text.
        assertTrue(app.texts().containsAll(List.of("Lakeside Spa", "Swedish Massage", "Any provider",
                "09:00 AM - 10:00 AM  Mia Holt", "11:00 AM - 12:00 PM  Ravi Sen")));
        app.later();
        app.tap("11:00 AM - 12:00 PM  Ravi Sen");
        ((EditText) app.activity.findViewById(R.id.edtComments)).setText("Firm pressure");
        app.later();
        app.tap("Reserve");
        JsonNode saved = club().path("spaReservations");
        // Exactly one saved entry shows the booking appended only this reservation to an empty
        // list.
        assertEquals(1, saved.size());
        assertEquals(2001, saved.get(0).path("memberId").asInt());
        assertEquals(11, saved.get(0).path("serviceId").asInt());
        assertEquals(22, saved.get(0).path("provider").path("providerId").asInt());
        // With no date picked, the reservation is saved for today.
        assertEquals(TODAY, saved.get(0).path("reservationDate").asText());
        assertEquals("11:00 AM", saved.get(0).path("reservationStartTime").asText());
        assertEquals("Firm pressure", saved.get(0).path("comment").asText());
        assertEquals("Success", app.dialogMessage());
    }

    @Test
    public void spaReserveNeedsATime() {
        signIn();
        open("Spa");
        app.later();
        app.tap("Reserve");
        // Tapping Reserve with no slot chosen shows this message, and the check below proves
        // nothing was stored.
        assertEquals("Please select a service and a time.", app.dialogMessage());
        assertEquals(0, club().path("spaReservations").size());
    }

    @Test
    public void spaCancelFromTheCalendarRemovesTheReservation() {
        signIn();
        // Stored before the calendar opens so the calendar's load includes it.
        storeSpaReservation();
        open("Calendar");
        hideMonth();
        app.tap("Swedish Massage");
        assertTrue(app.screen() instanceof SpaReservationFragment);
        assertTrue(app.texts().containsAll(List.of("Lakeside Spa", "Swedish Massage", "Ravi Sen", "11:00 AM - 12:00 PM", "Firm pressure")));
        app.later();
        app.tap("Cancel Reservation");
        assertEquals("Are you sure you want to cancel this reservation?", app.dialogMessage());
        app.confirmDialog();
        assertEquals(0, club().path("spaReservations").size());
    }

    @Test
    public void spaCancelOfAReservationTheClubNoLongerHoldsSaysWhy() {
        signIn();
        storeSpaReservation();
        open("Calendar");
        hideMonth();
        app.tap("Swedish Massage");
        app.later();
        // Emptied after the details screen has loaded, so the screen still shows the reservation
        // while the server no longer holds it.
        club().withArray("spaReservations").removeAll();
        app.tap("Cancel Reservation");
        app.confirmDialog();
        // The server's refusal reaches the member as this dialog text.
        assertEquals("Reservation not found.", app.dialogMessage());
    }

    /** Runs a call of the app's managers against the server and returns its answer. */
    private Response answer(Consumer<OnFetchData> call) {
        // A one-element array lets the lambda hand back the response, since a captured local must
        // be effectively final.
        Response[] answer = new Response[1];
        call.accept(response -> answer[0] = response);
        // Runs pending work so the callback fires; if it never fires, answer returns null.
        app.idle();
        return answer[0];
    }

    /**
     * My reservations: no screen of the app lists them (menu 31 names none); the concierge
     * manager's calls list the member's reservations of all modules, by day, and cancel each
     * through its module's route.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void myReservationsOfAllModulesAndTheirCancels() {
        signIn();
        storeSpaReservation();
        // A reservation of event 301 with seat 30111, owned by member 2001 and cancellable.
        club().withArray("eventReservations").addObject().put("reservationId", 9000).put("eventId", 301).put("memberId", 2001)
                .put("status", "Reserved").put("allowCancelReservation", true)
                .set("seatingIds", ClubServer.JSON.createArrayNode().add(30111));
        ConciergeManager manager = new ConciergeManager(app.activity);
        ArrayList<ConciergeReservationsNew> days = (ArrayList<ConciergeReservationsNew>)
                answer(cb -> manager.getConciergeReservationsNew(2001, cb)).getResponse();
        List<String> shown = new ArrayList<>();
        for (ConciergeReservationsNew day : days) {
            for (ConciergeReservation r : day.getReservations()) {
                // Each entry becomes "day activityType reservationId"; the day is
                // ConciergeReservationsNew's grouping date.
                shown.add(day.getDate() + " " + r.getActivityType() + " " + r.getReservationId());
            }
        }
        // Expected: spa 7000 today with type 29, dining 8001 on its seed day with type 32, event
        // 9000 on its seed day with type 23.
        assertTrue(shown.toString(), shown.containsAll(List.of(TODAY + " 29 7000", seedDay("12/18/2026") + " 32 8001",
                seedDay("12/20/2026") + " 23 9000")));
        // Exactly three, so dining reservation 8002 of member 2002 is not listed.
        assertEquals(3, shown.size());
        ArrayList<ConciergeReservation> all = (ArrayList<ConciergeReservation>)
                answer(cb -> manager.loadMemberReservations(2001, cb)).getResponse();
        assertEquals(3, all.size());
        for (ConciergeReservation r : all) {
            // Each reservation goes to cancelReservation, and its activity type is the failure
            // message if the answer is not valid.
            assertTrue(r.getActivityType() + " not cancelled", answer(cb -> manager.cancelReservation(r, cb)).isValid());
        }
        assertEquals(0, club().path("spaReservations").size());
        assertEquals(0, club().path("eventReservations").size());
        // The other member's dining reservation stays.
        assertEquals(1, club().path("diningReservations").size());
        // The remaining dining reservation is member 2002's.
        assertEquals(2002, club().path("diningReservations").get(0).path("memberId").asInt());
    }

    /**
     * Concierge service requests: no screen of the app shows them (menu 122 names none); the
     * request manager's calls give the areas and types, send a request and list the member's.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void conciergeRequestIsStoredAndListed() {
        signIn();
        ConciergeRequestManager manager = new ConciergeRequestManager(app.activity);
        // The method reference fits Consumer<OnFetchData> because getRequestAreas takes only the
        // callback.
        ArrayList<RequestArea> areas = (ArrayList<RequestArea>) answer(manager::getRequestAreas).getResponse();
        assertEquals(2, areas.size());
        ArrayList<RequestType> types = (ArrayList<RequestType>)
                answer(cb -> manager.getRequestTypes(new RequestTypeCriteria(2001, 122), cb)).getResponse();
        assertEquals("Maintenance", types.get(0).getName());
        ConciergeRequest request = new ConciergeRequest();
        request.setMemberId(2001);
        request.setRequestArea(areas.get(0));
        request.setRequestType(types.get(0));
        request.setRequestedText("The terrace door sticks.");
        request.setConciergeMessage("Maintenance: The terrace door sticks.");
        // The send's answer is the confirmation text itself.
        assertEquals("Your request has been sent to the concierge.", answer(cb -> manager.createServiceRequest(request, cb)).getResponse());
        JsonNode stored = club().path("serviceRequests");
        // One request was already stored; the new one is appended as the second, so get(1) below
        // is the new request.
        assertEquals(2, stored.size());
        // Clubhouse is the name of the first area, the one the request was given.
        assertEquals("Clubhouse", stored.get(1).path("requestArea").path("name").asText());
        assertEquals("The terrace door sticks.", stored.get(1).path("requestedText").asText());
        ConciergeRequest mine = new ConciergeRequest();
        mine.setMemberId(2001);
        ArrayList<ConciergeRequest> listed = (ArrayList<ConciergeRequest>) answer(cb -> manager.getRequests(mine, cb)).getResponse();
        assertEquals(2, listed.size());
        // The new request comes first in the listing, though it is last in storage, and it is Open
        // while the older one is Closed.
        assertEquals("Maintenance: The terrace door sticks.", listed.get(0).getConciergeMessage());
        assertEquals("Open", listed.get(0).getLifeCycleStatusText());
        assertEquals("Closed", listed.get(1).getLifeCycleStatusText());
    }

    @Test
    public void diningReservationFromTheCalendarIsCancelled() {
        signIn();
        // Only 8001 is moved to today; 8002 is left on its seed day.
        today("diningReservations", "reservationId", 8001, "reservationDate");
        open("Calendar");
        hideMonth();
        app.tap("Lakeside Dining Room");
        assertTrue(app.screen() instanceof ReservationDetailsFragment);
        assertTrue(app.texts().containsAll(List.of("Lakeside Dining Room", "07:30 PM", "Party of 4", "Window table, please.",
                "Confirmed", "Cancel Reservation")));
        app.later();
        app.tap("Cancel Reservation");
        assertEquals("Are you sure you want to cancel this reservation?", app.dialogMessage());
        app.confirmDialog();
        JsonNode left = club().path("diningReservations");
        assertEquals(1, left.size());
        // Only 8001 was deleted; 8002, the other member's, stays.
        assertEquals(8002, left.get(0).path("reservationId").asInt());
    }

    /** The host's dining navigation (chat messages and links use it) opens a reservation by its id. */
    @Test
    public void hostOpensADiningReservationById() {
        signIn();
        ((DockActivity) app.activity).handleDiningNavigation(new ConciergeReservation(8001));
        // Lets that load finish before the screen and its texts are checked.
        app.idle();
        assertTrue(app.screen() instanceof ReservationDetailsFragment);
        assertTrue(app.texts().containsAll(List.of("Lakeside Dining Room", "Party of 4")));
    }
}
