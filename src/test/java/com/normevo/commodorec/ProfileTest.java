/*
 * Signs a member in through AppRun, opens their own profile from the menu and drives its screens
 * by clicking views, then checks both the texts on screen and the JSON the server stored. Each
 * test builds its own run in `app`, which `stop` ends after the test. `openProfile` waits until
 * the member number shows, and the tab and address helpers build on it. Editing works through the
 * top bar's right button, which switches a screen into editing and then saves it. Tests that leave
 * for another activity put `app.activity` back on the profile's host before reading results.
 */
package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.commodorec.dialogs.GenericConfirmationDialogWithText;
import com.normevo.commodorec.fragments.user.profile.ProfileAbstractFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The member's own profile (menu id 1) and its tabs, from sign-in against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough that the menu lays out its Account items
public class ProfileTest {
    /**
     * The run of the current test; each test replaces it, and a test may point its activity field
     * back at an earlier activity.
     */
    private AppRun app;

    @After
    public void stop() {
        // Ends the run the test started, which is why every test assigns `app` before anything
        // else.
        app.stop();
    }

    private void openProfile() {
        app = AppRun.signedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
        app.tap("Menu");
        app.tap("My\nProfile");
        // Fails at once if the menu opened another screen, rather than waiting on text that will
        // never come.
        assertTrue(app.screen() instanceof ProfileAbstractFragment);
        // The member comes in after the profile's properties.
        app.idleUntilShown(List.of("Member No. 2001"));
    }

    /** Taps a tab of the profile by its icon, as a person would: the clickable row that holds it. */
    private void tab(int icon) {
        // The icon itself takes no clicks, so the click goes to its nearest clickable ancestor,
        // the row that holds the tab.
        View view = app.activity.findViewById(icon);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Lets the tab's loading finish before the caller reads texts.
        app.idle();
    }

    @Test
    public void myProfileShowsTheStoredMember() {
        openProfile();
        assertTrue(app.texts().contains("Member No. 2001"));
    }

    @Test
    public void myProfileShowsTheEmailAndNotTheRowsTheClubHides() {
        app = AppRun.signedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
        ((ObjectNode) app.server.club("DEMO2").path("members").get(0)).put("email", "dana@lind.example");
        app.tap("Menu");
        app.tap("My\nProfile");
        app.idleUntilShown(List.of("dana@lind.example"));
        assertTrue(app.texts().contains("dana@lind.example"));
        // The labels of the hidden rows must not appear anywhere on the screen.
        assertFalse(app.texts().contains("Prefix"));
        assertFalse(app.texts().contains("GHIN Number"));
    }

    @Test
    public void anEditedCellPhoneIsSavedAndShown() {
        openProfile();
        // The first press puts the profile into editing; the second press below saves the typed
        // number.
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        ((EditText) app.activity.findViewById(R.id.edtCellPhone)).setText("5550199");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        // A saved edit shows a success dialog, and the new number must appear both on screen and
        // in the stored member.
        assertEquals("Success", app.dialogMessage());
        assertTrue(app.texts().contains("5550199"));
        assertEquals("5550199", app.server.member("DEMO2", 2001).path("cellPhone").asText());
    }

    @Test
    public void addressesTabListsTheMembersAddresses() {
        openProfile();
        tab(R.id.imgAddress);
        assertTrue(app.texts().contains("Addresses"));
        // One address shows as a single text with newlines between street, city with postal code,
        // and country.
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

    /** In the addresses tab: the top bar's overflow, then the option of its popup. */
    private void addressOption(int option) {
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        // The overflow's options sit in a popup window outside the activity's views, so the option
        // is looked up in the latest popup Robolectric recorded.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
        app.idle();
    }

    @Test
    public void anAddedAddressIsStored() {
        openProfile();
        tab(R.id.imgAddress);
        addressOption(R.id.btnAddNew);
        ((EditText) app.activity.findViewById(R.id.edtAddress1)).setText("4 Mill Lane");
        ((EditText) app.activity.findViewById(R.id.edtCity)).setText("Portside");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        // Addresses are stored per member number; the new one follows the member's existing
        // address at index 0.
        JsonNode added = app.server.club("DEMO2").path("addresses").path("2001").get(1);
        assertEquals(List.of("4 Mill Lane", "Portside"), List.of(added.path("addressLine1").asText(), added.path("city").asText()));
    }

    @Test
    public void anEditedAddressIsSavedAndShown() {
        openProfile();
        tab(R.id.imgAddress);
        addressOption(R.id.btnEdit);
        ((EditText) app.activity.findViewById(R.id.edtAddress1)).setText("14 Quay Street");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        assertTrue(app.texts().contains("14 Quay Street\nPortside 10001\nUnited States"));
        // The edit replaces the address at index 0 in place instead of adding another.
        assertEquals("14 Quay Street", app.server.club("DEMO2").path("addresses").path("2001").get(0).path("addressLine1").asText());
    }

    @Test
    public void aPickedPictureIsUploaded() throws Exception {
        openProfile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes an 8 by 8 PNG into the cache so the picker's result points at a real image
            // file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Kept because `follow` moves `app.activity` to the picker's activity.
        Activity host = app.activity;
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        app.activity.findViewById(R.id.imgEdit).performClick();
        app.idle();
        Activity picker = app.follow();
        Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Answers the picker's pending request with the file's URI, as if that picture had been
        // chosen.
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Back on the profile's activity, where the upload's dialog is read.
        app.activity = host;
        app.idle();
        assertEquals("Success", app.dialogMessage());
        // The upload is stored as a data URI of the image.
        assertTrue(app.server.member("DEMO2", 2001).path("pictureImageBase64DataURI").asText().startsWith("data:image"));
    }

    @Test
    public void anEmployerNotInTheListIsAdded() {
        openProfile();
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        AutoCompleteTextView employer = app.activity.findViewById(R.id.txtEmployerName);
        employer.setText("Brightwater Mill");
        app.idle();
        // With text that matches no employer, the first item the field offers is "Add New";
        // calling the listener with position 0 picks it.
        assertEquals("Add New", employer.getAdapter().getItem(0));
        employer.getOnItemClickListener().onItemClick(null, null, 0, 0);
        app.idle();
        // The confirmation dialog is a fragment tagged with its class's simple name.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) app.activity).getSupportFragmentManager()
                .findFragmentByTag(GenericConfirmationDialogWithText.class.getSimpleName());
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        // The dialog's text field is found by walking the dialog window's view tree.
        findEditText(alert.getWindow().getDecorView()).setText("Brightwater Mill");
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertTrue(app.server.club("DEMO2").path("employers").toString().contains("Brightwater Mill"));
    }

    /**
     * Depth first, in child order: the view itself is checked before its children, and null comes
     * back only if the whole subtree holds no EditText.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
