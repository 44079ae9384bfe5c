/*
 * Lists the user's registered devices with name, model, UUID and operating system, and marks the
 * device this app runs on. Each row compares the device id with the current-device id saved
 * through SharedPreferencesUtils. The matching row hides its delete icon, while the delete icon on
 * other rows calls deleteDevice on the PersonalInformationViewModel. The list is fixed at
 * construction.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.local.roomModels.userService.Device;
import com.lorriza.android.databinding.DeviceRowBinding;
import com.lorriza.android.ui.personalInformation.PersonalInformationViewModel;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.MyViewHolder> {

    private final List<Device> deviceList;
    private final PersonalInformationViewModel viewModel;

    public DeviceAdapter(List<Device> deviceList, PersonalInformationViewModel viewModel) {
        this.deviceList = deviceList;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        DeviceRowBinding binding = DeviceRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Device device = deviceList.get(position);

        holder.rowBinding.deviceName.setText(device.getName());
        holder.rowBinding.deviceModel.setText(device.getModel());
        holder.rowBinding.deviceUuid.setText(device.getUuid());
        holder.rowBinding.deviceOsNumber.setText(device.getOperatingSystem());

        // The null check runs first, so a missing id skips the comparison. The saved id is parsed
        // on every bind and must be numeric text, or Integer.parseInt throws
        // NumberFormatException. Both branches set the icon and the label because rows are
        // recycled.
        if (device.getId() != null && device.getId() == Integer.parseInt(SharedPreferencesUtils.getCurrentDeviceId())) {
            holder.rowBinding.deleteIcon.setVisibility(View.GONE);
            holder.rowBinding.thisDevice.setText("(This Device)");
        } else {
            holder.rowBinding.deleteIcon.setVisibility(View.VISIBLE);
            holder.rowBinding.thisDevice.setText("");
        }

        // Only asks the view model to delete. This adapter's list is not changed here, so the row
        // stays until the list changes and the adapter is notified.
        holder.rowBinding.deleteIcon.setOnClickListener(v -> {
            viewModel.deleteDevice(device.getId());
        });
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final DeviceRowBinding rowBinding;

        public MyViewHolder(DeviceRowBinding binding) {
            super(binding.getRoot());
            this.rowBinding = binding;
        }
    }
}
