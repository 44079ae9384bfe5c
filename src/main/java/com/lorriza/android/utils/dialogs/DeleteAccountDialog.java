/*
 * Asks the user to confirm account deletion and reports only a confirmation back to whatever
 * listens on the parent fragment manager.
 */
package com.lorriza.android.utils.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorriza.android.R;

public class DeleteAccountDialog extends DialogFragment {

    public static DeleteAccountDialog newInstance() {
        Bundle args = new Bundle();
        DeleteAccountDialog fragment = new DeleteAccountDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.info_title))
                .setMessage(getString(R.string.delete_account_dialog_message))
                .setPositiveButton(getString(R.string.positive_dialog_button), (dialogInterface, i) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("bundleKey", getString(R.string.delete_account_dialog_message));
                    getParentFragmentManager().setFragmentResult("requestKey", bundle);
                })
                .create();
    }
}
