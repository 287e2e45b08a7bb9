/*
 * Presenter contract for the surcharge screen: handleSurcharge lays out the summary from the
 * charges, then processPayments submits the payment group.
 */
package com.normevo.commodorec.fragments.statements.surcharge;

import com.normevo.commodorec.dao.statement.SurchargesWrapper;
import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;
import com.normevo.commodorec.model.payment.PaymentGroup;

public interface SurchargePOperations extends BasePresenterOperations {
    void handleSurcharge(PaymentGroup paymentGroup, SurchargesWrapper surchargeWrapper);

    void processPayments(PaymentGroup paymentsGroup);

}
