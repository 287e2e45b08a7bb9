package com.normevo.commodorec.model.payment;

/**
 * The club's settings for one statement screen (recent activity or monthly statements):
 * the minimum panel and the credit book.
 */
public class StatementProperties {
    /**
     * Null unless filled in from outside, since there is neither a setter nor a default.
     */
    private MinimumProperties minimumProperties;
    private boolean showCreditBook;
    private boolean showCreditBookDependentsRecent;
    private String creditIssuedFrom;

    public MinimumProperties getMinimumProperties() {
        return minimumProperties;
    }

    public boolean isShowCreditBook() {
        return showCreditBook;
    }

    public boolean isShowCreditBookDependentsRecent() {
        return showCreditBookDependentsRecent;
    }

    public String getCreditIssuedFrom() {
        return creditIssuedFrom;
    }
}
