/*
 * Stand-in for the Estimote beacon SDK's Region (the SDK isn't served): the beacons a scan is
 * about, by identifier and optional proximity UUID, major and minor (null matches any).
 */
package com.estimote.sdk;

import java.util.UUID;

public class Region {

    private final String identifier;
    private final UUID proximityUUID;
    private final Integer major;
    private final Integer minor;

    public Region(String identifier, UUID proximityUUID, Integer major, Integer minor) {
        this.identifier = identifier;
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
    }
}
