/*
 * Builds a tee-time reservation request on top of Reservation. Each constructor stores the sheet
 * header through the inherited setter and wraps the given tee-time data in a new
 * SportsReservation. Getters and setters then expose that wrapper, the raw tee-time data, a list
 * of time slots and a cancel-for-me-only flag.
 */
package com.normevo.commodorec.dao.teetime;

import com.normevo.commodorec.dao.activities.Reservation;
import com.normevo.commodorec.dao.activities.SportsReservation;

import java.util.ArrayList;

public class TeeTimeReservationRequest extends Reservation {
    private boolean cancelForMeOnly;
    private SportsReservation reservation;
    private ReservationTeeTime reservationTeeTime;
    /**
     * Null until setTimeSlotsTeeTime is called, because neither constructor fills it.
     */
    private ArrayList<TimeSlotTeeTime> timeSlotsTeeTime;

    /**
     * Stores reservationTeeTime and also passes it to a new SportsReservation;
     * setReservationTeeTime later replaces only the stored field, not the wrapper.
     */
    public TeeTimeReservationRequest(SheetRequestHeader sheetRequestHeader,ReservationTeeTime reservationTeeTime) {
        super();
        this.setSheetRequestHeader(sheetRequestHeader);
        this.reservationTeeTime=reservationTeeTime;
        reservation=new SportsReservation(reservationTeeTime);
    }

    /**
     * Only passes the extended data to SportsReservation and leaves the reservationTeeTime field
     * null, so getReservationTeeTime returns null for objects built this way until
     * setReservationTeeTime is called.
     */
    public TeeTimeReservationRequest(SheetRequestHeader sheetRequestHeader,ReservationTeeTimeExtended reservationTeeTime) {
        super();
        this.setSheetRequestHeader(sheetRequestHeader);
        reservation=new SportsReservation(reservationTeeTime);
    }

    public SportsReservation getReservation() {
        return reservation;
    }
    public ReservationTeeTime getReservationTeeTime() {
        return reservationTeeTime;
    }
    public ArrayList<TimeSlotTeeTime> getTimeSlotsTeeTime() {
        return timeSlotsTeeTime;
    }
    public boolean isCancelForMeOnly() {
        return cancelForMeOnly;
    }
    public void setCancelForMeOnly(boolean cancelForMeOnly) {
        this.cancelForMeOnly = cancelForMeOnly;
    }
    public void setReservation(SportsReservation reservation) {
        this.reservation = reservation;
    }
    public void setReservationTeeTime(ReservationTeeTime reservationTeeTime) {
        this.reservationTeeTime = reservationTeeTime;
    }
    public void setTimeSlotsTeeTime(ArrayList<TimeSlotTeeTime> timeSlotsTeeTime) {
        this.timeSlotsTeeTime = timeSlotsTeeTime;
    }
}
