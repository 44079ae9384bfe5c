/*
 * Shows a dialog of percentage marks. When it closes, it writes the chosen mark, or the default
 * mark label, into the mark field of the writing-correction screen that opened it. newInstance
 * puts the AssignmentsViewModel and the caller's binding in static fields that initialize and
 * onDismiss read. The MarkAdapter built in initialize receives the dialog and the view model, and
 * the pick is read back from getSelectedMark on dismiss.
 */
package com.lorriza.android.utils.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.lorriza.android.R;
import com.lorriza.android.adapters.MarkAdapter;
import com.lorriza.android.databinding.FragmentWritingCorrectionBinding;
import com.lorriza.android.databinding.MarkPickerBinding;
import com.lorriza.android.ui.assignments.AssignmentsViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MarkPickerFragment extends DialogFragment {
    private MarkPickerBinding binding;
    private static AssignmentsViewModel assignmentsViewModel;
    /**
     * onDismiss casts this to FragmentWritingCorrectionBinding, so callers must pass that binding
     * type.
     */
    private static ViewBinding assignBinding;
    /**
     * Filled by initialize with one label per whole percentage.
     */
    private final List<String> grades = new ArrayList<>();
    MarkAdapter adapter;

    public MarkPickerFragment(){

    }

    public static MarkPickerFragment newInstance(ViewBinding binding, AssignmentsViewModel assignViewModel){
        assignmentsViewModel = assignViewModel;
        assignBinding = binding;
        return new MarkPickerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MarkPickerBinding.inflate(inflater);
        initialize();
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after a rotation or a restart, the picker no longer reaches the screen that
        // opened it, so it closes and is opened again from the new screen.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gives the window the same fixed 1000 by 1050 pixel size and transparent background as
        // the other pickers.
        Objects.requireNonNull(getDialog()).getWindow().setLayout(1000, 1050);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps the shared binding through a configuration change and clears it otherwise.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            assignBinding = null;
        }
    }

    protected void initialize(){
        // i runs from 1 to 100 inclusive, which gives 100 labels such as "1%", "50%" and "100%";
        // there is no "0%" entry.
        for (int i = 1; i < 101; i++) {
            grades.add(i + "%");
        }
        adapter = new MarkAdapter(grades,requireDialog(),assignmentsViewModel);
        binding.marks.setAdapter(adapter);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The selected mark is already a string such as "75%" and is shown as is; when none is set
        // the field shows the mark placeholder.
        if (assignmentsViewModel.getSelectedMark().getValue()!=null){
            ((FragmentWritingCorrectionBinding)assignBinding).mark.setText(assignmentsViewModel.getSelectedMark().getValue());
        }else {
            ((FragmentWritingCorrectionBinding)assignBinding).mark.setText(getText(R.string.mark));
        }
        super.onDismiss(dialog);
    }
}
