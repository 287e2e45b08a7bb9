package com.normevo.commodorec.model.accounting;

/**
 * A deposit paid on a reservation or function.
 */
public class Deposit {
    private String depositDate;
    /**
     * Boxed, so it may be null; unboxing a null throws.
     */
    private Double amountPaid;

    public String getDepositDate() {
        return depositDate;
    }

    public Double getAmountPaid() {
        return amountPaid;
    }
}
