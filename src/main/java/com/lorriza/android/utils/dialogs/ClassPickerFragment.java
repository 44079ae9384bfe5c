/*
 * Shows a dialog listing classes for one of several opening screens and, when it closes, writes
 * the chosen class title back into that screen's views. The opener passes its view binding and
 * view model to newInstance, which stores them in static fields. The binding's type then selects
 * which view model loads the classes in initialize and which text field onDismiss fills. Each
 * branch shows an empty list first, asks its view model to fetch classes, and swaps in a new
 * adapter on every emission of the class list. The selection itself goes through the adapter,
 * which is given the dialog and the view model.
 */
package com.lorriza.android.utils.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.lorriza.android.adapters.ClassesAdapter;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassItem;
import com.lorriza.android.databinding.FragmentAssignMissionsBinding;
import com.lorriza.android.databinding.FragmentClassPickerBinding;
import com.lorriza.android.databinding.FragmentCreateOnlineLessonBinding;
import com.lorriza.android.databinding.FragmentCreateWritingBinding;
import com.lorriza.android.databinding.FragmentOnlineLessonEditBinding;
import com.lorriza.android.ui.assignments.AssignmentsViewModel;
import com.lorriza.android.ui.gamification.GamificationViewModel;
import com.lorriza.android.ui.onlineLessons.OnlineLessonsViewModel;
import com.lorriza.android.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ClassPickerFragment extends DialogFragment {
    private final static String TAG = "ClassPickerFragment";
    private FragmentClassPickerBinding binding;
    /**
     * Never filled here; it only gives each adapter an empty list to show until the fetch answers.
     */
    private final List<ClassItem> classList = new ArrayList<>();
    private ClassesAdapter classesAdapter;
    /**
     * Static fields are shared by every instance and keep their values until the next newInstance
     * overwrites them; the binding is also cleared when the picker is destroyed outside a
     * configuration change. A recreated picker closes itself.
     */
    private static OnlineLessonsViewModel onlineLessonsViewModel;
    private static AssignmentsViewModel assignmentsViewModel;
    private static GamificationViewModel gamificationViewModel;
    private static ViewBinding assignBinding;

    public static ClassPickerFragment newInstance(ViewBinding binding,
                                                  AndroidViewModel viewModel) {
        // Only the static field matching the view model's type is replaced, and the other two keep
        // earlier values. A view model of none of these types leaves all three unchanged, but the
        // binding below is still stored.
        if (viewModel instanceof AssignmentsViewModel) {
            assignmentsViewModel = (AssignmentsViewModel) viewModel;
        } else if (viewModel instanceof OnlineLessonsViewModel) {
            onlineLessonsViewModel = (OnlineLessonsViewModel) viewModel;
        } else if (viewModel instanceof GamificationViewModel) {
            gamificationViewModel = (GamificationViewModel) viewModel;
        }

        assignBinding = binding;
        return new ClassPickerFragment();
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
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Delegates unchanged to the default dialog.
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentClassPickerBinding.inflate(inflater);
        // Runs before the view is returned, so the adapter and observers are in place as soon as
        // the view exists.
        initialize();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fixes the window at 1000 by 1050 pixels regardless of screen density; the colour 0
        // background is fully transparent.
        Objects.requireNonNull(getDialog()).getWindow().setLayout(1000, 1050);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A missing activity is treated the same as a destruction that is not a configuration
        // change, so the binding is cleared.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            assignBinding = null;
        }
    }

    private void initialize() {
        binding.classes.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // If the binding matches none of the four types, no adapter is set and the loading view
        // stays visible.
        if (assignBinding instanceof FragmentCreateWritingBinding) {
            classesAdapter = new ClassesAdapter(classList, requireDialog(), assignmentsViewModel);
            binding.classes.setAdapter(classesAdapter);
            // The fetch is requested before observing. When the observer is attached, LiveData
            // also delivers any list it already holds.
            assignmentsViewModel.getAllClasses();
            assignmentsViewModel.getClasses().observe(getViewLifecycleOwner(), classes -> {
                // A fresh adapter is built for each emitted list. The loading view is hidden and
                // the list shown only once the first list arrives.
                classesAdapter = new ClassesAdapter(classes, requireDialog(), assignmentsViewModel);
                binding.classes.setAdapter(classesAdapter);
                binding.loading.setVisibility(View.GONE);
                binding.classes.setVisibility(View.VISIBLE);
            });
        } else if (assignBinding instanceof FragmentCreateOnlineLessonBinding) {
            classesAdapter = new ClassesAdapter(classList, requireDialog(), onlineLessonsViewModel);
            binding.classes.setAdapter(classesAdapter);
            onlineLessonsViewModel.getAllClasses();
            onlineLessonsViewModel.getClasses().observe(getViewLifecycleOwner(), classes -> {
                classesAdapter = new ClassesAdapter(classes, requireDialog(), onlineLessonsViewModel);
                binding.classes.setAdapter(classesAdapter);
                binding.loading.setVisibility(View.GONE);
                binding.classes.setVisibility(View.VISIBLE);
            });
        } else if (assignBinding instanceof FragmentOnlineLessonEditBinding) {
            classesAdapter = new ClassesAdapter(classList,requireDialog(),onlineLessonsViewModel);
            Log.i(TAG, "initialize: adapter is : "+classesAdapter);
            binding.classes.setAdapter(classesAdapter);
            onlineLessonsViewModel.getAllClasses();
            onlineLessonsViewModel.getClasses().observe(getViewLifecycleOwner(), classItems -> {
                classesAdapter = new ClassesAdapter(classItems,requireDialog(),onlineLessonsViewModel);
                binding.classes.setAdapter(classesAdapter);
                binding.loading.setVisibility(View.GONE);
                binding.classes.setVisibility(View.VISIBLE);
            });
        } else if (assignBinding instanceof FragmentAssignMissionsBinding) {
            classesAdapter = new ClassesAdapter(classList, requireDialog(), gamificationViewModel);
            binding.classes.setAdapter(classesAdapter);
            gamificationViewModel.getAllClasses();
            gamificationViewModel.getClasses().observe(getViewLifecycleOwner(), classes -> {
                classesAdapter = new ClassesAdapter(classes, requireDialog(), gamificationViewModel);
                binding.classes.setAdapter(classesAdapter);
                binding.loading.setVisibility(View.GONE);
                binding.classes.setVisibility(View.VISIBLE);
            });
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // For the writing screen no text is written back here.
        if (assignBinding instanceof FragmentCreateWritingBinding) {
            // Do nothing
        } else if (assignBinding instanceof FragmentCreateOnlineLessonBinding) {
            // The title is copied only when a class has been selected; otherwise the field keeps
            // its previous text.
            if (onlineLessonsViewModel.getSelectedClass().getValue() != null) {
                ((FragmentCreateOnlineLessonBinding) assignBinding).className.setText(
                        onlineLessonsViewModel.getSelectedClass().getValue().getTitle()
                );
            }
        } else if (assignBinding instanceof FragmentOnlineLessonEditBinding) {
            if (onlineLessonsViewModel.getSelectedClass().getValue() != null) {
                ((FragmentOnlineLessonEditBinding) assignBinding).className.setText(
                        onlineLessonsViewModel.getSelectedClass().getValue().getTitle()
                );
            }
        } else if (assignBinding instanceof FragmentAssignMissionsBinding) {
            if (gamificationViewModel.getSelectedClass().getValue() != null) {
                ((FragmentAssignMissionsBinding) assignBinding).selectClass.setText(
                        gamificationViewModel.getSelectedClass().getValue().getTitle()
                );
            }
        }

        // Called last, so the opener's field is filled before the dialog's own dismissal handling
        // runs.
        super.onDismiss(dialog);
    }
}
