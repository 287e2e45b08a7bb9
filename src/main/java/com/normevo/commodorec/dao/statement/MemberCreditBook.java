/*
 * Pairs a member's name with that member's CreditBook list; both are exposed through getters only.
 */
package com.normevo.commodorec.dao.statement;

import java.util.ArrayList;

/**
 * One member's credit books.
 */
public class MemberCreditBook {
    private String memberName;
    private ArrayList<CreditBook> creditBooks;

    public String getMemberName() {
        return memberName;
    }

    public ArrayList<CreditBook> getCreditBooks() {
        return creditBooks;
    }
}
