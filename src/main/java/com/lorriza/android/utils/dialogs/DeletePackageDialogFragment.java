/*
 * Carries the package id and row position in the arguments bundle and copies them into the result
 * bundle only when the positive button is pressed.
 */
package com.lorriza.android.utils.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorriza.android.R;

/**
 * Asks before a downloaded package is deleted from the device. Confirming posts the package id
 * ("packageId") and the row position ("position") on "DeleteRequestKey"; cancelling posts
 * nothing.
 */
public class DeletePackageDialogFragment extends DialogFragment {

    private static final String ARG_PACKAGE_ID = "packageId";
    private static final String ARG_POSITION = "position";

    /**
     * The framework recreates the fragment through this empty constructor, so all state has to
     * travel in the arguments.
     */
    public DeletePackageDialogFragment() {
    }

    /**
     * For example, newInstance(42, 3) stores packageId=42 and position=3, and confirming posts
     * those same two values back.
     */
    public static DeletePackageDialogFragment newInstance(int packageId, int position) {
        Bundle args = new Bundle();
        args.putInt(ARG_PACKAGE_ID, packageId);
        args.putInt(ARG_POSITION, position);
        DeletePackageDialogFragment fragment = new DeletePackageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.info_title))
                .setMessage(getString(R.string.delete_package_dialog_message))
                .setPositiveButton(getString(R.string.positive_dialog_button), (dialog, which) -> {
                    Bundle result = new Bundle();
                    // requireArguments() throws when the fragment was made without newInstance; a
                    // missing key would read as 0.
                    result.putInt(ARG_PACKAGE_ID, requireArguments().getInt(ARG_PACKAGE_ID));
                    result.putInt(ARG_POSITION, requireArguments().getInt(ARG_POSITION));
                    // The listener must be registered on this same parent fragment manager under
                    // "DeleteRequestKey".
                    getParentFragmentManager().setFragmentResult("DeleteRequestKey", result);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
