/*
 * Builds the detail view of a finance charge on an overdue balance. The summary holds the date,
 * description and rate, and one section holds the overdue balance and then the resulting charge.
 * Both amounts are shown as sent; the charge is not recomputed from the rate and the balance here.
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
 * A finance charge on an overdue balance.
 */
public class MemberFinance implements StatementTransactionViewable {
    private String financeChargeDate;
    private String description;
    private double rate;
    private double overdueBalance;
    private double amount;

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction subTransaction, BasePreferenceHelper preferenceHelper) {
        StatementTransactionDetailView detailView = new StatementTransactionDetailView("Finance Charge Detail");
        // The date is reformatted from month/day/year digits with a short month name; a null
        // result becomes empty text.
        String date = Utilities.getFormattedDate(financeChargeDate, "MM/dd/yyyy", "MMM dd yyyy");
        detailView.getSummary().add(new StatementTransactionSectionRow("Date:", date == null ? "" : date, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Description:", description == null ? "" : description, 0.0, 1));
        // The rate is a double joined to "%" with no rounding, so 1.5 shows as "1.5%" and 2 shows
        // as "2.0%".
        detailView.getSummary().add(new StatementTransactionSectionRow("Rate:", rate + "%", 0.0, 1));
        StatementTransactionSection section = new StatementTransactionSection();
        // The balance row comes before the charge row, so the view reads as the base amount
        // followed by what was charged on it.
        section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Overdue Balance", overdueBalance, 0x1));
        section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Finance Charge", amount, 0x1));
        detailView.getStatementTransactionSections().add(section);
        return detailView;
    }
}
