/*
 * Holds one allowed value of an interest attribute: its id, text and a default flag, plus a
 * selection flag that Jackson leaves out of JSON.
 */
package com.normevo.commodorec.model.member.memberinterests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(value = {"selection"})
public class InterestAttributeValue {

    private int validValueId;
    private String value;
    private boolean defaultValue;
    // Listed in @JsonIgnoreProperties, so Jackson neither writes it to nor reads it from JSON; it
    // stays false unless set in code.
    private boolean selection;

    public int getValidValueId() {
        return validValueId;
    }

    public String getValue() {
        return value;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    public void setValidValueId(int validValueId) {
        this.validValueId = validValueId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
