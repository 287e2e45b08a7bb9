package com.normevo.commodorec.dao.activities.extend;

import com.normevo.commodorec.dao.teetime.SheetRequestHeader;

/**
 * Body of "get activity reservation view": the reservation to show, as seen by the member in the
 * header.
 */
public class ActivityReservationViewSearchCriteria {

    /**
     * This is a primitive, so an unset id is 0, not null.
     */
    private int reservationId;
    /**
     * This names the member the reservation is seen as.
     */
    private SheetRequestHeader sheetRequestHeader;

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }
}
