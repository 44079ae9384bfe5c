/*
 * Shows a paged list of class missions with the name, description, class title and package title.
 * Each row also shows a state that depends on the student's mission record. With no record the row
 * shows "-" and an enabled play button; with status 0 it shows the progress percentage and a
 * resume button. With any other status it shows the percentage and a disabled, faded play button.
 * Resume and the enabled play button both pass the mission and its bind-time position to
 * onStateClickListener.
 */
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
import com.lorriza.android.utils.Log;

public class StudentMissionsAdapter extends PagingDataAdapter<ClassMissionItem, StudentMissionsAdapter.CustomMissionsVh> {

    private static final String TAG = "MissionsAdapter";

    private final MissionsClickListener clickListener;

    public StudentMissionsAdapter(@NonNull DiffUtil.ItemCallback<ClassMissionItem> diffCallback, MissionsClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CustomMissionsVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomMissionsVh(
                MissionRowBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomMissionsVh holder, int position) {
        //returns the item from specified position
        ClassMissionItem classMissionItem = getItem(position);
        // Placeholder rows are not bound at all, so a recycled holder keeps the previous mission's
        // texts and buttons until a loaded item arrives.
        if (classMissionItem != null)
            holder.bind(classMissionItem, position);
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: " + super.getItemCount());
        return super.getItemCount();
    }


    public class CustomMissionsVh extends RecyclerView.ViewHolder {

        private final MissionRowBinding rowBinding;

        public CustomMissionsVh(@NonNull MissionRowBinding rowBinding) {
            super(rowBinding.getRoot());
            this.rowBinding = rowBinding;
        }

        public void bind(ClassMissionItem classMissionItem, int position) {

            rowBinding.title.setText(classMissionItem.getMission().getName());
            rowBinding.missionDescription.setText(classMissionItem.getMission().getDescription());
            rowBinding.missionClassName.setText(classMissionItem.getClassTitle());
            // getMission and getPackageById must be non-null for a loaded item.
            rowBinding.missionPackageName.setText(classMissionItem.getPackageById().getTitle());

            if (classMissionItem.getStudentMissionItem() != null) {
                if (classMissionItem.getStudentMissionItem().getStatus() == 0) {
                    // A progress of 40 is shown as "40 %"; %% prints a literal percent sign.
                    rowBinding.missionProgress.setText(String.format("%s %%", classMissionItem.getStudentMissionItem().getProgress()));
                    rowBinding.resume.setVisibility(View.VISIBLE);
                    rowBinding.play.setVisibility(View.GONE);

                    rowBinding.resume.setOnClickListener(view -> {
                        if(clickListener != null){
                            clickListener.onStateClickListener(classMissionItem, position);
                        }
                    });
                } else {
                    // No listener is set on play here; because it is disabled, it ignores taps,
                    // including any listener left from an earlier bind of this holder.
                    rowBinding.missionProgress.setText(String.format("%s %%", classMissionItem.getStudentMissionItem().getProgress()));
                    rowBinding.play.setVisibility(View.VISIBLE);
                    rowBinding.resume.setVisibility(View.GONE);
                    rowBinding.play.setEnabled(false);
                    // 255 * 0.25 is 63.75, which the cast truncates to 63, about a quarter of full
                    // opacity.
                    rowBinding.play.setImageAlpha((int) (255 * 0.25f));
                }
            } else {
                // The enabled state and full alpha are reset here because a recycled holder may
                // still carry the disabled, faded button from the nonzero-status branch.
                rowBinding.missionProgress.setText("-  ");
                rowBinding.play.setVisibility(View.VISIBLE);
                rowBinding.resume.setVisibility(View.GONE);
                rowBinding.play.setEnabled(true);
                rowBinding.play.setImageAlpha(255);
                rowBinding.play.setOnClickListener(view -> {
                    if(clickListener != null)
                        clickListener.onStateClickListener(classMissionItem, position);
                });
            }
        }
    }
}
