package com.normevo.commodorec.dao.dining.model;

/**
 * Search of free dining times: the location, the date (MM/dd/yyyy), the time wanted and the party
 * size.
 */
public class UnreservedDiningSlotSearchCriteria {
    private int memberId;
    private int locationId;
    /**
     * The date is MM/dd/yyyy text and the time is plain text. Neither is checked here.
     */
    private String reservationDate;
    private String reservationTime;
    private int partySize;
}
