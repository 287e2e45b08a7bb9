/*
 * Stand-in for KBeanie image-chooser-library's com.kbeanie.imagechooser.api.FileChooserManager
 * (the library isn't served). choose asks the system for any document (request code 500);
 * submit copies the picked document into the app's cache and reports it to the listener from a
 * worker thread.
 */
package com.kbeanie.imagechooser.api;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.io.File;

public class FileChooserManager {
    public static final int REQUEST_PICK_FILE = 500;

    private final Fragment fragment;
    private FileChooserListener listener;

    public FileChooserManager(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setFileChooserListener(FileChooserListener listener) {
        this.listener = listener;
    }

    public void choose() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, REQUEST_PICK_FILE);
    }

    public void submit(int requestCode, Intent data) {
        Context context = fragment.getActivity();
        new Thread(() -> {
            try {
                if (data == null || data.getData() == null) {
                    throw new IllegalStateException("No file was chosen");
                }
                File file = ChooserFiles.copyToCache(context, data.getData());
                if (listener != null) {
                    listener.onFileChosen(new ChosenFile(file.getAbsolutePath(), file.getName(), ChooserFiles.extensionOf(file)));
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }
        }).start();
    }
}
