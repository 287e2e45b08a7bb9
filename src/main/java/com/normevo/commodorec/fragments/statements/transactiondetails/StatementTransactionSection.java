/*
 * Holds one section's heading and rows; the fragment draws the heading only when it is non-empty,
 * then each row in list order.
 */
package com.normevo.commodorec.fragments.statements.transactiondetails;

import java.util.ArrayList;

/**
 * A titled block of rows on the transaction detail screen.
 */
public class StatementTransactionSection {
    private String sectionHeading;
    /**
     * Starts empty rather than null, and the getter returns this same list, so callers add rows to
     * it directly.
     */
    private ArrayList<StatementTransactionSectionRow> statementTransactionSectionRows = new ArrayList<>();

    public String getSectionHeading() {
        return sectionHeading;
    }

    public void setSectionHeading(String sectionHeading) {
        this.sectionHeading = sectionHeading;
    }

    public ArrayList<StatementTransactionSectionRow> getStatementTransactionSectionRows() {
        return statementTransactionSectionRows;
    }
}
