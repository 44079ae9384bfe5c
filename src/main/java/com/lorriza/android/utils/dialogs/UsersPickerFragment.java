/*
 * Lets the user pick a user from a paged, searchable list held in the activity-scoped
 * GamificationViewModel. Two LiveData streams, the full paged list and the search results, both
 * feed the same paging adapter, and whichever emits last is what is shown. Typing in the search
 * box sends the trimmed text to the view model, which drives the filtered stream. A load-state
 * listener toggles the spinner and the status message. A tap stores the user in the view model and
 * closes the dialog.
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
import androidx.paging.LoadState;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.lorriza.android.R;
import com.lorriza.android.adapters.UsersAdapter;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.usersResponse.DigiBookUser;
import com.lorriza.android.databinding.FragmentUsersPickerBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.ui.gamification.GamificationViewModel;
import com.lorriza.android.ui.interfaces.UserDialogClickListener;
import com.lorriza.android.utils.ConnectionStatusUtils;

import java.util.Objects;

public class UsersPickerFragment extends DialogFragment implements UserDialogClickListener {

    private FragmentUsersPickerBinding binding;
    private UsersAdapter usersAdapter;
    private GamificationViewModel viewModel;

    public UsersPickerFragment() {
    }

    public static UsersPickerFragment newInstance() {
        return new UsersPickerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_MaterialComponents_DayNight_Dialog_MinWidth);
    }



    @Override
    public void onStart() {
        super.onStart();
        // The window background becomes transparent once the dialog exists, so with STYLE_NO_FRAME
        // only the layout's own shapes show.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUsersPickerBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        setupUserAdapter();
        setupObservers();
    }

    private void setupUserAdapter() {
        usersAdapter = new UsersAdapter(this);
        binding.userList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        binding.userList.setAdapter(usersAdapter);
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelFactory(requireActivity().getApplication())).get(GamificationViewModel.class);
    }

    private void setupObservers() {
        viewModel.getPaginatedUsers().observe(getViewLifecycleOwner(), userPagingData -> {
           if(userPagingData!=null) {
               // submitData is tied to the view lifecycle. Each new PagingData replaces the one
               // shown before it, which is how the full and filtered lists take turns.
               usersAdapter.submitData(getViewLifecycleOwner().getLifecycle(), userPagingData);
           }
        });

        usersAdapter.addLoadStateListener(loadStates -> {
            // The spinner follows only the refresh state, so loading further pages while scrolling
            // does not show it.
            binding.loading.setVisibility(loadStates.getRefresh() instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
            // An error is shown only when the refresh failed while mobile data or wifi is
            // connected. A failure with neither connected leaves the message hidden.
            boolean showError = loadStates.getRefresh() instanceof LoadState.Error && (ConnectionStatusUtils.getMobileConnected(requireContext()) || ConnectionStatusUtils.getWifiConnected(requireContext()));
            // The same message also covers an empty result: refresh finished, no more pages to
            // append, and zero items. A search matching nobody is one example.
            binding.statusMessage.setVisibility(showError || (loadStates.getRefresh() instanceof LoadState.NotLoading && loadStates.getAppend().getEndOfPaginationReached() && usersAdapter.getItemCount() == 0) ? View.VISIBLE : View.GONE);
            // The listener is a Kotlin function returning Unit, so the Java lambda must return
            // null.
            return null;
        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(binding.editSearch.getText()!=null) {
                    // The filter is sent on every keystroke after trimming, so typing " ann "
                    // queries "ann".
                    viewModel.setUserFilter(binding.editSearch.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Filtered results go into the same adapter as the full list, replacing whatever page set
        // it showed.
        viewModel.getFilteredUsersResults().observe(getViewLifecycleOwner(), userPagingData -> {
           if(userPagingData!=null) {
               usersAdapter.submitData(getViewLifecycleOwner().getLifecycle(), userPagingData);
           }
        });
    }

    @Override
    public void onUserClickListener(DigiBookUser user, int position) {
        // The chosen user is stored in the shared view model before closing, so the screen
        // observing it receives the user.
        viewModel.setUser(user);
        dismiss();
    }
}
