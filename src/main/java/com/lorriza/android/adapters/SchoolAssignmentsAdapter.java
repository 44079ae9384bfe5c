/*
 * Shows a paged list of assignments, and each row shows the book title, a formatted deadline, the
 * class, the activity and the module. Rows whose deadline, stored as seconds, is at or before now
 * are drawn in a dimmed colour. Null placeholder items get blank text. The saved role picks the
 * action button: "student" gets the link button wired to onLinkClickListener, and any other role
 * gets the more button wired to onMoreButtonClickListener, which also receives the expired flag.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.R;
import com.lorriza.android.data.customModels.assignments.CustomAssignmentsModel;
import com.lorriza.android.databinding.AssignmentsRowBinding;
import com.lorriza.android.ui.interfaces.AssignmentClickListener;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SchoolAssignmentsAdapter extends PagingDataAdapter<CustomAssignmentsModel, SchoolAssignmentsAdapter.CustomAssignmentVH> {

    private static final String TAG = "AssignmentsAdapter";
    private final AssignmentClickListener assignmentClickListener;

    public SchoolAssignmentsAdapter(@NonNull DiffUtil.ItemCallback<CustomAssignmentsModel> diffCallback,
                                    AssignmentClickListener assignmentClickListener) {
        super(diffCallback);
        this.assignmentClickListener = assignmentClickListener;
    }

    @NonNull
    @Override
    public CustomAssignmentVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomAssignmentVH(
                AssignmentsRowBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomAssignmentVH holder, int position) {
        // getItem returns null for placeholder rows the paging source has not loaded yet; bind
        // handles that case.
        CustomAssignmentsModel customAssignmentsModel = getItem(position);
        holder.bind(customAssignmentsModel, position);
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: " + super.getItemCount());
        return super.getItemCount();
    }

    public class CustomAssignmentVH extends RecyclerView.ViewHolder {

        private final AssignmentsRowBinding assignmentsRowBinding;
        /**
         * Recomputed on every bind and read by the more button's listener at tap time, so it
         * matches the item this holder last showed.
         */
        private boolean expired = false;

        public CustomAssignmentVH(@NonNull AssignmentsRowBinding assignmentsRowBinding) {
            super(assignmentsRowBinding.getRoot());
            this.assignmentsRowBinding = assignmentsRowBinding;
        }

        public void bind(CustomAssignmentsModel customAssignmentsModel, int position) {

            if(customAssignmentsModel!=null){
                // Seconds since the epoch, to match the assignment date, which is parsed as
                // seconds; a stored "1700000000" counts as expired once this value reaches it.
                long currentTime = System.currentTimeMillis() / 1000;
                // A deadline equal to the current second already counts as expired; a date string
                // that is not a whole number makes parseLong throw NumberFormatException.
                if (Long.parseLong(customAssignmentsModel.getAssignment().getAssignmentDate()) <= currentTime) {
                    expired = true;
                    assignmentsRowBinding.title.setTextColor(ContextCompat.getColor(assignmentsRowBinding.getRoot().getContext(), R.color.onSurfaceWithAlpha));
                    assignmentsRowBinding.assignmentDate.setTextColor(ContextCompat.getColor(assignmentsRowBinding.getRoot().getContext(), R.color.onSurfaceWithAlpha));
                    assignmentsRowBinding.assignmentClass.setTextColor(ContextCompat.getColor(assignmentsRowBinding.getRoot().getContext(), R.color.onSurfaceWithAlpha));
                    assignmentsRowBinding.assignmentExercise.setTextColor(ContextCompat.getColor(assignmentsRowBinding.getRoot().getContext(), R.color.onSurfaceWithAlpha));
                    assignmentsRowBinding.assignmentModule.setTextColor(ContextCompat.getColor(assignmentsRowBinding.getRoot().getContext(), R.color.onSurfaceWithAlpha));
                    // View alpha is set back to full, so the colour set above is the only change
                    // in look.
                    assignmentsRowBinding.title.setAlpha(1f);
                    assignmentsRowBinding.assignmentDate.setAlpha(1f);
                    assignmentsRowBinding.assignmentClass.setAlpha(1f);
                    assignmentsRowBinding.assignmentExercise.setAlpha(1f);
                    assignmentsRowBinding.assignmentModule.setAlpha(1f);
                } else {
                    expired = false;
                    // The title gets Subtitle1 and then Headline7, so wherever both styles set an
                    // attribute the Headline7 value wins. This branch sets no colour itself, so
                    // dimmed colour left on a recycled row by an earlier expired item is replaced
                    // only where these styles define a text colour.
                    assignmentsRowBinding.title.setTextAppearance(assignmentsRowBinding.getRoot().getContext(), R.style.Subtitle1);
                    assignmentsRowBinding.title.setTextAppearance(assignmentsRowBinding.getRoot().getContext(), R.style.Headline7);
                    assignmentsRowBinding.assignmentDate.setTextAppearance(assignmentsRowBinding.getRoot().getContext(), R.style.Subtitle1);
                    assignmentsRowBinding.assignmentClass.setTextAppearance(assignmentsRowBinding.getRoot().getContext(), R.style.Subtitle1);
                    assignmentsRowBinding.assignmentExercise.setTextAppearance(assignmentsRowBinding.getRoot().getContext(), R.style.Subtitle1);
                    assignmentsRowBinding.assignmentModule.setTextAppearance(assignmentsRowBinding.getRoot().getContext(), R.style.Subtitle1);
                }
                assignmentsRowBinding.title.setText(customAssignmentsModel.getAssignment().getBookTitle());
                // Date takes milliseconds, so the stored seconds are multiplied by 1000; the
                // result is formatted with the default locale as a medium date and a short time.
                assignmentsRowBinding.assignmentDate.setText(String.format("Deadline: %s", SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM,
                        SimpleDateFormat.SHORT).format(new Date(Long.parseLong(customAssignmentsModel.getAssignment().getAssignmentDate()) * 1000))));
                assignmentsRowBinding.assignmentClass.setText(String.format("Class: %s", customAssignmentsModel.getAssignment().getAssignmentClass()));
                // The assignment's exercise must be non-null here and on the next line.
                assignmentsRowBinding.assignmentExercise.setText(String.format("Activity: %s", customAssignmentsModel.getAssignment().getAssignmentExercise().getTitle()));
                assignmentsRowBinding.assignmentModule.setText(String.format("Module: %s", customAssignmentsModel.getAssignment().getAssignmentExercise().getModuleName()));
            } else {
                // Placeholder rows get blank text and expired set to false; colours and styles
                // from the previous bind are left as they were.
                expired = false;
                assignmentsRowBinding.title.setText("");
                assignmentsRowBinding.assignmentDate.setText("");
                assignmentsRowBinding.assignmentClass.setText("");
                assignmentsRowBinding.assignmentExercise.setText("");
                assignmentsRowBinding.assignmentModule.setText("");
            }


            // The role is read from saved preferences on every bind and compared to "student"; a
            // null saved role would make equals throw.
            if (SharedPreferencesUtils.getSavedRole().equals("student")) {
                assignmentsRowBinding.more.setVisibility(View.GONE);
                assignmentsRowBinding.linkStudent.setVisibility(View.VISIBLE);
                // Both listeners capture this bind's model and position, and they do nothing for a
                // placeholder row whose model is null.
                assignmentsRowBinding.linkStudent.setOnClickListener(view -> {
                    if(assignmentClickListener!=null && customAssignmentsModel!=null) {
                        assignmentClickListener.onLinkClickListener(customAssignmentsModel.getAssignment(), position);
                    }
                });
            } else {
                assignmentsRowBinding.more.setVisibility(View.VISIBLE);
                assignmentsRowBinding.linkStudent.setVisibility(View.GONE);
                assignmentsRowBinding.more.setOnClickListener(view -> {
                    if(assignmentClickListener!=null && customAssignmentsModel!=null){
                        // expired is read from the field at tap time rather than captured.
                        assignmentClickListener.onMoreButtonClickListener(view,customAssignmentsModel.getAssignment(),position,expired);
                    }
                });
            }
        }
    }
}
