/*
 * Gives DiffUtil its matching rules for StudentMissionItem lists: items with equal ids are the
 * same row, and equals decides whether its contents changed.
 */
package com.lorriza.android.utils.comparators;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentMissionsResponse.StudentMissionItem;

public class StudentMissionsComparator extends DiffUtil.ItemCallback<StudentMissionItem> {
    @Override
    public boolean areItemsTheSame(@NonNull StudentMissionItem oldItem, @NonNull StudentMissionItem newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull StudentMissionItem oldItem, @NonNull StudentMissionItem newItem) {
        // Asked only after areItemsTheSame matched the pair; false makes DiffUtil report a change
        // for that row.
        return oldItem.equals(newItem);
    }
}
