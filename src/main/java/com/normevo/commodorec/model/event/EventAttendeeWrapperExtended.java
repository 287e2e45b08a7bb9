package com.normevo.commodorec.model.event;

/**
 * The server's check of an attendee for a reservation: the attendee as validated, the add-on
 * charge of the reservation with that attendee, and a message when the attendee is restricted or
 * needs the member's confirmation.
 */
public class EventAttendeeWrapperExtended {
    private Attendee attendee;
    private AddonCharge addonCharge;
    /**
     * This is present only when the attendee is restricted or needs the member's confirmation.
     */
    private Message message;

    public Attendee getAttendee() {
        return attendee;
    }

    public AddonCharge getAddonCharge() {
        return addonCharge;
    }

    public Message getMessage() {
        return message;
    }
}
