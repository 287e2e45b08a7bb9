/*
 * Checks signing in, the warning for a member already signed in on another device, the automatic
 * sign-in at start and signing out, all run under Robolectric. Each test gets a fresh AppRun that
 * is launched at SplashActivity and followed once, and the run is stopped after the test. The
 * tests compare what the app shows and starts with two other records: the members stored locally
 * for the configured client, and the member record that app.server keeps for the club. A club's id
 * decides which design opens, so DEMO2 tests end in the new-design host and DEMO1 tests end in the
 * classic one.
 */
package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.activities.WebViewActivity;
import com.normevo.commodorec.coredata.MemberCD;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.MenuConstants;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.newdesign.activities.LoginActivityNewDesign;
import com.normevo.commodorec.utils.Utilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Sign in on both designs, the warning of a member signed in elsewhere, the silent sign-in at
 * start, and sign out, from the launcher against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private AppRun app;

    @Before
    public void start() {
        // Every test starts from whatever screen the launcher leads to after one follow, before
        // any club is connected.
        app = new AppRun();
        app.launch(SplashActivity.class);
        app.follow();
    }

    @After
    public void stop() {
        // JUnit runs @After even when an assertion fails, so the run is stopped after every test.
        app.stop();
    }

    /**
     * Connects to the club and follows, so app.activity is that club's sign-in screen before
     * signIn or findViewById is used.
     */
    private void toSignIn(String club) {
        app.connect(club);
        app.follow();
    }

    /**
     * Returns the class name of the activity the current screen last asked to start, or null when
     * it started none; peeking leaves the intent queued.
     */
    private String nextScreen() {
        Intent next = shadowOf(app.activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Reads the members stored for the current client's id; the tests treat an empty list as no
     * member saved.
     */
    private List<MemberCD> storedMembers() {
        return BaseApplication.memberDao.getMemberByClientId(Configuration.getInstance().getClient().getClientId());
    }

    @Test
    public void newDesignSignInOpensItsHostWithTheMemberStored() {
        toSignIn("DEMO2");
        app.signIn("dana.lind@lakeside.example", "lakeside-2001");
        // The DEMO2 club opens the new-design MainActivity, while the classic test below expects
        // the other MainActivity.
        assertEquals(com.normevo.commodorec.newdesign.activities.MainActivity.class.getName(), nextScreen());
        // get(0) also fails the test when nothing was stored; the stored member is decrypted with
        // DockActivity.NSkey before its id is compared.
        assertEquals("M-2001", Utilities.decryptMember(storedMembers().get(0), DockActivity.NSkey).getEncryptedMemberId());
        assertEquals(2001, (int) Configuration.getInstance().getMember().getMemberId());
        // Checks the server side: the member is marked signed in, and the device id the app sent
        // matches AppRun.DEVICE_ID.
        assertTrue(app.server.signedIn("DEMO2", 2001));
        assertEquals(AppRun.DEVICE_ID, app.server.member("DEMO2", 2001).path("deviceUniqueId").asText());
    }

    @Test
    public void classicSignInOpensTheClassicHost() {
        toSignIn("DEMO1");
        // On the classic club the user name is the member number rather than an email.
        app.signIn("1001", "harbour-1001");
        assertEquals(com.normevo.commodorec.activities.MainActivity.class.getName(), nextScreen());
        assertTrue(app.server.signedIn("DEMO1", 1001));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        toSignIn("DEMO2");
        app.signIn("dana.lind@lakeside.example", "wrong");
        // The dialog shows the server's own text, with no screen started and no member saved.
        assertEquals("Invalid email or password.", app.dialogMessage());
        assertNull(nextScreen());
        assertTrue(storedMembers().isEmpty());
    }

    @Test
    public void signInButtonLooksDisabledUntilBothFieldsAreFilled() {
        toSignIn("DEMO2");
        ((EditText) app.activity.findViewById(R.id.edtUserName)).setText("dana.lind@lakeside.example");
        // Robolectric's shadow gives the drawable resource that the background was built from, so
        // "disabled" is judged by looks and not by isEnabled.
        assertEquals(R.drawable.shape_cornered_parrot_filled_disabled,
                shadowOf(app.activity.findViewById(R.id.btnSignIn).getBackground()).getCreatedFromResId());
        ((EditText) app.activity.findViewById(R.id.edtPassword)).setText("lakeside-2001");
        assertEquals(R.drawable.shape_cornered_parrot_filled_new,
                shadowOf(app.activity.findViewById(R.id.btnSignIn).getBackground()).getCreatedFromResId());
    }

    @Test
    public void memberSignedInOnAnotherDeviceIsWarnedFirst() {
        toSignIn("DEMO2");
        app.signIn("eli.rao@lakeside.example", "lakeside-2002");
        // The warning comes before any navigation; only after confirming does the host start.
        assertEquals("If you proceed, other devices will be logout automatically.\nDo you want to continue?", app.dialogMessage());
        assertNull(nextScreen());
        app.confirmDialog();
        assertEquals(com.normevo.commodorec.newdesign.activities.MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void restartWithAStoredMemberSkipsTheSignInScreen() {
        toSignIn("DEMO2");
        app.signIn("dana.lind@lakeside.example", "lakeside-2001");
        // Relaunching in the same run finds the member stored by the sign-in above, so the splash
        // goes straight to the host.
        app.launch(SplashActivity.class);
        assertEquals(com.normevo.commodorec.newdesign.activities.MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void unreachableServerAtStartOpensTheSignInScreenSayingSo() {
        toSignIn("DEMO2");
        app.server.stop();
        app.launch(SplashActivity.class);
        Intent next = shadowOf(app.activity).peekNextStartedActivity();
        assertEquals(LoginActivityNewDesign.class.getName(), next.getComponent().getClassName());
        // getBooleanExtra defaults to false, so a missing extra fails the test just as a false one
        // does.
        assertTrue(next.getBooleanExtra("SERVER_DOWN", false));
    }

    @Test
    public void signOutReturnsToTheSignInScreenAndForgetsTheMember() {
        toSignIn("DEMO2");
        app.signIn("dana.lind@lakeside.example", "lakeside-2001");
        // Follows into the host so that app.activity is the DockActivity cast below.
        app.follow();
        ((DockActivity) app.activity).handleEventListener(new SideMenuItem(MenuConstants.MENU_LOGOUT));
        app.idle();
        assertEquals(LoginActivityNewDesign.class.getName(), nextScreen());
        assertTrue(storedMembers().isEmpty());
        assertFalse(app.server.signedIn("DEMO2", 2001));
    }

    @Test
    public void forgotPasswordOpensTheClubsPage() {
        toSignIn("DEMO1");
        app.activity.findViewById(R.id.txtForgotPassword).performClick();
        assertEquals(WebViewActivity.class.getName(), nextScreen());
        app.follow();
        // The forgot-password page's address comes from the DEMO1 club and is checked on the
        // WebView after following into WebViewActivity.
        assertEquals("https://harbourpoint.example/forgot-password",
                shadowOf((WebView) app.activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void guestLinkIsShownAndOpensItsPage() {
        toSignIn("DEMO1");
        Button link = app.activity.findViewById(R.id.btnLink1);
        // The first guest link's label and page both come from the DEMO1 club.
        assertEquals("About the Club", link.getText().toString());
        link.performClick();
        app.follow();
        assertEquals("https://harbourpoint.example/about",
                shadowOf((WebView) app.activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
