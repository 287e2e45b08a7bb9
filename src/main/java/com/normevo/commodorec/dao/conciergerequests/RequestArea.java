package com.normevo.commodorec.dao.conciergerequests;

/**
 * An area of the club a concierge request can be made for.
 */
public class RequestArea {
    /**
     * This class has no getters or setters for these fields.
     */
    private int requestAreaId;
    private String name;
}
