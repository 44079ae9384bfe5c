/*
 * Collects a username and an activation code, checks that both are non-blank, and asks the
 * activity-scoped ForgotCredentialsViewModel to validate them while a spinner replaces the recover
 * button. Two LiveData streams carry the answer. A valid result carries a user id hash, which is
 * bundled with the typed username and passed to the change-password screen. A plain string is
 * treated as a failure message and shown in a dialog.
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
import com.lorriza.android.databinding.FragmentForgotPassUsernameBinding;
import com.lorriza.android.ui.ViewModelFactory;

import java.util.Objects;

public class ForgotPassUsernameFragment extends Fragment {
    private static final String TAG = "ForgotPassUsernameFrag";

    private FragmentForgotPassUsernameBinding binding;
    private NavController navController;
    private ForgotCredentialsViewModel forgotCredentialsViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentForgotPassUsernameBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        // Order matters: the view model must exist before the listeners and observers use it.
        // Observers are attached last, so a value the shared view model already holds is delivered
        // once the UI is wired.
        setupViewModel();
        setOnClickListeners();
        setupObservers();
    }

    private void setupViewModel() {
        // Scoped to the activity rather than to this fragment, so the other screens in the same
        // activity get this instance and its current values.
        forgotCredentialsViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(ForgotCredentialsViewModel.class);
    }

    private void setOnClickListeners() {
        // The end icon of the activation-code field opens an explanatory dialog instead of acting
        // on the field's text.
        binding.passActivationCode.setEndIconOnClickListener(v -> showActivationDialogInfo());

        binding.recoverButton.setOnClickListener(v -> {
            // Validation runs first. Only when both fields pass is the spinner shown and a request
            // sent, so an invalid form leaves the button visible.
            if (validateActivationCodeFields()) {
                showLoadingStatus();
                // Both values are trimmed before sending, so "  bob " is checked as "bob". The
                // requireNonNull calls only re-confirm what validateActivationCodeFields has
                // already checked.
                forgotCredentialsViewModel.checkValidation(Objects.requireNonNull(binding.passRecoverUsernameEdit.getText()).toString().trim(), Objects.requireNonNull(binding.passActivationCodeEdit.getText()).toString().trim());
            }
        });

    }

    private void showLoadingStatus() {
        binding.loading.setVisibility(View.VISIBLE);
        binding.recoverButton.setVisibility(View.GONE);
    }

    private void hideLoadingStatus() {
        binding.loading.setVisibility(View.GONE);
        binding.recoverButton.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the username first and stops there, so with both fields empty only the username error
     * appears. Passing null clears an error left from an earlier attempt.
     */
    private boolean validateActivationCodeFields() {
        if (binding.passRecoverUsernameEdit.getText() != null && !TextUtils.isEmpty(binding.passRecoverUsernameEdit.getText().toString().trim())) {
            binding.passRecoverUsername.setError(null);

            if (binding.passActivationCodeEdit.getText() != null && !TextUtils.isEmpty(binding.passActivationCodeEdit.getText().toString().trim())) {
                binding.passActivationCode.setError(null);
                return true;
            }
            else {
                binding.passActivationCode.setError(getString(R.string.redeem_code_activation_error));
                return false;
            }
        }
        else {
            binding.passRecoverUsername.setError(getString(R.string.sign_up_step_4_username_error));
            return false;
        }
    }

    private void setupObservers() {
        forgotCredentialsViewModel.getValidationWithActivationCode().observe(getViewLifecycleOwner(), validationWithActivationCode -> {
            // Null or invalid results are ignored here, and only a valid one hides the spinner.
            // The button comes back on failure only through the validation-result observer.
            if (validationWithActivationCode != null && validationWithActivationCode.isValid()){
                hideLoadingStatus();
                Bundle bundle = new Bundle();
                // The username is read again from the field without trimming, so the next screen
                // gets the raw text, spaces included.
                bundle.putString("username", Objects.requireNonNull(binding.passRecoverUsernameEdit.getText()).toString());
                bundle.putString("hash", validationWithActivationCode.getUserIdHashFromResponse());
                // This action only exists from this destination, and navigate throws if it is
                // called from anywhere else.
                if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.forgotPassUsernameFragment)
                    navController.navigate(R.id.action_forgotPassUsernameFragment_to_changePasswordFragment, bundle);
            }
        });

        // Any emitted string ends loading, and its text is shown unchanged in a dialog that can
        // only be closed with its button.
        forgotCredentialsViewModel.getValidationResult().observe(getViewLifecycleOwner(), userWithActivationNotFound -> {
            hideLoadingStatus();
            showErrorDialog(userWithActivationNotFound);
        });
    }

    private void showErrorDialog(String userWithActivationNotFound) {
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.info_title)
                .setMessage(userWithActivationNotFound)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.positive_dialog_button), (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();
    }

    private void showActivationDialogInfo() {
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.info_title)
                .setMessage(getString(R.string.redeem_code_page_found))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.positive_dialog_button), (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
}
