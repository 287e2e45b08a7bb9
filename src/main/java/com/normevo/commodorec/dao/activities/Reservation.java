package com.normevo.commodorec.dao.activities;

import com.normevo.commodorec.dao.teetime.SheetRequestHeader;

/**
 * Base of the reservation request bodies (activities, tee times): the sheet header every one of
 * them carries.
 */
public class Reservation {

    /**
     * There is no default, so the header is null until set, for every body built on this class.
     */
    private SheetRequestHeader sheetRequestHeader;

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }
}
