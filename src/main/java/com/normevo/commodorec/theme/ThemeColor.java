package com.normevo.commodorec.theme;

/**
 * One colour of the club's theme. The code is hex, stored with or without the leading '#'.
 */
public class ThemeColor {
    private int colorId;
    private String colorCode;
    private int red;
    private int green;
    private int blue;

    /**
     * Leaves every field empty, so getColorCode returns null until a code is set.
     */
    public ThemeColor() {
    }

    public ThemeColor(int colorId, String colorCode, int red, int green, int blue) {
        this.colorId = colorId;
        this.colorCode = colorCode;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Always with the leading '#', as Color.parseColor needs it.
     */
    public String getColorCode() {
        // For example "FFFFFF" becomes "#FFFFFF", "#FFFFFF" is returned unchanged, and null stays
        // null.
        return colorCode == null || colorCode.startsWith("#") ? colorCode : "#" + colorCode;
    }

    /**
     * A colour known only by its code.
     */
    public ThemeColor(String colorCode) {
        this.colorCode = colorCode;
    }
}
