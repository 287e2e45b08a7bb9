/*
 * Describes a named colour palette: an int id, a name, and eight ThemeColor entries for primary,
 * secondary, accent, background, divider, transparent, side-menu and tile colours. A new instance
 * is the default palette, with id -1 and name "Default Pallet"; setters replace individual
 * entries.
 */
package com.normevo.commodorec.theme;

public class Pallet {

    private int palletId =-1;
    private String paletteName ="Default Pallet";
    /**
     * Primary and secondary start with the same hex string, so they differ only once one of them
     * is set.
     */
    private ThemeColor primaryColor=new ThemeColor(1,"071F36",0,0,0);
    private ThemeColor secondaryColor=new ThemeColor(2,"071F36",0,0,0);
    private ThemeColor accentColor=new ThemeColor(3,"31B800",0,0,0);
    private ThemeColor backgroundColor=new ThemeColor(4,"8BB1C8",0,0,0);
    private ThemeColor dividerColor=new ThemeColor(5,"BDBDBD",0,0,0);
    /**
     * These two strings carry a leading '#', and transparentColor has eight hex digits, while the
     * other entries are six digits without '#'. Code reading ThemeColor values from a Pallet
     * therefore sees both forms.
     */
    private ThemeColor transparentColor=new ThemeColor(6,"#00000000",0,0,0);
    private ThemeColor sideMenuColor=new ThemeColor(6,"39C862",0,0,0);
    private ThemeColor tileColor = new ThemeColor(7,"#ffffff",0,0,0);


    public ThemeColor getAccentColor() {
        return accentColor;
    }

    public ThemeColor getBackgroundColor() {
        return backgroundColor;
    }

    public ThemeColor getDividerColor() {
        return dividerColor;
    }

    public String getPaletteName() {
        return paletteName;
    }

    public int getPalletId() {
        return palletId;
    }

    public ThemeColor getPrimaryColor() {
        return primaryColor;
    }

    public ThemeColor getSecondaryColor() {
        return secondaryColor;
    }

    public ThemeColor getSideMenuColor() {
        return sideMenuColor;
    }

    public ThemeColor getTileColor() {
        return tileColor;
    }

    public ThemeColor getTransparentColor() {
        return transparentColor;
    }

    public void setAccentColor(ThemeColor accentColor) {
        this.accentColor = accentColor;
    }

    public void setBackgroundColor(ThemeColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDividerColor(ThemeColor dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setPaletteName(String paletteName) {
        this.paletteName = paletteName;
    }

    /**
     * Setters store values as given, and nothing checks ids or names, so duplicate ids or null
     * names pass through.
     */
    public void setPalletId(int palletId) {
        this.palletId = palletId;
    }

    public void setPrimaryColor(ThemeColor primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(ThemeColor secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setSideMenuColor(ThemeColor sideMenuColor) {
        this.sideMenuColor = sideMenuColor;
    }

    public void setTileColor(ThemeColor tileColor) {
        this.tileColor = tileColor;
    }

    public void setTransparentColor(ThemeColor transparentColor) {
        this.transparentColor = transparentColor;
    }
}
