package com.normevo.commodorec.model;

/**
 * An image to show full screen: its URL (or file path), a description and a title.
 */
public class ImageInfo {

    /**
     * No constructor sets anything, so each field is null until its setter runs.
     */
    private String imageUrl;
    private String imageDescription;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
