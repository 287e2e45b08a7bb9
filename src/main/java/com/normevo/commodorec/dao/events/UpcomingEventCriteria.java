/*
 * Filter object filled through setters; eventTitle is the only field that can be read back in this
 * class, and the other fields are set-only here.
 */
package com.normevo.commodorec.dao.events;

/**
 * Filter of the upcoming events search; a null field does not filter.
 */
public class UpcomingEventCriteria {
    /**
     * A primitive int, so it never holds null and reads 0 until setMemberId is called, unlike the
     * Integer filters below.
     */
    private int memberId;
    private String eventTitle;
    private Integer eventLocationId;
    private Integer eventType;
    /**
     * MM/dd/yyyy
     */
    private String fromDate;
    /**
     * MM/dd/yyyy
     */
    private String toDate;

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setEventLocationId(Integer eventLocationId) {
        this.eventLocationId = eventLocationId;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
