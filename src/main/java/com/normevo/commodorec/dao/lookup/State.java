package com.normevo.commodorec.dao.lookup;

/**
 * <p/>
 * State Class
 * Contains Getter Setter Methods for State Model
 */
public class State {

    /**
     * Numeric ids default to 0, names and abbreviations to an empty string, so unset values never
     * come back as null unless a setter is given null.
     */
    private int countryId = 0;
    private int stateId = 0;
    private String stateName = "";
    private String stateAbbrv = "";

    /**
     * Getter Methods : Get different State Parameters
     */
    public int getCountryId() {
        return countryId;
    }

    public String getStateAbbrv() {
        return stateAbbrv;
    }

    public int getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    /**
     * Setter Methods : Set different State Parameters
     */
    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setStateAbbrv(String stateAbbrv) {
        this.stateAbbrv = stateAbbrv;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
