package com.normevo.commodorec.model.event;

/**
 * How many reservations one member type may hold on an event, and how many it holds already.
 */
public class EventReservationLimit {
    /**
     * Integer rather than int, so it stays null when no member type is given.
     */
    private Integer memberTypeId;
    private String memberTypeName;
    private int maximumReservationsAllowed;
    private int reservedCount;

    public Integer getMemberTypeId() {
        return memberTypeId;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public int getMaximumReservationsAllowed() {
        return maximumReservationsAllowed;
    }

    public int getReservedCount() {
        return reservedCount;
    }

    /**
     * The only setter: the type and its limit are read-only, while the held count can change after
     * loading.
     */
    public void setReservedCount(int reservedCount) {
        this.reservedCount = reservedCount;
    }
}
