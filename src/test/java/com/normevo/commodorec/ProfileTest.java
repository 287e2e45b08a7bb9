package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.fragments.user.profile.ProfileAbstractFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The member's own profile (menu id 1) and its tabs, from sign-in against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough that the menu lays out its Account items
public class ProfileTest {
    private AppRun app;

    @After
    public void stop() {
        app.stop();
    }

    private void openProfile() {
        app = new AppRun();
        app.launch(SplashActivity.class);
        app.follow();
        app.connect("DEMO2");
        app.follow();
        app.signIn("dana.lind@lakeside.example", "lakeside-2001");
        app.follow();
        app.tap("Menu");
        app.tap("My\nProfile");
        assertTrue(screen() instanceof ProfileAbstractFragment);
    }

    private Fragment screen() {
        return ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout);
    }

    /** Taps a tab of the profile by its icon, as a person would: the clickable row that holds it. */
    private void tab(int icon) {
        View view = app.activity.findViewById(icon);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        app.idle();
    }

    @Test
    public void myProfileShowsTheStoredMember() {
        openProfile();
        assertTrue(app.texts().contains("Member No. 2001"));
    }

    @Test
    public void anEditedCellPhoneIsSavedAndShown() {
        openProfile();
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        ((EditText) app.activity.findViewById(R.id.edtCellPhone)).setText("5550199");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        assertEquals("Success", app.dialogMessage());
        assertTrue(app.texts().contains("5550199"));
        assertEquals("5550199", app.server.member("DEMO2", 2001).path("cellPhone").asText());
    }

    @Test
    public void addressesTabListsTheMembersAddresses() {
        openProfile();
        tab(R.id.imgAddress);
        assertTrue(app.texts().contains("Addresses"));
        assertTrue(app.texts().contains("12 Quay Street\nPortside 10001\nUnited States"));
    }

    @Test
    public void dependantsTabListsTheMembersDependants() {
        openProfile();
        tab(R.id.imgDependants);
        assertTrue(app.texts().containsAll(List.of("Dependants", "Sam Lind")));
    }

    @Test
    public void committeesAndEducationTabsListTheMembersEntries() {
        openProfile();
        tab(R.id.imgCommittees);
        assertTrue(app.texts().containsAll(List.of("Greens Committee", "Chair")));
        tab(R.id.imgEducation);
        assertTrue(app.texts().containsAll(List.of("Northfield College", "B.A.")));
    }
}
