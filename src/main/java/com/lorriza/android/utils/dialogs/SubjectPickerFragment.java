/*
 * Lets the user choose a subject from a searchable list loaded through the activity-scoped
 * GamificationViewModel. onViewCreated creates the view model before the adapter and observers
 * that use it. The choice is not returned as a fragment result: onSubjectItemClickListener stores
 * it in the shared view model and closes, so the screen that observes that view model picks it up.
 */
package com.lorriza.android.utils.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.lorriza.android.R;
import com.lorriza.android.adapters.SubjectsAdapter;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subjectsResponse.SubjectItem;
import com.lorriza.android.databinding.FragmentSubjectPickerBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.gamification.GamificationViewModel;
import com.lorriza.android.ui.interfaces.SubjectClickListener;

import java.util.Objects;

public class SubjectPickerFragment extends DialogFragment implements SubjectClickListener {

    private FragmentSubjectPickerBinding binding;
    private GamificationViewModel viewModel;
    private SubjectsAdapter subjectsAdapter;

    public SubjectPickerFragment() {
    }

    public static SubjectPickerFragment newInstance() {
        return new SubjectPickerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frameless style and the transparent window background set in onStart leave only the
        // layout's own drawing visible.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth);
    }



    @Override
    public void onStart() {
        super.onStart();
        // The window background is set in onStart because the dialog and its window exist by then.
        // requireNonNull fails fast if the fragment runs without a dialog.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = FragmentSubjectPickerBinding.inflate(inflater);
            return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        setupSubjectAdapter();
        setupObservers();
    }

    private void setupViewModel() {
        // The activity scope means the subject chosen here lands in the same GamificationViewModel
        // instance the opening screen uses.
        viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelFactory(requireActivity().getApplication())).get(GamificationViewModel.class);
    }

    private void setupSubjectAdapter() {
        subjectsAdapter = new SubjectsAdapter(this);
        binding.subjectListRecyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        binding.subjectListRecyclerView.setAdapter(subjectsAdapter);
    }

    private void setupObservers() {
        // The fetch is requested first and the spinner shown before observing. The first non-null
        // list hides the spinner and fills the adapter; null values leave it spinning.
        viewModel.getSubjects();
        showLoadingStatus();
        viewModel.getSubjectsLive().observe(getViewLifecycleOwner(), subjectItems -> {
           if(subjectItems!=null) {
               hideLoadingStatus();
               subjectsAdapter.setData(subjectItems);
           }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search filters the already loaded subjects inside the adapter on each keystroke.
                // No new request is made.
                subjectsAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void showLoadingStatus() {
        binding.loading.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus() {
        // GONE removes the spinner from the layout entirely, unlike the INVISIBLE used in
        // ProgressFilterDialog.
        binding.loading.setVisibility(View.GONE);
    }

    @Override
    public void onSubjectItemClickListener(SubjectItem subjectItem, int position) {
        // The selection is stored before dismissing, so observers of the shared view model get the
        // subject as the dialog closes.
        viewModel.setSubjectItem(subjectItem);
        dismiss();
    }
}
