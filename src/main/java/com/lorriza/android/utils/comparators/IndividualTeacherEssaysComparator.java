/*
 * Diffs CustomEssayItem lists for DiffUtil: rows pair up by id, and a paired row is left alone
 * only when the two items are equal under equals.
 */
package com.lorriza.android.utils.comparators;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.CustomEssayItem;

public class IndividualTeacherEssaysComparator extends DiffUtil.ItemCallback<CustomEssayItem> {
    @Override
    public boolean areItemsTheSame(@NonNull CustomEssayItem oldItem, @NonNull CustomEssayItem newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull CustomEssayItem oldItem, @NonNull CustomEssayItem newItem) {
        // Runs only for pairs already matched by id; false makes DiffUtil report a change for that
        // position.
        return oldItem.equals(newItem);
    }
}
