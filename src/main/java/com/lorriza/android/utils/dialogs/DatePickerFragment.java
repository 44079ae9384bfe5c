/*
 * Shows a date picker dialog that opens at today's date and sends the chosen date straight to the
 * fragment that created it. The caller passes itself and a view id to the two-argument
 * constructor. onCreateDialog casts that fragment to DatePickerDialog.OnDateSetListener, so the
 * platform calls it when the user confirms, and getTextViewId returns the view id given with it.
 * Every branch except the progress filter also stops the user from picking days before today.
 */
package com.lorriza.android.utils.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorriza.android.ui.assignments.AssignFragment;
import com.lorriza.android.ui.assignments.AssignmentsEditFragment;
import com.lorriza.android.ui.assignments.ClassWorkEditFragment;
import com.lorriza.android.ui.assignments.CreateClassWorkFragment;
import com.lorriza.android.ui.assignments.CreateHomeworkFragment;
import com.lorriza.android.ui.assignments.HomeWorkEditFragment;
import com.lorriza.android.ui.assignments.WritingEditFragment;
import com.lorriza.android.ui.assignments.createFeature.CreateWritingFragment;
import com.lorriza.android.ui.progress.ProgressFilterSettingsFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {
    /**
     * Held only in memory and never written to arguments or saved state, so an instance recreated
     * by the system through the empty constructor has a null parent and a view id of zero.
     */
    Fragment parentFragment;
    int textViewId;
    /**
     * The framework needs this constructor to recreate the fragment. An instance built this way
     * has no parent, so onCreateDialog falls through to the plain dialog.
     */
    public DatePickerFragment() {
    }
    public DatePickerFragment(Fragment parentFragment, int viewId){
        this.parentFragment=parentFragment;
        textViewId=viewId;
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
        // Calendar.getInstance holds the current moment in the default time zone, and its fields
        // preset the picker. MONTH is zero-based (January is 0), which is also what
        // DatePickerDialog expects.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog datePickerDialog;
        // Each listed parent type must also implement DatePickerDialog.OnDateSetListener, or the
        // cast throws ClassCastException. The progress filter is the only branch with no lower
        // bound, so past dates can be picked there.
        if(parentFragment instanceof ProgressFilterSettingsFragment) {
            datePickerDialog = new DatePickerDialog(requireActivity(), (DatePickerDialog.OnDateSetListener) parentFragment, year, month, day);
            return datePickerDialog;
        } else if(parentFragment instanceof AssignFragment) {
            datePickerDialog = new DatePickerDialog(requireActivity(),(DatePickerDialog.OnDateSetListener) parentFragment, year, month, day);
            // The minimum is the current instant, so days before today are disabled while today
            // itself stays selectable.
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return datePickerDialog;
        } else if (parentFragment instanceof AssignmentsEditFragment) {
            datePickerDialog = new DatePickerDialog(requireActivity(),(DatePickerDialog.OnDateSetListener) parentFragment, year, month, day);
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return datePickerDialog;
        } else if (parentFragment instanceof CreateClassWorkFragment) {
            datePickerDialog = new DatePickerDialog(requireActivity(),(DatePickerDialog.OnDateSetListener) parentFragment, year, month, day);
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return datePickerDialog;
        } else if (parentFragment instanceof CreateHomeworkFragment) {
            datePickerDialog = new DatePickerDialog(requireActivity(),(DatePickerDialog.OnDateSetListener) parentFragment, year, month, day);
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return datePickerDialog;
        } else if (parentFragment instanceof HomeWorkEditFragment) {
            datePickerDialog = new DatePickerDialog(requireActivity(),(DatePickerDialog.OnDateSetListener) parentFragment, year, month, day);
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return datePickerDialog;
        } else if (parentFragment instanceof ClassWorkEditFragment) {
            datePickerDialog = new DatePickerDialog(requireActivity(),(DatePickerDialog.OnDateSetListener) parentFragment, year, month, day);
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return datePickerDialog;
        } else if (parentFragment instanceof CreateWritingFragment) {
            datePickerDialog = new DatePickerDialog(requireActivity(),(DatePickerDialog.OnDateSetListener) parentFragment, year, month, day);
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return datePickerDialog;
        } else if (parentFragment instanceof WritingEditFragment) {
            datePickerDialog = new DatePickerDialog(requireActivity(),(DatePickerDialog.OnDateSetListener) parentFragment, year, month, day);
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return datePickerDialog;
        }
        // Reached when the parent is null or of any type not listed above. DialogFragment's
        // default then returns a bare Dialog with no date picker in it.
        return super.onCreateDialog(savedInstanceState);
    }

    public int getTextViewId() {
        return textViewId;
    }
}
