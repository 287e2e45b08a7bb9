/*
 * Request body for the calendar event and event-date loads. It adds a PublishableSearchCriteria to
 * the header fields inherited from BaseRequestHeader, and the criteria stay null until set.
 */
package com.normevo.commodorec.dao.calendar;

import com.normevo.commodorec.dao.dining.model.BaseRequestHeader;

public class PublishableSearchCriteriaRequest extends BaseRequestHeader {

    private PublishableSearchCriteria publishableSearchCriteria;

    public PublishableSearchCriteria getPublishableSearchCriteria() {
        return publishableSearchCriteria;
    }

    public void setPublishableSearchCriteria(PublishableSearchCriteria publishableSearchCriteria) {
        this.publishableSearchCriteria = publishableSearchCriteria;
    }
}
