/*
 * Stand-in for KBeanie image-chooser-library's com.kbeanie.imagechooser.api.ChosenFile (the
 * library isn't served): the file a chosen document was copied to, its name and extension.
 */
package com.kbeanie.imagechooser.api;

public class ChosenFile {
    private final String filePath;
    private final String fileName;
    private final String extension;

    public ChosenFile(String filePath, String fileName, String extension) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.extension = extension;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getExtension() {
        return extension;
    }
}
