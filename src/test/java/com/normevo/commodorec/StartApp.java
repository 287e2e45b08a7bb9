package com.normevo.commodorec;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.normevo.commodorec.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The README's start command: runs the stand-in server and the app from its launcher, and writes
 * what each screen it reaches shows under target/screens (a PNG and the visible texts). With
 * -Dclub=ID it also connects to that club, and with -Dmember=NAME -Dpassword=P signs in there
 * (going on through the sign-in's confirmation when it asks one).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Each screen is written before anything is done on it, so the club and sign-in screens are
     * captured as they first show.
     */
    @Test
    public void start() throws IOException {
        AppRun app = new AppRun();
        try {
            app.launch(SplashActivity.class);
            // The walk ends when follow() returns null.
            for (Activity next = app.follow(); next != null; next = app.follow()) {
                write(app.activity);
                // The step is chosen by the views the screen holds, not by its class: a screen
                // with edtClubId gets the club id, one with btnSignIn the member's sign-in.
                String club = System.getProperty("club");
                String member = System.getProperty("member");
                if (club != null && next.findViewById(R.id.edtClubId) != null) {
                    app.connect(club);
                } else if (member != null && next.findViewById(R.id.btnSignIn) != null) {
                    // Without -Dpassword an empty password is sent.
                    app.signIn(member, System.getProperty("password", ""));
                    if (app.dialogMessage() != null) {
                        // Sign-in asks before it signs out another device: go on, as the member would.
                        app.confirmDialog();
                    }
                }
            }
        } finally {
            app.stop();
        }
    }

    private static void write(Activity activity) throws IOException {
        File folder = new File("target/screens");
        // An existing folder is kept, and each run overwrites the files of the same activity name.
        folder.mkdirs();
        String name = activity.getClass().getSimpleName();
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out reports 0 for width or height, and createBitmap refuses a zero
        // size, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(folder, name + ".txt").toPath(), String.join("\n", AppRun.texts(root)).getBytes(StandardCharsets.UTF_8));
        System.out.println(name + ": " + AppRun.texts(root));
    }
}
