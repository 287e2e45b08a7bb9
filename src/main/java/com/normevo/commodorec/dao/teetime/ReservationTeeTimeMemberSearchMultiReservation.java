package com.normevo.commodorec.dao.teetime;

import java.io.Serializable;

/**
 * Request body of a member and guest search for a multi-slot tee-time reservation; showMembers and
 * showGuests choose what is searched, and pageNumber and pageNumberMember are the pages asked for.
 * Serializable because it is passed in fragment arguments.
 */
public class ReservationTeeTimeMemberSearchMultiReservation implements Serializable {

    /**
     * Not set by the constructor. It stays 0 until setMemberId is called.
     */
    private int memberId;
    /**
     * 0 for a reservation that is not saved yet.
     */
    private int reservationId;
    private String query;
    private int pageNumber;
    /**
     * Kept apart from pageNumber, which the constructor sets. This one starts at 0, as showMembers
     * and showGuests start false, until their setters run.
     */
    private int pageNumberMember;
    private boolean showMembers;
    private boolean showGuests;
    private int pageSize;

    /**
     * A search for the players of the given reservation: the query, the size of a page and the
     * page asked for.
     */
    public ReservationTeeTimeMemberSearchMultiReservation(ReservationTeeTimeExtended reservation, String query, int pageSize, int pageNumber) {
        // A null reservation or a null id leaves reservationId at 0, the unsaved value. Unboxing
        // without this check would throw on a reservation whose id was set to null.
        if (reservation != null && reservation.getReservationId() != null) {
            this.reservationId = reservation.getReservationId();
        }
        this.query = query;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getReservationId() {
        return reservationId;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageNumberMember() {
        return pageNumberMember;
    }

    public void setPageNumberMember(int pageNumberMember) {
        this.pageNumberMember = pageNumberMember;
    }

    public boolean isShowMembers() {
        return showMembers;
    }

    public void setShowMembers(boolean showMembers) {
        this.showMembers = showMembers;
    }

    public boolean isShowGuests() {
        return showGuests;
    }

    public void setShowGuests(boolean showGuests) {
        this.showGuests = showGuests;
    }
}
