package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.commodorec.fragments.events.eventsextended.EventMemberSearchFragmentExtended;
import com.normevo.commodorec.fragments.events.eventsextended.eventdetailstwo.EventReservationScreen2FragmentExtended;
import com.normevo.commodorec.fragments.search.GeneralBuddiesSearchFragmentMulti;
import com.normevo.commodorec.fragments.user.MembersRoastersFragment;
import com.normevo.commodorec.fragments.user.buddiesroaster.BuddiesRosterFragment;
import com.normevo.commodorec.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.commodorec.newdesign.front.HomeAbstractFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * The member roster (menu id 111), from sign-in against the stand-in server: the first page, the
 * search, paging and opening a member; the buddy roster with its tags and a buddy request; the
 * pickers of members, buddies and guests for a booking.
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

    private void signIn() {
        app = AppRun.signedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
    }

    private void openRoster() {
        app = AppRun.signedIn("DEMO2", "dana.lind@lakeside.example", "lakeside-2001");
        app.tap("Menu");
        app.tap("Member\nRoster");
        assertTrue(app.screen() instanceof MembersRoastersFragment);
        // The roster comes in after the roster's properties.
        app.idleUntilShown(List.of("Gina Abbott"));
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
        assertTrue(app.screen() instanceof ProfileAbstractFragment);
        app.idleUntilShown(List.of("Member No. 2100"));
        assertTrue(app.texts().toString(), app.texts().contains("Member No. 2100"));
    }

    @Test
    public void aSearchWithNoMatchEmptiesTheList() {
        openRoster();
        search("nobody");
        assertEquals(0, list().getAdapter().getCount());
    }

    /** Lets the time pass that the screens' search pause and double-tap guard wait for. */
    private void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.idle();
    }

    /** The rows of the picker's result list. */
    private int pickerRows() {
        return ((RecyclerView) app.activity.findViewById(R.id.recycler_view2)).getAdapter().getItemCount();
    }

    /**
     * Opens the member, buddy and guest picker over the current screen the way the tee time
     * booking does (RTeeTimeFragment.addTeeTimePlayers): the signed-in member already picked,
     * room for four players (or as many as given), an unsaved reservation; or, with a site, for a
     * dining booking.
     */
    private void openPicker(String diningSite) {
        openPicker(diningSite, 4);
    }

    private void openPicker(String diningSite, int players) {
        Bundle args = new Bundle();
        args.putInt("no_of_members", players);
        args.putString("KEY_MEMBER", "[{\"memberId\":2001,\"firstName\":\"Dana\",\"lastName\":\"Lind\",\"displayName\":\"Dana Lind\"}]");
        if (diningSite != null) {
            args.putString("dining_ste", diningSite);
        } else {
            args.putString("key_tee_time_properties", "{}");
            args.putSerializable("teetime_reservation", new ReservationTeeTimeMemberSearchMultiReservation(null, "", 20, 0));
            args.putBoolean("KEY_FROM", false);
            args.putString("invitation_ids", "[]");
        }
        GeneralBuddiesSearchFragmentMulti picker = new GeneralBuddiesSearchFragmentMulti();
        picker.setTargetFragment(app.screen(), 3);
        picker.setArguments(args);
        ((DockActivity) app.activity).replaceFragment(picker);
        app.idle();
        assertTrue(app.screen() instanceof GeneralBuddiesSearchFragmentMulti);
    }

    /** The action the buddy roster's row of that member offers. */
    private String buddyAction(String name) {
        List<String> actions = List.of("Add Buddy", "Unfriend", "Unblock", "Cancel Request", "Accept", "Requested");
        List<String> texts = app.texts();
        for (int i = texts.indexOf(name) + 1; i < texts.size(); i++) {
            if (actions.contains(texts.get(i))) {
                return texts.get(i);
            }
        }
        return null;
    }

    @Test
    public void buddyRosterSendsAndCancelsABuddyRequestWithTheChosenTag() {
        signIn();
        // As the chat screens open it: no booking module, so the buddy tags show.
        ((DockActivity) app.activity).replaceFragment(BuddiesRosterFragment.newInstance(0, 0));
        app.idle();
        assertTrue(app.texts().containsAll(List.of("Golf", "Dining", "Gina Abbott")));
        assertEquals("Add Buddy", buddyAction("Gina Abbott"));
        app.tap("Golf");
        app.tap("Add Buddy");
        // The request goes over the chat socket; the server keeps it as an open invitation.
        assertEquals("Cancel Request", buddyAction("Gina Abbott"));
        JsonNode invitations = app.server.club("DEMO2").path("invitations");
        assertEquals(1, invitations.size());
        assertEquals(2001, invitations.get(0).path("senderId").asInt());
        assertEquals(2100, invitations.get(0).path("recipientId").asInt());
        assertEquals("[1]", invitations.get(0).path("tagIds").toString());
        // Cancelling it withdraws the invitation.
        app.tap("Cancel Request");
        assertEquals("Add Buddy", buddyAction("Gina Abbott"));
        assertEquals(0, app.server.club("DEMO2").path("invitations").size());
        // Fay Moss is a buddy of the member already.
        search("moss");
        assertEquals("Unfriend", buddyAction("Fay Moss"));
    }

    @Test
    public void teeTimePickerSearchesMembersAndListsBuddies() {
        signIn();
        openPicker(null);
        assertTrue(app.texts().containsAll(List.of("Selected: 1", "Gina Abbott")));
        ((EditText) app.activity.findViewById(R.id.edtTxtMemberSearch)).setText("abb");
        later();
        assertEquals(1, pickerRows());
        app.tap("Gina Abbott");
        assertTrue(app.texts().containsAll(List.of("Selected: 2", "Dana Lind", "Gina Abbott")));
        ((EditText) app.activity.findViewById(R.id.edtTxtMemberSearch)).setText("");
        later();
        app.tap("Buddies");
        assertEquals(1, pickerRows());
        assertTrue(app.texts().containsAll(List.of("Fay Moss", "Add Buddy")));
        // Add Buddy leads to the buddy roster for tee times, without the tags.
        app.tap("Add Buddy");
        assertTrue(app.screen() instanceof BuddiesRosterFragment);
        assertFalse(app.texts().contains("Golf"));
        ((DockActivity) app.activity).onBackPressed();
        app.idle();
        assertTrue(app.screen() instanceof GeneralBuddiesSearchFragmentMulti);
        // The tick hands the picked players to the opening screen and goes back to it.
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        assertTrue(app.screen() instanceof HomeAbstractFragment);
    }

    @Test
    public void pickerAddsTheNextPageOfASearchToTheFirst() {
        signIn();
        openPicker("{\"siteId\":1}");
        ((EditText) app.activity.findViewById(R.id.edtTxtMemberSearch)).setText("a");
        later();
        // The first page of 20, less the member; scrolling to its end brings the other five.
        assertEquals(20 - 1, pickerRows());
        ((RecyclerView) app.activity.findViewById(R.id.recycler_view2)).fling(0, 5000);
        later();
        assertEquals(25 - 1, pickerRows());
    }

    @Test
    public void diningPickerSearchWithNoMatchShowsAnEmptyList() {
        signIn();
        openPicker("{\"siteId\":1}");
        // The first page of 20 the dining search asks for, less the member, who can't pick themselves.
        assertEquals(20 - 1, pickerRows());
        ((EditText) app.activity.findViewById(R.id.edtTxtMemberSearch)).setText("nobody");
        later();
        assertEquals(0, pickerRows());
    }

    @Test
    public void eventAttendeePickedInTheSearchComesBackToTheReservation() {
        signIn();
        app.tap("Menu");
        app.tap("Upcoming\nEvents");
        app.tap("Winter Wine Dinner");
        later();
        app.tap("Reserve");
        later();
        app.activity.findViewById(R.id.imgBtnAddGuests).performClick();
        app.idle();
        assertTrue(app.screen() instanceof EventMemberSearchFragmentExtended);
        app.tap("Eli Rao");
        assertTrue(app.texts().containsAll(List.of("Selected: 2", "Dana Lind", "Eli Rao")));
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        assertTrue(app.screen() instanceof EventReservationScreen2FragmentExtended);
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Lind Dana", "Rao Eli", "$90.00")));
    }

    @Test
    public void buddyRosterSearchWithNoMatchShowsAnEmptyList() {
        signIn();
        ((DockActivity) app.activity).replaceFragment(BuddiesRosterFragment.newInstance(0, 0));
        app.idle();
        assertEquals(PAGE, list().getAdapter().getCount());
        search("nobody");
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void pickerAddsAGuestOnlyWithAName() {
        signIn();
        openPicker(null);
        app.tap("Guests");
        app.tap("Add Guest");
        assertEquals("Please enter the guest's name.", app.dialogMessage());
        app.confirmDialog();
        ((EditText) app.activity.findViewById(R.id.edtTextGuestName)).setText("Sam Rivers");
        app.tap("Add Guest");
        assertTrue(app.texts().containsAll(List.of("Selected: 2", "Dana Lind", "Sam Rivers")));
    }

    @Test
    public void pickerStopsAtTheNumberOfPlayers() {
        signIn();
        openPicker(null, 1);
        app.tap("Gina Abbott");
        assertEquals("You can add up to 1 people.", app.dialogMessage());
        assertTrue(app.texts().contains("Selected: 1"));
    }
}
