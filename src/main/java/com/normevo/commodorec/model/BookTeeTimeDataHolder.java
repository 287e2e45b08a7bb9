/*
 * Carries a tee time booking's context between screens as plain fields, each with a getter and
 * setter. No setter checks, copies or derives anything, so lists are shared with whoever set them,
 * and a field never set reads as null, 0 or false. Readers get exactly what the last setter
 * stored, in whatever order the setters ran.
 */
package com.normevo.commodorec.model;

import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseViewSearchCriteria;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import java.util.ArrayList;

/**
 * What the tee sheet hands the booking screen when a slot is tapped, or the host when a booked tee
 * time is opened: the course and its view, the slot and the rows around it, the reservation being
 * edited and the club's tee time properties.
 */
public class BookTeeTimeDataHolder {
    /**
     * Stored by reference; later changes to the caller's list show through getCourses.
     */
    private ArrayList<Course> courses;
    private CourseViewSearchCriteria courseViewSearchCriteria;
    private CourseViewTeeTime courseViewTeeTime;
    private TimeSlotTeeTime timeSlotTeeTime;
    /**
     * The rows from the tapped one on, for consecutive slots.
     */
    private ArrayList<TimeSlotTeeTime> timeSlotTeeTimes;
    private String parentRowTime;
    /**
     * Stays 0 until set; nothing here keeps it in step with the size of timeSlotTeeTimes.
     */
    private int noOfConnectiveSlots;
    private SheetRequestHeader sheetRequestHeader;
    private TeeTimeProperties teeTimeProperties;
    /**
     * The regular and lottery reservations are held side by side; nothing here ties either one to
     * lotteryRequest, so both, one or neither may be set.
     */
    private ReservationTeeTimeExtended reservationTeeTimeExtended;
    private LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended;
    /**
     * False until set, as is buddyEnabled.
     */
    private boolean lotteryRequest;
    private boolean buddyEnabled;

    public ArrayList<Course> getCourses() {
        return courses;
    }

    public void setCourses(ArrayList<Course> courses) {
        this.courses = courses;
    }

    public CourseViewSearchCriteria getCourseViewSearchCriteria() {
        return courseViewSearchCriteria;
    }

    public void setCourseViewSearchCriteria(CourseViewSearchCriteria courseViewSearchCriteria) {
        this.courseViewSearchCriteria = courseViewSearchCriteria;
    }

    public CourseViewTeeTime getCourseViewTeeTime() {
        return courseViewTeeTime;
    }

    public void setCourseViewTeeTime(CourseViewTeeTime courseViewTeeTime) {
        this.courseViewTeeTime = courseViewTeeTime;
    }

    public TimeSlotTeeTime getTimeSlotTeeTime() {
        return timeSlotTeeTime;
    }

    public void setTimeSlotTeeTime(TimeSlotTeeTime timeSlotTeeTime) {
        this.timeSlotTeeTime = timeSlotTeeTime;
    }

    /**
     * Returns the stored list itself, so a reader that edits it changes what every later reader
     * sees.
     */
    public ArrayList<TimeSlotTeeTime> getTimeSlotTeeTimes() {
        return timeSlotTeeTimes;
    }

    /**
     * Passing null is allowed and makes getTimeSlotTeeTimes return null.
     */
    public void setTimeSlotTeeTimes(ArrayList<TimeSlotTeeTime> timeSlotTeeTimes) {
        this.timeSlotTeeTimes = timeSlotTeeTimes;
    }

    public String getParentRowTime() {
        return parentRowTime;
    }

    public void setParentRowTime(String parentRowTime) {
        this.parentRowTime = parentRowTime;
    }

    public int getNoOfConnectiveSlots() {
        return noOfConnectiveSlots;
    }

    /**
     * Any int is accepted, including 0 or negative values.
     */
    public void setNoOfConnectiveSlots(int noOfConnectiveSlots) {
        this.noOfConnectiveSlots = noOfConnectiveSlots;
    }

    public SheetRequestHeader getSheetRequestHeader() {
        return sheetRequestHeader;
    }

    public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
        this.sheetRequestHeader = sheetRequestHeader;
    }

    /**
     * Null until set, so callers must check before reading properties from it.
     */
    public TeeTimeProperties getTeeTimeProperties() {
        return teeTimeProperties;
    }

    public void setTeeTimeProperties(TeeTimeProperties teeTimeProperties) {
        this.teeTimeProperties = teeTimeProperties;
    }

    public ReservationTeeTimeExtended getReservationTeeTimeExtended() {
        return reservationTeeTimeExtended;
    }

    /**
     * Replaces the reference without copying; the holder then sees later edits to the passed
     * object.
     */
    public void setReservationTeeTimeExtended(ReservationTeeTimeExtended reservationTeeTimeExtended) {
        this.reservationTeeTimeExtended = reservationTeeTimeExtended;
    }

    public LotteryReservationTeeTimeExtended getLotteryReservationTeeTimeExtended() {
        return lotteryReservationTeeTimeExtended;
    }

    public void setLotteryReservationTeeTimeExtended(LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended) {
        this.lotteryReservationTeeTimeExtended = lotteryReservationTeeTimeExtended;
    }

    public boolean isLotteryRequest() {
        return lotteryRequest;
    }

    /**
     * Only flips the flag; it neither sets nor clears either reservation field.
     */
    public void setLotteryRequest(boolean lotteryRequest) {
        this.lotteryRequest = lotteryRequest;
    }

    public boolean isBuddyEnabled() {
        return buddyEnabled;
    }

    /**
     * Like every setter here, takes effect at once with no notice to anyone already holding this
     * object.
     */
    public void setBuddyEnabled(boolean buddyEnabled) {
        this.buddyEnabled = buddyEnabled;
    }
}
