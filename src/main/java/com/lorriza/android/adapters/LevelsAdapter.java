/*
 * Lists levels with their subjects in a dialog. Tapping a row passes the level and its subject to
 * the assignments view model and closes the dialog. The items can be swapped later with setItems,
 * which redraws every row. Two LiveData objects live as long as the adapter: each tap sets their
 * values and hands the same objects to the view model again.
 */
package com.lorriza.android.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.levelsResponse.Level;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.levelsResponse.Subject;
import com.lorriza.android.databinding.LevelRowBinding;
import com.lorriza.android.ui.assignments.AssignmentsViewModel;

import java.util.List;

public class LevelsAdapter extends RecyclerView.Adapter<LevelsAdapter.ViewHolder> {

    private List<Level> items;
    private final Dialog levelDialog;
    private final AssignmentsViewModel viewModel;
    /**
     * Reused for every tap, together with the subject LiveData below. The view model gets these
     * same instances each time.
     */
    private final MutableLiveData<Level>levelMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Subject>subjectMutableLiveData= new MutableLiveData<>();

    public LevelsAdapter(List<Level> items, Dialog levelDialog, AssignmentsViewModel viewModel) {
        this.items = items;
        this.levelDialog = levelDialog;
        this.viewModel = viewModel;
    }

    public void setItems(List<Level> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LevelRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // Both the label and the tap handler read the level's subject, so every level is expected to
    // have one.
    holder.bindView(items.get(position));
    // The listener is set on each bind and uses the bind-time position.
    holder.rowBinding.getRoot().setOnClickListener(v -> {
        levelMutableLiveData.setValue(items.get(position));
        // The tapped level's subject goes to setSubSchoolId as it is.
        subjectMutableLiveData.setValue(items.get(position).getSubject());
        viewModel.setSelectedLevel(levelMutableLiveData);
        viewModel.setSubSchoolId(subjectMutableLiveData);
        // Closing comes last, after both values have been handed over.
        levelDialog.dismiss();
    });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
public static class ViewHolder extends RecyclerView.ViewHolder{

    private final LevelRowBinding rowBinding;

    public ViewHolder(LevelRowBinding rowBinding) {
        super(rowBinding.getRoot());
        this.rowBinding = rowBinding;
    }
    private void bindView(Level item){
        // Each row shows two lines of text, the level title and its subject's title.
        rowBinding.level.setText(item.getTitle());
        rowBinding.subject.setText(item.getSubject().getTitle());
    }
}

}
