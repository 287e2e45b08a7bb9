/*
 * Builds an AlertDialog around a single-line EditText and wires its buttons only after the dialog
 * shows, when AlertDialog's buttons exist and can get listeners that do not close the dialog on
 * their own. Each confirming press reads the field, may refuse empty text, then dismisses and
 * passes the text to one callback, the extended one taking precedence when both are set. Both
 * callbacks must be set before the dialog is created, because secondChoice is fixed there.
 */
package com.normevo.commodorec.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.normevo.commodorec.callbacks.OnClickListenerWithData;
import com.normevo.commodorec.callbacks.OnClickListenerWithDataExtended;

/**
 * A confirmation with a text field whose text the confirming buttons hand back. The arguments
 * are "title", "info", "hint", "okay_info" and "cancel_info". With the extended callback and
 * "delete_for_me_enabled", the "cancel_info" button is a second confirming choice (shown while
 * "show_field" is not false) and "show_field_delete_for_every_one" false hides the okay button;
 * "reason_mendatory" keeps the dialog open until text is entered. Closing the dialog otherwise
 * counts as the cross.
 */
public class GenericConfirmationDialogWithText extends DialogFragment {
    private OnClickListenerWithData callBack;
    private OnClickListenerWithDataExtended callBackExtended;

    public void setCallBack(OnClickListenerWithData callBack) {
        this.callBack = callBack;
    }

    public void setCallBackExtended(OnClickListenerWithDataExtended callBackExtended) {
        this.callBackExtended = callBackExtended;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        EditText edtText = new EditText(requireContext());
        edtText.setHint(arguments.getString("hint"));
        edtText.setSingleLine(true);
        boolean textRequired = arguments.getBoolean("reason_mendatory", false);
        boolean secondChoice = callBackExtended != null && arguments.getBoolean("delete_for_me_enabled", false);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(arguments.getString("title"))
                .setView(edtText);
        if (!TextUtils.isEmpty(arguments.getString("info"))) {
            builder.setMessage(arguments.getString("info"));
        }
        if (arguments.getBoolean("show_field_delete_for_every_one", true)) {
            // The null listener only makes AlertDialog add the button; its real handler is set in
            // the show listener, replacing the default that would dismiss even when required text
            // is missing.
            builder.setPositiveButton(arguments.getString("okay_info", "Ok"), null);
        }
        // Example: cancel_info "Delete for me", delete_for_me_enabled true, an extended callback
        // and show_field false leave this button out; without the extended callback the same
        // arguments show it as a plain cancel.
        if (!TextUtils.isEmpty(arguments.getString("cancel_info")) && (!secondChoice || arguments.getBoolean("show_field", true))) {
            builder.setNegativeButton(arguments.getString("cancel_info"), null);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(shown -> {
            Button okay = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // getButton returns null for a button that was not added, such as the okay button when
            // show_field_delete_for_every_one is false.
            if (okay != null) {
                okay.setOnClickListener(v -> {
                    String text = edtText.getText().toString();
                    // Trimming makes whitespace-only text count as empty; the error marks the
                    // field and the dialog stays open.
                    if (textRequired && text.trim().isEmpty()) {
                        edtText.setError("Required");
                        return;
                    }
                    // Closing through dismiss() does not cancel the dialog, so onCancel and its
                    // cross callback do not also fire.
                    dismiss();
                    if (callBackExtended != null) {
                        callBackExtended.onOkayPressed(text);
                    } else if (callBack != null) {
                        callBack.onOkayPressed(text);
                    }
                });
            }
            Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (cancel != null) {
                cancel.setOnClickListener(v -> {
                    String text = edtText.getText().toString();
                    if (secondChoice) {
                        if (textRequired && text.trim().isEmpty()) {
                            edtText.setError("Required");
                            return;
                        }
                        dismiss();
                        // secondChoice was computed true only with callBackExtended non-null,
                        // which is why this call has no null check.
                        callBackExtended.onOkay1Pressed(text);
                    } else {
                        dismiss();
                        if (callBackExtended != null) {
                            callBackExtended.onCancelledPressed();
                        } else if (callBack != null) {
                            callBack.onCancelledPressed();
                        }
                    }
                });
            }
        });
        return dialog;
    }

    /**
     * Runs when the dialog is cancelled, as by the back key or a touch outside it, and not after
     * the button paths, which dismiss instead.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (callBackExtended != null) {
            callBackExtended.onCrossClicked();
        } else if (callBack != null) {
            callBack.onCrossClicked();
        }
    }
}
