/*
 * Builds the tabbed personal-information screen: a ViewPager of child fragments whose set depends
 * on the saved user role, with tab titles supplied by a TabLayoutMediator. The role is read again
 * to pick the titles, so for each role the fragment list and the title switch must keep the same
 * order.
 */
package com.lorriza.android.ui.personalInformation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lorriza.android.R;
import com.lorriza.android.adapters.FragmentsHostAdapter;
import com.lorriza.android.databinding.FragmentPersonalHostBinding;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class PersonalHostFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPersonalHostBinding binding = FragmentPersonalHostBinding.inflate(inflater);
        // When no role is saved, the list stays empty, the pager has no pages and the mediator
        // below creates no tabs.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // School staff and individual teachers get no enrollment tab
        if (SharedPreferencesUtils.getSavedRole()!=null){
            // For these three roles SettingsFragment sits at index 3. Other roles put
            // EnrollmentFragment there and push SettingsFragment to index 4, which the second
            // title switch mirrors.
            if (SharedPreferencesUtils.getSavedRole().equals(getString(R.string.user_role_school_master))||SharedPreferencesUtils.getSavedRole().equals(getString(R.string.user_role_school_manager))||SharedPreferencesUtils.getSavedRole().equals(getString(R.string.user_role_individual_teacher))){
                fragmentList.add(new ProfileFragment());
                fragmentList.add(new PasswordFragment());
                fragmentList.add(new DevicesFragment());
                fragmentList.add(new SettingsFragment());
            }else{
                fragmentList.add(new ProfileFragment());
                fragmentList.add(new PasswordFragment());
                fragmentList.add(new DevicesFragment());
                fragmentList.add(new EnrollmentFragment());
                fragmentList.add(new SettingsFragment());
            }
        }
        // Passing the child fragment manager and this fragment's lifecycle makes the pages
        // children of this fragment, so they are created and destroyed with it.
        FragmentsHostAdapter hostAdapter = new FragmentsHostAdapter(getChildFragmentManager(),getLifecycle(),fragmentList);
        binding.pager.setAdapter(hostAdapter);
        if (SharedPreferencesUtils.getSavedRole()!=null&&(SharedPreferencesUtils.getSavedRole().equals(getString(R.string.user_role_school_master))||SharedPreferencesUtils.getSavedRole().equals(getString(R.string.user_role_school_manager))||SharedPreferencesUtils.getSavedRole().equals(getString(R.string.user_role_individual_teacher)))){
            // The true argument lets the mediator rebuild the tabs when the adapter's data
            // changes. The positions follow the four-entry list above.
            new TabLayoutMediator(binding.tabLayout, binding.pager, true, (tab, position) -> {
                switch (position){
                    case 0:
                        tab.setText("PROFILE");
                        break;
                    case 1:
                        tab.setText("PASSWORD");
                        break;
                    case 2:
                        tab.setText("DEVICES");
                        break;
                    case 3:
                        tab.setText("PREFERENCES");
                        break;
                }
            }).attach();

        }else{
            // Also used when no role is saved; its five titles then go unused, because the pager
            // has no pages. Position 3 is ENROLLMENT here, matching the five-entry list.
            new TabLayoutMediator(binding.tabLayout, binding.pager, true, (tab, position) -> {
                switch (position){
                    case 0:
                        tab.setText("PROFILE");
                        break;
                    case 1:
                        tab.setText("PASSWORD");
                        break;
                    case 2:
                        tab.setText("DEVICES");
                        break;
                    case 3:
                        tab.setText("ENROLLMENT");
                        break;
                    case 4:
                        tab.setText("PREFERENCES");
                        break;
                }
            }).attach();
        }
        return binding.getRoot();
    }
}
