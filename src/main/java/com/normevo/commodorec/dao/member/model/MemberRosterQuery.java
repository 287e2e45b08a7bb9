package com.normevo.commodorec.dao.member.model;

/**
 * Request body of a member roster page: the search text and the page number.
 */
public class MemberRosterQuery {

    private String query;
    /**
     * An unset page number is 0.
     */
    private int pageNumber;
    /**
     * Not part of the summary above; false unless set.
     */
    private boolean orderByNewMember;

    public void setQuery(String query) {
        this.query = query;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setOrderByNewMember(boolean orderByNewMember) {
        this.orderByNewMember = orderByNewMember;
    }
}
