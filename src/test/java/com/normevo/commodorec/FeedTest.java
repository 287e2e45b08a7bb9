/*
 * Drives the Feed tab of club DEMO2 under Robolectric, signed in either as a member or as an
 * employee. The helpers find the feed by walking the current screen's child fragments to the
 * FeedFragmentNewDesign, then find its list rows by the text they show. post reads the club's
 * feedPosts JSON from app.server, so a test can check both the screen and the stored post after
 * the same tap. Taps on feed controls go through click, which first advances the main looper past
 * the feed's one-second tap guard.
 */
package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.commodorec.activities.ExoPlayerActivity;
import com.normevo.commodorec.fragments.OfflineContentWebPageFragment;
import com.normevo.commodorec.fragments.ViewImageFragment;
import com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone.EventDetailsFragmentExtended;
import com.normevo.commodorec.newdesign.front.feed.FeedFragmentNewDesign;
import com.normevo.commodorec.newdesign.front.feed.addfeed.AddFeedFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * The Feed tab of the new design (club DEMO2), from sign-in against the stand-in server: the list
 * with its banners, search and filter, likes and hidden posts, adding, editing and deleting a post,
 * and opening a post's media, event or campaign.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private static final String MEMBER = "dana.lind@lakeside.example";
    /**
     * The employee account, whose member id 2003 becomes the ownerId of posts it adds.
     */
    private static final String EMPLOYEE = "Fay.Moss@Lakeside.example";
    private AppRun app;

    @After
    public void stop() {
        app.stop();
    }

    /** Signs in to DEMO2 and opens the Feed tab. */
    private void openFeed(String member, String password) {
        // Each test signs in here, so this call creates the app that stop closes.
        app = AppRun.signedIn("DEMO2", member, password);
        app.tap("Feed");
        // The posts come in after the post types.
        app.idleUntilShown(List.of("Autumn golf scramble"));
    }

    private View feedView() {
        // Searches only the child fragments of the current screen, so the feed must be hosted
        // inside the shown screen.
        for (Fragment child : app.screen().getChildFragmentManager().getFragments()) {
            if (child instanceof FeedFragmentNewDesign) {
                return child.getView();
            }
        }
        // Gives a plain failure message in place of a null view when the feed is not hosted.
        throw new AssertionError("the feed is not shown");
    }

    /** The row of the feed list that shows this title. */
    private View row(String title) {
        // Only rows that the RecyclerView has laid out are children, so a title scrolled out of
        // view is reported as missing.
        ViewGroup list = feedView().findViewById(R.id.recyclerFeedView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no post shows " + title);
    }

    /** A tap a second after the last one: the feed ignores taps that follow within a second. */
    private void click(View view) {
        // 1500 ms is longer than the one-second window, so the tap is not dropped as a repeat of
        // the tap before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        view.performClick();
        app.idle();
    }

    private JsonNode post(String title) {
        for (JsonNode p : app.server.club("DEMO2").path("feedPosts")) {
            if (title.equals(p.path("title").asText())) {
                return p;
            }
        }
        // null means no stored post has the title, and the delete test asserts exactly that.
        return null;
    }

    @Test
    public void feedListsPostsAndBannersAndSearchNarrowsThem() {
        openFeed(MEMBER, "lakeside-2001");
        List<String> texts = app.texts();
        assertTrue(texts.containsAll(List.of("Autumn golf scramble", "New winter menu", "Regatta highlights", "Harvest Dinner")));
        // One existing like is shown in the singular form, "1 Like".
        assertTrue(texts.contains("1 Like"));
        ((EditText) feedView().findViewById(R.id.edtSearchMenu)).setText("menu");
        // Advances the clock by three seconds so that work the typing posted with a delay runs
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        app.idle();
        assertTrue(app.texts().contains("New winter menu"));
        assertFalse(app.texts().contains("Autumn golf scramble"));
    }

    @Test
    public void filterShowsOnlyTheChosenPostTypes() {
        openFeed(MEMBER, "lakeside-2001");
        click(feedView().findViewById(R.id.icMore));
        // The filter opens as a popup window rather than a screen, so it is taken from the
        // application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        View filter = popup.getContentView();
        assertTrue(AppRun.texts(filter).containsAll(List.of("Club News", "Golf", "Dining")));
        ViewGroup rows = filter.findViewById(R.id.linFilter);
        // Unchecks every switch except the one on the Golf row, then applies the filter with Done.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View item = rows.getChildAt(i);
            if (!AppRun.texts(item).contains("Golf")) {
                ((Switch) item.findViewById(R.id.switcFilter)).setChecked(false);
            }
        }
        filter.findViewById(R.id.txtDone).performClick();
        app.idle();
        assertTrue(app.texts().contains("Autumn golf scramble"));
        assertFalse(app.texts().contains("New winter menu"));
        assertFalse(app.texts().contains("Regatta highlights"));
    }

    @Test
    public void likeAndHideAreKeptByTheServer() {
        openFeed(MEMBER, "lakeside-2001");
        // The post already had one like, from 2002; the tap appends 2001, so the count goes from 1
        // to 2 and the stored list reads [2002,2001].
        click(row("Autumn golf scramble").findViewById(R.id.txtLike));
        assertTrue(AppRun.texts(row("Autumn golf scramble")).contains("2 Likes"));
        assertEquals("[2002,2001]", post("Autumn golf scramble").path("likedBy").toString());
        click(row("New winter menu").findViewById(R.id.txtHide));
        // The hide is stored under the member, and the row is replaced by a "You hid this post."
        // placeholder.
        assertEquals("[2001]", post("New winter menu").path("hiddenBy").toString());
        assertTrue(app.texts().contains("You hid this post."));
        assertFalse(app.texts().contains("New winter menu"));
        click(hiddenRowButton());
        // Unhiding empties hiddenBy, and the post shows again.
        assertEquals("[]", post("New winter menu").path("hiddenBy").toString());
        assertTrue(app.texts().contains("New winter menu"));
    }

    /** The Unhide button of the hidden post. */
    private View hiddenRowButton() {
        ViewGroup list = feedView().findViewById(R.id.recyclerFeedView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains("You hid this post.")) {
                // The placeholder row's Unhide button has the btnAddPost id.
                return list.getChildAt(i).findViewById(R.id.btnAddPost);
            }
        }
        throw new AssertionError("no hidden post");
    }

    @Test
    public void employeeAddsAPostWithAPickedImage() throws Exception {
        openFeed(EMPLOYEE, "lakeside-2003");
        click(feedView().findViewById(R.id.btnAddPost));
        assertTrue(app.screen() instanceof AddFeedFragment);
        ((EditText) app.activity.findViewById(R.id.edtPostTitle)).setText("Range reopens");
        ((EditText) app.activity.findViewById(R.id.edtDescription)).setText("The driving range reopens on Monday.");
        // The camera permission is granted before the photo button is pressed, and pickImage then
        // supplies the picked picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.activity.findViewById(R.id.btnAddPhoto).performClick();
        app.idle();
        app.pickImage();
        app.activity.findViewById(R.id.btnSubmitFeed).performClick();
        app.idle();
        assertEquals("Post added successfully", app.dialogMessage());
        JsonNode stored = post("Range reopens");
        assertNotNull(stored);
        assertEquals(2003, stored.path("ownerId").asInt());
        // The picture is sent as a JPEG data URI carrying Base64 content.
        assertTrue(stored.path("imageData").asText().startsWith("data:image/jpeg;base64,"));
        app.confirmDialog();
        assertTrue(app.texts().contains("Range reopens"));
    }

    @Test
    public void aNewPostKeepsTheTypePickedOnTheWheel() {
        openFeed(EMPLOYEE, "lakeside-2003");
        click(feedView().findViewById(R.id.btnAddPost));
        ((EditText) app.activity.findViewById(R.id.edtPostTitle)).setText("Greens aerated");
        ((EditText) app.activity.findViewById(R.id.edtDescription)).setText("The greens are aerated this week.");
        View type = app.activity.findViewById(R.id.edtType);
        // The type field is shown to the employee.
        assertEquals(View.VISIBLE, type.getVisibility());
        type.performClick();
        app.idle();
        // Clicking the picker accepts its current entry, Club News, which is stored as postTypeId
        // 1.
        app.screen().getView().findViewById(R.id.picker_generic).performClick();
        app.idle();
        assertEquals("Club News", ((TextView) type).getText().toString());
        app.activity.findViewById(R.id.btnSubmitFeed).performClick();
        app.idle();
        assertEquals(1, post("Greens aerated").path("postTypeId").asInt());
    }

    @Test
    public void employeeEditsAndDeletesOwnPost() {
        openFeed(EMPLOYEE, "lakeside-2003");
        View edit = row("Autumn golf scramble").findViewById(R.id.btnAddPost);
        // On the employee's own post, the btnAddPost control reads Edit.
        assertEquals("Edit", ((TextView) edit).getText().toString());
        click(edit);
        assertTrue(app.screen() instanceof AddFeedFragment);
        assertEquals("Autumn golf scramble", ((EditText) app.activity.findViewById(R.id.edtPostTitle)).getText().toString());
        ((EditText) app.activity.findViewById(R.id.edtPostTitle)).setText("Autumn golf scramble moved");
        app.tap("Update Post");
        assertEquals("Post updated successfully", app.dialogMessage());
        // The edited post is the first entry of feedPosts, and its title is changed in place.
        assertEquals("Autumn golf scramble moved", app.server.club("DEMO2").path("feedPosts").get(0).path("title").asText());
        app.confirmDialog();
        click(row("Autumn golf scramble moved").findViewById(R.id.btnAddPost));
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        assertEquals("Are you sure you want to delete this post?", app.dialogMessage());
        app.confirmDialog();
        assertEquals(null, post("Autumn golf scramble moved"));
        // The feed answers each change once: every post is listed once.
        assertEquals(1, Collections.frequency(app.texts(), "New winter menu"));
        assertFalse(app.texts().contains("Autumn golf scramble moved"));
    }

    @Test
    public void postWithoutTitleAndDescriptionCannotBeSent() {
        openFeed(EMPLOYEE, "lakeside-2003");
        click(feedView().findViewById(R.id.btnAddPost));
        View submit = app.activity.findViewById(R.id.btnSubmitFeed);
        // Submit stays disabled until both the title and the description have text.
        assertFalse(submit.isEnabled());
        ((EditText) app.activity.findViewById(R.id.edtPostTitle)).setText("Only a title");
        assertFalse(submit.isEnabled());
        ((EditText) app.activity.findViewById(R.id.edtDescription)).setText("And a description");
        assertTrue(submit.isEnabled());
        // Still five stored posts, so typing alone sent nothing to the server.
        assertEquals(5, app.server.club("DEMO2").path("feedPosts").size());
    }

    @Test
    public void membersCannotSeeTheAddButton() {
        openFeed(MEMBER, "lakeside-2001");
        // Members get the filter button but no add button.
        assertEquals(View.GONE, feedView().findViewById(R.id.btnAddPost).getVisibility());
        assertEquals(View.VISIBLE, feedView().findViewById(R.id.icMore).getVisibility());
    }

    @Test
    public void postMediaOpensInTheViewerPlayerOrEvent() {
        openFeed(MEMBER, "lakeside-2001");
        click(row("New winter menu").findViewById(R.id.imgFeed));
        // Tapping a post's image opens the image viewer.
        assertTrue(app.screen() instanceof ViewImageFragment);
        // The post's picture, as the server serves it (64 x 48), not the placeholder; the picture
        // loader hands it over after its batch delay.
        app.later();
        app.idle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) app.activity.findViewById(R.id.imageFull)).getDrawable()).getBitmap();
        // The viewer shows the post's own picture, checked by its 64 x 48 size.
        assertEquals(List.of(64, 48), List.of(shown.getWidth(), shown.getHeight()));
        app.activity.onBackPressed();
        app.idle();
        click(row("Regatta highlights").findViewById(R.id.imgFeed));
        Intent player = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The video post starts ExoPlayerActivity with the media URL in the key_video_url extra.
        assertTrue(player.getStringExtra("key_video_url").endsWith("/DEMO2/feed-media/regatta.mp4"));
        // On an event post, the btnAddPost control opens the event's details.
        click(row("Harvest dinner tickets").findViewById(R.id.btnAddPost));
        assertTrue(app.screen() instanceof EventDetailsFragmentExtended);
    }

    @Test
    public void campaignPostOpensItsContent() {
        openFeed(MEMBER, "lakeside-2001");
        // On a campaign post, the same control opens the campaign's web content.
        click(row("Refer a friend").findViewById(R.id.btnAddPost));
        assertTrue(app.screen() instanceof OfflineContentWebPageFragment);
    }
}
