/*
 * Stand-in for KBeanie MultiPicker's com.kbeanie.multipicker.api.entity.ChosenVideo (the library
 * isn't served): the local file of a picked or recorded video.
 */
package com.kbeanie.multipicker.api.entity;

public class ChosenVideo {
    private final String originalPath;

    public ChosenVideo(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
