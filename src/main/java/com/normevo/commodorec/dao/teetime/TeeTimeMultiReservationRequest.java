package com.normevo.commodorec.dao.teetime;

/**
 * Request body to book several tee times at once; lotteryRequest marks a lottery request.
 */
public class TeeTimeMultiReservationRequest {

    private boolean lotteryRequest;

    public void setLotteryRequest(boolean lotteryRequest) {
        this.lotteryRequest = lotteryRequest;
    }
}
