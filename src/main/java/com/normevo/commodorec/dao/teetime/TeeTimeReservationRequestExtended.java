/*
 * Follows the same pattern as the plain tee-time request but is typed to the extended tee-time
 * data. The constructor stores the header through the inherited setter, keeps the extended data,
 * and wraps it in a new SportsReservation exposed by getReservation.
 */
package com.normevo.commodorec.dao.teetime;

import com.normevo.commodorec.dao.activities.Reservation;
import com.normevo.commodorec.dao.activities.SportsReservation;

import java.util.ArrayList;

public class TeeTimeReservationRequestExtended extends Reservation {

	private SportsReservation reservation;
	private ReservationTeeTimeExtended reservationTeeTime;
	/**
	 * Null until setTimeSlotsTeeTime is called, because the constructor does not fill it.
	 */
	private ArrayList<TimeSlotTeeTime> timeSlotsTeeTime;

	public TeeTimeReservationRequestExtended(SheetRequestHeader sheetRequestHeader,
			ReservationTeeTimeExtended reservationTeeTime) {
		super();
		this.setSheetRequestHeader(sheetRequestHeader);
		this.reservationTeeTime = reservationTeeTime;
		reservation = new SportsReservation(reservationTeeTime);
	}

	public SportsReservation getReservation() {
		return reservation;
	}

	public ReservationTeeTimeExtended getReservationTeeTime() {
		return reservationTeeTime;
	}

	public ArrayList<TimeSlotTeeTime> getTimeSlotsTeeTime() {
		return timeSlotsTeeTime;
	}

	public void setReservation(SportsReservation reservation) {
		this.reservation = reservation;
	}

	/**
	 * Replaces only this field; the SportsReservation built in the constructor keeps what it was
	 * given, so the two can differ after this call unless setReservation is also used.
	 */
	public void setReservationTeeTime(ReservationTeeTimeExtended reservationTeeTime) {
		this.reservationTeeTime = reservationTeeTime;
	}

	public void setTimeSlotsTeeTime(ArrayList<TimeSlotTeeTime> timeSlotsTeeTime) {
		this.timeSlotsTeeTime = timeSlotsTeeTime;
	}
}
