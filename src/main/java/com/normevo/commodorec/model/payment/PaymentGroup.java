package com.normevo.commodorec.model.payment;

import java.util.ArrayList;

/**
 * What the member pays at once: the due payments with the amounts to pay, and the instrument (and,
 * for a card, its security code) they are paid with. The server prices its surcharges and then
 * processes it.
 */
public class PaymentGroup {
    private int memberId;
    private PaymentInstrument paymentInstrument;
    /**
     * The security code is held on the group, not on the instrument, so it is supplied with each
     * payment.
     */
    private String securityCode;
    private ArrayList<Payment> payments;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setPaymentInstrument(PaymentInstrument paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    /**
     * Returns the list itself, so callers changing it change the group. It is null until
     * setPayments is called.
     */
    public ArrayList<Payment> getPayments() {
        return payments;
    }

    public void setPayments(ArrayList<Payment> payments) {
        this.payments = payments;
    }
}
