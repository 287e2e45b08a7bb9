/*
 * Builds the detail of a banquet function in one of two shapes, chosen by the sub type of the
 * sub-transaction. Sub type 1 merges the views of all its folios, and sub type 2 shows its
 * deposit. Either way, the member name, function name and function date are appended to the
 * summary last, so they follow any summary row the first folio brought. Any other sub type yields
 * an untitled view holding only those three rows.
 */
package com.normevo.commodorec.model.accounting;

import com.normevo.commodorec.dao.statement.StatementTransaction;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * A banquet function booked by the member, shown as the detail of its folio or its deposit.
 */
public class Function implements StatementTransactionViewable {
    private String functionName;
    private String functionDate;
    private String fullName;
    private ArrayList<Folio> folios;
    private Deposit deposit;

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction subTransaction, BasePreferenceHelper preferenceHelper) {
        // Starts as an empty, untitled view. In case 1 the first folio's view replaces it; in
        // every other case it is the view that gets filled.
        StatementTransactionDetailView detailView = new StatementTransactionDetailView("");
        // The sub-transaction is read at once, so callers must pass one here.
        switch (subTransaction.getTransactionSubType()) {
            case 1:
                if (getFolios() != null) {
                    for (Folio folio : getFolios()) {
                        StatementTransactionDetailView folioView = folio.getStatementTransactionDetailView(preferenceHelper);
                        // The first folio's own view becomes the result and keeps its sections and
                        // its folio date row. Later folios add only their sections, so their dates
                        // are not shown. Two folios with one charge each give four sections: the
                        // charges and then the total of each folio in turn. A null or empty list
                        // leaves the starting view.
                        if (folio == getFolios().get(0)) {
                            detailView = folioView;
                        } else {
                            detailView.getStatementTransactionSections().addAll(folioView.getStatementTransactionSections());
                        }
                    }
                }
                // The title is set after the loop because the first folio's view arrives titled
                // "Folio Detail".
                detailView.setTitle("Banquet Charge Detail");
                break;
            case 2:
                detailView.setTitle("Banquet Deposit Detail");
                // Without a deposit, the view holds only the title and the summary rows.
                if (getDeposit() != null) {
                    StatementTransactionSection section = new StatementTransactionSection();
                    StatementTransactionSection paymentSection = new StatementTransactionSection();
                    section.setSectionHeading("Deposit");
                    String depositDate = Utilities.getFormattedDate(getDeposit().getDepositDate(), "MM/dd/yyyy", "MM/dd");
                    // The deposit amount appears twice: as a dated "Amount" row under the
                    // "Deposit" heading, and again as the total in its own section.
                    section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow(depositDate == null ? "" : depositDate,
                            "Amount", getDeposit().getAmountPaid(), 0x7));
                    paymentSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", getDeposit().getAmountPaid(), 0x1));
                    detailView.getStatementTransactionSections().add(section);
                    detailView.getStatementTransactionSections().add(paymentSection);
                }
                break;
        }
        // The function date is reformatted with a short month name; a null result becomes empty
        // text.
        String date = Utilities.getFormattedDate(functionDate, "MM/dd/yyyy", "MMM dd yyyy");
        detailView.getSummary().add(new StatementTransactionSectionRow("Member Name:", fullName, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Function:", functionName, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Function Date:", date == null ? "" : date, 0.0, 1));
        return detailView;
    }

    /**
     * The switch above reads the folios and the deposit through these getters.
     */
    public ArrayList<Folio> getFolios() {
        return folios;
    }

    public Deposit getDeposit() {
        return deposit;
    }
}
