/*
 * Forwards every statement load to one StatementOperations backend, and adds a dispatch and a
 * reply step for transaction details. loadStatementTransactionDetailView picks one backend loader
 * from the transaction's type and sub type and wraps the caller's callback, so each backend answer
 * passes through handleStatementTransactionDetail before reaching the caller. That handler passes
 * server errors on unchanged, uses the loaded record as the viewable when it is one and the
 * transaction itself otherwise, and replies with a new Response carrying the built detail view.
 * The Context serves only to reach BasePreferenceHelper for that build.
 */
package com.normevo.commodorec.dao.statement;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;

/**
 * Facade over the StatementOperations taken from Operations at construction. Besides forwarding,
 * it turns a statement transaction into what the transaction detail screen shows: it loads the
 * record behind the transaction by its type and sub type, and answers with that record's
 * StatementTransactionDetailView.
 */
public class StatementManager {

    private final Context context;

    StatementOperations statementOperations;

    /**
     * The backend is taken once here; this manager keeps using that instance afterwards.
     */
    public StatementManager(Context context) {
        this.context = context;
        statementOperations = Operations.getStatementOperations();
    }

    public void loadCreditBooks(MemberCreditBookSearchCriteria memberCreditBookSearchCriteria, OnFetchData onFetchData) {
        statementOperations.loadCreditBooks(memberCreditBookSearchCriteria, onFetchData);
    }

    public void loadRecentActivity(int memberId, OnFetchData onFetchData) {
        statementOperations.loadRecentActivity(memberId, onFetchData);
    }

    public void loadRecentMinimums(int memberId, OnFetchData onFetchData) {
        statementOperations.loadRecentMinimums(memberId, onFetchData);
    }

    public void loadStatement(int memberId, String posDate, OnFetchData onFetchData) {
        statementOperations.loadStatement(memberId, posDate, onFetchData);
    }

    public void loadStatementBytes(int memberId, String posDate, Integer statementTypeId, OnFetchData onFetchData) {
        statementOperations.loadStatementBytes(memberId, posDate, statementTypeId, onFetchData);
    }

    public void loadStatements(int memberId, OnFetchData onFetchData) {
        statementOperations.loadStatements(memberId, onFetchData);
    }

    /**
     * Answers with a StatementTransactionDetailView. A server error is passed on as it came; a
     * transaction with no record behind it (no reference id, or a banquet function check) shows
     * itself.
     */
    public void loadStatementTransactionDetailView(StatementTransaction statementTransaction, OnFetchData onFetchData) {
        // The lambda keeps the original transaction, so the handler can build the view from the
        // loaded record together with the statement row.
        OnFetchData detailCallback = response -> handleStatementTransactionDetail(statementTransaction, response, onFetchData);
        // Read once; only banquet function, marina, rooms and POA rows consult it.
        int subType = statementTransaction.getTransactionSubType();
        switch (statementTransaction.getTransactionType()) {
            case StatementTransaction.TRANSACTION_TYPE_CHECK:
                statementOperations.loadStatementTransactionDetailAsCheck(statementTransaction, detailCallback);
                break;
            case StatementTransaction.TRANSACTION_TYPE_BILL_RUN_CHARGE:
                statementOperations.loadStatementTransactionDetailAsBillRunCharge(statementTransaction, detailCallback);
                break;
            case StatementTransaction.TRANSACTION_TYPE_ADJUSTMENT:
                statementOperations.loadStatementTransactionDetailAsAdjustment(statementTransaction, detailCallback);
                break;
            case StatementTransaction.TRANSACTION_TYPE_PAYMENT:
                statementOperations.loadStatementTransactionDetailAsPayment(statementTransaction, detailCallback);
                break;
            case StatementTransaction.TRANSACTION_TYPE_FINANCE_CHARGE:
                statementOperations.loadStatementTransactionDetailAsFinanceCharge(statementTransaction, detailCallback);
                break;
            case StatementTransaction.TRANSACTION_TYPE_AUTOMATED_CHARGE:
                statementOperations.loadStatementTransactionDetailAsAutomatedCharge(statementTransaction, detailCallback);
                break;
            case StatementTransaction.TRANSACTION_TYPE_SECTION_CHARGE:
                statementOperations.loadStatementTransactionDetailAsSectionCharge(statementTransaction, detailCallback);
                break;
            // Deposit (2) and folio (1) have their own loaders; every other sub type, check (3)
            // and unset alike, goes to the check loader.
            case StatementTransaction.TRANSACTION_TYPE_BANQUET_FUNCTION:
                if (subType == StatementTransaction.TRANSACTION_SUB_TYPE_DEPOSIT) {
                    statementOperations.loadStatementTransactionDetailAsBanquetFunctionDeposit(statementTransaction, detailCallback);
                } else if (subType == StatementTransaction.TRANSACTION_SUB_TYPE_FOLIO) {
                    statementOperations.loadStatementTransactionDetailAsBanquetFunctionFolio(statementTransaction, detailCallback);
                } else {
                    statementOperations.loadStatementTransactionDetailAsBanquetFunctionCheck(statementTransaction, detailCallback);
                }
                break;
            // Only deposit is tested, so folio and any other sub type load as a folio; rooms and
            // POA below follow the same rule.
            case StatementTransaction.TRANSACTION_TYPE_MARINA:
                if (subType == StatementTransaction.TRANSACTION_SUB_TYPE_DEPOSIT) {
                    statementOperations.loadStatementTransactionDetailAsMarinaDeposit(statementTransaction, detailCallback);
                } else {
                    statementOperations.loadStatementTransactionDetailAsMarinaFolio(statementTransaction, detailCallback);
                }
                break;
            case StatementTransaction.TRANSACTION_TYPE_ROOMS:
                if (subType == StatementTransaction.TRANSACTION_SUB_TYPE_DEPOSIT) {
                    statementOperations.loadStatementTransactionDetailAsRoomsDeposit(statementTransaction, detailCallback);
                } else {
                    statementOperations.loadStatementTransactionDetailAsRoomsFolio(statementTransaction, detailCallback);
                }
                break;
            case StatementTransaction.TRANSACTION_TYPE_POA:
                if (subType == StatementTransaction.TRANSACTION_SUB_TYPE_DEPOSIT) {
                    statementOperations.loadStatementTransactionDetailAsPOADeposit(statementTransaction, detailCallback);
                } else {
                    statementOperations.loadStatementTransactionDetailAsPOAFolio(statementTransaction, detailCallback);
                }
                break;
            // A type outside 1 to 11 calls no backend; the locally built Response goes straight to
            // the handler on this thread, so the caller is answered before this method returns.
            default:
                handleStatementTransactionDetail(statementTransaction, new Response(), onFetchData);
                break;
        }
    }

    /**
     * Reached either through the wrapped callback or directly for unknown types; each call ends in
     * one receivedData call on the caller's callback.
     */
    private void handleStatementTransactionDetail(StatementTransaction statementTransaction, Response response, OnFetchData onFetchData) {
        // A response code is set only by the server; a response built locally has none.
        if (response.getResponseCode() != null && !response.isValid()) {
            onFetchData.receivedData(response);
            return;
        }
        try {
            // Any payload that does not implement StatementTransactionViewable, null included,
            // falls back to the transaction, so a valid answer without a record shows the row's
            // own date, description and total.
            StatementTransactionViewable viewable = response.getResponse() instanceof StatementTransactionViewable
                    ? (StatementTransactionViewable) response.getResponse() : statementTransaction;
            // The viewable gets the original row as its sub transaction, along with the preference
            // helper.
            Response detailResponse = new Response(viewable.getStatementTransactionDetailView(statementTransaction,
                    BasePreferenceHelper.getInstance(context)));
            // Only the message is carried over from the loaded response.
            detailResponse.setResponseMessage(response.getResponseMessage());
            onFetchData.receivedData(detailResponse);
        } catch (Exception e) {
            Utilities.log(e);
            Response errorResponse = new Response();
            errorResponse.setErrorMessage("Transaction details are not available.");
            onFetchData.receivedData(errorResponse);
        }
    }
}
