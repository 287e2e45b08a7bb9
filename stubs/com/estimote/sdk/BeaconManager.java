/*
 * Stand-in for the Estimote beacon SDK's BeaconManager (the SDK isn't served). There is no beacon
 * radio here: the beacons in range are the ones placed with place() (a test, or a run, puts them
 * there) and taken away with takeAway(). Connecting makes the service ready at once; an Eddystone
 * scan gets an id and, until it is stopped, tells the Eddystone listener on the main thread after
 * each scan period (setForegroundScanPeriod; one second by default) of the Eddystones then in range.
 */
package com.estimote.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.estimote.sdk.eddystone.Eddystone;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BeaconManager {

    /**
     * Told once the beacon service is ready for scanning.
     */
    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    /**
     * Told of the Eddystone beacons a scan found nearby.
     */
    public interface EddystoneListener {
        void onEddystonesFound(List<Eddystone> eddystones);
    }

    private static final List<Eddystone> IN_RANGE = new ArrayList<>();

    private final Context context;
    private final Set<String> eddystoneScans = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EddystoneListener eddystoneListener;
    private boolean connected;
    private long foregroundScanPeriodMillis = 1000;
    private long foregroundWaitTimeMillis;

    public BeaconManager(Context context) {
        this.context = context;
    }

    /** Brings the Eddystone into range of the device's (stand-in) radio. */
    public static void place(Eddystone eddystone) {
        synchronized (IN_RANGE) {
            IN_RANGE.add(eddystone);
        }
    }

    /** Takes the Eddystone out of range; with null, takes all away. */
    public static void takeAway(Eddystone eddystone) {
        synchronized (IN_RANGE) {
            if (eddystone == null) {
                IN_RANGE.clear();
            } else {
                IN_RANGE.remove(eddystone);
            }
        }
    }

    public void setForegroundScanPeriod(long scanPeriodMillis, long waitTimeMillis) {
        this.foregroundScanPeriodMillis = scanPeriodMillis;
        this.foregroundWaitTimeMillis = waitTimeMillis;
    }

    public void setEddystoneListener(EddystoneListener listener) {
        this.eddystoneListener = listener;
    }

    public void connect(ServiceReadyCallback callback) {
        connected = true;
        if (callback != null) {
            callback.onServiceReady();
        }
    }

    /**
     * Starts an Eddystone scan and returns its id, or null when the service is not connected.
     */
    public String startEddystoneScanning() {
        if (!connected) {
            return null;
        }
        String scanId = UUID.randomUUID().toString();
        eddystoneScans.add(scanId);
        scanCycle(scanId);
        return scanId;
    }

    private void scanCycle(String scanId) {
        handler.postDelayed(() -> {
            if (!eddystoneScans.contains(scanId)) {
                return;
            }
            List<Eddystone> found;
            synchronized (IN_RANGE) {
                found = new ArrayList<>(IN_RANGE);
            }
            if (eddystoneListener != null) {
                eddystoneListener.onEddystonesFound(found);
            }
            scanCycle(scanId);
        }, foregroundScanPeriodMillis + foregroundWaitTimeMillis);
    }

    public void stopEddystoneScanning(String scanId) {
        eddystoneScans.remove(scanId);
    }

    public void disconnect() {
        eddystoneScans.clear();
        connected = false;
    }
}
