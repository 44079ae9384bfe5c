/*
 * Feeds a ViewPager2 with tabs taken from a fragment list supplied by the caller: position n gets
 * the nth fragment, and the tab count is the list size.
 */
package com.lorriza.android.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class EpubDrawerTabAdapter extends FragmentStateAdapter
{
    private final List<Fragment> epubTabDrawerFragments;
    public EpubDrawerTabAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> epubTabDrawerFragments)
    {
        super(fragmentManager, lifecycle);
        this.epubTabDrawerFragments = epubTabDrawerFragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position)
    {
        // Returns the stored instance from the list, not a newly built fragment.
        return epubTabDrawerFragments.get(position);
    }

    @Override
    public int getItemCount()
    {
        return epubTabDrawerFragments.size();
    }
}
