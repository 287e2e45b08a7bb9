package com.normevo.commodorec.model.event;

/**
 * The answer to a saved event reservation: the reservation's id and its event.
 */
public class SavedReservation {
    /**
     * Reads 0 when the answer omits it, since int defaults to 0.
     */
    private int reservationId;
    private EventExtended event;

    public int getReservationId() {
        return reservationId;
    }

    public EventExtended getEvent() {
        return event;
    }
}
