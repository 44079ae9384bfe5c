/*
 * Shows one homework note passed in the arguments, setting the text once when the view is created.
 */
package com.lorriza.android.ui.assignments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorriza.android.databinding.FragmentHomeWorkDetailsBinding;

public class HomeWorkDetailsFragment extends Fragment {

    private FragmentHomeWorkDetailsBinding binding;

    public HomeWorkDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentHomeWorkDetailsBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws if the fragment was opened without arguments.
        Bundle bundle = requireArguments();

        // Reads the note key as a string; getString gives null when the key is absent.
        String notes = bundle.getString("note");

        binding.note.setText(notes);

    }
}
