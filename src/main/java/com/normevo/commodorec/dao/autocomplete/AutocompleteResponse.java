/*
 * One autocomplete match: a key, the text to display and untyped extra details. The autocomplete
 * backend fills a list of these from the service reply.
 */
package com.normevo.commodorec.dao.autocomplete;

public class AutocompleteResponse {


    private String key;
    private String displayValue;
    /**
     * Typed as Object, so callers must cast or inspect it themselves.
     */
    private Object details;

    public Object getDetails() {
        return details;
    }

    public void setDetails(Object details) {
        this.details = details;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
