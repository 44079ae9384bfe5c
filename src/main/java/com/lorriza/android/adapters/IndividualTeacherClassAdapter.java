/*
 * Shows individual teacher classes as a searchable list of names, where tapping a name's edit
 * field reports the class to a dialog listener. setData keeps the full list and submits it. The
 * filter searches that full list and submits only the matches, so the shown list can shrink while
 * the full list is kept for later queries. setData has to run before filtering, because
 * performFiltering reads the full list.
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

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassResponse.IndividualTeacherClass;
import com.lorriza.android.databinding.IndividualTeacherClassRowBinding;
import com.lorriza.android.ui.interfaces.IndividualTeacherClassDialogListener;
import com.lorriza.android.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class IndividualTeacherClassAdapter extends ListAdapter<IndividualTeacherClass, IndividualTeacherClassAdapter.CustomIndividualTeacherClassVH> implements Filterable {

    private static final String TAG = "IndiClassAdapter";
    private final IndividualTeacherClassDialogListener listener;
    /**
     * The unfiltered master list. The adapter's current list holds what is shown, which may be a
     * filtered subset.
     */
    private List<IndividualTeacherClass> individualTeacherClassList;

    public IndividualTeacherClassAdapter(IndividualTeacherClassDialogListener listener) {
        super(diffCallBack);
        this.listener = listener;
    }

    /**
     * Classes are matched by id and rebound only when IndividualTeacherClass.equals reports a
     * change. Submitting a filtered list therefore sends per-row removals and insertions instead
     * of redrawing every row.
     */
    private static final DiffUtil.ItemCallback<IndividualTeacherClass> diffCallBack =
            new DiffUtil.ItemCallback<IndividualTeacherClass>() {
                @Override
                public boolean areItemsTheSame(@NonNull IndividualTeacherClass oldItem,
                                               @NonNull IndividualTeacherClass newItem) {
                    return oldItem.getId() == newItem.getId();
                }

                @Override
                public boolean areContentsTheSame(@NonNull IndividualTeacherClass oldItem,
                                                  @NonNull IndividualTeacherClass newItem) {
                    return oldItem.equals(newItem);
                }
            };

    public void setData(List<IndividualTeacherClass> individualTeacherClassList) {
        this.individualTeacherClassList = individualTeacherClassList;
        submitList(individualTeacherClassList);
    }

    @NonNull
    @Override
    public CustomIndividualTeacherClassVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomIndividualTeacherClassVH(
                IndividualTeacherClassRowBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomIndividualTeacherClassVH holder, int position) {
        // Bind from the submitted (possibly filtered) list so positions match what is shown
        IndividualTeacherClass data = getItem(position);
        holder.bind(data);
        // The listener gets the bound class and its position at bind time. It is set on every bind
        // so a recycled holder never reports an earlier item.
        holder.binding.classEdit.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(data,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the submitted list, so after filtering this is the number of matches, not the
        // size of the full list.
        Log.d(TAG, "getItemCount: " + super.getItemCount());
        return super.getItemCount();
    }

    public class CustomIndividualTeacherClassVH extends RecyclerView.ViewHolder {
        private final IndividualTeacherClassRowBinding binding;

        public CustomIndividualTeacherClassVH(@NonNull IndividualTeacherClassRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(IndividualTeacherClass individualTeacherClass) {
            if (individualTeacherClass != null) {
                binding.classEdit.setText(individualTeacherClass.getName());
            }
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Following the Filter contract, this runs on a worker thread, and publishResults runs
            // on the main thread.
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<IndividualTeacherClass> filteredList = new ArrayList<>();
                // The query is lowercased and trimmed, and each name is lowercased too, so
                // matching is a case-insensitive substring test: " Math " becomes "math" and
                // matches "Basic Mathematics". An empty or blank query returns the whole list.
                // Lowercasing uses the default locale.
                String filterNamePattern = charSequence.toString().toLowerCase().trim();

                if (filterNamePattern.isEmpty()) {
                    filteredList.addAll(individualTeacherClassList);
                } else {
                    for (IndividualTeacherClass individualTeacherClass : individualTeacherClassList) {
                        if (individualTeacherClass.getName().toLowerCase().contains(filterNamePattern)) {
                            filteredList.add(individualTeacherClass);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Each query submits a new list, which the ListAdapter diffs against what is
                // shown. The master list is left unchanged.
                submitList((List<IndividualTeacherClass>) filterResults.values);
            }
        };
    }
}
