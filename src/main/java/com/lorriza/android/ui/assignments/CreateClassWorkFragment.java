/*
 * Form for creating class work notes: the user picks a date and a class or lesson, types notes,
 * and submits through the activity-scoped AssignmentsViewModel. The date is chosen in a dialog,
 * and the onDateSet callback writes it to both the shared Calendar and the visible text. How the
 * class is picked depends on the saved role, and individual teachers answer through a child
 * fragment result. After a valid submit, the create-result LiveData fires, the result is written
 * to the previous back stack entry, and this screen is popped.
 */
package com.lorriza.android.ui.assignments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.databinding.FragmentClassWorkNotesBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.DatePickerFragment;
import com.lorriza.android.utils.dialogs.IndividualTeacherClassDialogFragment;
import com.lorriza.android.utils.dialogs.LessonPickerFragment;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Objects;

public class CreateClassWorkFragment extends Fragment implements DatePickerDialog.OnDateSetListener {


    /**
     * Set to the current moment in onViewCreated. onDateSet replaces only the year, month and day,
     * so the submitted time keeps the time of day at which the view was created.
     */
    private Calendar calendar;

    private NavController navController;
    private Fragment fragment;

    private FragmentClassWorkNotesBinding binding;
    private DialogFragment datePicker;

    private DialogFragment lessonPicker;
    private AssignmentsViewModel viewModel;

    public CreateClassWorkFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentClassWorkNotesBinding.inflate(inflater);

        fragment = this;

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navController = Navigation.findNavController(view);

        setupViewModel();

        calendar = Calendar.getInstance();

        setClickListeners();

        setFragmentResultListener();

        setupObservers();

    }

    private void setupViewModel() {
        ViewModelFactory factory = new ViewModelFactory(requireActivity().getApplication());
        viewModel = new ViewModelProvider(requireActivity(), factory).get(AssignmentsViewModel.class);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months run from 0 to 11, the same as Calendar.MONTH, so they are stored
        // without adjustment.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        String dateString = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        binding.startDateInput.setText(dateString);
    }

    protected void setClickListeners() {
        binding.startDateInput.setOnClickListener(v -> {
            datePicker = new DatePickerFragment(fragment, v.getId());

            datePicker.show(requireActivity().getSupportFragmentManager(), "Date Picker");
        });

        // The role is read once here, so which picker the class field opens is fixed for the life
        // of this view.
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            // Shown on the child fragment manager, so its result reaches the listener registered
            // in setFragmentResultListener.
            binding.classLesson.setOnClickListener(v -> IndividualTeacherClassDialogFragment.newInstance().show(getChildFragmentManager(), "Class Dialog"));
        } else {
            binding.classLesson.setOnClickListener(v -> {
                lessonPicker = LessonPickerFragment.newInstance(binding, viewModel);

                lessonPicker.show(requireActivity().getSupportFragmentManager(), "Lesson Picker");
            });
        }

        binding.create.setOnClickListener(v -> {
            if (validateInput()) {

                // Hiding the button while the request runs blocks repeat submits.
                binding.create.setVisibility(View.GONE);
                binding.progressCircular.setVisibility(View.VISIBLE);

                // Sends whole seconds: integer division turns 90,500 ms into 90.
                viewModel.createClassWorkNotes(calendar.getTimeInMillis() / 1000, binding.notesArea.getText().toString());
            } else {
                Toast.makeText(getContext(), "Please, make sure that all fields are selected", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * All three fields must be filled. The notes are trimmed first, so notes made only of spaces
     * fail.
     */
    private Boolean validateInput() {

        return !TextUtils.isEmpty(binding.startDateInput.getText().toString()) &&
                !TextUtils.isEmpty(binding.classLesson.getText().toString()) &&
                !TextUtils.isEmpty(binding.notesArea.getText().toString().trim());
    }

    private void setFragmentResultListener() {

        getChildFragmentManager().setFragmentResultListener("AssignFilterSelected", this, (key, bundle) -> {

            // getInt gives 0 when the key is absent.
            int individualTeacherClassId = bundle.getInt("IndividualTeacherClassId");

            String individualTeacherClassName = bundle.getString("IndividualTeacherClassName");

            viewModel.setSaveIndividualTeacherClassId(individualTeacherClassId);

            binding.classLesson.setText(individualTeacherClassName);

            bundle.clear();
        });
    }

    private void setupObservers() {
        viewModel.getCreateClassWorkNotesResult().observe(getViewLifecycleOwner(), result -> {
            binding.progressCircular.setVisibility(View.GONE);

            // Passes the result to the screen below through its SavedStateHandle under
            // ClassWorkNotesResult, and throws if there is no previous entry.
            Objects.requireNonNull(navController.getPreviousBackStackEntry()).getSavedStateHandle().set("ClassWorkNotesResult", result);

            navController.popBackStack();
        });
    }
}
