/*
 * Holds a spa provider's id and name, set only through the two-argument constructor and read back
 * through getters.
 */
package com.normevo.commodorec.dao.spa;

/**
 * A spa provider (therapist) who gives spa services.
 */
public class Provider {
    private Integer providerId;
    private String providerName;

    /**
     * Leaves both fields null.
     */
    public Provider() {
    }

    public Provider(Integer providerId, String providerName) {
        this.providerId = providerId;
        this.providerName = providerName;
    }

    public Integer getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }
}
