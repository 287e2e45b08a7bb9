package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.standin.ClubServer;
import com.normevo.commodorec.fragments.teetime.TeeSheetInfoFragment;
import com.normevo.commodorec.fragments.teetime.multireservationteetime.RTeeTimeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Tee time booking: a free tee of the sheet opens the booking screen (players, the member's last
 * plays), booking stores the reservation and takes its places; the member's rule and a tee taken
 * meanwhile; a booked tee time opened from the sheet is changed or cancelled. From sign-in against
 * the stand-in server (DEMO1, classic design: a tap on a free place opens the booking screen).
 */
@RunWith(RobolectricTestRunner.class)
public class TeeBookingTest {
    /**
     * Today in the form the server stores reservation dates in, MM/dd/yyyy; it is computed once,
     * when the class loads.
     */
    private static final String DATE = LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
    private AppRun app;

    @After
    public void stop() {
        app.stop();
    }

    private void openTeeSheet() {
        app = AppRun.signedIn("DEMO1", "1001", "harbour-1001");
        app.openMenu("Tee Times");
        app.later();
        // The sheet comes in after the tee time properties and the courses.
        app.idleUntilShown(List.of("AVAILABLE"));
    }

    /** The sheet's row at that time, scrolled into view. */
    private View row(String time) {
        RecyclerView sheet = app.activity.findViewById(R.id.recyclerTeeSheet);
        // Position -1 checks the rows already in view before any scrolling. After that each
        // position is brought to the top in turn, and the children are read again because the
        // recycler reuses them.
        for (int position = -1; position < sheet.getAdapter().getItemCount(); position++) {
            if (position >= 0) {
                ((LinearLayoutManager) sheet.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                app.idle();
            }
            for (int i = 0; i < sheet.getChildCount(); i++) {
                List<String> texts = AppRun.texts(sheet.getChildAt(i));
                // A row's first text is its time, so "10:30 AM" matches only the row of that tee
                // and not a player line.
                if (!texts.isEmpty() && texts.get(0).equals(time)) {
                    return sheet.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row at " + time);
    }

    /** Taps the place of the sheet's row at that time that shows the text. */
    private void tapInRow(String time, String text) {
        View view = find(row(time), text);
        // The text found is usually a child of the clickable place, so the search climbs its
        // parents until one takes clicks.
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("nothing at " + time + " shows " + text);
        }
        view.performClick();
        app.idle();
        app.later();
    }

    private static View find(View view, String text) {
        // contentEquals compares the characters, so a styled (Spanned) text still matches a plain
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first: the first match in child order wins.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The member's last plays dialog: its rows' texts. */
    private DialogFragment lastPlays() {
        app.activity.findViewById(R.id.btnLastReservations).performClick();
        app.idle();
        // Looked up by its tag; null when no dialog was added under that tag.
        return (DialogFragment) ((FragmentActivity) app.activity).getSupportFragmentManager()
                .findFragmentByTag("TeeTimeLastReservationsDialog");
    }

    private void pickLastPlay(DialogFragment dialog, int index) {
        ((ViewGroup) dialog.getDialog().findViewById(R.id.linReservations)).getChildAt(index).performClick();
        app.idle();
        app.later();
    }

    /** The stored reservation at that time on the sheet's date, or null. */
    private JsonNode reservationAt(String time) {
        for (JsonNode r : app.server.club("DEMO1").path("teeReservations")) {
            // Only course 1 on the sheet's date counts, so reservations on other days or courses
            // do not match.
            if (DATE.equals(r.path("date").asText()) && time.equals(r.path("time").asText()) && r.path("courseId").asInt() == 1) {
                return r;
            }
        }
        return null;
    }

    private static List<Integer> players(JsonNode reservation) {
        List<Integer> ids = new ArrayList<>();
        for (JsonNode p : reservation.path("players")) {
            ids.add(p.path("referenceId").asInt());
        }
        return ids;
    }

    private boolean locked(String time) {
        for (JsonNode lock : app.server.club("DEMO1").path("teeLocks")) {
            // 1001 is the member signed in by openTeeSheet; holds of other members do not count.
            if (time.equals(lock.path("time").asText()) && lock.path("memberId").asInt() == 1001) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bookAFreeTeeWithTheLastPlay() {
        openTeeSheet();
        tapInRow("10:30 AM", "AVAILABLE");
        assertTrue(app.screen() instanceof RTeeTimeFragment);
        List<String> booking = List.of("North Course Course", "Reservation 1: 10:30 AM Tee 1", "Alice Hart", "Reserve Now");
        app.idleUntilShown(booking);
        assertTrue(app.texts().containsAll(booking));
        // Opening the tee holds it for the member while they book.
        assertTrue(locked("10:30 AM"));
        DialogFragment dialog = lastPlays();
        // The dialog's texts run in order: its title, each play's date line then its players, and
        // the Cancel button.
        assertEquals(List.of("Last Play", "12/08/2026 08:00 AM - North Course", "Hart Alice, Okafor Ben, Wu Chen, Abbott Gina",
                "12/05/2026 09:00 AM - North Course", "Hart Alice, Okafor Ben", "Cancel"),
                AppRun.texts(dialog.getDialog().getWindow().getDecorView()));
        pickLastPlay(dialog, 1);
        assertTrue(app.texts().containsAll(List.of("Hart Alice", "Okafor Ben")));
        // The member asks for a caddie.
        ((android.widget.CompoundButton) playerRow("Hart Alice").findViewById(R.id.switchGeneralSettings)).setChecked(true);
        app.idle();
        app.tap("Reserve Now");
        assertEquals("Reservation created successfully", app.dialogMessage());
        JsonNode booked = reservationAt("10:30 AM");
        assertEquals(1001, booked.path("memberId").asInt());
        // The booking member comes first, then the player taken from the last play.
        assertEquals(List.of(1001, 1002), players(booked));
        assertTrue(booked.path("players").get(0).path("caddieRequired").asBoolean());
        assertFalse(booked.path("players").get(1).path("caddieRequired").asBoolean());
        // Storing the reservation releases the member's hold on the tee.
        assertFalse(locked("10:30 AM"));
        app.cancelDialog(); // Ok; with buddies on the menu the other button shares the tee time
        // Back on the sheet, the tee shows its players and the places left.
        assertTrue(app.screen() instanceof TeeSheetInfoFragment);
        // The tee has four places: the two players, then two free ones.
        assertEquals(List.of("10:30 AM", "Tee 1", "Hart Alice", "Okafor Ben", "AVAILABLE", "AVAILABLE"), AppRun.texts(row("10:30 AM")));
    }

    @Test
    public void theNewDesignBooksInsideTheSheet() {
        app = AppRun.signedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
        app.tap("Menu");
        app.tap("Tee\nTimes");
        app.later();
        app.idleUntilShown(List.of("AVAILABLE"));
        // A free place of the 10:00 AM tee (two members play there) opens the booking under it.
        tapInRow("10:00 AM", "AVAILABLE");
        assertTrue(app.screen() instanceof TeeSheetInfoFragment);
        app.idleUntilShown(List.of("Reserve Now"));
        assertTrue(app.texts().contains("Reserve Now"));
        app.tap("Reserve Now");
        assertEquals("Reservation created successfully", app.dialogMessage());
        JsonNode booked = null;
        for (JsonNode r : app.server.club("DEMO2").path("teeReservations")) {
            // Found by member, not by time; if member 2001 has several reservations, the last one
            // listed is kept.
            if (r.path("memberId").asInt() == 2001) {
                booked = r;
            }
        }
        assertEquals("10:00 AM", booked.path("time").asText());
        assertEquals(List.of(2001), players(booked));
        // The member's own cart goes with them.
        assertEquals("Walking", booked.path("players").get(0).path("resource").path("resourceName").asText());
    }

    @Test
    public void morePlayersThanTheMembersRuleAllowsIsRefused() {
        openTeeSheet();
        tapInRow("10:30 AM", "AVAILABLE");
        app.idleUntilShown(List.of("Alice Hart", "Reserve Now"));
        // The member's rule allows three players: a last play of four can't be booked.
        pickLastPlay(lastPlays(), 0);
        app.tap("Reserve Now");
        assertEquals("Your membership allows at most 3 players in a reservation", app.dialogMessage());
        assertNull(reservationAt("10:30 AM"));
        assertTrue(app.screen() instanceof RTeeTimeFragment);
        // A refused booking leaves the member on the booking screen and keeps the hold on the tee.
        assertTrue(locked("10:30 AM"));
    }

    @Test
    public void aTeeTakenMeanwhileIsNotOpened() {
        openTeeSheet();
        // Brings the 10:30 AM row into view while the sheet still shows it free.
        row("10:30 AM");
        // Another member books the tee's four places after the sheet was shown.
        ObjectNode other = app.server.club("DEMO1").withArray("teeReservations").addObject();
        // Written straight into the server's data, so the app is not told; member 1002's
        // reservation fills all four places.
        other.put("reservationId", 7050).put("courseId", 1).put("date", DATE).put("time", "10:30 AM").put("teeOff", 1).put("memberId", 1002);
        for (int id : new int[]{1002, 1003, 1100, 1101}) {
            other.withArray("players").addObject().put("referenceId", id).put("referenceType", 1).put("displayName", "Player " + id);
        }
        tapInRow("10:30 AM", "AVAILABLE");
        assertEquals("Slot not available at this time", app.dialogMessage());
        // A refused tee takes no hold.
        assertFalse(locked("10:30 AM"));
    }

    @Test
    public void aTeeBookedByAnotherMemberShowsOnTheOpenSheet() throws Exception {
        openTeeSheet();
        // Before the other member's booking the row does not list him.
        assertFalse(AppRun.texts(row("10:30 AM")).contains("Okafor Ben"));
        // Ben Okafor books the tee, as his app does, through the server.
        ObjectNode body = ClubServer.JSON.createObjectNode();
        body.putObject("sheetRequestHeader").put("memberId", 1002);
        body.putArray("teeTimeReservations").addObject().put("courseId", 1).put("date", DATE).put("time", "10:30 AM").put("teeOff", 1)
                .putArray("players").addObject().put("referenceId", 1002).put("referenceType", 1).put("displayName", "Okafor Ben");
        // Sent over HTTP to the server's booking endpoint, so the server applies its own booking
        // rules, as it would for the app.
        HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(app.server.url() + "/clubs/DEMO1/teetime/bookTeeTimes"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(), HttpResponse.BodyHandlers.ofString());
        assertTrue(answer.body().contains("Reservation created successfully"));
        // The open sheet asks the server for the changes every 15 seconds, and shows them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        app.idle();
        // One player now, three places still free.
        assertEquals(List.of("10:30 AM", "Tee 1", "Okafor Ben", "AVAILABLE", "AVAILABLE", "AVAILABLE"), AppRun.texts(row("10:30 AM")));
    }

    /** Stores a reservation of the member at 10:30 AM with Ben Okafor, on the server. */
    private void storeReservation() {
        // The id 7060 is checked after the update to show the same reservation was changed.
        ObjectNode r = app.server.club("DEMO1").withArray("teeReservations").addObject();
        r.put("reservationId", 7060).put("courseId", 1).put("date", DATE).put("time", "10:30 AM").put("teeOff", 1)
                .put("teeOffLabel", "Tee 1").put("holes", 18).put("memberId", 1001);
        r.withArray("players").addObject().put("playerId", 1).put("memberId", 1001).put("referenceId", 1001).put("referenceType", 1)
                .put("firstName", "Alice").put("lastName", "Hart").put("displayName", "Hart Alice").put("holes", 18);
        r.withArray("players").addObject().put("playerId", 2).put("memberId", 1002).put("referenceId", 1002).put("referenceType", 1)
                .put("firstName", "Ben").put("lastName", "Okafor").put("displayName", "Okafor Ben").put("holes", 18);
    }

    /** Opens the member's reservation at 10:30 AM from the sheet (shown again with it). */
    private void openStoredReservation() {
        openTeeSheet();
        storeReservation();
        // Moving a day on and back makes the sheet load today again, now with the reservation
        // stored after it was first shown.
        app.activity.findViewById(R.id.imgNextDate).performClick();
        app.idle();
        app.activity.findViewById(R.id.imgPreviousDate).performClick();
        app.idle();
        app.later();
        // Tapping the member's name on a booked row opens that reservation for change, not a new
        // booking.
        tapInRow("10:30 AM", "Hart Alice");
        app.idleUntilShown(List.of("Reservation 1: 10:30 AM Tee 1", "Hart Alice", "Okafor Ben", "Cancel Reservation", "Update Booking"));
    }

    /** The booking screen's player row that shows the name. */
    private View playerRow(String name) {
        RecyclerView rows = app.activity.findViewById(R.id.recyclerPlayerTeeTimes);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppRun.texts(rows.getChildAt(i)).contains(name)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no player row shows " + name);
    }

    /** Taps the delete mark of the booking screen's player row that shows the name. */
    private void deletePlayer(String name) {
        RecyclerView rows = app.activity.findViewById(R.id.recyclerPlayerTeeTimes);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (AppRun.texts(row).contains(name)) {
                // A player row shows either the delete icon or a delete area; whichever is visible
                // takes the tap.
                View delete = row.findViewById(R.id.imgDeletePlayer).getVisibility() == View.VISIBLE
                        ? row.findViewById(R.id.imgDeletePlayer) : row.findViewById(R.id.linDeleteView);
                delete.performClick();
                app.idle();
                app.later();
                return;
            }
        }
        throw new AssertionError("no player row shows " + name);
    }

    @Test
    public void changeABookedTeeTime() {
        openStoredReservation();
        assertTrue(app.screen() instanceof RTeeTimeFragment);
        assertTrue(app.texts().containsAll(List.of("Reservation 1: 10:30 AM Tee 1", "Hart Alice", "Okafor Ben", "Cancel Reservation",
                "Update Booking")));
        deletePlayer("Okafor Ben");
        assertFalse(app.texts().contains("Okafor Ben"));
        ((TextView) app.activity.findViewById(R.id.txtComments)).setText("Walking today");
        app.tap("Update Booking");
        assertEquals("Reservation updated successfully", app.dialogMessage());
        JsonNode changed = reservationAt("10:30 AM");
        // The update keeps the reservation's id instead of storing a new reservation.
        assertEquals(7060, changed.path("reservationId").asInt());
        assertEquals(List.of(1001), players(changed));
        assertEquals("Walking today", changed.path("reservationNote").asText());
        app.cancelDialog(); // Ok; with buddies on the menu the other button shares the tee time
        assertTrue(app.screen() instanceof TeeSheetInfoFragment);
        assertEquals(List.of("10:30 AM", "Tee 1", "Hart Alice", "AVAILABLE", "AVAILABLE", "AVAILABLE"), AppRun.texts(row("10:30 AM")));
    }

    @Test
    public void cancelABookedTeeTime() {
        openStoredReservation();
        app.tap("Cancel Reservation");
        // Cancelling asks first, and the reservation is removed only after the confirmation.
        assertEquals("Cancel this tee time for all its players?", app.dialogMessage());
        app.confirmDialog();
        assertEquals("Reservation cancelled successfully", app.dialogMessage());
        assertNull(reservationAt("10:30 AM"));
        // Dismisses the success message, which leads back to the sheet.
        app.confirmDialog();
        assertTrue(app.screen() instanceof TeeSheetInfoFragment);
        List<String> freed = AppRun.texts(row("10:30 AM"));
        assertTrue(freed.contains("AVAILABLE"));
        // The freed tee lists neither player.
        assertFalse(freed.contains("Hart Alice") || freed.contains("Okafor Ben"));
    }
}
