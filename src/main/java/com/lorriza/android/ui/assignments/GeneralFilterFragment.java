/*
 * Remembers a sort choice, either by lesson or class or by date, separately for three list pages.
 * The page comes from the bindingId argument: 1 is class work, 2 is essays and 3 is tests, and
 * each has its own key in the activity's preferences. When the view is created, the saved radio
 * button id is restored. A change listener then writes each new choice back under the same key.
 */
package com.lorriza.android.ui.assignments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorriza.android.databinding.FragmentGeneralFilterBinding;
import com.lorriza.android.utils.Log;

public class GeneralFilterFragment extends Fragment {
    FragmentGeneralFilterBinding binding;

    SharedPreferences sharedPreferences;

    public GeneralFilterFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentGeneralFilterBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Activity.getPreferences opens a file tied to the hosting activity's class, so other
        // activities do not see these choices.
        sharedPreferences = requireActivity().getPreferences(Context.MODE_PRIVATE);


        Bundle bundle = requireArguments();

        // getInt returns 0 when bindingId is missing, and 0 matches no case below.
        int pageNumber = bundle.getInt("bindingId");

        String fragmentName = null;

        switch (pageNumber) {

            case 1:
                // The default of -1 makes check clear the group when nothing has been saved yet.
                int classworkSelectionId = sharedPreferences.getInt("ClassWorkSelection", -1);
                binding.rg.check(classworkSelectionId);
                fragmentName = "Classwork";
                break;
            case 2:
                int essaysSelectionId = sharedPreferences.getInt("EssaysSelection", -1);
                binding.rg.check(essaysSelectionId);
                fragmentName = "Essays";
                break;
            case 3:
                int testsSelectionId = sharedPreferences.getInt("TestsSelection", -1);
                binding.rg.check(testsSelectionId);
                fragmentName = "Tests";
        }

        // Pages outside 1 to 3 match no case, so nothing is restored and the log names null.
        Log.i("Filter ", "onViewCreated: i came from Fragment " + fragmentName + " The selected item id is " + binding.rg.getCheckedRadioButtonId());


        // Attached only after the restore above, so the restoring check call does not write the
        // preference back.
        binding.rg.setOnCheckedChangeListener((group, checkedId) -> {

            if (pageNumber == 1){
                // Saves the radio button's view id itself. Checked ids that match neither button,
                // such as -1 after a clear, save nothing.
                if (checkedId == binding.byLessonByClass.getId()){
                    sharedPreferences.edit().putInt("ClassWorkSelection", binding.byLessonByClass.getId()).apply();
                }

                else if (checkedId == binding.byDate.getId()){
                    sharedPreferences.edit().putInt("ClassWorkSelection", binding.byDate.getId()).apply();
                }
            }

            else if (pageNumber == 2){
                if (checkedId == binding.byLessonByClass.getId()){
                    sharedPreferences.edit().putInt("EssaysSelection", binding.byLessonByClass.getId()).apply();
                }

                else if (checkedId == binding.byDate.getId()){
                    sharedPreferences.edit().putInt("EssaysSelection", binding.byDate.getId()).apply();
                }
            }

            else if (pageNumber == 3){
                if (checkedId == binding.byLessonByClass.getId()){
                    sharedPreferences.edit().putInt("TestsSelection", binding.byLessonByClass.getId()).apply();
                }

                else if (checkedId == binding.byDate.getId()){
                    sharedPreferences.edit().putInt("TestsSelection", binding.byDate.getId()).apply();
                }
            }


        });
    }
}
