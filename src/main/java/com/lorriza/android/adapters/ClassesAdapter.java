/*
 * Lists ClassItem titles inside a dialog and records the tapped class. A click stores the class id
 * through SharedPreferencesUtils and posts the item into the one MutableLiveData owned by the
 * adapter. It then hands that LiveData to whichever of three view model types was supplied and
 * closes the dialog. The item list is fixed at construction and never replaced.
 */
package com.lorriza.android.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassItem;
import com.lorriza.android.databinding.ClassItemRowBinding;
import com.lorriza.android.ui.assignments.AssignmentsViewModel;
import com.lorriza.android.ui.gamification.GamificationViewModel;
import com.lorriza.android.ui.onlineLessons.OnlineLessonsViewModel;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.util.List;

public class ClassesAdapter extends RecyclerView.Adapter<ClassesAdapter.ViewHolder> {
    private final List<ClassItem> items;//data to show in recycler view adapter
    private final Dialog classDialog;
    /**
     * One instance is reused for every click, so a view model that received it earlier sees later
     * selections through the same object.
     */
    private final MutableLiveData<ClassItem> classMutableLiveData = new MutableLiveData<>();
    private final AndroidViewModel viewModel;

    public ClassesAdapter(List<ClassItem> items, Dialog classDialog, AndroidViewModel viewModel) {
        this.items = items;
        this.classDialog = classDialog;
        this.viewModel = viewModel;
    }

    @Override
    public ClassesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClassItemRowBinding binding = ClassItemRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ClassesAdapter.ViewHolder holder, final int position) {
        holder.bindView(items.get(position));

        // The lambda reads items by the bound position, which matches only while the list is
        // unchanged. setValue must run on the main thread, as it does from a click.
        holder.rowBinding.getRoot().setOnClickListener(view -> {
            SharedPreferencesUtils.saveClassId(items.get(position).getId());
            classMutableLiveData.setValue(items.get(position));
            // The runtime type picks the receiver. A view model of any other type gets no
            // selection, though the id is still saved and the dialog still closes.
            if (viewModel instanceof AssignmentsViewModel) {
                ((AssignmentsViewModel) viewModel).setSelectedClass(classMutableLiveData);
            } else if (viewModel instanceof OnlineLessonsViewModel) {
                ((OnlineLessonsViewModel) viewModel).setSelectedClass(classMutableLiveData);
            } else if (viewModel instanceof GamificationViewModel) {
                ((GamificationViewModel) viewModel).setSelectedClass(classMutableLiveData);
            }
            classDialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //Holding view for the items
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ClassItemRowBinding rowBinding;
        public ViewHolder(ClassItemRowBinding binding) {
            super(binding.getRoot());
            rowBinding = binding;
        }

        /**
         * Called only from onBindViewHolder; the private access works because the holder is nested
         * in the adapter.
         */
        private void bindView(ClassItem item) {
            rowBinding.classText.setText(item.getTitle());
        }
    }

}
