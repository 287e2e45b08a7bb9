package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.commodorec.dialogs.GenericConfirmationDialogWithText;
import com.normevo.commodorec.fragments.buddy.abstractchat.ChatAbstractFragment;
import com.normevo.websockets.WebSocketListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Buddies and groups (menu id 123) over the chat socket, from sign-in against the stand-in
 * server: the socket itself, buddy requests and their answers, and groups.
 */
@RunWith(RobolectricTestRunner.class)
public class BuddiesGroupsTest {
    private AppRun app;

    /** Starts the app and signs in to the new-design club. */
    private void signIn(String email, String password) {
        // Makes a new AppRun, so this test's server and the app's static state start from scratch.
        app = AppRun.signedIn("DEMO2", email, password);
    }

    /** From the home screen: the menu's chat item. */
    private void openChat() {
        app.tap("Menu");
        ((EditText) app.activity.findViewById(R.id.edtSearchMenu)).setText("buddies");
        // Lets the menu react to the typed text before tap searches the visible views for the
        // item.
        app.idle();
        app.tap("Buddies");
        // The host's main frame must now hold the chat screen, or the later taps would hit the
        // wrong screen.
        assertTrue(app.screen() instanceof ChatAbstractFragment);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void signedInMemberIsOnTheChatSocketAndSeesBuddies() {
        signIn("dana.lind@lakeside.example", "lakeside-2001");
        // Checks both ends of the socket: the server sees member 2001 of DEMO2, and the app's own
        // listener singleton reports it is connected.
        assertTrue(app.server.chat().connected("DEMO2", 2001));
        assertTrue(WebSocketListener.instance.isConnected());
        openChat();
        // This second tap picks the tab inside the chat screen; the one in openChat was the menu
        // item.
        app.tap("Buddies");
        assertTrue(app.texts().contains("Fay Moss"));
    }

    /** The member's buddies as the server holds them: their member ids. */
    private List<Integer> buddiesOf(String club, int memberId) {
        List<Integer> ids = new ArrayList<>();
        // path on a missing key yields an empty node, so a club without buddies gives an empty
        // list rather than failing.
        for (JsonNode b : app.server.club(club).path("buddies")) {
            if (b.path("ownerId").asInt() == memberId) {
                ids.add(b.path("memberId").asInt());
            }
        }
        return ids;
    }

    @Test
    public void buddyRequestAcceptedMakesBuddiesOnBothSides() {
        signIn("dana.lind@lakeside.example", "lakeside-2001");
        openChat();
        app.tap("Buddies");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        ((EditText) app.activity.findViewById(R.id.edtSearch)).setText("Rao");
        app.activity.findViewById(R.id.imgSearch).performClick();
        app.idle();
        app.tap("Add Buddy");
        // The button now offers to cancel, and the server holds the request from 2001 to 2002 as
        // its first invitation, while 2002 is not yet among 2001's buddies.
        assertTrue(app.texts().contains("Cancel Request"));
        JsonNode invitation = app.server.club("DEMO2").path("invitations").get(0);
        assertEquals(2001, invitation.path("senderId").asInt());
        assertEquals(2002, invitation.path("recipientId").asInt());
        assertFalse(buddiesOf("DEMO2", 2001).contains(2002));

        // Two back presses return to the home screen, where the menu search can find Logout.
        app.activity.onBackPressed();
        app.idle();
        app.activity.onBackPressed();
        app.idle();
        ((EditText) app.activity.findViewById(R.id.edtSearchMenu)).setText("logout");
        app.idle();
        app.tap("Logout");
        // Follows the activity that logout started, so signIn below finds the sign-in fields.
        app.follow();
        app.signIn("eli.rao@lakeside.example", "lakeside-2002");
        // Signing in as another member shows a confirmation dialog that must be accepted before
        // home opens.
        app.confirmDialog();
        app.follow();
        // The socket has moved from member 2001 to member 2002.
        assertFalse(app.server.chat().connected("DEMO2", 2001));
        assertTrue(app.server.chat().connected("DEMO2", 2002));
        openChat();
        app.tap("Buddies");
        app.tap("Invitations");
        assertTrue(app.texts().contains("Dana Lind"));
        app.tap("Accept");
        // Accepting makes the buddy link on both sides: 2002 gets exactly 2001, and 2001 keeps its
        // earlier buddy 2003 and gains 2002, and the invitation is removed.
        assertEquals(List.of(2001), buddiesOf("DEMO2", 2002));
        assertTrue(buddiesOf("DEMO2", 2001).containsAll(List.of(2002, 2003)));
        assertEquals(0, app.server.club("DEMO2").path("invitations").size());
        app.tap("Buddies");
        assertTrue(app.texts().contains("Dana Lind"));
    }

    /** Signs in to the classic-design club and opens the groups of the side menu's chat item. */
    private void openGroupsAs(String number, String password) {
        app = AppRun.signedIn("DEMO1", number, password);
        // The classic design has no home Menu tile, so the side menu opens the chat screen.
        app.openMenu("Buddies");
        assertTrue(app.screen() instanceof ChatAbstractFragment);
        app.tap("Groups");
        // The club's seeded group, which every member used here belongs to.
        assertTrue(app.texts().contains("Harbour Sailors"));
    }

    @Test
    public void groupCreatedIsListedWithItsMembers() {
        openGroupsAs("1001", "harbour-1001");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        // Granted up front, so tapping the picture goes on to the picker that pickImage answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.activity.findViewById(R.id.imgGroup).performClick();
        app.idle();
        app.pickImage();
        search("Okafor");
        app.tap("Ben Okafor");
        ((EditText) app.activity.findViewById(R.id.edtGroupName)).setText("Morning Crew");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        assertEquals("Group Morning Crew created.", app.dialogMessage());
        app.confirmDialog();
        assertTrue(app.texts().containsAll(List.of("Morning Crew", "Harbour Sailors")));
        // Index 1, because the seeded group stays at index 0.
        JsonNode group = app.server.club("DEMO1").path("groups").get(1);
        assertEquals("Morning Crew", group.path("groupName").asText());
        assertEquals(1001, group.path("createdBy").asInt());
        // The creator comes first, then the picked member; only the creator's entry is checked for
        // admin.
        assertEquals(List.of(1001, 1002), participants(group));
        assertTrue(group.path("participants").get(0).path("admin").asBoolean());
        String picture = group.path("groupPicture").asText();
        assertFalse(picture.isEmpty());
        assertTrue(app.server.store().path("s3").path("harbourpoint-chat").has("groups/" + picture));
    }

    private static List<Integer> participants(JsonNode group) {
        List<Integer> ids = new ArrayList<>();
        for (JsonNode p : group.path("participants")) {
            // Keeps the server's order, which the tests compare with exact lists.
            ids.add(p.path("recipientId").asInt());
        }
        return ids;
    }

    /** Long-presses the row that shows the text. */
    private void longPress(String text) {
        // Takes the first visible TextView whose text equals the given text exactly, then walks up
        // to the nearest long-clickable ancestor, the row. If nothing matches, view is null and
        // the call below throws, failing the test.
        View view = find(app.activity.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        while (view != null && !view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        app.idle();
    }

    private static View find(View view, Predicate<View> test) {
        // A hidden view is skipped with its whole subtree, so text on a tab not shown is never
        // matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first, parent before children, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the text into the dialog that asks for one and presses its okay button. */
    private void answerTextDialog(String text) {
        // The dialog is found by the tag it is shown under, its class's simple name.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) app.activity).getSupportFragmentManager()
                .findFragmentByTag(GenericConfirmationDialogWithText.class.getSimpleName());
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        ((EditText) find(alert.getWindow().getDecorView(), v -> v instanceof EditText)).setText(text);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
    }

    @Test
    public void creatorRenamesAndDeletesAGroup() {
        openGroupsAs("1001", "harbour-1001");
        longPress("Harbour Sailors");
        app.tap("Edit name");
        answerTextDialog("Harbour Racers");
        // The rename reaches the server's only group, index 0, as well as the list.
        assertEquals("Harbour Racers", app.server.club("DEMO1").path("groups").get(0).path("groupName").asText());
        assertTrue(app.texts().contains("Harbour Racers"));
        longPress("Harbour Racers");
        app.tap("Delete Group");
        app.confirmDialog();
        // After deleting, the club holds no groups at all.
        assertEquals(0, app.server.club("DEMO1").path("groups").size());
        assertFalse(app.texts().contains("Harbour Racers"));
    }

    @Test
    public void memberLeavesAGroupAndItGoesFromTheList() {
        openGroupsAs("1003", "harbour-1003");
        longPress("Harbour Sailors");
        app.tap("Leave");
        // Member 1003 leaves the seeded group, which keeps only its creator, 1001.
        assertEquals(List.of(1001), participants(app.server.club("DEMO1").path("groups").get(0)));
        assertFalse(app.texts().contains("Harbour Sailors"));
    }

    @Test
    public void newGroupWithoutParticipantsIsNotCreated() {
        openGroupsAs("1001", "harbour-1001");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        ((EditText) app.activity.findViewById(R.id.edtGroupName)).setText("Solo");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        assertEquals("Please add participants", app.dialogMessage());
        // Still only the seeded group: the check stops creation before anything reaches the
        // server.
        assertEquals(1, app.server.club("DEMO1").path("groups").size());
    }

    /** The participant entry of that member in the club's group, as the server holds it. */
    private JsonNode participant(JsonNode group, int memberId) {
        for (JsonNode p : group.path("participants")) {
            // Returns the first entry for that member, or null if the member is not in the group.
            if (p.path("recipientId").asInt() == memberId) {
                return p;
            }
        }
        return null;
    }

    /** Types into the member search of the group screen, which searches half a second later. */
    private void search(String text) {
        ((EditText) app.activity.findViewById(R.id.edtSearch)).setText(text);
        // Moves the looper clock past the half-second delay so the delayed search runs, then idle
        // waits for the server's answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        app.idle();
    }

    @Test
    public void adminAddsAMemberAndMakesAnotherAdmin() {
        openGroupsAs("1001", "harbour-1001");
        // Opens the group; the top bar's right icon then shows its members and the admin actions.
        app.tap("Harbour Sailors");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        assertTrue(app.texts().containsAll(List.of("Chen Wu", "Add participants", "Make Admin")));
        app.tap("Add participants");
        search("Okafor");
        app.tap("Ben Okafor");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        assertEquals("Participants added successfully", app.dialogMessage());
        JsonNode group = app.server.club("DEMO1").path("groups").get(0);
        // The added member is appended after the ones already there, 1001 and 1003.
        assertEquals(List.of(1001, 1003, 1002), participants(group));
        app.confirmDialog();
        app.tap("Make Admin");
        app.tap("Chen Wu");
        app.confirmDialog();
        // Only the member picked, 1003, becomes admin; the newly added 1002 does not.
        assertTrue(participant(group, 1003).path("admin").asBoolean());
        assertFalse(participant(group, 1002).path("admin").asBoolean());
    }

    /** The member's own entry for that buddy, as the server holds it. */
    private JsonNode buddyEntry(String club, int ownerId, int memberId) {
        for (JsonNode b : app.server.club(club).path("buddies")) {
            // Both ids must match, because every buddy link is stored once per side.
            if (b.path("ownerId").asInt() == ownerId && b.path("memberId").asInt() == memberId) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void buddyMutedThenBlockedMovesToTheBlockedTab() {
        signIn("dana.lind@lakeside.example", "lakeside-2001");
        openChat();
        app.tap("Buddies");
        longPress("Fay Moss");
        app.tap("Mute");
        // Muting turns off notify on 2001's own entry for 2003.
        assertFalse(buddyEntry("DEMO2", 2001, 2003).path("notify").asBoolean());
        longPress("Fay Moss");
        // The row's menu now offers the opposite action.
        assertEquals("UnMute", ((TextView) app.activity.findViewById(R.id.txtMute)).getText().toString());
        app.tap("Block");
        app.confirmDialog();
        assertTrue(buddyEntry("DEMO2", 2001, 2003).path("blocked").asBoolean());
        // A blocked buddy leaves the Buddies tab and is listed under Blocked.
        assertFalse(app.texts().contains("Fay Moss"));
        app.tap("Blocked");
        assertTrue(app.texts().contains("Fay Moss"));
    }
}
