/*
 * Lists paged class-work entries, each with its class name, a long-form date and its notes, and
 * gives users whose saved role is individual teacher a menu button. Pages arrive through
 * PagingDataAdapter, and the static diff callback matches entries by id and compares their
 * contents with equals. Each bind reads the saved role from shared preferences, so the role
 * decides for each row whether the more button is shown and wired to the listener. The listener
 * gets the clicked view, the entry and its bind-time position.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassWorks.IndividualTeacherClassWorkItem;
import com.lorriza.android.databinding.ClassworkRowBinding;
import com.lorriza.android.ui.interfaces.ClassWorkListener;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class  IndividualTeacherClassWorkAdapter extends PagingDataAdapter<IndividualTeacherClassWorkItem,IndividualTeacherClassWorkAdapter.CustomIndividualTeacherClassWorkVh> {

    private final ClassWorkListener listener;
   /**
    * Entries with the same id keep their row, and equals then decides whether that row must be
    * rebound.
    */
   private static final DiffUtil.ItemCallback<IndividualTeacherClassWorkItem>diffCallback = new DiffUtil.ItemCallback<IndividualTeacherClassWorkItem>() {
       @Override
       public boolean areItemsTheSame(@NonNull IndividualTeacherClassWorkItem oldItem, @NonNull IndividualTeacherClassWorkItem newItem) {

           return oldItem.getId() == newItem.getId();
       }

       @Override
       public boolean areContentsTheSame(@NonNull IndividualTeacherClassWorkItem oldItem, @NonNull IndividualTeacherClassWorkItem newItem) {
           return oldItem.equals(newItem);
       }
   };

    /**
     * The listener may be null. Clicks are then ignored.
     */
    public IndividualTeacherClassWorkAdapter(ClassWorkListener listener) {
        super(diffCallback);
       this.listener = listener;
    }

    @NonNull
    @Override
    public CustomIndividualTeacherClassWorkVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomIndividualTeacherClassWorkVh(ClassworkRowBinding.inflate(LayoutInflater.from(parent.getContext())
                ,parent,false));


    }

    @Override
    public void onBindViewHolder(@NonNull CustomIndividualTeacherClassWorkVh holder, int position) {
        // getItem yields null for paging placeholders, and bind returns early on those.
        holder.bind(getItem(position),position);
    }

public class CustomIndividualTeacherClassWorkVh extends RecyclerView.ViewHolder{

        private final ClassworkRowBinding rowBinding;
        public CustomIndividualTeacherClassWorkVh(ClassworkRowBinding rowBinding) {
            super(rowBinding.getRoot());
            this.rowBinding=rowBinding;
        }

        public void bind(IndividualTeacherClassWorkItem individualTeacherClassWorkItem, int position) {
           // A skipped null entry leaves the recycled row with its previous content.
           if(individualTeacherClassWorkItem == null)return;
            rowBinding.className.setText(individualTeacherClassWorkItem.getIndividualTeacherClass().getName());
            // getDate is treated as seconds. Its string form is parsed to a long and multiplied by
            // 1000 to get the milliseconds that Date expects, so 90 becomes 90000. If the string
            // is not a whole number, parseLong throws NumberFormatException. The result is printed
            // in the device locale's long date style after the "Date:" prefix.
            rowBinding.classworkDate.setText(String.format("Date: %s",SimpleDateFormat.getDateInstance(DateFormat.LONG)
                    .format(new Date(Long.parseLong
                            (
                                    String.valueOf(individualTeacherClassWorkItem.getDate())
                            ) * 1000))));
            rowBinding.note.setText(individualTeacherClassWorkItem.getNotes());
            // Only this exact, case-sensitive role string enables the menu. For other roles,
            // linkStudent and more keep the visibility set by the layout or by an earlier bind of
            // this holder.
            if (SharedPreferencesUtils.getSavedRole().equals("individual teacher")) {
                rowBinding.linkStudent.setVisibility(View.GONE);
                rowBinding.more.setVisibility(View.VISIBLE);
                rowBinding.more.setOnClickListener(v -> {
                    if (listener != null) {
                        // Passes the more button itself, together with the entry and the position
                        // captured at bind time.
                        listener.onMoreClickListenerIndividualTeacher(v, individualTeacherClassWorkItem, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


}
