/*
 * Forwards each payment request, with its OnFetchData callback, to the PaymentOperations
 * implementation that the Operations factory returns when the manager is built. It adds no checks
 * or state of its own, and replies arrive asynchronously through the callback.
 */
package com.normevo.commodorec.dao.payment;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;
import com.normevo.commodorec.model.payment.MemberACHAccount;
import com.normevo.commodorec.model.payment.MemberCreditCardAccount;
import com.normevo.commodorec.model.payment.PaymentGroup;

public class PaymentManager {

    private final Context context;

    /**
     * Fetched once in the constructor and shared by every call on this manager; it has package
     * access, so classes in the same package can replace it.
     */
    PaymentOperations paymentOperations;


    public PaymentManager(Context context) {
        this.context = context;
        paymentOperations = Operations.getPaymentOperations();
    }


    public void createACHAccount(MemberACHAccount memberACHAccount,OnFetchData onFetchData) {
        paymentOperations.createACHAccount(memberACHAccount,onFetchData);

    }

    public void createCreditCardAccount(MemberCreditCardAccount creditCardAccount,OnFetchData onFetchData) {
        paymentOperations.createCreditCardAccount(creditCardAccount,onFetchData);
    }


    public void createCreditCardEFTAccount(MemberCreditCardAccount creditCardAccount,OnFetchData onFetchData) {
        paymentOperations.createCreditCardEFTAccount(creditCardAccount,onFetchData);
    }



    /**
     * Takes the same PaymentGroup type as makePayment but asks the server only for its surcharges,
     * which come back decoded as a SurchargesWrapper.
     */
    public void getSurcharge(PaymentGroup paymentGroup,OnFetchData onFetchData){
        paymentOperations.getSurcharge(paymentGroup,onFetchData);
    }

    // load all bank account types
    public void loadBankAccountTypes(OnFetchData onFetchData) {
        paymentOperations.loadBankAccountTypes(onFetchData);
    }

    // load all credit card types
    public void loadCreditCardTypes(int clubId,OnFetchData onFetchData) {
        paymentOperations.loadCreditCardTypes(clubId,onFetchData);
    }

    public void loadDuePayments(int memberId,OnFetchData onFetchData) {
        paymentOperations.loadDuePayments(memberId,onFetchData);

    }

    public void loadPaymentInstruments(int clubId,OnFetchData onFetchData) {
        paymentOperations.loadPaymentInstruments(clubId,onFetchData);
    }

    public void loadPaymentProperties(OnFetchData onFetchData) {
        paymentOperations.loadPaymentProperties(onFetchData);
    }

    public void makePayment(PaymentGroup paymentGroup,OnFetchData onFetchData) {
        paymentOperations.makePayment(paymentGroup,onFetchData);
    }

}
