package com.normevo.commodorec.model.event;

import android.graphics.Bitmap;

/**
 * Display settings of the upcoming events list.
 */
public class UpComingEventsProperties {

    /**
     * A flag missing from the settings reads false, since boolean defaults to false.
     */
    private boolean showUpcomingEventImages;
    private boolean showSiteName;
    /**
     * Placeholder image loaded on the device, not sent by the server. transient, so saving these
     * properties as JSON leaves the Bitmap out; it stays in memory while this object is
     * referenced.
     */
    private transient Bitmap eventImgPlaceHolderBitmap;

    public boolean isShowUpcomingEventImages() {
        return showUpcomingEventImages;
    }

    public boolean isShowSiteName() {
        return showSiteName;
    }

    public Bitmap getEventImgPlaceHolderBitmap() {
        return eventImgPlaceHolderBitmap;
    }

    /**
     * Must be set again whenever these properties are rebuilt from JSON, because the transient
     * field comes back null.
     */
    public void setEventImgPlaceHolderBitmap(Bitmap eventImgPlaceHolderBitmap) {
        this.eventImgPlaceHolderBitmap = eventImgPlaceHolderBitmap;
    }
}
