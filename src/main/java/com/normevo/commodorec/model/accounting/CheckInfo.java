package com.normevo.commodorec.model.accounting;

/**
 * A named extra amount of a check (tax, gratuity, service charge); the value is sent as text.
 */
public class CheckInfo {
    private String checkInfoName;
    /**
     * Text, not a number; Check parses it and skips values it cannot read.
     */
    private String checkInfoValue;

    public String getCheckInfoName() {
        return checkInfoName;
    }

    public String getCheckInfoValue() {
        return checkInfoValue;
    }
}
