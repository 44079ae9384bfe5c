/*
 * Shows the available assignment packages in a list and lets the user filter them with a search
 * box. The activity-scoped AssignmentsViewModel supplies two LiveData streams. The full package
 * list rebuilds the adapter on each emission, and search results are pushed into whichever adapter
 * already exists. The SearchView listener asks the view model to search and then subscribes to its
 * results. The NavController is resolved once and passed to both places that build an adapter.
 */
package com.lorriza.android.ui.assignments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.adapters.AvailablePackageAdapter;
import com.lorriza.android.data.remote.model.packageService.AssignmentPackage;
import com.lorriza.android.databinding.FragmentCreateAssignmentBinding;
import com.lorriza.android.ui.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CreateAssignmentFragment extends Fragment {
    FragmentCreateAssignmentBinding binding;
    AvailablePackageAdapter adapter;
    AssignmentsViewModel viewModel;

    /**
     * Starts empty and is replaced whole by each emission of the available-packages stream.
     */
    List<AssignmentPackage> packageList = new ArrayList<>();

    private NavController navController;

    public CreateAssignmentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentCreateAssignmentBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Finds the NavController through the activity's primary navigation fragment rather than
        // this fragment's own view, and throws if the activity has no such fragment.
        navController = Navigation.findNavController(Objects.requireNonNull(requireActivity()
                .getSupportFragmentManager().getPrimaryNavigationFragment()).requireView());

        viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(AssignmentsViewModel.class);

        initializeLists();

        searchPackage();
    }

    private void initializeLists() {
        // Each emission builds a fresh adapter over the new list and installs it on the
        // RecyclerView.
        viewModel.getAvailablePackages().observe(getViewLifecycleOwner(), packageEntities -> {

            packageList = packageEntities;

            adapter = new AvailablePackageAdapter(packageList, navController);
            binding.bookRv.setAdapter(adapter);

        });
    }

    private void searchPackage() {
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                viewModel.searchPackage(query);

                setPackageList();

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only a cleared box re-runs the search, using the empty query. Other typing
                // returns false, so the SearchView keeps its default handling until the user
                // submits.
                if (newText.isEmpty()) {
                    viewModel.searchPackage(newText);
                    setPackageList();
                    return true;
                }
                return false;
            }
        });
    }

    private void setPackageList() {
        // Feeds search results into the adapter built in initializeLists, or builds one here if the
        // packages observer has not fired yet.
        viewModel.getSearchPackageList().observe(getViewLifecycleOwner(), packageEntities -> {
            if (adapter == null) {
                adapter = new AvailablePackageAdapter(packageEntities, navController);
                binding.bookRv.setAdapter(adapter);
            } else {
                adapter.setItems(packageEntities);
            }
        });
    }
}
