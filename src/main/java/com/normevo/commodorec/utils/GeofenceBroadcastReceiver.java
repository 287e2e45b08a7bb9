/*
 * Turns geofence broadcasts into check-in prompts for property locations. On an enter transition,
 * each triggering geofence's request id is matched against the PropertyLocation list carried in
 * the intent's "bundle" extra under "key_property_locations". For a match, the app shows a "Check
 * In" dialog through BaseApplication.dockActivity when its process is in the foreground; otherwise
 * it posts a notification that opens SplashActivity. Error events and other transition types are
 * only logged, and every exception is caught and logged rather than thrown.
 */
package com.normevo.commodorec.utils;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.SplashActivity;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.model.PropertyLocation;

import java.util.ArrayList;
import java.util.List;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    /**
     * Scans the running processes for one whose name equals the package name and whose importance
     * is foreground; a null process list or any exception gives false.
     */
    private boolean isAppOnForeground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Only a process named exactly after the package counts, so a secondary process
                // with a suffixed name never matches.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return false;

    }

    /**
     * Posts the location's message as expandable big text; tapping the notification launches
     * SplashActivity with FROM_GEOFENCE_NOTIFICATION set to true and dismisses the notification.
     */
    private void sendNotification(Context context, final PropertyLocation propertyLocation) {
        try {
            String channelId = context.getPackageName();

            // Notification channels exist only from API 26; the package name serves as the channel
            // id, and creating the channel again on later calls reuses that same id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence channelName = "Geofence scanning service";
                String description = "Geofence scanning service description";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationChannel.setDescription(description);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            Intent contentIntent = new Intent(context, SplashActivity.class);
            contentIntent.putExtra("FROM_GEOFENCE_NOTIFICATION", true);
            // Request code 0 with FLAG_UPDATE_CURRENT makes each call reuse one PendingIntent and
            // replace its extras.
            PendingIntent contentPendingIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            // priority 1 = high
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setPriority(1)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(propertyLocation.getMessage()))
                    .setAutoCancel(true)
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setContentIntent(contentPendingIntent);

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                // A fixed id means each new notification replaces the one already shown, so only
                // the latest location's message remains.
                int NOTIFICATION_ID = 1;
                mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
            // An error event is logged with its readable status string and processing stops there.
            if (geofencingEvent.hasError()) {
                String errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.getErrorCode());
                Utilities.log("Error: ", errorMessage);
                return;
            }
            int geofenceTransition = geofencingEvent.getGeofenceTransition();

            // Only enter transitions lead to a dialog or notification; any other transition
            // reaches the else branch and is just logged.
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                Utilities.log("Geofence succes", "Geofence succes triggered");

                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

                for (Geofence geofence : triggeringGeofences) {
                    // The same bundle is read again for each geofence; if the extra or key is
                    // missing, the null dereference lands in the outer catch and stops handling
                    // the remaining geofences.
                    Bundle bundle = intent.getBundleExtra("bundle");
                    ArrayList<PropertyLocation> propertyLocations;
                    propertyLocations = (ArrayList<PropertyLocation>) bundle.getSerializable("key_property_locations");
                    for (PropertyLocation propertyLocation : propertyLocations) {
                        // The request id must be a decimal integer string, such as "42" matching
                        // location id 42; a non-numeric id throws NumberFormatException, which the
                        // outer catch logs.
                        if (propertyLocation.getPropertyLocationId() == Integer.valueOf(geofence.getRequestId())) {
                            if (isAppOnForeground(context)) {
                                // Choosing the dialog's option takes the user to the member cards
                                // screen through the same static activity reference.
                                BaseApplication.dockActivity.showDialog("Check In", propertyLocation.getMessage(),
                                        new OnItemClickCallback() {
                                            @Override
                                            public void onItemClicked(Object data) {
                                                BaseApplication.dockActivity.goToMemberCardsScreen();
                                            }
                                        });
                            } else {
                                sendNotification(context, propertyLocation);
                            }
                            // Only the first location with a matching id is used for each
                            // geofence.
                            break;
                        }
                    }

                }
            } else {
                String errorMessage = "Geofence error triggered";
                Utilities.log("Error: ", errorMessage);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
