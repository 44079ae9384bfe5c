/*
 * Gives DiffUtil the rules for diffing essay lists. Two EssayItems are the same row when their ids
 * match, and that row is unchanged when equals holds.
 */
package com.lorriza.android.utils.comparators;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse.EssayItem;

public class EssaysComparator extends DiffUtil.ItemCallback<EssayItem> {
    @Override
    public boolean areItemsTheSame(@NonNull EssayItem oldItem, @NonNull EssayItem newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull EssayItem oldItem, @NonNull EssayItem newItem) {
        // Consulted only for id-matched pairs, so equals decides whether the row is rebound.
        return oldItem.equals(newItem);
    }
}
