package com.normevo.commodorec.newdesign.front.check;

import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.newdesign.openchecks.MemberCheck;

import java.util.ArrayList;

/**
 * Callbacks the open checks presenter uses to drive its screen.
 */
public interface CheckVOps extends BaseViewOperations {
    /**
     * The presenter calls this before showEmptyView, so stale rows vanish when no checks are open.
     */
    void clearChecks();

    void hideEmptyView();

    /**
     * Shows the check at this position as paid in full.
     */
    void notifyChangeAt(int position);

    /**
     * Same as above, but the check is named by the object rather than by its position.
     */
    void notifyChangeAt(MemberCheck memberCheck);

    void notifyDateStateChanged();

    void showEmptyView();

    /**
     * Replaces the shown checks with these.
     */
    void showMemberChecks(ArrayList<MemberCheck> memberChecks);

    void showQuickPaymentDialog(MemberCheck memberCheck);
}
