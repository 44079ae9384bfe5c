/*
 * Shows one RecyclerView row per pair of ClassResultsItem objects. The student name and the latest
 * score and date come from the pair's first element, and the first score and date come from its
 * second. The owner supplies the list through setData, which redraws every row. onBindViewHolder
 * hands each pair to the ViewHolder, and the row's button passes the second element to the
 * AssignmentResultListener given to the constructor.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels.ClassResultsItem;
import com.lorriza.android.databinding.ClassResultsRowBinding;
import com.lorriza.android.ui.interfaces.AssignmentResultListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClassResultsAdapter extends RecyclerView.Adapter<ClassResultsAdapter.ViewHolder> {

    /**
     * Null until setData is first called, and getItemCount counts that as zero rows. The list is
     * held by reference, so changes made to it elsewhere reach the screen only after another
     * setData call, since notifyDataSetChanged runs only there.
     */
    private List<Pair<ClassResultsItem, ClassResultsItem>> results;
    private final AssignmentResultListener assignmentResultListener;

    public ClassResultsAdapter(AssignmentResultListener assignmentResultListener) {
        this.assignmentResultListener = assignmentResultListener;
    }

    /**
     * Replaces the whole list and rebinds every visible row; nothing is compared item by item.
     */
    public void setData(List<Pair<ClassResultsItem, ClassResultsItem>> results) {
        this.results = results;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return results != null ? results.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ClassResultsRowBinding binding = ClassResultsRowBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Pair<ClassResultsItem, ClassResultsItem> result = results.get(position);
        holder.bindView(result.first, result.second);
    }

    /**
     * A non-static inner class, so its click handler can read the adapter's
     * assignmentResultListener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ClassResultsRowBinding rowBinding;

        public ViewHolder(ClassResultsRowBinding binding) {
            super(binding.getRoot());

            this.rowBinding = binding;
        }

        /**
         * Each half of the row is filled on its own: a null best attempt on one side shows "N/A"
         * and a placeholder label there without touching the other side. Rows are recycled, so
         * every branch sets both text views and the button's visibility, leaving no text from an
         * earlier row.
         */
        public void bindView(ClassResultsItem descClassResultsItem, ClassResultsItem ascClassResultsItem) {

            rowBinding.name.setText(descClassResultsItem.getUser().getFull_name());

            // Uses the default locale and time zone, and the trailing z adds the zone name.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");

            if (descClassResultsItem.getBestAttempt() != null) {
                // A score of 85 becomes "85 %"; the doubled percent sign prints as one literal
                // sign.
                String latestScore = String.format(Locale.getDefault(), "%d %%", descClassResultsItem.getBestAttempt().getScore());
                // getCreated() is treated as seconds: multiplying by 1000L gives the milliseconds
                // Date expects, for example 90 becomes 90000, and the L keeps the product in long
                // arithmetic.
                String lastGradeString = "Last: " + inputFormat.format(new Date(descClassResultsItem.getBestAttempt().getCreated() * 1000L));
                rowBinding.scoreLatest.setText(latestScore);
                rowBinding.textLast.setText(lastGradeString);
            } else {
                rowBinding.scoreLatest.setText("N/A");
                rowBinding.textLast.setText("Latest grade");
            }

            if (ascClassResultsItem.getBestAttempt() != null) {
                String firstScore = String.format(Locale.getDefault(), "%d %%", ascClassResultsItem.getBestAttempt().getScore());
                String firstGradeString = "First: " + inputFormat.format(new Date(ascClassResultsItem.getBestAttempt().getCreated() * 1000L));
                rowBinding.scoreFirst.setText(firstScore);
                rowBinding.textFirst.setText(firstGradeString);
            } else {
                rowBinding.scoreFirst.setText("N/A");
                rowBinding.textFirst.setText("First grade");
            }

            // The button is hidden when the second item has no best attempt, or when the second item's
            // best attempt has no answers.
            if (ascClassResultsItem.getBestAttempt() == null ||
                    ascClassResultsItem.getBestAttempt().getAnswers() == null) {

                rowBinding.seeResultsButton.setVisibility(View.GONE);

            } else {
                rowBinding.seeResultsButton.setVisibility(View.VISIBLE);

                // The listener is checked at click time, so a null listener leaves the button
                // visible but inert.
                rowBinding.seeResultsButton.setOnClickListener(v -> {
                    if (assignmentResultListener != null) {
                        assignmentResultListener.onClickSeeAssignmentResult(ascClassResultsItem);
                    }
                });
            }
        }
    }
}
