/*
 * Mutable holder for one attribute of an interest: an id, a name, integer status and data-type
 * codes, a string value and a separate date string, two flags, and a list of allowed
 * InterestAttributeValue entries. Nothing is validated or derived; every field is set and read
 * directly, and the values list is shared by reference with whoever set or got it.
 */
package com.normevo.commodorec.model.member.memberinterests;

import java.util.ArrayList;

public class InterestAttribute {

    private String name;
    private int attributeId;
    /**
     * Status and data type are integer codes stored as given; no value is checked here.
     */
    private int status;
    private int dataType;
    private String value;
    /**
     * Kept apart from value; nothing here copies one into the other.
     */
    private String dateValue;
    private boolean requirementFlag;
    private boolean validValue;

    private ArrayList<InterestAttributeValue> values;

    public int getAttributeId() {
        return attributeId;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDateValue() {
        return dateValue;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public ArrayList<InterestAttributeValue> getValues() {
        return values;
    }

    public boolean isRequirementFlag() {
        return requirementFlag;
    }

    public boolean isValidValue() {
        return validValue;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequirementFlag(boolean requirementFlag) {
        this.requirementFlag = requirementFlag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValidValue(boolean validValue) {
        this.validValue = validValue;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValues(ArrayList<InterestAttributeValue> values) {
        this.values = values;
    }

}
