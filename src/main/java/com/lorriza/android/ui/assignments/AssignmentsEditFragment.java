/*
 * Lets the user pick a new deadline date and time for one assignment, sends it to the assignments
 * view model, and returns to the assignments host once a result arrives. onViewCreated runs
 * initialize and then setListeners. initialize gets the activity-scoped view model and reads the
 * "id" argument. The date and time picker dialogs call back into onDateSet and onTimeSet, which
 * write into one shared Calendar and show the formatted value in the inputs. The update button
 * turns that Calendar into epoch seconds and calls editAssignment. The result observer reacts only
 * while awaitingEditResult is set.
 */
package com.lorriza.android.ui.assignments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.databinding.FragmentAssignmentsEditBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.dialogs.DatePickerFragment;
import com.lorriza.android.utils.dialogs.TimePickerFragment;

import java.text.DateFormat;
import java.util.Calendar;

public class AssignmentsEditFragment extends Fragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private static final String TAG = "AssignmentsEditFragment";
    private AssignmentsViewModel viewModel;
    private FragmentAssignmentsEditBinding binding;
    private DialogFragment timePicker;
    private DialogFragment datePicker;
    /**
     * Starts at the current time from initialize, and each picker callback overwrites only its own
     * fields, so any part the user never picks keeps its creation-time value.
     */
    private Calendar calendar;
    private Fragment fragment;
    private NavController navController;
    /**
     * Deadline in seconds since the epoch, narrowed to int before being sent.
     */
    private int deadline;
    private int id;
    /**
     * Set just before editAssignment and cleared on the first non-null result. The view model is
     * shared across the activity, so its result LiveData can already hold a value from an earlier
     * edit when this screen opens, and that value must be ignored.
     */
    private boolean awaitingEditResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAssignmentsEditBinding.inflate(inflater);
        // Handed to the picker dialogs in setListeners.
        fragment =  this;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize must come first: setListeners registers an observer on viewModel.
        // navController needs requireView, which only exists once the view is created.
        initialize();
        setListeners();
    }

    private void initialize() {
        // Scoped to the activity, so this is the same instance AssignmentsFilterFragment obtains.
        viewModel = new ViewModelProvider(
                        requireActivity(),
                        new ViewModelFactory(requireActivity().getApplication()))
                .get(AssignmentsViewModel.class);
        calendar = Calendar.getInstance();
        navController = Navigation.findNavController(requireView());
        // requireArguments throws if there are no arguments, and getInt yields 0 if "id" is
        // absent. AssignmentsFragment also puts "deadline", which this screen does not read.
        id = requireArguments().getInt("id");
        Log.i(TAG, "initialize: id == " + id);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, matching what DatePicker passes, so no adjustment is
        // needed.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The formatted text replaces the deadline_date placeholder, which the update button
        // checks for.
        String currentDateString = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        binding.deadlineDateInput.setText(currentDateString);

    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // HOUR_OF_DAY takes 0–23, whatever 12- or 24-hour style the picker showed.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        String timeString = DateFormat.getTimeInstance(DateFormat.SHORT).format(calendar.getTime());
        binding.deadlineTimeInput.setText(timeString);
        // Logs seconds, the same unit that is sent as the deadline.
        Log.i(TAG, "onTimeSet: The time in timestamp is millis --> " + (calendar.getTimeInMillis() / 1000L));
    }


    private void setListeners() {
        binding.deadlineDateInput.setOnClickListener(v -> {
            datePicker = new DatePickerFragment(fragment, v.getId());
            datePicker.show(requireActivity().getSupportFragmentManager(), "Deadline Date Picker");
        });

        binding.deadlineTimeInput.setOnClickListener(v -> {
            timePicker = new TimePickerFragment(fragment);
            timePicker.show(requireActivity().getSupportFragmentManager(), "Deadline Time Picker");
        });

        binding.updateBtn.setOnClickListener(v -> {
            // An input that still shows its placeholder string means that part was never picked,
            // and both must be picked before anything is sent.
            if(binding.deadlineDateInput.getText().toString().equals(getString(R.string.deadline_date)) || binding.deadlineTimeInput.getText().toString().equals(getString(R.string.deadline_time))) {
                Toast.makeText(requireActivity(), "Please provide both Date and Time", Toast.LENGTH_SHORT).show();
            } else {
                // Milliseconds divided by 1000 give seconds, e.g. 1,700,000,000,000 ms becomes
                // 1,700,000,000, which fits under the int maximum of 2,147,483,647.
                deadline = (int) (calendar.getTimeInMillis() / 1000L);
                Log.d(TAG, "onViewCreated: " + deadline);
                // Zero only if the calendar sits exactly at the epoch, and in that case no edit is
                // sent.
                if (deadline != 0) {
                    awaitingEditResult = true;
                   viewModel.editAssignment(id, deadline);
                }
            }

        });

        // A non-null result shows a toast, then pops back to the assignments host,
        // keeping the host on the stack. Only results that arrive after an update on this screen
        // are handled.
        viewModel.getEditAssignmentResult().observe(getViewLifecycleOwner(), toastMessage -> {
            if(awaitingEditResult && toastMessage != null) {
                // Cleared before showing the toast and navigating, so a further emission from the
                // same LiveData shows no second toast and pops no second time.
                awaitingEditResult = false;
                Toast.makeText(requireActivity(), toastMessage, Toast.LENGTH_SHORT).show();
                navController.popBackStack(R.id.assignmentsHostFragment, false);
            }
        });


    }

}
