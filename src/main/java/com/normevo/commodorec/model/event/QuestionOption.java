package com.normevo.commodorec.model.event;

/**
 * One option of a single- or multi-select event question.
 */
public class QuestionOption {
    /**
     * Both fields are read-only; there are no setters.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
