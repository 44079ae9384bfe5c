/*
 * Collects the pieces of a writing assignment and sends them for creation. The lesson field opens
 * a class picker, and the date and time fields open picker dialogs whose callbacks write into one
 * shared Calendar and echo the formatted value into the field. The create button turns that
 * Calendar into epoch seconds and passes it, with the trimmed title and description and the stored
 * class and sub-school ids, to the activity-wide assignments view model. onViewCreated must run
 * before any listener fires, since it creates the view model and the Calendar they use.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.databinding.FragmentCreateWritingBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.ClassPickerFragment;
import com.lorriza.android.utils.dialogs.DatePickerFragment;
import com.lorriza.android.utils.dialogs.TimePickerFragment;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class CreateWritingFragment extends Fragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private static final String TAG = "CreateWritingFragment";

    private AssignmentsViewModel viewModel;
    /**
     * Set to this in onCreateView and handed to the date and time picker fragments; this fragment
     * is itself the date and time listener.
     */
    Fragment fragment;

    private FragmentCreateWritingBinding binding;

    private DialogFragment classPicker;
    private DialogFragment datePicker;
    private DialogFragment timePicker;

    /**
     * Starts at the current moment in the default time zone, so any field the user never picks
     * keeps its current value; each callback overwrites only its own fields.
     */
    private Calendar calendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCreateWritingBinding.inflate(inflater);
        fragment = this;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ViewModelFactory factory = new ViewModelFactory(requireActivity().getApplication());
        // Scoped to the activity, so other fragments of the same activity share this view model
        // instance.
        viewModel = new ViewModelProvider(requireActivity(), factory).get(AssignmentsViewModel.class);
        calendar = Calendar.getInstance(TimeZone.getDefault());
        setClickListeners();

    }

    private void setClickListeners() {
        // set up class picker fragment
        binding.classLesson.setOnClickListener(view -> {
            classPicker = ClassPickerFragment.newInstance(binding, viewModel);
            classPicker.show(requireActivity().getSupportFragmentManager(), "Lesson Picker");
        });

        // date picker dialog
        binding.startDateInput.setOnClickListener(view -> {
            // Passes the id of the tapped start-date field along with the listener fragment.
            datePicker = new DatePickerFragment(fragment, view.getId());
            datePicker.show(requireActivity().getSupportFragmentManager(), "Date Picker");
        });

        // time picker dialog
        binding.timeInput.setOnClickListener(view -> {
            timePicker = new TimePickerFragment(fragment);
            timePicker.show(requireActivity().getSupportFragmentManager(), "Time Picker");
        });

        // create button click listener
        binding.create.setOnClickListener(view -> {
            // Integer division drops the milliseconds, e.g. 1,700,000,123,456 ms becomes
            // 1,700,000,123 s.
            int timeStamp = (int) (calendar.getTimeInMillis() / 1000);
            // Class and sub-school ids come from shared preferences, not from this screen.
            viewModel.createEssay(timeStamp, SharedPreferencesUtils.getClassId(), SharedPreferencesUtils.getSubSchoolId(), binding.descriptionArea.getText().toString().trim(), binding.title.getText().toString().trim());
            // Logs each create-essay result while this fragment's view is alive.
            viewModel.getCreateEssayResult().observe(getViewLifecycleOwner(), result -> Log.d(TAG, "setListeners: " + result));
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based like Calendar.MONTH, so the value is stored unchanged.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Formats in the device locale's full date style.
        String currentDateString = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        binding.startDateInput.setText(currentDateString);
    }

    /**
     * Time set Callback for {@link TimePickerDialog}
     * @param hour : a {@link Integer} representing the hour of the day
     * @param minute : a {@link Integer} representing the minute
     */
    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // Seconds and milliseconds keep whatever the Calendar held before; only hour and minute
        // change.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        String currentTimeString = DateFormat.getTimeInstance(DateFormat.SHORT).format(calendar.getTime());
        binding.timeInput.setText(currentTimeString);
        Log.d(TAG, "onTimeSet: The time in timestamp is millis --> " + calendar.getTimeInMillis() / 1000);
    }

}
