/*
 * Shows a paged list of badges from the activity-scoped GamificationViewModel, with
 * swipe-to-refresh, a loading spinner and a message for failed or empty loads. Paging data flows
 * from the view model into BadgesAdapter, and the adapter's load states drive the spinner and the
 * message. A floating button opens the badge editor; it hides while the list scrolls down and
 * reappears on scrolling up.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.R;
import com.lorriza.android.adapters.BadgesAdapter;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.allBadgesResponse.BadgeItem;
import com.lorriza.android.databinding.FragmentBadgesBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.interfaces.BadgeItemClickListener;

import java.util.Objects;

public class BadgesFragment extends Fragment implements BadgeItemClickListener {

    private FragmentBadgesBinding binding;
    private GamificationViewModel viewModel;
    private NavController navController;
    private BadgesAdapter badgesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBadgesBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Takes the controller from the activity's primary navigation fragment rather than from
        // this fragment's view. The editor action below starts from the outer gamification
        // screen's destination, not from this fragment.
        navController = Navigation.findNavController(Objects.requireNonNull(requireActivity().getSupportFragmentManager().getPrimaryNavigationFragment()).requireView());

        setupViewModel();
        setupClickListeners();
        setupAdapter();
        // The adapter must be created before setupObservers, which attaches listeners to it.
        setupObservers();
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(GamificationViewModel.class);
    }

    private void setupClickListeners() {

        binding.fab.setOnClickListener(view -> navController.navigate(R.id.action_gameficationFragment_to_editBadgeFragment));
    }

    private void setupAdapter() {
        badgesAdapter = new BadgesAdapter(this);
        binding.badgeListRecyclerView.setAdapter(badgesAdapter);
    }

    @Override
    public void onBadgeClickListener(BadgeItem badgeItem, int position) {

    }

    private void setupObservers() {
        viewModel.getPaginatedBadges().observe(getViewLifecycleOwner(), data -> {
            if (data != null) {
                // Any new paging data ends the swipe-refresh indicator, whatever started the load.
                binding.swipeRefresh.setRefreshing(false);
                // Bound to the view lifecycle, so the paging stream stops being collected when the
                // view is destroyed.
                badgesAdapter.submitData(getViewLifecycleOwner().getLifecycle(), data);
            }
        });

        badgesAdapter.addLoadStateListener(loadStates -> {
            // The spinner follows only the refresh state; loading further pages on append does not
            // show it.
            binding.loading.setVisibility((loadStates.getRefresh() instanceof LoadState.Loading) ? View.VISIBLE : View.GONE);
            binding.errorMessage.setVisibility((loadStates.getRefresh() instanceof LoadState.Error) ? View.VISIBLE : View.GONE);

            // This call replaces the visibility set on the line above. The message ends up visible
            // when the refresh failed, or when the list finished loading and is empty.
            binding.errorMessage.setVisibility(
                    (loadStates.getRefresh() instanceof LoadState.Error || (loadStates.getRefresh() instanceof LoadState.NotLoading && loadStates.getAppend().getEndOfPaginationReached() && badgesAdapter.getItemCount() == 0)) ?
                            View.VISIBLE : View.GONE);

            // The listener is a Kotlin function type used from Java, which needs an explicit
            // return value; null stands in for Unit.
            return null;
        });

        // Pull-to-refresh reloads from the first page through the adapter, not through the view
        // model.
        binding.swipeRefresh.setOnRefreshListener(() -> badgesAdapter.refresh());

        binding.badgeListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is the vertical scroll change. A positive value, scrolling down the list,
                // hides the button; a negative value shows it; zero leaves it as it is.
                if (dy > 0)
                    binding.fab.hide();
                else if (dy < 0 )
                    binding.fab.show();
            }
        });
    }

}
