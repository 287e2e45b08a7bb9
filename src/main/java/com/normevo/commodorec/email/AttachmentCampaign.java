package com.normevo.commodorec.email;

/**
 * A file sent along with an announcement: its name and its content as Base64 text, as the server
 * lists them in the announcement's additional info.
 */
public class AttachmentCampaign {

    private String fileName;
    /**
     * Kept as the Base64 text received. Decode it before writing the bytes to a file.
     */
    private String content;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
