package com.normevo.commodorec.dao.calendar;

import java.util.ArrayList;

/**
 * Search of the calendar: the date range (MM/dd/yyyy), the types to show, a title and a location
 * to match, and the page wanted (pageSize 0 for all).
 */
public class PublishableSearchCriteria {
    /**
     * Both dates are MM/dd/yyyy text.
     */
    private String startDate;
    private String endDate;
    /**
     * Only the types placed in this list are searched.
     */
    private ArrayList<PublishableType> publishableTypes;
    private String title;
    private String locationName;
    private int pageNumber;
    /**
     * 0 asks for every match in a single page. Note that an unset pageSize is already 0.
     */
    private int pageSize;

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPublishableTypes(ArrayList<PublishableType> publishableTypes) {
        this.publishableTypes = publishableTypes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
