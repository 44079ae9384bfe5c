/*
 * Renders the same results row layout from pairs of ClassResultsAsIndividualTeacher objects,
 * taking the student name from getStudentName. setData swaps in a full list and redraws.
 * onBindViewHolder passes each pair to the holder's bind, which fills the latest-score fields from
 * the first element and the first-score fields from the second. When the row button is shown, a
 * tap passes the second element to the IndividualTeacherAssignmentResultListener supplied at
 * construction.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.customModels.ClassResultsAsIndividualTeacher;
import com.lorriza.android.databinding.ClassResultsRowBinding;
import com.lorriza.android.ui.interfaces.IndividualTeacherAssignmentResultListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClassResultsAsIndividualTeacherAdapter extends RecyclerView.Adapter<ClassResultsAsIndividualTeacherAdapter
        .CustomIndividualTeacherClassResultsVh> {

    /**
     * Assigned only in the constructor. It may be null; rows still bind, but button clicks then do
     * nothing.
     */
    private IndividualTeacherAssignmentResultListener individualTeacherAssignmentResultListener;

    /**
     * Null until setData is first called. getItemCount then reports zero, so onBindViewHolder is
     * never reached with a null list.
     */
    private List<Pair<ClassResultsAsIndividualTeacher, ClassResultsAsIndividualTeacher>> results;

    public ClassResultsAsIndividualTeacherAdapter(IndividualTeacherAssignmentResultListener individualTeacherAssignmentResultListener) {
        this.individualTeacherAssignmentResultListener = individualTeacherAssignmentResultListener;
    }

    /**
     * Holds the caller's list by reference and rebinds every row; with no diffing, one call always
     * costs a full redraw.
     */
    public void setData(List<Pair<ClassResultsAsIndividualTeacher, ClassResultsAsIndividualTeacher>> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results != null ? results.size() : 0;
    }

    @NonNull
    @Override
    public CustomIndividualTeacherClassResultsVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ClassResultsRowBinding binding = ClassResultsRowBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new CustomIndividualTeacherClassResultsVh(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomIndividualTeacherClassResultsVh holder, int position) {
        Pair<ClassResultsAsIndividualTeacher, ClassResultsAsIndividualTeacher> result = results.get(position);
        holder.bind(result.first,result.second);
    }

    /**
     * Inner rather than static, so its click lambda can read the adapter's listener field.
     */
    public class CustomIndividualTeacherClassResultsVh extends RecyclerView.ViewHolder {

        private final ClassResultsRowBinding rowBinding;

        public CustomIndividualTeacherClassResultsVh(ClassResultsRowBinding binding) {
            super(binding.getRoot());
            this.rowBinding = binding;
        }

        /**
         * Both halves of the row are set on every path, including the "N/A" fallbacks, because a
         * recycled view would otherwise keep text from a previous student.
         */
        public void bind(ClassResultsAsIndividualTeacher descClassResultsAsIndividualTeacher, ClassResultsAsIndividualTeacher ascClassResultsAsIndividualTeacher) {

            rowBinding.name.setText(descClassResultsAsIndividualTeacher.getStudentName());

            // Output ends with the default time zone's name, per the trailing z in the pattern.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");

            if (descClassResultsAsIndividualTeacher.getBestAttempt() != null) {
                // With a score of 7 this yields "7 %"; %% emits a literal percent sign.
                String latestScore = String.format(Locale.getDefault(), "%d %%", descClassResultsAsIndividualTeacher.getBestAttempt().getScore());
                // Multiplying the created value by 1000L turns seconds into milliseconds in long
                // arithmetic, for example 120 becomes 120000.
                String lastGradeString = "Last: " + inputFormat.format(new Date(descClassResultsAsIndividualTeacher.getBestAttempt().getCreated() * 1000L));
                rowBinding.scoreLatest.setText(latestScore);
                rowBinding.textLast.setText(lastGradeString);
            } else {
                rowBinding.scoreLatest.setText("N/A");
                rowBinding.textLast.setText("Latest grade");
            }

            if (ascClassResultsAsIndividualTeacher.getBestAttempt() != null) {
                String firstScore = String.format(Locale.getDefault(), "%d %%", ascClassResultsAsIndividualTeacher.getBestAttempt().getScore());
                String firstGradeString = "First: " + inputFormat.format(new Date(ascClassResultsAsIndividualTeacher.getBestAttempt().getCreated() * 1000L));
                rowBinding.scoreFirst.setText(firstScore);
                rowBinding.textFirst.setText(firstGradeString);
            } else {
                rowBinding.scoreFirst.setText("N/A");
                rowBinding.textFirst.setText("First grade");
            }

            // The button is hidden when the second item has no best attempt, or when the second item's
            // attempt carries no answers. Otherwise it is shown and wired to the second item.
            if (ascClassResultsAsIndividualTeacher.getBestAttempt() == null ||
                    ascClassResultsAsIndividualTeacher.getBestAttempt().getAnswers() == null) {

                rowBinding.seeResultsButton.setVisibility(View.GONE);

            } else {
                rowBinding.seeResultsButton.setVisibility(View.VISIBLE);

                // A fresh lambda replaces any handler a recycled view held and captures this row's
                // second element.
                rowBinding.seeResultsButton.setOnClickListener(v -> {
                    if (individualTeacherAssignmentResultListener != null) {
                        individualTeacherAssignmentResultListener.onClickAssignmentResult(ascClassResultsAsIndividualTeacher);
                    }
                });
            }
        }
    }
}
