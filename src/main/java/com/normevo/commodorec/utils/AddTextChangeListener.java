package com.normevo.commodorec.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.normevo.commodorec.callbacks.OnItemClickCallback;

/**
 * Text watcher that hands the field's text (the Editable) to the callback after every change, so
 * a screen can show or hide a field's label as it fills or empties.
 */
public class AddTextChangeListener implements TextWatcher {
    private final OnItemClickCallback callback;

    public AddTextChangeListener(OnItemClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Both hooks are left empty; only the text after the change matters.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no callback the watcher does nothing.
        if (callback != null) {
            // Runs after every change, including the one that empties the field. Changing the text
            // from the callback calls this again.
            callback.onItemClicked(s);
        }
    }
}
