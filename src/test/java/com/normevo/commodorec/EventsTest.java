/*
 * Exercises the events screens of club DEMO2. Each test signs in through AppRun.signedIn, taps
 * from the menu into Upcoming Events and acts on the views. It then checks both the texts shown
 * and the JSON that app.server keeps for the club, chiefly its eventReservations array. The date
 * constants are built from fixed fixture dates through ClubServer.upcomingDay, so the expected
 * strings follow the day the server actually serves. The helpers share the one app field, so
 * signIn, either called directly or through reserve, has to run before openEvents, openReservation
 * or addSelf.
 */
package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.commodorec.fragments.events.EventWaiverFragment;
import com.normevo.commodorec.fragments.events.eventsextended.EventQuestionnaireFragmentExtended;
import com.normevo.commodorec.fragments.events.eventsextended.EventReservationSalesItemFragmentExtended;
import com.normevo.commodorec.fragments.events.eventsextended.EventReservationsListFragmentExtended;
import com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone.EventDetailsFragmentExtended;
import com.normevo.commodorec.fragments.events.eventsextended.eventdetailstwo.EventReservationScreen2FragmentExtended;
import com.normevo.commodorec.fragments.events.eventsextended.upcomingevents.UpcomingEventsListExtended;
import com.normevo.standin.ClubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**
 * Events: the upcoming list with its filters, an event's details and sessions, reserving (with
 * the questionnaire) and cancelling, and the reservations of an event, from sign-in against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /** The days of the dinner and of the regatta's first session, as the stand-in serves them today. */
    private static final String DINNER = ClubServer.upcomingDay("12/20/2026").format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US));
    /**
     * The weekday pattern under Locale.US turns a day of 12/20/2026 into "Sunday, Dec 20", which
     * is the form the reservation screen prefixes to the session times; fixing the locale keeps
     * the day and month names in English whatever the JVM's default locale is.
     */
    private static final String DINNER_DAY = ClubServer.upcomingDay("12/20/2026").format(DateTimeFormatter.ofPattern("EEEE, MMM dd", Locale.US));
    /**
     * The same numeric pattern as DINNER, so REGATTA plus the session times matches the session
     * text on the details screen.
     */
    private static final String REGATTA = ClubServer.upcomingDay("01/02/2027").format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US));

    /**
     * Assigned by signIn in each test and closed by stop after it.
     */
    private AppRun app;

    @After
    public void stop() {
        app.stop();
    }

    private void signIn() {
        app = AppRun.signedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
    }

    private void openEvents() {
        app.tap("Menu");
        app.tap("Upcoming\nEvents");
    }

    /**
     * Looked up again on every call, so size and get see the server's current state after the
     * app's requests; Jackson's path yields a missing node of size 0 when the array is absent, so
     * asserting 0 works before any reservation exists.
     */
    private JsonNode reservations() {
        return app.server.club("DEMO2").path("eventReservations");
    }

    /** Stores a reservation of the Winter Wine Dinner's seating for the member, on the server. */
    private void storeReservation(int memberId) {
        // withArray creates the array when the club has none yet; event 301 and seating 30111 are
        // the dinner's, and the memberId parameter puts the reservation under the signed-in member
        // 2001 in the cancel test or under another member, 2002, in the list test.
        app.server.club("DEMO2").withArray("eventReservations").addObject()
                .put("reservationId", 9000).put("eventId", 301).put("memberId", memberId).put("status", "Reserved")
                .put("allowCancelReservation", true).put("editableReservation", true)
                .set("seatingIds", ClubServer.JSON.createArrayNode().add(30111));
    }

    @Test
    public void upcomingEventsListAndFilterByType() {
        signIn();
        openEvents();
        assertTrue(app.screen() instanceof UpcomingEventsListExtended);
        assertTrue(app.texts().containsAll(List.of("Winter Wine Dinner", "New Year Regatta")));
        // Opens the search panel, then the event-type picker; clicking picker_generic accepts its
        // current entry, and each idle lets the dialog or fragment work posted by the click run
        // before the next view is looked up.
        app.activity.findViewById(R.id.txtSearchQuery).performClick();
        app.activity.findViewById(R.id.linEventType).performClick();
        app.idle();
        app.activity.findViewById(R.id.picker_generic).performClick();
        app.idle();
        app.activity.findViewById(R.id.txtSearch).performClick();
        app.idle();
        // With that type applied, the dinner stays in the list and the regatta drops out.
        assertTrue(app.texts().contains("Winter Wine Dinner"));
        assertFalse(app.texts().contains("New Year Regatta"));
    }

    @Test
    public void titleSearchNeedsThreeCharacters() {
        signIn();
        openEvents();
        app.activity.findViewById(R.id.txtSearchQuery).performClick();
        app.idle();
        ((EditText) app.screen().requireView().findViewById(R.id.txtEventTitle)).setText("Wi");
        app.activity.findViewById(R.id.txtSearch).performClick();
        app.idle();
        assertEquals("Please select at least three characters in the event title", app.dialogMessage());
    }

    @Test
    public void searchWithNoCriterionAsksForOne() {
        signIn();
        openEvents();
        app.activity.findViewById(R.id.txtSearchQuery).performClick();
        app.idle();
        // Searching with no field filled in gives the "at least one criteria" message instead of a
        // result.
        app.activity.findViewById(R.id.txtSearch).performClick();
        app.idle();
        assertEquals("Please select at least one criteria", app.dialogMessage());
    }

    @Test
    public void eventDetailsShowTheFirstSession() {
        signIn();
        openEvents();
        app.tap("New Year Regatta");
        assertTrue(app.screen() instanceof EventDetailsFragmentExtended);
        // The date and times shown are those of the regatta's first session, built from REGATTA.
        assertTrue(app.texts().containsAll(List.of("New Year Regatta", "Lakeside Terrace", REGATTA + " 09:00 AM-11:00 AM",
                "View Reservations", "Reserve")));
    }

    @Test
    public void sessionsPickedForEachDayAreKeptForTheReservation() {
        signIn();
        openEvents();
        app.tap("New Year Regatta");
        // Each later lets delayed work posted by the previous tap run before the next text is
        // looked up.
        app.later();
        app.tap(REGATTA + " 09:00 AM-11:00 AM");
        app.later();
        // Midday on the first day in place of the morning; the second day keeps its morning.
        app.tap(" From 11:00 AM to 01:00 PM");
        app.later();
        app.tap("Confirm");
        app.later();
        // Confirm returns to the details screen, which now shows the midday session for the first
        // day.
        assertTrue(app.screen() instanceof EventDetailsFragmentExtended);
        assertTrue(app.texts().contains(REGATTA + " 11:00 AM-01:00 PM"));
        app.tap("Reserve");
        // The list of shown texts is the failure message, so a failing run prints what the
        // reservation screen actually held.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(text -> text.endsWith(" at 11:00 AM - 01:00 PM")));
    }

    @Test
    public void reserveWithTheQuestionnaireStoresTheReservation() {
        signIn();
        openEvents();
        app.tap("Winter Wine Dinner");
        app.later();
        app.tap("Reserve");
        assertTrue(app.screen() instanceof EventReservationScreen2FragmentExtended);
        // The reservation screen shows the dinner's day with its times and the $45.00 price before
        // any attendee is added.
        assertTrue(app.texts().containsAll(List.of(DINNER_DAY + " at 07:00 PM - 10:00 PM", "$45.00")));
        app.later();
        // The member's own entry of the family row adds the member as an attendee.
        ((ViewGroup) app.activity.findViewById(R.id.linParent)).getChildAt(0).findViewById(R.id.iconBottomMenu).performClick();
        app.idle();
        app.later();
        app.tap("Reserve");
        assertTrue(app.screen() instanceof EventQuestionnaireFragmentExtended);
        assertTrue(app.texts().containsAll(List.of("Questions for Lind Dana", "Any dietary needs?")));
        app.later();
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        // With the mandatory answer left empty, the submission is refused and the server still
        // holds no reservation.
        assertEquals("Please answer to all mandatory(*) questions.", app.dialogMessage());
        assertEquals(0, reservations().size());
        // Dismisses the refusal so the answer can be typed into the same questionnaire.
        app.confirmDialog();
        ((EditText) app.activity.findViewById(R.id.txtQuestionOption)).setText("No nuts");
        app.later();
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        assertEquals(1, reservations().size());
        JsonNode saved = reservations().get(0);
        assertEquals(301, saved.path("eventId").asInt());
        // 2001 is the signed-in member, and the first attendee carries both that member's first
        // name and the typed answer.
        assertEquals(2001, saved.path("memberId").asInt());
        assertEquals("Dana", saved.path("attendees").get(0).path("firstName").asText());
        assertEquals("No nuts", saved.path("attendees").get(0).path("questionAnswersList").get(0).path("answer").asText());
        // With buddies on the member's menu, the saved reservation offers Done, Add Another and Share.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertTrue(app.screen() instanceof UpcomingEventsListExtended);
        assertTrue(app.texts().contains("Reserved"));
        // Home, kept under the screens it opened, lays its events strip out once again.
        app.activity.onBackPressed();
        app.idle();
        app.tap("Home");
        // One child in the events strip, so showing Home again does not add the strip's entries a
        // second time.
        assertEquals(1, ((ViewGroup) app.activity.findViewById(R.id.linEvent)).getChildCount());
    }

    @Test
    public void attendeesWhoShareALastNameKeepTheirOwnAnswers() {
        // Sam (member 20011) is added to the server's members after sign-in, so the member search
        // can find Sam when guests are added.
        signIn();
        // Sam, of the member's family, is a member of the club in their own right.
        app.server.club("DEMO2").withArray("members").addObject().put("memberId", 20011).put("memberNumber", "2001-1")
                .put("firstName", "Sam").put("lastName", "Lind").put("displayName", "Sam Lind");
        openReservation("Winter Wine Dinner");
        app.activity.findViewById(R.id.imgBtnAddGuests).performClick();
        app.idle();
        ((EditText) app.activity.findViewById(R.id.edtTxtMemberSearch)).setText("Sam");
        app.later();
        app.idle();
        app.tap("Sam Lind");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        app.later();
        app.tap("Reserve");
        app.later();
        // Both attendees are named Lind, and each gets a questionnaire heading of its own.
        assertTrue(app.texts().containsAll(List.of("Questions for Lind Dana", "Questions for Lind Sam")));
        // Child 0 holds Dana's questions and child 1 holds Sam's, in the order of the headings
        // above.
        ViewGroup questions = app.screen().requireView().findViewById(R.id.linParent);
        ((EditText) questions.getChildAt(0).findViewById(R.id.txtQuestionOption)).setText("No nuts");
        ((EditText) questions.getChildAt(1).findViewById(R.id.txtQuestionOption)).setText("Vegetarian");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        JsonNode attendees = reservations().get(0).path("attendees");
        // Each answer is stored on its own attendee by member id, with index 0 for Dana (2001) and
        // index 1 for Sam (20011).
        assertEquals(2001, attendees.get(0).path("memberId").asInt());
        assertEquals("No nuts", attendees.get(0).path("questionAnswersList").path(0).path("answer").asText());
        assertEquals(20011, attendees.get(1).path("memberId").asInt());
        assertEquals("Vegetarian", attendees.get(1).path("questionAnswersList").path(0).path("answer").asText());
    }

    @Test
    public void cancelRemovesTheReservation() {
        signIn();
        // The reservation exists on the server before the list loads, so the list marks the dinner
        // Reserved from the start.
        storeReservation(2001);
        openEvents();
        assertTrue(app.texts().contains("Reserved"));
        app.tap("Winter Wine Dinner");
        // Opening an event that the member has already reserved shows this notice before the
        // details screen can be used.
        assertEquals("You already have a reservation for this Event.", app.dialogMessage());
        app.confirmDialog();
        app.later();
        app.tap("Next");
        // An existing reservation offers Cancel Reservation and Update in place of a new
        // reservation.
        assertTrue(app.texts().containsAll(List.of("Cancel Reservation", "Update")));
        app.later();
        app.tap("Cancel Reservation");
        assertEquals("Are you sure you want to cancel this reservation?", app.dialogMessage());
        app.confirmDialog();
        // After confirming, the server's array is empty, and the app is back on the upcoming list
        // with no Reserved mark.
        assertEquals(0, reservations().size());
        assertTrue(app.screen() instanceof UpcomingEventsListExtended);
        assertFalse(app.texts().contains("Reserved"));
    }

    @Test
    public void aReservationLedByAGuestIsRefusedWhereGuestsMayNotReserve() {
        signIn();
        // The member's regatta reservation has a guest as its first attendee.
        ObjectNode stored = app.server.club("DEMO2").withArray("eventReservations").addObject()
                .put("reservationId", 9000).put("eventId", 302).put("memberId", 2001).put("status", "Reserved")
                .put("allowCancelReservation", true).put("editableReservation", true);
        stored.set("seatingIds", ClubServer.JSON.createArrayNode().add(30211));
        // The guest attendee has memberId 0, memberNumber "-1", isGuest true and systemMember
        // false, and it is the first attendee, which is the case under test.
        stored.withArray("attendees").addObject().put("memberId", 0).put("memberNumber", "-1").put("firstName", "Gail")
                .put("lastName", "Guest").put("systemMember", false).put("isGuest", true).put("guestStatus", "U");
        openEvents();
        app.tap("New Year Regatta");
        // Dismisses the existing-reservation notice that opening the regatta shows.
        app.confirmDialog();
        app.later();
        app.tap("Reserve");
        app.later();
        app.tap("Update");
        // The update is refused because the first attendee is a guest.
        assertEquals("Guest is not allowed to create reservation", app.dialogMessage());
        app.confirmDialog();
        // The button is free for another try once the attendees are put right.
        assertTrue(app.activity.findViewById(R.id.txtCreateBtn).isEnabled());
    }

    @Test
    public void reservationsOfAnEventListTheirMembers() {
        signIn();
        // The stored reservation belongs to member 2002 rather than to the signed-in member, and
        // the list still shows it, numbered from 1 with the dinner's date.
        storeReservation(2002);
        openEvents();
        app.tap("Winter Wine Dinner");
        app.later();
        app.tap("View Reservations");
        assertTrue(app.screen() instanceof EventReservationsListFragmentExtended);
        assertTrue(app.texts().containsAll(List.of("1. Eli Rao", DINNER)));
    }

    /** Opens the reservation screen of the event. */
    private void reserve(String event) {
        // Signs in before opening, for tests that need no server changes first.
        signIn();
        openReservation(event);
    }

    /**
     * Does not sign in, so a test can change the server's data between sign-in and opening the
     * event, as the Sam and Adult-limit tests do.
     */
    private void openReservation(String event) {
        openEvents();
        app.tap(event);
        app.later();
        app.tap("Reserve");
        app.later();
    }

    /** Taps the member's own entry of the family row, which adds the member as an attendee. */
    private void addSelf() {
        ((ViewGroup) app.activity.findViewById(R.id.linParent)).getChildAt(0).findViewById(R.id.iconBottomMenu).performClick();
        // idle runs the click's posted work, and later then runs the work delayed behind it.
        app.idle();
        app.later();
    }

    @Test
    public void waiverOpensFromTheReservation() {
        reserve("New Year Regatta");
        app.activity.findViewById(R.id.txtLabelInfo).performClick();
        app.idle();
        assertTrue(app.screen() instanceof EventWaiverFragment);
        // The waiver arrives as HTML through loadDataWithBaseURL, and the Robolectric shadow
        // records the last such call; the page is the failure message, so a mismatch prints the
        // whole page.
        String page = shadowOf((WebView) app.activity.findViewById(R.id.webViewWaivers)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h3>Regatta Safety Waiver</h3>") && page.contains("Life jackets are worn"));
    }

    @Test
    public void anAttendeeWithinTheMemberTypesLimitIsAdded() {
        reserve("New Year Regatta");
        addSelf();
        // No dialog appears, and the attendee list holds exactly the one member just added.
        assertEquals(null, app.dialogMessage());
        assertEquals(1, ((ListView) app.activity.findViewById(R.id.listMyGuests)).getAdapter().getCount());
    }

    @Test
    public void anAttendeePastTheMemberTypesLimitIsRefused() {
        signIn();
        // Another member's reservation holds the one place the Regatta gives Adults.
        app.server.club("DEMO2").withArray("eventReservations").addObject().put("reservationId", 9001).put("eventId", 302)
                .put("memberId", 2002).put("status", "Reserved").set("attendees", ClubServer.JSON.createArrayNode()
                        .add(ClubServer.JSON.createObjectNode().put("memberId", 2002).put("memberTypeId", 1)));
        openReservation("New Year Regatta");
        addSelf();
        // Adding the signed-in member as a further Adult is refused with this limit message.
        assertEquals("Max limit exceeds for Member Type Adult", app.dialogMessage());
    }

    @Test
    public void chosenSalesItemsAreReservedWithTheAttendee() {
        reserve("Winter Wine Dinner");
        addSelf();
        ListView attendees = app.activity.findViewById(R.id.listMyGuests);
        // Position 0 is the member just added by addSelf, and clicking it opens that attendee's
        // sales items.
        attendees.performItemClick(null, 0, 0);
        app.idle();
        assertTrue(app.screen() instanceof EventReservationSalesItemFragmentExtended);
        assertTrue(app.texts().containsAll(List.of("Wine pairing", "$20.00")));
        // One press of plus, which gives the quantity of 1 checked below.
        app.activity.findViewById(R.id.imgPlus).performClick();
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        app.later();
        app.tap("Reserve");
        app.later();
        ((EditText) app.activity.findViewById(R.id.txtQuestionOption)).setText("No nuts");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        // The item is stored on the attendee, not on the reservation itself.
        JsonNode item = reservations().get(0).path("attendees").get(0).path("items").get(0);
        assertEquals("Wine pairing", item.path("itemName").asText());
        assertEquals(1, item.path("quantity").asInt());
    }
}
