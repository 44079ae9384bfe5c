package com.lorriza.android.utils.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorriza.android.R;

/**
 * Shows the outcome of sending a support ticket from Contact us: the message the server or the
 * view model reported. Its button posts "ticket_ok" under "bundleKey" on "requestKey", which
 * closes the form.
 */
public class SupportTicketDialog extends DialogFragment {

    private static final String ARG_MESSAGE = "message";

    public SupportTicketDialog() {
    }

    /**
     * The message travels in the arguments bundle, so it survives recreation of the dialog.
     */
    public static SupportTicketDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        SupportTicketDialog fragment = new SupportTicketDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.info_title))
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton(getString(R.string.positive_dialog_button), (dialog, which) -> {
                    Bundle result = new Bundle();
                    result.putString("bundleKey", "ticket_ok");
                    getParentFragmentManager().setFragmentResult("requestKey", result);
                }).create();
    }
}
