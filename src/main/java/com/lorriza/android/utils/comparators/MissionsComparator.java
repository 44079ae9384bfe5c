/*
 * Supplies DiffUtil with identity and content checks for ClassMissionItem lists: same id means
 * same row, and equals decides whether that row changed.
 */
package com.lorriza.android.utils.comparators;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classMissionsResponse.ClassMissionItem;

public class MissionsComparator extends DiffUtil.ItemCallback<ClassMissionItem> {
    @Override
    public boolean areItemsTheSame(@NonNull ClassMissionItem oldItem, @NonNull ClassMissionItem newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull ClassMissionItem oldItem, @NonNull ClassMissionItem newItem) {
        // DiffUtil calls this only when areItemsTheSame returned true; false triggers a change
        // notification for the row.
        return oldItem.equals(newItem);
    }
}
