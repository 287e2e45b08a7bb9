package com.normevo.commodorec.dao.statement;

import com.normevo.commodorec.model.MinimumService;
import java.util.ArrayList;

/**
 * A statement of the member's account: its date, the balance brought forward, the amount due,
 * its transactions and, when loaded, the member's minimums. The statement dates list holds
 * Statements with only the date and type set.
 */
public class Statement {
    private String statementDate;
    /**
     * An Integer, so it may be null. It is what loadStatementBytes takes to pick the PDF.
     */
    private Integer statementTypeId;
    private double balanceForward;
    private double amountDue;
    /**
     * Null on the Statements in the statement dates list, which set only the date and type.
     */
    private ArrayList<StatementTransaction> statementTransactions;
    /**
     * Not part of the statement itself; filled in through setMinimums when loaded.
     */
    private ArrayList<MinimumService> minimums;

    public String getStatementDate() {
        return statementDate;
    }

    public Integer getStatementTypeId() {
        return statementTypeId;
    }

    public double getBalanceForward() {
        return balanceForward;
    }

    public double getAmountDue() {
        return amountDue;
    }

    public ArrayList<StatementTransaction> getStatementTransactions() {
        return statementTransactions;
    }

    public ArrayList<MinimumService> getMinimums() {
        return minimums;
    }

    public void setMinimums(ArrayList<MinimumService> minimums) {
        this.minimums = minimums;
    }
}
