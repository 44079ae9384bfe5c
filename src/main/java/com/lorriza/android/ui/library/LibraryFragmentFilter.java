/*
 * Lets the user pick the library's sort order with two radio buttons: package title ascending or
 * expiry descending. It shares the activity-scoped LibraryViewModel with LibraryFragment, so
 * setFilter here reaches the list there. It also saves both the checked button id and the sort
 * string to shared preferences. Each time it opens it restores the previous choice by checking a
 * button, and the listener, already attached by then, turns that into a fresh setFilter call.
 */
package com.lorriza.android.ui.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.R;
import com.lorriza.android.databinding.FragmentLibraryFilterBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.SharedPreferencesUtils;

public class LibraryFragmentFilter extends Fragment {
    private LibraryViewModel libraryViewModel;
    private FragmentLibraryFilterBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentLibraryFilterBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupLibraryViewModel();
        // Listeners go on before the saved choice is checked, so restoring the choice also
        // re-applies the filter and saves it again.
        setupClickListeners();
        // A saved id that matches no button (-1 means no choice yet) falls back to the saved sort,
        // defaulting to package title.
        int savedFilterId = SharedPreferencesUtils.getLibraryFilterId();
        if (savedFilterId == binding.byPackageTitle.getId()
                || savedFilterId == binding.byPackageExpirationDate.getId()) {
            binding.libraryRadioGroup.check(savedFilterId);
        } else if ("expires.desc".equals(SharedPreferencesUtils.getLibraryFilterSort())) {
            // Example: with no matching saved id and a saved sort of expires.desc, the expiration
            // button is checked; any other sort, or none, checks title.
            binding.libraryRadioGroup.check(R.id.byPackageExpirationDate);
        } else {
            binding.libraryRadioGroup.check(R.id.byPackageTitle);
        }

    }
    private void setupLibraryViewModel() {
        // Activity scope gives the same instance that LibraryFragment uses.
        libraryViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(LibraryViewModel.class);
    }

    private void setupClickListeners() {
        binding.libraryRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // An id matching neither button changes nothing. The sort string sent to the view
            // model and the one saved are the same literal.
            if (checkedId == binding.byPackageTitle.getId()) {
                libraryViewModel.setFilter("Package.title.asc");
                SharedPreferencesUtils.saveLibraryFilterId(binding.byPackageTitle.getId());
                SharedPreferencesUtils.saveLibraryFilterSort("Package.title.asc");
            } else if (checkedId == binding.byPackageExpirationDate.getId()) {
                libraryViewModel.setFilter("expires.desc");
                SharedPreferencesUtils.saveLibraryFilterId(binding.byPackageExpirationDate.getId());
                SharedPreferencesUtils.saveLibraryFilterSort("expires.desc");
            }
        });
    }
}
