package com.normevo.commodorec.model;

/**
 * A kind of bank account (checking, savings) the club accepts for ACH payments.
 */
public class BankAccountType {
    /**
     * Neither field has an accessor here. They are reachable only reflectively.
     */
    private int bankAccountTypeId;
    private String bankAccountTypeName;
}
