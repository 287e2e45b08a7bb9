package com.normevo.commodorec.model.newdesign.home;

/**
 * One glance value; figure is an Object so that each glance kind can carry whatever value type it
 * needs.
 */
public class Glance {

    private Object figure;
    private String glanceType;
    private int referenceId;

    /**
     * This method get figure
     *
     * @return figure
     */
    public Object getFigure() {
        return figure;
    }

    /**
     * This method get glanceType
     *
     * @return glanceType
     */
    public String getGlanceType() {
        return glanceType;
    }

    /**
     * This method get referenceId
     *
     * @return referenceId
     */
    public int getReferenceId() {
        return referenceId;
    }

    /**
     * This method set figure
     *
     * @param figure figure
     */
    public void setFigure(Object figure) {
        this.figure = figure;
    }

    /**
     * This method set glanceType
     *
     * @param glanceType glanceType
     */
    public void setGlanceType(String glanceType) {
        this.glanceType = glanceType;
    }

    /**
     * This method set referenceId
     *
     * @param referenceId referenceId
     */
    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }
}
