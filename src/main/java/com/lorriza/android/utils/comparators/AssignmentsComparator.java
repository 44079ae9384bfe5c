/*
 * Tells DiffUtil how to match assignment rows between two list versions. Identity comes from the
 * nested assignment's id, and content comes from equals on the whole model.
 */
package com.lorriza.android.utils.comparators;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.lorriza.android.data.customModels.assignments.CustomAssignmentsModel;

public class AssignmentsComparator extends DiffUtil.ItemCallback<CustomAssignmentsModel> {
    @Override
    public boolean areItemsTheSame(@NonNull CustomAssignmentsModel oldItem, @NonNull CustomAssignmentsModel newItem) {
        // Reads through getAssignment, so a model whose assignment is null throws
        // NullPointerException here.
        return oldItem.getAssignment().getId() == newItem.getAssignment().getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull CustomAssignmentsModel oldItem, @NonNull CustomAssignmentsModel newItem) {
        // DiffUtil asks this only for pairs that areItemsTheSame matched, and false marks the row
        // as changed.
        return oldItem.equals(newItem);
    }
}
