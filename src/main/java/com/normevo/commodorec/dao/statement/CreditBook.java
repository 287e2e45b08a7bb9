package com.normevo.commodorec.dao.statement;

/**
 * A credit book of a member: how much was issued, redeemed and is left. The credit book
 * list also uses it for a member name row (type 1) above that member's books (type 2).
 */
public class CreditBook {
    private String bookName;
    /**
     * 1 for a member name row, 2 for a book row; setType can switch a row between them.
     */
    private int type;
    private double issueAmount;
    private double usedAmount;
    /**
     * Kept as given; nothing here keeps it equal to issueAmount minus usedAmount.
     */
    private double remaining;

    /**
     * A member name row sets only the name, so its amounts stay 0.
     */
    public CreditBook(String bookName, int type) {
        this.bookName = bookName;
        this.type = type;
    }

    public String getBookName() {
        return bookName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getIssueAmount() {
        return issueAmount;
    }

    public double getUsedAmount() {
        return usedAmount;
    }

    public double getRemaining() {
        return remaining;
    }
}
