package com.normevo.commodorec.model.newdesign.openchecks;

/**
 * Request for a member's checks at one site.
 */
public class CheckRequest {

    private int memberId = 0;
    /**
     * statusId and moduleId keep these defaults unless their setters are called, since the
     * constructor sets only memberId and siteId.
     */
    private int statusId = 1;
    private int moduleId = 2;
    private int siteId = 1;

    /**
     * Constructor method
     *
     * @param memberId memberId
     * @param siteId   siteId
     */
    public CheckRequest(int memberId, int siteId) {
        this.memberId = memberId;
        this.siteId = siteId;
    }

    /**
     * This method get memberId
     *
     * @return memberId
     */
    public int getMemberId() {
        return memberId;
    }

    /**
     * This method get moduleId
     *
     * @return moduleId
     */
    public int getModuleId() {
        return moduleId;
    }

    /**
     * This method get siteId
     *
     * @return siteId
     */
    public int getSiteId() {
        return siteId;
    }

    /**
     * This method get statusId
     *
     * @return statusId
     */
    public int getStatusId() {
        return statusId;
    }

    /**
     * This method set memberId
     *
     * @param memberId memberId
     */
    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    /**
     * This method set moduleId
     *
     * @param moduleId moduleId
     */
    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * This method set siteId
     *
     * @param siteId siteId
     */
    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    /**
     * This method set statusId
     *
     * @param statusId statusId
     */
    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }
}
