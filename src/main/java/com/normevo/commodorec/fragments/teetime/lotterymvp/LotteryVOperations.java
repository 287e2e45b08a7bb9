package com.normevo.commodorec.fragments.teetime.lotterymvp;

import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

/**
 * View side of the lottery screen, called by the presenter.
 */
public interface LotteryVOperations extends BaseViewOperations {
    /**
     * @param showTimings whether the entries are preferred courses rather than alternate times
     */
    void showLotteryInfo(ArrayList<LotteryTimeModel> model, boolean showTimings);

    /**
     * @param models list of Alternate Time
     */
    void sendAsBroadCast(ArrayList<LotteryTimeModel> models);

    /**
     * @param filteredTimings filtered Timings
     */
    void showTimingsPicker(ArrayList<String> filteredTimings);
}
