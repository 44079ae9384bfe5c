/*
 * Shows the tests screen and wires its filter button to the shared general filter destination. The
 * view is inflated in onCreateView. onViewCreated then takes the NavController from the activity's
 * primary navigation fragment, so navigation runs on that host's graph.
 */
package com.lorriza.android.ui.assignments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.databinding.FragmentTestsBinding;

import java.util.Objects;

public class TestsFragment extends Fragment {

    FragmentTestsBinding binding;
    private NavController navController;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        binding = FragmentTestsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // requireNonNull throws if the activity has no primary navigation fragment, so this screen
        // only works under a host that is set as primary.
        Fragment fragment = Objects.requireNonNull(requireActivity().getSupportFragmentManager().getPrimaryNavigationFragment());
        navController = Navigation.findNavController(fragment.requireView());
        Bundle bundle = new Bundle();
        // The filter screen gets bindingId 3 from here, while WritingsFragment passes 2 to the
        // same destination.
        bundle.putInt("bindingId",3);
        binding.filter.setOnClickListener(v -> navController.navigate(R.id.generalFilterFragment,bundle));
    }
}
