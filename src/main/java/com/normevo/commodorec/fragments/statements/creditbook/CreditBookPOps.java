/*
 * Presenter contract for the credit book screen: it receives members' credit books and turns them
 * into rows for the view.
 */
package com.normevo.commodorec.fragments.statements.creditbook;

import com.normevo.commodorec.dao.statement.MemberCreditBook;
import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;

import java.util.ArrayList;

public interface CreditBookPOps extends BasePresenterOperations {
    void handleCreditBooks(ArrayList<MemberCreditBook> memberCreditBookList);
}
