/*
 * Shows the class work note passed in by the caller. onCreateView inflates the view, and
 * onViewCreated then reads the note string from the arguments and places it in the note text view.
 */
package com.lorriza.android.ui.assignments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorriza.android.databinding.FragmentClassWorkDetailsBinding;

public class ClassWorkDetailsFragment extends Fragment {
    private FragmentClassWorkDetailsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=FragmentClassWorkDetailsBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment was opened without any
        // arguments.
        Bundle bundle=requireArguments();
        String notes=bundle.getString("note");
        binding.note.setText(notes);

    }
}
