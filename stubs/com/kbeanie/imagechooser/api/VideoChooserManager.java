/*
 * Stand-in for KBeanie image-chooser-library's com.kbeanie.imagechooser.api.VideoChooserManager
 * (the library isn't served). The app only declares a field of this type; videos are chosen
 * through the multipicker's VideoPicker.
 */
package com.kbeanie.imagechooser.api;

public class VideoChooserManager {
}
