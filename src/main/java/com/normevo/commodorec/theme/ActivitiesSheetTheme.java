/*
 * Holds six ThemeColor defaults: background and foreground colours for event slots, default slots
 * and block slots. Each has a getter and setter pair. The class does no validation and returns the
 * same objects it stores, so a caller's changes to a returned ThemeColor show up in this theme.
 */
package com.normevo.commodorec.theme;

public class ActivitiesSheetTheme {
    /**
     * Package-private, so only classes in the theme package can create an instance with new.
     */
    ActivitiesSheetTheme(){}

    /**
     * The first ThemeColor argument runs from 19 through 24 across these six fields, a distinct
     * number for each slot colour.
     */
    private ThemeColor eventSlotColorBackground=new ThemeColor(19,"FFFFFF",0,0,0);
    private ThemeColor eventSlotColorForeground=new ThemeColor(20,"237F40",0,0,0);
    private ThemeColor defaultSlotColorBackground=new ThemeColor(21,"FFFFFF",0,0,0);
    private ThemeColor defaultSlotColorForeground=new ThemeColor(22,"247F40",0,0,0);
    private ThemeColor blockSlotColorBackground=new ThemeColor(23,"787878",0,0,0);
    private ThemeColor blockSlotColorForeground=new ThemeColor(24,"4D4D4D",0,0,0);

    public ThemeColor getBlockSlotColorBackground() {
        return blockSlotColorBackground;
    }

    public ThemeColor getBlockSlotColorForeground() {
        return blockSlotColorForeground;
    }

    public ThemeColor getDefaultSlotColorBackground() {
        return defaultSlotColorBackground;
    }

    public ThemeColor getDefaultSlotColorForeground() {
        return defaultSlotColorForeground;
    }

    public ThemeColor getEventSlotColorBackground() {
        return eventSlotColorBackground;
    }

    public ThemeColor getEventSlotColorForeground() {
        return eventSlotColorForeground;
    }

    /**
     * Setters accept any value, null included, and the matching getter then returns it unchanged.
     */
    public void setBlockSlotColorBackground(ThemeColor blockSlotColorBackground) {
        this.blockSlotColorBackground = blockSlotColorBackground;
    }

    public void setBlockSlotColorForeground(ThemeColor blockSlotColorForeground) {
        this.blockSlotColorForeground = blockSlotColorForeground;
    }

    public void setDefaultSlotColorBackground(ThemeColor defaultSlotColorBackground) {
        this.defaultSlotColorBackground = defaultSlotColorBackground;
    }

    public void setDefaultSlotColorForeground(ThemeColor defaultSlotColorForeground) {
        this.defaultSlotColorForeground = defaultSlotColorForeground;
    }

    public void setEventSlotColorBackground(ThemeColor eventSlotColorBackground) {
        this.eventSlotColorBackground = eventSlotColorBackground;
    }

    public void setEventSlotColorForeground(ThemeColor eventSlotColorForeground) {
        this.eventSlotColorForeground = eventSlotColorForeground;
    }
}
