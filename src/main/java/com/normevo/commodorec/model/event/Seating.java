package com.normevo.commodorec.model.event;

import com.normevo.commodorec.dao.events.MemberEventReservation;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * One session of an event day: its code and times, the seats still free, and the reservations
 * already made on it. selected, header and seatingDisabled are the screens' state of the session.
 */
public class Seating {
    /**
     * Orders seatings by their seating code, for the session headers of the grid.
     */
    public static final Comparator<Seating> SeatingCodeComparator = new Comparator<Seating>() {
        // Orders by seating code only, so two seatings with equal codes compare as 0 whatever
        // their times or ids. Both arguments must be non-null Seating objects, or getSeatingCode
        // throws.
        @Override
        public int compare(Seating first, Seating second) {
            // A null code becomes the empty string, so compareToIgnoreCase never receives null,
            // and a seating without a code sorts before every seating that has one.
            String firstCode = first.getSeatingCode() == null ? "" : first.getSeatingCode();
            String secondCode = second.getSeatingCode() == null ? "" : second.getSeatingCode();
            // Case is ignored, so "a2" sorts before "B1", and "b1" against "B1" returns 0.
            return firstCode.compareToIgnoreCase(secondCode);
        }
    };

    private int seatingId;
    private int scheduleId;
    private int seatingNumber;
    private String seatingCode;
    private String startTime;
    private String endTime;
    private int totalAvailableGuests;
    /**
     * Starts as an empty list, so a seating built in the app has a list to iterate. The getter
     * returns this same list, not a copy, so adding to what it returns changes the seating itself.
     */
    private ArrayList<MemberEventReservation> reservations = new ArrayList<>();
    private boolean selected;
    private boolean header;
    private boolean seatingDisabled;

    public int getSeatingId() {
        return seatingId;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    /**
     * scheduleId is the only server field with a setter, so a caller can tie a seating to a
     * Schedule's id after the seating is built.
     */
    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getSeatingNumber() {
        return seatingNumber;
    }

    public String getSeatingCode() {
        return seatingCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getTotalAvailableGuests() {
        return totalAvailableGuests;
    }

    public ArrayList<MemberEventReservation> getReservations() {
        return reservations;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isSeatingDisabled() {
        return seatingDisabled;
    }

    public void setSeatingDisabled(boolean seatingDisabled) {
        this.seatingDisabled = seatingDisabled;
    }
}
