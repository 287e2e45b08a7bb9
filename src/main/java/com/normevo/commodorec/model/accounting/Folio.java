/*
 * Builds the detail view of one folio. A section headed by the folio number lists each charge by
 * short date, description and total, and a separate section holds the folio total. It reads
 * MemberCharge only through that class's date, description and total getters, and Function reuses
 * the result for banquet charges. The folio date goes into the summary only when formatting it
 * gives a value.
 */
package com.normevo.commodorec.model.accounting;

import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * A folio (the bill of a reservation or function) with its charges and total.
 */
public class Folio {
    private String folioNumber;
    private String folioDate;
    private ArrayList<MemberCharge> charges;
    private double totalAmount;

    /**
     * One section headed by the folio number, a row per charge (date, description, amount) and the
     * total.
     */
    public StatementTransactionDetailView getStatementTransactionDetailView(BasePreferenceHelper preferenceHelper) {
        StatementTransactionDetailView detailView = new StatementTransactionDetailView("Folio Detail");
        StatementTransactionSection section = new StatementTransactionSection();
        // A null folio number gives the heading "Folio # " with nothing after it.
        section.setSectionHeading("Folio # " + (folioNumber == null ? "" : folioNumber));
        if (charges != null) {
            for (MemberCharge charge : charges) {
                // Charge dates are cut to month/day, which drops the year; a null result becomes
                // empty text.
                String date = Utilities.getFormattedDate(charge.getChargeDate(), "MM/dd/yyyy", "MM/dd");
                section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow(date == null ? "" : date,
                        charge.getDescription(), charge.getTotalAmount(), 0x7));
            }
        }
        StatementTransactionSection totalSection = new StatementTransactionSection();
        // The folio total is shown as sent, not summed from the charge rows.
        totalSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", totalAmount, 0x1));
        detailView.getStatementTransactionSections().add(section);
        detailView.getStatementTransactionSections().add(totalSection);
        String date = Utilities.getFormattedDate(folioDate, "MM/dd/yyyy", "MMM dd yyyy");
        // Unlike the other fields here, a date that formats to null adds no row at all rather than
        // an empty one.
        if (date != null) {
            detailView.getSummary().add(new StatementTransactionSectionRow("Folio Date:", date, 0.0, 1));
        }
        return detailView;
    }
}
