/*
 * Handles each incoming push message. onMessageReceived reads the message's data map and parses
 * optional numeric id and deviceId fields. It wraps the map in a GCMNotification, sends the badge
 * value to the application's badge observer and the launcher icon, posts a system notification,
 * and reports delivery when both ids are positive. ShowSimpleNotifications builds that
 * notification, with a tap intent that opens SplashActivity above a parent stack chosen from
 * stored settings. The fields are shared state: onMessageReceived sets baseApplication before the
 * notification is built, and getSound sets preferenceHelper before ShowSimpleNotifications reads
 * it. Failures are logged through Utilities.log rather than thrown.
 */
package com.normevo.commodorec.services;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.MainActivity;
import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.dao.notification.GCMNotification;
import com.normevo.commodorec.dao.notification.NotificationManagerNS;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

import java.util.Date;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

@Instrumented
public class AndroidFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "AndroidFCM";
    /**
     * Rebuilt from each incoming message's data map, so it holds the last message handled.
     */
    private GCMNotification gcmNotification;
    /**
     * Set in onMessageReceived and read by getSound, so it is null until the first message
     * arrives.
     */
    private BaseApplication baseApplication;
    /**
     * Assigned inside getSound, not at construction; ShowSimpleNotifications depends on that
     * assignment having already happened.
     */
    private BasePreferenceHelper preferenceHelper;


    /**
     * Returns the stored chat notification tone as a Uri. It falls back to the system default
     * notification sound when no tone is stored or any step throws, for example while
     * baseApplication is still null. As a side effect it reloads preferenceHelper.
     */
    private Uri getSound() {
        try {
            preferenceHelper = BasePreferenceHelper.getInstance(baseApplication.getApplicationContext());
            if (preferenceHelper.getChatNotificationTone() != null) {
                return Uri.parse(preferenceHelper.getChatNotificationTone());
            }
        } catch (Exception exception) {
            Utilities.log(exception);
        }
        return Settings.System.DEFAULT_NOTIFICATION_URI;
    }


    /**
     * Posts one notification on channel "channel-01" with the given text, title and ticker.
     * Tapping it opens SplashActivity with FROM_NOTIFICATION set and the whole notification
     * serialized to JSON under BUNDLE_NOTIFICATION_DATA. Call it only after baseApplication is
     * set, because the parent-stack choice below reads preferenceHelper, which getSound loads. Any
     * exception is logged and no notification appears.
     */
    @SuppressLint("WrongConstant")
    public void ShowSimpleNotifications(String message, String title, String ticker, GCMNotification notification) {
        try {
            CharSequence name = getResources().getString(R.string.app_name);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel-01");
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setTicker(ticker);
            // This must run before preferenceHelper is read a few steps later, because getSound is
            // what assigns that field.
            notificationBuilder.setSound(getSound());
            Intent splashIntent = new Intent(this, SplashActivity.class);
            splashIntent.putExtra("FROM_NOTIFICATION", true);
            splashIntent.putExtra("BUNDLE_NOTIFICATION_DATA", GsonInstrumentation.toJson(new Gson(), notification));
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            SettingsConfiguration settingsConfiguration = preferenceHelper.getSettingsConfiguration();

            // The first MainActivity's parent chain is used only when settings exist and
            // getClubNowVersion() is 1. A null configuration or any other version picks the
            // newdesign MainActivity.
            stackBuilder.addParentStack(settingsConfiguration != null && settingsConfiguration.getClubNowVersion() == 1 ? MainActivity.class : com.normevo.commodorec.newdesign.activities.MainActivity.class);
            stackBuilder.addNextIntent(splashIntent);

            PendingIntent resultPendingIntent = null;
            // Milliseconds since the epoch folded into int range; for example, a time of 5,000 ms
            // gives request code 5000.
            int requestCode = (int) (new Date().getTime() % Integer.MAX_VALUE);
            // From API 31 every PendingIntent must state its mutability, and FLAG_MUTABLE exists
            // only from that level, so older releases pass FLAG_UPDATE_CURRENT alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // A distinct request code per notification keeps each PendingIntent separate, so
                // tapping a notification carries its own extras.
                resultPendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
                resultPendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
            }


            // Removes the notification from the shade once the user taps it.
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(resultPendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            NotificationChannel mChannel = null;
            // Channels exist only from API 26, and on those releases the builder's "channel-01" id
            // must name a created channel or nothing is shown. Creating the same id again on every
            // message is allowed and keeps any importance the user has changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// Android Definition O == API Level 26
                int importance = NotificationManager.IMPORTANCE_HIGH;
                mChannel = new NotificationChannel("channel-01",
                        name, importance);
                notificationManager.createNotificationChannel(mChannel);
            }


            // The id is whole seconds since the epoch modulo Integer.MAX_VALUE, so 5,000 ms gives
            // id 5. Two notifications posted within the same second share an id, and the later one
            // replaces the earlier.
            notificationManager.notify((int) (new Date().getTime() / 1000L % Integer.MAX_VALUE), notificationBuilder.build());
        } catch (Exception ee) {
            Utilities.log(ee);
        }

    }

    /**
     * Called for each push. A non-numeric id or deviceId makes parseInt throw; the outer catch
     * logs it, and that message then shows no notification and sends no delivery report. The
     * literal string "null" is treated as absent for id only.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {


        try {
            String from = message.getFrom();
            // This is a raw Map, so get returns Object and each value is cast to String before
            // parsing.
            Map data = message.getData();


            // Zero means absent, and only positive values for both ids trigger the delivery report
            // below.
            Integer notificationId = 0;
            Integer deviceId = 0;


            if (data.containsKey("id") && data.get("id") != null && !data.get("id").equals("null")) {
                notificationId = Integer.parseInt((String) data.get("id"));
            }

            if (data.containsKey("deviceId") && data.get("deviceId") != null) {
                deviceId = Integer.parseInt((String) data.get("deviceId"));
            }
            Log.d(TAG, "From: " + message.getFrom());

            if (message.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + message.getData());
            }

            // Logged only; the notification shown is built from the data map, not from this
            // notification payload.
            if (message.getNotification() != null) {
                Log.d(TAG, "Message Notification Body: " + message.getNotification().getBody());
            }

            Map<String, String> messages = message.getData();
            gcmNotification = new GCMNotification(messages);
            baseApplication = (BaseApplication) getApplication();
            // Observers receive the raw badge string before any parsing, so they get it even when
            // it is not a number.
            baseApplication.getBadgeCounterObservable().notifyOthers(gcmNotification.getBadge());

            if (baseApplication.getApplicationContext() != null) {
                // A missing or non-numeric badge is logged and skipped, so the notification and
                // the delivery report still go ahead.
                try {
                    ShortcutBadger.applyCount(baseApplication.getApplicationContext(), Integer.parseInt(gcmNotification.getBadge()));
                } catch (NumberFormatException badgeException) {
                    Utilities.log(badgeException);
                }
            }

            Utilities.log("Push Notification: ", gcmNotification.getContent());

            //Push Notification
            gcmNotification = new GCMNotification(messages);

            baseApplication = (BaseApplication) getApplication();
            baseApplication.getBadgeCounterObservable().notifyOthers(gcmNotification.getBadge());
            Utilities.log("Push Notification: ", gcmNotification.getContent());
            // The message content becomes the body, the app name the title, and the app name plus
            // " Notification" the ticker. The GCMNotification itself travels in the tap intent.
            ShowSimpleNotifications(gcmNotification.getContent(), getResources().getString(R.string.app_name), getResources().getString(R.string.app_name) + " Notification", gcmNotification);


            // ShowSimpleNotifications catches its own exceptions, so the delivery report still
            // runs when posting the notification fails.
            if (notificationId > 0 && deviceId > 0) {
                NotificationManagerNS notificationManagerNS = new NotificationManagerNS(getApplication());
                notificationManagerNS.deliveredNotification(notificationId, deviceId, null);
            }

        } catch (Exception ee) {
            Utilities.log(ee);
        }
    }

    /**
     * Only defers to the superclass; this class neither stores nor forwards the new token.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }


    /**
     * Posts a notification on "channel-01" with the launcher icon and the given title and text.
     * Tapping it always opens SplashActivity with no extras.
     */
    public void showNotification(final Context context, String title, String message, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {// Android Definition O == API Level 26
            final NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "channel-01")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message);

        // The Intent is built with this service as its context, while the stack builder and
        // notification manager use the passed context.
        Intent mainBookingIntent = new Intent(AndroidFirebaseMessagingService.this, SplashActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(mainBookingIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses and updates one
        // PendingIntent; on API 31 and up it is immutable.
        mBuilder.setContentIntent(stackBuilder.getPendingIntent(0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));
        // With a fixed id of 1, each call replaces the previous notification from this method
        // instead of adding another.
        int notificationId = 1;
        notificationManager.notify(notificationId, mBuilder.build());
    }
}
