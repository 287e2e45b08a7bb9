/*
 * Holds the settings of one spa activity type: identifiers, description and colour code, start and
 * end times, time intervals, status, a list of Service entries and a set of yes/no options.
 * SpaOperationsNorthStarJson decodes lists of it for member and site lookups, and SpaReservation
 * can hold one. Yes/no options appear both as primitive booleans, which default to false, and as
 * Boolean objects, which can be null. Numeric fields are boxed and start null. Accessors read and
 * write the fields directly, with no checks.
 */
package com.normevo.commodorec.dao.spa;

import java.util.ArrayList;

public class SpaType {
     /**
      * Primitive flags such as this read false until set, so an absent value cannot be told apart
      * from an explicit false.
      */
     private boolean cancelReasonMandatory;
     private String colorCode;
     private Integer companyId;
     private String defaultSheetView;
     private String description;
     private String endTime;
     private Integer lastupdatedBy;
     private String lastupdatedDate;
     /**
      * A boxed Boolean, unlike the primitive flags, so it has three states: true, false, and null
      * when never set.
      */
     private Boolean mandatoryProvider;
     private boolean multipleReservationAllowed;
     private String onlineSheetDefaultView;
     private Integer recordCreatedBy;
     private String recordCreatedDate;
     private Integer rposLocationId;
     /**
      * Starts null, not empty, so code reading it must check for null before iterating.
      */
     private ArrayList<Service> serviceList;
     private boolean serviceRoomChargeSeparate;
     private Boolean showHoldingArea;
     private boolean showOnlineAreaSheet;
     private boolean showOnlineTrainerSheet;
     private boolean showReservationConfirmationPage;
     private Integer siteId;
     private Integer spaActivityId;
     private String spaActivityName;
     /**
      * startTime and endTime are plain strings; nothing in this class parses or compares them.
      */
     private String startTime;
     /**
      * A Short, so it holds only values from -32768 to 32767, and it stays null until set.
      */
     private Short status;
     /**
      * The interval fields are boxed Integers with no default here, so they start null, unlike the
      * timeInterval in SpaProperties, which starts at 10.
      */
     private Integer timeIntervalMinutes;
     private Integer trainerTimeIntervalMinutes;
     private boolean visitorViewAllowed;


    /**
     * Sets colorCode to null. Every other field keeps its Java default: null for the boxed and
     * reference fields, and false for the primitive booleans.
     */
    public SpaType(){
        this.colorCode=null;
    }

    public String getColorCode() {
        return colorCode;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getDefaultSheetView() {
        return defaultSheetView;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getLastupdatedBy() {
        return lastupdatedBy;
    }

    public String getLastupdatedDate() {
        return lastupdatedDate;
    }

    /**
     * May return null. Assigning the result to a primitive boolean, or testing it in an if,
     * unboxes it and throws NullPointerException when the field is unset.
     */
    public Boolean getMandatoryProvider() {
        return mandatoryProvider;
    }

    public String getOnlineSheetDefaultView() {
        return onlineSheetDefaultView;
    }

    public Integer getRecordCreatedBy() {
        return recordCreatedBy;
    }

    public String getRecordCreatedDate() {
        return recordCreatedDate;
    }

    public Integer getRposLocationId() {
        return rposLocationId;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * SpaType.
     */
    public ArrayList<Service> getServiceList() {
        return serviceList;
    }

    public Boolean getShowHoldingArea() {
        return showHoldingArea;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public Integer getSpaActivityId() {
        return spaActivityId;
    }

    public String getSpaActivityName() {
        return spaActivityName;
    }

    public String getStartTime() {
        return startTime;
    }

    public Short getStatus() {
        return status;
    }

    public Integer getTimeIntervalMinutes() {
        return timeIntervalMinutes;
    }

    public Integer getTrainerTimeIntervalMinutes() {
        return trainerTimeIntervalMinutes;
    }

    /**
     * Flag getters with the is prefix never return null, since their fields are primitive.
     */
    public boolean isCancelReasonMandatory() {
        return cancelReasonMandatory;
    }

    public boolean isMultipleReservationAllowed() {
        return multipleReservationAllowed;
    }

    public boolean isServiceRoomChargeSeparate() {
        return serviceRoomChargeSeparate;
    }

    public boolean isShowOnlineAreaSheet() {
        return showOnlineAreaSheet;
    }

    public boolean isShowOnlineTrainerSheet() {
        return showOnlineTrainerSheet;
    }

    public boolean isShowReservationConfirmationPage() {
        return showReservationConfirmationPage;
    }

    public boolean isVisitorViewAllowed() {
        return visitorViewAllowed;
    }

    public void setCancelReasonMandatory(boolean cancelReasonMandatory) {
        this.cancelReasonMandatory = cancelReasonMandatory;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setDefaultSheetView(String defaultSheetView) {
        this.defaultSheetView = defaultSheetView;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLastupdatedBy(Integer lastupdatedBy) {
        this.lastupdatedBy = lastupdatedBy;
    }

    public void setLastupdatedDate(String lastupdatedDate) {
        this.lastupdatedDate = lastupdatedDate;
    }

    public void setMandatoryProvider(Boolean mandatoryProvider) {
        this.mandatoryProvider = mandatoryProvider;
    }

    public void setMultipleReservationAllowed(boolean multipleReservationAllowed) {
        this.multipleReservationAllowed = multipleReservationAllowed;
    }

    public void setOnlineSheetDefaultView(String onlineSheetDefaultView) {
        this.onlineSheetDefaultView = onlineSheetDefaultView;
    }

    public void setRecordCreatedBy(Integer recordCreatedBy) {
        this.recordCreatedBy = recordCreatedBy;
    }

    public void setRecordCreatedDate(String recordCreatedDate) {
        this.recordCreatedDate = recordCreatedDate;
    }

    public void setRposLocationId(Integer rposLocationId) {
        this.rposLocationId = rposLocationId;
    }

    /**
     * Stores the given list without copying it, so later changes made by the caller show through
     * getServiceList; null is accepted.
     */
    public void setServiceList(ArrayList<Service> serviceList) {
        this.serviceList = serviceList;
    }

    public void setServiceRoomChargeSeparate(boolean serviceRoomChargeSeparate) {
        this.serviceRoomChargeSeparate = serviceRoomChargeSeparate;
    }

    /**
     * Accepts null, which puts the field back in the unset state that getShowHoldingArea then
     * reports.
     */
    public void setShowHoldingArea(Boolean showHoldingArea) {
        this.showHoldingArea = showHoldingArea;
    }

    public void setShowOnlineAreaSheet(boolean showOnlineAreaSheet) {
        this.showOnlineAreaSheet = showOnlineAreaSheet;
    }

    public void setShowOnlineTrainerSheet(boolean showOnlineTrainerSheet) {
        this.showOnlineTrainerSheet = showOnlineTrainerSheet;
    }

    public void setShowReservationConfirmationPage(boolean showReservationConfirmationPage) {
        this.showReservationConfirmationPage = showReservationConfirmationPage;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public void setSpaActivityId(Integer spaActivityId) {
        this.spaActivityId = spaActivityId;
    }

    public void setSpaActivityName(String spaActivityName) {
        this.spaActivityName = spaActivityName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public void setTimeIntervalMinutes(Integer timeIntervalMinutes) {
        this.timeIntervalMinutes = timeIntervalMinutes;
    }

    public void setTrainerTimeIntervalMinutes(Integer trainerTimeIntervalMinutes) {
        this.trainerTimeIntervalMinutes = trainerTimeIntervalMinutes;
    }

    public void setVisitorViewAllowed(boolean visitorViewAllowed) {
        this.visitorViewAllowed = visitorViewAllowed;
    }
}
