/*
 * Stand-in for KBeanie image-chooser-library's com.kbeanie.imagechooser.api.ImageChooserManager
 * (the library isn't served). submit takes the result of a gallery pick (the picked Uri) or of a
 * camera capture (the file at the path given to reinitialize), copies the picture into the app's
 * cache and reports it to the listener from a worker thread.
 */
package com.kbeanie.imagechooser.api;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.io.File;

public class ImageChooserManager {
    private final Fragment fragment;
    private final int type;
    private final boolean shouldCreateThumbnails;
    private ImageChooserListener listener;
    private String filePathOriginal;

    public ImageChooserManager(Fragment fragment, int type, boolean shouldCreateThumbnails) {
        this.fragment = fragment;
        this.type = type;
        this.shouldCreateThumbnails = shouldCreateThumbnails;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    public void reinitialize(String path) {
        this.filePathOriginal = path;
    }

    public void submit(int requestCode, Intent data) {
        Context context = fragment.getActivity();
        new Thread(() -> {
            try {
                File picture;
                if (data != null && data.getData() != null) {
                    picture = ChooserFiles.copyToCache(context, data.getData());
                } else if (filePathOriginal != null && new File(filePathOriginal).isFile()) {
                    picture = new File(filePathOriginal);
                } else {
                    throw new IllegalStateException("No picture was chosen");
                }
                if (listener != null) {
                    listener.onImageChosen(new ChosenImage(picture.getAbsolutePath(), ChooserFiles.extensionOf(picture)));
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }
        }).start();
    }
}
