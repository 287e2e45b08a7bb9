/*
 * Holds the texts of up to three columns for one surcharge breakdown row; the constructor chosen
 * decides how many columns are filled, and the getters return them unchanged.
 */
package com.normevo.commodorec.dao.statement;

/**
 * The texts of one row of the surcharge breakdown, one to three columns.
 */
public class SurchargeHolder {
    private String contentOne;
    private String contentTwo;
    private String contentThree;

    /**
     * Columns two and three stay null here, so code reading them must allow for a missing column.
     */
    public SurchargeHolder(String contentOne) {
        this.contentOne = contentOne;
    }

    public SurchargeHolder(String contentOne, String contentTwo) {
        this.contentOne = contentOne;
        this.contentTwo = contentTwo;
    }

    public SurchargeHolder(String contentOne, String contentTwo, String contentThree) {
        this.contentOne = contentOne;
        this.contentTwo = contentTwo;
        this.contentThree = contentThree;
    }

    public String getContentOne() {
        return contentOne;
    }

    public String getContentTwo() {
        return contentTwo;
    }

    public String getContentThree() {
        return contentThree;
    }
}
