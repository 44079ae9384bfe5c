/*
 * Lets the user grade one student essay. It loads the essay through the activity-scoped
 * AssignmentsViewModel, shows its title and text, and submits a comment and a mark. The mark is
 * chosen in MarkPickerFragment, which receives this binding and the view model; submit then reads
 * the mark back from the mark view's text. The arguments must hold essay_id and student_essay_id.
 */
package com.lorriza.android.ui.assignments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.databinding.FragmentWritingCorrectionBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.dialogs.MarkPickerFragment;

public class WritingCorrectionFragment extends Fragment {
    private FragmentWritingCorrectionBinding binding;

    DialogFragment dialogFragment;
    private AssignmentsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        binding = FragmentWritingCorrectionBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Scoped to the activity, so this screen shares one AssignmentsViewModel instance with the
        // other fragments of the same activity.
        viewModel = new ViewModelProvider(requireActivity(),new ViewModelFactory(requireActivity().getApplication())).get(AssignmentsViewModel.class);
        int essay_id = requireArguments().getInt("essay_id");
        int student_essay_id = requireArguments().getInt("student_essay_id");

        binding.mark.setOnClickListener(v -> {
            dialogFragment = MarkPickerFragment.newInstance(binding,viewModel);
            dialogFragment.show(requireActivity().getSupportFragmentManager(),"Mark Picker");
        });
        // The load starts before the observers attach; if a value has already been posted,
        // LiveData delivers it once observation begins.
        viewModel.getStudentEssayById(essay_id,student_essay_id);

        viewModel.getStudentEssayByIdLive().observe(getViewLifecycleOwner(),essay -> binding.essayText.setText(essay.getEssay_text()));
        viewModel.getStudentEssayItemByIdTitle().observe(getViewLifecycleOwner(),s -> binding.essayTitle.setText(s));

        binding.submitButton.setOnClickListener(view1 -> {
            // Submit needs a non-empty comment and mark text other than the placeholder "Mark"; if
            // either is missing, the toast is shown instead.
            if(!TextUtils.isEmpty(binding.essayCommentsArea.getText()) && !TextUtils.equals(binding.mark.getText().toString(),"Mark")){
                String comment = binding.essayCommentsArea.getText().toString();
                // The mark is parsed from its label: for example "85 %" becomes "85" after the
                // percent sign is removed and the text trimmed. Text that is still not an integer
                // makes parseInt throw.
                int mark = Integer.parseInt(binding.mark.getText().toString().replace("%","").trim());
                // The essay text sent is whatever the text view shows at that moment.
                viewModel.submitMarkedStudentEssay(student_essay_id,binding.essayText.getText().toString(),comment,mark);

            }else {
                Toast.makeText(requireActivity(),"Please put Grade and Comments",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
