/*
 * Shows a progress bar that cannot be cancelled while ProgressViewModel runs an export. The dialog
 * closes itself when progress reaches 100 or becomes null, when the export status reports true, or
 * when the cancel button is tapped. The view model comes from the activity's ViewModelProvider, so
 * it is shared with the activity's other screens. onViewCreated sets up the view model, the
 * observers and the click listener in that order; both later steps use the view model, so
 * setupViewModel must run first.
 */
package com.lorriza.android.utils.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.R;
import com.lorriza.android.databinding.ProgressExportDialogBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.progress.ProgressViewModel;

public class ProgressExportDialog extends DialogFragment {
    private static final String TAG = "ExportDialog";
    private ProgressExportDialogBinding progressExportDialogBinding;
    private ProgressViewModel progressViewModel;

    // Constructor
    public ProgressExportDialog() {
    }

    /**
     * The selected button goes into the arguments bundle under the "Button Choice" key, which
     * Android keeps when the fragment is recreated.
     */
    public static ProgressExportDialog newInstance(String selectedButton) {
        Bundle args = new Bundle();
        ProgressExportDialog progressExportDialog = new ProgressExportDialog();
        args.putString("Button Choice", selectedButton);
        progressExportDialog.setArguments(args);

        return progressExportDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the dialog's own frame, so only the inflated layout shows on the
        // transparent background set in onStart.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding outlives the view until here; the observers are bound to the view lifecycle,
        // so they have stopped before this runs.
        progressExportDialogBinding = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        progressExportDialogBinding = ProgressExportDialogBinding.inflate(inflater);
        // Back presses and outside touches are both blocked, so only the observers or the cancel
        // button can close the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        return progressExportDialogBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup view model
        setupViewModel();
        // Call observer
        setupObserver();
        // Setup click listeners
        setupClickListener();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(false);
    }

    private void setupViewModel() {
        progressViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(ProgressViewModel.class);
    }

    private void setupObserver() {

        progressViewModel.getProgressForExport();
        progressViewModel.getLinearProgressExport().observe(getViewLifecycleOwner(), progress -> {
            // A null value or exactly 100 closes the dialog; any other value, such as 42, is drawn
            // on the bar.
            if (progress != null && progress != 100) {
                progressExportDialogBinding.linearProgressBar.setProgress(progress);
            } else {
                dismiss();
            }
        });

        // A true status closes the dialog even before progress reaches 100; false leaves it open.
        progressViewModel.getExportStatus().observe(getViewLifecycleOwner(), closeDialog -> {
            if (closeDialog) {
                dismiss();
            }
        });
    }

    private void setupClickListener() {
        // Cancel calls the view model's onCleared directly and then closes the dialog.
        progressExportDialogBinding.cancelExport.setOnClickListener(view -> {
            progressViewModel.onCleared();
            dismiss();
        });
    }


}
