/*
 * Shows paged badges with their name, description and logo, and forwards taps to a listener
 * together with the row position. Rows are compared by badge id for identity and by equals for
 * content.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.allBadgesResponse.BadgeItem;
import com.lorriza.android.databinding.BadgesRowBinding;
import com.lorriza.android.ui.interfaces.BadgeItemClickListener;

public class BadgesAdapter extends PagingDataAdapter<BadgeItem, BadgesAdapter.BadgeViewHolder> {

    private static final String TAG = "BadgesAdapter";
    /**
     * May be null, in which case taps are ignored.
     */
    private BadgeItemClickListener clickListener;

    public BadgesAdapter(BadgeItemClickListener badgeItemClickListener) {
        super(diffCallBack);
        clickListener = badgeItemClickListener;
    }

    /**
     * Shared across instances; PagingDataAdapter uses it to decide whether a new page item reuses
     * an existing row and whether that row must be rebound.
     */
    private static final DiffUtil.ItemCallback<BadgeItem> diffCallBack = new DiffUtil.ItemCallback<BadgeItem>() {
        @Override
        public boolean areItemsTheSame(BadgeItem oldItem, BadgeItem newItem) {
            return oldItem.getId() == (newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(BadgeItem oldItem, BadgeItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    @NonNull
    @Override
    public BadgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BadgeViewHolder(BadgesRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull BadgeViewHolder holder, int position) {
        // getItem yields null for a placeholder while its page loads, and bind then leaves the row
        // untouched.
        holder.bind(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        // Only defers to the paging adapter's own count.
        return super.getItemCount();
    }

    /**
     * This is an inner class rather than a static one, so the click handler can reach the
     * adapter's clickListener.
     */
    public class BadgeViewHolder extends RecyclerView.ViewHolder {
        private final BadgesRowBinding rowBinding;

        public BadgeViewHolder(@NonNull BadgesRowBinding rowBinding) {
            super(rowBinding.getRoot());
            this.rowBinding = rowBinding;
        }

        private void bind(BadgeItem badgeItem, int position) {
            if (badgeItem != null) {
                rowBinding.badgeTitle.setText(badgeItem.getName());
                rowBinding.badgeText.setText(badgeItem.getDescription());
                Glide.with(rowBinding.badgeImage.getContext())
                        .load(badgeItem.getLogo_path())
                        .into(rowBinding.badgeImage);
                // The position is the one captured at bind time and is passed unchanged to the
                // listener.
                rowBinding.getRoot().setOnClickListener(view -> {
                    if (clickListener != null)
                        clickListener.onBadgeClickListener(badgeItem, position);
                });
            }
        }
    }
}
