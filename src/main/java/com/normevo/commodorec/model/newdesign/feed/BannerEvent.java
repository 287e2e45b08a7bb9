/*
 * Mutable holder for an event listed in FeedData's bannerEvents: event id, name, a reservation
 * count and image info, with no checks or derived values.
 */
package com.normevo.commodorec.model.newdesign.feed;

import com.normevo.commodorec.model.image.ImageInfoNS;

public class BannerEvent {
    /**
     * Defaults to the empty string; eventId and reservationCount default to 0 and imageInfo to
     * null.
     */
    private String name = "";
    private int eventId;
    private int reservationCount;
    private ImageInfoNS imageInfo;

    public int getEventId() {
        return eventId;
    }

    public ImageInfoNS getImageInfo() {
        return imageInfo;
    }

    public String getName() {
        return name;
    }

    public int getReservationCount() {
        return reservationCount;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setImageInfo(ImageInfoNS imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReservationCount(int reservationCount) {
        this.reservationCount = reservationCount;
    }
}
