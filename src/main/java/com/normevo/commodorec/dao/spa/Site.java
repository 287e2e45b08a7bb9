package com.normevo.commodorec.dao.spa;

/**
 * One site of the club, as the dining and spa lookups list them.
 */
public class Site {

    /**
     * A primitive with no setter: it reads 0 until filled in, never null.
     */
    private int siteId;

    public int getSiteId() {
        return siteId;
    }
}
