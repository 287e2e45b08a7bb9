/*
 * Builds the detail view of a section charge with its discount. The summary holds the date,
 * section name and description, and one section lists the amount, discount and total in that
 * order. No arithmetic happens here: the total is shown as sent, not derived from amount minus
 * discount.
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
 * A charge of a section (a department or outlet) with the discount the member got on it.
 */
public class SectionDiscountedCharge implements StatementTransactionViewable {
    private String sectionName;
    private String chargeDate;
    private String description;
    private double amount;
    private double discount;
    private double totalAmount;

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction subTransaction, BasePreferenceHelper preferenceHelper) {
        StatementTransactionDetailView detailView = new StatementTransactionDetailView("Section Charge Detail");
        // Month/day/year digits are reformatted with a short month name; a null result becomes
        // empty text.
        String date = Utilities.getFormattedDate(chargeDate, "MM/dd/yyyy", "MMM dd yyyy");
        detailView.getSummary().add(new StatementTransactionSectionRow("Date:", date == null ? "" : date, 0.0, 1));
        // A null section name is shown as empty text, so the row is still present.
        detailView.getSummary().add(new StatementTransactionSectionRow("Section:", sectionName == null ? "" : sectionName, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Description:", description == null ? "" : description, 0.0, 1));
        StatementTransactionSection section = new StatementTransactionSection();
        section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Amount", amount, 0x1));
        // The discount is shown with whatever sign the data carries. An amount of 50.0 and a
        // discount of 5.0 display as two positive rows, and the total row holds the sent value.
        section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Discount", discount, 0x1));
        section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", totalAmount, 0x1));
        detailView.getStatementTransactionSections().add(section);
        return detailView;
    }
}
