/*
 * Starts the app through AppRun, either signed in or from the splash screen, and drives guest
 * sign-up, club switching, push handling, the notification inbox, and the notification and general
 * settings. After each step the tests check the screen texts and the club's JSON on the server.
 * Screens reached from the menu are opened by handing a SideMenuItem to the main activity, so no
 * menu row has to be on screen. When a step starts another activity, `follow` moves the run onto
 * it before the next step reads views. Each test builds its own run in `app`, and `stop` ends it
 * afterwards.
 */
package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.RemoteMessage;
import com.normevo.commodorec.activities.ConnectLoginActivity;
import com.normevo.commodorec.activities.RegistrationActivity;
import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.dao.MenuConstants;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.fragments.NotificationsFragment;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.settings.ClubSettingsFragment;
import com.normevo.commodorec.fragments.settings.GeneralSettingsFragment;
import com.normevo.commodorec.fragments.settings.NotificationSettingsFragment;
import com.normevo.commodorec.fragments.settings.SettingsFragment;
import com.normevo.commodorec.services.AndroidFirebaseMessagingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * Guest sign-up, club switching, push, the notification inbox, notification settings and general
 * settings, from the start against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The run of the current test; each test assigns it first, either signed in or as a fresh run.
     */
    private AppRun app;

    /**
     * Replaces the run with one already signed into the given club as that member.
     */
    private void signInTo(String club, String member, String password) {
        app = AppRun.signedIn(club, member, password);
    }

    private void signInNewDesign() {
        // Most tests here sign into DEMO2 as member 2001, whose settings, notifications and inbox
        // the server holds.
        signInTo("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
    }

    @After
    public void stop() {
        app.stop();
    }

    private void openSettings() {
        // The settings screen is reached by its menu id, the same way as any other menu item.
        openMenuItem(MenuConstants.MENU_SETTINGS);
        assertTrue(app.screen() instanceof SettingsFragment);
    }

    /** Opens the screen of a menu item the way the menu's items do (the list shows only its first rows here). */
    private void openMenuItem(int menuId) {
        ((BaseFragment) app.screen()).getMainActivity().handleEventListener(new SideMenuItem(menuId));
        // Idles so the fragment change finishes before the caller checks `screen()`.
        app.idle();
    }

    @Test
    public void generalSettingsShowTheTreeAndSaveAToggle() {
        signInNewDesign();
        openSettings();
        app.tap("General Settings");
        assertTrue(app.screen() instanceof GeneralSettingsFragment);
        // The leading space is part of each setting's label, so taps and lookups must include it.
        assertTrue(app.texts().containsAll(List.of("Privacy", " Show me in the roster", " Share my birthday")));
        app.tap(" Share my birthday");
        // Stored settings sit under the member number; this is the first group, whose own
        // `settings` list holds the toggles.
        JsonNode privacy = app.server.club("DEMO2").path("memberSettings").path("2001").path("settings").get(0);
        // The tapped second toggle is stored as 1, and the first one still reads 1.
        assertEquals(1, privacy.path("settings").get(1).path("settingValue").asInt());
        assertEquals(1, privacy.path("settings").get(0).path("settingValue").asInt());
        // Back from another screen the tree is fetched again and lists each setting once.
        openMenuItem(MenuConstants.MENU_NOTIFICATION);
        // Going to the inbox and back makes the settings screen fetch its tree again; the
        // frequency check catches rows that were added a second time.
        app.activity.onBackPressed();
        app.idle();
        assertTrue(app.screen() instanceof GeneralSettingsFragment);
        assertEquals(1, Collections.frequency(app.texts(), " Share my birthday"));
    }

    @Test
    public void notificationSettingsListCategoriesAndSaveASwitch() {
        signInNewDesign();
        openSettings();
        app.tap("Notification Settings");
        assertTrue(app.screen() instanceof NotificationSettingsFragment);
        assertTrue(app.texts().containsAll(List.of("Reservations", "Club news")));
        // The tap must store exactly one saved setting, id 12 set to true under member 2001.
        app.tap("    Waitlist openings");
        assertEquals("{\"2001\":{\"12\":true}}", app.server.club("DEMO2").path("savedNotificationSettings").toString());
    }

    @Test
    public void inboxListsReadsAndDeletesNotifications() {
        signInNewDesign();
        openMenuItem(MenuConstants.MENU_NOTIFICATION);
        assertTrue(app.screen() instanceof NotificationsFragment);
        assertTrue(app.texts().containsAll(List.of("Course closed", "Holiday dinner")));
        // After "read all", every stored notification must have status 1.
        app.activity.findViewById(R.id.btnReadAll).performClick();
        app.idle();
        for (JsonNode n : app.server.club("DEMO2").path("notifications")) {
            assertEquals(1, n.path("status").asInt());
        }
        RecyclerView list = app.activity.findViewById(R.id.listAnnouncements);
        // Deleting the first row only takes effect once its dialog is confirmed, which leaves one
        // of the two notifications.
        list.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        app.idle();
        app.confirmDialog();
        assertEquals(1, app.server.club("DEMO2").path("notifications").size());
        assertFalse(app.texts().contains("Course closed"));
        // "Delete all" also asks for confirmation and then empties the server's list.
        app.activity.findViewById(R.id.btnDeleteAll).performClick();
        app.idle();
        app.confirmDialog();
        assertEquals(0, app.server.club("DEMO2").path("notifications").size());
    }

    @Test
    public void aPushShowsTheNotificationAndReportsDelivery() {
        signInNewDesign();
        // Robolectric creates the service through its lifecycle, and the test hands it a data-only
        // message directly.
        AndroidFirebaseMessagingService service = Robolectric.setupService(AndroidFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("club@fcm.example")
                .addData("id", "503").addData("deviceId", "77").addData("badge", "3")
                .addData("referenceType", "0").addData("referenceId", "0")
                .addData("message", "The range opens at noon.").build());
        app.idle();
        NotificationManager manager = (NotificationManager) app.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("The range opens at noon.", shadowOf(posted.get(0)).getContentText().toString());
        // The last intent saved in the notification's content intent is the one a tap would send;
        // it must carry FROM_NOTIFICATION and target the splash screen.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntents()[shadowOf(posted.get(0).contentIntent).getSavedIntents().length - 1];
        assertTrue(tap.getBooleanExtra("FROM_NOTIFICATION", false));
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // Delivery is reported with the notification and device ids taken from the message's data.
        JsonNode delivered = app.server.club("DEMO2").path("deliveredNotifications").get(0);
        assertEquals(503, delivered.path("notificationId").asInt());
        assertEquals(77, delivered.path("deviceId").asInt());
        // Starting the splash screen with the tap's intent stands for tapping the notification,
        // and `follow` must lead into the inbox.
        app.activity = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        app.idle();
        app.follow();
        assertTrue(app.screen() instanceof NotificationsFragment);
        assertTrue(app.texts().contains("Course closed"));
    }

    @Test
    public void aPushWithoutABadgeStillShowsTheNotificationAndReportsDelivery() {
        signInNewDesign();
        AndroidFirebaseMessagingService service = Robolectric.setupService(AndroidFirebaseMessagingService.class);
        // The same message without a badge must still be posted and reported.
        service.onMessageReceived(new RemoteMessage.Builder("club@fcm.example")
                .addData("id", "504").addData("deviceId", "77")
                .addData("referenceType", "0").addData("referenceId", "0")
                .addData("message", "The pool closes early today.").build());
        app.idle();
        NotificationManager manager = (NotificationManager) app.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("The pool closes early today.", shadowOf(posted.get(0)).getContentText().toString());
        assertEquals(504, app.server.club("DEMO2").path("deliveredNotifications").get(0).path("notificationId").asInt());
    }

    @Test
    public void clubsSwitchRestartsTheAppDeleteRemovesAClubAndAddConnectsAnother() {
        // Starts in DEMO1, then connects DEMO2 as well, so the app holds two clubs.
        signInTo("DEMO1", "1001", "harbour-1001");
        app.launch(ConnectLoginActivity.class);
        app.connect("DEMO2");
        app.follow();
        app.signIn("dana.lind@lakeside.example", "lakeside-2001");
        app.follow();
        openSettings();
        app.tap("Clubs");
        assertTrue(app.screen() instanceof ClubSettingsFragment);
        assertTrue(app.texts().containsAll(List.of("Harbour Point Club", "Lakeside Commons Club")));
        app.tap("Harbour Point Club");
        // Tapping the other club starts a new activity, the splash screen, whose next step lands
        // signed into DEMO1 and shows its home screen.
        assertNotNull(app.follow());
        assertTrue(app.activity instanceof SplashActivity);
        app.follow();
        assertTrue(app.texts().contains("Upcoming Events"));
        // Switching clubs keeps both clubs stored.
        assertEquals(2, BaseApplication.clientDao.getAllClients().size());
        openMenuItem(MenuConstants.MENU_SETTINGS);
        app.tap("Clubs");
        RecyclerView clubs = app.activity.findViewById(R.id.listRecyclerSettings);
        // The row is found by its text among the laid-out rows, so the test does not rely on the
        // order of the rows.
        for (int i = 0; i < clubs.getChildCount(); i++) {
            View row = clubs.getChildAt(i);
            if (AppRun.texts(row).contains("Lakeside Commons Club")) {
                row.findViewById(R.id.linParentDeleteB).performClick();
            }
        }
        app.idle();
        assertFalse(app.texts().contains("Lakeside Commons Club"));
        // Once the row is deleted, only DEMO1 is left in the stored clients.
        assertEquals(1, BaseApplication.clientDao.getAllClients().size());
        assertEquals("DEMO1", BaseApplication.clientDao.getAllClients().get(0).getUniqueId());
        View add = app.activity.findViewById(R.id.iconRightButton);
        // The top bar's right button, shown here, leads to the connect screen to add a club.
        assertTrue(add.isShown());
        add.performClick();
        assertTrue(app.follow() instanceof ConnectLoginActivity);
    }

    @Test
    public void theSignInScreensSettingsIconOpensTheClubsAndBackReturns() {
        // A fresh run with no sign-in, so the app starts from the splash screen.
        app = new AppRun();
        app.launch(SplashActivity.class);
        app.follow();
        app.connect("DEMO1");
        Activity signIn = app.follow();
        // The settings icon opens the club list in a separate activity, which `follow` moves onto.
        signIn.findViewById(R.id.imgSettings).performClick();
        app.follow();
        assertTrue(app.screen() instanceof ClubSettingsFragment);
        assertTrue(app.texts().containsAll(List.of("Clubs", "Harbour Point Club")));
        app.activity.onBackPressed();
        // Back finishes only the club list's activity; the sign-in screen stays.
        assertTrue(app.activity.isFinishing());
        assertFalse(signIn.isFinishing());
    }

    private void openRegistration() {
        app = new AppRun();
        ((ObjectNode) app.server.club("DEMO1").path("settings")).put("mobileSignUp", true);
        app.launch(SplashActivity.class);
        app.follow();
        app.connect("DEMO1");
        app.follow();
        app.activity.findViewById(R.id.btnSignUp).performClick();
        app.idle();
        // The sign-up button starts the registration activity, which `follow` moves onto.
        app.follow();
        assertTrue(app.activity instanceof RegistrationActivity);
    }

    /**
     * The view with that id must be an EditText, or the cast throws.
     */
    private void fill(int id, String text) {
        ((EditText) app.activity.findViewById(id)).setText(text);
    }

    @Test
    public void aGuestSignsUp() {
        openRegistration();
        fill(R.id.edtFirstName, "Erin");
        fill(R.id.edtLastName, "Moss");
        fill(R.id.edtEmailAddress, "erin.moss@mail.example");
        ((Spinner) app.activity.findViewById(R.id.spinnerGender)).setSelection(1);
        app.activity.findViewById(R.id.btnRegister).performClick();
        app.idle();
        JsonNode guest = app.server.club("DEMO1").path("guestMembers").get(0);
        assertEquals("erin.moss@mail.example", guest.path("email").asText());
        assertEquals(1, guest.path("genderId").asInt());
        assertEquals("Success", app.dialogMessage());
        app.confirmDialog();
        // Confirming the success dialog closes the registration screen.
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void signUpChecksRequiredFieldsFirst() {
        openRegistration();
        fill(R.id.edtLastName, "Moss");
        app.activity.findViewById(R.id.btnRegister).performClick();
        app.idle();
        // A missing first name is shown as an error on its field.
        assertEquals("Required", ((EditText) app.activity.findViewById(R.id.edtFirstName)).getError().toString());
        fill(R.id.edtFirstName, "Erin");
        fill(R.id.edtEmailAddress, "erin.moss@mail.example");
        app.activity.findViewById(R.id.btnRegister).performClick();
        app.idle();
        // The gender is checked after the text fields, and nothing was sent, so the club has no
        // `guestMembers` node at all.
        assertEquals("Please select a gender", app.dialogMessage());
        assertTrue(app.server.club("DEMO1").path("guestMembers").isMissingNode());
    }

    @Test
    public void signUpWithAnEmailOnFileShowsTheServersMessage() {
        openRegistration();
        fill(R.id.edtFirstName, "Alice");
        fill(R.id.edtLastName, "Hart");
        fill(R.id.edtEmailAddress, "alice.hart@harbourpoint.example");
        ((Spinner) app.activity.findViewById(R.id.spinnerGender)).setSelection(1);
        app.activity.findViewById(R.id.btnRegister).performClick();
        app.idle();
        // The email belongs to a DEMO1 member on file, so the server's message is shown, the
        // screen stays open and no guest is stored.
        assertEquals("A member with this email address already exists.", app.dialogMessage());
        app.confirmDialog();
        assertFalse(app.activity.isFinishing());
        assertTrue(app.server.club("DEMO1").path("guestMembers").isEmpty());
    }
}
