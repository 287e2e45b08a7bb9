/*
 * Holds one member search for an event: the constructor fixes the event id and page size, while
 * the query and page number can change through setters before the next request.
 */
package com.normevo.commodorec.model.event;

/**
 * Member search request for an event reservation.
 */
public class EventMemberSearchExtended {

    private String query;
    private int pageNumber;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    private int eventId;

    private int pageSize;

    public EventMemberSearchExtended(EventExtended event, String query, int pageSize) {
        // A null event leaves eventId at 0 instead of throwing.
        this.eventId = event != null ? event.getEventId() : 0;
        this.query = query;
        this.pageSize = pageSize;
    }
}
