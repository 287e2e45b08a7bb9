package com.normevo.commodorec.adapters;

/**
 * One entry of the address header strip: the name shown for an address (its type, such as
 * "Home") and whether it is the one under the centre mark.
 */
public class AddressHolder {

    private final String addressName;
    /**
     * Only the selection changes after construction; the name stays fixed.
     */
    private boolean selected;

    public AddressHolder(String addressName, boolean selected) {
        this.addressName = addressName;
        this.selected = selected;
    }

    public String getAddressName() {
        return addressName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
