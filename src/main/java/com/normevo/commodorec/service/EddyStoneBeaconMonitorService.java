/*
 * Runs a foreground service that scans for Eddystone beacons and reports the member's location to
 * the server when the nearest one belongs to the member. On creation it needs a stored member. It
 * then fetches the member's beacons and saves them in preferences, then fetches the location
 * properties. Only after both arrive does it set the scan listener and start scanning. Each scan
 * result picks the strongest signal, keeps it only if a type 2 member beacon carries a matching
 * value, and passes it through a timed hold area, so a send needs sightings on passes at least
 * 3000 ms apart and a change of beacon. A front-desk check-in intent in the server's reply reaches
 * the live activity or becomes a stored flag plus a notification, while a local broadcast or an
 * empty or invalid beacon list stops the service.
 */
package com.normevo.commodorec.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;
import com.estimote.sdk.eddystone.Eddystone;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.member.model.Beacon;
import com.normevo.commodorec.dao.member.model.BeaconPair;
import com.normevo.commodorec.dao.member.model.Intend;
import com.normevo.commodorec.dao.member.model.MemberIntend;
import com.normevo.commodorec.dao.member.model.MemberLocationProperties;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class EddyStoneBeaconMonitorService extends Service {

    public static final Region ALL_ESTIMOTE_BEACONS_REGION = new Region(
            "regionId", null, null, null);
   /**
    * Beacons waiting in the hold area, each with a time record whose expiry is set 3000 ms after
    * the pass that buffered it; lookups rely on Eddystone's own equality.
    */
   HashMap<Eddystone, TimeInfo> hashMapBeaconBuffer = new HashMap<>();
    private final int MEMBER_TRACKER_DEVICE_TYPE_BEACON=1;
    BasePreferenceHelper preferenceHelper;

    private ArrayList<Beacon> beacons;
    private Client client;
    private boolean clearToSendLocation=true;
    private ArrayList<Beacon> listMemberBeacons =new ArrayList<>();
    MemberManager memberManager;
    private MemberLocationProperties memberLocationProperties;
    private Member member;
    private BeaconManager beaconManager;
    private ArrayList<Integer> beaconIdsToSend = new ArrayList<>();
    /**
     * Device id of the member beacon last passed to updateMemberLocation; -1 means none in this
     * run, and it is reset on create and on destroy.
     */
    private int lastBeaconId =-1;
    /**
     * Elapsed-realtime millis of the last hold-area pass that got through the 3000 ms gate, or of
     * scan start, not of the last network send.
     */
    private long lastTimeSent;
    /**
     * Stays null until the beacon manager's connect callback runs; onDestroy passes it back to
     * stop that same scan.
     */
    private String scanId;
    private Region region;
    private MemberLocationProperties loadMemberLocationProperty;
    /**
     * Beacon last accepted for sending; onCreate restores it from preferences so a restarted
     * service does not resend the beacon it reported before.
     */
    private  Eddystone lastEddyStone=null;
    private BaseApplication baseApplication;
    private String CHANNEL_NAME="com.normevo.Location.Channel";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public ArrayList<Integer> getBeaconIdsToSend() {
        return beaconIdsToSend;
    }

    public Client getClient() {
        return client;
    }

    public long getLastTimeSent() {
        return lastTimeSent;
    }

    public ArrayList<Beacon> getListMemberBeacons() {
        return listMemberBeacons;
    }

    public Member getMember() {
        return member;
    }

    public MemberLocationProperties getMemberLocationProperties() {
        return memberLocationProperties;
    }

    /**
     * Monotonic clock since boot, so gaps between passes are not affected by changes to the wall
     * clock.
     */
    public long getSystemClockTime(){
        return SystemClock.elapsedRealtime();
    }

    /**
     * Sorts the given list in place by ascending RSSI and returns the same list, so the strongest
     * signal ends up last. Example: readings -80, -55 and -67 sort to -80, -67, -55, and the
     * caller takes -55. For such small dBm values the subtraction stays far from int overflow.
     */
    private List<Eddystone> calculateNearestBeacon(List<Eddystone> arrayofBeacons) {
        Collections.sort(arrayofBeacons, new Comparator<Eddystone>(){
            public int compare(Eddystone o1, Eddystone o2) {
                return  o1.rssi-o2.rssi;
            }
        });
        return arrayofBeacons;
    }

    /**
     * Fetches the member's beacons and saves them to preferences, then chains into loadProperties;
     * an invalid or empty reply stops the service. The member id comes from preferences, which
     * onCreate has checked is set before calling here.
     */
    private void handleBeacons() {
        try {
            memberManager=new MemberManager(this);
            if(memberManager!=null&&preferenceHelper!=null){
                memberManager.loadMemberBeaconsNew(preferenceHelper.getMember().getMemberId(), new OnFetchData() {
                    @Override
                    public void receivedData(Response responseHandler) {
                        if(responseHandler.isValid()){
                            beacons= (ArrayList<Beacon>) responseHandler.getResponse();
                            if(beacons!=null&&!beacons.isEmpty()) {
                                preferenceHelper.putMemberBeaconsNew(beacons);
                                // Reads the list back from preferences rather than using the reply
                                // directly, so the in-memory list matches what was stored.
                                setListMemberBeacons(preferenceHelper.getMemberBeaconsNew());
                                loadProperties();
                                return;
                            }
                        }
                        stopForegroundService();
                    }
                });
            }
        } catch (Exception e) {
            // If the fetch throws before its callback, the beacons saved by an earlier run are
            // used instead, so scanning can still start; with none saved the service stops.
            Utilities.log(e);
            Utilities.log(EddyStoneBeaconMonitorService.class.getSimpleName(),"Beacons not found");
            if(preferenceHelper.getMemberBeaconsNew()!=null){
                setListMemberBeacons(preferenceHelper.getMemberBeaconsNew());
                loadProperties();
            }
            else{
                stopForegroundService();
            }
        }
    }

    /**
     * Maps a beacon that has cleared the hold area to a member beacon and, if the pair rules
     * allow, sends that member beacon's device id as the member's location. The break leaves only
     * the key-value loop, so a later member beacon whose value also matches can send again in the
     * same call. Any exception is logged and the sighting dropped.
     */
    private void handleSendLocation(Eddystone beacon) {
        try {
            if(preferenceHelper!=null&&preferenceHelper.getMember()!=null&& beacon !=null){
                for (Beacon beaconMember:getListMemberBeacons()) {
                    //Run it for EddyStone beacon only
                    if(beaconMember.getDeviceType()== 2){
                        for (HashMap<String, String> map : beaconMember.getKeyValues()) {
                            if (map.get("value")
                                    .equalsIgnoreCase(beacon.instance)) {
                                setClearToSendLocation(true);
                                // Stored as last beacon before the pair check, so it is saved even
                                // when the send is then blocked.
                                preferenceHelper.putLastBeacon(beacon);
                                // A beacon counts as clear to send only when at least one
                                // configured pair names it as a front or rear beacon. With no
                                // pairs the flag stays true and the send goes ahead.
                                boolean pairFound = false;
                                for (BeaconPair pair : memberLocationProperties.getBeaconPairs()) {
                                    if ((beaconMember.getDeviceId() != pair.getFrontBeacon().getBeaconId())
                                            && (beaconMember.getDeviceId() != pair.getRearBeacon().getBeaconId())) {
                                        Utilities.log("Check In Beacon Found: ", beaconMember.getDeviceName());
                                        if (!pairFound) {
                                            setClearToSendLocation(false);
                                        }
                                    } else {
                                        pairFound = true;
                                        setClearToSendLocation(true);
                                    }
                                }
                                if (clearToSendLocation) {
                                    Utilities.log("SDK Found --> : ", beaconMember.getDeviceName());
                                    // updateMemberLocation saves this id to preferences only if
                                    // the reply asks for a front-desk check-in.
                                    this.lastBeaconId= beaconMember.getDeviceId();
                                    updateMemberLocation(lastBeaconId, preferenceHelper.getMember().getMemberId());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
    /**
     * Installs the scan callback; starManagingBeacons sets it before scanning starts, so the first
     * results are handled. Each callback picks the strongest beacon and passes it on only when a
     * type 2 member beacon carries its instance as a value, compared without case.
     */
    private void initRangeMonitor()
    {
        beaconManager.setEddystoneListener(arrayofBeacons -> {
                if (arrayofBeacons != null) {
                    if (!arrayofBeacons.isEmpty()) {
                        for (Eddystone beacon : arrayofBeacons) {
                            Utilities.log(EddyStoneBeaconMonitorService.class.getSimpleName(), beacon.instance + "\n");
                        }
                        // Copies the list before sorting so the list handed in by the scan
                        // callback is not reordered.
                        List<Eddystone> sortedBeacons = calculateNearestBeacon(new ArrayList<Eddystone>(arrayofBeacons));
                        // Last element after the ascending sort, the highest RSSI, which is taken
                        // as the nearest beacon.
                        Eddystone nearestEddystone = sortedBeacons.get(sortedBeacons.size() - 1);
                        for (Beacon beaconMember : getListMemberBeacons()) {
                           if (beaconMember.getDeviceType()== 2) {
                                for (HashMap<String, String> map : beaconMember.getKeyValues()) {
                                    if (map.get("value")
                                            .equalsIgnoreCase(nearestEddystone.instance)) {
                                        Utilities.log(EddyStoneBeaconMonitorService.class.getSimpleName(), " Send: " + nearestEddystone.instance);
                                        // Called once per matching key-value entry, so a
                                        // duplicated value can reach the hold area twice in one
                                        // callback; the 3000 ms gate there lets only the first
                                        // through, because the first call has just reset the gate
                                        // time.
                                        putInHoldArea(nearestEddystone);
                                    }
                                }
                            }
                        }
                    }

                }
        });
    }

    /**
     * Fetches the member's location properties, saves them, and only then starts scanning through
     * starManagingBeacons; an invalid or null reply leaves the service in the foreground without
     * scanning.
     */
    private void loadProperties() {
        try {
            if(memberManager!=null&& preferenceHelper!=null&& preferenceHelper.getMember()!=null) {
                memberManager.loadMemberLocationProperty(preferenceHelper.getMember().getMemberId(), new OnFetchData() {
                    @Override
                    public void receivedData(Response responseHandler) {
                        if(responseHandler.isValid()){
                            loadMemberLocationProperty = (MemberLocationProperties) responseHandler.getResponse();
                            if(loadMemberLocationProperty!=null){
                                preferenceHelper.putMemberLocationProperties(loadMemberLocationProperty);
                                setListMemberBeacons(preferenceHelper.getMemberBeaconsNew());
                                starManagingBeacons();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
       Utilities.log(e);
        }

    }

    /**
     * Debounces the nearest beacon before a send. A pass is taken only when more than 3000 ms have
     * gone by since the last taken pass. The first taken pass for a beacon buffers it, and a later
     * taken pass finds the entry and, once it has expired, may send. Example: last pass at 6000
     * and a sighting at 10000 gives 4000 > 3000, so the gate moves to 10000 and the entry expires
     * at 13000. A sighting at 12000 is ignored, and one at 13500 passes the gate, finds the entry
     * expired and sends if the beacon is new.
     */
    private void putInHoldArea(Eddystone castBeacon) {
        //This is just to buffer and clear incoming single beacon
        if(SystemClock.elapsedRealtime()-getLastTimeSent()>3000L){
            Utilities.log(EddyStoneBeaconMonitorService.class.getSimpleName(),"Time out Check ");
            // Resets the gate on every taken pass, whether or not anything is then sent.
            setmLastClickTime(getSystemClockTime());
            if(this.lastEddyStone!=null){
                if(this.lastEddyStone.equals(castBeacon)){

                }
            }
            if(!hashMapBeaconBuffer.containsKey(castBeacon)){
                // The expiry lands at about the next moment the gate can open, since the gate time
                // was set from the same clock just above.
                hashMapBeaconBuffer.put(castBeacon,new TimeInfo(getSystemClockTime(),getSystemClockTime()+ 3000L));
            }
            else{
                // Once the entry has expired, a send happens only when nothing has been sent
                // before or when the beacon differs from the last one by its g value. The last
                // beacon returns here without being removed, so its expired entry stays and every
                // later sighting of it hits this same branch.
                if(hashMapBeaconBuffer.get(castBeacon).getExpiryTime()<getSystemClockTime()){
                    if(this.lastEddyStone==null){
                        this.lastEddyStone=castBeacon;
                        Utilities.log(EddyStoneBeaconMonitorService.class.getSimpleName(),"Update Location here First Time");
                        handleSendLocation(castBeacon);
                    }
                    else if(!this.lastEddyStone.instance.equalsIgnoreCase(castBeacon.instance)){
                        this.lastEddyStone=castBeacon;
                        Utilities.log(EddyStoneBeaconMonitorService.class.getSimpleName(),"Update Location here for "+castBeacon.instance);
                        handleSendLocation(castBeacon);
                    }
                    else {
                        return;
                    }
                }
                // Clears the entry after a send, or when it had not yet expired, so the beacon's
                // next taken pass buffers it afresh.
                hashMapBeaconBuffer.remove(castBeacon);

            }

        }

    }

    /**
     * Registers the stop receiver for this action; it is called from onStartCommand, so each start
     * command registers it again.
     */
    private void registerBroadCastReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(stopService,
                    new IntentFilter("com.nsplus.finishService"));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Sets lastTimeSent, the reading the hold-area gate measures from.
     */
    private void setmLastClickTime(long millis) {
        lastTimeSent=millis;
    }

    /**
     * Runs once properties are saved. It installs the listener, copies properties, client and
     * member from preferences into fields, and starts scanning. It then sets the gate time, so no
     * beacon can be taken in the first 3000 ms.
     */
    private void starManagingBeacons() {
        try {
            initRangeMonitor();
            setMemberLocationProperties(preferenceHelper.getMemberLocationProperties());
            setClient(preferenceHelper.getClient());
            setMember(preferenceHelper.getMember());
            baseApplication= (BaseApplication) this.getApplication();
            startRangeMonitoring();
            setmLastClickTime(getSystemClockTime());
        } catch (Exception e) {
            Utilities.log(e);
            Utilities.log(EddyStoneBeaconMonitorService.class.getSimpleName(),"Crashing");
        }

    }
    /**
     * On Android O and later with a stored member, builds a notification on the CHANNEL_NAME
     * channel and promotes the service with id 11; with no stored member it stops the service
     * instead. Below O with a member it does nothing.
     */
    private void startNotification() {
     try {
         if(preferenceHelper!=null&& preferenceHelper.getMember()!=null){
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                 Notification notification = new Notification.Builder(this,CHANNEL_NAME)
                         .setContentTitle(getString(R.string.app_name))
                         .setContentText("Beacons Scanning")
                         .setSmallIcon(R.drawable.ic_notification)
                         .setAutoCancel(true).build();
                 startForeground(11, notification);
             }
         }
         else {
             stopForegroundService();
         }
     } catch (Exception e) {
         Utilities.log(e);
     }
    }

    /**
     * On Android O and later, creates a channel whose id is the package name with no importance,
     * and starts the foreground with id 2. Below O it does nothing, and onCreate uses a bare
     * notification instead.
     */
    private void startServiceWithNotification() {
       try {
           String channelId = getPackageName();
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               NotificationChannel notificationChannel = new NotificationChannel(channelId, "Beacons scanning service", NotificationManager.IMPORTANCE_NONE);
               notificationChannel.setLightColor(Color.BLUE);
               notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
               NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
               notificationManager.createNotificationChannel(notificationChannel);
               Notification notification = new NotificationCompat.Builder(this, channelId)
                       .setOngoing(true)
                       .setSmallIcon(R.drawable.ic_notification)
                       .setContentTitle("Beacons scanning")
                       .setPriority(NotificationManager.IMPORTANCE_MIN)
                       .setCategory(Notification.CATEGORY_SERVICE)
                       .build();

               startForeground(2, notification);
           }
       } catch (Exception e) {
           Utilities.log(e);
       }
    }

    /**
     * Removes the notification and ends the service; the system then calls onDestroy, which stops
     * the scan and unregisters the receiver.
     */
    private void stopForegroundService() {
        try {
            Log.d(EddyStoneBeaconMonitorService.class.getSimpleName(), "Stop foreground service.");
            // Stop foreground service and remove the notification.
            stopForeground(true);
            // Stop the foreground service.
            stopSelf();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
    private void unRegisterBroadCastReceiver() {
        try {
            if (stopService != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(stopService);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Posts the beacon id for the member and reads the reply as a list of intents. For each
     * front-desk check-in intent it saves the beacon id. It then hands the intent to the
     * application's observable when an activity is live, or else stores a check-in flag and posts
     * a tap-to-check-in notification. A reply with no intents does nothing further.
     */
    private void updateMemberLocation(Integer beaconId, int memberId) {
        try{
            RetrofitWebServices webServices_api = RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
            if(webServices_api!=null){
                webServices_api.updateMemberLocation(memberId,beaconId).enqueue(new RetrofitCallback(responseHandler -> {
                    MemberIntend memberIntend = (MemberIntend) NorthstarJSON.getJsonEncodedObjectGson(responseHandler.getResponse(), MemberIntend.class);
                    responseHandler.setResponse(memberIntend);
                    if(memberIntend!=null&&memberIntend.getIntends()!=null&&!memberIntend.getIntends().isEmpty()){
                        for (Intend intentCommand:memberIntend.getIntends()) {
                            if (intentCommand.getIntendId() == (Intend.INTEND_FRONT_DESK_CHECK_IN)) {
                                preferenceHelper.putBeaconId(beaconId);
                                if(baseApplication.isActivityLive()){
                                    baseApplication.getIndentObservable().notifyOthers(intentCommand);
                                }
                                else {
                                    preferenceHelper.putCheckInNotification();
                                    Utilities.postCheckInNotification(this,"By tapping you will be able to check-in", getResources().getString(R.string.app_name),"");
                                }
                            }
                        }
                    }
                }));
            }
        } catch ( Exception e) {
         Utilities.log(e);
        }
    }

    /**
     * Needs a stored member, and without one the service stops at once. With one, it starts the
     * asynchronous beacon fetch and then moves to the foreground, since the fetch's callbacks are
     * what later start scanning. Below Android O an empty Notification with id 1 is used for the
     * foreground.
     */
    @Override
    public void onCreate() {
        preferenceHelper = new BasePreferenceHelper(this);
        if (preferenceHelper != null&&preferenceHelper.getMember()!=null) {
            lastBeaconId = -1;
            beaconManager = new BeaconManager(this);
            handleBeacons();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startServiceWithNotification();
            } else
                startForeground(1, new Notification());
            lastEddyStone= preferenceHelper.getLastBeacon();
        }
        else {
            stopForegroundService();
        }


    }

    /**
     * Stops the scan named by scanId and disconnects the manager before dropping the receiver;
     * exceptions are logged so they do not escape onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            lastBeaconId = -1;
            Utilities.log("Beacon service","onDestroy");
            beaconManager.stopEddystoneScanning(scanId);
            beaconManager.disconnect();
            unRegisterBroadCastReceiver();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, which runs onCreate
     * again and reloads beacons and properties.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            registerBroadCastReceiver();
        } catch (Exception e2) {
            Utilities.log(e2);
        }
        return START_STICKY;
    }

    /**
     * Receiver for the finish action; any broadcast it gets stops the service.
     */
    private BroadcastReceiver stopService = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Utilities.log(EddyStoneBeaconMonitorService.class.getSimpleName(), "BroadCast Received");
                stopForegroundService();
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    };

    public void setBeaconIdsToSend(ArrayList<Integer> beaconIdsToSend) {
        this.beaconIdsToSend = beaconIdsToSend;
    }

    public void setClearToSendLocation(boolean clearToSendLocation) {
        this.clearToSendLocation=clearToSendLocation;
    }

    public void setClient(Client client) {
        this.client=client;
    }

    public void setLastTimeSent(long lastTimeSent) {
        this.lastTimeSent=lastTimeSent;
    }

    public void setListMemberBeacons(ArrayList<Beacon> listMemberBeacons) {
        this.listMemberBeacons=listMemberBeacons;
    }

    public void setMember(Member member) {
        this.member=member;
    }

    public void setMemberLocationProperties(MemberLocationProperties memberLocationProperties) {
        this.memberLocationProperties=memberLocationProperties;
    }

    /**
     * Posts an ongoing, non-clearable notification with id 11, the same id startNotification uses,
     * so either one replaces the other.
     */
    public void showNotificationIcon() {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle( "Beacon Scanning");
        Notification mNotification = builder.build();
        mNotification.flags |= Notification.FLAG_NO_CLEAR|Notification.FLAG_ONGOING_EVENT;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(11, mNotification);
    }

    /**
     * Starts Eddystone scanning only once the connection callback runs, and keeps the returned
     * scan id in scanId.
     */
    public void startRangeMonitoring()
    {
        beaconManager.connect(() -> {
                scanId = beaconManager.startEddystoneScanning();
        });
    }


}
