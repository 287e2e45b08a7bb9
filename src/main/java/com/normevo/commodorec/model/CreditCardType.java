package com.normevo.commodorec.model;

/**
 * A kind of credit card the club accepts, as the server lists it.
 */
public class CreditCardType {
    /**
     * No constructor or setter sets these, so they stay zero and null unless filled reflectively.
     */
    private int creditCardTypeId;
    private String creditCardTypeName;

    public int getCreditCardTypeId() {
        return creditCardTypeId;
    }

    public String getCreditCardTypeName() {
        return creditCardTypeName;
    }
}
