package com.normevo.commodorec.model.event;

import com.normevo.commodorec.model.image.ImageInfoNS;

/**
 * An announcement of the club, shown like an event: its id and type, title and text, the date it
 * is about, its picture (a stored image or an image path, absolute or under the services root)
 * and whether its page opens in the browser.
 */
public class ClubAnnouncement {

    private int announcementId;
    private int announcementType;
    private String title;
    private String value;
    private String eventDate;
    /**
     * The path is absolute or relative to the services root and must be resolved before loading.
     * imageInfo is the stored-image form.
     */
    private String image;
    private ImageInfoNS imageInfo;
    /**
     * When true, the announcement's page opens in the browser.
     */
    private boolean connectPageInURL;

    public int getAnnouncementId() {
        return announcementId;
    }

    public int getAnnouncementType() {
        return announcementType;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getImage() {
        return image;
    }

    public ImageInfoNS getImageInfo() {
        return imageInfo;
    }

    public boolean isConnectPageInURL() {
        return connectPageInURL;
    }
}
