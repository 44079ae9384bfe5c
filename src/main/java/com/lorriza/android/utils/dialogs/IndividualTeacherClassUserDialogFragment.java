/*
 * Lets the user pick one member from a paged, searchable user list and stores the choice in the
 * activity-scoped GamificationViewModel instead of returning a fragment result. Two LiveData
 * sources from that view model feed the same paging adapter: the paged user list and the filtered
 * results. Whichever emits last decides what is shown. Typing sends the trimmed search text to the
 * view model, which produces the filtered results, and the adapter's load states drive the spinner
 * and the status message.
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
import androidx.paging.LoadState;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.lorriza.android.R;
import com.lorriza.android.adapters.IndividualTeacherClassUsersAdapter;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.User;
import com.lorriza.android.databinding.FragmentUsersPickerBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.gamification.GamificationViewModel;
import com.lorriza.android.ui.interfaces.IndividualTeacherClassUserDialogListener;

public class IndividualTeacherClassUserDialogFragment extends DialogFragment
        implements IndividualTeacherClassUserDialogListener {
    private static final String TAG = "IndiClassDialog";
    private FragmentUsersPickerBinding binding;
    private GamificationViewModel viewModel;
    private IndividualTeacherClassUsersAdapter adapter;
    public static IndividualTeacherClassUserDialogFragment newInstance() {
        Bundle args = new Bundle();
        IndividualTeacherClassUserDialogFragment fragment = new IndividualTeacherClassUserDialogFragment();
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
        binding = FragmentUsersPickerBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupObservers needs both the view model and the adapter, so this order must hold.
        setupViewModel();
        setupIndividualTeacherClassUsersAdapter();
        setupObservers();
        setupTextWatcher();
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelFactory(requireActivity().getApplication()))
                .get(GamificationViewModel.class);
    }

    private void setupIndividualTeacherClassUsersAdapter() {
        adapter = new IndividualTeacherClassUsersAdapter(this);
        binding.userList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        binding.userList.setAdapter(adapter);
    }

    private void setupObservers() {
        viewModel.getPaginatedIndividualTeacherClassUsers().observe(getViewLifecycleOwner(),
                users -> {
                    if (users != null) {
                        // Passing the view lifecycle lets the paging adapter stop this submission
                        // when the view is destroyed. A later submitData from either source
                        // replaces the earlier stream.
                        adapter.submitData(getViewLifecycleOwner().getLifecycle(), users);
                    }
                });
        // Listens to the adapter's combined load states. The spinner shows only while the refresh
        // load is in progress.
        adapter.addLoadStateListener(loadStates -> {
            binding.loading.setVisibility(loadStates.getRefresh()
                    instanceof LoadState.Loading
                    ? View.VISIBLE : View.GONE);
            binding.statusMessage.setVisibility(loadStates.getRefresh()
                    instanceof LoadState.Error
                    ? View.VISIBLE : View.GONE);
            // The status message shows when the refresh failed, or when the refresh has finished,
            // the end of the list is reached and the adapter holds no rows, meaning the result is
            // empty. Returning null satisfies the Kotlin function type that the listener uses.
            binding.statusMessage.setVisibility(loadStates.getRefresh() instanceof LoadState.Error
                    || (loadStates.getRefresh() instanceof LoadState.NotLoading
                    && loadStates.getAppend().getEndOfPaginationReached()
                    && adapter.getItemCount() == 0)
                    ?  View.VISIBLE : View.GONE);
            return null;
        });
        viewModel.getFilteredIndividualClassUserResults()
                .observe(getViewLifecycleOwner(),
                        list -> {
                            if (list != null) {
                                adapter.submitData(getViewLifecycleOwner().getLifecycle(), list);
                            }
                        });
    }

    private void setupTextWatcher() {
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so "  ann " and "ann" ask for the same filter. An entry of
                // only spaces sends an empty string.
                if (binding.editSearch.getText() != null) {
                    viewModel.setIndividualTeacherClassUserFilter(binding.editSearch.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(User user, int position) {
        // The choice reaches the opener only through the shared view model, so the opener must
        // observe it from the same activity scope.
        viewModel.setIndividualTeacherClassUser(user);
        this.dismiss();
    }

}
