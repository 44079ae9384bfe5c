/*
 * Shows paged attempt records as rows, each with a pie chart of the score and the attempt's date,
 * class, user and titles. The four colours given at construction are kept and passed unchanged
 * into every bind, so all rows share one chart style. The diff callback also comes from the
 * caller.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.local.roomModels.packageService.attempts.UIModelAttempt;
import com.lorriza.android.databinding.AttemptRowBinding;
import com.lorriza.android.utils.PieChartUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AttemptsAdapter extends PagingDataAdapter<UIModelAttempt, AttemptsAdapter.AttemptViewHolder> {

    private static final String TAG = "AttemptsAdapter";
    /**
     * Colour values handed to PieChartUtils on each bind; they stay fixed for the adapter's
     * lifetime.
     */
    private final int sliceColor;
    private final int textColor;
    private final int backgroundColor;
    private final int baseColor;

    public AttemptsAdapter(@NonNull DiffUtil.ItemCallback<UIModelAttempt> diffCallback, int sliceColor, int textColor, int backgroundColor, int baseColor) {
        super(diffCallback);
        this.sliceColor = sliceColor;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.baseColor = baseColor;
    }

    @NonNull
    @Override
    public AttemptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to the parent, since RecyclerView attaches them
        // itself.
        return new AttemptViewHolder(AttemptRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttemptViewHolder holder, int position) {
        // getItem returns null for a placeholder while its page is still loading. bind hides
        // the row for nulls.
        holder.bind(getItem(position), sliceColor, textColor, backgroundColor, baseColor);
    }

    public static class AttemptViewHolder extends RecyclerView.ViewHolder {

        public AttemptRowBinding attemptRowBinding;

        public AttemptViewHolder(@NonNull AttemptRowBinding itemBinding) {
            super(itemBinding.getRoot());
            attemptRowBinding = itemBinding;
        }

        public void bind(UIModelAttempt attempt, int sliceColor, int textColor, int backgroundColor, int baseColor) {
            // A null item hides the recycled row so its previous content is not shown.
            itemView.setVisibility(attempt != null ? View.VISIBLE : View.INVISIBLE);
            if (attempt != null) {
                // A new PieChartUtils is built on each bind and draws the score as progress on the
                // row's chart.
                new PieChartUtils(attemptRowBinding.chartPie, attempt.getScore(), sliceColor, textColor, backgroundColor, baseColor, true).setPieToProgress();

                // created is read as epoch seconds and scaled to milliseconds for Date, so
                // 1700000000 becomes 1700000000000. A value that does not parse as a long throws
                // NumberFormatException. The text uses the default locale's medium date style and
                // short time style.
                attemptRowBinding.progressRowDate.setText(SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.SHORT).format(
                        new Date(Long.parseLong(String.valueOf(attempt.getCreated())) * 1000L)));
                // The remaining fields are set directly as text, so each bind overwrites whatever
                // a recycled row showed.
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
