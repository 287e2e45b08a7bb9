package com.normevo.commodorec.fragments.activities.activitiesdecoupled;

import com.normevo.commodorec.model.TTime;

/**
 * What the activity sheet presenter asks of the sheet screen: show or hide the member rule
 * (advance booking) section, its message and the countdown until booking opens.
 */
public interface ActivitySheetVOperations {
    void showMemberRuleMessage(String message);

    void showMessageSection();

    void hideMessageSection();

    void showActivitiesMemberRule();

    void hideMemberRule();

    /**
     * The presenter passes true only when some time is left.
     */
    void showMemberRuleTime(TTime time, boolean showTime);

    /**
     * The presenter calls this before every show or hide.
     */
    void resetMemberRule();
}
