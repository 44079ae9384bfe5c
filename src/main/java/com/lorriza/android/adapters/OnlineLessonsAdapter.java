/*
 * Shows a paged list of online lessons with name, class, topic and time, and forwards the join and
 * more buttons to a click listener. Rows are matched by lesson id and compared with equals through
 * the static diff callback. bind builds both click listeners anew on each call so they carry the
 * row's current item and the position it was bound at, and it clears texts and listeners for
 * placeholder rows.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.onlineLessons.OnlineLessonItem;
import com.lorriza.android.databinding.OnlineLessonRowBinding;
import com.lorriza.android.ui.interfaces.OnlineLessonClickListener;
import com.lorriza.android.utils.Log;

import java.text.DateFormat;
import java.util.Date;

public class OnlineLessonsAdapter extends PagingDataAdapter<OnlineLessonItem, OnlineLessonsAdapter.CustomOnlineLessonVh> {
    private static final String TAG = "OnlineLessonAdapter";
    private static final DiffUtil.ItemCallback<OnlineLessonItem> diffCallback = new DiffUtil.ItemCallback<OnlineLessonItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull OnlineLessonItem oldItem, @NonNull OnlineLessonItem newItem) {
            // Row identity is the lesson id; a lesson whose other fields change keeps its row and
            // is rebound.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull OnlineLessonItem oldItem, @NonNull OnlineLessonItem newItem) {
            // Relies on OnlineLessonItem's equals to detect content changes.
            return oldItem.equals(newItem);
        }
    };
    /**
     * May be null; every click checks it before calling.
     */
    private final OnlineLessonClickListener clickListener;

    public OnlineLessonsAdapter(OnlineLessonClickListener onlineLessonClickListener) {
        super(diffCallback);
        this.clickListener = onlineLessonClickListener;
    }

    @NonNull
    @Override
    public CustomOnlineLessonVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomOnlineLessonVh(
                OnlineLessonRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomOnlineLessonVh holder, int position) {
        OnlineLessonItem onlineLessonItem = getItem(position);
        // The position passed here is the one later handed to the listener, fixed at bind time.
        holder.bind(onlineLessonItem, position);

    }

    @Override
    public int getItemCount() {
        // Logs on every call; the count returned is the paging adapter's own, unchanged.
        Log.d(TAG, "getItemCount: " + super.getItemCount());
        return super.getItemCount();
    }

    /**
     * A class representing one online lesson in the recyclerView.
     */
    public class CustomOnlineLessonVh extends RecyclerView.ViewHolder {
        /**
         * The holder is an inner class so its click lambdas can reach the adapter's clickListener;
         * this binding holds the row's views.
         */
        private final OnlineLessonRowBinding rowBinding;

        /**
         * Creates a  CustomOnlineLessonVh with the given parameter.
         *
         * @param rowBinding The binding which holds the views of an online lesson row.
         */
        public CustomOnlineLessonVh(@NonNull OnlineLessonRowBinding rowBinding) {
            super(rowBinding.getRoot());
            this.rowBinding = rowBinding;
        }

        /**
         * The method used to bind data to the views.
         *
         * @param onlineLessonItem The online lesson associated with this row.
         * @param position         the position of the given row in the recyclerView.
         */
        public void bind(OnlineLessonItem onlineLessonItem, int position) {
            // Null placeholder rows get empty texts and no click listeners, so nothing a recycled
            // view had stays.
            if (onlineLessonItem != null) {
                rowBinding.title.setText(onlineLessonItem.getName());
                rowBinding.lessonClass.setText(onlineLessonItem.getClass_name());
                // String.format writes "null" for a null description, giving "Topic: null".
                rowBinding.lessonTopic.setText(String.format("Topic: %s",
                        onlineLessonItem.getDescription()));
                // created is seconds since the epoch and is multiplied by 1000 for Date, e.g.
                // 1600000000 becomes 1600000000000 milliseconds; the date is shown in long form
                // and the time in short form.
                rowBinding.lessonTime.setText(String.format("Time: %s",
                        DateFormat.getDateTimeInstance(
                                        DateFormat.LONG, DateFormat.SHORT)
                                .format(new Date(Long.parseLong(String.valueOf(onlineLessonItem.getCreated())) * 1000))));

                // The lambda captures this item and position, so a click reports the lesson last
                // bound to the row; the next bind replaces it.
                rowBinding.actionJoin.setOnClickListener(view -> {
                    if (clickListener != null)
                        clickListener.onJoinClick(view,onlineLessonItem,position);
                });

                // Same pattern as join: the more button reports the captured item and position
                // with the clicked view.
                rowBinding.more.setOnClickListener(view -> {
                    if (clickListener != null)
                        clickListener.onMoreClick(view,onlineLessonItem,position);
                });
            } else {
                rowBinding.title.setText("");
                rowBinding.lessonClass.setText("");
                rowBinding.lessonTopic.setText("");
                rowBinding.lessonTime.setText("");
                rowBinding.actionJoin.setOnClickListener(null);
                rowBinding.more.setOnClickListener(null);
            }
        }

    }

}
