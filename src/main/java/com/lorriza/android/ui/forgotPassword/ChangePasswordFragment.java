/*
 * Takes the username and recovery hash from its arguments and checks that the two password fields
 * match and hold at least six characters. It then asks the activity-scoped
 * ForgotCredentialsViewModel to reset the password, swapping the button for a spinner until the
 * view model posts a message on its reset result. The observer restores the button and reads
 * isLastResetSuccessful, which resetPass sets before posting. It shows the message in a dialog
 * that cannot be cancelled. Only a successful reset pops back to login when the dialog button is
 * pressed.
 */
package com.lorriza.android.ui.forgotPassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.databinding.FragmentChangePasswordBinding;
import com.lorriza.android.ui.ViewModelFactory;

import java.util.Objects;

/**
 * Last step of password recovery with username and activation code. It receives "username" and
 * "hash" from ForgotPassUsernameFragment, sets the new password through the view model and shows
 * the server's answer; closing that answer returns to login.
 */
public class ChangePasswordFragment extends Fragment {
    private static final String TAG = "ChangePasswordFrag";

    private FragmentChangePasswordBinding binding;
    private NavController navController;
    private ForgotCredentialsViewModel forgotCredentialsViewModel;
    private String username;
    private String hash;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChangePasswordBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up from the view, so it needs the view to sit inside a navigation host; the
        // dialog button uses it later.
        navController = Navigation.findNavController(view);
        // requireArguments throws when the fragment has no arguments at all. A missing key gives
        // null, which is passed to resetPass unchanged.
        username = requireArguments().getString("username");
        hash = requireArguments().getString("hash");
        setupViewModel();
        setOnClickListeners();
        setupObservers();
    }

    private void setupViewModel() {
        forgotCredentialsViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(ForgotCredentialsViewModel.class);
    }

    private void setOnClickListeners() {
        binding.changePassword.setOnClickListener(v -> {
            // Both fields are trimmed, so outer spaces count neither toward the minimum nor toward
            // the match. For example, "  abc12  " becomes "abc12", five characters, and is
            // rejected.
            String newPassword = Objects.requireNonNull(binding.newPasswordEdit.getText()).toString().trim();
            String confirmPassword = Objects.requireNonNull(binding.profileInputConfirmPasswordEdit.getText()).toString().trim();
            // Same length rule as the login form.
            if (newPassword.length() >= 6 && TextUtils.equals(newPassword, confirmPassword)) {
                // Clearing both errors first removes messages left from an earlier rejected
                // attempt.
                binding.newPassword.setError(null);
                binding.profileInputConfirmPassword.setError(null);
                // Hiding the button means it cannot be tapped again while a reset is pending; only
                // the reset-result observer shows it again.
                showLoadingStatus();
                forgotCredentialsViewModel.resetPass(username, hash, newPassword);
            } else {
                // A short password and a mismatch get the same message on both fields, since the
                // check does not tell them apart.
                binding.newPassword.setError(getString(R.string.change_password_error));
                binding.profileInputConfirmPassword.setError(getString(R.string.change_password_error));
            }
        });
    }

    private void setupObservers() {
        // The server answers success and failure with a text, shown as it is. On success the
        // dialog leads back to login.
        forgotCredentialsViewModel.getResetResult().observe(getViewLifecycleOwner(), message -> {
            // Runs for every posted message, so the spinner is cleared whether the server accepted
            // the password, refused it, or the request failed.
            hideLoadingStatus();
            // Kept in a local so the button handler acts on the outcome of this answer, even if
            // the flag changes before the user presses it.
            boolean succeeded = forgotCredentialsViewModel.isLastResetSuccessful();
            new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.info_title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.positive_dialog_button), (dialog, which) -> {
                        dialog.dismiss();
                        if (succeeded) {
                            // With inclusive false, the existing login entry stays and only the
                            // recovery screens above it are removed.
                            navController.popBackStack(R.id.loginFragment, false);
                        }
                    })
                    .create()
                    .show();
        });
    }

    /**
     * Shown by the click handler and undone only in the reset-result observer.
     */
    private void showLoadingStatus() {
        binding.progressCircular.setVisibility(View.VISIBLE);
        binding.changePassword.setVisibility(View.GONE);
    }

    private void hideLoadingStatus() {
        binding.progressCircular.setVisibility(View.GONE);
        binding.changePassword.setVisibility(View.VISIBLE);
    }
}
