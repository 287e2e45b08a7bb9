package com.normevo.commodorec.model.newdesign.home;

/**
 * Describes one glance kind; the copy constructor lets a caller edit a copy without changing the
 * source.
 */
public class AppGlanceType {

    /**
     * Both constructors overwrite this default.
     */
    private int type = 2;
    private String name;
    private int referenceId;
    private boolean status;
    private int glanceTypeId;

    /**
     * Constructor method
     *
     * @param other AppGlanceType
     */
    public AppGlanceType(AppGlanceType other) {
        // The copy takes every field, including glanceTypeId and status, which the three-argument
        // constructor leaves at 0 and false.
        this.type = other.getType();
        this.name = other.getName();
        this.referenceId = other.getReferenceId();
        this.status = other.isStatus();
        this.glanceTypeId = other.getGlanceTypeId();
    }

    /**
     * Constructor method
     *
     * @param name        name
     * @param referenceId referenceId
     * @param type        type
     */
    public AppGlanceType(String name, int referenceId, int type) {
        // glanceTypeId and status keep their defaults of 0 and false until their setters are
        // called.
        this.name = name;
        this.referenceId = referenceId;
        this.type = type;
    }

    /**
     * This method get glanceTypeId
     *
     * @return glanceTypeId
     */
    public int getGlanceTypeId() {
        return glanceTypeId;
    }

    /**
     * This method get name
     *
     * @return name
     */
    public String getName() {
        return name;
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
     * This method get type
     *
     * @return type
     */
    public int getType() {
        return type;
    }

    /**
     * This method get status
     *
     * @return status true OR false
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * This method set glanceTypeId
     *
     * @param glanceTypeId glanceTypeId
     */
    public void setGlanceTypeId(int glanceTypeId) {
        this.glanceTypeId = glanceTypeId;
    }

    /**
     * This method set name
     *
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * This method set referenceId
     *
     * @param referenceId referenceId
     */
    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * This method set status
     *
     * @param status true OR false
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * This method set type
     *
     * @param type type
     */
    public void setType(int type) {
        this.type = type;
    }
}
