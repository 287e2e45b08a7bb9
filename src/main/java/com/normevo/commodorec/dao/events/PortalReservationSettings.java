package com.normevo.commodorec.dao.events;

/**
 * Member portal settings of event reservations. allowMemberToCreateReservationFor 0 lets the member
 * add anyone to a reservation; any other value restricts it (1: guests only), so the member adds
 * nobody to an event that takes no guests.
 */
public class PortalReservationSettings {
    /**
     * Left unset, this int is 0, the value that lets the member add anyone; every other value
     * restricts the member.
     */
    private int allowMemberToCreateReservationFor;
    private boolean showCommentBox;
    private boolean showAdultChildTypeColumn;

    public int getAllowMemberToCreateReservationFor() {
        return allowMemberToCreateReservationFor;
    }

    public boolean isShowCommentBox() {
        return showCommentBox;
    }

    public boolean isShowAdultChildTypeColumn() {
        return showAdultChildTypeColumn;
    }
}
