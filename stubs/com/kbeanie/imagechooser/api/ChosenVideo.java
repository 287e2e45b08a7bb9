/*
 * Stand-in for KBeanie image-chooser-library's com.kbeanie.imagechooser.api.ChosenVideo (the
 * library isn't served): the file a chosen video was copied to.
 */
package com.kbeanie.imagechooser.api;

public class ChosenVideo {
    private final String videoFilePath;

    public ChosenVideo(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }
}
