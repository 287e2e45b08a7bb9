package com.normevo.commodorec.dao.teetime;

import java.util.ArrayList;

/**
 * Sends the member's lottery requests, one per reservation.
 */
public class LotteryReservationRequest {
    private ArrayList<LotteryReservationTeeTimeExtended> lotteryReservations;

    public LotteryReservationRequest(ArrayList<LotteryReservationTeeTimeExtended> lotteryReservations) {
        // Keeps the given list itself, so later changes to that list show here too.
        this.lotteryReservations = lotteryReservations;
    }
}
