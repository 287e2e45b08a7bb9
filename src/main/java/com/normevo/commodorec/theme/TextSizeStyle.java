package com.normevo.commodorec.theme;

/**
 * A text style of the theme: its size in sp and the name of its font.
 */
public class TextSizeStyle {
    /**
     * The id is stored but has no getter here; only size and font name are read back.
     */
    private int id;
    private int size;
    private String fontName;

    public TextSizeStyle(int id, int size, String fontName) {
        this.id = id;
        this.size = size;
        this.fontName = fontName;
    }

    public int getSize() {
        return size;
    }

    public String getFontName() {
        return fontName;
    }
}
