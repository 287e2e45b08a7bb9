package com.normevo.commodorec.fragments.statements.transactiondetails;

/**
 * One row of the transaction detail screen. Cell type 0x7 shows three columns (first column,
 * second column, amount). Any other cell type shows two: the first column with the second as its
 * value, or, when the first column is empty, the second column with the amount.
 */
public class StatementTransactionSectionRow {
    /**
     * The detail screen tests only for CELL_TYPE_THREE_COLUMNS. This value and any other are drawn
     * as two columns.
     */
    public static final int CELL_TYPE_TWO_COLUMNS = 0x1;
    public static final int CELL_TYPE_THREE_COLUMNS = 0x7;

    private String columnOne;
    private String columnTwo;
    /**
     * Shown only in three-column rows, and in two-column rows whose first column is empty.
     */
    private double amount;
    private int cellType;

    /**
     * There are no setters, so a row is fixed once built.
     */
    public StatementTransactionSectionRow(String columnOne, String columnTwo, double amount, int cellType) {
        this.columnOne = columnOne;
        this.columnTwo = columnTwo;
        this.amount = amount;
        this.cellType = cellType;
    }

    public String getColumnOne() {
        return columnOne;
    }

    public String getColumnTwo() {
        return columnTwo;
    }

    public double getAmount() {
        return amount;
    }

    public int getCellType() {
        return cellType;
    }
}
