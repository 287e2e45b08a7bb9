/*
 * Runs as a sticky background service that scans for Eddystone beacons and reports a registered
 * beacon that the member stays near to the server as the member's location. On creation it fetches
 * the member's beacons and location properties and caches them in preferences. Only after the
 * location properties arrive does it install the scan listener and start scanning. Each scan batch
 * picks the strongest signal, matches it against the cached beacons' "value" entries, and passes
 * it through a 3 second throttle and hold buffer in putInHoldArea. A beacon that clears the hold
 * and the beacon-pair check in handleSendLocation is posted to the server, and a front desk
 * check-in intent in the reply is sent to the live activity or shown as a notification.
 */
package com.normevo.commodorec.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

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

public class EddyStoneBeaconMonitorServiceNew extends Service {

    private BeaconManager beaconManager;
    /**
     * Written by handleSendLocation for each match; it is set back to true before each pair check,
     * so an earlier false result does not carry over.
     */
    private boolean clearToSendLocation = true;
    BasePreferenceHelper preferenceHelper;
    /**
     * Read on every scan batch and replaced whenever either fetch in handleBeacons succeeds; while
     * it is empty, scan results match nothing.
     */
    private ArrayList<Beacon> listMemberBeacons = new ArrayList<>();
    private MemberLocationProperties memberLocationProperties;
    private MemberLocationProperties loadMemberLocationProperty;
    private Client client;
    private Member member;
    private BaseApplication baseApplication;
    private String scanId;
    private Region region;
    private final int MEMBER_TRACKER_DEVICE_TYPE_BEACON = 1;
    /**
     * Despite its name, this holds the elapsed-realtime of the last scan result that passed the 3
     * second throttle in putInHoldArea, seeded when scanning starts.
     */
    private long lastTimeSent;
    private ArrayList<Integer> beaconIdsToSend = new ArrayList<>();
    /**
     * Device id of the beacon last posted to the server, or -1 when none has been posted since the
     * service was created.
     */
    private int lastBeaconId = -1;
    /**
     * The beacon whose location update was last attempted; putInHoldArea drops later sightings of
     * it, so the same beacon is not reported twice in a row.
     */
    private Eddystone lastEddyStone = null;
    private ArrayList<Beacon> beacons;
    MemberManager memberManager;
    /**
     * Hold buffer: a beacon's first sighting stores its sighting time and an expiry 3000 ms later,
     * and its next sighting that passes the throttle removes the entry, unless it is the last
     * reported beacon.
     */
    HashMap<Eddystone, TimeInfo> hashMapBeaconBuffer = new HashMap<Eddystone, TimeInfo>();


    /**
     * Sorts the given list in place by ascending rssi and returns that same list, so the strongest
     * signal ends up last; for rssi values -80, -55 and -70 the order becomes -80, -70, -55.
     */
    private List<Eddystone> calculateNearestBeacon(List<Eddystone> scanResults) {

        Collections.sort(scanResults, new Comparator<Eddystone>() {
            @Override
            public int compare(Eddystone first, Eddystone second) {
                return first.rssi - second.rssi;
            }
        });
        return scanResults;
    }

    /**
     * Starts two independent fetches whose callbacks may arrive in either order; each stores its
     * result in preferences and refreshes the beacon list from there. Only the location-properties
     * callback installs the listener, copies the member, client and application state, starts
     * scanning and seeds the throttle timestamp, so if its response is not valid, scanning is not
     * started.
     */
    private void handleBeacons() {
        MemberManager memberManager = new MemberManager(EddyStoneBeaconMonitorServiceNew.this);
        memberManager.loadMemberBeaconsNew(preferenceHelper.getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {

                if (response.isValid()) {
                    beacons = (ArrayList<Beacon>) response.getResponse();
                    preferenceHelper.putMemberBeaconsNew(beacons);
                    setListMemberBeacons(preferenceHelper.getMemberBeaconsNew());
                }
            }
        });
        memberManager.loadMemberLocationProperty(preferenceHelper.getMember()
                .getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {

                if (response.isValid()) {
                    loadMemberLocationProperty = (MemberLocationProperties) response
                            .getResponse();
                    preferenceHelper.putMemberLocationProperties(loadMemberLocationProperty);
                    // The list is reloaded here too, because this callback may run before or after
                    // the beacon fetch completes.
                    setListMemberBeacons(preferenceHelper.getMemberBeaconsNew());
                    // The listener is installed before startRangeMonitoring connects, and
                    // memberLocationProperties is assigned before scanning begins, because
                    // handleSendLocation reads its beacon pairs.
                    initRangeMonitor();

                    setMemberLocationProperties(preferenceHelper.getMemberLocationProperties());
                    setClient(preferenceHelper.getClient());
                    setMember(preferenceHelper.getMember());
                    baseApplication = (BaseApplication) getApplication();
                    startRangeMonitoring();
                    // Seeding the timestamp makes putInHoldArea's throttle ignore scan results for
                    // the first 3 seconds of scanning.
                    setmLastClickTime(getSystemClockTime());
                }
            }
        });


    }

    /**
     * Returning 1 is Service.START_STICKY, so if the system kills the service it is recreated, and
     * onCreate fetches the beacon data again and restarts scanning.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return 1;
    }

    @Override
    public void onCreate() {
        lastBeaconId = -1;
        beaconManager = new BeaconManager(this);
        this.preferenceHelper = BasePreferenceHelper.getInstance(this);
        handleBeacons();

    }

    /**
     * For each type 2 member beacon whose "value" entry matches the held beacon's instance, it
     * runs the pair check and, if the flag stays true, records the device id and posts it through
     * updateMemberLocation. The break leaves only the key-value loop, so a later member beacon
     * with the same value can post again. memberLocationProperties and its pair list must be set
     * before this runs.
     */
    private void handleSendLocation(Eddystone scanResults) {
        if (scanResults != null) {
            for (Beacon beacon : getListMemberBeacons()) {
                if (beacon.getDeviceType() == 2) {

                    for (HashMap<String, String> keyValues : beacon.getKeyValues()) {
                        if (keyValues.get("value").equalsIgnoreCase(scanResults.instance)) {
                            setClearToSendLocation(true);
                            boolean pairFound = false;
                            for (BeaconPair beaconPair : memberLocationProperties.getBeaconPairs()) {
                                // A matched beacon is cleared to send only if its device id is the
                                // front or rear beacon of at least one pair. With no pairs the flag
                                // stays true and the update is sent.
                                if (beacon.getDeviceId() != beaconPair.getFrontBeacon().getBeaconId().intValue() &&
                                        beacon.getDeviceId() != beaconPair.getRearBeacon().getBeaconId().intValue()) {
                                    Utilities.log("Check In Beacon Found --> : ", beacon.getDeviceName());
                                    if (!pairFound) {
                                        setClearToSendLocation(false);
                                    }

                                } else {
                                    pairFound = true;
                                    setClearToSendLocation(true);
                                }
                            }
                            if (isClearToSendLocation()) {
                                Utilities.log("SDK Found --> : ", beacon.getDeviceName());
                                lastBeaconId = beacon.getDeviceId();
                                updateMemberLocation(lastBeaconId, preferenceHelper.getMember().getMemberId());
                                break;
                            }
                        }
                    }
                }

            }

        }
    }

    private void initRangeMonitor() {

        // Runs for each scan batch and ignores null or empty batches. The batch is copied before
        // sorting, so the list handed in by the SDK is not reordered.
        beaconManager.setEddystoneListener(scanResults -> {
            if (!(scanResults == null) && !scanResults.isEmpty()) {
                for (Eddystone eddyStoneData : scanResults) {
                    Utilities.log(EddyStoneBeaconMonitorServiceNew.class.getSimpleName(), eddyStoneData.instance + "\n");
                }
                List<Eddystone> sortedResults = calculateNearestBeacon(new ArrayList<Eddystone>(scanResults));
                Eddystone nearestEddystone = sortedResults.get(sortedResults.size() - 1);
                for (Beacon beacon : getListMemberBeacons()) {
                    if (beacon.getDeviceType() == 2) {

                        for (HashMap<String, String> keyValues : beacon.getKeyValues()) {
                            // Only the nearest scan result (highest rssi) is matched.
                            if (keyValues.get("value").equalsIgnoreCase(nearestEddystone.instance)) {
                                Utilities.log(EddyStoneBeaconMonitorServiceNew.class.getSimpleName(), " Send: " + nearestEddystone.instance);
                                // If several entries or member beacons carry this instance, this
                                // is called once per match in the same batch; the first call
                                // resets the throttle, so the later calls in that batch return at
                                // once.
                                EddyStoneBeaconMonitorServiceNew.this.putInHoldArea(
                                        nearestEddystone);

                            }
                        }
                    }

                }

            }
        });
    }

    // A beacon must be seen again after its 3 second hold expires before the location is updated.
    private void putInHoldArea(Eddystone eddyStone) {
        // With lastTimeSent at 10000, beacon A seen at 13500 passes the gate, moves lastTimeSent
        // to 13500 and is buffered with expiry 16500. A sighting at 15000 is dropped by the gate.
        // One at 17000 passes, finds 16500 already past, sets lastEddyStone to A, calls
        // handleSendLocation and removes A from the buffer. Sightings of any beacon move this one
        // gate, so different beacons share it.
        if ((getSystemClockTime() - getLastTimeSent()) > 3000) {
            Utilities.log(EddyStoneBeaconMonitorServiceNew.class.getSimpleName(), "Time out Check ");
            setmLastClickTime(getSystemClockTime());
            // Sightings of the last reported beacon return here after resetting the throttle, so
            // they never enter the buffer.
            if (lastEddyStone != null && lastEddyStone.equals(eddyStone)) {
                return;
            }
            if (!hashMapBeaconBuffer.containsKey(eddyStone)) {
                hashMapBeaconBuffer.put(eddyStone, new TimeInfo(getSystemClockTime(), getSystemClockTime() + 3000));
            } else {

                // If the entry has not expired yet, no update happens, but the entry is still
                // removed below, so the beacon starts a new hold on its next sighting.
                if (hashMapBeaconBuffer.get(eddyStone).getExpiryTime() < getSystemClockTime()) {
                    if (lastEddyStone == null) {
                        lastEddyStone = eddyStone;
                        Utilities.log(EddyStoneBeaconMonitorServiceNew.class.getSimpleName(), "Update Location here First Time");
                    } else {
                        // if last is same do nothing
                        if (lastEddyStone.instance.equalsIgnoreCase(eddyStone.instance)) {
                            return;
                        }
                        // else update
                        lastEddyStone = eddyStone;
                        Utilities.log(EddyStoneBeaconMonitorServiceNew.class.getSimpleName(), "Update Location here for "+eddyStone.instance);
                    }
                    handleSendLocation(eddyStone);
                }
                // remove from map
                hashMapBeaconBuffer.remove(eddyStone);
            }

        }
    }


    public void startRangeMonitoring() {
        // Scanning starts from the connect callback, once the beacon manager's service connection
        // is ready.
        beaconManager.connect(() -> beaconManager.startEddystoneScanning());
    }


    /**
     * Posts the member id and beacon id. When the reply lists a front desk check-in intent, it
     * stores the beacon id and then either notifies the running activity's observers or stores a
     * pending check-in flag and posts a notification titled with the app name. Exceptions thrown
     * while building or enqueueing the call are logged here; the reply is handled later in the
     * callback, outside this try block.
     */
    private void updateMemberLocation(final Integer beaconId, int memberId) {
        try {

            RetrofitWebServices webServices = RetrofitBaseInstance
                    .getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                webServices.updateMemberLocation(memberId,
                                                 beaconId)
                        .enqueue(new RetrofitCallback(response -> {
                    MemberIntend memberIntend = (MemberIntend) NorthstarJSON
                            .getJsonEncodedObjectGson(response.getResponse(),
                                                      MemberIntend.class);
                    response.setResponse(memberIntend);

                    if (memberIntend != null && memberIntend.getIntends() != null && !memberIntend.getIntends().isEmpty()) {
                        for (Intend intend : memberIntend.getIntends()) {
                            if (intend.getIntendId() == Intend.INTEND_FRONT_DESK_CHECK_IN) {
                                preferenceHelper.putBeaconId(beaconId);
                                // baseApplication is assigned in the location-properties callback
                                // before scanning starts, so it is set by the time a reply arrives
                                // here.
                                if (baseApplication.isActivityLive()) {
                                    baseApplication.getIndentObservable()
                                            .notifyOthers(intend);
                                } else {
                                    preferenceHelper.putCheckInNotification();
                                    String message = "By tapping you will be able to check-in";
                                    Utilities.postCheckInNotification(
                                            EddyStoneBeaconMonitorServiceNew.this,
                                            message,
                                            getResources().getString(R.string.app_name),
                                            "");

                                }
                            }
                        }
                    }

                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    public boolean isClearToSendLocation() {
        return clearToSendLocation;
    }

    public void setClearToSendLocation(boolean clearToSendLocation) {
        this.clearToSendLocation = clearToSendLocation;
    }

    public ArrayList<Beacon> getListMemberBeacons() {
        return listMemberBeacons;
    }

    public void setListMemberBeacons(ArrayList<Beacon> listMemberBeacons) {
        this.listMemberBeacons = listMemberBeacons;
    }

    public MemberLocationProperties getMemberLocationProperties() {
        return memberLocationProperties;
    }

    public void setMemberLocationProperties(MemberLocationProperties memberLocationProperties) {
        this.memberLocationProperties = memberLocationProperties;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public ArrayList<Integer> getBeaconIdsToSend() {
        return beaconIdsToSend;
    }

    public void setBeaconIdsToSend(ArrayList<Integer> beaconIdsToSend) {
        this.beaconIdsToSend = beaconIdsToSend;
    }

    public long getLastTimeSent() {
        return lastTimeSent;
    }

    /**
     * Writes the same field as setLastTimeSent; it is used inside the class to restart the 3
     * second throttle window.
     */
    private void setmLastClickTime(long mLastClickTime) {
        this.lastTimeSent = mLastClickTime;
    }

    public long getSystemClockTime() {

        // elapsedRealtime counts milliseconds since boot, including deep sleep, and does not
        // change with the wall clock, so the 3000 ms windows stay correct when the time is
        // adjusted.
        return SystemClock.elapsedRealtime();
    }

    /**
     * @param lastTimeSent the lastTimeSent to set
     */
    public void setLastTimeSent(long lastTimeSent) {
        this.lastTimeSent = lastTimeSent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding clients receive no binder; the service is used only as a started service.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Scanning and the beacon manager connection are stopped, and the last beacon id is reset.
        beaconManager.disconnect();
        lastBeaconId = -1;
        Utilities.log("Beacon service", "onDestroy");

    }
}
