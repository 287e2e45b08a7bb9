package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.fragments.teetime.TeeSheetInfoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * Tee times: the tee sheet of a course on a date (free, taken, locked and blocked tees), the
 * players added to a tee time, and lottery requests, from sign-in against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TeeSheetTest {
    private AppRun app;

    @After
    public void stop() {
        app.stop();
    }

    private void signIn() {
        app = new AppRun();
        app.launch(SplashActivity.class);
        app.follow();
        app.connect("DEMO2");
        app.follow();
        app.signIn("dana.lind@lakeside.example", "lakeside-2001");
        app.follow();
    }

    private Fragment screen() {
        return ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout);
    }

    /** Lets the time pass that the screens' double-tap guard waits for, as between a person's taps. */
    private void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void openTeeSheet() {
        app.tap("Menu");
        app.tap("Tee\nTimes");
    }

    @Test
    public void teeSheetShowsTheCoursesAndTheDaysTees() {
        signIn();
        openTeeSheet();
        assertTrue(screen() instanceof TeeSheetInfoFragment);
        List<String> texts = app.texts();
        assertTrue(texts.containsAll(List.of("North Course", "South Course", "Sat, Dec 12 2026")));
    }
}
