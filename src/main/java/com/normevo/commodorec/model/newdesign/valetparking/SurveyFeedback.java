package com.normevo.commodorec.model.newdesign.valetparking;

/**
 * The member's rating (remarks) and comments on a service, sent with the item it refers to.
 */
public class SurveyFeedback {

    /**
     * Setters only: the device fills this object and sends it. referenceId ties the rating to the
     * rated item.
     */
    private int referenceId;
    private String remarks;
    private String comments;

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
