/*
 * Stand-in for KBeanie image-chooser-library's com.kbeanie.imagechooser.api.ChosenImage (the
 * library isn't served): the file a chosen picture was copied to, and its extension.
 */
package com.kbeanie.imagechooser.api;

public class ChosenImage {
    private final String filePathOriginal;
    private final String extension;

    public ChosenImage(String filePathOriginal, String extension) {
        this.filePathOriginal = filePathOriginal;
        this.extension = extension;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    public String getExtension() {
        return extension;
    }
}
