package com.normevo.commodorec.model.newdesign.openchecks;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;
import com.normevo.commodorec.model.newdesign.valetparking.SurveyFeedback;

/**
 * Sends check calls to the operations object taken from Operations when this manager is built.
 */
public class ChecksManager {

    private final Context context;

    OpenCheckOperationsProtocol openCheckOperationsProtocol;

    /**
     * Constructor method
     *
     * @param context context
     */
    public ChecksManager(Context context) {
        this.context = context;
        // Taken once here, so every later call uses this same instance.
        openCheckOperationsProtocol = Operations.getOpenChecksOperations();
    }

    /**
     * This method get open check
     *
     * @param data     CheckRequest
     * @param callback <p> onFetchData instance </p>
     */
    public void getOpenChecks(CheckRequest data, OnFetchData callback) {
        // Results arrive through the callback, not as a return value.
        openCheckOperationsProtocol.getOpenChecks(data, callback);
    }

    /**
     * This method get getSurveyQuestions
     *
     * @param data     id
     * @param callback <p> onFetchData instance </p>
     */
    public void getSurveyQuestions(int data, OnFetchData callback) {
        openCheckOperationsProtocol.getSurveyQuestions(data, callback);
    }

    /**
     * This method get quickPayment
     *
     * @param request  PaymentRequest
     * @param callback <p> onFetchData instance </p>
     */
    public void quickPayment(PaymentRequest request, OnFetchData callback) {
        openCheckOperationsProtocol.quickPayment(request, callback);
    }

    /**
     * This method get submitFeedback
     *
     * @param data     data
     * @param callback <p> onFetchData instance </p>
     */
    public void submitFeedback(SurveyFeedback data, OnFetchData callback) {
        openCheckOperationsProtocol.submitFeedback(data, callback);
    }
}
