package com.normevo.commodorec.model.newdesign.home;

/**
 * Plain holder for one event's display fields; date and time are kept as strings, as received.
 */
public class EventGlance {

    String eventDate;
    String eventDescription;
    String eventTime;
    String eventTitle;
    /**
     * An int, not a string, so it holds a numeric reference rather than a path or URL.
     */
    int image;

    /**
     * This method get eventDate
     *
     * @return eventDate
     */
    public String getEventDate() {
        return eventDate;
    }

    /**
     * This method get eventDescription
     *
     * @return eventDescription
     */
    public String getEventDescription() {
        return eventDescription;
    }

    /**
     * This method get eventTime
     *
     * @return eventTime
     */
    public String getEventTime() {
        return eventTime;
    }

    /**
     * This method get eventTitle
     *
     * @return eventTitle
     */
    public String getEventTitle() {
        return eventTitle;
    }

    /**
     * This method get image
     *
     * @return image
     */
    public int getImage() {
        return image;
    }

    /**
     * This method set eventDate
     *
     * @param eventDate eventDate
     */
    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    /**
     * This method set eventDescription
     *
     * @param eventDescription eventDescription
     */
    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    /**
     * This method set eventTime
     *
     * @param eventTime eventTime
     */
    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * This method set eventTitle
     *
     * @param eventTitle eventTitle
     */
    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    /**
     * This method set image
     *
     * @param image image
     */
    public void setImage(int image) {
        this.image = image;
    }
}
