/*
 * Turns a club adjustment into the model of the statement detail screen. The result is a titled
 * view whose summary holds label and value rows for the date, the description and, when there is
 * text, the comments. It also holds one section whose only row is the amount. Rows appear in the
 * order they are appended, so the summary always reads date, description, comments.
 */
package com.normevo.commodorec.model.accounting;

import com.normevo.commodorec.dao.statement.StatementTransaction;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

/**
 * An adjustment (credit or debit) made to the member's account by the club.
 */
public class Adjustment implements StatementTransactionViewable {
    private String adjustmentDate;
    private String description;
    private String comments;
    private double amount;

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction subTransaction, BasePreferenceHelper preferenceHelper) {
        StatementTransactionDetailView detailView = new StatementTransactionDetailView("Adjustment Detail");
        // The date arrives as month/day/year digits and is reformatted with a short month name.
        // The code allows for a null result, which is shown as empty text.
        String date = Utilities.getFormattedDate(adjustmentDate, "MM/dd/yyyy", "MMM dd yyyy");
        detailView.getSummary().add(new StatementTransactionSectionRow("Date:", date == null ? "" : date, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Description:", description == null ? "" : description, 0.0, 1));
        // The comments row is added only when there is text, so null or empty comments add no
        // blank line. Date and description always get a row.
        if (comments != null && !comments.isEmpty()) {
            detailView.getSummary().add(new StatementTransactionSectionRow("Comments:", comments, 0.0, 1));
        }
        StatementTransactionSection section = new StatementTransactionSection();
        // The amount is shown exactly as sent, so whether it reads as a credit or a debit depends
        // on the value in the data.
        section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Amount", amount, 0x1));
        detailView.getStatementTransactionSections().add(section);
        return detailView;
    }
}
