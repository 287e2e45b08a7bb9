/*
 * Flattens members' credit books into one list of rows and hands it to the view. Each member adds
 * a row built from the member name with type 1, followed by that member's books retagged with type
 * 2. For member A with books a1 and a2 and member B with b1, the list is A, a1, a2, B, b1.
 */
package com.normevo.commodorec.fragments.statements.creditbook;

import android.content.Context;

import com.normevo.commodorec.dao.statement.CreditBook;
import com.normevo.commodorec.dao.statement.MemberCreditBook;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

public class MemberCreditPOpsImpl implements CreditBookPOps {
    ArrayList<CreditBook> creditBooks;
    private Context context;
    private CreditBookVOps vOps;

    public MemberCreditPOpsImpl(Context context, CreditBookVOps vOps) {
        creditBooks = new ArrayList<>();
        this.context = context;
        this.vOps = vOps;
    }

    @Override
    public void handleCreditBooks(ArrayList<MemberCreditBook> memberCreditBookList) {
        try {
            if (memberCreditBookList != null) {
                if (!memberCreditBookList.isEmpty()) {
                    for (MemberCreditBook memberCreditBook : memberCreditBookList) {
                        // member name row, followed by that member's credit books
                        creditBooks.add(new CreditBook(memberCreditBook.getMemberName(), 1));
                        for (CreditBook obj : memberCreditBook.getCreditBooks()) {
                            // setType changes the caller's CreditBook objects themselves, not
                            // copies.
                            obj.setType(2);
                            creditBooks.add(obj);
                        }
                    }
                    // This runs only for a non-empty input. An exception in the loop, such as a
                    // null book list, is logged and the view receives nothing.
                    vOps.showCreditBooks(creditBooks);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
