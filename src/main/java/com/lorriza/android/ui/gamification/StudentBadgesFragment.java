/*
 * Shows a paged list of student badges, with a loading indicator, an error message, an empty-state
 * message and pull-to-refresh. onViewCreated gets the activity-scoped GamificationViewModel and
 * creates the adapter before wiring the observers. Paging data from the view model goes to the
 * adapter, and the adapter's load states decide which status views are visible. setupAdapter must
 * run before setupObservers, because both the paging observer and the load-state listener use the
 * adapter.
 */
package com.lorriza.android.ui.gamification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LoadState;

import com.lorriza.android.adapters.StudentBadgesAdapter;
import com.lorriza.android.databinding.FragmentStudentBadgesBinding;
import com.lorriza.android.ui.ViewModelFactory;

public class StudentBadgesFragment extends Fragment {

    private StudentBadgesAdapter studentBadgesAdapter;
    private FragmentStudentBadgesBinding binding;
    private GamificationViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStudentBadgesBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        getStudentBadges();
        setupAdapter();
        setupObservers();
    }

   private void setupViewModel() {
        FragmentActivity activity = requireActivity();
        ViewModelFactory viewModelFactory = new ViewModelFactory(activity.getApplication());
        // The provider is scoped to the activity, so this fragment shares the view model instance
        // with its sibling fragments.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(GamificationViewModel.class);
    }

    private void getStudentBadges() {
        viewModel.getPaginatedStudentBadges();
    }

    private void setupAdapter() {
        studentBadgesAdapter = new StudentBadgesAdapter();
        binding.badgeListRecyclerView.setAdapter(studentBadgesAdapter);
    }

    private void setupObservers() {
        viewModel.getPaginatedStudentBadges().observe(getViewLifecycleOwner(), studentItemsPagingData -> {
            if (studentItemsPagingData != null) {
                // Any non-null paging emission turns off the pull-to-refresh indicator.
                binding.swipeRefresh.setRefreshing(false);
                // Passing the view lifecycle ties the collection of this PagingData to the view,
                // and a newer submission replaces the one being collected.
                studentBadgesAdapter.submitData(getViewLifecycleOwner().getLifecycle(), studentItemsPagingData);
            }
        });

        studentBadgesAdapter.addLoadStateListener(combinedLoadStates -> {
            // Only the refresh state drives the spinner and the error view, so failures while
            // appending later pages do not show them.
            binding.loading.setVisibility(combinedLoadStates.getRefresh() instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
            binding.errorMessage.setVisibility(combinedLoadStates.getRefresh() instanceof LoadState.Error ? View.VISIBLE : View.GONE);
            // The empty message needs all three conditions: refresh finished, append reached the
            // end, and the adapter holds no items. A first load that returns no badges and no
            // further pages shows it. An idle state before data arrives, with
            // endOfPaginationReached still false, keeps it hidden.
            boolean emptyLayout = combinedLoadStates.getRefresh() instanceof LoadState.NotLoading
                    && combinedLoadStates.getAppend().getEndOfPaginationReached() && studentBadgesAdapter.getItemCount() == 0;
            binding.message.setVisibility(emptyLayout ? View.VISIBLE : View.GONE);
            // The listener is a Kotlin function returning Unit, so the Java lambda returns null.
            return null;
        });

        binding.swipeRefresh.setOnRefreshListener(() -> {
            // The adapter reloads its data itself; the refresh indicator is turned off only in the
            // paging-data observer above.
            studentBadgesAdapter.refresh();
        });
    }
}
