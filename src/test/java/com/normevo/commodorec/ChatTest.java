package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.gun0912.tedonactivityresult.ProxyActivity;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.dao.MenuConstants;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.fragments.buddy.abstractchat.ChatAbstractFragment;
import com.normevo.commodorec.dialogs.ChatFileDialog;
import com.normevo.commodorec.fragments.buddy.chat.ChatFragment;
import com.normevo.commodorec.fragments.buddy.preview.VideoViewFragment;
import com.normevo.commodorec.fragments.buddy.profile.ChatProfileFragment;
import com.normevo.commodorec.fragments.buddy.share.ChatShareFragment;
import com.normevo.commodorec.newdesign.front.feed.FeedFragmentNewDesign;
import com.normevo.commodorec.model.chat.MessageResponse;
import com.normevo.commodorec.utils.EncryptionDecryptionAES;
import com.normevo.encdec.EncDec;
import com.normevo.standin.ClubServer;

import org.junit.After;
import org.junit.Test;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Chat conversations of the new design (club DEMO2) over the chat socket, from sign-in against the
 * stand-in server: recent chats, a conversation with a buddy (text, picture, video), the buddy's
 * profile and sharing a feed post with buddies. Dana Lind and Fay Moss are buddies, both in the
 * group Sunday Foursome.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Member 2001's sign-in email; the tests sign in with it and the password next to it.
     */
    private static final String DANA = "dana.lind@lakeside.example";
    /**
     * Member 2003's sign-in email, kept in mixed letter case exactly as the tests pass it to
     * sign-in.
     */
    private static final String FAY = "Fay.Moss@Lakeside.example";
    /**
     * Set by signIn, or created directly in a test, and then reused for every later step of the
     * same test, including a second member's sign-in.
     */
    private AppRun app;

    /**
     * Runs after each test and shuts down the runner and its server, so no data carries over to
     * the next test.
     */
    @After
    public void stop() {
        app.stop();
    }

    /** Starts the app and signs in to the new-design club. */
    private void signIn(String email, String password) {
        // Creates the runner only when there is none yet, so a repeated call keeps the same server
        // data.
        if (app == null) {
            app = new AppRun();
        }
        app.launch(SplashActivity.class);
        // Each follow comes after a step that changes screens, so the next call acts on the screen
        // that step opened.
        app.follow();
        app.connect("DEMO2");
        app.follow();
        app.signIn(email, password);
        app.follow();
    }

    /** From the home screen: the menu's chat item, which opens on the recent chats. */
    private void openChats() {
        // Typing into the menu's search box narrows the items so that "Buddies" can then be tapped
        // by its text.
        app.tap("Menu");
        ((EditText) app.activity.findViewById(R.id.edtSearchMenu)).setText("buddies");
        // Lets the search filter apply before the tap looks for the item.
        app.idle();
        app.tap("Buddies");
        assertTrue(app.screen() instanceof ChatAbstractFragment);
    }

    /** Writes the text in the chat box and taps send. */
    private void send(String text) {
        ((EditText) app.activity.findViewById(R.id.edtChatBox)).setText(text);
        // Clicks send and then idles, so the socket round trip and the list update finish before
        // callers read the screen or the server.
        app.activity.findViewById(R.id.btnSendChat).performClick();
        app.idle();
    }

    private JsonNode messages() {
        // Reads the server's live club data, so every call sees the messages stored so far.
        return app.server.club("DEMO2").path("chatMessages");
    }

    private JsonNode lastMessage() {
        // The stored message at index size - 1, the one sent or received most recently.
        return messages().get(messages().size() - 1);
    }

    private void back() {
        // Goes back one screen and idles so the previous screen is laid out again.
        app.activity.onBackPressed();
        app.idle();
    }

    @Test
    public void aTextReachesTheBuddyWhoseRecentChatsListItUnread() {
        // Sends a text as member 2001, then signs in as member 2003 in the same app and checks
        // that the chat is listed unread and gets marked read once opened.
        signIn(DANA, "lakeside-2001");
        openChats();
        List<String> texts = app.texts();
        // In the recent chats a one-to-one row shows the last message prefixed "You:", and a group
        // row shows its last sender's name before the text.
        assertTrue(texts.containsAll(List.of("Fay Moss", "You:Yes, see you at the first tee.", "Sunday Foursome", "Fay Moss:I'll bring the new balls.")));
        app.tap("Fay Moss");
        assertTrue(app.screen() instanceof ChatFragment);
        assertTrue(app.texts().containsAll(List.of("Are we still on for Sunday?", "Yes, see you at the first tee.")));
        send("Hello Fay");
        assertTrue(app.texts().contains("Hello Fay"));
        JsonNode sent = lastMessage();
        // The stored frame goes from 2001 to 2003 and has status 1 straight after sending.
        assertEquals(2001, sent.path("senderId").asInt());
        assertEquals(2003, sent.path("recipientId").asInt());
        assertEquals(1, sent.path("status").asInt());
        // The server stores only the encrypted text, so the test decrypts it before comparing.
        assertEquals("Hello Fay", EncryptionDecryptionAES.decrypt(sent.path("message").asText(), null));
        back();
        // Back on the recent chats, the row's preview now shows the message just sent.
        assertTrue(app.texts().contains("You:Hello Fay"));

        ((DockActivity) app.activity).handleEventListener(new SideMenuItem(MenuConstants.MENU_LOGOUT));
        // Logging out through the dock's menu handler returns to sign-in without a new server, so
        // member 2003 sees the messages member 2001 stored.
        app.idle();
        app.follow();
        app.signIn(FAY, "lakeside-2003");
        app.follow();
        openChats();
        texts = app.texts();
        // The row for member 2001 carries the new text and the count "1".
        assertTrue(texts.containsAll(List.of("Dana Lind", "Hello Fay", "1")));
        app.tap("Dana Lind");
        assertTrue(app.texts().contains("Hello Fay"));
        // Opening the conversation as the recipient moves the stored message from status 1 to 2.
        assertEquals(2, lastMessage().path("status").asInt());
        int id = lastMessage().path("messageId").asInt();
        // The message also lands in the local message store, keyed to the signed-in member 2003
        // and the friend 2001.
        assertTrue(BaseApplication.messagesDao.getAllMessages().stream()
                .anyMatch(m -> m.getMessageId() == id && m.getLoginMemberId() == 2003 && m.getFriendId() == 2001));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        signIn(DANA, "lakeside-2001");
        openChats();
        app.tap("Fay Moss");
        // Counts the stored messages before sending so the test can show an empty send adds none.
        int before = messages().size();
        send("");
        assertEquals(before, messages().size());
        // The chat box stays empty after the empty send.
        assertEquals("", ((EditText) app.activity.findViewById(R.id.edtChatBox)).getText().toString());
    }

    @Test
    public void buddyProfileShowsTheGroupsInCommonAndTheCellPhone() {
        signIn(DANA, "lakeside-2001");
        // Gives member 2003 a cell phone in the server data before the chats open, so the profile
        // loaded later shows it.
        for (JsonNode member : app.server.club("DEMO2").path("members")) {
            if (member.path("memberId").asInt() == 2003) {
                ((ObjectNode) member).put("cellPhone", "555-0133");
            }
        }
        openChats();
        app.tap("Fay Moss");
        // The top bar's right button in a conversation opens the buddy's profile.
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        assertTrue(app.screen() instanceof ChatProfileFragment);
        assertTrue(app.texts().containsAll(List.of("Fay Moss", "Groups in Common", "Sunday Foursome", "555-0133")));
    }

    /** Hands a picked item in through the picker's result (TedOnActivityResult's ProxyActivity). */
    private void pick(Uri picked, byte[] content) {
        // The attach flow starts TedOnActivityResult's ProxyActivity, so the test builds that
        // activity from the same intent to receive the result.
        Intent proxyIntent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(ProxyActivity.class.getName(), proxyIntent.getComponent().getClassName());
        Activity proxy = Robolectric.buildActivity(ProxyActivity.class, proxyIntent).setup().get();
        // The chooser the proxy launches; its result is answered below instead of being shown.
        Intent chooser = shadowOf(proxy).getNextStartedActivity();
        // Lets the app read the picked URI and get the given bytes as its content.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(content));
        // Delivers RESULT_OK with the picked URI as data, as a real picker would.
        shadowOf(proxy).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        app.idle();
        // A second idle runs work that the first pass posted, so the file dialog is shown before
        // the caller checks it.
        app.idle();
    }

    /** In a chat: the attach button, then the picker's item with this text. */
    private void attach(String item) {
        // Grants the camera permission up front, so the attach flow does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.activity.findViewById(R.id.picImage).performClick();
        app.idle();
        app.tap(item);
    }

    /** Whether the chat file store (the stand-in server's S3 stand-in) holds this chat file. */
    private boolean stored(String filename) {
        // The bucket name comes from the club's chat properties; the stored key is
        // CHAT_FILE_ROOT_DATA followed by the file name.
        String bucket = app.server.club("DEMO2").path("chat").path("properties").path("bucketName").asText();
        return app.server.store().path("s3").path(bucket).has(com.normevo.commodorec.model.chat.Constants.CHAT_FILE_ROOT_DATA + filename);
    }

    @Test
    public void aPictureGoesWithItsCaptionThroughTheChatFileStore() throws Exception {
        signIn(DANA, "lakeside-2001");
        openChats();
        app.tap("Fay Moss");
        attach("Photo Gallery");
        // An 8 by 8 PNG serves as the picked picture's content.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        pick(Uri.parse("content://gallery.test/images/42"), png.toByteArray());
        // The file dialog opens after the pick and names the recipient.
        assertTrue(app.screen() instanceof ChatFileDialog);
        assertTrue(app.texts().contains("Fay Moss"));
        ((EditText) app.activity.findViewById(R.id.edtCaption)).setText("The new green");
        app.activity.findViewById(R.id.btnUpload).performClick();
        app.idle();
        assertTrue(app.screen() instanceof ChatFragment);
        JsonNode sent = lastMessage();
        // A picture is stored with message type 2, addressed to member 2003.
        assertEquals(2, sent.path("messageType").asInt());
        assertEquals(2003, sent.path("recipientId").asInt());
        // For a picture, the message field holds JSON rather than encrypted text, with an
        // encrypted caption and the name of the uploaded file.
        JsonNode picture = ClubServer.JSON.readTree(sent.path("message").asText());
        assertEquals("The new green", EncryptionDecryptionAES.decrypt(picture.path("caption").asText(), null));
        assertTrue(stored(picture.path("filename").asText()));
        // The caption shows exactly once in the conversation after the upload.
        assertEquals(1, app.texts().stream().filter("The new green"::equals).count());
    }

    @Test
    public void aVideoIsPreviewedBeforeAndAfterItIsSent() {
        signIn(DANA, "lakeside-2001");
        openChats();
        app.tap("Fay Moss");
        attach("Import Video");
        // A few bytes stand in for the picked video's content.
        pick(Uri.parse("content://gallery.test/videos/7.mp4"), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        assertTrue(app.screen() instanceof ChatFileDialog);
        // Tapping the preview in the file dialog opens the video player before anything is sent.
        app.activity.findViewById(R.id.imgVideoPreview).performClick();
        app.idle();
        assertTrue(app.screen() instanceof VideoViewFragment);
        // Returning from the player leaves the file dialog open, so upload can still be clicked.
        back();
        app.activity.findViewById(R.id.btnUpload).performClick();
        app.idle();
        // A video is stored with message type 3.
        assertEquals(3, lastMessage().path("messageType").asInt());
        ViewGroup rows = app.activity.findViewById(R.id.recyclerMessages);
        View video = null;
        // Searches the message rows for the member's own image view tagged with a message of type
        // 3; if several match, the last one is kept.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View own = rows.getChildAt(i).findViewById(R.id.imageRight);
            if (own != null && own.getTag() instanceof MessageResponse && ((MessageResponse) own.getTag()).getMessageType() == 3) {
                video = own;
            }
        }
        // Tapping the sent video opens the same player.
        video.performClick();
        app.idle();
        assertTrue(app.screen() instanceof VideoViewFragment);
    }

    /** The row of a list under this view that shows this text. */
    private static View row(ViewGroup list, String text) {
        // Only the list's current child views are searched; the first child whose texts include
        // the text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test when no row shows the text.
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void deletingAChatClearsItForTheMemberOnly() {
        signIn(DANA, "lakeside-2001");
        openChats();
        // A long press on a recent chat row opens its options.
        row(app.activity.findViewById(R.id.listRecentChat), "Fay Moss").performLongClick();
        app.idle();
        app.tap("Delete Chat");
        assertEquals("Are you Sure?\nYou want to Delete all chats with Fay Moss", app.dialogMessage());
        // Confirms the dialog whose message is checked just above.
        app.confirmDialog();
        List<String> texts = app.texts();
        assertFalse(texts.contains("Fay Moss"));
        assertTrue(texts.contains("Sunday Foursome"));
        // After the delete, every one-to-one message lists only member 2001 under "clearedFor",
        // and group messages have none; a missing field compares as "".
        for (JsonNode m : messages()) {
            boolean withFay = !m.path("isGroupMsg").asBoolean();
            assertEquals(withFay ? "[2001]" : "", m.path("clearedFor").isMissingNode() ? "" : m.path("clearedFor").toString());
        }
    }

    @Test
    public void aMemberLeavesAGroupFromTheRecentChats() {
        // Member 2003 leaves the group that members 2001 and 2003 are both in.
        signIn(FAY, "lakeside-2003");
        openChats();
        row(app.activity.findViewById(R.id.listRecentChat), "Sunday Foursome").performLongClick();
        app.idle();
        app.tap("Leave");
        assertEquals("Are you Sure?\nYou want to leave Sunday Foursome", app.dialogMessage());
        app.confirmDialog();
        // Afterwards the first group's participants hold only member 2001.
        JsonNode participants = app.server.club("DEMO2").path("groups").get(0).path("participants");
        assertEquals(1, participants.size());
        assertEquals(2001, participants.get(0).path("recipientId").asInt());
    }

    @Test
    public void aFeedPostIsSharedWithAChosenBuddy() throws Exception {
        signIn(DANA, "lakeside-2001");
        // Opens the feed and waits until the post is shown, since the feed loads after its own
        // call.
        app.tap("Feed");
        app.idleUntilShown(List.of("Regatta highlights"));
        Fragment feed = null;
        // Finds the feed among the current screen's child fragments; if several match, the last
        // one is kept.
        for (Fragment child : app.screen().getChildFragmentManager().getFragments()) {
            if (child instanceof FeedFragmentNewDesign) {
                feed = child;
            }
        }
        View post = row(feed.getView().findViewById(R.id.recyclerFeedView), "Regatta highlights");
        // Advances the main looper's clock by 1500 ms so tasks the feed posted with a delay have
        // run before share is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        post.findViewById(R.id.txtShare).performClick();
        app.idle();
        assertTrue(app.screen() instanceof ChatShareFragment);
        // The share screen lists the "Friends" and "Groups" headings with one buddy and one group.
        assertTrue(app.texts().containsAll(List.of("Buddies/Groups", "Friends", "Fay Moss", "Groups", "Sunday Foursome")));
        // Fay's side changes (an unblock), and the server pushes Dana's buddies again: the rows
        // are replaced, not added to.
        OtherMember fay = fayElsewhere();
        ObjectNode unblock = ClubServer.JSON.createObjectNode();
        // Action 2004 with the other socket's credentials makes the server push member 2001's
        // buddies again while the share screen is open.
        unblock.put("senderId", 123).put("accessToken", "ls-chat-token").put("action", 2004).put("buddyId", 2);
        fay.send(unblock);
        app.idle();
        fay.closeBlocking();
        // Four rows means heading, buddy, heading, group once; the pushed list replaced the rows
        // instead of being added to them.
        assertEquals(4, ((RecyclerView) app.activity.findViewById(R.id.listRecyclerSettings)).getAdapter().getItemCount());
        row(app.activity.findViewById(R.id.listRecyclerSettings), "Fay Moss").performClick();
        app.idle();
        // With the buddy selected, the top bar's right button shares the post.
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        assertEquals("The Feed has been shared with selected Buddies/Groups.", app.dialogMessage());
        JsonNode shared = lastMessage();
        assertEquals(2003, shared.path("recipientId").asInt());
        // The share is stored as message type 6 to member 2003, and its text includes the post's
        // title.
        assertEquals(6, shared.path("messageType").asInt());
        assertTrue(shared.path("message").asText().contains("Regatta highlights"));
    }

    @Test
    public void aGroupMessageGoesToTheGroupWhoseProfileListsItsMembers() {
        signIn(DANA, "lakeside-2001");
        openChats();
        app.tap("Sunday Foursome");
        assertTrue(app.screen() instanceof ChatFragment);
        assertTrue(app.texts().contains("I'll bring the new balls."));
        send("See you all on Sunday");
        JsonNode sent = lastMessage();
        assertTrue(sent.path("isGroupMsg").asBoolean());
        assertEquals(1, sent.path("recipientId").asInt());
        assertEquals("Dana Lind", sent.path("groupMsgSenderName").asText());
        assertEquals("See you all on Sunday", EncryptionDecryptionAES.decrypt(sent.path("message").asText(), null));
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        assertTrue(app.screen() instanceof ChatProfileFragment);
        assertTrue(app.texts().containsAll(List.of("Sunday Foursome", "Created by: You", "Dana Lind(Admin)", "Fay Moss")));
    }

    /** The chat socket of another member signed in elsewhere, as a plain WebSocket client. */
    private static final class OtherMember extends WebSocketClient {
        final List<JsonNode> received = new CopyOnWriteArrayList<>();

        /**
         * Takes the socket address that fayElsewhere gets from the server.
         */
        OtherMember(String address) {
            super(URI.create(address));
        }

        /** Sends the frame as the app does: JSON, encrypted with the club's key (EncDec). */
        void send(ObjectNode frame) {
            // Sends the frame's JSON text through EncDec and passes the result to
            // WebSocketClient's send(String).
            send(EncDec.getInstance().encryptData(frame.toString()));
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            // Decrypts each incoming frame and parses it as JSON before keeping it in received.
            try {
                received.add(ClubServer.JSON.readTree(EncDec.getInstance().decryptData(message)));
            } catch (Exception e) {
                // Parse or decrypt failures are rethrown unchecked on the socket's thread.
                throw new IllegalStateException(e);
            }
        }

        /**
         * The close and error callbacks do nothing, so a failed connection shows only as
         * connectBlocking returning false.
         */
        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    /** Fay signs in on another device: the socket address the server hands her, connected. */
    private OtherMember fayElsewhere() throws Exception {
        // Marks member 2003 signed in and sets lastSignIn to 2003 only while the connect call is
        // made, so that call is made as that member.
        ObjectNode club = app.server.club("DEMO2");
        for (JsonNode member : club.path("members")) {
            if (member.path("memberId").asInt() == 2003) {
                ((ObjectNode) member).put("signedIn", true);
            }
        }
        club.put("lastSignIn", 2003);
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.servicesRoot(club) + "wsconnection/connect").openConnection();
        // The connect endpoint's "response" field holds the socket address the server hands out.
        String address = ClubServer.JSON.readTree(connection.getInputStream()).path("response").asText();
        // Puts lastSignIn back to 2001 so the app's own session stays with member 2001.
        club.put("lastSignIn", 2001);
        OtherMember fay = new OtherMember(address);
        // Waits up to 10 seconds for the socket to open and fails the test if it does not.
        assertTrue(fay.connectBlocking(10, TimeUnit.SECONDS));
        return fay;
    }

    @Test
    public void aBuddyTypingAndWritingShowsInTheOpenChatAtOnce() throws Exception {
        signIn(DANA, "lakeside-2001");
        openChats();
        app.tap("Fay Moss");
        OtherMember fay = fayElsewhere();
        ObjectNode typing = ClubServer.JSON.createObjectNode();
        // A typing frame (action 5004) from member 2003 that names member 2001's open chat as its
        // reference.
        typing.put("senderId", 123).put("accessToken", "ls-chat-token").put("action", 5004)
                .put("referenceId", 2001).put("referenceType", 7).put("isTyping", true);
        fay.send(typing);
        app.idle();
        // The open chat's top bar subtitle shows the typing notice straight away.
        assertEquals("Fay Moss is typing...", ((DockActivity) app.activity).getCustomTopBar().getSubTitleView().getText().toString());
        ObjectNode message = ClubServer.JSON.createObjectNode();
        // A text frame (action 3001) to member 2001, whose text is encrypted with EncDec as the
        // app's frames are.
        message.put("senderId", 123).put("accessToken", "ls-chat-token").put("action", 3001)
                .put("message", EncDec.getInstance().encryptData("On my way")).put("recipientId", 2001)
                .put("messageType", 1).put("isGroupMsg", false);
        fay.send(message);
        app.idle();
        assertTrue(app.texts().contains("On my way"));
        // With the chat already open, the incoming message is stored with status 2 at once.
        assertEquals(2, lastMessage().path("status").asInt());
        // The sending socket receives an action 3003 frame whose first response entry has status
        // 2.
        assertTrue(fay.received.stream().anyMatch(f -> f.path("action").asInt() == 3003
                && f.path("response").path(0).path("status").asInt() == 2));
        fay.closeBlocking();
    }
}
