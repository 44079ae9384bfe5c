/*
 * Lists master missions by name in a dialog. Tapping one records it in a LiveData, passes that
 * LiveData to the view model when the view model is a GamificationViewModel, and then closes the
 * dialog. The list is fixed at construction. The same LiveData instance carries every later
 * choice.
 */
package com.lorriza.android.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.masterMissions.MasterMissionItem;
import com.lorriza.android.databinding.MasterMissionRowBinding;
import com.lorriza.android.ui.gamification.GamificationViewModel;

import java.util.List;

public class MasterMissionsAdapter extends RecyclerView.Adapter<MasterMissionsAdapter.ViewHolder> {

    private final List<MasterMissionItem> items;
    private final Dialog missionDialog;
    /**
     * Typed broadly as AndroidViewModel. Only a GamificationViewModel receives the chosen mission.
     */
    private final AndroidViewModel viewModel;
    /**
     * Reused across taps. Only its value changes each time a mission is chosen.
     */
    private final MutableLiveData<MasterMissionItem>masterMissionItemMutableLiveData = new MutableLiveData<>();

    public MasterMissionsAdapter(List<MasterMissionItem> items, Dialog missionDialog, AndroidViewModel viewModel) {
        this.items = items;
        this.missionDialog = missionDialog;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(MasterMissionRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.bindView(items.get(position));
    // The listener is rebound on every bind and reads the item at the position captured then.
    holder.rowBinding.getRoot().setOnClickListener(v -> {
        masterMissionItemMutableLiveData.setValue(items.get(position));
        // For any other view model, the tap only stores the item in the local LiveData and closes
        // the dialog.
        if(viewModel instanceof GamificationViewModel){
            ((GamificationViewModel)viewModel).setSelectedMasterMission(masterMissionItemMutableLiveData);
        }
        // Dismissal happens for every view model type, whether or not the choice was passed on.
        missionDialog.dismiss();
    });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
public static class ViewHolder extends RecyclerView.ViewHolder{

    private final MasterMissionRowBinding rowBinding;

    public ViewHolder(MasterMissionRowBinding rowBinding) {
        super(rowBinding.getRoot());
        this.rowBinding = rowBinding;
    }
    private void bindView(MasterMissionItem item){
        rowBinding.missionName.setText(item.getName());
    }
}

}
