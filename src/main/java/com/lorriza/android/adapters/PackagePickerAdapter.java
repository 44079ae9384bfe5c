/*
 * Shows a fixed list of package items as the rows of a dialog, and each row displays its package
 * title. Tapping a row puts that item into a LiveData held by the adapter. It then passes that
 * LiveData to the view model when it is a GamificationViewModel and dismisses the dialog.
 */
package com.lorriza.android.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.local.roomModels.packageService.Item;
import com.lorriza.android.databinding.PackagePickerRowBinding;
import com.lorriza.android.ui.gamification.GamificationViewModel;

import java.util.List;
import java.util.Objects;

public class PackagePickerAdapter extends RecyclerView.Adapter<PackagePickerAdapter.ViewHolder> {

    /**
     * Held only to deliver the selection; a view model that is not a GamificationViewModel is
     * stored but never told which package was picked.
     */
    private final AndroidViewModel viewModel;
    private final List<Item> items;
    /**
     * One LiveData is shared by all rows: each tap overwrites its value, and the same instance is
     * handed to the view model every time.
     */
    private final MutableLiveData<Item> packageMutableLiveData = new MutableLiveData<Item>();
    private final Dialog packageDialog;

    public PackagePickerAdapter(List<Item> items, Dialog packageDialog, AndroidViewModel viewModel) {
        this.items = items;
        this.packageDialog = packageDialog;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public PackagePickerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackagePickerAdapter.ViewHolder(
                PackagePickerRowBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false));
    }

    @Override
    public void onBindViewHolder(@NonNull PackagePickerAdapter.ViewHolder holder, int position) {
        holder.bindView(items.get(position));

        // The listener looks up items with the position captured at bind time, so a tap picks
        // whatever item sits at that index when it happens.
        holder.rowBinding.getRoot().setOnClickListener(view -> {
            packageMutableLiveData.setValue(items.get(position));

            if(viewModel instanceof GamificationViewModel)
                ((GamificationViewModel) viewModel).setSelectedPackage(packageMutableLiveData);

            packageDialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final PackagePickerRowBinding rowBinding;

        public ViewHolder(@NonNull PackagePickerRowBinding itemView) {
            super(itemView.getRoot());

            rowBinding = itemView;
        }

        private void bindView(Item item) {
            // requireNonNull throws NullPointerException when an item has no package, rather than
            // showing an empty row.
            rowBinding.packageName.setText(Objects.requireNonNull(item.getPackage()).getTitle());
        }
    }
}
