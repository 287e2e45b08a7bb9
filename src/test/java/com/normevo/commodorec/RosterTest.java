package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.fragments.user.MembersRoastersFragment;
import com.normevo.commodorec.fragments.user.profile.ProfileAbstractFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The member roster (menu id 111), from sign-in against the stand-in server: the first page, the
 * search, paging and opening a member.
 */
@RunWith(RobolectricTestRunner.class)
public class RosterTest {
    /** Members on a page of the stand-in's roster; the code asks for the next one when it holds over 20. */
    private static final int PAGE = 25;
    private AppRun app;

    @After
    public void stop() {
        app.stop();
    }

    private void openRoster() {
        app = new AppRun();
        app.launch(SplashActivity.class);
        app.follow();
        app.connect("DEMO2");
        app.follow();
        app.signIn("dana.lind@lakeside.example", "lakeside-2001");
        app.follow();
        app.tap("Menu");
        app.tap("Member\nRoster");
        assertTrue(screen() instanceof MembersRoastersFragment);
    }

    private Fragment screen() {
        return ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout);
    }

    private ListView list() {
        return app.activity.findViewById(R.id.listMenu);
    }

    /** Types into the search box and waits out the code's two-second pause before it searches. */
    private void search(String text) {
        ((EditText) app.activity.findViewById(R.id.edtSearch)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        app.idle();
    }

    @Test
    public void rosterShowsTheFirstPageAndSearchNarrowsIt() {
        openRoster();
        assertEquals(PAGE, list().getAdapter().getCount());
        assertTrue(app.texts().contains("Gina Abbott"));
        search("lind");
        assertEquals(1, list().getAdapter().getCount());
        assertTrue(app.texts().contains("Dana Lind"));
        assertFalse(app.texts().contains("Gina Abbott"));
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPage() {
        openRoster();
        list().setSelection(PAGE - 1);
        app.idle();
        assertEquals(app.server.club("DEMO2").path("members").size()
                + app.server.club("DEMO2").path("rosterMembers").size(), list().getAdapter().getCount());
    }

    @Test
    public void openingAMemberShowsTheirProfile() {
        openRoster();
        Member first = (Member) list().getAdapter().getItem(0);
        assertEquals("Abbott", first.getLastName());
        list().performItemClick(null, 0, 0);
        app.idle();
        assertTrue(screen() instanceof ProfileAbstractFragment);
        assertTrue(app.texts().toString(), app.texts().contains("Member No. 2100"));
    }

    @Test
    public void aSearchWithNoMatchEmptiesTheList() {
        openRoster();
        search("nobody");
        assertEquals(0, list().getAdapter().getCount());
    }
}
