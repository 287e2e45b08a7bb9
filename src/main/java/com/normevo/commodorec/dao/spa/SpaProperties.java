/*
 * Holds spa-wide settings, decoded from a single payload by getSpaProperties, with plain
 * accessors.
 */
package com.normevo.commodorec.dao.spa;

public class SpaProperties {
    private Integer providerSelection;
    private Integer searchBy;
    /**
     * Starts at 10, so a new instance has an interval before any setter runs. The other two fields
     * start null.
     */
    private Integer timeInterval=10;

    public Integer getProviderSelection() {
        return providerSelection;
    }

    public Integer getSearchBy() {
        return searchBy;
    }

    public Integer getTimeInterval() {
        return timeInterval;
    }

    public void setProviderSelection(Integer providerSelection) {
        this.providerSelection = providerSelection;
    }

    public void setSearchBy(Integer searchBy) {
        this.searchBy = searchBy;
    }

    public void setTimeInterval(Integer timeInterval) {
        this.timeInterval = timeInterval;
    }
}
