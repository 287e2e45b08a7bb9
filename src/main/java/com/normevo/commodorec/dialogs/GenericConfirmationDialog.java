/*
 * Builds an AlertDialog from the fragment's arguments and reports which button was pressed to an
 * optional OnClickListener set through setCallBack.
 */
package com.normevo.commodorec.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.normevo.commodorec.callbacks.OnClickListener;

/**
 * A message with an OK button and, when "cancel_info" names one, a cancel button. The arguments
 * are "title", "info", "okay_info" and "cancel_info".
 */
public class GenericConfirmationDialog extends DialogFragment {
    private OnClickListener callBack;

    public void setCallBack(OnClickListener callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments an empty Bundle is read, giving no title or message and the okay label
        // "Ok", since getString with a default returns it for a missing or null value.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(arguments.getString("title"))
                .setMessage(arguments.getString("info"))
                .setPositiveButton(arguments.getString("okay_info", "Ok"), (dialog, which) -> {
                    if (callBack != null) {
                        callBack.onOkayPressed();
                    }
                });
        // An empty or absent cancel_info leaves the okay button alone; either button closes the
        // dialog after its listener runs, whether or not a callback is set.
        if (!TextUtils.isEmpty(arguments.getString("cancel_info"))) {
            builder.setNegativeButton(arguments.getString("cancel_info"), (dialog, which) -> {
                if (callBack != null) {
                    callBack.onCancelledPressed();
                }
            });
        }
        return builder.create();
    }
}
