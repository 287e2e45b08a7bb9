/*
 * Carries a person tied to a reservation: names, email, phone, picture and an integer reference
 * type and id. Jackson ignores phone, pictureImageURL and fieldName both when writing and when
 * reading JSON, so those three never travel in a payload, while the picture travels as an
 * ImageInfoNS object.
 */
package com.normevo.commodorec.dao.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.commodorec.model.image.ImageInfoNS;

@JsonIgnoreProperties({"phone", "pictureImageURL", "fieldName"})
public class Reservee {
    // These three strings start empty, while email, phone and pictureImageURL start null, so
    // getters can return either form.
    private String displayName = "";
    private String fieldName = "";
    private String name = "";

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFieldName() {
        return fieldName;
    }

    // Unlike the name fields, email defaults to null, so callers of getEmail must handle null.
    private String email = null;

    public String getName() {
        return name;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }



    // Both stay 0 until their setters run.
    private int referenceType = 0;
    private int referenceId = 0;

    private ImageInfoNS pictureImage;

    public ImageInfoNS getPictureImage() {
        return pictureImage;
    }

    public void setPictureImage(ImageInfoNS pictureImage) {
        this.pictureImage = pictureImage;
    }

    private String pictureImageURL;

    public String getPictureImageURL() {
        return pictureImageURL;
    }

    public void setPictureImageURL(String pictureImageURL) {
        this.pictureImageURL = pictureImageURL;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

}
