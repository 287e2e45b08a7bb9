package com.normevo.commodorec.model.event;

/**
 * A type of club event, for the upcoming events filter.
 */
public class EventType {
    /**
     * Integer, so it stays null when no id is set.
     */
    private Integer eventTypeId;
    private String eventTypeName;

    public Integer getEventTypeId() {
        return eventTypeId;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }
}
