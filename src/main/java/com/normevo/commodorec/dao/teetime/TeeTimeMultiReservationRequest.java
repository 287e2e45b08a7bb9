package com.normevo.commodorec.dao.teetime;

import java.util.ArrayList;

/**
 * Request body to book (or lock, or release) several tee times at once: the sheet header and the
 * reservations; lotteryRequest marks a lottery request.
 */
public class TeeTimeMultiReservationRequest {

    /**
     * Both constructors leave this false; a lottery request has to set it through
     * setLotteryRequest.
     */
    private boolean lotteryRequest;
    private SheetRequestHeader sheetRequestHeader;
    private ArrayList<ReservationTeeTimeExtended> teeTimeReservations;

    public TeeTimeMultiReservationRequest() {
    }

    /**
     * Keeps the list passed in rather than a copy, so later changes to that list show up in the
     * request.
     */
    public TeeTimeMultiReservationRequest(SheetRequestHeader sheetRequestHeader, ArrayList<ReservationTeeTimeExtended> teeTimeReservations) {
        this.sheetRequestHeader = sheetRequestHeader;
        this.teeTimeReservations = teeTimeReservations;
    }

    public void setLotteryRequest(boolean lotteryRequest) {
        this.lotteryRequest = lotteryRequest;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    public void setTeeTimeReservations(ArrayList<ReservationTeeTimeExtended> teeTimeReservations) {
        this.teeTimeReservations = teeTimeReservations;
    }
}
