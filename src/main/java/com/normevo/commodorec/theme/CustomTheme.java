/*
 * Holds a base colour scheme as plain hex strings with a leading '#', unlike the other theme
 * classes, which wrap colours in ThemeColor. Each getter returns the stored string, which stays at
 * its default until the matching setter replaces it.
 */
package com.normevo.commodorec.theme;

public class CustomTheme {


    /**
     * Every default here has seven characters: '#' followed by six hex digits.
     */
    private String primaryColor ="#231F20";
    private String secondaryColor ="#000000";
    private String accentColor ="#AD0D0D";
    private String backgroundColor ="#000000";
    private String primaryFontColor ="#FFFFFF";
    private String secondaryFontColor ="#727272";
    private String accentFontColor ="#eeeeee";
    private String dividerColor ="#B6B6B6";

    public String getAccentColor() {
        return accentColor;
    }

    public String getAccentFontColor() {
        return accentFontColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getPrimaryFontColor() {
        return primaryFontColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public String getSecondaryFontColor() {
        return secondaryFontColor;
    }

    /**
     * Setters store the string unchanged; nothing checks its format, so a malformed or null value
     * reaches whatever reads it.
     */
    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }

    public void setAccentFontColor(String accentFontColor) {
        this.accentFontColor = accentFontColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setPrimaryFontColor(String primaryFontColor) {
        this.primaryFontColor = primaryFontColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setSecondaryFontColor(String secondaryFontColor) {
        this.secondaryFontColor = secondaryFontColor;
    }
}
