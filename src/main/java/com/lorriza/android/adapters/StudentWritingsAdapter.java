/*
 * Binds a list of student essay submissions into rows that show the student's name, the grade when
 * there is one, the submission time and the class title. Tapping a row's graded marker opens the
 * essay correction screen. The adapter holds the item list, the class title and the NavController.
 * Each ViewHolder gets the NavController when it is created and reads the class title back from
 * its bound adapter during bind. The ids of the last bound item are kept on the holder, so the tap
 * handler navigates with the essay the row currently shows.
 */
package com.lorriza.android.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.R;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse.StudentEssayItem;
import com.lorriza.android.databinding.StudentWritingsRowBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StudentWritingsAdapter extends RecyclerView.Adapter<StudentWritingsAdapter.ViewHolder> {


    private final NavController navController;
    private final List<StudentEssayItem> items;

    /**
     * Shown unchanged in every row; each holder reads it through getBindingAdapter instead of
     * receiving it in bind.
     */
    private final String class_title;

    public StudentWritingsAdapter(List<StudentEssayItem> items, String class_title, NavController navController) {
        this.items = items;
        this.class_title = class_title;
        this.navController = navController;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(StudentWritingsRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false),navController);
    }

    @Override
    public void onBindViewHolder(StudentWritingsAdapter.ViewHolder holder, int position) {
        holder.bindView(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private final StudentWritingsRowBinding rowBinding;
        private final NavController navController;
        /**
         * Overwritten on every bind; the tap handler reads these fields at click time, so a
         * recycled holder navigates with the ids of the item it now shows.
         */
        private int essay_id;
        private int student_essay_id;

        public ViewHolder(StudentWritingsRowBinding rowBinding, NavController navController) {
            super(rowBinding.getRoot());
            this.rowBinding = rowBinding;
            this.navController = navController;
        }


        private void bindView(StudentEssayItem item){

            essay_id = item.getEssay_id();
            student_essay_id = item.getId();

            // The bundle keys essay_id and student_essay_id are what the correction screen
            // receives along with the navigation.
            rowBinding.stateGraded.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("essay_id",essay_id);
                bundle.putInt("student_essay_id",student_essay_id);
                navController.navigate(R.id.essayCorrectionFragment,bundle);
            });

            rowBinding.stateGraded.setVisibility(View.VISIBLE);

            if (item.getGrade() != null){
                // The grade is printed as it is, followed by a percent sign and a space, so grade
                // 85 becomes "85% "; with no grade the view is hidden, so a recycled row does not
                // show an old value.
                rowBinding.essayGrade.setText(String.format(Locale.getDefault(),"%s%% ",item.getGrade()));
                rowBinding.essayGrade.setVisibility(View.VISIBLE);
            }else{
                rowBinding.essayGrade.setVisibility(View.GONE);
            }
            // An empty full name falls back to the username.
            rowBinding.studentName.setText(item.getUser().getFull_name().isEmpty() ? item.getUser().getUsername() : item.getUser().getFull_name());

            // created is a timestamp in seconds
            rowBinding.essayDate.setText(String.format("%s", SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.LONG,SimpleDateFormat.SHORT).format(new Date(Long.parseLong(String.valueOf(item.getCreated())) * 1000))));

            // getBindingAdapter is null when the holder is not bound to an adapter; in that case
            // the class title view keeps whatever text it already had.
            if (getBindingAdapter() != null)
                rowBinding.className.setText(((StudentWritingsAdapter) getBindingAdapter()).class_title);

        }
    }
}
