/*
 * Stand-in for KBeanie image-chooser-library's com.kbeanie.imagechooser.api.ChosenImages (the
 * library isn't served): the pictures of a multiple choice.
 */
package com.kbeanie.imagechooser.api;

import java.util.ArrayList;
import java.util.List;

public class ChosenImages {
    private final List<ChosenImage> images = new ArrayList<>();

    public List<ChosenImage> getImages() {
        return images;
    }
}
