/*
 * Holds one row of a flattened reservation list: the text to show (name, date, status), the member
 * id and the Reservation the row stands for, plus flags that mark the kind of row. Rows are filled
 * only through setters. Of the four row flags, only section can be read back here; subSection,
 * subSectionIndexZero and subSectionRow have setters only.
 */
package com.normevo.commodorec.model.event;

/**
 * One row of an event's reservation list: a reservation (section row, numbered sectionCount) or
 * one of its attendees or child reservations (subSectionRow).
 */
public class EventReservationListUIExtended {
    private int memberId;
    private String name;
    private String date;
    private String status;
    /**
     * Keeps the whole Reservation object on the row, not just its id, so the row can hand back
     * that object as it is.
     */
    private Reservation memberEventReservation;
    /**
     * The four row flags are independent booleans, and nothing here stops a row from having
     * several of them set, so the code that builds the rows must keep them consistent.
     */
    private boolean section;
    /**
     * Number of a section row in the list; rows that never set it keep the int default of 0.
     */
    private int sectionCount;
    private boolean subSection;
    private boolean subSectionIndexZero;
    private boolean subSectionRow;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Reservation getMemberEventReservation() {
        return memberEventReservation;
    }

    public void setMemberEventReservation(Reservation memberEventReservation) {
        this.memberEventReservation = memberEventReservation;
    }

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public void setSubSection(boolean subSection) {
        this.subSection = subSection;
    }

    public void setSubSectionIndexZero(boolean subSectionIndexZero) {
        this.subSectionIndexZero = subSectionIndexZero;
    }

    public void setSubSectionRow(boolean subSectionRow) {
        this.subSectionRow = subSectionRow;
    }
}
