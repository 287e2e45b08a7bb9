/*
 * Drives the app's tee-time screens under Robolectric and checks both what they show and what the
 * server records. Each test first calls signIn or signInClassic, which set the shared app field
 * that stop shuts down after the test. Some tests edit the server's club JSON before opening the
 * sheet, so the sheet meets one particular case. The helpers walk the screens in the order the UI
 * needs: openTeeSheet, openFreeTee and tapFreePlayer reach a screen, rowsFrom and players read it,
 * and booking with ids reads back what the server stored. Dates are compared through day, computed
 * from today, so the expected texts follow the clock the test runs on.
 */
package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.commodorec.fragments.search.GeneralBuddiesSearchFragmentMulti;
import com.normevo.commodorec.fragments.teetime.TeeSheetInfoFragment;
import com.normevo.commodorec.fragments.teetime.lotterymvp.LotteryTimeFragment;
import com.normevo.commodorec.fragments.teetime.multireservationteetime.RTeeTimeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Tee times: the tee sheet of a course on a date (free, taken, locked and blocked tees), the
 * players added to a tee time, and lottery requests, from sign-in against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TeeSheetTest {
    /**
     * Every helper and stop use this field, so each test must call signIn or signInClassic before
     * anything else.
     */
    private AppRun app;

    /**
     * JUnit runs this after each test, a failing one included, so one test's app is stopped before
     * the next test signs in again.
     */
    @After
    public void stop() {
        app.stop();
    }

    private void signIn() {
        // Signs in at club DEMO2, whose sheet the tests reach through openTeeSheet and whose JSON
        // the first two tests edit before opening it.
        app = AppRun.signedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
    }

    /** Signs in on the classic design's club, whose sheet opens the booking screen. */
    private void signInClassic() {
        // The member signed in here is stored under reference id 1001, the id the booking checks
        // expect first.
        app = AppRun.signedIn("DEMO1", "1001", "harbour-1001");
    }

    /**
     * Reaches the sheet through the one-line menu entry, unlike openTeeSheet, which taps DEMO2's
     * two-line menu label.
     */
    private void openTeeSheetClassic() {
        app.openMenu("Tee Times");
        app.later();
        // The sheet comes in after the tee time properties and the courses.
        app.idleUntilShown(List.of("AVAILABLE"));
    }

    /** Opens the booking of the first free place from the sheet's third row on, once it has come in. */
    private void openFreeTee() {
        openTeeSheetClassic();
        // Scrolls so the sheet's fourth row, index 3, is at the top; the tap below then hits the
        // first AVAILABLE text in view, which the booking checks look up at 10:30 AM.
        rowsFrom(3);
        app.tap("AVAILABLE");
        app.idleUntilShown(List.of("Alice Hart", "Reserve Now"));
    }

    /** The booking screen's first player row no one holds yet. */
    private void tapFreePlayer() {
        app.later();
        // Walks the window's touchable views in the order getTouchables gives them and taps the
        // first player row with empty text; the member's own row is already filled, so this is a
        // row after it.
        for (View row : app.activity.getWindow().getDecorView().getTouchables()) {
            if (row.getId() == R.id.txtSelectPlayers && ((TextView) row).getText().length() == 0) {
                row.performClick();
                app.idle();
                app.later();
                return;
            }
        }
        // Fails the test when every player row on screen already holds a name, or the screen has
        // no player row.
        throw new AssertionError("no free player row");
    }

    /** The players the booking screen lists, its empty rows left out. */
    private List<String> players() {
        List<String> names = new ArrayList<>();
        // Keeps the order getTouchables gives, and the tests compare the result as a list, so the
        // member's own row comes first.
        for (View row : app.activity.findViewById(R.id.recyclerPlayerTeeTimes).getTouchables()) {
            if (row.getId() == R.id.txtSelectPlayers && ((TextView) row).getText().length() > 0) {
                names.add(((TextView) row).getText().toString());
            }
        }
        return names;
    }

    /** The reservation the server holds at the time on North Course today, or a missing node. */
    private JsonNode booking(String time) {
        // path gives a missing node rather than null when club DEMO1 has no teeReservations key,
        // and iterating a missing node runs the loop zero times.
        for (JsonNode reservation : app.server.club("DEMO1").path("teeReservations")) {
            // Course id 1 is the North Course the javadoc names; the first reservation matching by
            // time wins, so a later one at the same time is never returned.
            if (time.equals(reservation.path("time").asText()) && reservation.path("courseId").asInt() == 1) {
                return reservation;
            }
        }
        // Callers can keep chaining path on the result, and ids of its players gives an empty
        // list, which then fails the equality assertion rather than throwing.
        return com.fasterxml.jackson.databind.node.MissingNode.getInstance();
    }

    /** The day so many days after today, as the pattern writes it. */
    private static String day(int days, String pattern) {
        // Locale.US keeps day and month names in English whatever the machine's locale; day(1,
        // "EEE, MMM dd yyyy") gives tomorrow's short weekday, short month, two-digit day and year.
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern(pattern, Locale.US));
    }

    private static List<Integer> ids(JsonNode players) {
        List<Integer> ids = new ArrayList<>();
        for (JsonNode player : players) {
            // asInt gives 0 when referenceId is missing or not a number; the test of a guest named
            // like a saved guest expects 0 for that guest.
            ids.add(player.path("referenceId").asInt());
        }
        return ids;
    }

    private void openTeeSheet() {
        app.tap("Menu");
        // DEMO2's menu label breaks over two lines, so the tap must match the text with its
        // newline.
        app.tap("Tee\nTimes");
        // Waits for the course name and a free cell together, since the courses and the sheet
        // arrive separately.
        app.idleUntilShown(List.of("North Course", "AVAILABLE"));
    }

    /** The texts of the sheet once its rows from the given one on are in view. */
    private List<String> rowsFrom(int row) {
        RecyclerView sheet = app.activity.findViewById(R.id.recyclerTeeSheet);
        ((LinearLayoutManager) sheet.getLayoutManager()).scrollToPositionWithOffset(row, 0);
        // Idling after the scroll lets the recycler lay out and bind the rows from the requested
        // position before their texts are read.
        app.idle();
        // The result holds only the rows bound after the scroll, and its first entries are the row
        // scrolled to the top, which the subList checks depend on.
        return AppRun.texts(sheet);
    }

    @Test
    public void teeSheetShowsTheDaysTeesFreeTakenLockedAndBlocked() {
        signIn();
        // North Course asks for the players' vaccination: each named player shows the status, a
        // player held without a player id too.
        JsonNode club = app.server.club("DEMO2");
        ((ObjectNode) club.path("teeCourses").get(0)).put("vaccinationRequired", 1);
        ((ObjectNode) club.path("teeReservations").get(0).path("players").get(1)).remove("playerId");
        openTeeSheet();
        assertTrue(app.screen() instanceof TeeSheetInfoFragment);
        // The date label shows today in the sheet's own format.
        assertTrue(app.texts().containsAll(List.of("North Course", "South Course", day(0, "EEE, MMM dd yyyy"))));
        // 08:00 AM has passed by the server's time: no place to book; at 10:00 AM two members
        // play and two places are free; 10:10 AM is full.
        assertEquals(List.of("08:00 AM", "10:00 AM", "Tee 1", "Rao Eli", "Moss Fay", "AVAILABLE", "AVAILABLE",
                "10:10 AM", "Tee 1", "Abbott Gina", "Baker Hugo", "Castro Iris", "Diaz Jon"), rowsFrom(0).subList(0, 13));
        // Each of 10:00 AM's two named players must carry a status icon; one of them is the player
        // whose playerId was removed above.
        for (String player : List.of("Rao Eli", "Moss Fay")) {
            ArrayList<View> found = new ArrayList<>();
            app.activity.findViewById(R.id.recyclerTeeSheet).findViewsWithText(found, player, View.FIND_VIEWS_WITH_TEXT);
            // Index 0 of getCompoundDrawables is the left drawable, so a null there means the row
            // shows no status icon; found.get(0) throws if the name was not in view.
            assertNotNull(((TextView) found.get(0)).getCompoundDrawables()[0]);
        }
        // 10:20 AM is held by another member's booking, 10:40 AM blocked, 11:00 AM a lottery.
        List<String> later = rowsFrom(3);
        // After rowsFrom(3) the list starts at 10:20 AM, since earlier rows are out of view.
        assertEquals(List.of("10:20 AM", "Tee 1", "Slot Occupied"), later.subList(0, 3));
        // containsAll ignores order and position, so this only checks that these texts appear
        // somewhere after the scroll.
        assertTrue(later.containsAll(List.of("10:30 AM", "10:40 AM", "Course maintenance", "11:00 AM", "Lottery", "(Open)")));
    }

    @Test
    public void aFreeGroupTeeWithoutItsGroupShowsAsABlockedTee() {
        signIn();
        // 10:30 AM is a free group tee (slot type 4) that comes without a group block.
        ((ObjectNode) app.server.club("DEMO2").path("teeSlots").get(4)).put("teeSlotType", 4).put("availability", "Block");
        openTeeSheet();
        List<String> rows = rowsFrom(3);
        // Takes six texts from wherever 10:30 AM falls, two rows of three; if 10:30 AM is not in
        // view, indexOf gives -1 and subList throws, failing the test.
        assertEquals(List.of("10:30 AM", "Tee 1", "(Blocked by other group)", "10:40 AM", "Tee 1", "Course maintenance"),
                rows.subList(rows.indexOf("10:30 AM"), rows.indexOf("10:30 AM") + 6));
    }

    @Test
    public void anotherCourseAndDayShowTheirOwnTees() {
        signIn();
        openTeeSheet();
        app.later();
        app.tap("South Course");
        List<String> south = rowsFrom(0);
        assertTrue(south.containsAll(List.of("10:00 AM", "10:15 AM", "AVAILABLE")));
        // Names booked on North Course must not carry over to South Course's sheet.
        assertFalse(south.contains("Rao Eli"));
        app.tap("North Course");
        app.activity.findViewById(R.id.imgNextDate).performClick();
        app.idle();
        assertTrue(app.texts().contains(day(1, "EEE, MMM dd yyyy")));
        // The next day has no bookings yet, and its first tee has not passed.
        List<String> next = rowsFrom(0);
        assertEquals(List.of("08:00 AM", "Tee 1", "AVAILABLE", "10:00 AM", "Tee 1", "AVAILABLE"), next.subList(0, 6));
    }

    @Test
    public void theSheetKeepsItsDayAndCourseAndShowsTheBookingMadeFromIt() {
        signInClassic();
        openTeeSheetClassic();
        // Clicked twice, each click followed by idle, to move two days ahead; day(2, ...) below
        // checks the sheet came back on that day.
        app.activity.findViewById(R.id.imgNextDate).performClick();
        app.idle();
        app.activity.findViewById(R.id.imgNextDate).performClick();
        app.idle();
        app.tap("South Course");
        app.tap("AVAILABLE");
        app.later();
        app.tap("Reserve Now");
        // After the success dialog is closed this way and later runs, the screen is back on the
        // sheet, as the next assertion checks.
        app.cancelDialog();
        app.later();
        assertTrue(app.screen() instanceof TeeSheetInfoFragment);
        assertTrue(app.texts().contains(day(2, "EEE, MMM dd yyyy")));
        // The 10:00 AM row now holds the member in its first place and three free places, so the
        // new booking shows on the same day and course it was made from.
        assertEquals(List.of("10:00 AM", "Tee 1", "Alice Hart", "AVAILABLE", "AVAILABLE", "AVAILABLE", "10:15 AM"), rowsFrom(0).subList(0, 7));
    }

    @Test
    public void aMemberFoundInTheSearchPlaysInTheBookedTeeTime() {
        signInClassic();
        openFreeTee();
        assertTrue(app.screen() instanceof RTeeTimeFragment);
        tapFreePlayer();
        app.tap("Members");
        app.later();
        assertTrue(app.texts().containsAll(List.of("Abbott Gina", "Archer Gus", "Baker Hugo")));
        ((EditText) app.activity.findViewById(R.id.edtSearch)).setText("archer");
        app.later();
        app.idle();
        // Searching for archer drops members whose names don't match.
        assertFalse(app.texts().contains("Abbott Gina"));
        app.tap("Archer Gus");
        assertEquals(List.of("Alice Hart", "Archer Gus"), players());
        app.later();
        app.tap("Reserve Now");
        assertEquals("Reservation created successfully", app.dialogMessage());
        JsonNode booked = booking("10:30 AM");
        // 1126 is the searched member's reference id, stored after the signed-in member's 1001.
        assertEquals(List.of(1001, 1126), ids(booked.path("players")));
    }

    @Test
    public void aBuddyPickedPlaysInTheBookedTeeTime() {
        signInClassic();
        openFreeTee();
        tapFreePlayer();
        app.tap("Buddies");
        app.later();
        app.tap("Ben Okafor");
        assertEquals(List.of("Alice Hart", "Ben Okafor"), players());
        app.later();
        app.tap("Reserve Now");
        assertEquals("Reservation created successfully", app.dialogMessage());
        assertEquals(List.of(1001, 1002), ids(booking("10:30 AM").path("players")));
    }

    @Test
    public void playersPickedInTheSearchScreenComeBackToTheBooking() {
        signInClassic();
        openFreeTee();
        app.later();
        // Opens the multi-select search screen through the add-guests icon rather than through a
        // player row.
        app.activity.findViewById(R.id.imgAddGuests).performClick();
        app.idle();
        assertTrue(app.screen() instanceof GeneralBuddiesSearchFragmentMulti);
        ((EditText) app.activity.findViewById(R.id.edtTxtMemberSearch)).setText("archer");
        app.later();
        // This screen lists the member first name first, while the Members tab lists the same
        // person surname first; both are stored as 1126 below.
        app.tap("Gus Archer");
        // The right toolbar icon confirms the picks and returns to the booking screen with them
        // added.
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        app.later();
        assertTrue(app.screen() instanceof RTeeTimeFragment);
        assertEquals(List.of("Alice Hart", "Gus Archer"), players());
        app.tap("Reserve Now");
        assertEquals("Reservation created successfully", app.dialogMessage());
        assertEquals(List.of(1001, 1126), ids(booking("10:30 AM").path("players")));
    }

    @Test
    public void aGuestWithoutAValidEmailIsRefusedAndWithOnePlays() {
        signInClassic();
        openFreeTee();
        tapFreePlayer();
        app.tap("Guests");
        app.later();
        // The member's saved guests, and a new guest's form.
        assertTrue(app.texts().contains("Quinn Pat"));
        app.activity.findViewById(R.id.btnAddbuddy).performClick();
        app.idle();
        app.later();
        ((EditText) app.activity.findViewById(R.id.edtTextGuestName)).setText("Robin Shaw");
        ((EditText) app.activity.findViewById(R.id.edtTextGuestEmail)).setText("robin.shaw");
        app.activity.findViewById(R.id.btnAddGuestNew).performClick();
        app.idle();
        // An email with no domain part brings this dialog, and the guest is not added, as the
        // players check after confirming shows.
        assertEquals("Please enter valid email address", app.dialogMessage());
        app.confirmDialog();
        assertEquals(List.of("Alice Hart"), players());
        ((EditText) app.activity.findViewById(R.id.edtTextGuestEmail)).setText("robin.shaw@guests.example");
        app.activity.findViewById(R.id.btnAddGuestNew).performClick();
        app.idle();
        // With the corrected email the same form adds the guest straight to the booking.
        assertEquals(List.of("Alice Hart", "Robin Shaw"), players());
        app.later();
        app.tap("Reserve Now");
        assertEquals("Reservation created successfully", app.dialogMessage());
        // get(1) is the player added after the member; the guest is checked by display name, since
        // this test checks no id for them.
        JsonNode guest = booking("10:30 AM").path("players").get(1);
        assertEquals("Robin Shaw", guest.path("displayName").asText());
    }

    @Test
    public void anotherGuestNamedLikeASavedGuestIsBookedAsANewGuest() {
        signInClassic();
        openFreeTee();
        tapFreePlayer();
        app.tap("Guests");
        app.later();
        // Tapped here by its text, while the test above clicks the same button by id; both reach
        // the new-guest form.
        app.tap("Add Buddy");
        app.later();
        ((EditText) app.activity.findViewById(R.id.edtTextGuestName)).setText("Quinn Pat");
        ((EditText) app.activity.findViewById(R.id.edtTextGuestEmail)).setText("pat.quinn.jr@guests.example");
        app.activity.findViewById(R.id.btnAddGuestNew).performClick();
        app.idle();
        // A name that matches a saved guest brings this dialog instead of adding the player.
        assertTrue(app.dialogMessage().contains("already in your guest list"));
        // "Add another": a new guest, not the saved Pat Quinn (1901).
        app.cancelDialog();
        app.later();
        assertEquals(List.of("Alice Hart", "Quinn Pat"), players());
        app.tap("Reserve Now");
        assertEquals("Reservation created successfully", app.dialogMessage());
        // The second id is 0, not the saved guest's id, so the name was not matched to the saved
        // guest.
        assertEquals(List.of(1001, 0), ids(booking("10:30 AM").path("players")));
    }

    /** On the lottery's times screen, the row's wheel turned to the entry at that index, then tapped. */
    private void pickLotteryTime(int row, int index) {
        List<View> times = new ArrayList<>();
        // Collects the txtValue views under linEmptyView in touchable order, so row 0 is the first
        // time row and row 1 the second.
        for (View view : app.activity.findViewById(R.id.linEmptyView).getTouchables()) {
            if (view.getId() == R.id.txtValue) {
                times.add(view);
            }
        }
        times.get(row).performClick();
        app.idle();
        NumberPicker wheel = app.screen().requireView().findViewById(R.id.picker_generic);
        // setValueInternal is a hidden NumberPicker method, called by reflection; its true
        // argument sends the change notification, as a turned wheel would.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, index), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        wheel.performClick();
        app.later();
    }

    @Test
    public void aLotteryRequestIsStoredCountedOnTheTeeAndCancelled() {
        signInClassic();
        openTeeSheetClassic();
        // Scrolls to the sixth row so the 11:00 AM lottery tee is in view before its Lottery text
        // is tapped.
        rowsFrom(5);
        app.tap("Lottery");
        assertTrue(app.screen() instanceof RTeeTimeFragment);
        assertTrue(app.texts().containsAll(List.of("Create Request", "Request 1: 11:00 AM Tee 1", "Alice Hart")));
        app.later();
        // A second time is asked for on the lottery's times screen.
        app.tap("Alternate times: 11:00 AM");
        app.later();
        assertTrue(app.screen() instanceof LotteryTimeFragment);
        // Index 1 on the wheel of row 0, then of row 1, gives 10:00 AM and 10:10 AM, the two times
        // the next assertion expects.
        pickLotteryTime(0, 1);
        pickLotteryTime(1, 1);
        assertTrue(app.texts().containsAll(List.of("10:00 AM", "10:10 AM")));
        app.tap("Done");
        app.later();
        assertTrue(app.screen() instanceof RTeeTimeFragment);
        // Back on the booking screen, the label shows the last of the picked times.
        assertTrue(app.texts().contains("Alternate times: 10:10 AM"));
        app.activity.findViewById(R.id.txtBookNow).performClick();
        app.idle();
        assertEquals("Your lottery request has been submitted.", app.dialogMessage());
        JsonNode requests = app.server.club("DEMO1").path("lotteryRequests");
        assertEquals(1, requests.size());
        assertEquals("11:00 AM", requests.get(0).path("time").asText());
        // The server stores the request's date as today in MM/dd/yyyy, the day the sheet opened
        // on.
        assertEquals(day(0, "MM/dd/yyyy"), requests.get(0).path("date").asText());
        assertEquals(List.of(1001), ids(requests.get(0).path("players")));
        List<String> asked = new ArrayList<>();
        for (JsonNode time : requests.get(0).path("times")) {
            asked.add(time.path("requestStartTime").asText());
        }
        // Both picked times are stored in the order they were picked, under requestStartTime.
        assertEquals(List.of("10:00 AM", "10:10 AM"), asked);
        app.confirmDialog();
        app.later();
        // Back on the sheet, the lottery tee counts the request.
        assertTrue(app.screen() instanceof TeeSheetInfoFragment);
        List<String> rows = rowsFrom(5);
        // The lottery row is the last in view, and its last text is now the request count, 1.
        assertEquals(List.of("11:00 AM", "Tee 1", "Lottery", "(Open)", "1"), rows.subList(rows.indexOf("11:00 AM"), rows.size()));
        // The member's request, shown under the tee, opens again and is cancelled.
        app.tap("1");
        app.later();
        app.tap("Alice Hart");
        app.later();
        assertTrue(app.screen() instanceof RTeeTimeFragment);
        List<String> request = List.of("Cancel Request", "Request 1: 11:00 AM Tee 1", "Alice Hart");
        // The reopened request shows the same tee and player, with Cancel Request in place of
        // Create Request.
        app.idleUntilShown(request);
        assertTrue(app.texts().containsAll(request));
        app.tap("Cancel Request");
        assertEquals("Cancel this lottery request?", app.dialogMessage());
        app.confirmDialog();
        app.later();
        // The server list is checked before the result dialog is read, so the cancel has already
        // reached the server by this point.
        assertEquals(0, app.server.club("DEMO1").path("lotteryRequests").size());
        assertEquals("Your lottery request has been cancelled.", app.dialogMessage());
        app.confirmDialog();
        app.later();
        assertTrue(app.screen() instanceof TeeSheetInfoFragment);
        rows = rowsFrom(5);
        // With the request gone the row ends at (Open), and the count text is no longer shown.
        assertEquals(List.of("11:00 AM", "Tee 1", "Lottery", "(Open)"), rows.subList(rows.indexOf("11:00 AM"), rows.size()));
    }
}
