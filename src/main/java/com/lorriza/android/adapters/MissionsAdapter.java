package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classMissionsResponse.ClassMissionItem;
import com.lorriza.android.databinding.MissionRowBinding;
import com.lorriza.android.ui.interfaces.MissionsClickListener;

/**
 * Paged list of class missions. The caller supplies the diff callback, and the only action a row
 * offers is delete, which is passed to the click listener.
 */
public class MissionsAdapter extends PagingDataAdapter<ClassMissionItem, MissionsAdapter.CustomMissionVH> {
    private MissionsClickListener clickListener;

    /**
     * Creates a MissionsAdapter with the given parameters.
     *
     * @param diffCallback  callback for calculating the diff between two classMissionItems in this adapter.
     * @param clickListener : The clickListener attached to the recycler view.
     */
    public MissionsAdapter(@NonNull DiffUtil.ItemCallback<ClassMissionItem> diffCallback, MissionsClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }


    @NonNull
    @Override
    public CustomMissionVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MissionRowBinding missionRowBinding = MissionRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CustomMissionVH(missionRowBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomMissionVH holder, int position) {
        ClassMissionItem currentClassMissionItem = getItem(position);
        holder.bind(currentClassMissionItem, position);
    }

    /**
     * A class representing one classMission in the recyclerView.
     */
    public class CustomMissionVH extends RecyclerView.ViewHolder {
        private MissionRowBinding rowBinding;

        /**
         * Creates a  CustomMissionVH with the given parameter.
         *
         * @param rowBinding The binding which holds the views of a mission row.
         */
        public CustomMissionVH(@NonNull MissionRowBinding rowBinding) {
            super(rowBinding.getRoot());
            this.rowBinding = rowBinding;

        }

        /**
         * The method used to bind data to the views.
         *
         * @param classMissionItem The classMission associated with this row.
         * @param position         the position of the given row in the recyclerView.
         */
        public void bind(ClassMissionItem classMissionItem, int position) {
            // Progress, resume and play are always hidden and delete is always shown. This is set
            // before the null check, so placeholder rows get the same button state.
            rowBinding.missionProgress.setVisibility(View.GONE);
            rowBinding.resume.setVisibility(View.GONE);
            rowBinding.play.setVisibility(View.GONE);
            rowBinding.delete.setVisibility(View.VISIBLE);

            // Texts are only set for loaded items.
            if (classMissionItem != null) {
                rowBinding.title.setText(classMissionItem.getMission().getName());
                rowBinding.missionDescription.setText(classMissionItem.getMission().getDescription());
                rowBinding.missionPackageName.setText(classMissionItem.getPackageTitle());
                rowBinding.missionClassName.setText(classMissionItem.getClassTitle());
            }
            // The click captures the item and position from this bind, so for a placeholder row
            // the listener receives a null item.
            rowBinding.delete.setOnClickListener(view -> {
                if (clickListener != null)
                    clickListener.onDeleteClickListener(classMissionItem, position);
            });
        }
    }

}
