/*
 * Lets a student write and submit an essay. onViewCreated reads the essay's id, title, description
 * and deadline from the arguments and fills the header. It then wires the submit button and an
 * observer on the creation result. Submission is blocked when the text is blank or the deadline
 * has passed. While a request runs, the button is hidden and a progress spinner shown until the
 * result LiveData fires. Unlike the other screens here, the view model is scoped to this fragment.
 */
package com.lorriza.android.ui.assignments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.R;
import com.lorriza.android.databinding.FragmentWritingWriteBinding;
import com.lorriza.android.ui.ViewModelFactory;

import java.util.Objects;

public class WritingWriteFragment extends Fragment {
    private FragmentWritingWriteBinding binding;
    private AssignmentsViewModel viewModel;

    private String essayTitle;
    private String essayDesc;
    /**
     * Despite its name, this holds the deadline in epoch seconds, which submit compares with the
     * current time.
     */
    private int deadlineMissed;
    private int essayId;


    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        binding = FragmentWritingWriteBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        getsArgs();
        setupViewModel();
        initViews();
        setClickListeners();
        setupObservers();
    }

    private void getsArgs() {
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: null title and description, and a
        // deadline and id of 0. A valid submit would then always take the missed-deadline branch,
        // because 0 is never later than now.
        if(args != null){
            deadlineMissed = args.getInt("essay_deadline");
            essayId = args.getInt("essay_id");
            essayTitle = args.getString("essay_title");
            essayDesc = args.getString("essay_desc");
        }
    }

    private void setupViewModel() {
        // Scoped to this fragment, so the creation result lives and is cleared with this fragment
        // rather than being shared with the activity.
        viewModel = new ViewModelProvider(this,new ViewModelFactory(requireActivity().getApplication())).get(AssignmentsViewModel.class);
    }

    private void initViews() {
        binding.title.setText(essayTitle);
        binding.description.setText(essayDesc);
    }

    private void setClickListeners() {
        binding.applyBtn.setOnClickListener(v -> {
            if(validateInput()){
                // Epoch seconds, the same unit as the deadline; a deadline equal to the current
                // second already counts as missed.
                long currentTime = System.currentTimeMillis() / 1000L;
                if(deadlineMissed <= currentTime){
                    showAlertDialog(getString(R.string.missed_deadline));
                }else{
                    showLoadingStatus();
                    // The text is trimmed, so leading and trailing whitespace never reach the view
                    // model.
                    String essay = Objects.requireNonNull(binding.essayArea.getText()).toString().trim();
                    viewModel.createStudentEssay(essayId,essay);
                }
            }
        });
    }

    private boolean validateInput() {
        // Whitespace-only text counts as empty, and the error clears on the next check that
        // passes.
        if(TextUtils.isEmpty(Objects.requireNonNull(binding.essayArea.getText()).toString().trim())){
            binding.essayInput.setError(getString(R.string.empty_essay));
            return false;
        }else{
            binding.essayInput.setError(null);
            return true;
        }
    }

    private void setupObservers() {
        viewModel.getCreateEssayResult().observe(getViewLifecycleOwner(),result -> {
            // Every result hides the spinner, restores the button and is shown to the user.
            showAlertDialog(result);
            hideLoadingStatus();
        });
    }

    private void showLoadingStatus() {
        binding.applyBtn.setVisibility(View.GONE);
        binding.progressCircular.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus() {
        binding.applyBtn.setVisibility(View.VISIBLE);
        binding.progressCircular.setVisibility(View.GONE);
    }

    public void showAlertDialog(String statusMessage){
        // The dialog is built from getContext, so it needs the fragment to still be attached when
        // a result arrives.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(getString(R.string.info_title))
                .setMessage(statusMessage)
                .setPositiveButton(getString(R.string.ok), (dialogInterface, i) -> dialogInterface.dismiss());

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }
}
