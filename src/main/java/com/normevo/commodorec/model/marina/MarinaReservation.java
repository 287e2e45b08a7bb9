/*
 * Presents a marina reservation as a statement transaction detail view. The sub-transaction type
 * picks the body: type 1 builds charge sections from the reservation's folios, type 2 builds a
 * deposit section and a total section, and any other type leaves the body empty. For every type a
 * summary follows with member name, confirmation code, slip type, slip number and check-in and
 * check-out dates. The slip and slip type come from this class's two fields, and the rest comes
 * from Reservation.
 */
package com.normevo.commodorec.model.marina;

import com.normevo.commodorec.dao.statement.StatementTransaction;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.commodorec.model.Reservation;
import com.normevo.commodorec.model.accounting.Folio;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

public class MarinaReservation extends Reservation implements StatementTransactionViewable {
    private Slip marinaSlip;
    private SlipType marinaSlipType;

    public MarinaReservation() {
    }

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction subTransaction, BasePreferenceHelper preferenceHelper) {
        // Empty-titled default view. It is returned as is when the type matches no case, and for
        // type 2 without a deposit it keeps the empty title.
        StatementTransactionDetailView detailView = new StatementTransactionDetailView("");
        // Fallback text for a check-out date that cannot be formatted.
        String spaceFormat = "";
        switch (subTransaction.getTransactionSubType()) {
            case 1:
                if (getFolios() != null) {
                    // The first folio's view is used, and the sections of later folios are added
                    // to it. With no folios the empty default view stays.
                    boolean firstFolio = true;
                    for (Folio folio : getFolios()) {
                        StatementTransactionDetailView folioView = folio.getStatementTransactionDetailView(preferenceHelper);
                        if (firstFolio) {
                            detailView = folioView;
                            firstFolio = false;
                        } else {
                            detailView.getStatementTransactionSections().addAll(folioView.getStatementTransactionSections());
                        }
                    }
                }
                // The title is set after the loop because the first folio's view replaces
                // detailView, and setting it earlier would be lost.
                detailView.setTitle("Marina Charge Detail");
                break;
            case 2:
                if (this.getDeposit() != null) {
                    StatementTransactionSection section = new StatementTransactionSection();
                    StatementTransactionSection paymentSection = new StatementTransactionSection();

                    detailView.setTitle("Marina Deposit Detail");
                    // The heading is the slip type's name, so a slip type must be set before
                    // deposit detail is built.
                    section.setSectionHeading(this.getMarinaSlipType().getMarinaSlipType());

                    if (this.getDeposit() != null) {
                        // The deposit date is reformatted from MM/dd/yyyy to MM/dd, which keeps
                        // only the month and day, and the row carries the amount paid.
                        StatementTransactionSectionRow row = new StatementTransactionSectionRow(Utilities.getFormattedDate(this.getDeposit().getDepositDate(), "MM/dd/yyyy", "MM/dd"),
                                "Amount", this.getDeposit().getAmountPaid(), 0x7);

                        // The total repeats the amount paid in a second section added after the
                        // deposit row's section, so a single deposit shows the same figure twice.
                        StatementTransactionSectionRow paymentRow = new StatementTransactionSectionRow("", "Total", this.getDeposit().getAmountPaid(), 0x1);

                        section.getStatementTransactionSectionRows().add(row);
                        paymentSection.getStatementTransactionSectionRows().add(paymentRow);

                        detailView.getStatementTransactionSections().add(section);
                        detailView.getStatementTransactionSections().add(paymentSection);
                    }
                }
                break;
        }
        // Summary rows carry 0.0 as their amount and 1 as their flag. Because they are built for
        // every type, the slip and slip type must be set for any sub-transaction, not just
        // deposits.
        StatementTransactionSectionRow memberName = new StatementTransactionSectionRow("Member Name:", this.getFullName(), 0.0, 1);
        StatementTransactionSectionRow confCode = new StatementTransactionSectionRow("Conf. Code:", this.getConfirmationCode(), 0.0, 1);
        StatementTransactionSectionRow marinaSlipType = new StatementTransactionSectionRow("Slip Type:", this.getMarinaSlipType().getMarinaSlipType(), 0.0, 1);
        StatementTransactionSectionRow slipNo = new StatementTransactionSectionRow("Slip No:", this.getMarinaSlip().getBoatNumber(), 0.0, 1);

        // When getFormattedDate returns null, the row shows an empty value instead of null.
        String checkInDate = Utilities.getFormattedDate(super.getCheckInDate(), "MM/dd/yyyy", "MMM dd yyyy");
        checkInDate = (checkInDate == null) ? "" : checkInDate;

        String checkOutDate = Utilities.getFormattedDate(super.getCheckOutDate(), "MM/dd/yyyy", "MMM dd yyyy");
        checkOutDate = (checkOutDate == null) ? spaceFormat : checkOutDate;

        StatementTransactionSectionRow checkIn = new StatementTransactionSectionRow("Check In Date:", checkInDate, 0.0, 1);
        StatementTransactionSectionRow checkOut = new StatementTransactionSectionRow("Check Out Date:", checkOutDate, 0.0, 1);

        // The order of these calls sets the order of rows in the summary list.
        detailView.getSummary().add(memberName);
        detailView.getSummary().add(confCode);
        detailView.getSummary().add(marinaSlipType);
        detailView.getSummary().add(slipNo);
        detailView.getSummary().add(checkIn);
        detailView.getSummary().add(checkOut);
        return detailView;
    }

    public Slip getMarinaSlip() {
        return marinaSlip;
    }

    public SlipType getMarinaSlipType() {
        return marinaSlipType;
    }

    public void setMarinaSlip(Slip marinaSlip) {
        this.marinaSlip = marinaSlip;
    }

    public void setMarinaSlipType(SlipType marinaSlipType) {
        this.marinaSlipType = marinaSlipType;
    }
}
