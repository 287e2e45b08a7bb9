/*
 * Robolectric tests that sign a member in, drive the app's parking map, shuttle driver screen,
 * beacon monitor services and geofence receiver, and check the results in the club data the server
 * records, in started services, notifications and dialogs. Each test creates its own app run, and
 * the @After method clears placed beacons and stops it, so every test must assign app before it
 * ends. View helpers walk the window's view tree by content description or exact text. recorded
 * and shuttle read the JSON arrays the server keeps for club DEMO2. startedServices drains the
 * shadow application's queue of started service intents, so it only sees services started since
 * the previous drain.
 */
package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.eddystone.Eddystone;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.Geofence;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.fragments.WebPageFragment;
import com.normevo.commodorec.model.PropertyLocation;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.GeofenceBroadcastReceiver;
import com.normevo.commodorec.fragments.parking.ParkingInfoMapFragment;
import com.normevo.commodorec.service.EddyStoneBeaconMonitorService;
import com.normevo.commodorec.service.EddyStoneBeaconMonitorServiceNew;
import com.normevo.commodorec.service.LocationUpdateService;
import com.normevo.commodorec.fragments.shuttle.ShuttleDriverFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parking map and shuttles (menu id 117), shuttle driver, beacon presence and check-in, the
 * geofence check-in prompt and the services the host starts, from sign-in against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingPresenceTest {
    /**
     * Set by signIn or by a test directly, and replaced by a test when a notification tap
     * relaunches the app; stop() dereferences it.
     */
    private AppRun app;

    private void signIn() {
        // Club DEMO2 with the member the assertions expect as memberId 2001.
        app = AppRun.signedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
    }

    @After
    public void stop() {
        // Runs after every test, whether or not it placed a beacon, and before the app run is
        // stopped.
        BeaconManager.takeAway(null);
        app.stop();
    }

    /**
     * Labels are matched exactly as shown, so a two-line label is passed with its newline, as
     * "Shuttle\nDriver"; idle() lets the filtered menu redraw before the tap.
     */
    private void openMenuItem(String search, String name) {
        app.tap("Menu");
        ((EditText) app.activity.findViewById(R.id.edtSearchMenu)).setText(search);
        app.idle();
        app.tap(name);
    }

    /** The titles of the pins the map shows, in alphabetical order. */
    private List<String> pins() {
        // The map is a child fragment of the current screen, looked up under R.id.map; its pins
        // are found in that fragment's view tree.
        Fragment map = app.screen().getChildFragmentManager().findFragmentById(R.id.map);
        List<String> pins = new ArrayList<>();
        collectPins(map.getView(), pins);
        Collections.sort(pins);
        return pins;
    }

    /**
     * Depth-first walk: a view counts if it is an ImageView with a content description, and every
     * ViewGroup is searched child by child, so pins at any depth are found and a repeated title is
     * listed once per view.
     */
    private static void collectPins(View view, List<String> pins) {
        if (view instanceof ImageView && view.getContentDescription() != null) {
            pins.add(view.getContentDescription().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPins(((ViewGroup) view).getChildAt(i), pins);
            }
        }
    }

    /**
     * A missing key gives an empty list, since Jackson's path returns a missing node that has no
     * elements to iterate.
     */
    private List<JsonNode> recorded(String key) {
        List<JsonNode> list = new ArrayList<>();
        app.server.club("DEMO2").path(key).forEach(list::add);
        return list;
    }

    @Test
    public void parkingMapShowsSitesLotsAndShuttles() {
        signIn();
        // Without a location permission the host starts no service; the parkings are kept for the map.
        assertTrue(startedServices().isEmpty());
        openMenuItem("parking", "Parking");
        assertTrue(app.screen() instanceof ParkingInfoMapFragment);
        List<String> shown = List.of("Clubhouse", "Marina", "North Lot", "Almost full");
        // The map fills in as the sites, lots and shuttles come in, each after its own call.
        app.idleUntilShown(shown);
        assertTrue(app.texts().containsAll(shown));
        // All sites together pin both lots and both shuttles, sorted.
        assertEquals(List.of("North Lot", "Shuttle A", "Shuttle B", "South Lot"), pins());

        // Choosing the Marina site replaces the lot pins with that site's one lot, Boat Ramp Lot,
        // while both shuttle pins stay.
        app.tap("Marina");
        assertEquals(List.of("Boat Ramp Lot", "Shuttle A", "Shuttle B"), pins());
        assertTrue(app.texts().containsAll(List.of("Boat Ramp Lot", "15 spaces free")));
        assertFalse(app.texts().contains("North Lot"));

        app.tap("Boat Ramp Lot");
        // Tapping a lot starts a VIEW intent whose destination query parameter is the lot's
        // latitude and longitude joined by a comma, here 46.8605,-96.801.
        Intent directions = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("46.8605,-96.801", directions.getData().getQueryParameter("destination"));
    }

    @Test
    public void parkingMapWithoutCachedParkingsShowsThemOnceFetched() {
        signIn();
        // Empties the parkings kept in preferences before the map opens, so the same four pins can
        // only come from what the map fetches.
        BasePreferenceHelper.getInstance(app.activity).putParkings(new ArrayList<>());
        openMenuItem("parking", "Parking");
        app.idleUntilShown(List.of("Clubhouse", "Marina"));
        assertEquals(List.of("North Lot", "Shuttle A", "Shuttle B", "South Lot"), pins());
    }

    /** The services the app has started, in order. */
    private static List<String> startedServices() {
        List<String> started = new ArrayList<>();
        Intent service;
        // Each getNextStartedService call removes the intent it returns and gives null once the
        // queue is empty, so calling this twice in a row gives an empty second list.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            started.add(service.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void singleParkingSiteShowsNoSitePicker() {
        // Club DEMO1 signs in with a member number rather than an e-mail and has one parking site,
        // so the site bar is GONE and only that site's single lot is pinned.
        app = AppRun.signedIn("DEMO1", "1001", "harbour-1001");
        app.openMenu("Parking");
        assertTrue(app.screen() instanceof ParkingInfoMapFragment);
        app.idleUntilShown(List.of("Quay Lot A", "22 spaces free"));
        assertEquals(View.GONE, app.activity.findViewById(R.id.linHorizontalSpaSite).getVisibility());
        assertFalse(app.texts().contains("Quay Car Park"));
        assertTrue(app.texts().containsAll(List.of("Quay Lot A", "22 spaces free")));
        assertEquals(List.of("Quay Lot A"), pins());
    }

    /** Starts the beacon scan and lets it see the front-desk beacon long enough to report it. */
    private void atTheFrontDesk() {
        // Creating the service and delivering a start command (flags 0, start id 1) begins its
        // scan; idle() lets posted work run before the beacon is placed.
        Robolectric.buildService(EddyStoneBeaconMonitorService.class).create().startCommand(0, 1);
        app.idle();
        BeaconManager.place(new Eddystone("lakeside", "a1b2c3d4e5f6", -58));
        // Moves the main looper's clock on by nine seconds so the scan has seen the beacon long
        // enough to report it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        app.idle();
    }

    @Test
    public void frontDeskBeaconChecksTheMemberInWhileTheAppIsShown() {
        // Fine location is granted before sign-in because the host starts its services only with
        // that permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
        atTheFrontDesk();
        // While the activity is resumed the beacon leads straight to one check-in, with member
        // 2001 and beacon id 31.
        List<JsonNode> checkIns = recorded("checkIns");
        assertEquals(1, checkIns.size());
        assertEquals(2001, checkIns.get(0).path("memberId").asInt());
        assertEquals(31, checkIns.get(0).path("beaconId").asInt());
    }

    @Test
    public void frontDeskBeaconPostsTheCheckInAndItsTapChecksTheMemberIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
        // With the permission, sign-in starts exactly two services: the beacon monitor first, then
        // the location update service.
        assertEquals(List.of(EddyStoneBeaconMonitorService.class.getName(), LocationUpdateService.class.getName()), startedServices());
        // Pausing the activity makes the app count as not shown, so the beacon is posted as a
        // member location and notification 3 offers the check-in instead.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(app.activity);
        atTheFrontDesk();
        List<JsonNode> locations = recorded("memberLocations");
        assertEquals(1, locations.size());
        assertEquals(2001, locations.get(0).path("memberId").asInt());
        assertEquals(31, locations.get(0).path("beaconId").asInt());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification checkIn = shadowOf(notifications).getNotification(3);
        assertEquals("By tapping you will be able to check-in", checkIn.extras.getString(Notification.EXTRA_TEXT));
        // No check-in is recorded until the notification is tapped.
        assertTrue(recorded("checkIns").isEmpty());
        // Builds SplashActivity from the notification's saved intent, as a tap would; once the app
        // moves past the splash screen, the check-in for beacon 31 is recorded.
        app.activity = Robolectric.buildActivity(SplashActivity.class, shadowOf(checkIn.contentIntent).getSavedIntent()).setup().get();
        app.idle();
        app.follow();
        assertEquals(31, recorded("checkIns").get(0).path("beaconId").asInt());
    }

    @Test
    public void theHostWatchesThePropertyLocationsWithGeofences() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
        // FLAG_NO_CREATE returns the existing PendingIntent or null, so a non-null result shows
        // that sign-in registered a broadcast to GeofenceBroadcastReceiver; recent Android targets
        // require a mutability flag, hence FLAG_MUTABLE.
        PendingIntent registered = PendingIntent.getBroadcast(app.activity, 0, new Intent(app.activity, GeofenceBroadcastReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(registered);
        // The registered intent carries the watched locations as a serialized list in the "bundle"
        // extra; the first is location 5 with radius 200.
        ArrayList<PropertyLocation> watched = (ArrayList<PropertyLocation>) shadowOf(registered).getSavedIntent()
                .getBundleExtra("bundle").getSerializable("key_property_locations");
        assertEquals(5, watched.get(0).getPropertyLocationId());
        assertEquals(200, watched.get(0).getRadius(), 0);
        // Play services can't answer under Robolectric: the registration's failure is logged.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.throwable instanceof ApiException));
    }

    @Test
    public void onlyBeaconsOfTheCheckInPairsAreReported() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
        // Uses the newer monitor service: the pro shop beacon is not in a check-in pair and posts
        // nothing after nine seconds, and it is taken away before the paired beacon is placed, so
        // the single location recorded must come from beacon 32.
        Robolectric.buildService(EddyStoneBeaconMonitorServiceNew.class).create().startCommand(0, 1);
        app.idle();
        Eddystone proShop = new Eddystone("lakeside", "0f0e0d0c0b0a", -50);
        BeaconManager.place(proShop);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        app.idle();
        assertTrue(recorded("memberLocations").isEmpty());
        BeaconManager.takeAway(proShop);
        BeaconManager.place(new Eddystone("lakeside", "a1b2c3d4e5f7", -50));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        app.idle();
        List<JsonNode> locations = recorded("memberLocations");
        assertEquals(1, locations.size());
        assertEquals(32, locations.get(0).path("beaconId").asInt());
    }

    /**
     * Callers chain path on the result, so a shuttle id the server lacks ends in a
     * NullPointerException, not a failed assertion.
     */
    private JsonNode shuttle(int shuttleId) {
        for (JsonNode shuttle : recorded("shuttles")) {
            if (shuttle.path("shuttleId").asInt() == shuttleId) {
                return shuttle;
            }
        }
        return null;
    }

    private static Location at(double latitude, double longitude) {
        // Only latitude and longitude are set, under the provider name "fused", which is enough
        // for the location service's handler.
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void shuttleDriverAcquiresUploadsAndLeaves() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
        openMenuItem("shuttle", "Shuttle\nDriver");
        assertTrue(app.screen() instanceof ShuttleDriverFragment);
        // The switch labels begin with a space, so find and tap must be given it too.
        assertTrue(app.texts().containsAll(List.of(" Shuttle A", " Shuttle B")));
        // Tapping a free shuttle's switch assigns it to the signed-in member, recorded as memberId
        // 2001 on shuttle 1.
        app.tap(" Shuttle A");
        assertEquals(2001, shuttle(1).path("memberId").asInt());
        Switch shuttleA = (Switch) find(" Shuttle A");
        assertTrue(shuttleA.isChecked());

        // Fused location reports the phone near the clubhouse car park.
        LocationUpdateService service = Robolectric.buildService(LocationUpdateService.class).create().get();
        // One fix both uploads the driven shuttle's position and, being near lot 21, records one
        // parking arrival for the member.
        service.onLocationChanged(at(46.8722, -96.7891));
        app.idle();
        assertEquals(46.8722, shuttle(1).path("latitude").asDouble(), 1e-9);
        List<JsonNode> arrivals = recorded("parkingArrivals");
        assertEquals(1, arrivals.size());
        assertEquals(21, arrivals.get(0).path("parkingId").asInt());
        assertEquals(2001, arrivals.get(0).path("memberId").asInt());

        // Tapping the driven shuttle again releases it: its memberId becomes JSON null and its
        // switch unchecks.
        app.tap(" Shuttle A");
        assertTrue(shuttle(1).path("memberId").isNull());
        assertFalse(((Switch) find(" Shuttle A")).isChecked());
    }

    @Test
    public void driverTakesOneShuttleAndNoneAnotherDrives() {
        signIn();
        openMenuItem("shuttle", "Shuttle\nDriver");
        // Shuttle B is already driven by member 2002, so its switch shows checked but disabled,
        // and tapping it changes nothing.
        assertTrue(((Switch) find(" Shuttle B")).isChecked());
        assertFalse(find(" Shuttle B").isEnabled());
        app.tap(" Shuttle B");
        assertEquals(2002, shuttle(2).path("memberId").asInt());
        app.tap(" Shuttle A");
        // With Shuttle A taken, a second shuttle is refused with a dialog and stays unassigned; it
        // is still unchecked once the dialog is dismissed.
        app.tap(" Shuttle C");
        assertEquals("You already drive Shuttle A.", app.dialogMessage());
        assertTrue(shuttle(3).path("memberId").isNull());
        app.confirmDialog();
        assertFalse(((Switch) find(" Shuttle C")).isChecked());
    }

    /** The broadcast Play services sends the host's geofence PendingIntent when the member enters a geofence. */
    private static Intent geofenceEntered(String requestId, ArrayList<PropertyLocation> propertyLocations) {
        // A 200 radius circle with an enter transition that never expires; the tests pass request
        // id "5", the id of the first watched property location.
        Geofence geofence = new Geofence.Builder().setRequestId(requestId).setCircularRegion(46.8720, -96.7890, 200)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
        ArrayList<byte[]> geofences = new ArrayList<>();
        // The geofences go in as SafeParcelable bytes under the geofence_list extra and the
        // transition under its own extra, the layout Play services uses in the intents it sends.
        geofences.add(SafeParcelableSerializer.serializeToBytes((SafeParcelable) geofence));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeofenceBroadcastReceiver.class);
        Bundle bundle = new Bundle();
        // The property locations ride along in the "bundle" extra, as in the PendingIntent the
        // host registers.
        bundle.putSerializable("key_property_locations", propertyLocations);
        intent.putExtra("bundle", bundle);
        intent.putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER);
        intent.putExtra("com.google.android.location.intent.extra.geofence_list", geofences);
        return intent;
    }

    @Test
    public void geofencePromptsTheCheckIn() {
        signIn();
        ArrayList<PropertyLocation> propertyLocations = BasePreferenceHelper.getInstance(app.activity).getSettingsConfiguration().getPropertyLocations();
        String message = "Welcome to Lakeside Commons. Show your member card to check in.";
        // In the foreground the prompt is a dialog.
        new GeofenceBroadcastReceiver().onReceive(app.activity, geofenceEntered("5", propertyLocations));
        app.idle();
        assertEquals(message, app.dialogMessage());
        app.confirmDialog();
        // Its Ok opens the member card, the club's web page of menu item 119.
        assertTrue(app.screen() instanceof WebPageFragment);
        assertEquals("https://members.lakeside.example/card", shadowOf((WebView) app.activity.findViewById(R.id.webView)).getLastLoadedUrl());

        // In the background it is a notification, whose tap starts the app again for the member card.
        ActivityManager activityManager = (ActivityManager) app.activity.getSystemService(Context.ACTIVITY_SERVICE);
        // One process entry for the app's package with CACHED importance makes the app count as in
        // the background, so the second broadcast raises notification 1, the message as its big
        // text, instead of a dialog.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.activity.getPackageName(), 1, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(activityManager).setProcesses(List.of(background));
        new GeofenceBroadcastReceiver().onReceive(app.activity, geofenceEntered("5", propertyLocations));
        NotificationManager notifications = (NotificationManager) app.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification prompt = shadowOf(notifications).getNotification(1);
        assertEquals(message, prompt.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent tap = shadowOf(prompt.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        app.activity = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        app.idle();
        // The flag shows the relaunched host knows it came from the geofence notification, which
        // is what leads it to the member card.
        DockActivity host = (DockActivity) app.follow();
        assertTrue(host.isFromGeofenceNotification);
    }

    private View find(String text) {
        return find(app.activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly, or
     * null; contentEquals compares against the CharSequence, so styled text matches, and switches
     * are found by their label since Switch is a TextView.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
