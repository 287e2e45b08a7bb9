/*
 * Image entry for a ConciergeRequest's image list, pairing a numeric id with a data URI string.
 */
package com.normevo.commodorec.dao.conciergerequests;

public class Image {
    private String imageDataURI;
    /**
     * Boxed Integer, so unlike a primitive id it can be null.
     */
    private Integer imageId;

    public Image(Integer imageId, String imageDataURI) {
        this.imageId = imageId;
        this.imageDataURI = imageDataURI;
    }

    public String getImageDataURI() {
        return this.imageDataURI;
    }

    public Integer getImageId() {
        return this.imageId;
    }

    public void setImageDataURI(String imageDataURI) {
        this.imageDataURI = imageDataURI;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }
}
