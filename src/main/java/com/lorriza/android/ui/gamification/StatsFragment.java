/*
 * Shows two totals: the sum of getElecs over all stats items and the sum of getStars over all
 * stars items. onViewCreated first obtains the GamificationViewModel scoped to the host activity,
 * then initialize starts both fetches and observes the two LiveData sources, rewriting a counter
 * each time its list is emitted. The observers are bound to the view lifecycle, so they stop when
 * the view is destroyed.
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

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.stars.StarsItem;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.stats.StatsItem;
import com.lorriza.android.databinding.FragmentStatsBinding;
import com.lorriza.android.ui.ViewModelFactory;

public class StatsFragment extends Fragment {
    FragmentStatsBinding binding;
    private GamificationViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStatsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        initialize();
    }

    private void setupViewModel() {
        FragmentActivity activity = requireActivity();
        ViewModelFactory viewModelFactory = new ViewModelFactory(activity.getApplication());
        // Scoping the provider to the activity gives every fragment of that activity the same
        // GamificationViewModel instance and LiveData.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(GamificationViewModel.class);
    }

    private void initialize() {
        // LiveData hands its latest value to a newly active observer, so a value set before the
        // observers below are attached is still shown.
        viewModel.getStats();
        viewModel.getStars();
        viewModel.getStatsLive().observe(getViewLifecycleOwner(), statsItems -> {
            // The total restarts from zero on each emission, so a re-emitted list is not counted
            // twice; for example, elecs of 3 and 5 show 8, and an empty list shows 0.
            int elecPoints = 0;
            for (StatsItem element : statsItems) {
                elecPoints += element.getElecs();
            }
            binding.elecCounter.setText(String.valueOf(elecPoints));
        });
        viewModel.getStarsLive().observe(getViewLifecycleOwner(), starsItems -> {
            int starsPoints = 0;
            for (StarsItem element : starsItems) {
                starsPoints += element.getStars();
            }
            binding.starCounter.setText(String.valueOf(starsPoints));
        });
    }
}
