package com.normevo.commodorec.model.notifications;

/**
 * Content shown on the offline content page: a title, an HTML description and, for announcements,
 * additional info (the list of attached files as the server sent it).
 */
public class GeneralDetails {

    private String title;
    private String description;
    /**
     * An Object because its shape is whatever the server sent; check its type before casting.
     */
    private Object additionalInfo;

    /**
     * Leaves additionalInfo null, so callers must handle content without attached files.
     */
    public GeneralDetails(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public GeneralDetails(String title, String description, Object additionalInfo) {
        this.title = title;
        this.description = description;
        this.additionalInfo = additionalInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(Object additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
