/*
 * Shows a list of lessons to choose from and, when it closes, writes the outcome into a text field
 * of the screen that opened it. newInstance keeps the caller's view binding and
 * AssignmentsViewModel in static fields, which the adapter, the observers and onDismiss all read.
 * When lessons arrive from the view model, a teacher lookup is requested for each one. Each user
 * reply stores a display name in the adapter, which onDismiss later uses to label the chosen
 * lesson. The choice itself is read from the view model's selected lesson.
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
import com.lorriza.android.adapters.LessonsAdapter;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsResponse.Lesson;
import com.lorriza.android.databinding.FragmentClassWorkNotesBinding;
import com.lorriza.android.databinding.FragmentCreateHomeworkBinding;
import com.lorriza.android.databinding.LessonPickerBinding;
import com.lorriza.android.ui.assignments.AssignmentsViewModel;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LessonPickerFragment extends DialogFragment {
    private static final String TAG = "LessonPickerFragment";
    private LessonPickerBinding binding;
    /**
     * These fields are static, so every instance shares them and they outlive the fragment. An
     * instance recreated by the system through the empty constructor sees whatever newInstance
     * stored last.
     */
    private static ViewBinding assignBinding;
    /**
     * Handed to the adapter when it is built and still empty then. The rows shown come from
     * setItems.
     */
    private final List<Lesson> lessonList = new ArrayList<>();
    private static AssignmentsViewModel assignmentsViewModel;
    private LessonsAdapter adapter;

    public LessonPickerFragment() {
    }

    public static LessonPickerFragment newInstance(ViewBinding viewBinding,
                                                   AssignmentsViewModel viewModel) {
        // The dialog must be created through this method before it is shown, because initialize
        // and onDismiss use the view model without a null check.
        assignmentsViewModel = viewModel;
        assignBinding = viewBinding;
        return new LessonPickerFragment();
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

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LessonPickerBinding.inflate(inflater);

        // Builds the list and registers both observers as soon as the binding exists, before the
        // root view is returned.
        initialize();

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is fixed in pixels, so the dialog's physical size varies with screen density.
        // This is done in onStart because the dialog window exists by then, and the transparent
        // background lets the layout's own background show.
        Objects.requireNonNull(getDialog()).getWindow().setLayout(1000, 1050);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static binding is released when the fragment goes away for good, so it no longer
        // holds the opener's views. It is kept through a configuration change. The static view
        // model is not cleared here.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            assignBinding = null;
        }
    }

    protected void initialize() {

        // setting adapters
        binding.lessons.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The adapter receives the dialog and the shared view model along with the still-empty
        // list.
        adapter = new LessonsAdapter(lessonList, requireDialog(), assignmentsViewModel);

        Log.d(TAG, "initialize: adapter is : " + adapter);
        binding.lessons.setAdapter(adapter);

        assignmentsViewModel.getAllLessons().observe(getViewLifecycleOwner(),
                lessons -> {
                    // One user request goes out per lesson's teacher. Each response names the
                    // rows of that teacher's lessons.
                    for (Lesson lesson : lessons) {
                        // Teacher ids are not deduplicated, so three lessons by one teacher send
                        // three identical requests, and every reply lands in the single LiveData
                        // observed below.
                        assignmentsViewModel.getUserById(lesson.getTeacherId());
                    }
                    adapter.setItems(lessons);
                    if (lessons.isEmpty()) {
                        binding.loading.setVisibility(View.GONE);
                        binding.lessons.setVisibility(View.VISIBLE);
                    }
                });

        // Each reply stores one name in the adapter under String.valueOf of the user id, so id 12
        // becomes key "12". onDismiss looks the name up again by the selected lesson's teacher id.
        assignmentsViewModel.getUserMutableLive()
                .observe(getViewLifecycleOwner(),
                        user -> {
                            // prefer the full name, fall back to the username
                            adapter.setUsername(String.valueOf(user.getId()), user.getFull_name() == null || user.getFull_name().isEmpty() ?
                                    user.getUsername() : user.getFull_name());
                            // The list is revealed when a user response arrives, not when
                            // lessons load. With no lessons, no request is made and the list is
                            // revealed when the lessons arrive.
                            binding.loading.setVisibility(View.GONE);
                            binding.lessons.setVisibility(View.VISIBLE);
                        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // With a lesson chosen, the school-lesson setting shows the lesson title. Otherwise the
        // field shows "class title - teacher of that lesson", as its row in the list shows it.
        if (assignmentsViewModel.getSelectedLesson().getValue() != null) {
            // Only FragmentClassWorkNotesBinding and FragmentCreateHomeworkBinding are handled.
            // Any other binding, or a binding already set to null in onDestroy, fails both
            // instanceof checks and leaves the opener's field unchanged.
            if (SharedPreferencesUtils.getSchoolLessonSetting()) {
                if (assignBinding instanceof FragmentClassWorkNotesBinding) {
                    ((FragmentClassWorkNotesBinding) assignBinding).classLesson
                            .setText(assignmentsViewModel.getSelectedLesson()
                                    .getValue().getTitle());
                } else if (assignBinding instanceof FragmentCreateHomeworkBinding) {
                    ((FragmentCreateHomeworkBinding) assignBinding).classLesson
                            .setText(assignmentsViewModel.getSelectedLesson()
                                    .getValue().getTitle());
                }
            } else {
                // Suppose the lesson's class title is "7B" and its teacher's stored name is "Ann
                // Lee". The field then reads "7B - Ann Lee", where the name is whatever that
                // teacher's user reply put into the adapter.
                if (assignBinding instanceof FragmentClassWorkNotesBinding) {
                    ((FragmentClassWorkNotesBinding) assignBinding).classLesson
                            .setText(String.format("%s - %s",
                                    assignmentsViewModel.getSelectedLesson().getValue()
                                            .getMClass().getTitle(),
                                    adapter.getUsername(assignmentsViewModel.getSelectedLesson()
                                            .getValue().getTeacherId()))
                            );
                } else if (assignBinding instanceof FragmentCreateHomeworkBinding) {
                    ((FragmentCreateHomeworkBinding) assignBinding).classLesson
                            .setText(String.format("%s - %s",
                                    assignmentsViewModel.getSelectedLesson().getValue()
                                            .getMClass().getTitle(),
                                    adapter.getUsername(assignmentsViewModel.getSelectedLesson()
                                            .getValue().getTeacherId()))
                            );
                }
            }
        } else {
            // With no lesson chosen, the field goes back to its placeholder: the _class string
            // when the school-lesson setting is off, and the lesson string when it is on.
            if (assignBinding instanceof FragmentClassWorkNotesBinding) {
                if (!SharedPreferencesUtils.getSchoolLessonSetting()) {
                    ((FragmentClassWorkNotesBinding) assignBinding).classLesson
                            .setText(getText(R.string._class));
                } else {
                    ((FragmentClassWorkNotesBinding) assignBinding).classLesson
                            .setText(getText(R.string.lesson));
                }
            } else if (assignBinding instanceof FragmentCreateHomeworkBinding) {
                if (!SharedPreferencesUtils.getSchoolLessonSetting()) {
                    ((FragmentCreateHomeworkBinding) assignBinding).classLesson
                            .setText(getText(R.string._class));
                } else {
                    ((FragmentCreateHomeworkBinding) assignBinding).classLesson
                            .setText(getText(R.string.lesson));
                }
            }
        }

        // Called after the opener's field has been written, so the dialog closes only once the
        // label is in place.
        super.onDismiss(dialog);
    }
}
