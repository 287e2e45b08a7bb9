/*
 * Builds the statement detail view of a charge the club bills automatically. Its summary holds the
 * date, the description and, if given, the frequency, and one section holds the amount. It follows
 * the same layout as the other accounting detail builders, so the summary reads in the order the
 * rows are appended here.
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
 * A charge the club bills automatically on a schedule (dues, fees).
 */
public class AutomatedCharge implements StatementTransactionViewable {
    private String chargeDate;
    private String description;
    private String frequency;
    private double amount;

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction subTransaction, BasePreferenceHelper preferenceHelper) {
        StatementTransactionDetailView detailView = new StatementTransactionDetailView("Automated Charge Detail");
        // Month/day/year digits are reformatted with a short month name; a null result becomes
        // empty text.
        String date = Utilities.getFormattedDate(chargeDate, "MM/dd/yyyy", "MMM dd yyyy");
        detailView.getSummary().add(new StatementTransactionSectionRow("Date:", date == null ? "" : date, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Description:", description == null ? "" : description, 0.0, 1));
        // Frequency is optional: when it is null or empty, no row is added for it.
        if (frequency != null && !frequency.isEmpty()) {
            detailView.getSummary().add(new StatementTransactionSectionRow("Frequency:", frequency, 0.0, 1));
        }
        StatementTransactionSection section = new StatementTransactionSection();
        // The section has a single row. A primitive amount that is never set stays 0.0 and is
        // shown as such.
        section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Amount", amount, 0x1));
        detailView.getStatementTransactionSections().add(section);
        return detailView;
    }
}
