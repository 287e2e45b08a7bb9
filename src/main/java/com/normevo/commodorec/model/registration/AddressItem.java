package com.normevo.commodorec.model.registration;

/**
 * Settings of one sign-up form field: whether it is shown and whether it is required.
 */
public class AddressItem {

    private boolean showField;
    /**
     * priority is what isPriority reports as required. Both flags read false when not set.
     */
    private boolean priority;

    public boolean isShowField() {
        return showField;
    }

    public void setShowField(boolean showField) {
        this.showField = showField;
    }

    /**
     * Whether the field must be filled in.
     */
    public boolean isPriority() {
        return priority;
    }

    public void setPriority(boolean priority) {
        this.priority = priority;
    }
}
