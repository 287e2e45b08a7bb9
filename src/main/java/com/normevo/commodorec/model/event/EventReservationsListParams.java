package com.normevo.commodorec.model.event;

import java.util.List;

/**
 * Request of the reservations made on an event's seatings.
 */
public class EventReservationsListParams {
    private int eventId;
    private int memberId;
    private List<Integer> seatingIds;

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show in
     * this request.
     */
    public EventReservationsListParams(int eventId, int memberId, List<Integer> seatingIds) {
        this.eventId = eventId;
        this.memberId = memberId;
        this.seatingIds = seatingIds;
    }
}
