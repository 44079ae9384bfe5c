/*
 * Shows a searchable list of progress filter entries through ListAdapter, which diffs each
 * submitted list against the one shown. setData keeps the full list as the filter's source and
 * shows it. The filter narrows that source by a case-insensitive substring match on the
 * placeholder text and submits the result, so the shown list can shrink while the source stays
 * whole. Tapping a row's text reports the entry's id, its text and its current position to the
 * listener.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.customModels.progressFilterModel.CustomProgressFilterModel;
import com.lorriza.android.databinding.ProgressFilterRowBinding;
import com.lorriza.android.ui.interfaces.ProgressFilterListener;
import com.lorriza.android.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class ProgressFilterAdapter extends ListAdapter<CustomProgressFilterModel, ProgressFilterAdapter.CustomFilterViewHolder> implements Filterable {

    private static final String TAG = "FilterAdapter";
    /**
     * Unfiltered source for getFilter; it stays null until setData runs, and the filter reads it
     * without a null check, so setData must come first.
     */
    private List<CustomProgressFilterModel> originalCustomProgressFilterModel;
    /**
     * May be null, in which case taps are ignored.
     */
    private final ProgressFilterListener progressFilterListener;

    public ProgressFilterAdapter(ProgressFilterListener progressFilterListener) {
        super(diffCallBack);
        this.progressFilterListener = progressFilterListener;
    }

    /**
     * Both checks use equals, so an entry whose fields changed counts as a different item and
     * gives a remove plus an insert rather than an in-place rebind.
     */
    public static final DiffUtil.ItemCallback<CustomProgressFilterModel> diffCallBack = new DiffUtil.ItemCallback<CustomProgressFilterModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull CustomProgressFilterModel oldItem, @NonNull CustomProgressFilterModel newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull CustomProgressFilterModel oldItem, @NonNull CustomProgressFilterModel newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * The same list object becomes both the filter source and the first shown list.
     */
    public void setData(List<CustomProgressFilterModel> customProgressFilterModels) {
        originalCustomProgressFilterModel = customProgressFilterModels;
        submitList(customProgressFilterModels);
    }

    @NonNull
    @Override
    public CustomFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomFilterViewHolder(
                ProgressFilterRowBinding.inflate(LayoutInflater
                        .from(parent.getContext()),
                        parent,
                        false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomFilterViewHolder holder, int position) {
        final CustomProgressFilterModel placeholderField = getItem(position);
        Log.d(TAG, "onBindViewHolder: " + placeholderField);
        holder.bind(placeholderField, position);
    }

    @Override
    public int getItemCount() {
        // Logs on every call and returns the size of the shown list, which may be filtered.
        Log.d(TAG, "getItemCount: " + super.getItemCount());
        return super.getItemCount();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<CustomProgressFilterModel> filteredList = new ArrayList<>();
                // The query is lowercased and trimmed, so "  Name " becomes "name" and matches a
                // placeholder "First Name"; a query of only spaces trims to empty and brings back
                // every entry.
                String filterWord = charSequence.toString().toLowerCase().trim();
                if (filterWord.isEmpty()) {
                    filteredList.addAll(originalCustomProgressFilterModel);
                } else {
                    for (CustomProgressFilterModel customFilterModel :
                            originalCustomProgressFilterModel) {
                        if (customFilterModel.getPlaceholderText().toLowerCase().contains(filterWord)) {
                            filteredList.add(customFilterModel);
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering always stores an ArrayList of
                // entries here; submitList then diffs it against the shown list.
                submitList((List<CustomProgressFilterModel>) filterResults.values);
            }
        };
    }

    public class CustomFilterViewHolder extends RecyclerView.ViewHolder {

        private final ProgressFilterRowBinding progressFilterRowBinding;

        public CustomFilterViewHolder(@NonNull ProgressFilterRowBinding progressFilterRowBinding) {
            super(progressFilterRowBinding.getRoot());
            this.progressFilterRowBinding = progressFilterRowBinding;
        }

        public void bind(CustomProgressFilterModel placeholderField, int position) {
            progressFilterRowBinding.placeholderText.setText(placeholderField.getPlaceholderText());
            // The reported position comes from getAdapterPosition at tap time, so it is the index
            // in the filtered list; a tap is dropped when the holder has no adapter position.
            progressFilterRowBinding.placeholderText.setOnClickListener(view -> {
                int currentPosition = getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                if (progressFilterListener != null) {
                    progressFilterListener.onClick(placeholderField.getId(), placeholderField.getPlaceholderText(), currentPosition);
                }
            });
        }
    }
}
