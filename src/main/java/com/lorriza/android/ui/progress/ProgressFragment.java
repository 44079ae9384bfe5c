/*
 * Shows a paged list of attempts and a pie chart of their average score, picking one of three
 * adapters by the role string saved in preferences. onViewCreated sets things up in a fixed order.
 * First the view model, then the role's adapter with its load-state listener, paging observer and
 * swipe-to-refresh, then the filter button, then the observers for the average and the filtered
 * results. The filtered-results observer submits into the same adapter as the unfiltered stream,
 * so whichever arrives last replaces the list on screen.
 */
package com.lorriza.android.ui.progress;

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

import com.lorriza.android.R;
import com.lorriza.android.adapters.AttemptsAdapter;
import com.lorriza.android.adapters.IndividualTeacherAttemptAdapter;
import com.lorriza.android.adapters.MemberAttemptAdapter;
import com.lorriza.android.databinding.ProgressFragmentBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.ConnectionStatusUtils;
import com.lorriza.android.utils.PieChartUtils;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.comparators.AttemptsComparator;

public class ProgressFragment extends Fragment {
    private static final String TAG = "ProgressFragment";

    /**
     * Set in onCreateView and read by every setup method and listener that follows.
     */
    private ProgressFragmentBinding progressFragmentBinding;
    private ProgressViewModel progressViewModel;
    private NavController navController;

    /**
     * Only one of these three adapters is created per view, matching the saved role. The other two
     * stay null, so any code that uses them must repeat the same role check.
     */
    private AttemptsAdapter attemptsAdapter;
    private MemberAttemptAdapter memberAttemptAdapter;
    private IndividualTeacherAttemptAdapter individualTeacherAttemptAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progressFragmentBinding = ProgressFragmentBinding.inflate(inflater);
        return progressFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found from the view, so it is available only once the view sits in a navigation host.
        // The filter button uses it.
        navController = Navigation.findNavController(view);

        // setupAttemptsAdapter must run before setupObservers, because the filtered-results
        // observers submit into the adapter it creates. Reversing the order would make them use a
        // null adapter.
        setupViewModel();
        setupAttemptsAdapter();
        setClickListeners();
        setupObservers();
    }

    private void setupViewModel() {
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        progressViewModel = new ViewModelProvider(this, new ViewModelFactory(requireActivity().getApplication()))
                .get(ProgressViewModel.class);
    }

    private void setupAttemptsAdapter() {

        // Role strings must match exactly. Any other value, including one that differs only in
        // case, falls to the generic adapter in the last branch.
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")){

            individualTeacherAttemptAdapter = new IndividualTeacherAttemptAdapter(
                    getResources().getColor(R.color.quinary),
                    getResources().getColor(R.color.primary),
                    getResources().getColor(R.color.white),
                    getResources().getColor(R.color.secondary_200)
            );
            progressFragmentBinding.attemptRecyclerView.setAdapter(individualTeacherAttemptAdapter);

            // Runs on every load-state change and sets three overlays from the refresh state.
            individualTeacherAttemptAdapter.addLoadStateListener(loadStates -> {
                progressFragmentBinding.attemptsProgressBar.setVisibility(loadStates.getRefresh() instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
                // The error text shows only when the refresh failed while either connectivity
                // check returns true. A failure with neither connection leaves it hidden.
                progressFragmentBinding.progressErrorMessage.setVisibility(loadStates.getRefresh() instanceof LoadState.Error
                        && (ConnectionStatusUtils.getMobileConnected(requireContext()) || ConnectionStatusUtils.getWifiConnected(requireContext()))
                        ? View.VISIBLE : View.GONE);
                // The empty message needs all three conditions: refresh finished, no more pages to
                // append, and zero items. A finished refresh with 0 items but more pages still to
                // come keeps it hidden.
                progressFragmentBinding.message.setVisibility(loadStates.getRefresh() instanceof LoadState.NotLoading
                        && loadStates.getAppend().getEndOfPaginationReached()
                        && individualTeacherAttemptAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                // The listener is a Kotlin function returning Unit, so the Java lambda has to
                // return null.
                return null;
            });

            progressViewModel.getAttemptsAsIndividualTeacher().observe(getViewLifecycleOwner(), phase -> {
                if (phase != null){
                    // New paging data stops any swipe-refresh spinner that is still showing.
                    progressFragmentBinding.swipeRefresh.setRefreshing(false);
                    // Tied to the view lifecycle, so submission stops when the view is destroyed.
                    individualTeacherAttemptAdapter.submitData(getViewLifecycleOwner().getLifecycle(),
                            phase);
                }
            });

            // Pull-to-refresh asks the adapter to reload from its current paging source rather
            // than fetching a new stream from the view model.
            progressFragmentBinding.swipeRefresh.setOnRefreshListener(() -> individualTeacherAttemptAdapter.refresh());

        } else if (SharedPreferencesUtils.getSavedRole().equals("member")){
            // Mirrors the individual teacher branch, differing only in the adapter type and the
            // view-model stream it observes.
            memberAttemptAdapter = new MemberAttemptAdapter(
                    getResources().getColor(R.color.quinary),
                    getResources().getColor(R.color.primary),
                    getResources().getColor(R.color.white),
                    getResources().getColor(R.color.secondary_200)
            );
            progressFragmentBinding.attemptRecyclerView.setAdapter(memberAttemptAdapter);

            memberAttemptAdapter.addLoadStateListener(loadStates -> {
                progressFragmentBinding.attemptsProgressBar.setVisibility(loadStates.getRefresh() instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
                progressFragmentBinding.progressErrorMessage.setVisibility(loadStates.getRefresh() instanceof LoadState.Error
                        && (ConnectionStatusUtils.getMobileConnected(requireContext()) || ConnectionStatusUtils.getWifiConnected(requireContext()))
                        ? View.VISIBLE : View.GONE);
                progressFragmentBinding.message.setVisibility(loadStates.getRefresh() instanceof LoadState.NotLoading
                        && loadStates.getAppend().getEndOfPaginationReached()
                        && memberAttemptAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                return null;
            });

            progressViewModel.getPaginatedAsMember().observe(getViewLifecycleOwner(), data -> {
                if (data != null){
                    progressFragmentBinding.swipeRefresh.setRefreshing(false);
                    memberAttemptAdapter.submitData(getViewLifecycleOwner().getLifecycle(), data);
                }
            });

            progressFragmentBinding.swipeRefresh.setOnRefreshListener(() -> memberAttemptAdapter.refresh());

        } else {

            // Fallback for any other role. Only this adapter takes a comparator in addition to the
            // four colours.
            attemptsAdapter = new AttemptsAdapter(
                    new AttemptsComparator(),
                    getResources().getColor(R.color.quinary),
                    getResources().getColor(R.color.primary),
                    getResources().getColor(R.color.white),
                    getResources().getColor(R.color.secondary_200)
            );
            progressFragmentBinding.attemptRecyclerView.setAdapter(attemptsAdapter);

            attemptsAdapter.addLoadStateListener(loadStates -> {
                progressFragmentBinding.attemptsProgressBar.setVisibility(loadStates.getRefresh() instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
                progressFragmentBinding.progressErrorMessage.setVisibility(loadStates.getRefresh() instanceof LoadState.Error
                        && (ConnectionStatusUtils.getMobileConnected(requireContext()) || ConnectionStatusUtils.getWifiConnected(requireContext()))
                        ? View.VISIBLE : View.GONE);
                progressFragmentBinding.message.setVisibility(loadStates.getRefresh() instanceof LoadState.NotLoading
                        && loadStates.getAppend().getEndOfPaginationReached()
                        && attemptsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                return null;
            });

            progressViewModel.getAttempts().observe(getViewLifecycleOwner(), data -> {
                if (data != null){
                    progressFragmentBinding.swipeRefresh.setRefreshing(false);
                    attemptsAdapter.submitData(getViewLifecycleOwner().getLifecycle(), data);
                }
            });

            progressFragmentBinding.swipeRefresh.setOnRefreshListener(() -> attemptsAdapter.refresh());
        }

    }

    private void setClickListeners() {
        // Opens the filter settings screen through the nav graph action.
        progressFragmentBinding.filter.setOnClickListener(view -> navController.navigate(R.id.action_progressFragment_to_filterSettingsFragment));
    }

    private void setupObservers() {
        // Redraws the chart on each new average. A null average is skipped, so the previous chart
        // stays.
        progressViewModel.getAverageFromAttempts().observe(getViewLifecycleOwner(), score -> {
            if (score != null) {
                // The score is rounded to the nearest whole number before drawing, so 72.5 becomes
                // 73 and 72.4 becomes 72.
                PieChartUtils pieChartUtils = new PieChartUtils(
                        progressFragmentBinding.averageScoreOfAttempts,
                        (int) Math.round(score),
                        getResources().getColor(R.color.quinary),
                        getResources().getColor(R.color.primary),
                        getResources().getColor(R.color.white),
                        getResources().getColor(R.color.secondary_200),
                        true);
                pieChartUtils.setPieToProgress();
            }
        });

        // The role is read again here and must select the same branch as in setupAttemptsAdapter,
        // otherwise the adapter used below would be null.
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")){
            progressViewModel.getFilteredResultsAsIndividualTeacher().observe(getViewLifecycleOwner(), phase -> {
                if (phase != null){
                    // Replaces whatever paging data the adapter holds with the filtered stream.
                    // Unlike the unfiltered observer, it does not clear the swipe spinner.
                    individualTeacherAttemptAdapter.submitData(getViewLifecycleOwner().getLifecycle(), phase);
                }
            });
        } else if (SharedPreferencesUtils.getSavedRole().equals("member")){
            progressViewModel.getFilteredResultsAsMember().observe(getViewLifecycleOwner(), phase -> {
                if (phase != null){
                    memberAttemptAdapter.submitData(getViewLifecycleOwner().getLifecycle(), phase);
                }
            });
        } else {
            progressViewModel.getFilteredResults().observe(getViewLifecycleOwner(), phase -> {
                if (phase != null){
                    attemptsAdapter.submitData(getViewLifecycleOwner().getLifecycle(), phase);
                }
            });
        }
    }
}
