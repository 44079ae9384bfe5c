package com.lorriza.android.utils.comparators;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.lorriza.android.ui.library.ItemWrapper;

/**
 * Library rows are matched by the id of the wrapped item, so a row whose download state changes
 * is redrawn in place.
 */
public class PackageComparator extends DiffUtil.ItemCallback<ItemWrapper> {
    @Override
    public boolean areItemsTheSame(@NonNull ItemWrapper oldItem, @NonNull ItemWrapper newItem) {
        return oldItem.getItem().getId() == newItem.getItem().getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull ItemWrapper oldItem, @NonNull ItemWrapper newItem) {
        // Relies on ItemWrapper.equals(), which compares packageId and item only.
        return oldItem.equals(newItem);
    }
}
