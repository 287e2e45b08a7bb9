package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;


import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.fragments.WebPageFragment;
import com.normevo.commodorec.fragments.user.MembersRoastersFragment;
import com.normevo.commodorec.newdesign.front.home.AnnouncementDetailsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * Home, menu, glances and the navigation of both designs, from sign-in against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    private AppRun app;

    private void signInTo(String club, String member, String password) {
        app = AppRun.signedIn(club, member, password);
    }

    private void signInNewDesign() {
        signInTo("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void homeShowsTheGreetingGlancesAndAnnouncement() {
        signInNewDesign();
        List<String> texts = app.texts();
        assertTrue(texts.contains("Good day from Lakeside Commons Club"));
        assertTrue(texts.containsAll(List.of("Current Balance", "Upcoming Events", "Member Roster")));
        assertTrue(texts.contains("Pool opens Saturday"));
        app.tap("Pool opens Saturday");
        assertTrue(app.screen() instanceof AnnouncementDetailsFragment);
    }

    @Test
    public void menuListsItsItemsAndSearchNarrowsThem() {
        signInNewDesign();
        app.tap("Menu");
        assertTrue(app.texts().containsAll(List.of("Calendar", "Member\nRoster")));
        ((EditText) app.activity.findViewById(R.id.edtSearchMenu)).setText("cal");
        app.idle();
        assertTrue(app.texts().contains("Calendar"));
        assertFalse(app.texts().contains("Member\nRoster"));
    }

    @Test
    public void menuItemsOpenTheirScreenOrPage() {
        signInNewDesign();
        app.tap("Menu");
        app.tap("Member\nRoster");
        assertTrue(app.screen() instanceof MembersRoastersFragment);
        app.activity.onBackPressed();
        app.idle();
        // Back on the menu the member left.
        app.tap("Club\nWebsite");
        assertTrue(app.screen() instanceof WebPageFragment);
    }

    @Test
    public void aMenuScreenShowsItsItemsNameAndHomeItsAnnouncementsOnceOnReturn() {
        signInNewDesign();
        app.tap("Menu");
        app.tap("Calendar");
        assertEquals("Calendar", ((DockActivity) app.activity).getCustomTopBar().getTitleText().getText().toString());
        app.activity.onBackPressed();
        app.idle();
        app.tap("Home");
        assertEquals(1, Collections.frequency(app.texts(), "Announcements"));
    }

    @Test
    public void savedGlancesChangeWhatHomeShows() {
        signInNewDesign();
        app.activity.findViewById(R.id.imgGlances).performClick();
        app.idle();
        app.tap("Current Balance");
        app.tap("Call the Club");
        assertEquals("[23,111,200]", app.server.club("DEMO2").path("chosenGlances").path("2001").toString());
        app.activity.onBackPressed();
        app.idle();
        assertTrue(app.texts().contains("Call the Club"));
        assertFalse(app.texts().contains("Current Balance"));
    }

    @Test
    public void classicSideMenuOpensAndNavigates() {
        signInTo("DEMO1", "1001", "harbour-1001");
        assertTrue(app.texts().containsAll(List.of("Upcoming Events", "Member Roster")));
        app.activity.findViewById(R.id.iconLeft).performClick();
        app.idle();
        ListView menu = app.activity.findViewById(R.id.listMenu);
        int roster = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("Member Roster".equals(menu.getAdapter().getItem(i))) {
                roster = i;
            }
        }
        menu.performItemClick(null, roster, roster);
        app.idle();
        assertTrue(app.screen() instanceof MembersRoastersFragment);
    }
}
