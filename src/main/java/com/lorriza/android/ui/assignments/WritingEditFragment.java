/*
 * Edits an essay's deadline. The essay parcel and class title arrive as arguments and fill the
 * form. Date and time pickers then change one shared Calendar, which the update button turns back
 * into seconds. The fragment itself listens to both pickers, so onDateSet and onTimeSet each
 * change only their own fields and keep the other half of the deadline. initializeViews must run
 * after the calendar is created, because it seeds the calendar from the stored deadline.
 */
package com.lorriza.android.ui.assignments;

import android.annotation.SuppressLint;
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

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.EssayItem;
import com.lorriza.android.databinding.FragmentWritingEditBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.dialogs.DatePickerFragment;
import com.lorriza.android.utils.dialogs.TimePickerFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WritingEditFragment extends Fragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private static final String TAG = "WritingEditFragment";
    /**
     * Holds this fragment so the click lambdas can pass it to the picker dialogs as their callback
     * target.
     */
    Fragment fragment;
    private FragmentWritingEditBinding binding;
    private AssignmentsViewModel viewModel;
    /**
     * Shared by both picker callbacks and the update button; its value is the deadline that gets
     * sent.
     */
    private Calendar calendar;


    private DialogFragment timePicker;
    private DialogFragment datePicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWritingEditBinding.inflate(inflater);
        fragment = this;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(AssignmentsViewModel.class);
        // Calendar.getInstance uses the device's default time zone and locale, so the dates shown
        // and picked are local times.
        calendar = Calendar.getInstance();
        initializeViews();

        binding.startDateInput.setOnClickListener(v -> {
            // The date picker gets the clicked view's id along with the listener fragment.
            datePicker = new DatePickerFragment(fragment,v.getId());
            datePicker.show(requireActivity().getSupportFragmentManager(),"Date Picker");
        });
        binding.timeInput.setOnClickListener(v -> {
            timePicker = new TimePickerFragment(fragment);
            timePicker.show(requireActivity().getSupportFragmentManager(),"Time Picker");
        });
    }

    @SuppressLint("SetTextI18n")
    private void initializeViews() {
        // Both arguments are needed in practice: without an essay, the getTitle call below throws.
        EssayItem essay = requireArguments().getParcelable("essay");
        String lessonTitle = requireArguments().getString("class_title");
        Log.i(TAG,"onViewCreated: " + essay.getTitle());
        binding.title.setText(essay.getTitle());
        binding.descriptionArea.setText(essay.getDescription());
        binding.classLesson.setText(lessonTitle);
        // Start from the current deadline so an unchanged date or time is kept
        calendar.setTimeInMillis(Long.parseLong(String.valueOf(essay.getDeadline())) * 1000L);
        // The deadline is stored in seconds, so it is multiplied by 1000 before building a Date;
        // for example 1700000000 becomes 1700000000000 ms. The time field below uses the same
        // conversion.
        binding.startDateInput.setText(String.format("%s",SimpleDateFormat.getDateInstance(DateFormat.LONG).format(new Date(Long.parseLong(String.valueOf(essay.getDeadline())) * 1000L))));
        binding.timeInput.setText(String.format("%s",SimpleDateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(Long.parseLong(String.valueOf(essay.getDeadline())) * 1000L))));

        binding.updateBtn.setOnClickListener(v -> {
            // Converts back to whole seconds, dropping the millisecond remainder, then casts to
            // int, which holds second counts up to 2147483647.
            int deadline = (int) (calendar.getTimeInMillis() / 1000L);
            // The essay from the arguments is passed as is; only the new deadline is passed
            // separately.
            viewModel.editEssay(essay,deadline);
        });
    }


    @Override
    public void onDateSet(DatePicker datePicker,int year,int month,int day) {
        // The date picker's month is zero-based, the same as Calendar.MONTH, so it is stored
        // without adjustment.
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.MONTH,month);
        calendar.set(Calendar.DAY_OF_MONTH,day);
        String dateTime = DateFormat.getDateInstance(DateFormat.LONG).format(calendar.getTime());
        binding.startDateInput.setText(dateTime);
    }

    @Override
    public void onTimeSet(TimePicker timePicker,int hour,int minute) {
        // Seconds and milliseconds keep the values from the stored deadline; only the hour and
        // minute change.
        calendar.set(Calendar.HOUR_OF_DAY,hour);
        calendar.set(Calendar.MINUTE,minute);
        String dateTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(calendar.getTime());
        binding.timeInput.setText(dateTime);
        Log.i(TAG,"onTimeSet: The time in timestamp is millis --> " + calendar.getTimeInMillis() / 1000);
    }
}
