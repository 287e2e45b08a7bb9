/*
 * Stand-in for the Estimote SDK's Eddystone beacon record (the SDK isn't served): the fields the
 * app reads of a beacon seen nearby.
 */
package com.estimote.sdk.eddystone;

public class Eddystone {
    public String namespace;
    public String instance;
    public int rssi;
}
