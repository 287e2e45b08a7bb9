/*
 * Describes one font by a string id, a display name and a file name, with an optional encoded-file
 * string. The three-argument constructor leaves fontEncodedFile null; the four-argument one sets
 * all four fields.
 */
package com.normevo.commodorec.theme;

public class Font {

    public Font (String iId, String iName, String iFileName) {
        fontId = iId;
        fontName = iName;
        fontFileName = iFileName;
    }

    public Font (String iId, String iName, String iFileName, String iEncoded) {
        fontId = iId;
        fontName = iName;
        fontFileName = iFileName;
        fontEncodedFile=iEncoded;
    }



    /**
     * Ids are strings, not numbers; FontFamily's default font uses "-8".
     */
    private String fontId   ;
    private String fontName ;
    private String fontFileName ;
    private String fontEncodedFile ;


    public String getFontEncodedFile() {
        return fontEncodedFile;
    }

    public String getFontFileName() {
        return fontFileName;
    }

    public String getFontId() {
        return fontId;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontEncodedFile(String fontEncodedFile) {
        this.fontEncodedFile = fontEncodedFile;
    }

    public void setFontFileName(String fontFileName) {
        this.fontFileName = fontFileName;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
