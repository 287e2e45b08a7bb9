package com.normevo.commodorec.dao.statement;

/**
 * One due account of a payment with the add-on (surcharge) the chosen instrument adds to it.
 */
public class Surcharge {
    private String arAccountTypeName;
    private double inputPaymentAmount;
    /**
     * The add-on for this account alone, kept apart from inputPaymentAmount.
     */
    private double paymentAddOnTotal;
    /**
     * Kept as received; not parsed here.
     */
    private String amountDueDate;

    public String getArAccountTypeName() {
        return arAccountTypeName;
    }

    public double getInputPaymentAmount() {
        return inputPaymentAmount;
    }

    public double getPaymentAddOnTotal() {
        return paymentAddOnTotal;
    }

    public String getAmountDueDate() {
        return amountDueDate;
    }
}
