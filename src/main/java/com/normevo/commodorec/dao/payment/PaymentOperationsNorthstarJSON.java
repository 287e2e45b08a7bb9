/*
 * Carries out the payment requests over a Retrofit service. Each method builds the service from
 * the shared Retrofit instance and queues one call; when the reply arrives, the method decodes its
 * JSON payload in place with NorthstarJSON and hands the same Response to the caller's
 * OnFetchData. No method checks response validity before decoding, so every reply that reaches a
 * callback lambda is decoded and passed on. Failures while building the service or queuing the
 * call are only logged, and in that case the callback is not called. The methods share no state
 * and may be called in any order.
 */
package com.normevo.commodorec.dao.payment;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.statement.SurchargesWrapper;
import com.normevo.commodorec.model.BankAccountType;
import com.normevo.commodorec.model.CreditCardType;
import com.normevo.commodorec.model.payment.MemberACHAccount;
import com.normevo.commodorec.model.payment.MemberCreditCardAccount;
import com.normevo.commodorec.model.payment.Payment;
import com.normevo.commodorec.model.payment.PaymentGroup;
import com.normevo.commodorec.model.payment.PaymentInstrument;
import com.normevo.commodorec.model.payment.PaymentProperties;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

import retrofit2.Call;

public class PaymentOperationsNorthstarJSON implements PaymentOperations {

    /**
     * The client argument is not stored; every request goes through RetrofitBaseInstance instead.
     */
    public PaymentOperationsNorthstarJSON(Client client) {
    }

    @Override
    public void createACHAccount(MemberACHAccount memberACHAccount, OnFetchData onFetchData) {
        try {
            // A new service proxy is created on each call, and the null check guards the create
            // result before any request is made.
            RetrofitWebServices webServices = RetrofitBaseInstance
                    .getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                Call<Response> call = webServices.createAchEftAccount(memberACHAccount);
                // The lambda runs asynchronously after this method returns, so exceptions from
                // decoding or from onFetchData fall outside the try block below.
                call.enqueue(new RetrofitCallback(response -> {
                    // Decoding runs whatever the reply's validity, so the payload of an invalid
                    // reply goes to the decoder too; a successful payload becomes a single
                    // PaymentInstrument.
                    response.setResponse((PaymentInstrument) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), PaymentInstrument.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            // Covers failures in creating the service or queuing the call; nothing is sent and
            // onFetchData is not called.
            Utilities.log(e);
        }
    }

    @Override
    public void createCreditCardAccount(MemberCreditCardAccount creditCardAccount, OnFetchData onFetchData) {
        try {
            RetrofitWebServices webServices = RetrofitBaseInstance
                    .getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                Call<Response> call = webServices.createCreditCardAccount(creditCardAccount);
                call.enqueue(new RetrofitCallback(response -> {
                    // The credit card account reply is read as one PaymentInstrument, the same
                    // type as the ACH and EFT replies.
                    response.setResponse((PaymentInstrument) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), PaymentInstrument.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void createCreditCardEFTAccount(MemberCreditCardAccount creditCardAccount, OnFetchData onFetchData) {
        try {
            RetrofitWebServices webServices = RetrofitBaseInstance
                    .getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                // Uses the EFT endpoint; the body is the same MemberCreditCardAccount type as in
                // createCreditCardAccount.
                Call<Response> call = webServices.createCreditCardEftAccount(creditCardAccount);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((PaymentInstrument) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), PaymentInstrument.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getSurcharge(PaymentGroup paymentGroup, OnFetchData onFetchData) {
        try {
            RetrofitWebServices webServices = RetrofitBaseInstance
                    .getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                Call<Response> call = webServices.getSurcharges(paymentGroup);
                call.enqueue(new RetrofitCallback(response -> {
                    // The surcharge reply is one SurchargesWrapper object rather than a list.
                    response.setResponse((SurchargesWrapper) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), SurchargesWrapper.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void loadBankAccountTypes(OnFetchData onFetchData) {
        try {
            RetrofitWebServices webServices = RetrofitBaseInstance
                    .getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                // The request carries no parameters, and the reply is decoded as a list of
                // BankAccountType.
                Call<Response> call = webServices.getBankAccountTypes();
                call.enqueue(new RetrofitCallback(response -> {
                    // The cast to ArrayList relies on the decoder returning a list when the
                    // payload is an array. The generic element type is not checked at run time, so
                    // a wrong element type shows up only when a list item is used.
                    response.setResponse((ArrayList<BankAccountType>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), BankAccountType.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void loadCreditCardTypes(int clubId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices webServices = RetrofitBaseInstance
                    .getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                // The club id selects which card types are requested.
                Call<Response> call = webServices.getCreditCardTypes(clubId);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((ArrayList<CreditCardType>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), CreditCardType.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void loadDuePayments(int memberId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices webServices = RetrofitBaseInstance
                    .getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                // Due payments are looked up by member id and decoded as a list of Payment.
                Call<Response> call = webServices.getDuePayments(memberId);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((ArrayList<Payment>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), Payment.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void loadPaymentInstruments(int memberId, OnFetchData onFetchData) {
        try {
            RetrofitWebServices webServices = RetrofitBaseInstance
                    .getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                // The reply is a list of PaymentInstrument, while the create methods each return a
                // single one.
                Call<Response> call = webServices.getPaymentInstruments(memberId);
                call.enqueue(new RetrofitCallback(response -> {
                    response.setResponse((ArrayList<PaymentInstrument>) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), PaymentInstrument.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void loadPaymentProperties(OnFetchData onFetchData) {
        try {
            RetrofitWebServices webServices = RetrofitBaseInstance
                    .getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                Call<Response> call = webServices.getPaymentProperties();
                call.enqueue(new RetrofitCallback(response -> {
                    // Payment properties arrive as one PaymentProperties object.
                    response.setResponse((PaymentProperties) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), PaymentProperties.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void makePayment(PaymentGroup paymentGroup, OnFetchData onFetchData) {
        try {
            RetrofitWebServices webServices = RetrofitBaseInstance
                    .getRetrofitInstance().create(RetrofitWebServices.class);
            if (webServices != null) {
                // The group is sent to the processPayments endpoint so that its payments are
                // carried out.
                Call<Response> call = webServices.processPayments(paymentGroup);
                call.enqueue(new RetrofitCallback(response -> {
                    // The processing reply is decoded as one PaymentInstrument, the same type the
                    // create methods use, not as a list of Payment.
                    response.setResponse((PaymentInstrument) NorthstarJSON.getJsonEncodedObjectGson(response.getResponse(), PaymentInstrument.class));
                    onFetchData.receivedData(response);
                }));
            }
        } catch (Exception e) {
            // As in the other methods, a failure here means no payment request was queued and
            // onFetchData never fires.
            Utilities.log(e);
        }
    }
}
