/*
 * Stand-in for KBeanie MultiPicker's com.kbeanie.multipicker.api.VideoPicker (the library isn't
 * served): takes a video picked from the device (see VideoPickerImpl).
 */
package com.kbeanie.multipicker.api;

import androidx.fragment.app.Fragment;

public class VideoPicker extends VideoPickerImpl {

    public VideoPicker(Fragment fragment) {
        super(fragment, null);
    }
}
