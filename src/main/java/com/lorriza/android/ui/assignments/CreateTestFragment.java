/*
 * Inflates the create test layout and returns its root, with no other behavior.
 */
package com.lorriza.android.ui.assignments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorriza.android.databinding.FragmentCreateTestBinding;

public class CreateTestFragment extends Fragment {
    /**
     * Set in onCreateView and kept for the life of the fragment; nothing else in this class reads
     * it.
     */
    FragmentCreateTestBinding binding;

    public CreateTestFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentCreateTestBinding.inflate(inflater);

        return binding.getRoot();
    }
}
