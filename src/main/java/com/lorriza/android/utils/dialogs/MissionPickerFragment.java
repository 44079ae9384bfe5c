/*
 * Shows a dialog of master missions for the package currently selected in GamificationViewModel.
 * When it closes, it copies the chosen mission's name into the mission field of the
 * assign-missions screen. It acts only when the caller's binding is a
 * FragmentAssignMissionsBinding; with any other binding, initialize loads nothing and onDismiss
 * changes nothing. initialize reads the selected package's id, so a package must be chosen before
 * this picker opens. getMasterMissions starts the load, and the results arrive through
 * getMasterMissionsLive.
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

import com.lorriza.android.adapters.MasterMissionsAdapter;
import com.lorriza.android.databinding.FragmentAssignMissionsBinding;
import com.lorriza.android.databinding.FragmentMissionPickerBinding;
import com.lorriza.android.ui.gamification.GamificationViewModel;

import java.util.Objects;

public class MissionPickerFragment extends DialogFragment {
    private FragmentMissionPickerBinding binding;
    private static GamificationViewModel gamificationViewModel;

    private static ViewBinding assignBinding;


    public MissionPickerFragment() {
        // Required empty public constructor
    }

    /**
     * Any other view model type leaves the static field as it was, so it keeps whatever an earlier
     * call set, or null.
     */
    public static MissionPickerFragment newInstance(ViewBinding binding, AndroidViewModel viewModel) {
        if (viewModel instanceof GamificationViewModel) {
            gamificationViewModel = (GamificationViewModel) viewModel;
        }
        assignBinding = binding;
        return new MissionPickerFragment();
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
        binding = FragmentMissionPickerBinding.inflate(inflater);
        initialize();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(getDialog()).getWindow().setLayout(1000, 1050);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the shared binding unless the activity is only being recreated for a configuration
        // change.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            assignBinding = null;
        }
    }

    private void initialize() {
        if (assignBinding instanceof FragmentAssignMissionsBinding) {
            // requireNonNull throws if no package is selected yet; the package id chosen in the
            // package picker decides which missions load.
            gamificationViewModel.getMasterMissions(Objects.requireNonNull(gamificationViewModel.getSelectedPackage().getValue()).getPackageId());
            gamificationViewModel.getMasterMissionsLive().observe(getViewLifecycleOwner(), masterMissions -> {
                // Each emitted list gets a new adapter rather than an in-place update; the adapter
                // receives the dialog and view model, and the spinner is then swapped for the
                // list.
                MasterMissionsAdapter adapter = new MasterMissionsAdapter(masterMissions, requireDialog(), gamificationViewModel);
                binding.missions.setAdapter(adapter);
                binding.loading.setVisibility(View.GONE);
                binding.missions.setVisibility(View.VISIBLE);
            });
        }

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (assignBinding instanceof FragmentAssignMissionsBinding) {
            // With no mission selected, the field keeps its previous text; unlike the level and
            // mark pickers, no placeholder is restored.
            if (gamificationViewModel.getSelectedMasterMission().getValue() != null) {
                ((FragmentAssignMissionsBinding) assignBinding).selectMission.setText(gamificationViewModel.getSelectedMasterMission().getValue().getName());
            }

        }

        super.onDismiss(dialog);
    }
}
