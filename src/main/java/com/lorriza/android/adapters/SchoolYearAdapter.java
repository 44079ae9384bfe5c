/*
 * Shows a searchable list of school years through ListAdapter, with one row per year showing its
 * title. setData keeps the full list as the filter's source and shows it. The filter keeps the
 * years whose lowercased title contains the trimmed, lowercased query and submits that subset. The
 * click listener is set in onBindViewHolder, because the static holder has no access to the
 * adapter's listener field, and it reports the year's id, the year and its current position in the
 * shown list.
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

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolYearsResponse.SchoolYear;
import com.lorriza.android.databinding.SchoolYearRowBinding;
import com.lorriza.android.ui.interfaces.SchoolYearDialogClickListener;
import com.lorriza.android.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class SchoolYearAdapter extends ListAdapter<SchoolYear, SchoolYearAdapter.SchoolYearViewHolder> implements Filterable {

    private static final String TAG = "SchoolYearAdapter";
    private final SchoolYearDialogClickListener schoolYearDialogClickListener;
    /**
     * Filter source; null until setData runs, and the filter reads it without a null check.
     */
    private List<SchoolYear> schoolYearItems;

    public SchoolYearAdapter(SchoolYearDialogClickListener schoolYearDialogClickListener) {
        super(diffCallBack);
        this.schoolYearDialogClickListener = schoolYearDialogClickListener;
    }

    /**
     * Rows match when their ids are equal, and equals then decides whether a matched row is
     * rebound, so an edited year with an unchanged id is updated in place.
     */
    private static final DiffUtil.ItemCallback<SchoolYear> diffCallBack = new DiffUtil.ItemCallback<SchoolYear>() {
        @Override
        public boolean areItemsTheSame(@NonNull SchoolYear oldItem, @NonNull SchoolYear newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull SchoolYear oldItem, @NonNull SchoolYear newItem) {
            return oldItem.equals(newItem);
        }
    };

    public void setData(List<SchoolYear> schoolYearItems) {
        this.schoolYearItems = schoolYearItems;
        // The same list object serves as both the filter source and the first shown list.
        submitList(schoolYearItems);
    }

    @NonNull
    @Override
    public SchoolYearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SchoolYearViewHolder(
                SchoolYearRowBinding.inflate(LayoutInflater
                        .from(parent.getContext()),
                        parent,
                        false));
    }

    @Override
    public void onBindViewHolder(@NonNull SchoolYearViewHolder holder, int position) {
        final SchoolYear item = getItem(position);
        holder.bind(item);

        // item is captured at bind time; position is read at click time as the index in the shown
        // list, which may be filtered.
        holder.rowBinding.getRoot().setOnClickListener(view -> {
            int currentPosition = holder.getAdapterPosition();
            // Taps are dropped when no listener is set or when the holder no longer has an adapter
            // position.
            if (schoolYearDialogClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                schoolYearDialogClickListener.onClick(item.getId(), item, currentPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs each call; the count is that of the shown list, which may be filtered.
        Log.d(TAG, "getItemCount: " + super.getItemCount());
        return super.getItemCount();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<SchoolYear> filteredList = new ArrayList<>();
                // A query " Year " becomes "year" and keeps a title such as "School Year A"; an
                // empty or all-space query restores the whole source list.
                String filterWord = charSequence.toString().toLowerCase().trim();
                if (filterWord.isEmpty()) {
                    filteredList.addAll(schoolYearItems);
                } else {
                    for (SchoolYear schoolYear :
                            schoolYearItems) {
                        if (schoolYear.getTitle().toLowerCase().contains(filterWord)) {
                            filteredList.add(schoolYear);
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Unchecked cast; performFiltering always stores a list of school years in values.
                submitList((List<SchoolYear>) filterResults.values);
            }
        };
    }

    public static class SchoolYearViewHolder extends RecyclerView.ViewHolder {

        private final SchoolYearRowBinding rowBinding;

        public SchoolYearViewHolder(@NonNull SchoolYearRowBinding schoolYearRowBinding) {
            super(schoolYearRowBinding.getRoot());
            rowBinding = schoolYearRowBinding;
        }

        private void bind(SchoolYear item) {
            rowBinding.schoolYear.setText(item.getTitle());
        }
    }
}
