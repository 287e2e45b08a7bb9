/*
 * Holds the login screen colours: primary and accent font colours, an accent colour, a divider,
 * the page background and the splash background. Each is a ThemeColor default with a getter and
 * setter. Unlike HomePageTheme, this class has no id field.
 */
package com.normevo.commodorec.theme;

public class MemberLoginTheme {

    /**
     * The two font colours start with the same hex string, but they are separate objects, so
     * setting one leaves the other unchanged.
     */
    private ThemeColor primaryFontColor=new ThemeColor(1,"000000",0,0,0);
    private ThemeColor accentFontColor=new ThemeColor(1,"000000",0,0,0);
    private ThemeColor accentColor=new ThemeColor(1,"3CC85E",0,0,0);
    private ThemeColor dividerColor=new ThemeColor(1,"DBDCDD",0,0,0);
    private ThemeColor backgroundColor=new ThemeColor(1,"8BB1C8",0,0,0);
    private ThemeColor splashBackgroundColor=new ThemeColor(1,"166391",0,0,0);
    public ThemeColor getAccentColor() {
        return accentColor;
    }

    public ThemeColor getAccentFontColor() {
        return accentFontColor;
    }

    public ThemeColor getBackgroundColor() {
        return backgroundColor;
    }



    public ThemeColor getDividerColor() {
        return dividerColor;
    }

    public ThemeColor getPrimaryFontColor() {
        return primaryFontColor;
    }

    public ThemeColor getSplashBackgroundColor() {
        return splashBackgroundColor;
    }



    /**
     * Setters store the passed object without copying it, so later changes to that ThemeColor show
     * up here.
     */
    public void setAccentColor(ThemeColor accentColor) {
        this.accentColor = accentColor;
    }

    public void setAccentFontColor(ThemeColor accentFontColor) {
        this.accentFontColor = accentFontColor;
    }

    public void setBackgroundColor(ThemeColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }



    public void setDividerColor(ThemeColor dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setPrimaryFontColor(ThemeColor primaryFontColor) {
        this.primaryFontColor = primaryFontColor;
    }

    public void setSplashBackgroundColor(ThemeColor splashBackgroundColor) {
        this.splashBackgroundColor = splashBackgroundColor;
    }
}
