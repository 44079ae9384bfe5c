/*
 * Shows an androidx AlertDialog with a password-reset hint. Only the positive button reports back,
 * by posting "result_ok" under "bundleKey" as the "requestKey" fragment result to the parent
 * fragment manager.
 */
package com.lorriza.android.utils.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorriza.android.R;

public class ResetPasswordDialogFragment extends DialogFragment {

    public ResetPasswordDialogFragment() {
    }


    public static ResetPasswordDialogFragment newInstance() {
        Bundle args = new Bundle();
        ResetPasswordDialogFragment fragment = new ResetPasswordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.info_title))
                .setMessage(getString(R.string.reset_password_hint))
                .setPositiveButton(getString(R.string.positive_dialog_button), (dialog, which) -> {
                    // RecoverPasswordWithEmailDialog shares this request key but posts "email_ok",
                    // so one listener can serve both dialogs by checking the value.
                    Bundle result = new Bundle();
                    result.putString("bundleKey", "result_ok");
                    getParentFragmentManager().setFragmentResult("requestKey", result);
                }).create();
    }

}
