/*
 * Shows a platform AlertDialog explaining password reset by email. Pressing the positive button
 * posts "email_ok" under "bundleKey" as the "requestKey" fragment result to the parent fragment
 * manager. Dismissing it any other way posts nothing.
 */
package com.lorriza.android.utils.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorriza.android.R;

public class RecoverPasswordWithEmailDialog extends DialogFragment {

    public RecoverPasswordWithEmailDialog() {
    }

    public static RecoverPasswordWithEmailDialog newInstance() {
        Bundle args = new Bundle();
        RecoverPasswordWithEmailDialog fragment = new RecoverPasswordWithEmailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.info_title)
                .setMessage(getString(R.string.reset_with_email_info))
                .setPositiveButton(getString(R.string.positive_dialog_button), (dialog, which) -> {
                    // ResetPasswordDialogFragment uses the same "requestKey" with "result_ok", so
                    // a listener tells the two apart by the "bundleKey" value.
                    Bundle result = new Bundle();
                    result.putString("bundleKey", "email_ok");
                    getParentFragmentManager().setFragmentResult("requestKey", result);
                }).create();
    }
}
