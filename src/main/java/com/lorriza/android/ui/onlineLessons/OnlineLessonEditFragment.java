/*
 * Edit form for an existing online lesson passed in the fragment arguments. The fields start from
 * the lesson, except that a class already selected in the activity-scoped view model replaces the
 * lesson's own class. On update the form builds a new lesson item that keeps the original's other
 * fields. It then hides the button behind a progress indicator and sends the item through the view
 * model. The edit result is shown in a toast and restores the button.
 */
package com.lorriza.android.ui.onlineLessons;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.onlineLessons.OnlineLessonItem;
import com.lorriza.android.databinding.FragmentOnlineLessonEditBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.dialogs.ClassPickerFragment;

import java.util.Objects;

public class OnlineLessonEditFragment extends Fragment {



    private FragmentOnlineLessonEditBinding binding;
    private OnlineLessonItem lessonItem;
    private OnlineLessonsViewModel viewModel;
    private DialogFragment classPicker;
    /**
     * Class id sent with the update: the lesson's own, or the class chosen in the picker.
     */
    private int class_id;
    /**
     * True only while an update sent from this screen is waiting for its result.
     */
    private boolean awaitingEditResult;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOnlineLessonEditBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewModelFactory viewModelFactory = new ViewModelFactory(requireActivity().getApplication());
        // Scoped to the activity, so other fragments of that activity that ask for
        // OnlineLessonsViewModel get this same instance and its selected class.
        viewModel = new ViewModelProvider(requireActivity(),viewModelFactory).get(OnlineLessonsViewModel.class);

        lessonItem = getLesson();

        setUpViews();
        setClickListeners();
    }

    private void setClickListeners() {

        binding.updateBtn.setOnClickListener(v -> {
            updateOnlineLesson();
        });

        binding.className.setOnClickListener(v -> {
            classPicker = ClassPickerFragment.newInstance(binding,viewModel);
            classPicker.show(requireActivity().getSupportFragmentManager(),"Class Picker");
        });

    }

    private void setUpViews(){
        // A selected class wins over the lesson's class, both for the label and for class_id.
        if (viewModel.getSelectedClass().getValue() != null){
            class_id = viewModel.getSelectedClass().getValue().getId();
            binding.className.setText(viewModel.getSelectedClass().getValue().getTitle());
        } else {
            binding.className.setText(lessonItem.getClass_name());
            class_id = lessonItem.getClass_id();
        }
        binding.descriptionInputArea.setText(lessonItem.getDescription());
        binding.lessonInputEdit.setText(lessonItem.getName());
        binding.lessonLinkInputEdit.setText(lessonItem.getVideo_stream_url());
    }

    private void updateOnlineLesson(){
        // Read again here because the picker may have changed the selection after setUpViews ran.
        if (viewModel.getSelectedClass().getValue() != null) {
            class_id = viewModel.getSelectedClass().getValue().getId();
        }
        // Only the class id, description, name and link come from the form; every other field is
        // copied from the received lesson. requireNonNull throws NullPointerException if a field's
        // getText returns null.
        OnlineLessonItem updatedLessonItem = new OnlineLessonItem(
                lessonItem.getActive(),
                class_id,
                lessonItem.getCreated(),
                lessonItem.getCreated_by(),
                Objects.requireNonNull(binding.descriptionInputArea.getText()).toString(),
                lessonItem.getId(),
                lessonItem.getModified(),
                lessonItem.getModified_by(),
                Objects.requireNonNull(binding.lessonInputEdit.getText()).toString(),
                lessonItem.getSub_school_id(),
                lessonItem.getType_id(),
                Objects.requireNonNull(binding.lessonLinkInputEdit.getText()).toString(),
                lessonItem.getClass_name());

        binding.updateBtn.setVisibility(View.GONE);
        binding.progressCircular.setVisibility(View.VISIBLE);

        // Dropping earlier observers keeps repeated taps from stacking observers that would each
        // show a toast.
        viewModel.getEditLessonResult().removeObservers(getViewLifecycleOwner());
        // observe delivers the LiveData's current value right away when the view is started. With
        // the flag false, a result left over from an earlier edit is ignored.
        awaitingEditResult = false;
        viewModel.getEditLessonResult().observe(getViewLifecycleOwner(), s -> {
            if (!awaitingEditResult) {
                return;
            }
            awaitingEditResult = false;
            // Only the exact text success counts as success; any other result shows a generic
            // message.
            if (s.equals("success")){
                Toast.makeText(requireContext(),s,Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(requireContext(),"Something went wrong",Toast.LENGTH_SHORT).show();
            }
            binding.progressCircular.setVisibility(View.GONE);
            binding.updateBtn.setVisibility(View.VISIBLE);
        });
        // Set only after observe returns, so the next value posted for this request is the one
        // handled.
        awaitingEditResult = true;

        viewModel.editOnlineLesson(updatedLessonItem);
    }

    private OnlineLessonItem getLesson(){

        return requireArguments().getParcelable("onlineLesson");
    }

}
