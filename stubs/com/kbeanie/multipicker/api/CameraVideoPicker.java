/*
 * Stand-in for KBeanie MultiPicker's com.kbeanie.multipicker.api.CameraVideoPicker (the library
 * isn't served): takes a video recorded with the camera into the given path (see
 * VideoPickerImpl).
 */
package com.kbeanie.multipicker.api;

import androidx.fragment.app.Fragment;

public class CameraVideoPicker extends VideoPickerImpl {

    public CameraVideoPicker(Fragment fragment, String path) {
        super(fragment, path);
    }
}
