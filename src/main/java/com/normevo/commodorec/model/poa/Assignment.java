/*
 * Builds the statement detail view for a property owners' assignment, choosing its body by the
 * sub-type of the selected transaction. Sub-type 1 merges the sections of all folios, and sub-type
 * 2 builds a deposit section and a total section. Both paths then add the same summary rows for
 * member, property, unit and period. Any other sub-type yields an untitled view with only the
 * summary.
 */
package com.normevo.commodorec.model.poa;

import com.normevo.commodorec.dao.statement.StatementTransaction;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.commodorec.model.accounting.Deposit;
import com.normevo.commodorec.model.accounting.Folio;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * A property owners' assignment (a unit assigned to the member for a period), shown as the detail
 * of its folio or its deposit.
 */
public class Assignment implements StatementTransactionViewable {
    private String fullName;
    private String propertyName;
    private String unitNumber;
    private String startDate;
    private String endDate;
    private ArrayList<Folio> folios;
    private Deposit deposit;

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction subTransaction, BasePreferenceHelper preferenceHelper) {
        // Starts as an empty, untitled view so the summary rows below always have a target, even
        // when there are no folios or no deposit.
        StatementTransactionDetailView detailView = new StatementTransactionDetailView("");
        switch (subTransaction.getTransactionSubType()) {
            case 1:
                if (getFolios() != null) {
                    boolean firstFolio = true;
                    for (Folio folio : getFolios()) {
                        StatementTransactionDetailView folioView = folio.getStatementTransactionDetailView(preferenceHelper);
                        // The first folio's view becomes the result, keeping its summary and
                        // sections. Later folios add only their sections, so their own summaries
                        // and titles are dropped. For example, two folios of three sections each
                        // give a result with six sections.
                        if (firstFolio) {
                            detailView = folioView;
                            firstFolio = false;
                        } else {
                            detailView.getStatementTransactionSections().addAll(folioView.getStatementTransactionSections());
                        }
                    }
                }
                // Set after the loop because the first folio's view replaces detailView and may
                // carry its own title.
                detailView.setTitle("POA Charge Detail");
                break;
            case 2:
                detailView.setTitle("POA Deposit Detail");
                if (getDeposit() != null) {
                    StatementTransactionSection section = new StatementTransactionSection();
                    StatementTransactionSection paymentSection = new StatementTransactionSection();
                    section.setSectionHeading("Deposit");
                    // The deposit date is shortened to month/day for the row label, and a null
                    // result becomes an empty label.
                    String depositDate = Utilities.getFormattedDate(getDeposit().getDepositDate(), "MM/dd/yyyy", "MM/dd");
                    section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow(depositDate == null ? "" : depositDate,
                            "Amount", getDeposit().getAmountPaid(), 0x7));
                    // The total repeats the deposit amount, since the deposit is the only line.
                    paymentSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", getDeposit().getAmountPaid(), 0x1));
                    detailView.getStatementTransactionSections().add(section);
                    detailView.getStatementTransactionSections().add(paymentSection);
                }
                break;
        }
        String from = Utilities.getFormattedDate(startDate, "MM/dd/yyyy", "MMM dd yyyy");
        String to = Utilities.getFormattedDate(endDate, "MM/dd/yyyy", "MMM dd yyyy");
        // fullName, propertyName and unitNumber are passed as they are, so a null reaches the row
        // unchanged. The dates instead fall back to an empty string.
        detailView.getSummary().add(new StatementTransactionSectionRow("Member Name:", fullName, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Property:", propertyName, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Unit No:", unitNumber, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("From:", from == null ? "" : from, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("To:", to == null ? "" : to, 0.0, 1));
        return detailView;
    }

    public ArrayList<Folio> getFolios() {
        return folios;
    }

    public Deposit getDeposit() {
        return deposit;
    }
}
