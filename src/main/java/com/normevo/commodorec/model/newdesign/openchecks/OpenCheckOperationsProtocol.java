/*
 * Declares open-check operations that deliver their results through an OnFetchData callback, and
 * ChecksManager forwards each of its calls to an implementation of it.
 */
package com.normevo.commodorec.model.newdesign.openchecks;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.model.newdesign.valetparking.SurveyFeedback;

public interface OpenCheckOperationsProtocol
{

    void getOpenChecks(CheckRequest data, OnFetchData callback);

    void getSurveyQuestions(int id, OnFetchData callback);

    void quickPayment(PaymentRequest data, OnFetchData callback);

    void submitFeedback(SurveyFeedback data, OnFetchData callback);
}
