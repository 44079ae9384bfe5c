/*
 * Shows a searchable list of sub-schools, marks the one whose id matches the sub-school id stored
 * in SharedPreferencesUtils, and reports taps to a SubSchoolDialogClickListener. setData stores
 * the full list and submits it to the ListAdapter, which diffs it against the current list by id
 * and equals. The filter always searches the stored full list, not the list on screen, and submits
 * its matches. Narrowing a search and then widening it therefore brings back rows that were
 * hidden. setData has to run before filtering, because filtering reads the stored list.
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

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.subSchoolsResponse.SubSchool;
import com.lorriza.android.databinding.SchoolRowBinding;
import com.lorriza.android.ui.interfaces.SubSchoolDialogClickListener;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SubSchoolAdapter extends ListAdapter<SubSchool,SubSchoolAdapter.CustomSubSchoolViewHolder> implements Filterable {

    private static final String TAG = "SubSchoolAdapter";

    /**
     * Full, unfiltered list from the last setData call; the displayed list may be a filtered
     * subset of it.
     */
    private List<SubSchool> subSchoolItems;


    /**
     * Rows are the same school when their ids match; equals then decides whether a matched row
     * needs rebinding.
     */
    public static final DiffUtil.ItemCallback<SubSchool> diffCallBack = new DiffUtil.ItemCallback<SubSchool>() {
        @Override
        public boolean areItemsTheSame(@NonNull SubSchool oldItem, @NonNull SubSchool newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull SubSchool oldItem, @NonNull SubSchool newItem) {
            return oldItem.equals(newItem);
        }
    };

    private final SubSchoolDialogClickListener subSchoolDialogClickListener;

    public SubSchoolAdapter(SubSchoolDialogClickListener subSchoolDialogClickListener){
        super(diffCallBack);
        this.subSchoolDialogClickListener = subSchoolDialogClickListener;
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<SubSchool> response){
        this.subSchoolItems = response;
        submitList(response);
    }

    @NonNull
    @Override
    public CustomSubSchoolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomSubSchoolViewHolder(SchoolRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomSubSchoolViewHolder holder, int position) {
        SubSchool school= getItem(position);
        holder.bind(school);
        // The click handler captures the school and the position passed to this bind call, and it
        // is replaced on each bind.
        holder.rowBinding.getRoot().setOnClickListener(v -> {
            if (subSchoolDialogClickListener!=null )
            {
                subSchoolDialogClickListener.onClick(school.getId(),school,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the count on every call.
        Log.d(TAG, "getItemCount: "+super.getItemCount());
        return super.getItemCount();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<SubSchool> tempList = new ArrayList<>();
                // The query is lower-cased and trimmed, and each name is lower-cased too, so
                // matching is a case-insensitive substring test. For example, " Nor " becomes
                // "nor" and matches "North Campus" but not "Southside". An empty or all-space
                // query copies the whole stored list.
                String filterString = charSequence.toString().toLowerCase().trim();
                if (filterString.isEmpty()){
                    tempList.addAll(subSchoolItems);
                }else{
                    for(SubSchool schoolItem : subSchoolItems){
                        if (schoolItem.getName().toLowerCase().contains(filterString)){
                            tempList.add(schoolItem);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = tempList;
                return results;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread after performFiltering has finished on a background
                // thread; the matches go through the same diff as setData.
                submitList((List<SubSchool>) filterResults.values);
            }
        };
    }


    public static class CustomSubSchoolViewHolder extends RecyclerView.ViewHolder{

        private final SchoolRowBinding rowBinding;

        public CustomSubSchoolViewHolder(SchoolRowBinding rowBinding) {
            super(rowBinding.getRoot());
            this.rowBinding = rowBinding;
        }

        private void bind(SubSchool subSchool){
            // The selected sub-school gets the check icon and text at alpha 0.86, while every
            // other row hides the icon and uses 0.68. Both branches set all four views, so a
            // recycled row never keeps the look of its previous school.
            if (subSchool.getId() == SharedPreferencesUtils.getSubSchoolId()){

                rowBinding.checkIcon.setVisibility(View.VISIBLE);

                rowBinding.schoolName.setAlpha(0.86f);
                rowBinding.schoolAddress.setAlpha(0.86f);
                rowBinding.schoolTelephone.setAlpha(0.86f);
            }else{
                rowBinding.checkIcon.setVisibility(View.GONE);
                rowBinding.schoolName.setAlpha(0.68f);
                rowBinding.schoolAddress.setAlpha(0.68f);
                rowBinding.schoolTelephone.setAlpha(0.68f);
            }

            rowBinding.schoolName.setText(subSchool.getName());
            rowBinding.schoolAddress.setText(subSchool.getAddress());
            rowBinding.schoolTelephone.setText(subSchool.getPhone());
        }
    }
}
