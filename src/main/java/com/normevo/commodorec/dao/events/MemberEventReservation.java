/*
 * Carries one member's event reservation between the screens and the server. Fields such as
 * status, schedule, addonCharge and the two permission flags are only read through getters, so
 * they reflect what the server returned. Ids, comments, attendees and answers have setters and are
 * filled in before the object is sent. The answers are kept in two shapes, a list and a map keyed
 * by question id, and either can be set on its own.
 */
package com.normevo.commodorec.dao.events;

import com.normevo.commodorec.model.QuestionAnswer;
import com.normevo.commodorec.model.event.AddonCharge;
import com.normevo.commodorec.model.event.Attendee;
import com.normevo.commodorec.model.event.Schedule;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A member's reservation of an event: the seatings and days reserved, the attendees, the answers
 * to the event's questions and the add-on charge. The same object is sent to validate an attendee,
 * to price the add-ons and to save the reservation.
 */
public class MemberEventReservation {
    private int reservationId;
    /**
     * The reservation this one was split from, 0 for none.
     */
    private int parentReservationId;
    private int eventId;
    private int memberId;
    private int seatingNumber;
    private String status;
    private String comments;
    private String reservationCreationDate;
    private String reservationStartDate;
    /**
     * schedule is only read back, while scheduleIds and seatingIds are only written through
     * setters. A request therefore names its days and seatings by id instead of sending full
     * Schedule objects.
     */
    private ArrayList<Schedule> schedule;
    private List<Integer> scheduleIds;
    private List<Integer> seatingIds;
    /**
     * On a new object getAttendees returns an empty list rather than null; passing null to
     * setAttendees would undo that.
     */
    private ArrayList<Attendee> attendees = new ArrayList<>();
    private AddonCharge addonCharge;
    /**
     * Nothing in this class keeps questionAnswersList and questionIdAndAnswerMap consistent, so
     * code that changes one must update the other itself when both are sent.
     */
    private ArrayList<QuestionAnswer> questionAnswersList;
    private Map<Integer, String> questionIdAndAnswerMap;
    /**
     * Both permission flags have only getters and default to false, so a reservation without them
     * reads as neither cancellable nor editable.
     */
    private boolean allowCancelReservation;
    private boolean editableReservation;
    /**
     * Whether the reservation shows in the event's published reservation list.
     */
    private boolean reservationPublished;
    /**
     * The member's choice to publish the reservation, as sent on save.
     */
    private boolean publishReservation;

    public int getReservationId() {
        return reservationId;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public int getParentReservationId() {
        return parentReservationId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getSeatingNumber() {
        return seatingNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getReservationCreationDate() {
        return reservationCreationDate;
    }

    /**
     * The start date can only be written and the creation date (1183) can only be read: the first
     * is sent with a request, and the second comes only from the server's copy.
     */
    public void setReservationStartDate(String reservationStartDate) {
        this.reservationStartDate = reservationStartDate;
    }

    public ArrayList<Schedule> getSchedule() {
        return schedule;
    }

    public void setScheduleIds(List<Integer> scheduleIds) {
        this.scheduleIds = scheduleIds;
    }

    public void setSeatingIds(List<Integer> seatingIds) {
        this.seatingIds = seatingIds;
    }

    public ArrayList<Attendee> getAttendees() {
        return attendees;
    }

    public void setAttendees(ArrayList<Attendee> attendees) {
        this.attendees = attendees;
    }

    public AddonCharge getAddonCharge() {
        return addonCharge;
    }

    public ArrayList<QuestionAnswer> getQuestionAnswersList() {
        return questionAnswersList;
    }

    public void setQuestionAnswersList(ArrayList<QuestionAnswer> questionAnswersList) {
        this.questionAnswersList = questionAnswersList;
    }

    public Map<Integer, String> getQuestionIdAndAnswerMap() {
        return questionIdAndAnswerMap;
    }

    public void setQuestionIdAndAnswerMap(Map<Integer, String> questionIdAndAnswerMap) {
        this.questionIdAndAnswerMap = questionIdAndAnswerMap;
    }

    public boolean isAllowCancelReservation() {
        return allowCancelReservation;
    }

    public boolean isEditableReservation() {
        return editableReservation;
    }

    public boolean isReservationPublished() {
        return reservationPublished;
    }

    public void setReservationPublished(boolean reservationPublished) {
        this.reservationPublished = reservationPublished;
    }

    public void setPublishReservation(boolean publishReservation) {
        this.publishReservation = publishReservation;
    }
}
