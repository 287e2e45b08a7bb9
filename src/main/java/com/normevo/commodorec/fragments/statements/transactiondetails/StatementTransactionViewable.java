package com.normevo.commodorec.fragments.statements.transactiondetails;

import com.normevo.commodorec.dao.statement.StatementTransaction;
import com.normevo.commodorec.utils.BasePreferenceHelper;

/**
 * A record behind a statement transaction (a charge, a payment, a check, a reservation...) that can
 * describe itself on the transaction detail screen. The transaction says which kind of record it
 * is (its sub type picks between a folio and a deposit).
 */
public interface StatementTransactionViewable {
    /**
     * The title of the returned view becomes the top bar title, which falls back to "Transaction
     * Detail" when null. The detail screen reads the view back from JSON with Gson.
     */
    StatementTransactionDetailView getStatementTransactionDetailView(StatementTransaction subTransaction, BasePreferenceHelper preferenceHelper);
}
