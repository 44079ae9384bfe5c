/*
 * Hosts four assignment pages in a ViewPager2 with matching tabs. onCreateView builds the page
 * list, hands it to FragmentsHostAdapter with the child fragment manager and this fragment's
 * lifecycle, and sets it on the pager. TabLayoutMediator then links the tabs to the pager and
 * labels each tab by position.
 */
package com.lorriza.android.ui.assignments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorriza.android.adapters.FragmentsHostAdapter;
import com.lorriza.android.databinding.FragmentAssignmentsHostBinding;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class AssignmentsHostFragment extends Fragment {

    private FragmentAssignmentsHostBinding assignmentsBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        assignmentsBinding = FragmentAssignmentsHostBinding.inflate(inflater);

        // The order of this list fixes the page positions 0 to 3 that the tab labels below switch
        // on.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new AssignmentsFragment());
        fragments.add(new ClassWorkFragment());
        fragments.add(new HomeWorkFragment());
        fragments.add(new WritingsFragment());

        // The child fragment manager nests the pages under this fragment, so they go away with it.
        FragmentsHostAdapter sectionsPagerAdapter = new FragmentsHostAdapter(getChildFragmentManager(), getLifecycle(), fragments);

        assignmentsBinding.pager.setAdapter(sectionsPagerAdapter);

        // The true argument lets the mediator rebuild the tabs when the adapter's data changes.
        // attach must come after setAdapter because the mediator needs an adapter already set.
        new TabLayoutMediator(assignmentsBinding.tabLayout, assignmentsBinding.pager, true, (tab, position) -> {
            switch (position) {
                case 0 -> tab.setText("ASSIGNMENTS");
                case 1 -> tab.setText("CLASSWORK");
                case 2 -> tab.setText("HOMEWORK");
                case 3 -> tab.setText("WRITING");
            }
        }).attach();

        return assignmentsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
