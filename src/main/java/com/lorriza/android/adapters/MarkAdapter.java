/*
 * Lists mark strings in a dialog. Tapping one sends it to the assignments view model through
 * setSelectedMark and closes the dialog. The list is fixed when the adapter is built, and one
 * LiveData, reused for every tap, carries the chosen mark.
 */
package com.lorriza.android.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.databinding.MarkRowBinding;
import com.lorriza.android.ui.assignments.AssignmentsViewModel;

import java.util.List;

public class MarkAdapter extends RecyclerView.Adapter<MarkAdapter.ViewHolder> {

    /**
     * No setter exists. The adapter only reads the list by index, and its size gives the item
     * count.
     */
    private final List<String> items;
    private final Dialog markDialog;
    private final AssignmentsViewModel viewModel;
    /**
     * Each tap replaces this object's value and hands the same instance to the view model again.
     */
    private final MutableLiveData<String>markMutableLiveData = new MutableLiveData<>();

    public MarkAdapter(List<String> items, Dialog markDialog, AssignmentsViewModel assignmentsViewModel) {
        this.items = items;
        this.markDialog = markDialog;
        this.viewModel = assignmentsViewModel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(MarkRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.bindView(items.get(position));
    // The handler is set on every bind and uses the position from that bind.
    holder.rowBinding.getRoot().setOnClickListener(v -> {
        markMutableLiveData.setValue(items.get(position));
        viewModel.setSelectedMark(markMutableLiveData);
        markDialog.dismiss();
    });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
public static class ViewHolder extends RecyclerView.ViewHolder{

    private final MarkRowBinding rowBinding;

    public ViewHolder(MarkRowBinding rowBinding) {
        super(rowBinding.getRoot());
        this.rowBinding = rowBinding;
    }
    private void bindView(String item){
        // The string is shown exactly as given.
        rowBinding.mark.setText(item);
    }
}

}
