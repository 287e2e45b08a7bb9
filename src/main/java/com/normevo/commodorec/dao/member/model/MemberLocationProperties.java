package com.normevo.commodorec.dao.member.model;

import java.util.ArrayList;

/**
 * Member location settings: the beacon pairs of the check-in points.
 */
public class MemberLocationProperties {

    /**
     * Not created here, so it may be null; check before iterating the pairs.
     */
    private ArrayList<BeaconPair> beaconPairs;

    public ArrayList<BeaconPair> getBeaconPairs() {
        return beaconPairs;
    }
}
