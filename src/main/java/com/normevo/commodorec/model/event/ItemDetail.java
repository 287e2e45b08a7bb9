package com.normevo.commodorec.model.event;

/**
 * A sales item of an event that can be charged to an attendee. A head-count item is charged
 * once for the person; any other item is charged by quantity.
 */
public class ItemDetail {
    private int itemId;
    private String itemName;
    /**
     * Doubles, so sums of them can carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double price;
    private double discount;
    private int quantity;
    /**
     * headCount is read-only. Only quantity and selected can be changed on the device.
     */
    private boolean headCount;
    private boolean selected;

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscount() {
        return discount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isHeadCount() {
        return headCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
