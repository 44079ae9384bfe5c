/*
 * Shows a dialog of packages from GamificationViewModel. When it closes, it writes the chosen
 * package's title into the book field of the assign-missions screen and enables that screen's
 * mission field. newInstance puts the view model and the caller's binding in static fields that
 * initialize and onDismiss read. Everything is skipped unless that binding is a
 * FragmentAssignMissionsBinding. The package selected here is what MissionPickerFragment later
 * reads to load missions, and enabling the mission field on dismiss is what opens that next step.
 */
package com.lorriza.android.utils.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.viewbinding.ViewBinding;

import com.lorriza.android.adapters.PackagePickerAdapter;
import com.lorriza.android.data.local.roomModels.packageService.Item;
import com.lorriza.android.databinding.FragmentAssignMissionsBinding;
import com.lorriza.android.databinding.FragmentPackagePickerBinding;
import com.lorriza.android.ui.gamification.GamificationViewModel;
import com.lorriza.android.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PackagePickerFragment extends DialogFragment {
    private FragmentPackagePickerBinding binding;
    private static final String TAG = "PackagePickerFragment";
    private static GamificationViewModel gamificationViewModel;

    /**
     * Shared by every instance and cleared in onDestroy except during a configuration change.
     */
    private static ViewBinding assignBinding;
    private PackagePickerAdapter packagePickerAdapter;
    /**
     * Never filled: it only seeds the first adapter so the list has one attached before any data
     * arrives.
     */
    private final List<Item> packageList = new ArrayList<>();

    public PackagePickerFragment() {
        // Required empty public constructor
    }

    /**
     * The parameter is typed as AndroidViewModel but only a GamificationViewModel is stored; any
     * other type leaves the static field unchanged.
     */
    public static PackagePickerFragment newInstance(ViewBinding binding, AndroidViewModel viewModel) {
        if (viewModel instanceof GamificationViewModel) {
            gamificationViewModel = (GamificationViewModel) viewModel;
        }
        assignBinding = binding;
        return new PackagePickerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after a rotation or a restart, the picker no longer reaches the screen that
        // opened it, so it closes and is opened again from the new screen.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPackagePickerBinding.inflate(inflater);
        initialize();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fixed 1000 by 1050 pixel window with a transparent background, applied after
        // super.onStart has shown the dialog.
        Objects.requireNonNull(getDialog()).getWindow().setLayout(1000, 1050);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            assignBinding = null;
        }
    }

    private void initialize() {
        if (assignBinding instanceof FragmentAssignMissionsBinding) {
            // An empty adapter goes on first; getPackages then starts the load and getPackagesLive
            // delivers the result.
            packagePickerAdapter = new PackagePickerAdapter(packageList, requireDialog(), gamificationViewModel);
            Log.i(TAG, "initialize: adapter is : " + packagePickerAdapter);
            binding.packages.setAdapter(packagePickerAdapter);
            gamificationViewModel.getPackages();
            gamificationViewModel.getPackagesLive().observe(getViewLifecycleOwner(), itemList -> {
                // Each emission replaces the adapter with one built from the new list and swaps
                // the spinner for the list; packageList itself stays empty.
                packagePickerAdapter = new PackagePickerAdapter(itemList, requireDialog(), gamificationViewModel);
                binding.packages.setAdapter(packagePickerAdapter);
                binding.loading.setVisibility(View.GONE);
                binding.packages.setVisibility(View.VISIBLE);
            });
        }

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

        if (assignBinding instanceof FragmentAssignMissionsBinding) {
            // Only a real selection changes the screen: the book field takes the package title,
            // the mission field becomes enabled and its hint turns black; with no selection
            // everything is left as it was.
            if (gamificationViewModel.getSelectedPackage().getValue() != null) {
                ((FragmentAssignMissionsBinding) assignBinding).selectBook.setText(gamificationViewModel.getSelectedPackage().getValue().getPackage().getTitle());
                ((FragmentAssignMissionsBinding) assignBinding).selectMission.setEnabled(true);
                ((FragmentAssignMissionsBinding) assignBinding).selectMission.setHintTextColor(Color.BLACK);
            }

        }

        super.onDismiss(dialog);
    }
}
