/*
 * Serves both as the statement row model and as the fallback StatementTransactionViewable.
 * StatementManager uses a row itself when the loaded record is not viewable or when its type has
 * no loader, and getStatementTransactionDetailView then shows just the row's date, description and
 * total. The type and sub type constants drive StatementManager's choice of loader, and the row
 * display constants identify the kinds of rows the statement screens hold.
 */
package com.normevo.commodorec.dao.statement;

import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionDetailView;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSection;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionSectionRow;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.commodorec.model.payment.StatementProperties;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

/**
 * One row of a statement. Rows from the server are transactions (row display type 4): transDesc1
 * holds the date as MM/dd/yyyy, transDesc2 the description and totalAmount the amount; their type
 * and sub type say which record lies behind them and referenceId its id (-1: none). The statement
 * screens add rows of their own (headings, totals, minimums) with other row display types.
 */
public class StatementTransaction implements StatementTransactionViewable {
    public static final int ROW_DISPLAY_TYPE_TRANSACTION = 4;
    public static final int ROW_DISPLAY_TYPE_COLUMN_HEADINGS = 8;
    public static final int ROW_DISPLAY_TYPE_TITLE = 9;
    public static final int ROW_DISPLAY_TYPE_BALANCE_FORWARD = 10;
    public static final int ROW_DISPLAY_TYPE_AMOUNT_DUE = 11;
    public static final int ROW_DISPLAY_TYPE_LABEL_VALUE = 12;
    public static final int ROW_DISPLAY_TYPE_SECTION_HEADING = 13;

    /**
     * StatementManager has a loader for each of these codes; a row with any other type is shown by
     * this class's own detail view without a server call.
     */
    public static final int TRANSACTION_TYPE_CHECK = 1;
    public static final int TRANSACTION_TYPE_BILL_RUN_CHARGE = 2;
    public static final int TRANSACTION_TYPE_ADJUSTMENT = 3;
    public static final int TRANSACTION_TYPE_PAYMENT = 4;
    public static final int TRANSACTION_TYPE_FINANCE_CHARGE = 5;
    public static final int TRANSACTION_TYPE_AUTOMATED_CHARGE = 6;
    public static final int TRANSACTION_TYPE_SECTION_CHARGE = 7;
    public static final int TRANSACTION_TYPE_BANQUET_FUNCTION = 8;
    public static final int TRANSACTION_TYPE_MARINA = 9;
    public static final int TRANSACTION_TYPE_ROOMS = 10;
    public static final int TRANSACTION_TYPE_POA = 11;

    /**
     * Only the banquet function, marina, rooms and POA types read the sub type, and of these only
     * banquet function tests FOLIO; CHECK is never tested, so a banquet function check is reached
     * by falling through.
     */
    public static final int TRANSACTION_SUB_TYPE_FOLIO = 1;
    public static final int TRANSACTION_SUB_TYPE_DEPOSIT = 2;
    public static final int TRANSACTION_SUB_TYPE_CHECK = 3;

    /**
     * Starts at -1 so a row whose reference id is never filled in reads as having no record.
     */
    private int referenceId = -1;
    private int rowDisplayType;
    private int transactionType;
    private int transactionSubType;
    private String transDesc1;
    private String transDesc2;
    private String transDesc3;
    private double totalAmount;
    private StatementProperties statementProperties;

    /**
     * The transaction as it stands on the statement, for transactions whose record holds nothing
     * more.
     */
    @Override
    public StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction subTransaction, BasePreferenceHelper preferenceHelper) {
        // Builds a summary of two label rows, date and description, and one section holding a
        // single Total row with this row's amount; it reads only this object's fields.
        StatementTransactionDetailView detailView = new StatementTransactionDetailView("Transaction Detail");
        // Reformats MM/dd/yyyy into a short month name, day and year; a null result is replaced by
        // an empty string, as is a missing description below.
        String date = Utilities.getFormattedDate(getTransDesc1(), "MM/dd/yyyy", "MMM dd yyyy");
        detailView.getSummary().add(new StatementTransactionSectionRow("Date:", date == null ? "" : date, 0.0, 1));
        detailView.getSummary().add(new StatementTransactionSectionRow("Description:", getTransDesc2() == null ? "" : getTransDesc2(), 0.0, 1));
        StatementTransactionSection section = new StatementTransactionSection();
        // Unlike the summary rows, which pass a zero amount, this row carries totalAmount.
        section.getStatementTransactionSectionRows().add(new StatementTransactionSectionRow("", "Total", getTotalAmount(), 1));
        detailView.getStatementTransactionSections().add(section);
        return detailView;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public int getRowDisplayType() {
        return rowDisplayType;
    }

    public void setRowDisplayType(int rowDisplayType) {
        this.rowDisplayType = rowDisplayType;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public int getTransactionSubType() {
        return transactionSubType;
    }

    public String getTransDesc1() {
        return transDesc1;
    }

    public void setTransDesc1(String transDesc1) {
        this.transDesc1 = transDesc1;
    }

    public String getTransDesc2() {
        return transDesc2;
    }

    public void setTransDesc2(String transDesc2) {
        this.transDesc2 = transDesc2;
    }

    public String getTransDesc3() {
        return transDesc3;
    }

    public void setTransDesc3(String transDesc3) {
        this.transDesc3 = transDesc3;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setStatementProperties(StatementProperties statementProperties) {
        this.statementProperties = statementProperties;
    }
}
