/*
 * Holds one event question together with the member's answer to it, so a single object carries
 * both what to ask and what was chosen. The answer fields start out empty: singleSelectedIndex is
 * -1 and both selection lists are already created, while questionOptions stays null until a caller
 * sets it. The two selection lists have getters but no setters, so answers are recorded by
 * changing the returned lists in place.
 */
package com.normevo.commodorec.dao.events;

import com.normevo.commodorec.model.event.QuestionOption;
import java.util.ArrayList;

/**
 * A question of an event, asked once for the reservation (questionFor 0) or once for each
 * attendee (questionFor 1, eventAttendeeId names the attendee). questionType is "text" or
 * "textbox" (answered in selectedText), "singleSelect" (singleSelectedIndex, -1 for none) or
 * "multiSelect" (the option positions in multiSelection, their names in multiSelectedOptions).
 */
public class QuestionExtended {
    private int questionId;
    private String question;
    private String questionType;
    private boolean mandatory;
    private int questionFor;
    /**
     * Null until setQuestionOptions is called; the setter stores the caller's list itself, so
     * later edits to that list show through here.
     */
    private ArrayList<QuestionOption> questionOptions;
    private int eventAttendeeId;
    /**
     * Last name of the attendee a per-attendee copy belongs to.
     */
    private String name;
    private String selectedText;
    /**
     * Starts at -1 so an unanswered single-select question reads as having no choice;
     * setSingleSelectedIndex accepts any int without a range check against questionOptions.
     */
    private int singleSelectedIndex = -1;
    /**
     * Created here and never replaced, so getMultiSelection never returns null and every caller
     * works on the same list.
     */
    private ArrayList<Integer> multiSelection = new ArrayList<>();
    private ArrayList<String> multiSelectedOptions = new ArrayList<>();

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public int getQuestionFor() {
        return questionFor;
    }

    public void setQuestionFor(int questionFor) {
        this.questionFor = questionFor;
    }

    public ArrayList<QuestionOption> getQuestionOptions() {
        return questionOptions;
    }

    public void setQuestionOptions(ArrayList<QuestionOption> questionOptions) {
        this.questionOptions = questionOptions;
    }

    public int getEventAttendeeId() {
        return eventAttendeeId;
    }

    public void setEventAttendeeId(int eventAttendeeId) {
        this.eventAttendeeId = eventAttendeeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    public int getSingleSelectedIndex() {
        return singleSelectedIndex;
    }

    public void setSingleSelectedIndex(int singleSelectedIndex) {
        this.singleSelectedIndex = singleSelectedIndex;
    }

    /**
     * Returns the live list, not a copy; adding or removing positions through it changes this
     * question's answer.
     */
    public ArrayList<Integer> getMultiSelection() {
        return multiSelection;
    }

    public ArrayList<String> getMultiSelectedOptions() {
        return multiSelectedOptions;
    }
}
