/*
 * Shows the exercises of one assignment package passed as the parcelable "package" argument. It
 * lets the user select some, and on assign it hands the selection to the view model and moves to
 * the assign screen. Requesting the package data makes the view model emit the exercise list. Each
 * emission rebuilds the adapter and rebinds the assign button's enabled state to the adapter's
 * selected count. onDestroyView clears the selection flags, so the exercises start unselected next
 * time.
 */
package com.lorriza.android.ui.assignments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.lorriza.android.R;
import com.lorriza.android.adapters.AvailableExercisesAdapter;
import com.lorriza.android.data.remote.model.packageService.AssignmentExercise;
import com.lorriza.android.data.remote.model.packageService.AssignmentPackage;
import com.lorriza.android.databinding.FragmentPickExerciseToAssignBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PickExerciseToAssignFragment extends Fragment {
    private static final String TAG = "PickExerciseToAssignFra";
    FragmentPickExerciseToAssignBinding binding;
    NavController navController;
    AssignmentsViewModel viewModel;

    /**
     * Starts empty so the first adapter has a list before data arrives; each view model emission
     * replaces it.
     */
    List<AssignmentExercise> exerciseList = new ArrayList<>();
    /**
     * Filled from the adapter's selected-assignments LiveData and cleared in onDestroyView.
     */
    List<AssignmentExercise> selectedExerciseList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPickExerciseToAssignBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navController = Navigation.findNavController(view);

        initialize();

        setListener();
    }

    private void initialize() {
        // A missing "package" argument yields null here, and the next line then throws.
        AssignmentPackage selectedPackage = requireArguments().getParcelable("package");
        binding.title.setText(selectedPackage.getTitle());
        // Stays disabled until the adapter reports a non-zero selected count.
        binding.assignBtn.setEnabled(false);
        Glide.with(binding.getRoot()).load(selectedPackage.getCoverUrl()).centerCrop().into(binding.image);


        viewModel = new ViewModelProvider(
                requireActivity(),
                new ViewModelFactory(requireActivity().getApplication())
        ).get(AssignmentsViewModel.class);

        // Starts the load whose results arrive through the observers below.
        viewModel.getPackageData(selectedPackage.getId());
        // The URL and cookie observers only log values.
        viewModel.getPackage_url().observe(getViewLifecycleOwner(), url -> {
            if (url != null) {
                Log.i(TAG, "onChanged: " + url);
            }
        });
        viewModel.getCookie().observe(getViewLifecycleOwner(), cookie -> {
            if (cookie != null) {
                Log.i(TAG, "onChanged: " + cookie);
            }
        });
        // Each emission sets a fresh adapter and attaches a count observer to it. Example:
        // selecting two exercises gives count 2 and enables the button; deselecting both gives 0
        // and disables it.
        viewModel.getExerciseList().observe(getViewLifecycleOwner(), exerciseList -> {
            this.exerciseList = exerciseList;
            binding.exercisesList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.exercisesList.setAdapter(new AvailableExercisesAdapter(this.exerciseList));

            ((AvailableExercisesAdapter) Objects.requireNonNull(binding.exercisesList.getAdapter())).getSelectedCount().observe(getViewLifecycleOwner(), count -> {
                binding.assignBtn.setEnabled(count != 0);
            });
        });
        // Runs before any data arrives and shows the empty list until the observer above replaces
        // the adapter.
        binding.exercisesList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.exercisesList.setAdapter(new AvailableExercisesAdapter(exerciseList));

    }

    private void setListener() {
        binding.assignBtn.setOnClickListener(v -> {
            // Casts to the adapter set in initialize; the view holds no other adapter type.
            AvailableExercisesAdapter adapter = (AvailableExercisesAdapter) binding.exercisesList.getAdapter();
            adapter.getSelectedAssignments().observe(getViewLifecycleOwner(), selectedAssignmentExercises -> {
                selectedExerciseList = selectedAssignmentExercises;
                Log.d(TAG, "onChanged: " + selectedAssignmentExercises);
            });
            // selectedExerciseList holds whatever value the observer above has received when this
            // call runs.
            viewModel.deleteAndInsertInTransaction(selectedExerciseList);
            navController.navigate(R.id.action_pickExerciseToAssignFragment_to_assignFragment);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The exercises come from the activity-scoped view model and outlive this view, so their
        // selected flags are reset here.
        for (AssignmentExercise assignmentExercise : exerciseList) {
            if (assignmentExercise.isSelected()) {
                assignmentExercise.setSelected(false);
            }
        }
        selectedExerciseList.clear();
    }
}
