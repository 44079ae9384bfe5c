/*
 * Collects the inputs for a new assignment (level, class, deadline date and time) and submits them
 * with the exercise list cached from the database. Pickers report back either through the date and
 * time listener callbacks or through fragment results on the child fragment manager. The chosen
 * ids are stored in an activity-scoped AssignmentsViewModel, so they outlive this view. The
 * individual-teacher role hides the level field, skips its validation and sends only a class id.
 * The create result is observed from the view model, and a new success or error shows a dialog and
 * pops the creation flow.
 */
package com.lorriza.android.ui.assignments;

import android.app.AlertDialog;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.api.networkHelper.Resource;
import com.lorriza.android.data.remote.model.packageService.AssignmentExercise;
import com.lorriza.android.databinding.FragmentAssignBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.DatePickerFragment;
import com.lorriza.android.utils.dialogs.IndividualTeacherClassDialogFragment;
import com.lorriza.android.utils.dialogs.LessonClassDialogFragment;
import com.lorriza.android.utils.dialogs.LevelPickerFragment;
import com.lorriza.android.utils.dialogs.TimePickerFragment;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Registered as the listener for the date and time picker dialogs, which both write into the
 * shared calendar field.
 */
public class AssignFragment extends Fragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private static final String TAG = "AssignFragment";
    private AssignmentsViewModel viewModel;
    /**
     * Holds the chosen deadline and starts at the current moment, so fields no picker sets, such
     * as seconds and milliseconds, keep the values from when the view was created.
     */
    private Calendar calendar;
    private FragmentAssignBinding binding;
    private NavController navController;
    /**
     * Filled by the database observer, stays null until the first non-null emission, and is passed
     * unchanged to createSchoolAssignment.
     */
    private List<AssignmentExercise> assignmentExerciseList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentAssignBinding.inflate(inflater);

        // Individual teachers do not pick a level, so the field is removed from the layout;
        // validateData and the class picker make the same role check.
        if (SharedPreferencesUtils.getSavedRole().equals(getString(R.string.user_role_individual_teacher))) {
            binding.level.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model must exist before the listeners and observers use it; navController is
        // assigned last but is only read inside observer callbacks, which LiveData delivers once
        // the view is started.
        setupViewModel();
        setupCalendar();
        setClickListeners();
        setFragmentResultListener();
        setupObservers();

        navController = Navigation.findNavController(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The view model belongs to the activity, so without this reset the previous level and
        // lesson choice would carry over to the next visit; fresh LiveData holding null is
        // installed rather than setting null on the old instance.
        viewModel.setSelectedLevel(new MutableLiveData<>(null));
        viewModel.setSelectedLesson(new MutableLiveData<>(null));
    }

    private void setupViewModel() {
        // The activity is the owner, so the same AssignmentsViewModel instance is shared with
        // other fragments of this activity and survives this view.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication()))
                .get(AssignmentsViewModel.class);
    }

    private void setupCalendar() {
        calendar = Calendar.getInstance();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker delivers a zero-based month, matching Calendar.MONTH, so it is stored without
        // adjustment, and the hour and minute set in onTimeSet are left untouched.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // The full locale format is only for display; the value sent to the server is read from
        // calendar itself.
        String currentDateString = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        binding.deadlineDateInput.setText(currentDateString);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        String currentTimeString = DateFormat.getTimeInstance(DateFormat.SHORT).format(calendar.getTime());
        binding.deadlineTimeInput.setText(currentTimeString);

        // Dividing by 1000 yields Unix seconds, the same unit sent on assign; for example
        // 1,500,000,000,999 ms becomes 1,500,000,000.
        Log.d(TAG, "onTimeSet: The time in timestamp is millis --> " + calendar.getTimeInMillis() / 1000);

    }

    protected void setClickListeners() {

        binding.level.setOnClickListener(view -> {
            FragmentManager fm = requireActivity().getSupportFragmentManager();
            // This picker receives the binding and view model directly and is shown on the
            // activity's fragment manager, unlike the class pickers.
            LevelPickerFragment dialogFragment = LevelPickerFragment.newInstance(binding, viewModel);
            dialogFragment.show(fm, "Level Picker");

            // A class belongs to a level, so changing the level clears any class chosen earlier.
            binding.classEdit.setText("");
        });

        binding.classEdit.setOnClickListener(view -> {
            if (SharedPreferencesUtils.getSavedRole().equals(getString(R.string.user_role_individual_teacher))) {
                IndividualTeacherClassDialogFragment dialogFragment =
                        IndividualTeacherClassDialogFragment.newInstance();
                dialogFragment.show(getChildFragmentManager(), "Individual Class Picker");
            } else {
                // For the other roles the class picker opens only after a level is chosen; an
                // empty field or the placeholder text "Level" means none is set, and the selected
                // level's id filters the classes.
                if (!binding.level.getText().toString().isEmpty() && !binding.level.getText().toString().equals("Level")) {
                    LessonClassDialogFragment dialogFragment =
                            LessonClassDialogFragment.newInstance(viewModel.getSelectedLevel().getValue().getId());
                    // Shown on the child fragment manager so that its result reaches the
                    // "AssignClass" listener registered in setFragmentResultListener.
                    dialogFragment.show(getChildFragmentManager(), "Class Picker");

                }
            }
        });

        binding.deadlineDateInput.setOnClickListener(view -> {
                    // The clicked view's id is passed along with this fragment, which receives the
                    // picked date in onDateSet.
                    DatePickerFragment datePickerFragment = new DatePickerFragment(this, view.getId());
                    datePickerFragment.show(requireActivity().getSupportFragmentManager(),
                            "Deadline Date Picker");
                }
        );

        binding.deadlineTimeInput.setOnClickListener(view -> {
                    TimePickerFragment timePickerFragment = new TimePickerFragment(this);
                    timePickerFragment.show(requireActivity().getSupportFragmentManager(),
                            "Deadline Time Picker");
                }
        );

        binding.assignBtn.setOnClickListener(view -> {
            if (validateData()) {
                // The button is hidden while the request runs, so a second tap cannot submit
                // twice; the create observer shows it again on success or error.
                showLoading();
                hideAssignButton();
                // lessonId stays 0 for individual teachers. Only the other roles send a
                // lesson id.
                int classId;
                int lessonId = 0;

                    if (SharedPreferencesUtils.getSavedRole().equals(getString(R.string.user_role_individual_teacher))) {
                        // The class id comes from the fragment result listeners below, and the
                        // role decides which stored id is read, matching the dialog that was
                        // opened.
                        classId = viewModel.getSaveIndividualTeacherClassId().getValue();
                    } else {
                        classId = viewModel.getSaveMasterManagerTeacherClassId().getValue();
                        lessonId = viewModel.getLessonId().getValue();
                    }


                // The deadline is sent in whole seconds, truncated from the calendar's
                // milliseconds.
                viewModel.createSchoolAssignment(assignmentExerciseList, calendar.getTimeInMillis() / 1000,
                        classId, lessonId, SharedPreferencesUtils.getSubSchoolId());

            }
        });
    }

    /**
     * Both listeners sit on the child fragment manager, so only dialogs shown through
     * getChildFragmentManager deliver here; each result updates the class text and stores the ids
     * that the assign button reads.
     */
    private void setFragmentResultListener() {
        //Listener for Individual Teacher Class
        getChildFragmentManager().setFragmentResultListener("AssignFilterSelected", this, (s, bundle) -> {
            int individualTeacherClassId = bundle.getInt("IndividualTeacherClassId");
            String individualTeacherClassName = bundle.getString("IndividualTeacherClassName");

            binding.classEdit.setText(individualTeacherClassName);
            viewModel.setSaveIndividualTeacherClassId(individualTeacherClassId);

            bundle.clear();
        });

        //Listener for Class Lesson
        getChildFragmentManager().setFragmentResultListener("AssignClass", this, (s, bundle) -> {

            // These keys contain spaces and must match the ones the lesson class dialog puts in
            // its result bundle.
            int lessonId = bundle.getInt("Lesson Id");
            String classTitle = bundle.getString("Class Title");
            int classId = bundle.getInt("Class Id");
            binding.classEdit.setText(classTitle);
            viewModel.setMasterManagerTeacherClassId(classId);
            viewModel.setLessonId(lessonId); // save the lesson ID

            bundle.clear();
        });
    }

    private void setupObservers() {
        //Fetch exercises from database
        viewModel.getLiveExercisesFromDb().observe(getViewLifecycleOwner(), assignmentExerciseList ->
        {
            // A null emission keeps the previously cached list rather than clearing it.
            if (assignmentExerciseList != null) {
                this.assignmentExerciseList = assignmentExerciseList;
            }
        });

        //Observe for assignmentCreated response
        // A result already held when this view is created belongs to an earlier visit, so it
        // neither shows the dialog nor pops the screen again.
        final Resource<String> staleResult = viewModel.assignmentCreated.getValue();
        // The comparison is by reference, so only the exact Resource object held before observing
        // counts as stale, and any newly emitted object counts as new even if its content is
        // equal.
        viewModel.assignmentCreated.observe(getViewLifecycleOwner(), (Resource<String> resource) -> {

            switch (resource.status) {
                case SUCCESS:
                    hideLoading();
                    showAssignButton();
                    // LiveData replays the held value on observe, so a stale result still hides
                    // loading and restores the button but does nothing more.
                    if (resource == staleResult) break;
                    showAlertDialog(resource.data);
                    navController.popBackStack(R.id.createAssignmentFragment, true);
                    break;
                case ERROR:
                    hideLoading();
                    showAssignButton();
                    if (resource == staleResult) break;
                    showAlertDialog(resource.data);
                    navController.popBackStack(R.id.createAssignmentFragment, true);
                    break;
                // While the request runs, the spinner replaces the assign button.
                case LOADING:
                    showLoading();
                    hideAssignButton();
                    break;
            }
            // Only a new SUCCESS or ERROR pops createAssignmentFragment and everything above it,
            // because inclusive is true.
        });

        // Requests the sub-school settings; the resulting lesson flag is copied into shared
        // preferences each time it changes while this view is alive.
        viewModel.getSubSchoolSettings(SharedPreferencesUtils.getSubSchoolId());
        viewModel.getIsLessonSettingEnabled().observe(getViewLifecycleOwner(), SharedPreferencesUtils::saveSchoolLessonSetting);

    }

    private void showLoading() {
        binding.loading.setVisibility(View.VISIBLE);
    }

    private void showAssignButton() {
        binding.assignBtn.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.loading.setVisibility(View.GONE);
    }

    private void hideAssignButton() {
        binding.assignBtn.setVisibility(View.GONE);
    }

    private void showAlertDialog(String data) {
        // The single positive button only dismisses the dialog, and builder.show() both builds and
        // displays it.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(data)
                .setTitle(R.string.info_title)
                .setPositiveButton(R.string.positive_dialog_button, (dialog, which) -> dialog.dismiss())
                .create();
        builder.show();
    }


    /**
     * Returns false if any required field is empty or still shows its placeholder ("Deadline Date"
     * or "Deadline Time"); the level is required only for roles other than individual teacher,
     * whose level field is hidden.
     */
    private boolean validateData() {
        String level = binding.level.getText().toString().trim();

        String classTitle = binding.classEdit.getText().toString().trim();

        String date = binding.deadlineDateInput.getText().toString().trim();
        String time = binding.deadlineTimeInput.getText().toString().trim();

        System.out.println("I AM ALPHARIUS " + classTitle);

        if (SharedPreferencesUtils.getSavedRole().equals(getString(R.string.user_role_individual_teacher))) {
            if (classTitle.isEmpty() || date.isEmpty() || time.isEmpty() || time.equals("Deadline Time") || date.equals("Deadline Date")) {
                return false;
            }
            return true;

        } else {
        if (level.isEmpty() || classTitle.isEmpty() || date.isEmpty() || time.isEmpty() || time.equals("Deadline Time") || date.equals("Deadline Date")) {
            return false;
        }
        return true;
    }

    }

}
