/*
 * Lists lessons in a dialog. Tapping one hands it to the assignments view model and closes the
 * dialog. Each row's label depends on a school setting read at bind time. In one mode the label
 * includes the teacher's name, which callers supply later through setUsername, keyed by teacher
 * id, and each call triggers a full rebind. One LiveData is reused for every selection and passed
 * to the view model on each tap.
 */
package com.lorriza.android.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsResponse.Lesson;
import com.lorriza.android.databinding.LessonRowBinding;
import com.lorriza.android.ui.assignments.AssignmentsViewModel;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessonsAdapter extends RecyclerView.Adapter<LessonsAdapter.ViewHolder> {

    /**
     * Replaced as a whole by setItems. The adapter keeps the given reference and reads it by
     * index.
     */
    private List<Lesson> items;
    private final Dialog levelDialog;
    private final AssignmentsViewModel viewModel;
    /**
     * The same LiveData object goes to the view model on every tap. Only its value changes.
     */
    private final MutableLiveData<Lesson>lessonMutableLiveData = new MutableLiveData<>();
    /**
     * Maps teacher id to display name. A later name for the same id overwrites the earlier one.
     */
    private final Map<String, String> usernames = new HashMap<>();

    public LessonsAdapter(List<Lesson> items, Dialog levelDialog, AssignmentsViewModel viewModel) {
        this.items = items;
        this.levelDialog = levelDialog;
        this.viewModel = viewModel;
    }

    public void setItems(List<Lesson> items) {
        this.items = items;
        // Every row is redrawn, since no individual change is known.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LessonRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.bindView(items.get(position));
    // The listener is replaced on every bind. It reads the item at the position captured then.
    holder.rowBinding.getRoot().setOnClickListener(v -> {
        // setValue must be called on the main thread, where click callbacks run.
        lessonMutableLiveData.setValue(items.get(position));
        viewModel.setSelectedLesson(lessonMutableLiveData);
        levelDialog.dismiss();
    });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
public static class ViewHolder extends RecyclerView.ViewHolder{

   private final LessonRowBinding rowBinding;

    public ViewHolder(LessonRowBinding rowBinding) {
        super(rowBinding.getRoot());
        this.rowBinding = rowBinding;
    }
    @SuppressLint("SetTextI18n")
    private void bindView(Lesson item){
        // The school setting picks the label: the lesson title alone, or the class title followed
        // by the name of the lesson's teacher.
        if (SharedPreferencesUtils.getSchoolLessonSetting()){
            rowBinding.lesson.setText(item.getTitle());
        }else {
            // getBindingAdapter is this adapter while the row is bound. Until the teacher's name
            // arrives, the label ends in "null".
            rowBinding.lesson.setText(item.getMClass().getTitle()+" - "+((LessonsAdapter)getBindingAdapter()).getUsername(item.getTeacherId()));
        }
    }
}

    /**
     * Keeps the name of one teacher and redraws all rows so their labels pick it up.
     */
    public void setUsername(String teacherId, String username) {
        usernames.put(teacherId, username);
        notifyDataSetChanged();
    }

    /**
     * Returns null for a teacher id that has not been stored yet.
     */
    public String getUsername(String teacherId) {
        return usernames.get(teacherId);
    }
}
