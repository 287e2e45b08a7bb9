/*
 * Plain mutable holder for one interest: an integer id, a name, two flags and a list of
 * InterestAttribute objects, each read and written only through getters and setters with no
 * checks.
 */
package com.normevo.commodorec.model.member.memberinterests;

import java.util.ArrayList;

public class Interest {

    private int interestId;
    /**
     * Defaults to the empty string, so getInterestName returns non-null until a caller passes null
     * to the setter.
     */
    private String interestName = "";
    private boolean beingUsed;
    private boolean isEditable;
    /**
     * Starts null; getAttributes returns the stored list itself, so callers share it and can
     * change it.
     */
    private ArrayList<InterestAttribute> attributes;

    public ArrayList<InterestAttribute> getAttributes() {
        return attributes;
    }

    public int getInterestId() {
        return interestId;
    }

    public String getInterestName() {
        return interestName;
    }

    public boolean isBeingUsed() {
        return beingUsed;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setAttributes(ArrayList<InterestAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setBeingUsed(boolean beingUsed) {
        this.beingUsed = beingUsed;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setInterestId(int interestId) {
        this.interestId = interestId;
    }

    public void setInterestName(String interestName) {
        this.interestName = interestName;
    }

}
