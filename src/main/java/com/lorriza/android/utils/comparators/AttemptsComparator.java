/*
 * Lets DiffUtil pair attempt rows by attempt id. A paired row counts as unchanged only when equals
 * holds on the whole UIModelAttempt.
 */
package com.lorriza.android.utils.comparators;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.lorriza.android.data.local.roomModels.packageService.attempts.UIModelAttempt;

public class AttemptsComparator extends DiffUtil.ItemCallback<UIModelAttempt> {
    @Override
    public boolean areItemsTheSame(@NonNull UIModelAttempt oldItem, @NonNull UIModelAttempt newItem) {
        return oldItem.getAttemptId() == newItem.getAttemptId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull UIModelAttempt oldItem, @NonNull UIModelAttempt newItem) {
        // Called only after areItemsTheSame is true; returning false makes DiffUtil report that
        // row as changed.
        return oldItem.equals(newItem);
    }
}
