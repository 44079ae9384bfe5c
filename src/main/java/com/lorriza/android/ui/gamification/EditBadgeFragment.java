/*
 * Lets a user choose a badge, a recipient and, for roles other than individual teacher, a subject,
 * and then assign the badge through the GamificationViewModel. The selections live in the view
 * model's LiveData, and setDefaults turns them into button labels. Each picker opens as a child
 * dialog. The assign button validates the selections, calls assignBadge and shows a spinner until
 * a success or error status arrives, which is then shown in a dialog. Role checks decide which
 * user LiveData is shown, picked and validated, so all three places must agree.
 */
package com.lorriza.android.ui.gamification;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.R;
import com.lorriza.android.databinding.FragmentEditBadgeBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.BadgePickerFragment;
import com.lorriza.android.utils.dialogs.IndividualTeacherClassUserDialogFragment;
import com.lorriza.android.utils.dialogs.SubjectPickerFragment;
import com.lorriza.android.utils.dialogs.UsersPickerFragment;

public class EditBadgeFragment extends Fragment {

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity, and its selections and statuses outlive this view.
     */
    private GamificationViewModel viewModel;
    private FragmentEditBadgeBinding binding;

    public EditBadgeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent. The individual-teacher role hides the subject button here,
        // and validateFields skips the subject check for the same role, so the two must change
        // together.
        binding = FragmentEditBadgeBinding.inflate(inflater);

        // individual teachers don't pick a subject
        if (SharedPreferencesUtils.getSavedRole().equals(getString(R.string.user_role_individual_teacher)))
            binding.selectSubject.setVisibility(View.GONE);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model must be set first, because the three calls that follow all dereference
        // it.
        setupViewModel();
        setDefaults();
        setupClickListeners();
        setupObservers();

    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(requireActivity(),
                new ViewModelFactory(requireActivity().getApplication()))
                .get(GamificationViewModel.class);
    }

    private void setupClickListeners() {
        binding.selectBadge.setOnClickListener(view1 -> {
            BadgePickerFragment badgePickerFragment = BadgePickerFragment.newInstance();
            badgePickerFragment.show(getChildFragmentManager(), "Badge Picker");
        });

        // The picker opened here must match the LiveData that setDefaults observes and
        // validateFields checks for the same role: individual teachers use the individual class
        // user, and every other role uses the selected user.
        if (SharedPreferencesUtils.getSavedRole().equals(getString(R.string.user_role_individual_teacher))) {
            binding.selectUser.setOnClickListener(view12 -> {
                IndividualTeacherClassUserDialogFragment individualTeacherClassUserDialogFragment = IndividualTeacherClassUserDialogFragment.newInstance();
                individualTeacherClassUserDialogFragment.show(getChildFragmentManager(), "Individual Class User Picker");
            });
        } else {
            binding.selectUser.setOnClickListener(view12 -> {
                UsersPickerFragment usersPickerFragment = UsersPickerFragment.newInstance();
                usersPickerFragment.show(getChildFragmentManager(), "User Picker");
            });
        }

        binding.selectSubject.setOnClickListener(view2 -> {
            SubjectPickerFragment subjectPickerFragment = SubjectPickerFragment.newInstance();
            subjectPickerFragment.show(getChildFragmentManager(), "SubjectPicker Picker");
        });

        // The button is hidden while the request runs, so a second tap cannot start another
        // assignBadge call. It comes back only when a success or error status arrives.
        binding.assignBtn.setOnClickListener(view3 -> {
            if (validateFields()) {
                showLoadingStatus();
                viewModel.assignBadge();
            }
        });
    }

    private void setDefaults() {
        // These observers are tied to the view lifecycle and keep each picker button's text in
        // step with the current selection. When the value is null, the button shows the prompt
        // string instead.
        viewModel.getSelectedBadge().observe(getViewLifecycleOwner(), item -> {
            if (item == null)
                binding.selectBadge.setText(R.string.select_badge);
            else binding.selectBadge.setText(item.getName());
        });

        viewModel.getSelectedSubject().observe(getViewLifecycleOwner(), item -> {
            if (item == null)
                binding.selectSubject.setText(R.string.select_subject);
            else binding.selectSubject.setText(item.getTitle());
        });

        if (SharedPreferencesUtils.getSavedRole().equals(getString(R.string.user_role_individual_teacher))) {
            // For individual teachers the label uses the full name, and falls back to the username
            // only when the full name is null.
            viewModel.getIndividualClassUser().observe(getViewLifecycleOwner(), user -> {
                if (user == null)
                    binding.selectUser.setText(R.string.select_user);
                else
                    binding.selectUser.setText(user.getFull_name() != null ? user.getFull_name() : user.getUsername());
            });
        } else {

            viewModel.getSelectedUser().observe(getViewLifecycleOwner(), user -> {
                if (user == null)
                    binding.selectUser.setText(R.string.select_user);
                else binding.selectUser.setText(user.getUsername());
            });
        }
    }

    /**
     * Checks run in a fixed order and stop at the first missing value, so only one field shows an
     * error per tap. For example, with a non-individual role, a user chosen and neither subject
     * nor badge set, only the subject button gets the error.
     */
    private boolean validateFields() {

        if (SharedPreferencesUtils.getSavedRole().equals(getString(R.string.user_role_individual_teacher))) {
            if (viewModel.getIndividualClassUser().getValue() == null) {
                binding.selectUser.setError(getString(R.string.user_error));
                return false;
            }
        } else {
            if (viewModel.getSelectedUser().getValue() == null) {
                binding.selectUser.setError(getString(R.string.user_error));
                return false;
            } else if (viewModel.getSelectedSubject().getValue() == null) {
                binding.selectSubject.setError(getString(R.string.subject_error));
                return false;
            }
        }
        if (viewModel.getSelectedBadge().getValue() == null) {
            binding.selectBadge.setError(getString(R.string.badge_error));
            return false;
        }

        return true;
    }

    /**
     * Both outcomes restore the button and show the message in a dialog. Because the view model
     * outlives the view, a status it already holds is delivered again when a new view starts
     * observing.
     */
    private void setupObservers() {
        viewModel.getSuccessStatus().observe(getViewLifecycleOwner(), s -> {
            hideLoadingStatus();
            showAlertDialog(s);
        });

        viewModel.getErrorStatus().observe(getViewLifecycleOwner(), s -> {
            hideLoadingStatus();
            showAlertDialog(s);
        });
    }

    private void showAlertDialog(String status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(status)
                .setTitle(R.string.info_title)
                .setPositiveButton(R.string.positive_dialog_button, (di, i) -> di.dismiss())
                .create();

        builder.show();
    }

    private void showLoadingStatus() {
        binding.assignBadgeLoading.setVisibility(View.VISIBLE);
        binding.assignBtn.setVisibility(View.GONE);
    }

    private void hideLoadingStatus() {
        binding.assignBadgeLoading.setVisibility(View.GONE);
        binding.assignBtn.setVisibility(View.VISIBLE);
    }
}
