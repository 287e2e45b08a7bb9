/*
 * View contract for the credit book screen, which receives the flat, already typed list of rows to
 * display.
 */
package com.normevo.commodorec.fragments.statements.creditbook;

import com.normevo.commodorec.dao.statement.CreditBook;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface CreditBookVOps extends BaseViewOperations {
    void showCreditBooks(ArrayList<CreditBook> creditBookList);
}
