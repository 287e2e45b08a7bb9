package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.fragments.WebPageFragment;
import com.normevo.commodorec.fragments.user.MembersRoastersFragment;
import com.normevo.commodorec.newdesign.front.home.AnnouncementDetailsFragment;
import com.normevo.commodorec.newdesign.front.home.HomeFragmentNewDesign;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Home, menu, glances and the navigation of both designs, from sign-in against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    /**
     * Set by each test before its first step; stop always uses it after the test.
     */
    private AppRun app;

    private void signInTo(String club, String member, String password) {
        // Returns a runner already launched and signed in to the club.
        app = AppRun.signedIn(club, member, password);
    }

    private void signInNewDesign() {
        // Member 2001 of DEMO2, the new-design club.
        signInTo("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void homeShowsTheGreetingGlancesAndAnnouncement() {
        signInNewDesign();
        // The glances, the announcements and the bell's count each come in after their own call.
        app.idleUntil(() -> app.texts().containsAll(List.of("Dana Lind", "$412.50", "30", "Pool opens Saturday"))
                && app.activity.findViewById(R.id.imgRedCircle).getVisibility() == View.VISIBLE);
        // Texts are read only after the wait above, so all four loads have finished.
        List<String> texts = app.texts();
        assertTrue(texts.contains("Good day from Lakeside Commons Club"));
        assertTrue(texts.containsAll(List.of("Current Balance", "Upcoming Events", "Member Roster")));
        // The member's name, balance and the roster's size; the bell's dot for the unread notification.
        assertTrue(texts.containsAll(List.of("Dana Lind", "$412.50", "30")));
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.imgRedCircle).getVisibility());
        assertTrue(texts.contains("Pool opens Saturday"));
        app.tap("Pool opens Saturday");
        assertTrue(app.screen() instanceof AnnouncementDetailsFragment);
        // Its date and content.
        String details = String.join("\n", app.texts());
        // The joined texts serve as the failure message, so a failing run shows everything on
        // screen.
        assertTrue(details, details.contains("Dec 10, 9:00 AM") && details.contains("The outdoor pool opens on Saturday at 9 am."));
    }

    @Test
    public void homeShowsTheGlancesIconsAndHidesThePictureTheProfileHides() {
        // A runner that is not signed in yet, so the club data can be changed before the home
        // screen loads it.
        app = new AppRun();
        ObjectNode club = app.server.club("DEMO2");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Menu items 21 and 111 of the first category get the 8 by 8 PNG as a Base64 icon; item
        // 111 also gets item type 2.
        for (JsonNode item : club.path("menuCategories").path(0).path("menuItems")) {
            int id = item.path("appMenuItemId").asInt();
            if (id == 21 || id == 111) {
                ((ObjectNode) item).put("iconImage", Base64.getEncoder().encodeToString(png.toByteArray()));
            }
            if (id == 111) {
                ((ObjectNode) item).put("appMenuItemType", 2);
            }
        }
        // Two glances are added; the first points at menu item 21 and the second at item 124,
        // which has no icon.
        club.withArray("glanceTypes").addObject().put("glanceTypeId", 5).put("name", "Tee Times").put("referenceId", 21).put("figure", "4");
        club.withArray("glanceTypes").addObject().put("glanceTypeId", 6).put("name", "Valet Parking").put("referenceId", 124).put("figure", "1");
        // Member 2001's chosen glances are 21, 124 and 111, in that order, and they fill glance
        // slots 1, 2 and 3.
        club.putObject("chosenGlances").putArray("2001").add(21).add(124).add(111);
        ((ObjectNode) club.path("profileProperties")).put("showPicture", false);
        app.startSignedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
        View home = null;
        // Home is a child fragment of the current screen; if several match, the last one is kept.
        for (Fragment child : app.screen().getChildFragmentManager().getFragments()) {
            if (child instanceof HomeFragmentNewDesign) {
                home = child.getView();
            }
        }
        View glances = home;
        // Waits until slot 2's figure has its left drawable and the profile picture is gone, as
        // these arrive after separate calls.
        app.idleUntil(() -> ((TextView) glances.findViewById(R.id.txtValue2)).getCompoundDrawables()[0] != null
                && glances.findViewById(R.id.imgProfile).getVisibility() == View.GONE);
        // Tee Times and Member Roster show their menu item's icon; Valet Parking, whose item has
        // none, its own on the figure.
        assertEquals(8, ((BitmapDrawable) ((ImageView) home.findViewById(R.id.imgGlance1)).getDrawable()).getBitmap().getWidth());
        // Slot 2 hides its image view and puts its drawable on the figure text instead.
        assertEquals(View.GONE, home.findViewById(R.id.imgGlance2).getVisibility());
        assertNotNull(((TextView) home.findViewById(R.id.txtValue2)).getCompoundDrawables()[0]);
        assertEquals(8, ((BitmapDrawable) ((ImageView) home.findViewById(R.id.imgGlance3)).getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, home.findViewById(R.id.imgProfile).getVisibility());
    }

    @Test
    public void menuListsItsItemsAndSearchNarrowsThem() {
        signInNewDesign();
        app.tap("Menu");
        // Menu labels can break onto two lines, so texts hold a "\n" between words.
        assertTrue(app.texts().containsAll(List.of("Calendar", "Member\nRoster")));
        ((EditText) app.activity.findViewById(R.id.edtSearchMenu)).setText("cal");
        app.idle();
        assertTrue(app.texts().contains("Calendar"));
        assertFalse(app.texts().contains("Member\nRoster"));
    }

    @Test
    public void menuThatCanNotBeLoadedShowsTheBuiltInItems() {
        signInNewDesign();
        // Stops the server before the menu is opened, so loading the menu fails.
        app.server.stop();
        app.tap("Menu");
        // Even with the server stopped, the built-in items still show.
        assertTrue(app.texts().containsAll(List.of("My\nProfile", "Settings")));
    }

    @Test
    public void menuItemsOpenTheirScreenOrPage() {
        signInNewDesign();
        app.tap("Menu");
        app.tap("Member\nRoster");
        // A menu item opens its screen inside the app.
        assertTrue(app.screen() instanceof MembersRoastersFragment);
        app.activity.onBackPressed();
        app.idle();
        // Back on the menu the member left.
        app.tap("Club\nWebsite");
        // The website item opens a web page screen.
        assertTrue(app.screen() instanceof WebPageFragment);
    }

    @Test
    public void aMenuScreenShowsItsItemsNameAndHomeItsAnnouncementsOnceOnReturn() {
        signInNewDesign();
        app.tap("Menu");
        app.tap("Calendar");
        // The top bar shows the opened item's name as its title.
        assertEquals("Calendar", ((DockActivity) app.activity).getCustomTopBar().getTitleText().getText().toString());
        app.activity.onBackPressed();
        app.idle();
        app.tap("Home");
        // After returning home, "Announcements" appears once, not repeated.
        assertEquals(1, Collections.frequency(app.texts(), "Announcements"));
    }

    @Test
    public void savedGlancesChangeWhatHomeShows() {
        signInNewDesign();
        // Opens the glance editor from home.
        app.activity.findViewById(R.id.imgGlances).performClick();
        app.idle();
        // Each tap changes the selection for the glance named.
        app.tap("Current Balance");
        app.tap("Call the Club");
        // The server now stores member 2001's glances as 23, 111, 200.
        assertEquals("[23,111,200]", app.server.club("DEMO2").path("chosenGlances").path("2001").toString());
        app.activity.onBackPressed();
        app.idle();
        // Back on home, the new choice shows and the removed one does not.
        assertTrue(app.texts().contains("Call the Club"));
        assertFalse(app.texts().contains("Current Balance"));
    }

    @Test
    public void classicSideMenuOpensAndNavigates() {
        // DEMO1 uses the classic design, and its members sign in with a member number.
        signInTo("DEMO1", "1001", "harbour-1001");
        List<String> home = List.of("Welcome, Alice Hart", "Upcoming Events", "Member Roster");
        // Waits until the welcome and the home tiles are shown.
        app.idleUntilShown(home);
        assertTrue(app.texts().containsAll(home));
        // The top bar's left icon opens the side menu.
        app.activity.findViewById(R.id.iconLeft).performClick();
        app.idle();
        ListView menu = app.activity.findViewById(R.id.listMenu);
        int roster = -1;
        // Finds the adapter position of "Member Roster"; the last match wins, and the index stays
        // -1 if there is none.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("Member Roster".equals(menu.getAdapter().getItem(i))) {
                roster = i;
            }
        }
        // Clicks the item by position with no view, as the list's item click handler only needs
        // the position and id.
        menu.performItemClick(null, roster, roster);
        app.idle();
        assertTrue(app.screen() instanceof MembersRoastersFragment);
    }
}
