package com.normevo.commodorec.dao.calendar;

/**
 * Paging of a calendar search: the page returned and the number of pages.
 */
public class Page {
    private int currentPage;
    /**
     * This has no setter. Only currentPage can be changed on this object.
     */
    private int totalPages;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
