/*
 * Holds the home page colour defaults: four tile colours, a welcome-message palette colour, and
 * font colours for the tiles and the welcome message, each with a getter and setter. Every default
 * ThemeColor here is built with 1 as its first argument.
 */
package com.normevo.commodorec.theme;

public class HomePageTheme {
    /**
     * The four tiles differ only in their hex strings and field names, since all share the same
     * first argument.
     */
    private ThemeColor tile1=new ThemeColor(1,"5778B7",0,0,0);
    private ThemeColor tile2=new ThemeColor(1,"2D364D",0,0,0);
    private ThemeColor tile3=new ThemeColor(1,"DD6043",0,0,0);
    private ThemeColor tile4=new ThemeColor(1,"4C9256",0,0,0);
    private ThemeColor paletteWelcomeMsg=new ThemeColor(1,"E8C352",0,0,0);
    private ThemeColor fontTile=new ThemeColor(1,"FFFFFF",0,0,0);
    private ThemeColor fontWelcomeMsg=new ThemeColor(1,"000000",0,0,0);
    /**
     * Boxed and never initialised, so getHomePageId returns null until it is set; unboxing that
     * result to int throws NullPointerException.
     */
    private Integer homePageId;

    public ThemeColor getFontTile() {
        return fontTile;
    }

    public ThemeColor getFontWelcomeMsg() {
        return fontWelcomeMsg;
    }

    public Integer getHomePageId() {
        return homePageId;
    }

    public ThemeColor getPaletteWelcomeMsg() {
        return paletteWelcomeMsg;
    }

    public ThemeColor getTile1() {
        return tile1;
    }

    public ThemeColor getTile2() {
        return tile2;
    }

    public ThemeColor getTile3() {
        return tile3;
    }

    public ThemeColor getTile4() {
        return tile4;
    }

    public void setFontTile(ThemeColor fontTile) {
        this.fontTile = fontTile;
    }

    public void setFontWelcomeMsg(ThemeColor fontWelcomeMsg) {
        this.fontWelcomeMsg = fontWelcomeMsg;
    }

    public void setHomePageId(Integer homePageId) {
        this.homePageId = homePageId;
    }

    public void setPaletteWelcomeMsg(ThemeColor paletteWelcomeMsg) {
        this.paletteWelcomeMsg = paletteWelcomeMsg;
    }

    public void setTile1(ThemeColor tile1) {
        this.tile1 = tile1;
    }

    public void setTile2(ThemeColor tile2) {
        this.tile2 = tile2;
    }

    public void setTile3(ThemeColor tile3) {
        this.tile3 = tile3;
    }

    public void setTile4(ThemeColor tile4) {
        this.tile4 = tile4;
    }
}
