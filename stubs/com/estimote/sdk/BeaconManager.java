/*
 * Stand-in for the Estimote beacon SDK's BeaconManager (the SDK isn't served). There is no beacon
 * radio here: connecting makes the service ready at once, and an Eddystone scan runs (it gets an
 * id and can be stopped) but finds no beacons, so the Eddystone listener is never called.
 */
package com.estimote.sdk;

import android.content.Context;

import com.estimote.sdk.eddystone.Eddystone;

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

    private final Context context;
    private final Set<String> eddystoneScans = new HashSet<>();
    private EddystoneListener eddystoneListener;
    private boolean connected;
    private long foregroundScanPeriodMillis;
    private long foregroundWaitTimeMillis;

    public BeaconManager(Context context) {
        this.context = context;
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
        return scanId;
    }

    public void stopEddystoneScanning(String scanId) {
        eddystoneScans.remove(scanId);
    }

    public void disconnect() {
        eddystoneScans.clear();
        connected = false;
    }
}
