/*
 * Describes a member's session and device for Jackson serialization. Most numeric fields start at
 * fixed defaults. The member id and one version int start at 0, and the three strings start as
 * null until they are set.
 */
package com.normevo.commodorec.model.member;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder

public class MemberSession {

    /**
     * Site, company, their current counterparts and tenant all default to 1. They are separate
     * fields, so changing siteId leaves currentSiteId at 1.
     */
    private int siteId = 1;
    private int companyId = 1;
    private int memberId;
    /**
     * Same value as ImageInfoNS's SOURCE_APPLICATION_MOBILE_APP constant.
     */
    private int sourceApplication = 3;
    /**
     * Login type and API version both default to 2; their setters accept any int.
     */
    private int loginType = 2;
    private String sourceVersion;
    private int currentCompanyId = 1;
    private int currentSiteId = 1;
    private int tenantId = 1;
    private int apiVersion = 2;

    /**
     * Has no initializer, so it stays 0 until its setter runs.
     */
    private int clubNowVersion;

    /**
     * Device OS version and model name start as null, as does sourceVersion.
     */
    private String deviceOSVersion;
    private String deviceModelName;

    public int getApiVersion() {
        return apiVersion;
    }

    public int getClubNowVersion() {
        return clubNowVersion;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getCurrentCompanyId() {
        return currentCompanyId;
    }

    public int getCurrentSiteId() {
        return currentSiteId;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public String getDeviceOSVersion() {
        return deviceOSVersion;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getSourceApplication() {
        return sourceApplication;
    }

    public String getSourceVersion() {
        return sourceVersion;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setClubNowVersion(int clubNowVersion) {
        this.clubNowVersion = clubNowVersion;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCurrentCompanyId(int currentCompanyId) {
        this.currentCompanyId = currentCompanyId;
    }

    public void setCurrentSiteId(int currentSiteId) {
        this.currentSiteId = currentSiteId;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSourceApplication(int sourceApplication) {
        this.sourceApplication = sourceApplication;
    }

    public void setSourceVersion(String sourceVersion) {
        this.sourceVersion = sourceVersion;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }
}
