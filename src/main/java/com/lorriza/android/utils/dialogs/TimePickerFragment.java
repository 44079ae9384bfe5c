package com.lorriza.android.utils.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorriza.android.ui.assignments.AssignFragment;
import com.lorriza.android.ui.assignments.AssignmentsEditFragment;

import java.util.Calendar;

/**
 * Time picker whose result goes straight to the given fragment. That fragment must implement
 * TimePickerDialog.OnTimeSetListener, or the cast throws ClassCastException.
 */
public class TimePickerFragment extends DialogFragment {

    Fragment parentFragment;

    public TimePickerFragment() {
    }

    public TimePickerFragment(Fragment fragment){
        parentFragment = fragment;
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

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        // The picker opens at the current local time. 12- or 24-hour display follows the device
        // setting.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        if (parentFragment instanceof AssignFragment) {
            return new TimePickerDialog(requireActivity(), (TimePickerDialog.OnTimeSetListener) parentFragment, hour, minute,
                    DateFormat.is24HourFormat(requireActivity()));
        } else if (parentFragment instanceof AssignmentsEditFragment) {
            return new TimePickerDialog(requireActivity(), (TimePickerDialog.OnTimeSetListener) parentFragment, hour, minute,
                    DateFormat.is24HourFormat(requireActivity()));
        } else {
            return new TimePickerDialog(requireActivity(),
                    (TimePickerDialog.OnTimeSetListener) parentFragment, hour, minute,
                    DateFormat.is24HourFormat(requireActivity()));
        }

    }
}
