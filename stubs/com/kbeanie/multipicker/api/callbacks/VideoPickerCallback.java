/*
 * Stand-in for KBeanie MultiPicker's com.kbeanie.multipicker.api.callbacks.VideoPickerCallback
 * (the library isn't served). Called on the main thread.
 */
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.util.List;

public interface VideoPickerCallback {
    void onVideosChosen(List<ChosenVideo> videos);

    void onError(String message);
}
