/*
 * Drives the app's connect flow under Robolectric, with each test starting where setup leaves it,
 * on the connect screen reached from the splash screen. A test enters a Club ID through the AppRun
 * helper and then checks three things: the activity started next, the clients stored through
 * BaseApplication.clientDao, and the club data held by app.server. Sign-in tests chain connect,
 * follow and signIn, and each follow moves on to the activity that the step before it started.
 */
package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.commodorec.activities.ConnectLoginActivity;
import com.normevo.commodorec.activities.LoginActivity;
import com.normevo.commodorec.activities.MainActivity;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.newdesign.activities.LoginActivityNewDesign;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Connect to a club from the launcher: the Club ID is looked up on the central server, the club is
 * stored with its theme, and the sign-in screen of the club's design opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectClubTest {
    private AppRun app;

    /**
     * Runs before each test and fails it here when the splash screen leads anywhere but the
     * connect screen, since every test types its Club ID into that screen.
     */
    @Before
    public void start() {
        app = new AppRun();
        app.launch(SplashActivity.class);
        app.follow();
        assertTrue(app.activity instanceof ConnectLoginActivity);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void knownClubOpensTheSignInScreenOfItsDesign() {
        // The stored client keeps the ID as DEMO2, is the only client and is flagged default with
        // getIsDefault equal to 1, and the theme's accent comes from the club; toUpperCase makes
        // the check independent of the hex letters' case.
        app.connect("DEMO2");
        assertEquals(LoginActivityNewDesign.class.getName(),
                shadowOf(app.activity).getNextStartedActivity().getComponent().getClassName());
        List<Client> clients = BaseApplication.clientDao.getAllClients();
        assertEquals(1, clients.size());
        assertEquals("DEMO2", clients.get(0).getUniqueId());
        assertEquals(1, clients.get(0).getIsDefault());
        assertEquals("#FFB300", BaseApplication.theme.getPalette().getAccentColor().getColorCode().toUpperCase());
    }

    @Test
    public void classicClubOpensTheClassicSignInScreen() {
        // The ID is typed in lower case here, yet the classic LoginActivity still opens for it.
        app.connect("demo1");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reconnectingAClubSignsItsStoredMemberInAgain() {
        // Two clubs are signed in one after the other, and then DEMO1 is connected again.
        app.connect("DEMO1");
        app.follow();
        app.signIn("1001", "harbour-1001");
        app.follow();
        app.launch(ConnectLoginActivity.class);
        app.connect("DEMO2");
        app.follow();
        app.signIn("dana.lind@lakeside.example", "lakeside-2001");
        app.follow();
        app.launch(ConnectLoginActivity.class);
        app.connect("DEMO1");
        // Reaching MainActivity with member 1001 shows that DEMO1's member was kept while DEMO2's
        // member signed in.
        assertTrue(app.follow() instanceof MainActivity);
        assertEquals(1001, (int) Configuration.getInstance().getMember().getMemberId());
    }

    @Test
    public void reconnectingAfterTheStoredMembersPasswordChangedOpensTheSignInScreen() {
        app.connect("DEMO1");
        app.follow();
        app.signIn("1001", "harbour-1001");
        app.follow();
        ((ObjectNode) app.server.club("DEMO1").path("members").get(0)).put("password", "harbour-new-1001");
        // The Clubs screen's add button opens the connect screen, with the member still stored.
        app.openMenu("Settings");
        // The server's copy of member 1001's password was changed after sign-in, so the stored
        // credentials no longer match what the server holds.
        app.tap("Clubs");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        assertTrue(app.follow() instanceof ConnectLoginActivity);
        app.connect("DEMO1");
        // With the stale password the app falls back to the classic sign-in screen instead of
        // MainActivity.
        assertTrue(app.follow() instanceof LoginActivity);
    }

    @Test
    public void unknownClubShowsTheErrorAndStays() {
        // An unknown ID shows the error dialog, starts no activity and stores no client.
        app.connect("NOSUCHCLUB");
        assertEquals("You have entered an invalid Club ID, please contact your club to get the correct ID", app.dialogMessage());
        assertNull(shadowOf(app.activity).getNextStartedActivity());
        assertTrue(BaseApplication.clientDao.getAllClients().isEmpty());
    }

    @Test
    public void emptyClubIdSendsNothingAndStays() {
        // Input of only spaces gives no dialog at all, not even the invalid-ID error, and starts
        // nothing.
        app.connect("  ");
        assertNull(app.dialogMessage());
        assertNull(shadowOf(app.activity).getNextStartedActivity());
    }
}
