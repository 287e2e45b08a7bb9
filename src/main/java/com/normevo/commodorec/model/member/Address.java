/*
 * Holds a member address as plain fields, each with a getter and setter, except addressId, which
 * has a getter only. The type, state and country each keep an id and a display name, and their
 * setters change one without the other. A caller that changes an id must also set the matching
 * name, or the two stop agreeing.
 */
package com.normevo.commodorec.model.member;

/**
 * A member address with its type, contact fields and location.
 */
public class Address {

    /**
     * Numeric id as text; null for an address not saved yet.
     */
    private String addressId;
    /**
     * Integer, unlike the int stateId and countryId, so a missing type reads as null, while a
     * missing state or country reads as 0.
     */
    private Integer addressTypeId;
    private String addressTypeName;
    private String title;
    private String companyName;
    /**
     * The three address lines are free text; none is required or checked here.
     */
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    private String city;
    /**
     * An int, so a state that was never set reads as 0.
     */
    private int stateId;
    private String stateName;
    private int countryId;
    private String countryName;
    /**
     * Kept as text, so leading zeros and letters in a postal code are kept as written.
     */
    private String postalCode;
    private String email;
    /**
     * Email, phone and fax are stored as given; their setters do no format check.
     */
    private String phone;
    private String fax;

    public String getAddressId() {
        return addressId;
    }

    public Integer getAddressTypeId() {
        return addressTypeId;
    }

    /**
     * Does not update addressTypeName; set both when changing the type.
     */
    public void setAddressTypeId(Integer addressTypeId) {
        this.addressTypeId = addressTypeId;
    }

    public String getAddressTypeName() {
        return addressTypeName;
    }

    public void setAddressTypeName(String addressTypeName) {
        this.addressTypeName = addressTypeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getStateId() {
        return stateId;
    }

    /**
     * Does not update stateName; set both so the id and the name stay matched.
     */
    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public int getCountryId() {
        return countryId;
    }

    /**
     * Does not update countryName; set both so the id and the name stay matched.
     */
    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }
}
