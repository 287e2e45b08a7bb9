/*
 * Holds one activity as exchanged with the server: its id and name, the areas and trainers it
 * offers, its reservation types, a default flag and a selection flag. The id starts at 0 and the
 * name as an empty string, while the three lists stay null until set.
 */
package com.normevo.commodorec.dao.activities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Jackson ignores the properties types and selected in both directions, which covers
 * getTypes/setTypes and isSelected/setSelected; the annotation has no effect on Gson.
 */
@JsonIgnoreProperties({"types","selected"})
public class Activity {
    private ArrayList<ActivityArea> activityAreas;
    // Boxed, so setActivityId(null) is accepted and getActivityId can then return null.
    private Integer activityId = 0;
    private String activityName = "";
    private ArrayList<Trainer> trainers;
    private boolean isDefault;
    private ArrayList<ActivityReservationType> reservationTypes;
    private boolean selected;


    public ArrayList<ActivityArea> getActivityAreas() {
        return activityAreas;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public ArrayList<Trainer> getTrainers() {
        return trainers;
    }

    public void setActivityAreas(ArrayList<ActivityArea> activityAreas) {
        this.activityAreas = activityAreas;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setTrainers(ArrayList<Trainer> trainers) {
        this.trainers = trainers;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // Exposes the field reservationTypes under the property name types.
    public ArrayList<ActivityReservationType> getTypes() {
        return reservationTypes;
    }

    public void setTypes(ArrayList<ActivityReservationType> types) {
        this.reservationTypes = types;
    }
}
