/*
 * Backend contract behind StatementManager, which forwards the plain loads unchanged and, for
 * details, calls exactly one of the loadStatementTransactionDetailAs methods per transaction,
 * chosen by its type and sub type. The manager then reads the answer's payload: one implementing
 * StatementTransactionViewable supplies the detail view, and anything else falls back to the
 * transaction itself.
 */
package com.normevo.commodorec.dao.statement;

import com.normevo.commodorec.callbacks.OnFetchData;

/**
 * Loads statements, recent activity, minimums, credit books and the records behind statement
 * transactions. Every method answers later through the supplied OnFetchData.
 */
public interface StatementOperations {

    void loadCreditBooks(MemberCreditBookSearchCriteria memberCreditBookSearchCriteria, OnFetchData onFetchData);

    void loadRecentActivity(int memberId, OnFetchData onFetchData);

    void loadRecentMinimums(int memberId, OnFetchData onFetchData);

    void loadStatement(int memberId, String posDate, OnFetchData onFetchData);

    /**
     * The statement's PDF, as Base64 text.
     */
    void loadStatementBytes(int memberId, String posDate, Integer statementTypeId, OnFetchData onFetchData);

    /**
     * Each detail loader receives the whole statement row; to show more than the row itself, its
     * answer needs a StatementTransactionViewable payload.
     */
    void loadStatementTransactionDetailAsAdjustment(StatementTransaction statementTransaction, OnFetchData onFetchData);

    void loadStatementTransactionDetailAsAutomatedCharge(StatementTransaction statementTransaction, OnFetchData onFetchData);

    /**
     * StatementManager sends here every banquet function row whose sub type is neither deposit nor
     * folio.
     */
    void loadStatementTransactionDetailAsBanquetFunctionCheck(StatementTransaction statementTransaction, OnFetchData onFetchData);

    void loadStatementTransactionDetailAsBanquetFunctionDeposit(StatementTransaction statementTransaction, OnFetchData onFetchData);

    void loadStatementTransactionDetailAsBanquetFunctionFolio(StatementTransaction statementTransaction, OnFetchData onFetchData);

    void loadStatementTransactionDetailAsBillRunCharge(StatementTransaction statementTransaction, OnFetchData onFetchData);

    void loadStatementTransactionDetailAsCheck(StatementTransaction statementTransaction, OnFetchData onFetchData);

    void loadStatementTransactionDetailAsFinanceCharge(StatementTransaction statementTransaction, OnFetchData onFetchData);

    void loadStatementTransactionDetailAsMarinaDeposit(StatementTransaction statementTransaction, OnFetchData onFetchData);

    /**
     * Receives every marina row that is not a deposit, whatever its sub type; the rooms and POA
     * folio loaders are used the same way.
     */
    void loadStatementTransactionDetailAsMarinaFolio(StatementTransaction statementTransaction, OnFetchData onFetchData);

    void loadStatementTransactionDetailAsPOADeposit(StatementTransaction statementTransaction, OnFetchData onFetchData);

    void loadStatementTransactionDetailAsPOAFolio(StatementTransaction statementTransaction, OnFetchData onFetchData);

    void loadStatementTransactionDetailAsPayment(StatementTransaction statementTransaction, OnFetchData onFetchData);

    void loadStatementTransactionDetailAsRoomsDeposit(StatementTransaction statementTransaction, OnFetchData onFetchData);

    void loadStatementTransactionDetailAsRoomsFolio(StatementTransaction statementTransaction, OnFetchData onFetchData);

    void loadStatementTransactionDetailAsSectionCharge(StatementTransaction statementTransaction, OnFetchData onFetchData);

    /**
     * The member's statement dates, as Statements holding only their date and type.
     */
    void loadStatements(int memberId, OnFetchData onFetchData);
}
