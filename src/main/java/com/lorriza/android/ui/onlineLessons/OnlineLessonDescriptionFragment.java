/*
 * Shows the description of one online lesson passed in the fragment arguments, in a text view that
 * scrolls on its own.
 */
package com.lorriza.android.ui.onlineLessons;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.onlineLessons.OnlineLessonItem;
import com.lorriza.android.databinding.FragmentOnlineLessonDescriptionBinding;

public class OnlineLessonDescriptionFragment extends Fragment {

    FragmentOnlineLessonDescriptionBinding binding;
    private OnlineLessonItem lessonItem;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       binding = FragmentOnlineLessonDescriptionBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The lesson must be read before setUpViews, which reads its description.
        lessonItem = getLesson();
        setUpViews();
    }

    private void setUpViews(){
        binding.description.setText(lessonItem.getDescription());
        // Lets a long description scroll inside the text view.
        binding.description.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private OnlineLessonItem getLesson(){

        // Expects the lesson under the key onlineLesson. requireArguments throws
        // IllegalStateException when the fragment was created without an arguments bundle.
        return requireArguments().getParcelable("onlineLesson");
    }
}
