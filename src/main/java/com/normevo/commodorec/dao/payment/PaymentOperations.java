package com.normevo.commodorec.dao.payment;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.model.payment.MemberACHAccount;
import com.normevo.commodorec.model.payment.MemberCreditCardAccount;
import com.normevo.commodorec.model.payment.PaymentGroup;

/**
 * All methods are asynchronous and report only through the supplied OnFetchData. Whether a
 * callback fires on failure depends on the implementation.
 */
public interface PaymentOperations {

    /**
     * Create the member ACH account
     * @param memberACHAccount
     * @param onFetchData
     */
    public void createACHAccount(MemberACHAccount memberACHAccount,OnFetchData onFetchData);

    /**
     * Create the member credit card account
     * @param creditCardAccount
     * @param onFetchData
     */
    public void createCreditCardAccount(MemberCreditCardAccount creditCardAccount,OnFetchData onFetchData);

    /**
     * Create the member credit card EFT account
     * @param creditCardAccount
     * @param onFetchData
     */
    public void createCreditCardEFTAccount(MemberCreditCardAccount creditCardAccount,OnFetchData onFetchData);


    /**
     * Get the surcharges for a payment group
     * @param paymentGroup
     * @param onFetchData
     */
    public void getSurcharge(PaymentGroup paymentGroup,OnFetchData onFetchData);

    /**
     * get a list of all bank account types
     * @param onFetchData
     */
    public void loadBankAccountTypes(OnFetchData onFetchData);

    /**
     * get a list of all credit card types
     * @param clubId
     * @param onFetchData
     */
    public void loadCreditCardTypes(int clubId,OnFetchData onFetchData);

    /**
     * get due payments for a particular member
     * @param memberId
     * @param onFetchData
     */
    public void loadDuePayments(int memberId,OnFetchData onFetchData);


    /**
     * get a list of payment instruments for a member
     * @param memberId
     * @param onFetchData
     */
    public void loadPaymentInstruments(int memberId,OnFetchData onFetchData);


    /**
     * properties for payment
     * @param onFetchData
     */
    public void loadPaymentProperties(OnFetchData onFetchData);

    /**
     * Process the payments of a payment group
     * @param paymentGroup
     * @param onFetchData
     */
    public void makePayment(PaymentGroup paymentGroup,OnFetchData onFetchData);
}
