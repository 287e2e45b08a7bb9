package com.normevo.commodorec.model;

/**
 * One letter of a roster's index strip.
 */
public class Alphabets {

    /**
     * No code here assigns it, so it stays null unless filled reflectively.
     */
    private String label;

    public String getLabel() {
        return label;
    }
}
