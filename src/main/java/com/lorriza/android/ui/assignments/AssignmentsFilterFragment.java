/*
 * Shows radio choices for how assignments are filtered and keeps the stored preference and the
 * shared view model in step. onViewCreated gets the activity-scoped view model, attaches the
 * change listener, and then checks the saved radio button. Because the listener is attached before
 * that check, restoring the saved choice also runs the listener. That re-saves the id and pushes
 * the filter to the view model.
 */
package com.lorriza.android.ui.assignments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.databinding.FragmentAssignmentsFilterBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.SharedPreferencesUtils;

public class AssignmentsFilterFragment extends Fragment {

    private FragmentAssignmentsFilterBinding binding;
    private AssignmentsViewModel assignmentsViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAssignmentsFilterBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        setupClickListeners();

        // The saved value is a radio button's view id, as written by the listener below.
        int savedFilterSelection = SharedPreferencesUtils.getSelectedAssignmentFilter();
        binding.radioGroupCheck.check(savedFilterSelection);
    }

    /**
     * Initialize the ViewModel.
     */
    private void setupViewModel() {
        // Uses the activity as scope, so the filter reaches the same instance as
        // AssignmentsEditFragment.
        assignmentsViewModel = new ViewModelProvider(
                requireActivity(),
                new ViewModelFactory(requireActivity().getApplication()))
                .get(AssignmentsViewModel.class);
    }

    /**
     * Setup events for UI components.
     */
    private void setupClickListeners() {
        // Each branch stores the checked button's id and passes the same id to the view model. An
        // id matching none of the three buttons, such as -1 when the group is cleared, changes
        // nothing.
        binding.radioGroupCheck.setOnCheckedChangeListener((radioGroup1, i) -> {
            if(i == binding.byLessonByClass.getId()) {
                SharedPreferencesUtils.saveAssignmentFilterSelection(binding.byLessonByClass.getId());
                assignmentsViewModel.setAssignmentFilter(binding.byLessonByClass.getId());
            } else if(i == binding.byPackage.getId()) {
                SharedPreferencesUtils.saveAssignmentFilterSelection(binding.byPackage.getId());
                assignmentsViewModel.setAssignmentFilter(binding.byPackage.getId());
            } else if(i == binding.byDate.getId()) {
                SharedPreferencesUtils.saveAssignmentFilterSelection(binding.byDate.getId());
                assignmentsViewModel.setAssignmentFilter(binding.byDate.getId());
            }
        });
    }
}
