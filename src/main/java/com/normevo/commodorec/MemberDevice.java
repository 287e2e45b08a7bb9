/*
 * Mutable holder for a member's device record: two int device fields, a device token string and
 * the owning member id, each exposed through a getter and setter that apply no checks.
 */
package com.normevo.commodorec;

public class MemberDevice {



    private int device;
    private int deviceId;
    private String deviceToken;
    private int memberId;

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }




}
