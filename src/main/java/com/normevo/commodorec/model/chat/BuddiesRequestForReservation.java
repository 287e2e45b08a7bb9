package com.normevo.commodorec.model.chat;

/**
 * Request body for the buddies of a reservation.
 */
public class BuddiesRequestForReservation {

    /**
     * These fields have no getters and reach the server only by serializing the body.
     */
    private int memberId;
    private int componentId;
    private int moduleId;

    public BuddiesRequestForReservation(int memberId, int componentId, int moduleId) {
        this.memberId = memberId;
        this.componentId = componentId;
        this.moduleId = moduleId;
    }
}
