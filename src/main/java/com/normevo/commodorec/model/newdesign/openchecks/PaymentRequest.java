package com.normevo.commodorec.model.newdesign.openchecks;

import com.normevo.commodorec.model.newdesign.valetparking.SurveyFeedback;

/**
 * Request body to pay an open check: the member, the tip and the member's feedback.
 */
public class PaymentRequest {

    /**
     * There are no getters or setters; the fields are set only by this constructor.
     */
    private int memberId;
    private double tip;
    private SurveyFeedback surveyFeedback;

    public PaymentRequest(int memberId, double tip, SurveyFeedback surveyFeedback) {
        this.memberId = memberId;
        this.tip = tip;
        this.surveyFeedback = surveyFeedback;
    }
}
