package com.normevo.commodorec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.fragments.buddy.abstractchat.ChatAbstractFragment;
import com.normevo.websockets.WebSocketListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Buddies and groups (menu id 123) over the chat socket, from sign-in against the stand-in
 * server: the socket itself, buddy requests and their answers, and groups.
 */
@RunWith(RobolectricTestRunner.class)
public class BuddiesGroupsTest {
    private AppRun app;

    /** Starts the app and signs in to the new-design club. */
    private void signIn(String email, String password) {
        app = new AppRun();
        app.launch(SplashActivity.class);
        app.follow();
        app.connect("DEMO2");
        app.follow();
        app.signIn(email, password);
        app.follow();
    }

    /** From the home screen: the menu's chat item. */
    private void openChat() {
        app.tap("Menu");
        ((EditText) app.activity.findViewById(R.id.edtSearchMenu)).setText("buddies");
        app.idle();
        app.tap("Buddies");
        assertTrue(screen() instanceof ChatAbstractFragment);
    }

    @After
    public void stop() {
        app.stop();
    }

    private Fragment screen() {
        return ((FragmentActivity) app.activity).getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout);
    }

    @Test
    public void signedInMemberIsOnTheChatSocketAndSeesBuddies() {
        signIn("dana.lind@lakeside.example", "lakeside-2001");
        assertTrue(app.server.chat().connected("DEMO2", 2001));
        assertTrue(WebSocketListener.instance.isConnected());
        openChat();
        app.tap("Buddies");
        assertTrue(app.texts().contains("Fay Moss"));
    }
}
