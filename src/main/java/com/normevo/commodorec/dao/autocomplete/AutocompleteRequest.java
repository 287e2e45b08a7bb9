/*
 * Mutable body for an autocomplete lookup, passed to the web-service call by the JSON backend.
 * Numeric fields default to 0, the strings to null and the flags to false until set.
 */
package com.normevo.commodorec.dao.autocomplete;

import java.util.HashMap;

public class AutocompleteRequest {

    private int companyId;
    /**
     * No bound is enforced here, so zero or negative values are passed on unchanged.
     */
    private int maxRecords;
    private String query;
    private String referenceType;
    private int referenceId;
    private int siteId;
    private boolean allowMore;
    private boolean sortedList;

    /**
     * This field is package-private and starts as an empty map. getKeyValue returns null only if
     * setKeyValue was given null, and it exposes the live map rather than a copy.
     */
    HashMap<String, String> keyValue = new HashMap<>();

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public HashMap<String, String> getKeyValue() {
        return keyValue;
    }

    /**
     * Only the reference is stored, so the caller's later edits to the passed map show through.
     */
    public void setKeyValue(HashMap<String, String> keyValue) {
        this.keyValue = keyValue;
    }

    public int getMaxRecords() {
        return maxRecords;
    }

    public void setMaxRecords(int maxRecords) {
        this.maxRecords = maxRecords;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public boolean isAllowMore() {
        return allowMore;
    }

    public void setAllowMore(boolean allowMore) {
        this.allowMore = allowMore;
    }

    public boolean isSortedList() {
        return sortedList;
    }

    public void setSortedList(boolean sortedList) {
        this.sortedList = sortedList;
    }

}
