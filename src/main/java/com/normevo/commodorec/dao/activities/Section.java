package com.normevo.commodorec.dao.activities;

import java.util.ArrayList;
import java.util.List;

/**
 * One time of the combined activity sheet (a group of the expandable list): the start time and
 * the areas, or on a trainer sheet the trainers, that have a slot to show then.
 */
public class Section {

    private String slotTime;
    /**
     * Created with the field, so getAreas and getTrainers never return null.
     */
    private ArrayList<ActivityArea> areas = new ArrayList<>();
    private ArrayList<Trainer> trainers = new ArrayList<>();
    private boolean collapsed;

    /**
     * rows holds the areas or the trainers of the time; each goes to the list of its kind.
     */
    public Section(String slotTime, List<?> rows, boolean collapsed) {
        this.slotTime = slotTime;
        this.collapsed = collapsed;
        if (rows != null) {
            for (Object row : rows) {
                if (row instanceof ActivityArea) {
                    areas.add((ActivityArea) row);
                } else if (row instanceof Trainer) {
                    trainers.add((Trainer) row);
                }
            }
        }
    }

    public String getSlotTime() {
        return slotTime;
    }

    public ArrayList<ActivityArea> getAreas() {
        return areas;
    }

    public ArrayList<Trainer> getTrainers() {
        return trainers;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }
}
