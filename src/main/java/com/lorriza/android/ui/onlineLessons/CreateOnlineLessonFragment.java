/*
 * Form for creating an online lesson from a name, a description, a link and a chosen class. A tap
 * on the class field opens one of two class pickers depending on the saved role. The individual
 * teacher picker answers through a fragment result, which stores the class id in the shared view
 * model. A tap on create validates the fields, swaps the button for a loading view and asks the
 * view model to create the lesson. The success or error event restores the button and shows its
 * text in a toast.
 */
package com.lorriza.android.ui.onlineLessons;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.databinding.FragmentCreateOnlineLessonBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.ClassPickerFragment;
import com.lorriza.android.utils.dialogs.IndividualTeacherClassDialogFragment;
import com.google.android.material.textfield.TextInputEditText;

public class CreateOnlineLessonFragment extends Fragment {

    private static final String TAG = "CreateOnlineLessonFragm";

    private DialogFragment classPicker;
    private FragmentCreateOnlineLessonBinding binding;
    private OnlineLessonsViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCreateOnlineLessonBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        setupClickListeners();
        setFragmentResultListener();
        setupObservers();
    }

    private void setupViewModel() {
        ViewModelFactory viewModelFactory = new ViewModelFactory(requireActivity().getApplication());
        viewModel = new ViewModelProvider(requireActivity(),viewModelFactory).get(OnlineLessonsViewModel.class);
    }

    private void setupClickListeners() {
        // For the individual teacher role the dialog goes on the child fragment manager, which is
        // where setFragmentResultListener listens. The other picker is shown on the activity's
        // manager and gets the binding and view model directly.
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")){
            binding.className.setOnClickListener(v -> {
                IndividualTeacherClassDialogFragment.newInstance().show(getChildFragmentManager(),"Class Teacher Picker");
            });
        } else {
            binding.className.setOnClickListener(v -> {
                classPicker = ClassPickerFragment.newInstance(binding,viewModel);
                classPicker.show(requireActivity().getSupportFragmentManager(),"Class Picker");
            });
        }


        binding.create.setOnClickListener(v -> {
            if (validateInputs(binding.lessonInputEdit,binding.descriptionInputArea,binding.lessonLinkInputEdit)){
                showLoadingStatus();
                createOnlineLesson();
            } else {
                Toast.makeText(requireContext(),"Please fill correctly all the fields.",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setFragmentResultListener() {
        getChildFragmentManager().setFragmentResultListener("AssignFilterSelected", this, (requestKey, result) -> {
            // getInt returns 0 when the key is missing, and the value is then boxed into an
            // Integer.
            Integer id = result.getInt("IndividualTeacherClassId");
            String name = result.getString("IndividualTeacherClassName");

            viewModel.setIsIndividualTeacherClassIdSet(id);
            binding.className.setText(name);
            result.clear();
        });
    }


    private void setupObservers() {

        // Both outcomes end the loading state started by the create tap and show the received
        // text.
        viewModel.getSuccessStatus().observe(getViewLifecycleOwner(),status -> {
            hideLoadingStatus();
            Toast.makeText(getContext(),status,Toast.LENGTH_SHORT).show();
        });
        viewModel.getErrorStatus().observe(getViewLifecycleOwner(),status -> {
            hideLoadingStatus();
            Toast.makeText(getContext(),status,Toast.LENGTH_SHORT).show();
        });
    }

    private void createOnlineLesson(){
        // Arguments go in the order name, link, description, which differs from the order
        // validateInputs checks them.
        viewModel.createOnlineLesson(binding.lessonInputEdit.getText().toString(),binding.lessonLinkInputEdit.getText().toString(),binding.descriptionInputArea.getText().toString());
    }

    /**
     * A field fails when its text is null or has length 0, so whitespace alone passes. The link
     * must also match Patterns.WEB_URL as a whole, so a link of "not a link" fails.
     */
    private Boolean validateInputs(TextInputEditText lessonInputEdit, TextInputEditText descriptionInputArea, TextInputEditText lessonLinkInputEdit) {
        return !TextUtils.isEmpty(lessonInputEdit.getText()) &&
                !TextUtils.isEmpty(descriptionInputArea.getText()) &&
                !TextUtils.isEmpty(lessonLinkInputEdit.getText()) &&
                Patterns.WEB_URL.matcher(lessonLinkInputEdit.getText()).matches();
    }

    private void showLoadingStatus(){

        binding.create.setVisibility(View.GONE);
        binding.loading.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus(){
        binding.create.setVisibility(View.VISIBLE);
        binding.loading.setVisibility(View.GONE);
    }
}
