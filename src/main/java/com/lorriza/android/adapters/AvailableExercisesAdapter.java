/*
 * Lists module headers and selectable exercises from one flat list, where each item's header flag
 * picks the row type. Checkbox state lives in a boolean array indexed by position and shared with
 * every exercise holder. Each item's selected flag and the adapter's selectedItems list also track
 * the choices. A checkbox change updates all three, recounts into counterSelectedItems and, when
 * an item is checked, posts selectedItems to selectedAssignments for observers.
 */
package com.lorriza.android.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.packageService.AssignmentExercise;
import com.lorriza.android.databinding.ExercisesRowBinding;
import com.lorriza.android.databinding.ModulesRowBinding;
import com.lorriza.android.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class AvailableExercisesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEAD = 0;
    /**
     * Holds the selected exercises in the order they were checked; this same list object is what
     * gets posted to observers.
     */
    public List<AssignmentExercise> selectedItems = new ArrayList<>();
    private static final int EXERCISE = 1;
    private final List<AssignmentExercise> items;
    /**
     * Sized once from the initial list, with one slot per position, header rows included. The list
     * must not change length afterwards, or the indices go out of range.
     */
    public boolean[] checkboxState; // keeps track of Selected checkboxes
    private final MutableLiveData<Integer> counterSelectedItems = new MutableLiveData<>();
    private final MutableLiveData<List<AssignmentExercise>> selectedAssignments = new MutableLiveData<>();

    public AvailableExercisesAdapter(List<AssignmentExercise> exercises) {
        this.items = exercises;
        checkboxState = new boolean[items.size()];
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            return new ModuleViewHolder(ModulesRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new ExerciseViewHolder(ExercisesRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), checkboxState);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AssignmentExercise exercise = items.get(position);
        if (getItemViewType(position) == HEAD)
            ((ModuleViewHolder) holder).bindView(exercise);
        else
            ((ExerciseViewHolder) holder).bindView(exercise, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Counts the items whose selected flag is set, rather than the size of selectedItems, and sets
     * the result synchronously, so it must run on the main thread. For example, two checked
     * exercises give 2.
     */
    public LiveData<Integer> getSelectedCount() {
        int count = 0;
        for (AssignmentExercise exercise : items) {
            if (exercise.isSelected()) {
                count++;
            }
        }
        counterSelectedItems.setValue(count);
        return counterSelectedItems;
    }

    public LiveData<List<AssignmentExercise>> getSelectedAssignments() {
        return selectedAssignments;
    }

    @Override
    public int getItemViewType(int position) {
        AssignmentExercise exercise = items.get(position);
        if (exercise.isHeader())
            return HEAD;
        else if (!exercise.isHeader())
            return EXERCISE;
        return super.getItemViewType(position);
    }

    public static class ModuleViewHolder extends RecyclerView.ViewHolder {
        private final ModulesRowBinding rowBinding;

        public ModuleViewHolder(@NonNull ModulesRowBinding rowBinding) {
            super(rowBinding.getRoot());
            this.rowBinding = rowBinding;
        }

        private void bindView(AssignmentExercise module) {
            rowBinding.moduleName.setText(module.getModuleName());
        }
    }

    public static class ExerciseViewHolder extends RecyclerView.ViewHolder {
        private final ExercisesRowBinding rowBinding;
        /**
         * This is the same array instance the adapter owns, so writes here are visible to all
         * holders.
         */
        private final boolean[] checkboxState;

        public ExerciseViewHolder(@NonNull ExercisesRowBinding rowBinding, boolean[] checkboxState) {
            super(rowBinding.getRoot());
            this.rowBinding = rowBinding;
            this.checkboxState = checkboxState;
        }


        private void bindView(AssignmentExercise item, int position) {
            rowBinding.exerciseName.setText(item.getTitle());
            // The listener is attached before setChecked, so restoring state on a recycled
            // checkbox fires this row's listener rather than one captured for an earlier position.
            rowBinding.checkbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                        checkboxState[position] = compoundButton.isChecked();
                        item.setSelected(isChecked);

                        // A holder that is not bound to an adapter cannot reach the counters, so
                        // only the array and the item's flag are updated.
                        if (getBindingAdapter() == null) {
                            return;
                        }
                        ((AvailableExercisesAdapter) getBindingAdapter()).getSelectedCount();
                        Log.d("From Adapter", String.format("I checked item : %s at position: %s with activityId %s", item.getTitle(), getBindingAdapterPosition(), item.getActivityId()));

                        // Checking adds the item only once and then posts the list. Unchecking
                        // removes the item without posting, so observers see the removal only
                        // through the shared list or on the next post.
                        if (isChecked) {
                            if (!((AvailableExercisesAdapter) getBindingAdapter()).selectedItems.contains(item)) {
                                ((AvailableExercisesAdapter) getBindingAdapter()).selectedItems.add(item);
                            }
                            // Post updated list!
                            ((AvailableExercisesAdapter) getBindingAdapter()).selectedAssignments.postValue(((AvailableExercisesAdapter) getBindingAdapter()).selectedItems);
                        } else {
                            ((AvailableExercisesAdapter) getBindingAdapter()).selectedItems.remove(item);
                        }
                    }
            );
            // Restores this position's stored state. This also runs the listener when the stored
            // state differs from the recycled view's current state.
            rowBinding.checkbox.setChecked(checkboxState[position]);
        }
    }
}
