package com.normevo.commodorec.model.registration;

import com.normevo.commodorec.dao.lookup.Country;
import com.normevo.commodorec.model.member.AddressType;

import java.util.ArrayList;

/**
 * Which fields the guest sign-up form shows, with the lists it offers.
 */
public class RegistrationProperties {

    /**
     * With no setters, every field holds only what is filled in from outside. The lists and
     * AddressItem fields are null when absent. dob and gender read 0 when absent, which hides
     * them, since only 2 or 3 shows them.
     */
    private ArrayList<AddressType> addressNames;
    private AddressItem firstName;
    private AddressItem lastName;
    private AddressItem email;
    private AddressItem password;
    private AddressItem phone;
    /**
     * 2 or 3 shows the date of birth picker; other values hide it. gender uses the same values.
     */
    private int dob;
    private int gender;
    private ArrayList<MemberType> memberTypes;
    private ArrayList<Country> countries;

    public ArrayList<AddressType> getAddressNames() {
        return addressNames;
    }

    public AddressItem getFirstName() {
        return firstName;
    }

    public AddressItem getLastName() {
        return lastName;
    }

    public AddressItem getEmail() {
        return email;
    }

    public AddressItem getPassword() {
        return password;
    }

    public AddressItem getPhone() {
        return phone;
    }

    public int getDob() {
        return dob;
    }

    public int getGender() {
        return gender;
    }

    public ArrayList<MemberType> getMemberTypes() {
        return memberTypes;
    }

    public ArrayList<Country> getCountries() {
        return countries;
    }
}
