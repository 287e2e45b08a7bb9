package com.normevo.commodorec.model.event;

import com.normevo.commodorec.model.image.ImageInfoNS;
import com.normevo.commodorec.model.newdesign.feed.Feed;

/**
 * What is shared into a chat as a message body (JSON): a reservation, an event or a feed post,
 * with the name, description and picture the chat shows for it.
 */
public class EventChat {

    private int eventId;
    private int reservationId;
    private int feedId;
    private String name;
    private String description;
    private ImageInfoNS image;
    private Feed feed;

    /**
     * feedId is left at 0, and feed, name, description and image at null. This form is for a
     * reservation or an event.
     */
    public EventChat(int eventId, int reservationId) {
        this.eventId = eventId;
        this.reservationId = reservationId;
    }

    /**
     * feed must not be null, since its fields are read at once. image stays null on this path too.
     */
    public EventChat(Feed feed) {
        this.feed = feed;
        this.feedId = feed.getFeedId();
        this.eventId = feed.getEventId();
        this.name = feed.getTitle();
        this.description = feed.getShortDesc();
    }

    public int getEventId() {
        return eventId;
    }

    public int getReservationId() {
        return reservationId;
    }

    public int getFeedId() {
        return feedId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ImageInfoNS getImage() {
        return image;
    }

    public Feed getFeed() {
        return feed;
    }
}
