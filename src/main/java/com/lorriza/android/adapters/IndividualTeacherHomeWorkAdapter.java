/*
 * Lists paged homework entries, showing each entry's notes, class name and long-form date, and
 * adds a menu button for users whose saved role is individual teacher. PagingDataAdapter receives
 * the pages, and the static diff callback identifies entries by id and checks their contents with
 * equals. On every bind the holder reads the saved role again and, for that role, hides
 * linkStudent, shows more and routes its clicks to the listener, which gets the view, the entry
 * and the position.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherHomeWorks.IndividualTeacherHomeWorkItem;
import com.lorriza.android.databinding.HomeworkRowBinding;
import com.lorriza.android.ui.interfaces.HomeWorkClickListener;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IndividualTeacherHomeWorkAdapter extends PagingDataAdapter<IndividualTeacherHomeWorkItem,IndividualTeacherHomeWorkAdapter.CustomIndividualTeacherHomeWorkVh> {

    private final HomeWorkClickListener clickListener;
    /**
     * Entries with the same id are one row across page updates. equals decides whether the row is
     * redrawn.
     */
    private static final DiffUtil.ItemCallback<IndividualTeacherHomeWorkItem> diffCallback = new DiffUtil.ItemCallback<IndividualTeacherHomeWorkItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull IndividualTeacherHomeWorkItem oldItem, @NonNull IndividualTeacherHomeWorkItem newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull IndividualTeacherHomeWorkItem oldItem, @NonNull IndividualTeacherHomeWorkItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * A null listener is allowed. The more button then does nothing on click.
     */
    public IndividualTeacherHomeWorkAdapter(HomeWorkClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CustomIndividualTeacherHomeWorkVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomIndividualTeacherHomeWorkVh(HomeworkRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CustomIndividualTeacherHomeWorkVh holder, int position) {
        // Placeholder slots give a null item here, which bind ignores.
        holder.bind(getItem(position),position);
    }

public class CustomIndividualTeacherHomeWorkVh extends RecyclerView.ViewHolder {

    private final HomeworkRowBinding homeworkRowBinding;

    public CustomIndividualTeacherHomeWorkVh(HomeworkRowBinding homeworkRowBinding) {
        super(homeworkRowBinding.getRoot());
        this.homeworkRowBinding = homeworkRowBinding;
    }

    public void bind(IndividualTeacherHomeWorkItem individualTeacherHomeWorkItem, int position) {
        // A null entry returns at once, so the row keeps its earlier text.
        if (individualTeacherHomeWorkItem == null) return;
        homeworkRowBinding.note.setText(individualTeacherHomeWorkItem.getNotes());
        homeworkRowBinding.className.setText(individualTeacherHomeWorkItem.getIndividualTeacherClass().getName());
        // The date is in seconds, and the factor of 1000 turns it into milliseconds for Date, for
        // example 120 becomes 120000. A date whose string form is not an integer makes parseLong
        // throw NumberFormatException. The formatting uses the locale's long style.
        homeworkRowBinding.homeworkDate.setText(String.format("Date: %s", SimpleDateFormat.getDateInstance(DateFormat.LONG)
                .format(new Date(Long.parseLong
                                (
                                        String.valueOf(individualTeacherHomeWorkItem.getDate())
                                ) * 1000))));
        // The role must match exactly and in lower case. Under any other role this method does not
        // touch linkStudent or more, so they stay as the layout or a previous bind left them.
        if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
            homeworkRowBinding.linkStudent.setVisibility(View.GONE);
            homeworkRowBinding.more.setVisibility(View.VISIBLE);
            homeworkRowBinding.more.setOnClickListener(v -> {
                if (clickListener != null) {
                    // The position handed over is the one from bind time, not the holder's current
                    // one.
                    clickListener.onMoreClickListenerIndividualTeacher(v,individualTeacherHomeWorkItem,position);
                }
            });
        }
    }
}


}
