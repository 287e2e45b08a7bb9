/*
 * Built with the search text and page size; pageNumber and siteId stay 0 until they are set.
 * setQuery lets the same object be reused as the search text changes.
 */
package com.normevo.commodorec.dao.dining.model;

/**
 * Request body of a member search for a dining reservation.
 */
public class DiningReservationMemberSearch {

    private String query;
    private int pageSize;
    private int pageNumber;
    private int siteId;

    public DiningReservationMemberSearch(String query, int pageSize) {
        this.query = query;
        this.pageSize = pageSize;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
