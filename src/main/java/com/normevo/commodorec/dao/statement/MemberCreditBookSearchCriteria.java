package com.normevo.commodorec.dao.statement;

/**
 * Request for the credit books of a member (and, if asked, of the dependants) issued since a date.
 */
public class MemberCreditBookSearchCriteria {
    private int memberId;
    /**
     * Off unless set, so only the member's own books are asked for.
     */
    private boolean includeDependentsBooks;
    /**
     * Kept as text; its format is not checked here.
     */
    private String issueDate;
    private String details;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setIncludeDependentsBooks(boolean includeDependentsBooks) {
        this.includeDependentsBooks = includeDependentsBooks;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
