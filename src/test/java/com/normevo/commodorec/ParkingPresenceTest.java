package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.eddystone.Eddystone;
import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.fragments.parking.ParkingInfoMapFragment;
import com.normevo.commodorec.service.EddyStoneBeaconMonitorService;
import com.normevo.commodorec.service.EddyStoneBeaconMonitorServiceNew;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    private AppRun app;

    private void signIn() {
        app = new AppRun();
        app.launch(SplashActivity.class);
        app.follow();
        app.connect("DEMO2");
        app.follow();
        app.signIn("dana.lind@lakeside.example", "lakeside-2001");
        app.follow();
    }

    @After
    public void stop() {
        BeaconManager.takeAway(null);
        app.stop();
    }

    private Fragment screen() {
        return ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout);
    }

    private void openMenuItem(String search, String name) {
        app.tap("Menu");
        ((EditText) app.activity.findViewById(R.id.edtSearchMenu)).setText(search);
        app.idle();
        app.tap(name);
    }

    /** The titles of the pins the map shows, in alphabetical order. */
    private List<String> pins() {
        Fragment map = screen().getChildFragmentManager().findFragmentById(R.id.map);
        List<String> pins = new ArrayList<>();
        collectPins(map.getView(), pins);
        Collections.sort(pins);
        return pins;
    }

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

    private List<JsonNode> recorded(String key) {
        List<JsonNode> list = new ArrayList<>();
        app.server.club("DEMO2").path(key).forEach(list::add);
        return list;
    }

    @Test
    public void parkingMapShowsSitesLotsAndShuttles() {
        signIn();
        openMenuItem("parking", "Parking");
        assertTrue(screen() instanceof ParkingInfoMapFragment);
        List<String> texts = app.texts();
        assertTrue(texts.containsAll(List.of("Clubhouse", "Marina", "North Lot", "Almost full")));
        assertEquals(List.of("North Lot", "Shuttle A", "Shuttle B", "South Lot"), pins());

        app.tap("Marina");
        assertEquals(List.of("Boat Ramp Lot", "Shuttle A", "Shuttle B"), pins());
        assertTrue(app.texts().containsAll(List.of("Boat Ramp Lot", "15 spaces free")));
        assertFalse(app.texts().contains("North Lot"));

        app.tap("Boat Ramp Lot");
        Intent directions = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("46.8605,-96.801", directions.getData().getQueryParameter("destination"));
    }

    @Test
    public void frontDeskBeaconPostsTheCheckIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(EddyStoneBeaconMonitorService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(EddyStoneBeaconMonitorService.class, started).create().startCommand(0, 1);
        app.idle();
        BeaconManager.place(new Eddystone("lakeside", "a1b2c3d4e5f6", -58));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        app.idle();
        List<JsonNode> locations = recorded("memberLocations");
        assertEquals(1, locations.size());
        assertEquals(2001, locations.get(0).path("memberId").asInt());
        assertEquals(31, locations.get(0).path("beaconId").asInt());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification checkIn = shadowOf(notifications).getNotification(3);
        assertEquals("By tapping you will be able to check-in", checkIn.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void onlyBeaconsOfTheCheckInPairsAreReported() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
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
}
