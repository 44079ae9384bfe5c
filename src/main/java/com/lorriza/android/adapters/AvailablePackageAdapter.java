/*
 * Shows assignment packages as cover images; tapping a cover opens the exercise picker with that
 * package as an argument. The NavController given at construction is handed to every holder.
 */
package com.lorriza.android.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorriza.android.R;
import com.lorriza.android.data.remote.model.packageService.AssignmentPackage;
import com.lorriza.android.databinding.AssignmentsBookRowBinding;

import java.util.List;

public class AvailablePackageAdapter extends RecyclerView.Adapter<AvailablePackageAdapter.ViewHolder> {

    /**
     * The list is not copied; the adapter reads whatever list the caller passed in.
     */
    private List<AssignmentPackage> items;
    public NavController navController;

    public AvailablePackageAdapter(List<AssignmentPackage> items, NavController navController) {
        this.items = items;
        this.navController = navController;
    }

    /**
     * Replaces the list reference and redraws every row, since no per-item diff is computed.
     */
    public void setItems(List<AssignmentPackage> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AssignmentsBookRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), navController);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AssignmentsBookRowBinding rowBinding;
        private final NavController navController;

        public ViewHolder(@NonNull AssignmentsBookRowBinding rowBinding, NavController navController) {
            super(rowBinding.getRoot());
            this.rowBinding = rowBinding;
            this.navController = navController;
        }

        private void bindView(AssignmentPackage item) {
            // The cover loads through Glide tied to the row view, and both the original and the
            // decoded images are cached on disk.
            Glide.with(rowBinding.getRoot())
                    .load(item.getCoverUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(rowBinding.image);

            // The click listener captures the bound item, so a recycled row navigates with its
            // current package.
            rowBinding.image.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                // The package travels as a Parcelable under the key "package"; the destination
                // must use the same key to read it.
                bundle.putParcelable("package", item);
                navController.navigate(R.id.action_createAssignmentFragment_to_pickExerciseToAssignFragment, bundle);
            });
        }
    }
}
