/*
 * Stand-in for KBeanie image-chooser-library's com.kbeanie.imagechooser.api.FileChooserListener
 * (the library isn't served). Called from the chooser's worker thread.
 */
package com.kbeanie.imagechooser.api;

public interface FileChooserListener {
    void onFileChosen(ChosenFile file);

    void onError(String reason);
}
