/*
 * Lets the user pick one individual teacher class from a searchable list and hands the choice back
 * as a fragment result. The class list comes from the activity-scoped AssignmentsViewModel, so
 * other fragments of the same activity share it. A spinner stays up until the first non-null list
 * reaches the adapter. Typing narrows the list through the adapter's own filter. Tapping a row
 * posts the class id and name under "AssignFilterSelected" on the parent fragment manager, then
 * closes the dialog.
 */
package com.lorriza.android.utils.dialogs;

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
import com.lorriza.android.adapters.IndividualTeacherClassAdapter;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassResponse.IndividualTeacherClass;
import com.lorriza.android.databinding.DialogIndividualTeacherClassBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.assignments.AssignmentsViewModel;
import com.lorriza.android.ui.interfaces.IndividualTeacherClassDialogListener;

public class IndividualTeacherClassDialogFragment extends DialogFragment
        implements IndividualTeacherClassDialogListener {
    private static final String TAG = "IndiClassDialog";
    private DialogIndividualTeacherClassBinding binding;
    private AssignmentsViewModel assignmentsViewModel;
    private IndividualTeacherClassAdapter adapter;
    public static IndividualTeacherClassDialogFragment newInstance() {
        Bundle args = new Bundle();
        IndividualTeacherClassDialogFragment fragment = new IndividualTeacherClassDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set custom dialog style
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        binding = DialogIndividualTeacherClassBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This order matters. The view model and the adapter must exist before setupObservers,
        // whose callback writes into the adapter, and the adapter must exist before the text
        // watcher filters it.
        setupViewModel();
        setupIndividualTeacherClassAdapter();
        setupObservers();
        setupTextWatcher();
    }

    private void setupViewModel() {
        assignmentsViewModel = new ViewModelProvider(requireActivity(),
                new ViewModelFactory(requireActivity().getApplication()))
                .get(AssignmentsViewModel.class);
    }

    private void setupIndividualTeacherClassAdapter() {
        adapter = new IndividualTeacherClassAdapter(this);
        binding.dialogRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(),
                DividerItemDecoration.VERTICAL));
        binding.dialogRecyclerView.setAdapter(adapter);
    }

    private void setupObservers() {
        // Starts the fetch. Its results arrive through the LiveData observed below, not through
        // this call.
        assignmentsViewModel.getIndividualTeacherClasses();
        showLoadingStatus();
        assignmentsViewModel.getIndividualTeacherClassNames()
                .observe(getViewLifecycleOwner(),
                        list -> {
                            // A null list leaves the spinner showing. Every non-null list,
                            // including an empty one, hides the spinner and replaces the adapter's
                            // data.
                            if (list != null) {
                                hideLoadingStatus();
                                adapter.setData(list);
                            }
                        });
    }

    private void showLoadingStatus() {
        binding.loading.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus() {
        binding.loading.setVisibility(View.GONE);
    }

    private void setupTextWatcher() {
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke and filters the data already in the adapter, with no new
                // request to the view model.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(IndividualTeacherClass individualTeacherClassName, int position) {
        // The keys "IndividualTeacherClassId" and "IndividualTeacherClassName" must match what the
        // listener for "AssignFilterSelected" reads. The position argument is not used.
        Bundle result = new Bundle();
        result.putInt("IndividualTeacherClassId", individualTeacherClassName.getId());
        result.putString("IndividualTeacherClassName", individualTeacherClassName.getName());
        getParentFragmentManager().setFragmentResult("AssignFilterSelected", result);
        this.dismiss();
    }

}
