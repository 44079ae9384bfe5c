/*
 * Shows students' essays for one essay, whose id arrives as the string argument "essay_id"
 * together with "class_title". It requests the essays through the activity-scoped view model and
 * sets a new adapter on each emission. The adapter receives the class title and the primary
 * navigation host's controller.
 */
package com.lorriza.android.ui.assignments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.adapters.StudentWritingsAdapter;
import com.lorriza.android.databinding.FragmentStudentWritingsBinding;
import com.lorriza.android.ui.ViewModelFactory;

import java.util.Objects;

public class StudentWritingsFragment extends Fragment {
    private FragmentStudentWritingsBinding binding;
    private AssignmentsViewModel viewModel;
    private NavController navController;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStudentWritingsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Uses the primary navigation fragment's controller; requireNonNull throws if the activity
        // has none.
        navController = Navigation.findNavController(Objects.requireNonNull(requireActivity().getSupportFragmentManager().getPrimaryNavigationFragment()).requireView());

        viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(AssignmentsViewModel.class);

        getIntentExtras();
    }

    private void getIntentExtras() {
        String classTitle = requireArguments().getString("class_title");

        // The id arrives as a string: "42" becomes 42, while a missing or non-numeric value makes
        // parseInt throw NumberFormatException.
        int id = Integer.parseInt(requireArguments().getString("essay_id"));

        getStudentEssays(id, classTitle);
    }

    private void getStudentEssays(int essayId, String classTitle) {

        // Swaps the spinner for the list after a fixed 500 ms, whether or not essays have arrived.
        new Handler().postDelayed(() -> {
            binding.essaysRecyclerView.setVisibility(View.VISIBLE);
            binding.loading.setVisibility(View.GONE);
        }, 500);

        viewModel.getStudentEssays(essayId);
        // Every emission replaces the adapter with one built from the new essay list.
        viewModel.getStudentsEssaysLive().observe(getViewLifecycleOwner(), essays -> {
            StudentWritingsAdapter adapter = new StudentWritingsAdapter(essays, classTitle, navController);
            binding.essaysRecyclerView.setAdapter(adapter);
        });
    }
}
