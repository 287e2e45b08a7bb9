package com.normevo.commodorec.dao.statement;

/**
 * Request for the PDF of one statement: the member, the statement date and its type.
 */
public class PrintService {
    private int memberId;
    private String statementDate;
    /**
     * An Integer, so the type may be passed as null.
     */
    private Integer statementTypeId;

    public PrintService(int memberId, String statementDate, Integer statementTypeId) {
        this.memberId = memberId;
        this.statementDate = statementDate;
        this.statementTypeId = statementTypeId;
    }


}
