package com.normevo.commodorec.model.payment;

/**
 * Request to store a new bank account (ACH) for a member.
 */
public class MemberACHAccount {
    private int memberId;
    private int bankAccountType;
    /**
     * Routing and account numbers are held as strings, so leading zeros are kept.
     */
    private String routingNumber;
    private String accountNumber;
    private String accountName;
}
