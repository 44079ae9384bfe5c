/*
 * Shows the signed-in user's devices in a list and refreshes them when the user swipes. The list
 * comes from the view model's stored device LiveData, and each emission replaces the adapter. A
 * swipe asks the view model to fetch devices from the server. When its shared update-result event
 * reports "Successful", the fragment re-subscribes to the stored list and stops the refresh
 * spinner.
 */
package com.lorriza.android.ui.personalInformation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorriza.android.adapters.DeviceAdapter;
import com.lorriza.android.data.local.roomModels.userService.Device;
import com.lorriza.android.databinding.FragmentDevicesBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.util.List;

public class DevicesFragment extends Fragment {
    private FragmentDevicesBinding binding;
    private PersonalInformationViewModel viewModel;
    private DeviceAdapter adapter;
    private LiveData<List<Device>> userDevices;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDevicesBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity, so it is shared with other fragments that ask
        // for it the same way. The user id must be set before any refresh, because refreshDevices
        // reads it from the view model.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(PersonalInformationViewModel.class);
        viewModel.setUserId(SharedPreferencesUtils.getUserId());

        initialize();

        binding.deviceList.setLayoutManager(new LinearLayoutManager(requireActivity()));

        binding.swipeRefresh.setOnRefreshListener(this::refreshDevices);

    }

    private void initialize() {
        // Each emission of the device list builds a new adapter from the full list instead of
        // updating the existing one.
        // getUserDevices returns a new LiveData on each call, so the previous one is kept to
        // remove its observer.
        if (userDevices != null)
            userDevices.removeObservers(getViewLifecycleOwner());
        userDevices = viewModel.getUserDevices();
        userDevices.observe(getViewLifecycleOwner(), deviceList -> {
            adapter = new DeviceAdapter(deviceList, viewModel);
            binding.deviceList.setLayoutManager(new LinearLayoutManager(requireActivity()));
            binding.deviceList.setAdapter(adapter);
        });
    }

    private void refreshDevices() {
        viewModel.refreshDevices();
        // Earlier observers are removed first so that repeated swipes do not stack observers. The
        // same event also carries deleteDevice messages, which never equal "Successful" and so are
        // ignored here.
        viewModel.getUpdateResult().removeObservers(getViewLifecycleOwner());
        viewModel.getUpdateResult().observe(getViewLifecycleOwner(), s -> {
            if (s!=null&&s.equals("Successful")){
                initialize();
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }
}
