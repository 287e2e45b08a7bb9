package com.normevo.commodorec.dao.activities.extend;

import com.normevo.commodorec.dao.activities.ActivityReservation;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;

/**
 * The server's view of one activity reservation: the reservation with its players, and the sheet
 * header it was read with.
 */
public class ActivityReservationView {

    /**
     * Neither field has a setter, so callers can read this object but not change it.
     */
    private ActivityReservation reservation;
    private SheetRequestHeader sheetRequestHeader;

    public ActivityReservation getReservation() {
        return reservation;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }
}
