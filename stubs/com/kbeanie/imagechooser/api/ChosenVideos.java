/*
 * Stand-in for KBeanie image-chooser-library's com.kbeanie.imagechooser.api.ChosenVideos (the
 * library isn't served): the videos of a multiple choice.
 */
package com.kbeanie.imagechooser.api;

import java.util.ArrayList;
import java.util.List;

public class ChosenVideos {
    private final List<ChosenVideo> videos = new ArrayList<>();

    public List<ChosenVideo> getVideos() {
        return videos;
    }
}
