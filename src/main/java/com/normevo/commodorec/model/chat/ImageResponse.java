package com.normevo.commodorec.model.chat;

/**
 * Body of a media chat message (image, video or document): the name of the uploaded file in the
 * chat file store and the caption, encrypted with the club's key.
 */
public class ImageResponse {

    private String filename;
    /**
     * The caption is held encrypted with the club's key, so decrypt it before it is shown.
     */
    private String caption;

    public ImageResponse(String filename, String caption) {
        this.filename = filename;
        this.caption = caption;
    }

    public String getFilename() {
        return filename;
    }

    public String getCaption() {
        return caption;
    }
}
