/*
 * Shows one assignment's details and a list of results per student, then opens the assignment
 * display screen for a student's best attempt when tapped. onViewCreated runs a fixed sequence: it
 * finds the NavController, builds the AssignmentsViewModel, reads the fragment arguments into
 * fields and fills the header views. It then picks one of two adapters by the saved role, requests
 * the matching results and observes a combined LiveData. Each emission is a pair of lists that are
 * zipped by index into pairs for the adapter. The two click callbacks forward the best attempt's
 * activity id and answers together with the stored package id and title.
 */
package com.lorriza.android.ui.assignments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.adapters.ClassResultsAdapter;
import com.lorriza.android.adapters.ClassResultsAsIndividualTeacherAdapter;
import com.lorriza.android.data.customModels.ClassResultsAsIndividualTeacher;
import com.lorriza.android.data.remote.model.packageService.Assignment;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.assignmentsResponse.SchoolAssignment;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels.ClassResultsItem;
import com.lorriza.android.databinding.FragmentAssignmentsClassResultsBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.AssignmentResultListener;
import com.lorriza.android.ui.interfaces.IndividualTeacherAssignmentResultListener;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AssignmentsClassResultsFragment extends Fragment implements AssignmentResultListener,
        IndividualTeacherAssignmentResultListener {

    /**
     * Set in onCreateView and read by every later step, so the view steps depend on onCreateView
     * having run first.
     */
    private FragmentAssignmentsClassResultsBinding binding;
    /**
     * Only one of this field and the next is created in setupObservers, chosen by the saved role;
     * the other stays null.
     */
    private ClassResultsAdapter adapter;
    private ClassResultsAsIndividualTeacherAdapter classResultsAsIndividualTeacherAdapter;
    private NavController navController;

    private String title;
    private String date;
    private String classes;
    private String exercise;
    private int packageId;
    private String packageTitle;
    private SchoolAssignment assignmentDeadline;
    private Assignment assignmentCreated;
    private AssignmentsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAssignmentsClassResultsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Finds the controller through the view of the activity's primary navigation fragment, not
        // through this fragment's own view. requireNonNull throws if the activity has no primary
        // navigation fragment.
        navController = Navigation.findNavController(Objects.requireNonNull(requireActivity().getSupportFragmentManager().getPrimaryNavigationFragment()).requireView());

        // The order matters: viewModel must exist before setupObservers uses it, and
        // getAllArguments must fill title and date before initializeViews reads them.
        setupViewModel();
        getAllArguments();
        initializeViews();
        setupObservers();
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this, new ViewModelFactory(requireActivity().getApplication()))
                .get(AssignmentsViewModel.class);
    }

    private void getAllArguments() {
        title = requireArguments().getString("title", "");
        date = requireArguments().getString("date", "");
        classes = requireArguments().getString("class", "");
        exercise = requireArguments().getString("exercise", "");
        // An absent package_id becomes -1, unlike the 0 default on the display screen's side. The
        // click handlers forward this value unchanged.
        packageId = requireArguments().getInt("package_id", -1);
        packageTitle = requireArguments().getString("package_title", "");
    }

    private void initializeViews() {
        binding.title.setText(title);
        // The date argument holds a Unix timestamp in seconds
        DateFormat simpleDate = SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        // date must hold a numeric string, because Long.parseLong throws NumberFormatException on
        // the "" default. Multiplying by 1000 gives the milliseconds that Date expects, so
        // 1600000000 becomes 1600000000000.
        binding.assignmentDate.setText(simpleDate.format(new Date(Long.parseLong(date) * 1000)));
        binding.assignmentClass.setText(classes);
        binding.assignmentExercise.setText(exercise);
        binding.name.setText(R.string.name);
        binding.score.setText(R.string.score);
    }

    private void setupObservers() {
        // getInt returns 0 when classId or activityId is absent from the arguments.
        int classId = requireArguments().getInt("classId");
        int activityId = requireArguments().getInt("activityId");
        // The role string is compared exactly, so any other value, including a different
        // capitalization, takes the ClassResultsAdapter path.
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            classResultsAsIndividualTeacherAdapter = new ClassResultsAsIndividualTeacherAdapter(this);
            binding.packageRecyclerView.setAdapter(classResultsAsIndividualTeacherAdapter);
        } else {
            adapter = new ClassResultsAdapter(this);
            binding.packageRecyclerView.setAdapter(adapter);
        }

        // Repeats the role test from above, so the adapter created there is always the one this
        // branch's observer feeds.
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            viewModel.getClassResultsAsIndividualTeacher(activityId);
            // The spinner is shown after the request starts and hidden only on a non-null
            // emission. A null emission leaves it visible.
            showLoadingStatus();
            viewModel.createCombinedClassResultsAsIndividualTeacherLiveData().observe(getViewLifecycleOwner(), classResults -> {
                if (classResults != null) {
                    hideLoadingStatus();
                    List<ClassResultsAsIndividualTeacher> fetchedStudentResponses = classResults.first;
                    List<ClassResultsAsIndividualTeacher> fetchedBestAttempts = classResults.second;

                    List<Pair<ClassResultsAsIndividualTeacher, ClassResultsAsIndividualTeacher>> list = new ArrayList<>();
                    // Pairs the lists by position: the i-th student response goes with the i-th
                    // best attempt, so both lists must follow the same student order. Example: 3
                    // responses and 3 best attempts give 3 pairs, while a shorter second list
                    // makes get(i) throw IndexOutOfBoundsException.
                    for (int i = 0; i < fetchedStudentResponses.size(); i++) {
                        list.add(new Pair<>(fetchedStudentResponses.get(i), fetchedBestAttempts.get(i)));
                    }
                    classResultsAsIndividualTeacherAdapter.setData(list);
                }
            });
        } else {
            viewModel.getClassResults(classId, activityId);
            showLoadingStatus();
            viewModel.createCombinedClassResultsLiveData().observe(getViewLifecycleOwner(), classResults -> {
                if (classResults != null) {
                    hideLoadingStatus();
                    List<ClassResultsItem> fetchedStudentResponses = classResults.first;
                    List<ClassResultsItem> fetchedBestAttempts = classResults.second;

                    List<Pair<ClassResultsItem, ClassResultsItem>> list = new ArrayList<>();
                    // Zips by index in the same way as the individual-teacher branch, with the
                    // same need for two lists of matching order and length.
                    for (int i = 0; i < fetchedStudentResponses.size(); i++) {
                        list.add(new Pair<>(fetchedStudentResponses.get(i), fetchedBestAttempts.get(i)));
                    }
                    adapter.setData(list);
                }
            });
        }
    }

    private void showLoadingStatus() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus() {
        binding.progress.setVisibility(View.GONE);
    }

    @Override
    public void onClickSeeAssignmentResult(ClassResultsItem item) {
        // A tap on a student with no best attempt does nothing. Otherwise the action carries the
        // attempt's activity id and answers, and setAnswers throws if those answers are null.
        if (item.getBestAttempt() != null) {
            navController.navigate(AssignmentsClassResultsFragmentDirections
                    .actionAssignmentClassResultsToAssignmentDisplay()
                    .setActivityId(item.getBestAttempt().getActivity_id())
                    .setPackageId(packageId)
                    .setPackageTitle(packageTitle)
                    .setAnswers(item.getBestAttempt().getAnswers()));
        }
    }

    @Override
    public void onClickAssignmentResult(ClassResultsAsIndividualTeacher classResults) {
        // Same behaviour as the other click handler, for the individual-teacher result type: the
        // tap is ignored without a best attempt, and null answers make setAnswers throw.
        if (classResults.getBestAttempt() != null) {
            navController.navigate(AssignmentsClassResultsFragmentDirections
                    .actionAssignmentClassResultsToAssignmentDisplay()
                    .setActivityId(classResults.getBestAttempt().getActivity_id())
                    .setPackageId(packageId)
                    .setPackageTitle(packageTitle)
                    .setAnswers(classResults.getBestAttempt().getAnswers()));
        }
    }
}
