package com.normevo.commodorec.model;

/**
 * A member's answer to an event question, for the reservation (eventAttendeeId 0) or for one
 * attendee. Options are answered by their ids, several joined with commas.
 */
public class QuestionAnswer {
    private int questionId;
    private String answer;
    /**
     * 0 when the answer belongs to the reservation rather than one attendee.
     */
    private int eventAttendeeId;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * For options, pass their ids joined with commas, for example 12,15.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getEventAttendeeId() {
        return eventAttendeeId;
    }

    public void setEventAttendeeId(int eventAttendeeId) {
        this.eventAttendeeId = eventAttendeeId;
    }
}
