/*
 * Shows the missions for the saved role in a paged list and opens MissionDisplayActivity for a
 * tapped mission. The role picks the path: three teacher roles get MissionsAdapter fed by
 * getPaginatedMissions, while any other role gets StudentMissionsAdapter fed by
 * getStudentPaginatedMissions. Both paths share one view model scoped to the hosting activity, one
 * swipe-to-refresh and one set of loading, error and empty views. onViewCreated must find the nav
 * controller before it sets the click listeners, because those listeners use it.
 */
package com.lorriza.android.ui.gamification;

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
import androidx.paging.LoadState;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.lorriza.android.R;
import com.lorriza.android.adapters.MissionsAdapter;
import com.lorriza.android.adapters.StudentMissionsAdapter;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classMissionsResponse.ClassMissionItem;
import com.lorriza.android.databinding.FragmentMissionsBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.MissionsClickListener;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.comparators.MissionsComparator;

import java.util.Objects;

public class MissionsFragment extends Fragment implements MissionsClickListener {
    private static final String TAG = "MissionsFragment";
    private FragmentMissionsBinding binding;
    private MissionsAdapter missionsAdapter;
    private StudentMissionsAdapter studentMissionsAdapter;
    private GamificationViewModel viewModel;
    private NavController navController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMissionsBinding.inflate(inflater);
        /* if the role is student then hide the fab */
        if (SharedPreferencesUtils.getSavedRole().equals("student")) {
            // Hidden only for the exact role "student"; every other role keeps the button that
            // opens the mission assignment screen.
            binding.fab.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Finds the nav controller from the view of the activity's primary navigation fragment
        // rather than from this fragment; requireNonNull throws if the activity has none.
        navController = Navigation.findNavController(Objects.requireNonNull(requireActivity().getSupportFragmentManager().getPrimaryNavigationFragment()).requireView());
        setupViewModel();
        setupObservers();
        setupClickListeners();
    }

    private void setupViewModel() {
        // Scoped to the activity, so other fragments of the same activity that ask for
        // GamificationViewModel get this same instance.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(GamificationViewModel.class);
    }

    private void setupObservers() {
        // Teacher-side roles, matched by exact string; any other role, including one named nowhere
        // here, takes the student branch below.
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher") ||
                SharedPreferencesUtils.getSavedRole().equals("school manager") ||
                SharedPreferencesUtils.getSavedRole().equals("school master")) {
            missionsAdapter = new MissionsAdapter(new MissionsComparator(), this);
            binding.missionsRecyclerView.setAdapter(missionsAdapter);
            binding.missionsRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

            viewModel.getPaginatedMissions().observe(getViewLifecycleOwner(), missions -> {
                if (missions != null) {
                    // The refresh spinner is cleared only when a new non-null PagingData arrives
                    // here, not when the adapter finishes a load.
                    binding.swipeRefresh.setRefreshing(false);
                    // submitData is tied to the view lifecycle, so paging stops with the view
                    // rather than with the fragment.
                    missionsAdapter.submitData(getViewLifecycleOwner().getLifecycle(), missions);
                }
            });


            binding.swipeRefresh.setOnRefreshListener(() -> {
                // Reloads the adapter's data from its first page.
                missionsAdapter.refresh();

            });

            // Sets the three status views from the paging load state on each change.
            missionsAdapter.addLoadStateListener(loadStates -> {
                if (loadStates.getRefresh() instanceof LoadState.Loading) {
                    binding.loading.setVisibility(View.VISIBLE);
                } else {
                    binding.loading.setVisibility(View.GONE);
                }

                if (loadStates.getRefresh() instanceof LoadState.Error) {
                    binding.errorMessage.setVisibility(View.VISIBLE);
                } else {
                    binding.errorMessage.setVisibility(View.GONE);
                }

                // The empty message needs all three conditions: the first load finished without
                // error, no more pages can be appended, and the adapter holds no items; a list
                // still loading pages or holding items keeps it hidden.
                if ((loadStates.getRefresh() instanceof LoadState.NotLoading) && loadStates.getAppend().getEndOfPaginationReached() && (missionsAdapter.getItemCount() == 0)) {
                    binding.message.setVisibility(View.VISIBLE);
                } else {
                    binding.message.setVisibility(View.GONE);
                }

                // The listener is a Kotlin function returning Unit, so a Java lambda must return
                // null.
                return null;
            });

        } else {
            // Same wiring as the teacher branch, with the student adapter and the student missions
            // source.
            studentMissionsAdapter = new StudentMissionsAdapter(new MissionsComparator(), this);
            binding.missionsRecyclerView.setAdapter(studentMissionsAdapter);
            binding.missionsRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));

            viewModel.getStudentPaginatedMissions().observe(getViewLifecycleOwner(), missions -> {
                if (missions != null) {
                    binding.swipeRefresh.setRefreshing(false);
                    studentMissionsAdapter.submitData(getViewLifecycleOwner().getLifecycle(), missions);
                }
            });


            binding.swipeRefresh.setOnRefreshListener(() -> {
                studentMissionsAdapter.refresh();

            });

            studentMissionsAdapter.addLoadStateListener(loadStates -> {
                if (loadStates.getRefresh() instanceof LoadState.Loading) {
                    binding.loading.setVisibility(View.VISIBLE);
                } else {
                    binding.loading.setVisibility(View.GONE);
                }

                if (loadStates.getRefresh() instanceof LoadState.Error) {
                    binding.errorMessage.setVisibility(View.VISIBLE);
                } else {
                    binding.errorMessage.setVisibility(View.GONE);
                }

                if ((loadStates.getRefresh() instanceof LoadState.NotLoading) && loadStates.getAppend().getEndOfPaginationReached() && (studentMissionsAdapter.getItemCount() == 0)) {
                    binding.message.setVisibility(View.VISIBLE);
                } else {
                    binding.message.setVisibility(View.GONE);
                }

                return null;
            });

        }
    }

    private void setupClickListeners() {
        // Opens the mission assignment destination by its id.
        binding.fab.setOnClickListener(v -> navController.navigate(R.id.assignMissionsFragment));
    }

    @Override
    public void onStateClickListener(ClassMissionItem item, int position) {
        Log.d(TAG, "onStateClickListener: " + item.getStudentMissionItem());
        // The four values set here are the arguments MissionDisplayActivity reads with fromBundle;
        // the format title must be "epub3" or "digipub" for that activity to open any content, and
        // the mission params become its activity ids.
        navController.navigate(GamificationHostFragmentDirections
                .actionGameficationFragmentToMissionDisplayActivity()
                .setPackageId(item.getPackageById().getId())
                .setPackageTitle(item.getPackageById().getTitle())
                .setPackageFormat(item.getPackageById().getFormat().getTitle())
                .setActivityIds(item.getMission().getParams().toArray(new String[0]))
        );
    }

    @Override
    public void onDeleteClickListener(ClassMissionItem item, int position) {
        // Deletes by the class mission's own id, not its package id, then asks the view model to
        // invalidate the teacher missions list.
        viewModel.deleteClassMissionsById(item.getId());
        viewModel.invalidatePaginatedMissions();

    }
}
