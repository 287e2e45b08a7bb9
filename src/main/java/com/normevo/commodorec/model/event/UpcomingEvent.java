package com.normevo.commodorec.model.event;

import com.normevo.commodorec.model.image.ImageInfoNS;

/**
 * One upcoming club event as the server lists it, with how many reservations the member holds
 * on it. scheduleDescription reads like "Jun 5 to Jun 6, 6pm to 8pm".
 */
public class UpcomingEvent {
    private int eventId;
    /**
     * Kept alongside eventId and sent back as given.
     */
    private int moduleId;
    private String name;
    private String description;
    /**
     * Preformatted display text; it is never parsed into dates here.
     */
    private String scheduleDescription;
    private String locationName;
    /**
     * Null when the event has no image info, so check before reading it.
     */
    private ImageInfoNS imageInfo;
    /**
     * Reads 0 both when the member holds none and when the server omits it.
     */
    private int reservationCount;
    private String reservationStatus;

    public int getEventId() {
        return eventId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getScheduleDescription() {
        return scheduleDescription;
    }

    public String getLocationName() {
        return locationName;
    }

    public ImageInfoNS getImageInfo() {
        return imageInfo;
    }

    public int getReservationCount() {
        return reservationCount;
    }

    public String getReservationStatus() {
        return reservationStatus;
    }
}
