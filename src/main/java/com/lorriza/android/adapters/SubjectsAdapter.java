/*
 * Lists subjects by title with a case-insensitive search, and reports taps to a
 * SubjectClickListener with the row's current adapter position. setData keeps the full list and
 * submits it to the ListAdapter, which diffs by id and equals. The filter searches that kept list
 * and submits its matches through the same diff. SubjectViewHolder is an inner class so that its
 * click handler can reach the adapter's listener. setData has to be called before filtering, since
 * the filter reads the kept list.
 */
package com.lorriza.android.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subjectsResponse.SubjectItem;
import com.lorriza.android.databinding.SubjectRowBinding;
import com.lorriza.android.ui.interfaces.SubjectClickListener;

import java.util.ArrayList;
import java.util.List;

public class SubjectsAdapter extends ListAdapter<SubjectItem, SubjectsAdapter.SubjectViewHolder> implements Filterable {

    private static final String TAG = "SubjectsAdapter";

    private final SubjectClickListener subjectClickListener;
    /**
     * Items match by id; equals decides whether a matched row needs rebinding.
     */
    private static final DiffUtil.ItemCallback<SubjectItem> diffCallBack = new DiffUtil.ItemCallback<SubjectItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull SubjectItem oldItem, @NonNull SubjectItem newItem) {
            return oldItem.getId() == newItem.getId() ;
        }

        @Override
        public boolean areContentsTheSame(@NonNull SubjectItem oldItem, @NonNull SubjectItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Full list from the last setData call; filtering reads from it and never changes it.
     */
    private List<SubjectItem> subjectItemList;

    public SubjectsAdapter(SubjectClickListener subjectClickListener){
        super(diffCallBack);
        this.subjectClickListener = subjectClickListener;
    }


    @NonNull
    @Override
    public SubjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubjectViewHolder(SubjectRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectViewHolder holder, int position) {
        SubjectItem subjectItem = getItem(position);
        holder.bind(subjectItem,position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<SubjectItem> response){
        subjectItemList = response;
        submitList(response);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<SubjectItem> filteredList = new ArrayList<>();
                // Lower-casing both the trimmed query and each title makes this a case-insensitive
                // substring match. For example, "MAT " becomes "mat" and matches "Mathematics". An
                // empty query restores the whole kept list.
                String filterString = charSequence.toString().toLowerCase().trim();
                if (filterString.isEmpty()){
                    filteredList.addAll(subjectItemList);
                }else{
                    for (SubjectItem item : subjectItemList){
                        if (item.getTitle().toLowerCase().contains(filterString)){
                            filteredList.add(item);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Called on the main thread with the list built by performFiltering, which the
                // ListAdapter then diffs against the rows on screen.
                submitList((List<SubjectItem>) filterResults.values);
            }
        };
    }

    public class SubjectViewHolder extends RecyclerView.ViewHolder{

        private final SubjectRowBinding rowBinding;

        public SubjectViewHolder(SubjectRowBinding rowBinding) {
            super(rowBinding.getRoot());
            this.rowBinding = rowBinding;
        }


        private void bind(SubjectItem item,int position){
            // A null item leaves the row's previous title and click handler in place.
            if (item != null) {
                rowBinding.subjectName.setText(item.getTitle());
                // The position is read when the row is tapped, so it stays current after later
                // diffs.
                rowBinding.getRoot().setOnClickListener(v -> {
                    int currentPosition = getAdapterPosition();
                    if (subjectClickListener != null && currentPosition != RecyclerView.NO_POSITION)
                        subjectClickListener.onSubjectItemClickListener(item, currentPosition);
                });
            }
        }
    }
}
