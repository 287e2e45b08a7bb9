/*
 * Mutable holder pairing a position index with two forms of one captured image, a base64 string
 * and a URL, all set by the constructor and changeable later through setters.
 */
package com.normevo.commodorec.dao.conciergerequests;

public class CapturedImageInfo
{
    private int index;
    private String base64Info;
    private String imageUrl;

    /**
     * Stores the values as given; either string may be null.
     */
    public CapturedImageInfo(int index, String base64Info, String imageUrl) {
        this.index=index;
        this.base64Info = base64Info;
        this.imageUrl = imageUrl;
    }

    public String getBase64Info() {
        return base64Info;
    }
    public String getImageUrl() {
        return imageUrl;
    }

    public int getIndex()
    {
        return index;
    }

    public void setBase64Info(String base64Info) {
        this.base64Info = base64Info;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
