/*
 * Shows the user's notifications as a paged list with dividers, and lets a swipe gesture reload
 * it. The view model is fetched first and the adapter is attached next. Observers then feed the
 * view model's paging LiveData into the adapter. They also map the adapter's refresh and append
 * load states onto a spinner, an error message and an empty-state message.
 */
package com.lorriza.android.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.lorriza.android.adapters.NotificationsAdapter;
import com.lorriza.android.databinding.FragmentNotificationBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.comparators.NotificationsComparator;

public class NotificationFragment extends Fragment {


    private FragmentNotificationBinding fragmentNotificationBinding;
    private NotificationViewModel notificationViewModel;
    private NotificationsAdapter adapter;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentNotificationBinding = FragmentNotificationBinding.inflate(inflater);
        return fragmentNotificationBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupObservers uses both the view model and the adapter, so both must exist before it
        // runs.
        setupViewModel();
        setupNotificationAdapter();
        setupObservers();
    }

    private void setupViewModel() {
        ViewModelFactory viewModelFactory = new ViewModelFactory(requireActivity().getApplication());
        // Scoped to the activity, so the same NotificationViewModel instance and its cached paging
        // stream survive recreation of this fragment's view.
        notificationViewModel = new ViewModelProvider(requireActivity(),viewModelFactory).get(NotificationViewModel.class);
    }

    private void setupNotificationAdapter() {
        adapter = new NotificationsAdapter(new NotificationsComparator());
        fragmentNotificationBinding.notificationRecyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.HORIZONTAL));
        fragmentNotificationBinding.notificationRecyclerView.setAdapter(adapter);
    }

    private void setupObservers() {
        notificationViewModel.getAllNotifications().observe(getViewLifecycleOwner(),pagingData -> {
            if (pagingData != null){
                // A new paging stream ends any running swipe-refresh animation before the data is
                // handed to the adapter.
                fragmentNotificationBinding.swipeRefresh.setRefreshing(false);
                adapter.submitData(getViewLifecycleOwner().getLifecycle(),pagingData);
            }
        });

        adapter.addLoadStateListener(loadStates -> {


            fragmentNotificationBinding.progressBar.setVisibility(loadStates.getRefresh() instanceof LoadState.Loading ? View.VISIBLE : View.GONE);

            fragmentNotificationBinding.errorMessage.setVisibility(loadStates.getRefresh() instanceof LoadState.Error ? View.VISIBLE : View.GONE);

            // The empty message shows only when three things hold: the refresh has finished, the
            // append side has reached its end, and the adapter holds zero items. A finished
            // refresh of an empty list meets all three.
            fragmentNotificationBinding.message.setVisibility(loadStates.getRefresh() instanceof LoadState.NotLoading
                    && loadStates.getAppend().getEndOfPaginationReached()
                    && adapter.getItemCount() == 0 ?
                    View.VISIBLE : View.GONE);

            // The listener is a Kotlin function returning Unit, so the Java lambda must return
            // null.
            return null;
        });

        fragmentNotificationBinding.swipeRefresh.setOnRefreshListener(() -> adapter.refresh());
    }


}
