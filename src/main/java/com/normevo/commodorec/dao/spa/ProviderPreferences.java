/*
 * Carries one provider gender preference as a string, with no checking of its value.
 */
package com.normevo.commodorec.dao.spa;

public class ProviderPreferences {
    private String providerGender;

    public String getProviderGender() {
        return providerGender;
    }

    public void setProviderGender(String providerGender) {
        this.providerGender = providerGender;
    }
}
