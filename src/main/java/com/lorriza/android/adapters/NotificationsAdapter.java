/*
 * Shows a paged list of user notifications, one message per row. The diff callback comes from the
 * caller, so how rows are matched is decided outside this adapter. The item count is passed
 * through unchanged but logged on every call.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.notificationsResponse.UserNotification;
import com.lorriza.android.databinding.NotificationRowBinding;
import com.lorriza.android.utils.Log;

public class NotificationsAdapter
        extends PagingDataAdapter<UserNotification, NotificationsAdapter.CustomUserNotificationVH> {
    /**
     * Log tag for the item-count trace below.
     */
    private final static String TAG = "NotifyAdapter";

    /**
     * The callback decides row identity and content equality for every page the pager submits.
     */
    public NotificationsAdapter(@NonNull DiffUtil.ItemCallback<UserNotification> diffCallback) {
        super(diffCallback);
    }

    @NonNull
    @Override
    public CustomUserNotificationVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NotificationRowBinding binding = NotificationRowBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new CustomUserNotificationVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomUserNotificationVH holder, int position) {
        UserNotification currentUserNotification = getItem(position);
        // Null placeholders are bound with empty text, so a recycled row shows nothing old.
        holder.bind(currentUserNotification != null ? currentUserNotification.getMessage() : "");
    }

    /**
     * RecyclerView calls this often, so each layout pass writes a debug line; the count returned
     * is the paging adapter's own, which includes placeholders when the pager enables them.
     */
    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: " + super.getItemCount());
        return super.getItemCount();
    }

    public static class CustomUserNotificationVH extends RecyclerView.ViewHolder {
        private NotificationRowBinding notificationRowBinding;

        public CustomUserNotificationVH(@NonNull NotificationRowBinding notificationRowBinding) {
            super(notificationRowBinding.getRoot());
            this.notificationRowBinding = notificationRowBinding;
        }

        /**
         * Takes only the message text, so the holder knows nothing else about the notification.
         */
        public void bind(String currentNotificationMessage) {
            notificationRowBinding.notificationText.setText(currentNotificationMessage);
        }
    }
}
