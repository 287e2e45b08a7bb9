/*
 * Identifies who a reservation is for, by display name and reference id, with plain accessors.
 */
package com.normevo.commodorec.dao.spa;

public class SpaReservee {
    private String displayName;
    private Integer referenceId;

    public String getDisplayName() {
        return displayName;
    }

    public Integer getReferenceId() {
        return referenceId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setReferenceId(Integer referenceId) {
        this.referenceId = referenceId;
    }
}
