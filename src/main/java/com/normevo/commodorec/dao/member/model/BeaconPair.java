package com.normevo.commodorec.dao.member.model;

/**
 * The front and rear beacon of one check-in point.
 */
public class BeaconPair {

    /**
     * Nothing here sets either side, so check both for null.
     */
    private PairedBeacon frontBeacon;
    private PairedBeacon rearBeacon;

    public PairedBeacon getFrontBeacon() {
        return frontBeacon;
    }

    public PairedBeacon getRearBeacon() {
        return rearBeacon;
    }

    /**
     * One beacon of the pair.
     */
    public static class PairedBeacon {

        /**
         * Integer, so a missing id reads null; unboxing it into an int throws
         * NullPointerException.
         */
        private Integer beaconId;

        public Integer getBeaconId() {
            return beaconId;
        }
    }
}
