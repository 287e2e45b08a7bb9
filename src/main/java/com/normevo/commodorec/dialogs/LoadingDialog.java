package com.normevo.commodorec.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A spinner over the screen while a request runs; it can't be dismissed by the user.
 */
public class LoadingDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(new ProgressBar(requireContext()));
        // Set on the fragment, which applies it to its dialog. Back press and outside taps then do
        // nothing, so code must dismiss it.
        setCancelable(false);
        return dialog;
    }
}
