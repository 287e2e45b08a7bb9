/*
 * Groups fonts under one numeric id. A new family starts with id -4 and a single
 * montserrat_regular font, so its list is never empty unless it is replaced.
 */
package com.normevo.commodorec.theme;

import java.util.ArrayList;

public class FontFamily {

    public FontFamily () {
        fontList = new ArrayList<Font>();
        Font tempFont = new Font("-8", "montserrat_regular", "montserrat_regular.ttf");
        fontList.add(tempFont);
    }

    private int fontFamilyId = -4;
    private ArrayList<Font> fontList ;

    public int getFontFamilyId() {
        return fontFamilyId;
    }

    /**
     * Returns the stored list itself, so additions or removals by a caller change this family.
     */
    public ArrayList<Font> getFontList() {
        return fontList;
    }

    public void setFontFamilyId(int fontFamilyId) {
        this.fontFamilyId = fontFamilyId;
    }

    public void setFontList(ArrayList<Font> fontList) {
        this.fontList = fontList;
    }

}
