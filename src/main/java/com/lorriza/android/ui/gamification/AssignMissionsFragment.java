/*
 * Lets a teacher pick a class, a package and a mission, then asks the activity-scoped
 * GamificationViewModel to assign the chosen master mission. The assign button is swapped for a
 * spinner until a success or error message arrives. Selections live in the shared view model. The
 * picker dialogs get that view model and the binding directly, so they can fill in the fields.
 * Individual teachers get a different class dialog that reports back through a fragment result.
 */
package com.lorriza.android.ui.gamification;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.databinding.FragmentAssignMissionsBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.ClassPickerFragment;
import com.lorriza.android.utils.dialogs.IndividualTeacherClassDialogFragment;
import com.lorriza.android.utils.dialogs.MissionPickerFragment;
import com.lorriza.android.utils.dialogs.PackagePickerFragment;

public class AssignMissionsFragment extends Fragment {
    private static final String TAG = "AssignMissionsFragment";

    private FragmentAssignMissionsBinding binding;
    private GamificationViewModel viewModel;
    private DialogFragment classPicker;
    private DialogFragment packagePicker;
    private DialogFragment missionPicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAssignMissionsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity scope means the picker dialogs, which receive this same instance, write
        // selections that this screen then reads.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(GamificationViewModel.class);

        Log.d(TAG, "onViewCreated: SelectedPackage " + viewModel.getSelectedPackage().getValue());

        // Checked only once, when the view is created; this class has no code that re-enables the
        // mission field later.
        if (viewModel.getSelectedPackage().getValue() == null) {
            binding.selectMission.setHintTextColor(Color.LTGRAY);
            binding.selectMission.setEnabled(false);
        }

        setClickListeners();
        setFragmentResultListener();
        setupObservers();
    }

    private void setClickListeners() {
        binding.assignBtn.setOnClickListener(v -> assignMission());

        // Individual teachers get a dialog on the child fragment manager, the same manager whose
        // result listener is registered below, so their pick reaches this fragment. Other roles
        // get a picker on the activity's manager that writes into the binding and view model it is
        // handed.
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher"))
            binding.selectClass.setOnClickListener(v -> IndividualTeacherClassDialogFragment.newInstance().show(getChildFragmentManager(), "Class Teacher Picker"));
        else
            binding.selectClass.setOnClickListener(v -> (classPicker = ClassPickerFragment.newInstance(binding, viewModel)).show(requireActivity().getSupportFragmentManager(), "Class Picker"));

        binding.selectBook.setOnClickListener(v -> (packagePicker = PackagePickerFragment.newInstance(binding, viewModel)).show(requireActivity().getSupportFragmentManager(), "Package Picker"));

        binding.selectMission.setOnClickListener(v -> (missionPicker = MissionPickerFragment.newInstance(binding, viewModel)).show(requireActivity().getSupportFragmentManager(), "Mission Picker"));
    }

    private void assignMission() {
        // With no master mission selected, a tap does nothing: no spinner, no request and no
        // message.
        if (viewModel.getSelectedMasterMission().getValue() != null) {
            int masterMissionId = viewModel.getSelectedMasterMission().getValue().getId();
            showLoadingStatus();
            viewModel.assignClassMission(masterMissionId);
        }
    }

    private void setFragmentResultListener() {
        // This fragment is the lifecycle owner, so results are delivered only while it is at least
        // started.
        getChildFragmentManager().setFragmentResultListener("AssignFilterSelected", this, (requestKey, result) -> {
            String className = result.getString("IndividualTeacherClassName");
            // The chosen class id goes to shared preferences, not to the view model; only the
            // class name is shown on screen.
            SharedPreferencesUtils.saveClassId(result.getInt("IndividualTeacherClassId"));
            binding.selectClass.setText(className);
            result.clear();
        });
    }

    private void setupObservers() {
        // Success and error are separate streams, but both end loading the same way and show their
        // text as given in a short toast.
        viewModel.getSuccessStatus().observe(getViewLifecycleOwner(), success -> {
            hideLoadingStatus();
            Toast.makeText(getContext(), success, Toast.LENGTH_SHORT).show();
        });

        viewModel.getErrorStatus().observe(getViewLifecycleOwner(), error -> {
            hideLoadingStatus();
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        });
    }

    private void showLoadingStatus() {
        binding.assignBtn.setVisibility(View.GONE);
        binding.loadingAssignMission.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus() {
        binding.assignBtn.setVisibility(View.VISIBLE);
        binding.loadingAssignMission.setVisibility(View.GONE);
    }
}
