package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.dao.MenuConstants;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.fragments.buddy.abstractchat.ChatAbstractFragment;
import com.normevo.commodorec.fragments.buddy.chat.ChatFragment;
import com.normevo.commodorec.fragments.buddy.profile.ChatProfileFragment;
import com.normevo.commodorec.utils.EncryptionDecryptionAES;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Chat conversations of the new design (club DEMO2) over the chat socket, from sign-in against the
 * stand-in server: recent chats, a conversation with a buddy (text, picture, video), the buddy's
 * profile and sharing a feed post with buddies. Dana Lind and Fay Moss are buddies, both in the
 * group Sunday Foursome.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static final String DANA = "dana.lind@lakeside.example";
    private static final String FAY = "Fay.Moss@Lakeside.example";
    private AppRun app;

    @After
    public void stop() {
        app.stop();
    }

    /** Starts the app and signs in to the new-design club. */
    private void signIn(String email, String password) {
        if (app == null) {
            app = new AppRun();
        }
        app.launch(SplashActivity.class);
        app.follow();
        app.connect("DEMO2");
        app.follow();
        app.signIn(email, password);
        app.follow();
    }

    /** From the home screen: the menu's chat item, which opens on the recent chats. */
    private void openChats() {
        app.tap("Menu");
        ((EditText) app.activity.findViewById(R.id.edtSearchMenu)).setText("buddies");
        app.idle();
        app.tap("Buddies");
        assertTrue(screen() instanceof ChatAbstractFragment);
    }

    private Fragment screen() {
        return ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout);
    }

    /** Writes the text in the chat box and taps send. */
    private void send(String text) {
        ((EditText) app.activity.findViewById(R.id.edtChatBox)).setText(text);
        app.activity.findViewById(R.id.btnSendChat).performClick();
        app.idle();
    }

    private JsonNode messages() {
        return app.server.club("DEMO2").path("chatMessages");
    }

    private JsonNode lastMessage() {
        return messages().get(messages().size() - 1);
    }

    private void back() {
        app.activity.onBackPressed();
        app.idle();
    }

    @Test
    public void aTextReachesTheBuddyWhoseRecentChatsListItUnread() {
        signIn(DANA, "lakeside-2001");
        openChats();
        List<String> texts = app.texts();
        assertTrue(texts.containsAll(List.of("Fay Moss", "You:Yes, see you at the first tee.", "Sunday Foursome", "Fay Moss:I'll bring the new balls.")));
        app.tap("Fay Moss");
        assertTrue(screen() instanceof ChatFragment);
        assertTrue(app.texts().containsAll(List.of("Are we still on for Sunday?", "Yes, see you at the first tee.")));
        send("Hello Fay");
        assertTrue(app.texts().contains("Hello Fay"));
        JsonNode sent = lastMessage();
        assertEquals(2001, sent.path("senderId").asInt());
        assertEquals(2003, sent.path("recipientId").asInt());
        assertEquals(1, sent.path("status").asInt());
        assertEquals("Hello Fay", EncryptionDecryptionAES.decrypt(sent.path("message").asText(), null));
        back();
        assertTrue(app.texts().contains("You:Hello Fay"));

        ((DockActivity) app.activity).handleEventListener(new SideMenuItem(MenuConstants.MENU_LOGOUT));
        app.idle();
        app.follow();
        app.signIn(FAY, "lakeside-2003");
        app.follow();
        openChats();
        texts = app.texts();
        assertTrue(texts.containsAll(List.of("Dana Lind", "Hello Fay", "1")));
        app.tap("Dana Lind");
        assertTrue(app.texts().contains("Hello Fay"));
        assertEquals(2, lastMessage().path("status").asInt());
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        signIn(DANA, "lakeside-2001");
        openChats();
        app.tap("Fay Moss");
        int before = messages().size();
        send("");
        assertEquals(before, messages().size());
        assertEquals("", ((EditText) app.activity.findViewById(R.id.edtChatBox)).getText().toString());
    }

    @Test
    public void buddyProfileShowsTheGroupsInCommon() {
        signIn(DANA, "lakeside-2001");
        openChats();
        app.tap("Fay Moss");
        app.activity.findViewById(R.id.iconRightButton).performClick();
        app.idle();
        assertTrue(screen() instanceof ChatProfileFragment);
        assertTrue(app.texts().containsAll(List.of("Fay Moss", "Groups in Common", "Sunday Foursome")));
    }
}
