/*
 * Builds the gamification screen's tabbed pager from the role saved in shared preferences. setTabs
 * runs inside onCreateView right after inflation and picks the page fragments for the role. It
 * passes them to FragmentsHostAdapter together with the child fragment manager and this fragment's
 * lifecycle. It then attaches a TabLayoutMediator whose labels are chosen by position for the same
 * role.
 */
package com.lorriza.android.ui.gamification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorriza.android.adapters.FragmentsHostAdapter;
import com.lorriza.android.databinding.FragmentGameficationBinding;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class GamificationHostFragment extends Fragment {

    public GamificationHostFragment() {
        // Required empty public constructor
    }

    private FragmentGameficationBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentGameficationBinding.inflate(inflater);
        setTabs();
        return binding.getRoot();
    }


    private void setTabs() {
        ArrayList<Fragment> list = new ArrayList<>();
        // The order in which pages are added fixes the tab positions, and the label switches below
        // must follow the same order. For example, a student's position 2 is StatsFragment and is
        // labelled STATS. A role that matches no case leaves the list empty.
        switch (SharedPreferencesUtils.getSavedRole()) {
            case "student":
                list.add(new MissionsFragment());
                list.add(new StudentBadgesFragment());
                list.add(new StatsFragment());
                list.add(new AvatarFragment());
                break;
            case "school master":
            case "school manager":
            case "individual teacher":
                list.add(new MissionsFragment());
                list.add(new BadgesFragment());
                break;
            case "teacher":
                list.add(new BadgesFragment());
                break;
        }

        // The pages are hosted in the child fragment manager and follow this fragment's lifecycle
        // rather than the activity's.
        FragmentsHostAdapter adapter = new FragmentsHostAdapter(getChildFragmentManager(),
                getLifecycle(), list);

        binding.pager.setAdapter(adapter);

        // for school managers, school masters and individual teachers
        if(SharedPreferencesUtils.getSavedRole().equals("school manager")
                || SharedPreferencesUtils.getSavedRole().equals("school master") ||
                SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            // Passing true makes the mediator rebuild the tabs when the adapter's data changes.
            // attach creates one tab per page and asks the callback for each label.
            new TabLayoutMediator(binding.tabLayout, binding.pager, true, (tab, position) -> {
                switch (position) {
                    case 0:
                        tab.setText("MISSIONS");
                        break;
                    case 1:
                        tab.setText("BADGES");
                        break;
                }
            }).attach();
        }
        // for students
        else if (SharedPreferencesUtils.getSavedRole().equals("student")) {
            new TabLayoutMediator(binding.tabLayout, binding.pager,
                    true, (tab, position) -> {
                switch (position) {
                    case 0:
                        tab.setText("MISSIONS");
                        break;
                    case 1:
                        tab.setText("BADGES");
                        break;
                    case 2:
                        tab.setText("STATS");
                        break;
                    case 3:
                        tab.setText("AVATAR");
                        break;
                }
            }).attach();
            // for teacher
        } else {
            // This branch is reached for the teacher role and for any role not matched above; with
            // an empty page list, no tabs are created.
            new TabLayoutMediator(binding.tabLayout, binding.pager,
                    true, (tab, position) -> {
                switch (position) {
                    case 0:
                        tab.setText("BADGES");
                        break;
                }
            }).attach();
        }
    }
}
