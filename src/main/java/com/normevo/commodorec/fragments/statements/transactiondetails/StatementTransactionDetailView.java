package com.normevo.commodorec.fragments.statements.transactiondetails;

import java.util.ArrayList;

/**
 * What the transaction detail screen shows: a title, summary rows (label and value) and sections
 * of rows.
 */
public class StatementTransactionDetailView {
    private String title;
    /**
     * Both lists start empty. The getters hand out the lists themselves, so rows are added through
     * them.
     */
    private ArrayList<StatementTransactionSectionRow> summary = new ArrayList<>();
    private ArrayList<StatementTransactionSection> statementTransactionSections = new ArrayList<>();

    /**
     * This is the only constructor. The detail screen reads this class back from JSON with Gson.
     */
    public StatementTransactionDetailView(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<StatementTransactionSectionRow> getSummary() {
        return summary;
    }

    public ArrayList<StatementTransactionSection> getStatementTransactionSections() {
        return statementTransactionSections;
    }
}
