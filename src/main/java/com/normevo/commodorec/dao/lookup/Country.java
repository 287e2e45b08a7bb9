/*
 * Holds one country's numeric id, two ISO codes, name and its list of State entries, with plain
 * accessors; getCountries builds instances of this class by parsing the countries payload with
 * NorthstarJSON.
 */
package com.normevo.commodorec.dao.lookup;

import java.util.ArrayList;

/**
 * <p/>
 * Country Class
 * Contains Getter Setter Methods for Country Model
 */
public class Country {

    private int countryId;
    /**
     * Both ISO codes start as empty strings, while countryName and states stay null until set, and
     * countryId defaults to 0.
     */
    private String countryIsoCode2 = "";
    private String countryIsoCode3 = "";
    private String countryName;
    private ArrayList<State> states;

    public int getCountryId() {
        return countryId;
    }

    public String getCountryIsoCode2() {
        return countryIsoCode2;
    }

    public String getCountryIsoCode3() {
        return countryIsoCode3;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * Country.
     */
    public ArrayList<State> getStates() {
        return states;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryIsoCode2(String countryIsoCode2) {
        this.countryIsoCode2 = countryIsoCode2;
    }

    public void setCountryIsoCode3(String countryIsoCode3) {
        this.countryIsoCode3 = countryIsoCode3;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setStates(ArrayList<State> states) {
        this.states = states;
    }

}
