package com.normevo.commodorec.dao.statement;

import java.util.ArrayList;

/**
 * The surcharge breakdown of a payment group: whom it is paid to and each account's surcharge.
 */
public class SurchargesWrapper {
    private String payTo;
    private ArrayList<Surcharge> recentCharges;

    public String getPayTo() {
        return payTo;
    }

    /**
     * Returns the held list itself, or null when none was set.
     */
    public ArrayList<Surcharge> getRecentCharges() {
        return recentCharges;
    }
}
