/*
 * One model serves both due payments and made payments, and as a StatementTransactionViewable it
 * builds the detail view for a payment transaction. The view has a fixed title and a three-row
 * summary of date, method and reference. It also has one section with a single amount row, and
 * that amount comes from the amount field, not from the due or input amounts.
 */
package com.normevo.commodorec.model.payment;

import com.normevo.commodorec.dao.statement.StatementTransaction;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

/**
 * A payment on one of the member's accounts. A due payment (from the due payments list) names the
 * account, the amount due and its due date; the member's payment fills in the amount to pay and
 * the payment date. A made payment (a statement transaction) holds its amount, method and
 * reference number.
 */
public class Payment implements StatementTransactionViewable {
    private int arAccountTypeId;
    private String arAccountTypeName;
    private double amountDue;
    private String amountDueDate;
    private double inputPaymentAmount;
    private String paymentDate;
    private double amount;
    private String paymentMethod;
    private String referenceNumber;

    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction subTransaction, BasePreferenceHelper preferenceHelper) {
        StatementTransactionDetailView detailView = new StatementTransactionDetailView("Payment Detail");
        // Reformats paymentDate from MM/dd/yyyy to abbreviated month, day and year. A null result
        // becomes an empty value, so the row still shows its label.
        String date = Utilities.getFormattedDate(paymentDate, "MM/dd/yyyy", "MMM dd yyyy");
        detailView.getSummary().add(new StatementTransactionSectionRow("Date:", date == null ? "" : date, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Payment Method:", paymentMethod == null ? "" : paymentMethod, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Reference No:", referenceNumber == null ? "" : referenceNumber, 0.0, 1));
        StatementTransactionSection section = new StatementTransactionSection();
        // The amount row has an empty first column, and the amount is passed as the numeric value
        // rather than as text.
        section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Amount", amount, 0x1));
        detailView.getStatementTransactionSections().add(section);
        return detailView;
    }

    public String getArAccountTypeName() {
        return arAccountTypeName;
    }

    public double getAmountDue() {
        return amountDue;
    }

    public String getAmountDueDate() {
        return amountDueDate;
    }

    /**
     * Only the input amount and the payment date have setters, so these two are the fields callers
     * change on a due payment.
     */
    public double getInputPaymentAmount() {
        return inputPaymentAmount;
    }

    public void setInputPaymentAmount(double inputPaymentAmount) {
        this.inputPaymentAmount = inputPaymentAmount;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }
}
