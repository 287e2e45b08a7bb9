package com.normevo.commodorec.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.normevo.commodorec.activities.DockActivity;

/**
 * Asks the member to confirm signing out; Yes signs out through the host (which then opens the
 * sign-in screen), No only closes the dialog.
 */
public class ConfirmationDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // AlertDialog buttons close the dialog on their own. No also calls dismiss() so the
        // fragment is removed along with it.
        return new AlertDialog.Builder(requireContext())
                .setTitle("Sign Out")
                .setMessage("Do you want to sign out?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    // With no activity, or a host other than DockActivity, Yes only closes the
                    // dialog.
                    if (getActivity() instanceof DockActivity) {
                        ((DockActivity) getActivity()).logOutMemberFromServer();
                    }
                })
                .setNegativeButton("No", (dialog, which) -> dismiss())
                .create();
    }
}
