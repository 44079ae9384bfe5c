/*
 * Lets DiffUtil diff notification lists by pairing UserNotification rows on id and treating a pair
 * as unchanged only when equals holds.
 */
package com.lorriza.android.utils.comparators;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.notificationsResponse.UserNotification;

public class NotificationsComparator extends DiffUtil.ItemCallback<UserNotification> {
    @Override
    public boolean areItemsTheSame(@NonNull UserNotification oldItem, @NonNull UserNotification newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull UserNotification oldItem, @NonNull UserNotification newItem) {
        // Checked only for id-matched pairs; false makes DiffUtil report the row as changed so it
        // is rebound.
        return oldItem.equals(newItem);
    }
}
