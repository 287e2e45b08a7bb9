package com.normevo.commodorec.model;

/**
 * One row of the settings screen: its name, and for the app info row whether its details are
 * shown.
 */
public class AppSetting {

    private String name;
    /**
     * Starts false, so every row is created collapsed.
     */
    private boolean expanded;

    public AppSetting(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
