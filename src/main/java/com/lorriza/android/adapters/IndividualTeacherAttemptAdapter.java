/*
 * Shows paged attempt records as rows with a score pie chart, a date-time stamp, and the class,
 * user, package, module, activity and skill-type titles. The four chart colors are fixed at
 * construction and passed into every bind.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.local.roomModels.individualTeacherService.UIModelIndividualTeacherAttempt;
import com.lorriza.android.databinding.AttemptRowBinding;
import com.lorriza.android.utils.PieChartUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IndividualTeacherAttemptAdapter extends PagingDataAdapter<UIModelIndividualTeacherAttempt,IndividualTeacherAttemptAdapter.IndividualTeacherAttemptVh> {

    private static final String TAG = "AttemptsAdapter";
    /**
     * These color ints are passed unchanged to PieChartUtils for each row.
     */
    private final int sliceColor;
    private final int textColor;
    private final int backgroundColor;
    private final int baseColor;

    public IndividualTeacherAttemptAdapter( int sliceColor, int textColor, int backgroundColor, int baseColor) {

        super(diffCallBack);
        this.sliceColor = sliceColor;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.baseColor = baseColor;
    }

    /**
     * Attempts are matched by attemptId, and a row is rebound only when
     * UIModelIndividualTeacherAttempt.equals reports a change.
     */
    private static final DiffUtil.ItemCallback<UIModelIndividualTeacherAttempt> diffCallBack = new DiffUtil.ItemCallback<UIModelIndividualTeacherAttempt>() {
        @Override
        public boolean areItemsTheSame(@NonNull UIModelIndividualTeacherAttempt oldItem, @NonNull UIModelIndividualTeacherAttempt newItem) {
            return oldItem.getAttemptId() == newItem.getAttemptId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull UIModelIndividualTeacherAttempt oldItem, @NonNull UIModelIndividualTeacherAttempt newItem) {
            return oldItem.equals(newItem);
        }
    };

    @NonNull
    @Override
    public IndividualTeacherAttemptVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndividualTeacherAttemptVh(
                AttemptRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IndividualTeacherAttemptVh holder, int position) {
        // getItem can return null for a placeholder while paging data loads; bind skips such
        // items.
        UIModelIndividualTeacherAttempt data = getItem(position);
        holder.bind(data, position, sliceColor, textColor, backgroundColor, baseColor);
    }

    public class IndividualTeacherAttemptVh extends RecyclerView.ViewHolder {
        private final AttemptRowBinding attemptRowBinding;

        public IndividualTeacherAttemptVh(@NonNull AttemptRowBinding attemptRowBinding) {
            super(attemptRowBinding.getRoot());
            this.attemptRowBinding = attemptRowBinding;
        }

        public void bind(UIModelIndividualTeacherAttempt attempt, int position, int sliceColor, int textColor, int backgroundColor, int baseColor) {
            if (attempt != null) {
                // A new PieChartUtils is built on each bind from this attempt's score, so a
                // recycled chart is redrawn for the current attempt. setPieToProgress then draws
                // it.
                PieChartUtils pieChartUtils = new PieChartUtils(attemptRowBinding.chartPie, attempt.getScore(), sliceColor, textColor, backgroundColor, baseColor, true);
                pieChartUtils.setPieToProgress();
                // getCreated is treated as seconds since the epoch: its string form is parsed and
                // multiplied by 1000, so 90 becomes 90000 ms. The stamp uses the locale's MEDIUM
                // date and SHORT time styles. A non-numeric value throws NumberFormatException.
                attemptRowBinding.progressRowDate.setText(
                        SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                                        DateFormat.SHORT)
                                .format(new Date((Long.parseLong(String.valueOf(attempt.getCreated()))) * 1000L)));
                attemptRowBinding.progressRowClasses.setText(attempt.getClassTitle());
                attemptRowBinding.progressFullName.setText(attempt.getUserName());
                attemptRowBinding.progressRowPackageTitle.setText(attempt.getPackageTitle());
                attemptRowBinding.progressRowModuleName.setText(attempt.getModuleTitle());
                attemptRowBinding.progressRowActivityName.setText(attempt.getActivityTitle());
                attemptRowBinding.progressRowSkillType.setText(attempt.getSkillTypeTitle());
            }
        }
    }
}
