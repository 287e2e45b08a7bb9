/*
 * Stand-in for KBeanie image-chooser-library's com.kbeanie.imagechooser.api.ImageChooserListener
 * (the library isn't served). Called from the chooser's worker thread.
 */
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {
    void onImageChosen(ChosenImage image);

    void onError(String reason);

    void onImagesChosen(ChosenImages images);
}
