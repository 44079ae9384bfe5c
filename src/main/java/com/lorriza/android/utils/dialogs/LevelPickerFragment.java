/*
 * Shows a dialog that lists levels from the shared AssignmentsViewModel. When it closes, it writes
 * the chosen level's title, or the default level label, into the level field of the assignment
 * screen that opened it. Callers must create it through newInstance, which puts the view model and
 * the caller's binding in static fields that initialize and onDismiss read later. The list fills
 * from the LiveData that getAllLevels returns. The spinner gives way to the list once the view
 * model's loading flag turns false. Picking a row is left to LevelsAdapter, which receives the
 * dialog and the view model.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.lorriza.android.R;
import com.lorriza.android.adapters.LevelsAdapter;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.levelsResponse.Level;
import com.lorriza.android.databinding.FragmentAssignBinding;
import com.lorriza.android.databinding.LevelPickerBinding;
import com.lorriza.android.ui.assignments.AssignmentsViewModel;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LevelPickerFragment extends DialogFragment {
    private LevelPickerBinding binding;
    private static final String TAG = "LevelPickerFragment";
    /**
     * Static so newInstance can hand it over before the fragment exists; every instance shares the
     * value from the most recent call.
     */
    private static AssignmentsViewModel assignmentsViewModel;
    /**
     * onDismiss casts this to FragmentAssignBinding, so callers must pass that binding type;
     * onDestroy clears it unless the activity is only changing configuration.
     */
    private static ViewBinding assignBinding;
    private LevelsAdapter adapter;
    /**
     * Starts empty and only seeds the adapter; rows arrive later through adapter.setItems.
     */
    private final List<Level> levelList = new ArrayList<>();

    public LevelPickerFragment(){

    }

    public static LevelPickerFragment newInstance(ViewBinding binding, AssignmentsViewModel assignViewModel){
        assignmentsViewModel = assignViewModel;
        assignBinding = binding;
        return new LevelPickerFragment();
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
        binding = LevelPickerBinding.inflate(inflater);
        initialize();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, then sizes the window to a fixed 1000 by
        // 1050 pixels and clears its background so the layout's own shape shows.
        Objects.requireNonNull(getDialog()).getWindow().setLayout(1000, 1050);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps the static binding across a rotation, where the activity exists and is changing
        // configuration; in every other case it is dropped so the closed screen's views are not
        // held.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            assignBinding = null;
        }
    }

    protected void initialize(){
        binding.levels.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new LevelsAdapter(levelList,requireDialog(),assignmentsViewModel);
        binding.levels.setAdapter(adapter);
        // Observed with the view lifecycle, so updates stop once the dialog's view is destroyed;
        // each emitted list replaces the adapter's items.
        assignmentsViewModel.getAllLevels(0, SharedPreferencesUtils.getSubSchoolId(),1).observe(getViewLifecycleOwner(),levelList1 -> {
            Log.d(TAG, "Levels" + levelList1);
            adapter.setItems(levelList1);
        });
        assignmentsViewModel.getIsLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            // Only a false value acts: the spinner stays up until loading ends, and a later true
            // does not hide the list again.
            if (!aBoolean){
                binding.loading.setVisibility(View.GONE);
                binding.levels.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs before super whether the dialog closed through the adapter or by back or an outside
        // touch; with no selection the field falls back to the level placeholder string.
        if (assignmentsViewModel.getSelectedLevel().getValue()!=null){
            ((FragmentAssignBinding)assignBinding).level.setText(assignmentsViewModel.getSelectedLevel().getValue().getTitle());
        }else {
            ((FragmentAssignBinding)assignBinding).level.setText(getText(R.string.level));
        }
        super.onDismiss(dialog);
    }
}
