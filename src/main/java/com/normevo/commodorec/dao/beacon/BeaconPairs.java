/*
 * Plain holder that links a client id to a front beacon id and a rear beacon id.
 */
package com.normevo.commodorec.dao.beacon;

public class BeaconPairs {

    /**
     * These are boxed Integers, so an id can be null instead of defaulting to 0. Unboxing a null
     * into an int throws NullPointerException.
     */
    private Integer clientId;
    private Integer frontBeaconId;
    private Integer rearBeaconId;

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public Integer getFrontBeaconId() {
        return frontBeaconId;
    }

    public void setFrontBeaconId(Integer frontBeaconId) {
        this.frontBeaconId = frontBeaconId;
    }

    public Integer getRearBeaconId() {
        return rearBeaconId;
    }

    public void setRearBeaconId(Integer rearBeaconId) {
        this.rearBeaconId = rearBeaconId;
    }
}
