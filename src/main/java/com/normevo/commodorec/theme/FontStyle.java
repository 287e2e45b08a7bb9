/*
 * Defines text styles for headings, body text, buttons, the top bar and the side menu. The
 * constructor builds each as a TextSizeStyle from a fixed size and font name declared at the top
 * of the class. Every style uses montserrat_regular, and setters let a caller swap any style after
 * construction.
 */
package com.normevo.commodorec.theme;

public class FontStyle {
    /**
     * These are package-private final fields with constant initialisers, so they already hold
     * their values when the constructor body reads them.
     */
    final int SIZE_H1 = 24;
    final int SIZE_H2 = 16;
    final int SIZE_B1 = 14;
    final int SIZE_B2 = 12;
    final int SIZE_BUTTON = 14;
    final int SIZE_TOPBAR = 20;
    final int SIZE_SIDEMENU = 14;

    final int THEME_TYPE_DARK = 1;
    final int THEME_TYPE_LIGHT = 2;

    /**
     * Fixed to the dark type; nothing in this class switches it to THEME_TYPE_LIGHT.
     */
    final int THEME_TYPE = THEME_TYPE_DARK;

    final String DEFAULT_FONT_NAME = "montserrat_regular";

    final String FONT_NAME_H1 = "montserrat_regular";
    final String FONT_NAME_H2 = "montserrat_regular";
    final String FONT_NAME_B1 = "montserrat_regular";
    final String FONT_NAME_B2 = "montserrat_regular";
    final String FONT_NAME_BUTTON = "montserrat_regular";
    final String FONT_NAME_TOPBAR = "montserrat_regular";
    final String FONT_NAME_SIDEMENU = "montserrat_regular";



    public FontStyle() {
        // The first argument numbers the styles. For example, h1 becomes style 1 at size 24, and
        // b2 becomes style 4 at size 12.
        h1 = new TextSizeStyle(1,SIZE_H1,FONT_NAME_H1);
        h2 = new TextSizeStyle(2,SIZE_H2,FONT_NAME_H2);
        b1 = new TextSizeStyle(3,SIZE_B1,FONT_NAME_B1);
        b2 = new TextSizeStyle(4,SIZE_B2,FONT_NAME_B2);
        button = new TextSizeStyle(5,SIZE_BUTTON,FONT_NAME_BUTTON);
        topBar = new TextSizeStyle(6,SIZE_TOPBAR,FONT_NAME_TOPBAR);
        sideMenu = new TextSizeStyle(6,SIZE_SIDEMENU,FONT_NAME_SIDEMENU);

    }


    private TextSizeStyle h1;
    private TextSizeStyle h2;
    private TextSizeStyle b1;
    private TextSizeStyle b2;
    private TextSizeStyle button;
    private TextSizeStyle topBar;
    private TextSizeStyle sideMenu;
    /**
     * Stays at -5 until setFontStyleId is called.
     */
    private int fontStyleId = -5;


    public TextSizeStyle getB1() {
        return b1;
    }

    public TextSizeStyle getB2() {
        return b2;
    }

    public TextSizeStyle getButton() {
        return button;
    }

    public int getFontStyleId() {
        return fontStyleId;
    }

    public TextSizeStyle getH1() {
        return h1;
    }

    public TextSizeStyle getH2() {
        return h2;
    }

    public TextSizeStyle getSideMenu() {
        return sideMenu;
    }

    public TextSizeStyle getTopBar() {
        return topBar;
    }

    public void setB1(TextSizeStyle b1) {
        this.b1 = b1;
    }

    public void setB2(TextSizeStyle b2) {
        this.b2 = b2;
    }

    public void setButton(TextSizeStyle button) {
        this.button = button;
    }

    public void setFontStyleId(int fontStyleId) {
        this.fontStyleId = fontStyleId;
    }

    public void setH1(TextSizeStyle h1) {
        this.h1 = h1;
    }

    public void setH2(TextSizeStyle h2) {
        this.h2 = h2;
    }

    public void setSideMenu(TextSizeStyle sideMenu) {
        this.sideMenu = sideMenu;
    }

    public void setTopBar(TextSizeStyle topBar) {
        this.topBar = topBar;
    }




}
