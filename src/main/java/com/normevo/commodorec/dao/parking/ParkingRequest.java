package com.normevo.commodorec.dao.parking;

/**
 * Body of "member entered a parking region": who (memberId), which parking (parkingId) and where
 * the member was when the region was entered.
 */
public class ParkingRequest {

    /**
     * Integer, so memberId may be null. parkingId is a primitive and is always 0 or a set value.
     */
    private Integer memberId;
    private int parkingId;
    /**
     * The member's position when the region was entered, not the parking lot's own position.
     */
    private double latitude;
    private double longitude;

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public int getParkingId() {
        return parkingId;
    }

    public void setParkingId(int parkingId) {
        this.parkingId = parkingId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
