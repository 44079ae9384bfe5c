package com.lorriza.android.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * ViewPager2 adapter behind the tab hosts (assignments, gamification, personal information). It
 * pages through the fragments handed in, in list order; the host's TabLayoutMediator titles the
 * tabs by the same positions.
 */
public class FragmentsHostAdapter extends FragmentStateAdapter {

    private final ArrayList<Fragment> fragments;

    public FragmentsHostAdapter(@NonNull FragmentManager fragmentManager,
                                @NonNull Lifecycle lifecycle,
                                ArrayList<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
