/*
 * Shows a paged list of a student's badges, and each loaded row shows the badge name, its
 * description and its logo, which Glide fetches from the badge's logo path. Rows are matched by id
 * and refreshed when equals reports a change. Placeholder rows have their texts and their Glide
 * request cleared, so a recycled row shows nothing of the badge it held before.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.badgesResponse.StudentBadgeItem;
import com.lorriza.android.databinding.BadgesRowBinding;
import com.lorriza.android.utils.Log;

public class StudentBadgesAdapter extends PagingDataAdapter<StudentBadgeItem, StudentBadgesAdapter.StudentBadgeVh> {

    private static final String TAG = "StudBadge";

    public StudentBadgesAdapter() {
        super(diffCallback);
    }

    /**
     * The same id means the same row; equals then decides whether that row is rebound.
     */
    private static final DiffUtil.ItemCallback<StudentBadgeItem> diffCallback = new DiffUtil.ItemCallback<StudentBadgeItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull StudentBadgeItem oldItem, @NonNull StudentBadgeItem newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull StudentBadgeItem oldItem, @NonNull StudentBadgeItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    @NonNull
    @Override
    public StudentBadgesAdapter.StudentBadgeVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudentBadgesAdapter.StudentBadgeVh(
                BadgesRowBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull StudentBadgesAdapter.StudentBadgeVh holder, int position) {
        StudentBadgeItem studentBadgeItem = getItem(position);
        // Null items are placeholders that are not loaded yet, so their rows are cleared.
        if(studentBadgeItem!=null){
            holder.bind(studentBadgeItem);
        } else {
            holder.rowBinding.badgeTitle.setText(null);
            holder.rowBinding.badgeText.setText(null);
            // Clearing the request cancels any load still running for this view, so a late image
            // for the previous badge cannot appear on the placeholder row.
            Glide.with(holder.rowBinding.badgeImage.getContext()).clear(holder.rowBinding.badgeImage);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the paging count unchanged, including any placeholder slots.
        return super.getItemCount();
    }

    public static class StudentBadgeVh extends RecyclerView.ViewHolder {

        private final BadgesRowBinding rowBinding;

        public StudentBadgeVh(@NonNull BadgesRowBinding badgesRowBinding) {
            super(badgesRowBinding.getRoot());
            this.rowBinding = badgesRowBinding;
        }

        /**
         * getBadge must be non-null for a loaded item.
         */
        private void bind(StudentBadgeItem studentBadgeItem){
            Log.d(TAG, "bindView: " + studentBadgeItem);
            rowBinding.badgeTitle.setText(studentBadgeItem.getBadge().getName());
            rowBinding.badgeText.setText(studentBadgeItem.getBadge().getDescription());

            // Glide ties the request to the view's context lifecycle, and loading into the same
            // ImageView replaces any earlier request on it.
            Glide.with(rowBinding.badgeImage.getContext())
                    .load(studentBadgeItem.getBadge().getLogo_path())
                    .into(rowBinding.badgeImage);
        }
    }
}
