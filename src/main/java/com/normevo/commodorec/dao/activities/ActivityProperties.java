package com.normevo.commodorec.dao.activities;

/**
 * How the club configures an activity's sheet: whether the area sheet and the trainer sheet are
 * offered, which of the two opens first, and whether other members' names show on reserved slots.
 */
public class ActivityProperties {

    /**
     * All four flags start false, so an instance not yet filled offers neither sheet and hides
     * other members' names.
     */
    private boolean showAreaSheet;
    private boolean showTrainers;
    /**
     * True opens the area sheet first, false the trainer sheet.
     */
    private boolean areaSheetDefault;
    private boolean showOtherMembersOnReservation;

    public boolean isShowAreaSheet() {
        return showAreaSheet;
    }

    public void setShowAreaSheet(boolean showAreaSheet) {
        this.showAreaSheet = showAreaSheet;
    }

    public boolean isShowTrainers() {
        return showTrainers;
    }

    public void setShowTrainers(boolean showTrainers) {
        this.showTrainers = showTrainers;
    }

    public boolean isAreaSheetDefault() {
        return areaSheetDefault;
    }

    public void setAreaSheetDefault(boolean areaSheetDefault) {
        this.areaSheetDefault = areaSheetDefault;
    }

    public boolean isShowOtherMembersOnReservation() {
        return showOtherMembersOnReservation;
    }

    public void setShowOtherMembersOnReservation(boolean showOtherMembersOnReservation) {
        this.showOtherMembersOnReservation = showOtherMembersOnReservation;
    }
}
