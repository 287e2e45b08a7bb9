package com.normevo.commodorec;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import com.normevo.commodorec.activities.SplashActivity;
import com.gun0912.tedonactivityresult.ProxyActivity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.sqlitedb.AppDatabase;
import com.normevo.commodorec.dialogs.GenericConfirmationDialog;
import com.normevo.commodorec.model.information.RetrievableInformationImp;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.standin.ClubServer;
import com.normevo.websockets.WebSocketListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as its host would: the stand-in server, the settings that point the app at it,
 * the launcher, and the activities the app starts, with the main looper idled while the server's
 * answers come in.
 */
public class AppRun {
    /** The value of the setting the secret store and the stand-in server share, for tests. */
    public static final String CLIENT_INFO = "test-client-info";
    /** The app's keys, for tests: the password key (DESede) and the AES key and iv of stored data. */
    public static final String DEVICE_ID = "this-device";
    /**
     * Drawn once when the class loads, so every AppRun in that load shares them. The 24 random
     * bytes fit a DESede key and are written as 32 Base64 characters.
     */
    private static final String NS_KEY = randomKey(24);
    /**
     * 16 random bytes, an AES-128 key, written as 24 Base64 characters.
     */
    private static final String AES_KEY = randomKey(16);
    /**
     * The iv matches the AES block of 16 bytes.
     */
    private static final String IV = randomKey(16);
    public final ClubServer server;
    public Activity activity;
    private ActivityController<? extends Activity> shown;

    public AppRun() {
        // Clears the previous test's singletons first, so nothing the app builds in this run keeps
        // a reference to an earlier server or database.
        resetAppState();
        server = ClubServer.start();
        // The server's URL is known only once it has started, so these properties must follow
        // start().
        System.setProperty("commodorec.central", server.url());
        System.setProperty("commodorec.s3", server.url() + "/s3");
        System.setProperty("commodorec.clientInfo", CLIENT_INFO);
        System.setProperty("commodorec.nSkey", NS_KEY);
        System.setProperty("commodorec.newAesKey", AES_KEY);
        System.setProperty("commodorec.iv", IV);
    }

    /**
     * Returns random bytes as Base64, 4 characters for every 3 bytes rounded up: 16 bytes give 24
     * characters and 24 give 32.
     */
    private static String randomKey(int bytes) {
        byte[] key = new byte[bytes];
        new SecureRandom().nextBytes(key);
        return Base64.getEncoder().encodeToString(key);
    }

    /**
     * The app keeps its singletons in static fields, which outlive a test in Robolectric's
     * sandbox: each test starts the app with them fresh, as a new process would.
     */
    private static void resetAppState() {
        try {
            // The field is read by reflection with setAccessible. A renamed or missing field
            // becomes an IllegalStateException, so the test fails at once instead of running on
            // the old database.
            Field database = AppDatabase.class.getDeclaredField("INSTANCE");
            database.setAccessible(true);
            database.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Configuration.instance = null;
        BasePreferenceHelper.instance = null;
        RetrievableInformationImp.instance = null;
        RetrofitBaseInstance.clearWebServiceInstance();
        WebSocketListener.instance = null;
        BaseApplication.theme = null;
        BaseApplication.themeManager = null;
        BaseApplication.isActivityLive = false;
        // The device id is fixed before the database and the app start, so every test sees the
        // same device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // INSTANCE was nulled above, so this builds a fresh database. The DAOs below must be taken
        // from it, not from the last test's one.
        BaseApplication.db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        BaseApplication.memberDao = BaseApplication.db.memberDao();
        BaseApplication.clientDao = BaseApplication.db.clientDao();
        BaseApplication.messagesDao = BaseApplication.db.messagesDao();
    }

    /** Leaves the app as a person would, so the screens' timers stop, then stops the server. */
    public void stop() {
        // Only an activity that was shown is paused. The idle runs what the pause posts before the
        // server goes away.
        if (shown != null) {
            shown.pause();
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
    }

    /**
     * Starts the app from its launcher, connects to the club and signs the member in. The club's
     * clock stands at 09:00 today, so what a test books today has not passed, whatever the hour.
     */
    public static AppRun signedIn(String clubId, String user, String password) {
        AppRun app = new AppRun();
        // Fixed in the system zone on the host's date. A booking made later today always lies
        // after 09:00.
        app.server.clock(Clock.fixed(LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
        return app.startSignedIn(clubId, user, password);
    }

    /** Starts the app from its launcher, connects to the club and signs the member in, on this run's server as it stands. */
    public AppRun startSignedIn(String clubId, String user, String password) {
        // Each follow() takes the activity the step before started: splash, then connect, then
        // sign-in, then home.
        launch(SplashActivity.class);
        follow();
        connect(clubId);
        follow();
        signIn(user, password);
        follow();
        return this;
    }

    /** Opens the item of the classic design's side menu. */
    public void openMenu(String item) {
        activity.findViewById(R.id.iconLeft).performClick();
        idle();
        ListView menu = activity.findViewById(R.id.listMenu);
        // Clicks every item whose text equals the name. With no match nothing happens, and the
        // caller's next assertion fails.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (item.equals(menu.getAdapter().getItem(i))) {
                menu.performItemClick(null, i, i);
            }
        }
        idle();
    }

    /** The screen the host shows. */
    public Fragment screen() {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout);
    }

    /** Lets the time pass that the screens' double-tap guard waits for, as between a person's taps. */
    public void later() {
        // Advances the looper's clock by 2 seconds without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Hands a picked picture in through the picker's result (TedOnActivityResult's ProxyActivity). */
    public void pickImage() {
        // The picker runs through the library's proxy activity. Its start intent is checked, then
        // the proxy is built to receive the chooser's result.
        Intent proxyIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyActivity.class.getName(), proxyIntent.getComponent().getClassName());
        Activity proxy = Robolectric.buildActivity(ProxyActivity.class, proxyIntent).setup().get();
        Intent chooser = shadowOf(proxy).getNextStartedActivity();
        // An 8x8 PNG serves as the picture. PNG is lossless, so the quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://gallery.test/images/7");
        // The content URI handed back must yield bytes when the app opens it, so the resolver
        // serves the PNG for it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(proxy).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        // Two rounds, so work posted while the first round handles the result also runs.
        idle();
        idle();
    }

    /** Starts the launcher named in the manifest. */
    public Activity launch(Class<? extends Activity> launcher) {
        return show(Robolectric.buildActivity(launcher));
    }

    private Activity show(ActivityController<? extends Activity> controller) {
        // Set before setup, so stop() pauses the activity shown last even if setup throws.
        shown = controller;
        activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Follows the activity the current one started, if any. */
    public Activity follow() {
        // getNextStartedActivity consumes the intent, so a second call does not follow it again.
        // With no intent, the current activity stays.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            // The class is resolved from the intent's component. asSubclass throws if it is not an
            // Activity.
            return show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** On the connect screen: connects to the club. */
    public void connect(String clubId) {
        ((EditText) activity.findViewById(R.id.edtClubId)).setText(clubId);
        // connect() waits for either a started activity or an error dialog. A failed connect then
        // ends in the dialog rather than after the full ten rounds.
        activity.findViewById(R.id.btnConnect).performClick();
        idle();
        // The club's app info, theme, fonts and settings each come in after their own call.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null || dialogMessage() != null);
    }

    /** On a sign-in screen: signs in. */
    public void signIn(String user, String password) {
        ((EditText) activity.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnSignIn).performClick();
        idle();
    }

    /** The message of the alert dialog the activity shows, or null. */
    public String dialogMessage() {
        DialogFragment dialog = dialog();
        // Reads the standard message view of the alert that the confirmation dialog fragment
        // holds.
        return dialog == null ? null : ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses the OK button of the alert dialog the activity shows. */
    public void confirmDialog() {
        ((AlertDialog) dialog().getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Presses the cancel button of the alert dialog the activity shows. */
    public void cancelDialog() {
        ((AlertDialog) dialog().getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    private DialogFragment dialog() {
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(GenericConfirmationDialog.class.getSimpleName());
    }

    /** Idles the main looper until the answers of the server have come in and settled. */
    public void idle() {
        // 25 rounds of 40 ms take about one second of wall time. Answers arriving on the network
        // threads get posted to the main looper between rounds.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last round runs what came in during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the activity shows all these texts, for at most ten rounds: a screen that a chain of answers fills in. */
    public void idleUntilShown(List<String> wanted) {
        idleUntil(() -> texts().containsAll(wanted));
    }

    /** Idles until the condition holds, for at most ten rounds. */
    public void idleUntil(BooleanSupplier condition) {
        // The condition is checked before each round, so a condition already true costs nothing.
        // Ten rounds take about ten seconds. Nothing fails here if it never holds; the caller's
        // assertion reports it.
        for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) {
            idle();
        }
    }

    /** Taps the text, as a person would: the nearest clickable view that holds it. */
    public void tap(String text) {
        // The first match in depth-first child order wins. A label inside a row taps the row, its
        // nearest clickable parent.
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact match: case, spacing and punctuation must agree.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the activity shows. */
    public List<String> texts() {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a person sees in the activity's windows, dialogs included. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden subtrees are left out, as a person would not see them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // The hint counts only when the text is empty, so an empty field shows up by its
            // placeholder.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add(hint.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
