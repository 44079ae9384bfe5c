/*
 * Shows paged homework entries with notes, class title and a long-form date, and switches each
 * row's action based on the saved user role. Rows come from a PagingDataAdapter, so an item can be
 * null while its page loads; bind then clears the text and the click listeners.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.homeWorkResponse.HomeWorkItem;
import com.lorriza.android.databinding.HomeworkRowBinding;
import com.lorriza.android.ui.interfaces.HomeWorkClickListener;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeWorkAdapter extends PagingDataAdapter<HomeWorkItem,HomeWorkAdapter.CustomHomeWorkVh> {
    private final HomeWorkClickListener clickListener;

    public HomeWorkAdapter(HomeWorkClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }

    /**
     * Rows are matched by id and redrawn only when HomeWorkItem.equals reports a change.
     */
    private static final DiffUtil.ItemCallback<HomeWorkItem> diffCallback = new DiffUtil.ItemCallback<HomeWorkItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull HomeWorkItem oldItem, @NonNull HomeWorkItem newItem) {
            return oldItem.getId()==newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull HomeWorkItem oldItem, @NonNull HomeWorkItem newItem) {
            return oldItem.equals(newItem);
        }
    };
    @NonNull
    @Override
    public CustomHomeWorkVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomHomeWorkVh(
                HomeworkRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomHomeWorkVh holder, int position) {
        HomeWorkItem data = getItem(position);
        holder.bind(data,position);

    }

    public class CustomHomeWorkVh extends RecyclerView.ViewHolder {
        private final HomeworkRowBinding rowBinding ;

        public CustomHomeWorkVh(@NonNull HomeworkRowBinding rowBinding) {
            super(rowBinding.getRoot());
            this.rowBinding = rowBinding;
        }

        public void bind(HomeWorkItem homeWorkItem, int position){
            // A null item is a placeholder that has not loaded yet; the else branch handles it.
            if(homeWorkItem!=null){
                rowBinding.note.setText(homeWorkItem.getNotes());
                // getDate is treated as seconds since the epoch: its string form is parsed as a
                // long and multiplied by 1000, so 60 becomes 60000 ms. A non-numeric value makes
                // parseLong throw NumberFormatException. The date is formatted in the device
                // locale's LONG style.
                String formattedDate = SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG).
                        format(new Date((Long.parseLong(String.valueOf(homeWorkItem.getDate())))*1000L));
                rowBinding.className.setText(homeWorkItem.getLesson().getClass_2().getTitle());
                rowBinding.homeworkDate.setText(String.format("Date: %s",formattedDate));

                // Students get the link indicator, and tapping anywhere on the row calls
                // onLinkClickListener. Any other role gets the more button, which passes the
                // clicked view along with the item. Each branch sets both visibilities because
                // holders are reused across rows.
                if (SharedPreferencesUtils.getSavedRole().equals("student")){
                    rowBinding.more.setVisibility(View.GONE);
                    rowBinding.linkStudent.setVisibility(View.VISIBLE);
                    rowBinding.getRoot().setOnClickListener(view ->
                            clickListener.onLinkClickListener(homeWorkItem,position));
                } else {
                    rowBinding.linkStudent.setVisibility(View.GONE);
                    rowBinding.more.setVisibility(View.VISIBLE);
                    rowBinding.more.setOnClickListener(view -> {
                        if(clickListener!=null){
                            clickListener.onMoreClickListener(view,homeWorkItem, position);
                        }
                    });
                }

            } else {
                // Clearing texts and listeners stops a recycled row from showing or acting on an
                // earlier item.
                rowBinding.note.setText(null);
                rowBinding.className.setText(null);
                rowBinding.homeworkDate.setText(null);
                rowBinding.getRoot().setOnClickListener(null);
                rowBinding.more.setOnClickListener(null);
            }
        }
    }

}
