/*
 * Immutable pair of a language code and an access token; toString returns only the code, so string
 * conversion never includes the token.
 */
package com.normevo.commodorec.utils;

public class LanguageConfig {

    private final String languageCode;
    private final String accessToken;

    public LanguageConfig(String languageCode, String accessToken) {
        this.languageCode = languageCode;
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    @Override
    public String toString() {
        return languageCode;
    }
}
