/*
 * Lists teachers by name and lets the user narrow the list with a case-insensitive search. Taps go
 * to a TeacherDialogClickListener with the teacher's id, the teacher and the row's current
 * position. setData stores the complete list and submits it to the ListAdapter. The filter always
 * works from that stored list and submits its matches, so the on-screen list can be a subset while
 * the stored one stays whole. Diffs between submitted lists match rows by id and compare them with
 * equals. Filtering relies on setData having run first.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherDetails.IndividualTeacherDetail;
import com.lorriza.android.databinding.IndividualTeacherRowBinding;
import com.lorriza.android.ui.interfaces.TeacherDialogClickListener;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdapter extends ListAdapter<IndividualTeacherDetail, TeacherAdapter.CustomTeacherViewHolder> implements Filterable {

    /**
     * Same teacher when the ids match; when equals also holds, the row is left as it is.
     */
    public static final DiffUtil.ItemCallback<IndividualTeacherDetail> diffCallBack = new DiffUtil.ItemCallback<IndividualTeacherDetail>() {
        @Override
        public boolean areItemsTheSame(@NonNull IndividualTeacherDetail oldItem, @NonNull IndividualTeacherDetail newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull IndividualTeacherDetail oldItem, @NonNull IndividualTeacherDetail newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Complete list from the last setData call; it is the source for every filter pass.
     */
    private List<IndividualTeacherDetail> individualTeacherDetailList;

    private final TeacherDialogClickListener teacherDialogClickListener;

    public TeacherAdapter(TeacherDialogClickListener teacherDialogClickListener){
        super(diffCallBack);
        this.teacherDialogClickListener = teacherDialogClickListener;
    }


    public void setData(List<IndividualTeacherDetail> response){
        this.individualTeacherDetailList = response;
        submitList(individualTeacherDetailList);
    }

    @NonNull
    @Override
    public CustomTeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomTeacherViewHolder(IndividualTeacherRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomTeacherViewHolder holder, int position) {
        IndividualTeacherDetail individualTeacherDetail = getItem(position);
        holder.bind(individualTeacherDetail);
        // The listener is set on every bind and reads the holder's current position at click time,
        // since later diffs may move the row without rebinding it.
        holder.individualTeacherRowBinding.getRoot().setOnClickListener(v -> {
            // NO_POSITION means the row no longer has a place in the adapter, for example right
            // after it was removed, so such taps are ignored.
            int currentPosition = holder.getAdapterPosition();
            if (teacherDialogClickListener!=null && currentPosition != RecyclerView.NO_POSITION)
            {
                teacherDialogClickListener.onClick(individualTeacherDetail.getId(),individualTeacherDetail,currentPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<IndividualTeacherDetail> tempList = new ArrayList<>();
                // The query is trimmed, and both the query and each name are lower-cased, so "
                // ann" matches "Joanna". An empty query copies the whole stored list back.
                String filterString = charSequence.toString().toLowerCase().trim();
                if (filterString.isEmpty()){
                    tempList.addAll(individualTeacherDetailList);
                }else{
                    for (IndividualTeacherDetail teacherItem : individualTeacherDetailList){
                        if (teacherItem.getName().toLowerCase().contains(filterString)){
                            tempList.add(teacherItem);
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = tempList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread after the background filtering pass; the matches go
                // through the same diff as setData.
                submitList((List<IndividualTeacherDetail>) filterResults.values);
            }
        };
    }


    public static class CustomTeacherViewHolder extends RecyclerView.ViewHolder{

        private final IndividualTeacherRowBinding individualTeacherRowBinding;
        public CustomTeacherViewHolder(IndividualTeacherRowBinding individualTeacherRowBinding) {
            super(individualTeacherRowBinding.getRoot());
            this.individualTeacherRowBinding = individualTeacherRowBinding;
        }

        /**
         * Only the name is shown here; the row's click handler is set in onBindViewHolder.
         */
        public void bind(IndividualTeacherDetail individualTeacherDetail){
            individualTeacherRowBinding.individualTeacherDetails.setText(individualTeacherDetail.getName());
        }
    }
}
