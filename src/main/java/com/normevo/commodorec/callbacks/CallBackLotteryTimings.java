package com.normevo.commodorec.callbacks;

/**
 * Receives the lottery timings the member picked on the lottery time screen.
 */
public interface CallBackLotteryTimings {
    /**
     * The timings arrive as Object, so the receiver must cast them.
     */
    void onLotteryTimingsReceived(Object lotteryTimings);
}
