/*
 * Binds a paged stream of ClassWorkItem records into rows showing class title, a long-form date
 * and notes. PagingDataAdapter supplies items through getItem and uses diffCallback to decide
 * which rows changed between pages; a null placeholder row is left unbound. What a row offers
 * depends on the role saved in SharedPreferencesUtils: students tap the whole row, other roles use
 * the more button, and both routes report to the ClassWorkListener given to the constructor.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classworkResponse.ClassWorkItem;
import com.lorriza.android.databinding.ClassworkRowBinding;
import com.lorriza.android.ui.interfaces.ClassWorkListener;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ClassWorkAdapter extends PagingDataAdapter<ClassWorkItem, ClassWorkAdapter.CustomClassWorkVh> {

    private final ClassWorkListener clickListener;

    public ClassWorkAdapter(ClassWorkListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }

    /**
     * Rows count as the same entry when getId matches and are redrawn only when equals reports a
     * difference, so ClassWorkItem.equals decides whether edited content reaches the screen.
     */
    private static final DiffUtil.ItemCallback<ClassWorkItem> diffCallback = new DiffUtil.ItemCallback<ClassWorkItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull ClassWorkItem oldItem, @NonNull ClassWorkItem newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ClassWorkItem oldItem, @NonNull ClassWorkItem newItem) {
            return oldItem.equals(newItem);
        }

    };

    @NonNull
    @Override
    public CustomClassWorkVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ClassworkRowBinding binding = ClassworkRowBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CustomClassWorkVh(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomClassWorkVh holder, int position) {
        // getItem may return null while a page is still loading; bind then skips the row.
        ClassWorkItem classWorkItem = getItem(position);
        // The position is fixed at bind time and captured by the click lambdas.
        holder.bind(classWorkItem, position);
    }

    public class CustomClassWorkVh extends RecyclerView.ViewHolder {

        private final ClassworkRowBinding rowBinding;

        public CustomClassWorkVh(ClassworkRowBinding binding) {
            super(binding.getRoot());
            this.rowBinding = binding;
        }

        public void bind(ClassWorkItem classWorkItem, int position) {
            if (classWorkItem != null) {
                rowBinding.className.setText(classWorkItem.getLesson().getClass_2().getTitle());

                // getDate goes through String.valueOf and Long.parseLong, so it must render as
                // plain digits or a NumberFormatException is thrown. The seconds value times 1000
                // gives milliseconds, for example 3600 becomes 3600000.
                String date = SimpleDateFormat.getDateInstance(DateFormat.LONG)
                        .format(new Date(Long.parseLong(String.valueOf(classWorkItem.getDate())) * 1000));
                rowBinding.classworkDate.setText(String.format("Date: %s", date));

                rowBinding.note.setText(classWorkItem.getNotes());

                //for student
                if (SharedPreferencesUtils.getSavedRole().equals("student")) {
                    // Students get the link indicator and a whole-row click, and the more button
                    // is hidden, so the two click routes never appear together on one row.
                    rowBinding.more.setVisibility(View.GONE);
                    rowBinding.linkStudent.setVisibility(View.VISIBLE);

                    rowBinding.getRoot().setOnClickListener(view -> {
                        clickListener.onLinkClickListener(classWorkItem, position);
                    });
                } else {
                    // Any other role value lands here, since the comparison with "student" is
                    // exact and case-sensitive.
                    rowBinding.linkStudent.setVisibility(View.GONE);
                    rowBinding.more.setVisibility(View.VISIBLE);
                    rowBinding.more.setOnClickListener(v -> {
                        if (clickListener != null) {
                            clickListener.onMoreClickListener(v, classWorkItem, position);
                        }
                    });
                }
            }
        }
    }
}
