/*
 * These tests drive the app through an AppRun. Each test either signs in straight away, or first
 * edits the club's JSON on the test server and then starts, so the app reads the changed settings
 * at sign-in. They tap and idle the UI, then check both the screen's texts and the server's stored
 * reservations and locks through club(). Bookings by other members are either written directly
 * into that JSON with storeBooking, or posted over HTTP with bookThroughTheServer so that the
 * server also pushes the change to the open sheet. The app is stopped after each test.
 */
package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.dao.activities.ActivitySheetView;
import com.normevo.commodorec.fragments.activities.ActivitiesInfoFragment;
import com.normevo.commodorec.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragmentExtendedView;
import com.normevo.commodorec.newdesign.front.activities.NewActivitiesInfoFragment;
import com.normevo.commodorec.route.DeepLinkingRouting;
import com.normevo.standin.ClubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Activities: the sheet of an activity, booking a slot (lock, duration, trainer, equipment,
 * reserve), a slot someone else took meanwhile, and cancelling a booking, from sign-in against the
 * stand-in server. The sheet is looked at for tomorrow, so that its slots lie ahead whenever the
 * tests run.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    /**
     * Every test must assign this before it ends, because stop() calls app.stop() without a null
     * check.
     */
    private AppRun app;

    @After
    public void stop() {
        app.stop();
    }

    private void signIn() {
        // Signs in as the member whose bookings the server saves with memberId 2001, shown as Dana
        // Lind.
        app = AppRun.signedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
    }

    /** Lets the time pass that the sheet's timers wait for before they load. */
    private void later() {
        // Runs main-looper tasks posted with delays of up to two seconds, which a plain idle would
        // leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.idle();
    }

    private static String tomorrow(String pattern) {
        Calendar day = Calendar.getInstance();
        // Calendar.add carries over month and year ends, so on a year's last day this gives the
        // next year's first day.
        day.add(Calendar.DAY_OF_YEAR, 1);
        // Formatted in the default locale, as the app formats the labels these strings are
        // compared with.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(day.getTime());
    }

    /** Opens the activities sheet from the menu and picks tomorrow on its date picker. */
    private void openSheetForTomorrow() {
        app.tap("Menu");
        app.tap("Activities");
        later();
        app.activity.findViewById(R.id.txtDate).performClick();
        app.idle();
        // The date wheel turned one day on, then tapped, as a person does.
        NumberPicker dates = numberPicker(app.activity.findViewById(R.id.pickerDates));
        // setValueInternal is private in NumberPicker, so it is called through reflection; value 1
        // is one step past the first entry, and true fires the value-change listener, as a fling
        // by a user would.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, dates, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, 1), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        dates.performClick();
        later();
    }

    /**
     * A depth-first search that returns the first NumberPicker inside the view, or null when there
     * is none.
     */
    private static NumberPicker numberPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = numberPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the entry of the list the screen shows as a dialog (durations, trainers, equipment). */
    private void choose(String entry) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Assumes the newest dialog is an androidx AlertDialog with a list; any other dialog fails
        // with a ClassCastException.
        ListView list = ((AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(list.getAdapter().getItem(i))) {
                // The position doubles as the item id, and the row view is built from the adapter
                // so that the click listener gets a real view.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                app.idle();
                return;
            }
        }
        // Fails the test and names the entry that was not offered.
        throw new AssertionError("the list offers no " + entry);
    }

    private ObjectNode club() {
        // The server's live JSON for the club; changing it changes what later requests return.
        return app.server.club("DEMO2");
    }

    /** Stores a booking of Court 1 tomorrow at 07:00 AM for the member, on the server. */
    private void storeBooking(int memberId, String name, int reservationId) {
        storeBooking(memberId, name, reservationId, "07:00 AM", "08:00 AM");
    }

    private void storeBooking(int memberId, String name, int reservationId, String start, String end) {
        // Activity 41 and area 411 are Tennis on Court 1, the keys the sheet uses in ids such as
        // 411_07:00 AM.
        ObjectNode booking = club().withArray("activityReservations").addObject()
                .put("reservationId", reservationId).put("memberId", memberId).put("activityId", 41).put("areaId", 411)
                .put("reservationDate", tomorrow("MM/dd/yyyy")).put("reservationStartTime", start)
                .put("reservationEndTime", end).put("reservationOwnerName", name);
        // The owner is also the booking's only player.
        booking.putArray("players").addObject().put("referenceId", memberId).put("displayName", name);
    }

    @Test
    public void sheetShowsTheActivitiesAndTheSlotsOfTheDay() {
        // The club sets the day's time range: the sheet is built from it, once per day shown.
        app = new AppRun();
        ((ObjectNode) club().path("settings")).putArray("timeRanges").addObject()
                .put("id", 0).put("startTime", "07:00 AM").put("endTime", "08:00 PM");
        app.startSignedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
        openSheetForTomorrow();
        assertTrue(app.screen() instanceof NewActivitiesInfoFragment);
        assertTrue(app.texts().containsAll(List.of("Activity Sheet", "Tennis", "Squash", "Any Location",
                tomorrow("EE, MMM d"), "07:00 AM", "Court 1", "Court 2")));
        app.activity.findViewById(R.id.txtTime).performClick();
        app.idle();
        String[] times = numberPicker(app.activity.findViewById(R.id.pickerTimes)).getDisplayedValues();
        // An hourly range from 07:00 AM to 08:00 PM gives the hours 7 through 20, which is 14
        // times, with 08:00 PM at index 13.
        assertEquals(14, times.length);
        assertEquals("08:00 PM", times[13]);
    }

    @Test
    public void theDropDownViewTypeLoadsTodaysSheetOnOpening() {
        // The club shows the activities in a drop-down (view type 0, the settings' default).
        app = new AppRun();
        ((ObjectNode) club().path("settings")).put("areaNamesViewType", 0);
        app.startSignedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
        app.tap("Menu");
        app.tap("Activities");
        later();
        assertTrue(app.screen() instanceof NewActivitiesInfoFragment);
        // This view type opens on today's sheet, so the date is formatted for today rather than
        // tomorrow.
        String today = new SimpleDateFormat("EE, MMM d", Locale.getDefault()).format(Calendar.getInstance().getTime());
        assertTrue(app.texts().containsAll(List.of("Activity Sheet", "Tennis", "Any Location", today)));
        // The sheet lists the day's times; which of them is in view depends on the hour the test runs.
        ViewGroup sheet = app.activity.findViewById(R.id.expandableListView);
        assertTrue(sheet.getChildCount() > 0);
        // The first row is a whole hour such as 09:00 AM; which hour it is depends on when the
        // test runs.
        assertTrue(AppRun.texts(sheet).get(0).matches("\\d\\d:00 [AP]M"));
    }

    @Test
    public void bookingWithDurationTrainerAndEquipmentStoresTheReservation() {
        signIn();
        openSheetForTomorrow();
        app.tap("Court 1");
        assertTrue(app.screen() instanceof ActivitiesDetailsFragmentExtendedView);
        // The booking fills in as the slot is held and its durations, equipment and trainers come in.
        List<String> booking = List.of("Tennis", "Court 1", "07:00 AM - 08:00 AM", "60 Mins", "Dana Lind", "Reserve");
        // Holding the slot and loading its options take several calls, so this waits until every
        // listed text appears.
        app.idleUntilShown(booking);
        assertTrue(app.texts().containsAll(booking));
        // The slot is held for the member while the screen is open.
        assertEquals(411, club().path("activityLocks").get(0).path("areaId").asInt());
        app.activity.findViewById(R.id.txtDuration).performClick();
        app.idle();
        choose("90 Mins");
        app.activity.findViewById(R.id.txtTrainer).performClick();
        app.idle();
        choose("Maya Stone");
        ((LinearLayout) ((LinearLayout) app.activity.findViewById(R.id.linPlayers)).getChildAt(0)).getChildAt(1).performClick();
        app.idle();
        choose("Racket (2)");
        // The 90-minute duration moves the end from 08:00 AM to 08:30 AM, and the chosen equipment
        // shows without its count.
        assertTrue(app.texts().containsAll(List.of("07:00 AM - 08:30 AM", "90 Mins", "Maya Stone", "Racket")));
        app.tap("Reserve");
        assertEquals("Your reservation has been made.", app.dialogMessage());
        JsonNode saved = club().path("activityReservations").get(0);
        assertEquals(2001, saved.path("memberId").asInt());
        assertEquals(411, saved.path("areaId").asInt());
        assertEquals(tomorrow("MM/dd/yyyy"), saved.path("reservationDate").asText());
        assertEquals("08:30 AM", saved.path("reservationEndTime").asText());
        // Trainer 421 is Maya Stone, and resource 4311 is the racket picked for the first player.
        assertEquals(421, saved.path("trainer").path("trainerId").asInt());
        assertEquals(4311, saved.path("players").get(0).path("resource").path("resourceId").asInt());
        // Reserving releases the hold the screen took on opening.
        assertEquals(0, club().path("activityLocks").size());
        app.confirmDialog();
        later();
        assertTrue(app.screen() instanceof NewActivitiesInfoFragment);
    }

    @Test
    public void theSheetKeepsItsDayAndShowsTheBookingMadeFromIt() {
        signIn();
        openSheetForTomorrow();
        app.tap("Court 1");
        app.tap("Reserve");
        app.confirmDialog();
        later();
        assertTrue(app.screen() instanceof NewActivitiesInfoFragment);
        // After the booking, the sheet comes back on the same day and shows the owner's name on
        // the booked slot.
        assertTrue(app.texts().containsAll(List.of(tomorrow("EE, MMM d"), "Dana Lind")));
        // A free slot of that day opens for booking.
        app.tap("Court 2");
        assertTrue(app.screen() instanceof ActivitiesDetailsFragmentExtendedView);
    }

    @Test
    public void aSlotTakenMeanwhileShowsTheServersMessage() {
        signIn();
        openSheetForTomorrow();
        // Stored after the sheet loaded, so the app still shows Court 1 free, and the tap meets
        // the server's refusal.
        storeBooking(2002, "Eli Rao", 7001);
        app.tap("Court 1");
        assertEquals("This slot has already been reserved by another member.", app.dialogMessage());
        // The refused attempt leaves no hold behind, and the only reservation is still the other
        // member's booking.
        assertEquals(0, club().path("activityLocks").size());
        app.confirmDialog();
        assertTrue(app.screen() instanceof NewActivitiesInfoFragment);
        assertEquals(1, club().path("activityReservations").size());
    }

    @Test
    public void onlyDurationsThatEndBeforeTheNextBookingAreOffered() {
        signIn();
        // With the next booking at 08:00 AM, a 60-minute slot from 07:00 AM ends exactly then,
        // while 90 minutes would run to 08:30 AM and is left out.
        storeBooking(2002, "Eli Rao", 7004, "08:00 AM", "09:00 AM");
        openSheetForTomorrow();
        app.tap("Court 1");
        app.activity.findViewById(R.id.txtDuration).performClick();
        app.idle();
        ListView offered = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, offered.getAdapter().getCount());
        assertEquals("60 Mins", offered.getAdapter().getItem(0));
    }

    @Test
    public void cancelRemovesTheBookingAndFreesTheSlot() {
        signIn();
        storeBooking(2001, "Dana Lind", 7002);
        openSheetForTomorrow();
        // A slot booked by the signed-in member shows the owner's name, and tapping it opens the
        // booking with Cancel Reservation instead of Reserve.
        app.tap("Dana Lind");
        assertTrue(app.screen() instanceof ActivitiesDetailsFragmentExtendedView);
        List<String> booking = List.of("Tennis", "07:00 AM - 08:00 AM", "Dana Lind", "Cancel Reservation");
        app.idleUntilShown(booking);
        assertTrue(app.texts().containsAll(booking));
        assertFalse(app.texts().contains("Reserve"));
        app.tap("Cancel Reservation");
        // Cancelling asks first; the second dialog confirms that the reservation was removed on
        // the server.
        assertEquals("Do you want to cancel this reservation?", app.dialogMessage());
        app.confirmDialog();
        assertEquals("Your reservation has been cancelled.", app.dialogMessage());
        assertEquals(0, club().path("activityReservations").size());
        app.confirmDialog();
        later();
        assertTrue(app.screen() instanceof NewActivitiesInfoFragment);
        assertFalse(app.texts().contains("Dana Lind"));
    }

    @Test
    public void aBookingOpenedByTheHostShowsItAndCancels() {
        signIn();
        storeBooking(2001, "Dana Lind", 7003);
        // As a link to the booking (a deep link, a booking shared in a chat) opens it.
        new DeepLinkingRouting().navigateToActivities((DockActivity) app.activity, 7003);
        app.idle();
        assertTrue(app.screen() instanceof ActivitiesDetailsFragmentExtendedView);
        List<String> booking = List.of("Tennis", "Court 1", "07:00 AM - 08:00 AM", "60 Mins", "Dana Lind", "Cancel Reservation");
        app.idleUntilShown(booking);
        assertTrue(app.texts().containsAll(booking));
        app.tap("Cancel Reservation");
        app.confirmDialog();
        assertEquals("Your reservation has been cancelled.", app.dialogMessage());
        assertEquals(0, club().path("activityReservations").size());
    }

    @Test
    public void trainerSheetBooksTheTrainerWithALocation() {
        signIn();
        openSheetForTomorrow();
        // The right-hand icon switches the activity sheet to the trainer sheet.
        app.activity.findViewById(R.id.iconRightButton).performClick();
        later();
        assertTrue(app.texts().containsAll(List.of("Trainer Sheet", "07:00 AM", "Maya Stone")));
        app.tap("Maya Stone");
        assertTrue(app.screen() instanceof ActivitiesDetailsFragmentExtendedView);
        // A trainer booking starts with no location; None is shown until one is picked.
        List<String> booking = List.of("07:00 AM - 08:00 AM", "60 Mins", "Location", "None", "Maya Stone", "Dana Lind");
        app.idleUntilShown(booking);
        assertTrue(app.texts().containsAll(booking));
        app.activity.findViewById(R.id.txtTrainerArea).performClick();
        app.idle();
        choose("Court 2");
        app.tap("Reserve");
        assertEquals("Your reservation has been made.", app.dialogMessage());
        JsonNode saved = club().path("activityReservations").get(0);
        // Picking Court 2 stores area 412 alongside the trainer.
        assertEquals(412, saved.path("areaId").asInt());
        assertEquals(421, saved.path("trainer").path("trainerId").asInt());
        assertEquals("07:00 AM", saved.path("reservationStartTime").asText());
    }

    @Test
    public void classicDesignOpensTheAreaSheet() {
        // The other club, which uses the classic design, signs in with a member number instead of
        // an email.
        app = AppRun.signedIn("DEMO1", "1001", "harbour-1001");
        app.openMenu("Activities");
        later();
        assertTrue(app.screen() instanceof ActivitiesInfoFragment);
        assertTrue(app.texts().containsAll(List.of("Activity Sheet", "Tennis", "Court 1", "07:00 AM - 08:00 AM")));
    }

    /** Books Court 1 tomorrow at 07:00 AM for another member, as that member's app does, through the server. */
    private void bookThroughTheServer(int memberId, String name) throws Exception {
        ObjectNode body = ClubServer.JSON.createObjectNode();
        body.putObject("sheetRequestHeader").put("memberId", memberId);
        // The same Court 1 slot at 07:00 AM tomorrow that the open sheet shows as free, booked for
        // another member.
        ObjectNode r = body.putObject("reservationActivities").put("activityId", 41).put("areaId", 411)
                .put("reservationDate", tomorrow("MM/dd/yyyy")).put("reservationStartTime", "07:00 AM")
                .put("reservationEndTime", "08:00 AM").put("reservationOwnerName", name);
        r.putArray("players").addObject().put("referenceId", memberId).put("displayName", name);
        HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(app.server.url() + "/clubs/DEMO2/activities/reserve"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(), HttpResponse.BodyHandlers.ofString());
        // The server answers with the same success text that the app shows as a dialog.
        assertTrue(answer.body().contains("Your reservation has been made."));
    }

    @Test
    public void anotherMembersBookingMarksTheOpenSheetsSlotWithoutAReload() throws Exception {
        signIn();
        openSheetForTomorrow();
        // The sheet told the server over the socket that it is open (6001).
        assertEquals(2001, club().path("activitySheetClients").get(0).asInt());
        ActivitySheetView sheet = ((NewActivitiesInfoFragment) app.screen()).getActivitySheetView();
        // An empty availability marks a free slot.
        assertEquals("", sheet.getSlotsMap().get("411_07:00 AM").getAvailability());
        bookThroughTheServer(2002, "Eli Rao");
        app.idle();
        // The pushed change (6003) marks the slot as taken on the sheet already loaded, and the
        // top bar offers to refresh.
        assertSame(sheet, ((NewActivitiesInfoFragment) app.screen()).getActivitySheetView());
        assertEquals("add", sheet.getSlotsMap().get("411_07:00 AM").getAvailability());
        // Court 2 at the same hour is left unchanged; only the booked area's slot is marked.
        assertEquals("", sheet.getSlotsMap().get("412_07:00 AM").getAvailability());
        // The top bar's right icon is now the refresh drawable.
        assertEquals(R.drawable.ic_refresh_white_24dp, shadowOf(((ImageView) app.activity.findViewById(R.id.iconRightButton)).getDrawable()).getCreatedFromResId());
    }
}
