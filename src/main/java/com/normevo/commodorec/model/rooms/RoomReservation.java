/*
 * Turns a room reservation into the statement detail view, picking the body by the transaction's
 * sub-type. Sub-type 1 merges the sections of the reservation's folios, and sub-type 2 shows the
 * deposit amount and a total. Folios, deposit, name, confirmation code and stay dates come from
 * the Reservation superclass, while only room type and number are held here. The summary rows are
 * added last on every path.
 */
package com.normevo.commodorec.model.rooms;

import com.normevo.commodorec.dao.statement.StatementTransaction;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.commodorec.model.Reservation;
import com.normevo.commodorec.model.accounting.Folio;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

/**
 * A room reservation that shows itself as the detail of a rooms charge (its folio) or deposit.
 */
public class RoomReservation extends Reservation implements StatementTransactionViewable {
    private String roomType;
    private String roomNumber;

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction subTransaction, BasePreferenceHelper preferenceHelper) {
        // An empty placeholder, so an unmatched sub-type, or sub-type 1 without folios, still
        // returns a view holding the summary.
        StatementTransactionDetailView detailView = new StatementTransactionDetailView("");
        switch (subTransaction.getTransactionSubType()) {
            case 1:
                if (getFolios() != null) {
                    boolean firstFolio = true;
                    for (Folio folio : getFolios()) {
                        StatementTransactionDetailView folioView = folio.getStatementTransactionDetailView(preferenceHelper);
                        // Reuses the first folio's view as the result and appends only the
                        // sections of the rest. For example, folios with 2 and 1 sections give 3
                        // sections under the first folio's summary.
                        if (firstFolio) {
                            detailView = folioView;
                            firstFolio = false;
                        } else {
                            detailView.getStatementTransactionSections().addAll(folioView.getStatementTransactionSections());
                        }
                    }
                }
                // The title is set after the loop because detailView may by then be a folio's own
                // view.
                detailView.setTitle("Room Charge Detail");
                break;
            case 2:
                detailView.setTitle("Room Deposit Detail");
                // Without a deposit, the view has a title but no sections.
                if (getDeposit() != null) {
                    StatementTransactionSection section = new StatementTransactionSection();
                    StatementTransactionSection paymentSection = new StatementTransactionSection();
                    section.setSectionHeading("Deposit");
                    String depositDate = Utilities.getFormattedDate(getDeposit().getDepositDate(), "MM/dd/yyyy", "MM/dd");
                    // The row label is the deposit date cut to month/day, or empty if it cannot be
                    // formatted. The same amount appears again as the total row.
                    section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow(depositDate == null ? "" : depositDate,
                            "Amount", getDeposit().getAmountPaid(), 0x7));
                    paymentSection.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", getDeposit().getAmountPaid(), 0x1));
                    detailView.getStatementTransactionSections().add(section);
                    detailView.getStatementTransactionSections().add(paymentSection);
                }
                break;
        }
        String checkInDate = Utilities.getFormattedDate(getCheckInDate(), "MM/dd/yyyy", "MMM dd yyyy");
        String checkOutDate = Utilities.getFormattedDate(getCheckOutDate(), "MM/dd/yyyy", "MMM dd yyyy");
        // Text values from the reservation go in unchanged and may be null. Only the two formatted
        // dates get an empty-string fallback.
        detailView.getSummary().add(new StatementTransactionSectionRow("Member Name:", getFullName(), 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Conf. Code:", getConfirmationCode(), 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Room Type:", roomType, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Room No:", roomNumber, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Check In Date:", checkInDate == null ? "" : checkInDate, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Check Out Date:", checkOutDate == null ? "" : checkOutDate, 0.0, 1));
        return detailView;
    }
}
