/*
 * Describes a charge in two roles. As a statement transaction, it builds a detail view with the
 * date, account and description in the summary and a section of amount, tax and total rows. As a
 * line on a folio, Folio reads it through the date, description and total getters. Those getters
 * return the raw fields, so the folio rows see the unformatted date and the total, not the amount
 * or the tax.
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
 * A charge billed to the member's account (a bill run charge, or a charge on a folio).
 */
public class MemberCharge implements StatementTransactionViewable {
    private String chargeDate;
    private String description;
    private String arAccountTypeName;
    private double amount;
    private double tax;
    private double totalAmount;

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction subTransaction, BasePreferenceHelper preferenceHelper) {
        StatementTransactionDetailView detailView = new StatementTransactionDetailView("Charge Detail");
        // The date is reformatted from month/day/year digits with a short month name; a null
        // result becomes empty text.
        String date = Utilities.getFormattedDate(chargeDate, "MM/dd/yyyy", "MMM dd yyyy");
        detailView.getSummary().add(new StatementTransactionSectionRow("Date:", date == null ? "" : date, 0.0, 1));
        // A null account type name is shown as empty text.
        detailView.getSummary().add(new StatementTransactionSectionRow("Account:", arAccountTypeName == null ? "" : arAccountTypeName, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Description:", description == null ? "" : description, 0.0, 1));
        StatementTransactionSection section = new StatementTransactionSection();
        // The three rows show the values as sent. The total is not computed from amount plus tax
        // here, so 10.00 and 0.80 are shown beside whatever total the data holds.
        section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Amount", amount, 0x1));
        section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Tax", tax, 0x1));
        section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", totalAmount, 0x1));
        detailView.getStatementTransactionSections().add(section);
        return detailView;
    }

    /**
     * Returns the raw date string in month/day/year form; Folio shortens it itself.
     */
    public String getChargeDate() {
        return chargeDate;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Folio shows this value as the amount of each charge row.
     */
    public double getTotalAmount() {
        return totalAmount;
    }
}
