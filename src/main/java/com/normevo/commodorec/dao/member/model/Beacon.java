package com.normevo.commodorec.dao.member.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A tracking device (beacon) of the club.
 */
public class Beacon {

    private int deviceId;
    private String deviceName;
    /**
     * 2 marks an Eddystone beacon, matched through keyValues.
     */
    private int deviceType;
    /**
     * Key/value entries of the beacon; the scanners read the "value" entry of each.
     */
    private ArrayList<HashMap<String, String>> keyValues;

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Returns the list itself, so changes made by callers show in this object.
     */
    public ArrayList<HashMap<String, String>> getKeyValues() {
        return keyValues;
    }
}
