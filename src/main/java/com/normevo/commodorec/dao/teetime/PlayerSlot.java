package com.normevo.commodorec.dao.teetime;

/**
 * One player place on a tee: the player holding it (null when free), the reservation it belongs to
 * and the place's status.
 */
public class PlayerSlot {
    /**
     * Null when status is 1 (free), so check the status before reading it.
     */
    private PlayerTeeTime player;
    private ReservationTeeTimeExtended reservationTeeTime;
    /**
     * 1 free, 2 occupied.
     */
    private int status;

    public PlayerTeeTime getPlayer() {
        return player;
    }

    public ReservationTeeTimeExtended getReservationTeeTime() {
        return reservationTeeTime;
    }

    public int getStatus() {
        return status;
    }
}
