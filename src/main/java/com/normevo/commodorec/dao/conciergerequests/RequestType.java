/*
 * Request type record, received as list elements from getRequestTypes, holding ids, name,
 * description, status, audit fields and three usage flags. It has no explicit constructor, so
 * every field starts at 0, false or null until a setter or the decoder fills it.
 */
package com.normevo.commodorec.dao.conciergerequests;

public class RequestType {
    private int requestTypeId;
    private String name;
    private String description;
    private int statusId;
    /**
     * Created and updated dates are long values while the other numeric fields are int; their unit
     * is not interpreted anywhere in this class.
     */
    private long createdDate;
    private int createdBy;
    private int siteId;
    private long updatedDate;
    private int updatedBy;
    /**
     * The three flags keep the is prefix in their field names while the setters drop it, so any
     * mapping that works from field names, such as a reflection-based JSON decoder, sees keys like
     * isShowOnMemberPortal.
     */
    private boolean isShowOnMemberPortal;
    private boolean isUsedForLetter;
    private boolean isUsedForWorkOrder;
    private int companyId;

    public int getCompanyId() {
        return companyId;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getRequestTypeId() {
        return requestTypeId;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Flag getters follow the boolean isX convention and return the is-prefixed fields directly.
     */
    public boolean isShowOnMemberPortal() {
        return this.isShowOnMemberPortal;
    }

    public boolean isUsedForLetter() {
        return this.isUsedForLetter;
    }

    public boolean isUsedForWorkOrder() {
        return this.isUsedForWorkOrder;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequestTypeId(int requestTypeId) {
        this.requestTypeId = requestTypeId;
    }

    public void setShowOnMemberPortal(boolean showOnMemberPortal) {
        this.isShowOnMemberPortal = showOnMemberPortal;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUsedForLetter(boolean usedForLetter) {
        this.isUsedForLetter = usedForLetter;
    }

    public void setUsedForWorkOrder(boolean usedForWorkOrder) {
        this.isUsedForWorkOrder = usedForWorkOrder;
    }
}
