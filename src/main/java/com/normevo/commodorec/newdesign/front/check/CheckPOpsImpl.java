/*
 * Drives the open-checks screen. getOpenChecks asks the ChecksManager for the member's checks at
 * the configured site and passes the answer to the CheckVOps view. addPaymentRequest sends a quick
 * payment and, when the answer is true, calls getOpenChecks again so the list is redrawn from the
 * server. Both methods show the loaders before their request and hide them in the callback, or in
 * the catch when starting the call throws.
 */
package com.normevo.commodorec.newdesign.front.check;

import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.model.newdesign.openchecks.CheckRequest;
import com.normevo.commodorec.model.newdesign.openchecks.ChecksManager;
import com.normevo.commodorec.model.newdesign.openchecks.MemberCheck;
import com.normevo.commodorec.model.newdesign.openchecks.PaymentRequest;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * Loads the member's open checks at the club's site and pays one; the server marks a paid check
 * paid, so the checks are loaded again after a payment.
 */
public class CheckPOpsImpl implements CheckPOps {
    private final DockActivity mainActivity;
    private final CheckVOps vOps;
    private final Member member;
    private final ChecksManager checksManager;

    public CheckPOpsImpl(DockActivity mainActivity, CheckVOps vOps, Member member) {
        this.mainActivity = mainActivity;
        this.vOps = vOps;
        this.member = member;
        // One ChecksManager per presenter, built from the activity and shared by both requests.
        this.checksManager = new ChecksManager(mainActivity);
    }

    @Override
    public void getOpenChecks() {
        try {
            vOps.showLoaders();
            // The site id is read on every call, so a changed client configuration is used on the
            // next load.
            int siteId = Configuration.getInstance().getClient().getSiteId();
            checksManager.getOpenChecks(new CheckRequest(member.getMemberId(), siteId), (Response response) -> {
                vOps.hideLoaders();
                if (!response.isValid()) {
                    vOps.showMessage(response.getResponseMessage());
                    return;
                }
                // The cast assumes a valid answer carries an ArrayList of MemberCheck.
                ArrayList<MemberCheck> memberChecks = (ArrayList<MemberCheck>) response.getResponse();
                if (Utilities.isObjectNullOrEmpty(memberChecks)) {
                    // The old rows are cleared before the empty view appears, so a list whose last
                    // check was just paid does not stay on screen.
                    vOps.clearChecks();
                    vOps.showEmptyView();
                } else {
                    vOps.showMemberChecks(memberChecks);
                }
            });
        } catch (Exception e) {
            // The loaders shown above are hidden here too, so a failed start does not leave the
            // screen spinning.
            vOps.hideLoaders();
            Utilities.log(e);
        }
    }

    /**
     * Pays the check the request names (its feedback's reference id) with the tip and feedback;
     * the server answers true once the check is paid.
     */
    @Override
    public void addPaymentRequest(PaymentRequest request) {
        try {
            vOps.showLoaders();
            checksManager.quickPayment(request, (Response response) -> {
                vOps.hideLoaders();
                // The server's message is shown for every answer, valid or not.
                vOps.showMessage(response.getResponseMessage());
                // Boolean.TRUE.equals is false for a null or non-Boolean answer, so only an
                // explicit true triggers the reload.
                if (response.isValid() && Boolean.TRUE.equals(response.getResponse())) {
                    getOpenChecks();
                }
            });
        } catch (Exception e) {
            vOps.hideLoaders();
            Utilities.log(e);
        }
    }
}
