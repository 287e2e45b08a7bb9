/*
 * Describes one calendar entry with its date, its start and end time strings, a title, a picture,
 * and the id and type of the item it refers to.
 */
package com.normevo.commodorec.dao.calendar;

import com.normevo.commodorec.model.image.ImageInfoNS;

public class Publishable {

    /**
     * These are the possible values of referenceType. Compare with TYPE_EVENT.equals(value), which
     * gives false rather than throwing when referenceType is null.
     */
    public static final Integer TYPE_EVENT = 1;
    public static final Integer TYPE_RESERVATION = 2;

    private String date;
    private String endTime;
    private Integer moduleId;
    /**
     * Two picture sources are kept side by side, an image object and a plain URL string, and
     * nothing here keeps them consistent.
     */
    private ImageInfoNS picture;
    private String pictureURL;
    /**
     * referenceId and referenceType are boxed, so either can be null when the entry has no
     * reference.
     */
    private Integer referenceId;
    private Integer referenceType;
    private String startTime;
    private String title;
    /**
     * section starts false on every new instance and changes only through setSection.
     */
    private boolean section=false;

    public String getDate() {
        return date;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public ImageInfoNS getPicture() {
        return picture;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    public Integer getReferenceId() {
        return referenceId;
    }

    public Integer getReferenceType() {
        return referenceType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSection() {
        return section;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public void setPicture(ImageInfoNS picture) {
        this.picture = picture;
    }

    public void setPictureURL(String pictureURL) {
        this.pictureURL = pictureURL;
    }

    public void setReferenceId(Integer referenceId) {
        this.referenceId = referenceId;
    }

    public void setReferenceType(Integer referenceType) {
        this.referenceType = referenceType;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
