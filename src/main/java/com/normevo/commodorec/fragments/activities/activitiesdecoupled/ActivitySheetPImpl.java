package com.normevo.commodorec.fragments.activities.activitiesdecoupled;

import android.content.Context;

import com.normevo.commodorec.dao.activities.ActivityAreaView;
import com.normevo.commodorec.model.TTime;
import com.normevo.commodorec.utils.Utilities;

/**
 * Presenter of the activity sheet screens: decides from a freshly loaded area view whether the
 * member's advance booking rule applies, and has the screen show the rule section with its
 * message and the countdown until booking opens, or hide it.
 */
public class ActivitySheetPImpl {

    private final Context context;
    private final ActivitySheetVOperations vOperations;

    public ActivitySheetPImpl(Context context, ActivitySheetVOperations vOperations) {
        this.context = context;
        this.vOperations = vOperations;
    }

    /**
     * With the rule in force, any running countdown stops, the section and the rule banner show,
     * and a time left greater than zero starts a new countdown; without time left the message is
     * shown instead. Without the rule, the section is hidden.
     */
    public void checkActivityMemberRule(ActivityAreaView activityAreaView) {
        // Any failure is only logged, and the section stays as far as the calls before it got.
        try {
            if (activityAreaView != null && activityAreaView.isAdvanceBookingRuleApplicable()) {
                // Stops the countdown from an earlier load first, so it does not keep running over
                // the new state.
                vOperations.resetMemberRule();
                vOperations.showMessageSection();
                vOperations.showActivitiesMemberRule();
                TTime timeRemaining = activityAreaView.getTimeRemaining();
                // A null time or 0:00:00 counts as no time left. For example, 0h 0m 5s starts the
                // countdown, while 0h 0m 0s shows the message.
                if (timeRemaining != null && (timeRemaining.getHours() > 0 || timeRemaining.getMinutes() > 0 || timeRemaining.getSeconds() > 0)) {
                    vOperations.showMemberRuleTime(timeRemaining, true);
                } else {
                    vOperations.showMemberRuleMessage(activityAreaView.getMemberRuleMessage());
                }
            } else {
                // Reset here too, so a hidden section leaves no countdown running.
                vOperations.resetMemberRule();
                vOperations.hideMemberRule();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
