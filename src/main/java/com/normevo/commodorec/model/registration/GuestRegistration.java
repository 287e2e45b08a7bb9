/*
 * Holds sign-up form values, with a getter and setter for each field. The ids use Integer rather
 * than int, so a field the form hides can stay null instead of defaulting to zero.
 */
package com.normevo.commodorec.model.registration;

/**
 * Request body of a guest sign-up: the fields of the sign-up form. Fields the club's form does not
 * show stay null.
 */
public class GuestRegistration {

    private String firstName;
    private String lastName;
    private String email;
    private String password;
    private String phone;
    /**
     * MM/dd/yyyy.
     */
    private String dateOfBirth;
    /**
     * Boxed, so an unset value is null. Unboxing it into an int without a null check throws
     * NullPointerException.
     */
    private Integer genderId;
    private Integer memberTypeId;
    private Integer addressTypeId;
    /**
     * Forms the address together with city, zip, country and state. Country and state are ids,
     * while city and zip are text.
     */
    private String address;
    private String city;
    private String zipCode;
    /**
     * countryId and stateId are kept separately, and nothing here checks that the state belongs to
     * the country.
     */
    private Integer countryId;
    private Integer stateId;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Stores the string as given, without checking the MM/dd/yyyy format.
     */
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public Integer getGenderId() {
        return genderId;
    }

    public void setGenderId(Integer genderId) {
        this.genderId = genderId;
    }

    public Integer getMemberTypeId() {
        return memberTypeId;
    }

    /**
     * Nothing here checks that the id is one of the offered member types.
     */
    public void setMemberTypeId(Integer memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public Integer getAddressTypeId() {
        return addressTypeId;
    }

    public void setAddressTypeId(Integer addressTypeId) {
        this.addressTypeId = addressTypeId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }
}
