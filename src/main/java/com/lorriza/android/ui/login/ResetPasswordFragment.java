/*
 * Shows a form where the user sets a new password and full name, sends it through a view model
 * shared with the activity, and returns to login once the user confirms the success dialog.
 * onViewCreated sets up the view model and reads the userId argument before the submit button is
 * wired to use them. A successful update shows a dialog as a child fragment; that dialog's
 * "result_ok" answer comes back through the child fragment manager and leads to logout and the
 * login screen. Errors from the view model hide the spinner and appear as a toast.
 */
package com.lorriza.android.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.databinding.ResetPassWordFragmentBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.dialogs.ResetPasswordDialogFragment;

public class ResetPasswordFragment extends Fragment {

    private static final String TAG = "ResetPass";
    private ResetPassWordFragmentBinding binding;
    private ResetPasswordViewModel resetPassWordViewModel;
    private NavController navController;
    /**
     * The user whose password is updated; it is 0 when the navigation argument was absent.
     */
    private int userId;

    public ResetPasswordFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = ResetPassWordFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        setupViewModel();
        getSafeArgs();
        setupClickListeners();
        setFragmentResultListener();
        setupObservers();
    }

    private void setupViewModel() {
        // Scoped to the activity, so the same view model instance and its state outlive this
        // fragment's view.
        resetPassWordViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication()))
                .get(ResetPasswordViewModel.class);
    }

    private void getSafeArgs() {
        ResetPasswordFragmentArgs resetPasswordFragmentArgs = ResetPasswordFragmentArgs.fromBundle(getArguments());
        userId = resetPasswordFragmentArgs.getUserId();
    }

    private void setupClickListeners() {
        binding.submitButton.setOnClickListener(v -> {
            // Any field whose getText returns null makes the click do nothing.
            if (binding.newNameEdit.getText() != null) {
                if (binding.newPasswordEdit.getText() != null) {
                    if (binding.confirmNewPasswordEdit.getText() != null) {

                        if (validateFields(
                                binding.newNameEdit.getText().toString().trim(),
                                binding.newPasswordEdit.getText().toString().trim(),
                                binding.confirmNewPasswordEdit.getText().toString().trim())) {
                            showLoadingStatus();
                            // The confirm text is sent as the new password; validation has already
                            // made it equal to the new password field.
                            resetPassWordViewModel.updateUserPassword(
                                    userId,
                                    binding.confirmNewPasswordEdit.getText().toString().trim(),
                                    binding.newNameEdit.getText().toString().trim());
                        } else {
                            // Errors are set only on the fields that caused validation to fail.
                            String newPass = binding.newPasswordEdit.getText().toString().trim();
                            // New "abc1" with confirm "abc2" marks both password fields, and so do
                            // an empty new password and confirm.
                            boolean passwordsOk = !TextUtils.isEmpty(newPass) && TextUtils.equals(newPass,
                                    binding.confirmNewPasswordEdit.getText().toString().trim());
                            binding.newPassword.setError(passwordsOk ? null : "New Password must match match the Confirm New Password");
                            binding.confirmNewPassword.setError(passwordsOk ? null : "New Password must match match the Confirm New Password");
                            binding.newName.setError(TextUtils.isEmpty(binding.newNameEdit.getText().toString().trim())
                                    ? "Full Name field cannot be empty" : null);
                        }

                    }
                }
            }
        });
    }

    private void showLoadingStatus() {
        binding.submitButton.setVisibility(View.GONE);
        binding.submitLoading.setVisibility(View.VISIBLE);
    }

    private boolean validateFields(String fullName, String newPassword, String confirmNewPassword) {
        // Expects already-trimmed values: all three must be non-empty and the two passwords must
        // match exactly, case included.
        return !TextUtils.isEmpty(fullName) && !TextUtils.isEmpty(newPassword)
                && !TextUtils.isEmpty(confirmNewPassword) && TextUtils.equals(newPassword, confirmNewPassword);
    }

    private void setFragmentResultListener() {
        // Listens on the child fragment manager because the success dialog is shown there, and
        // only while this fragment's lifecycle is active.
        getChildFragmentManager().setFragmentResultListener("requestKey", this, (requestKey, bundle) -> {
            String result = bundle.getString("bundleKey");
            Log.d(TAG, "onFragmentResult: " + result);

            // Any other result only clears the bundle and leaves the user on this screen; logout
            // is called before navigating.
            if (result.equals("result_ok")) {
                resetPassWordViewModel.logout();
                navController.navigate(R.id.action_resetPassword_to_loginFragment);
            }
            bundle.clear();
        });
    }

    private void setupObservers() {
        resetPassWordViewModel.successFullStatus.observe(getViewLifecycleOwner(), aBoolean -> {

            // A false status is ignored and leaves the spinner showing.
            if (aBoolean) {
                hideLoadingStatus();
                ResetPasswordDialogFragment.newInstance().show(getChildFragmentManager(), "Reset Password Dialog");
            }

        });

        resetPassWordViewModel.errorStatus.observe(getViewLifecycleOwner(), s -> {
            // Every error restores the submit button so the user can try again.
            hideLoadingStatus();
            Toast.makeText(getContext(), s, Toast.LENGTH_LONG).show();
        });
    }

    private void hideLoadingStatus() {
        binding.submitButton.setVisibility(View.VISIBLE);
        binding.submitLoading.setVisibility(View.GONE);
    }
}
