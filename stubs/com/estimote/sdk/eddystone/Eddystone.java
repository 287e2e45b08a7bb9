/*
 * Stand-in for the Estimote SDK's Eddystone beacon record (the SDK isn't served): the fields the
 * app reads of a beacon seen nearby. Two records of the same beacon (namespace and instance) are
 * equal, whatever the signal strength they were seen with.
 */
package com.estimote.sdk.eddystone;

import java.util.Objects;

public class Eddystone {
    public String namespace;
    public String instance;
    public int rssi;

    public Eddystone() {
    }

    public Eddystone(String namespace, String instance, int rssi) {
        this.namespace = namespace;
        this.instance = instance;
        this.rssi = rssi;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Eddystone && Objects.equals(namespace, ((Eddystone) other).namespace)
                && Objects.equals(instance, ((Eddystone) other).instance);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, instance);
    }
}
