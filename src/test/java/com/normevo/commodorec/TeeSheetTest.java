package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

    /** The texts of the sheet once its rows from the given one on are in view. */
    private List<String> rowsFrom(int row) {
        RecyclerView sheet = app.activity.findViewById(R.id.recyclerTeeSheet);
        ((LinearLayoutManager) sheet.getLayoutManager()).scrollToPositionWithOffset(row, 0);
        app.idle();
        return AppRun.texts(sheet);
    }

    @Test
    public void teeSheetShowsTheDaysTeesFreeTakenLockedAndBlocked() {
        signIn();
        openTeeSheet();
        assertTrue(screen() instanceof TeeSheetInfoFragment);
        assertTrue(app.texts().containsAll(List.of("North Course", "South Course", "Sat, Dec 12 2026")));
        // 08:00 AM has passed by the server's time: no place to book; at 10:00 AM two members
        // play and two places are free; 10:10 AM is full.
        assertEquals(List.of("08:00 AM", "10:00 AM", "Tee 1", "Rao Eli", "Moss Fay", "AVAILABLE", "AVAILABLE",
                "10:10 AM", "Tee 1", "Abbott Gina", "Baker Hugo", "Castro Iris", "Diaz Jon"), rowsFrom(0).subList(0, 13));
        // 10:20 AM is held by another member's booking, 10:40 AM blocked, 11:00 AM a lottery.
        List<String> later = rowsFrom(3);
        assertEquals(List.of("10:20 AM", "Tee 1", "Slot Occupied"), later.subList(0, 3));
        assertTrue(later.containsAll(List.of("10:30 AM", "10:40 AM", "Course maintenance", "11:00 AM", "Lottery", "(Open)")));
    }

    @Test
    public void anotherCourseAndDayShowTheirOwnTees() {
        signIn();
        openTeeSheet();
        later();
        app.tap("South Course");
        List<String> south = rowsFrom(0);
        assertTrue(south.containsAll(List.of("10:00 AM", "10:15 AM", "AVAILABLE")));
        assertFalse(south.contains("Rao Eli"));
        app.tap("North Course");
        app.activity.findViewById(R.id.imgNextDate).performClick();
        app.idle();
        assertTrue(app.texts().contains("Sun, Dec 13 2026"));
        // The next day has no bookings yet, and its first tee has not passed.
        List<String> next = rowsFrom(0);
        assertEquals(List.of("08:00 AM", "Tee 1", "AVAILABLE", "10:00 AM", "Tee 1", "AVAILABLE"), next.subList(0, 6));
    }
}
