/*
 * Builds image-fetch URLs from the configured client's services root followed by the reference
 * type, reference id and image type held here. Both URL methods return an empty string when no
 * client is configured or when an exception is thrown, which is logged. Jackson ignores the
 * property named imageInfo, so the URL derived by getImageInfo is left out of JSON.
 */
package com.normevo.commodorec.model.image;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.utils.Utilities;

@JsonIgnoreProperties("imageInfo")

public class ImageInfoNS {

    /**
     * Default for referenceType; setReferenceType can replace it after construction.
     */
    private final int SOURCE_APPLICATION_MOBILE_APP = 3;

    private int referenceType;
    private int referenceId;
    private int imageType;

    /**
     * Starts with reference type 3, reference id 0 and image type 2, so the URLs have all their
     * segments before any setter runs.
     */
    public ImageInfoNS() {
        super();
        this.referenceType = SOURCE_APPLICATION_MOBILE_APP;
        this.referenceId = 0;
        this.imageType = 2;
    }

    /**
     * Example: services root "R/", type 3, id 42 and image type 2 give
     * "R/common/get-image/3/42/2". No slash is inserted after the root, so the root must end with
     * one.
     */
    public String getImageInfo() {
        try {
            if (Configuration.getInstance().getClient() != null)
                return Configuration.getInstance().getClient().getServicesRoot() + "common/get-image/" + this.referenceType + "/" + this.referenceId + "/" + getImageType();
        } catch (Exception e) {
            Utilities.log(e);
        }
        return "";
    }

    public int getImageType() {
        return imageType;
    }

    /**
     * Same shape as getImageInfo but under the get-profile-image path, and the built URL is logged
     * before it is returned.
     */
    public String getMemberProfileImageInfo() {
        try {
            if (Configuration.getInstance().getClient() != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.
                        append(Configuration.getInstance().getClient().getServicesRoot())
                        .append("common/get-profile-image/")
                        .append(this.referenceType)
                        .append("/")
                        .append(this.referenceId)
                        .append("/")
                        .append(getImageType());
                Utilities.log(ImageInfo.class.getSimpleName(), stringBuilder.toString());
                return stringBuilder.toString();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return "";
    }

    public int getReferenceId() {
        return referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }
}
