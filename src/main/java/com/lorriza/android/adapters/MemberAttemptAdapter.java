/*
 * Shows a paged list of member attempts, one row per attempt, each with a score pie chart and text
 * details. The paging library feeds items through the static diff callback, which matches rows by
 * attempt id and then compares them with equals to decide whether a row needs rebinding. The four
 * colors given to the constructor are passed unchanged to every row's bind, so all rows share one
 * chart palette.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.local.roomModels.packageService.attempts.UIModelMemberAttempt;
import com.lorriza.android.databinding.AttemptRowBinding;
import com.lorriza.android.utils.PieChartUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MemberAttemptAdapter extends PagingDataAdapter<UIModelMemberAttempt, MemberAttemptAdapter.MemberAttemptVh> {
    //A callback class for creating diffCallback object
    private static final DiffUtil.ItemCallback<UIModelMemberAttempt> diffCallback = new DiffUtil.ItemCallback<UIModelMemberAttempt>() {
        @Override
        public boolean areItemsTheSame(@NonNull UIModelMemberAttempt oldItem, @NonNull UIModelMemberAttempt newItem) {
            // Two items count as the same row when their attempt ids match, so a changed score
            // keeps the row in place and only its contents are then compared.
            return oldItem.getAttemptId() == newItem.getAttemptId();
        }

        //Called only if the previous method returns true meaning that the items have the same Ids
        @Override
        public boolean areContentsTheSame(@NonNull UIModelMemberAttempt oldItem, @NonNull UIModelMemberAttempt newItem) {
            // Relies on UIModelMemberAttempt's equals; a false result makes the paging adapter
            // rebind the row.
            return oldItem.equals(newItem);
        }
    };

    /**
     * Chart colors fixed at construction and handed to every bind call; the adapter never changes
     * them.
     */
    private final int sliceColor, textColor, backgroundColor, baseColor;

    //The constructor
    public MemberAttemptAdapter(int sliceColor, int textColor, int backgroundColor, int baseColor) {
        super(diffCallback);
        this.sliceColor = sliceColor;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.baseColor = baseColor;
    }

    @NonNull
    @Override
    public MemberAttemptVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Create the binding object
        AttemptRowBinding binding = AttemptRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MemberAttemptVh(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberAttemptVh holder, int position) {
        // getItem returns null for a position whose page is not loaded yet when placeholders are
        // in use; bind does nothing for such an item.
        UIModelMemberAttempt currentAttempt = getItem(position);
        holder.bind(currentAttempt, sliceColor, textColor, backgroundColor, baseColor);
    }

    public static class MemberAttemptVh extends RecyclerView.ViewHolder {
        private final AttemptRowBinding attemptRowBinding;

        public MemberAttemptVh(AttemptRowBinding attemptRowBinding) {
            super(attemptRowBinding.getRoot());
            this.attemptRowBinding = attemptRowBinding;
        }

        public void bind(UIModelMemberAttempt currentAttempt, int sliceColor, int textColor, int backgroundColor, int baseColor) {
            // The chart gets the attempt's score together with the adapter's four colors, and
            // setPieToProgress draws it on the row's chart view.
            if (currentAttempt != null) {
                //Init the pie chart
                new PieChartUtils(attemptRowBinding.chartPie, currentAttempt.getScore(),
                        sliceColor, textColor, backgroundColor, baseColor,
                        true).setPieToProgress();
                // Date in medium length and time in short length, both in the device's default
                // locale.
                DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.SHORT);
                // created holds seconds since the epoch, so it is turned to text, parsed as a long
                // and multiplied by 1000 for Date, e.g. 1600000000 becomes 1600000000000
                // milliseconds.
                String date = dateFormat.format(new Date(Long.parseLong(String.valueOf(currentAttempt.getCreated())) * 1000));
                attemptRowBinding.progressRowDate.setText(date);
                // The classes line is hidden on every attempt row.
                attemptRowBinding.progressRowClasses.setVisibility(View.GONE);
                attemptRowBinding.progressFullName.setText(currentAttempt.getUserName());
                attemptRowBinding.progressRowPackageTitle.setText(currentAttempt.getPackageTitle());
                attemptRowBinding.progressRowModuleName.setText(currentAttempt.getModuleTitle());
                attemptRowBinding.progressRowActivityName.setText(currentAttempt.getActivityTitle());
                attemptRowBinding.progressRowSkillType.setText(currentAttempt.getSkillTypeTitle());
            }
        }
    }
}
