package com.lorriza.android.utils.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorriza.android.R;

/**
 * Shown by the sign-up step four screens once the account is created. It can't be cancelled;
 * its button posts "sign_up_ok" under "bundleKey" on "requestKey", and the screen then clears the
 * sign-up data and goes to login.
 */
public class SignUpCompletionDialog extends DialogFragment {

    public SignUpCompletionDialog() {
    }

    public static SignUpCompletionDialog newInstance() {
        Bundle args = new Bundle();
        SignUpCompletionDialog fragment = new SignUpCompletionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back and outside touches are ignored, so the result is always sent.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.info_title))
                .setMessage(getString(R.string.sign_up_completion_message))
                .setPositiveButton(getString(R.string.positive_dialog_button), (dialog, which) -> {
                    Bundle result = new Bundle();
                    result.putString("bundleKey", "sign_up_ok");
                    getParentFragmentManager().setFragmentResult("requestKey", result);
                }).create();
    }
}
