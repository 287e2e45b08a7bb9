/*
 * Presenter operations for the check screen: loading the member's open checks and submitting a
 * payment request made by the payment dialog.
 */
package com.normevo.commodorec.newdesign.front.check;

import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;
import com.normevo.commodorec.model.newdesign.openchecks.PaymentRequest;

public interface CheckPOps extends BasePresenterOperations {
    public void getOpenChecks();
    public void addPaymentRequest(PaymentRequest request);
}
