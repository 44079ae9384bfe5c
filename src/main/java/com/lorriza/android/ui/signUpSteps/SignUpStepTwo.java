/*
 * Second sign-up screen: it collects a username, a password and an optional email, checks them
 * locally, then asks the shared SignUpViewModel to validate them and moves on to step three when
 * the view model reports success. A TextWatcher keeps userName and userPassword in sync with the
 * fields and enables the Next button only while both are non-empty. Pressing Next runs the local
 * pattern checks, which set or clear field errors; if they pass, the view model call runs, and its
 * LiveData results drive the error messages, the spinner and navigation. The redeem code read from
 * the navigation arguments is passed along to step three.
 */
package com.lorriza.android.ui.signUpSteps;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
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
import com.lorriza.android.databinding.FragmentSignUpStep2Binding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.AppConstants;
import com.lorriza.android.utils.CircleView;
import com.lorriza.android.utils.Log;

import java.util.Objects;

public class SignUpStepTwo extends Fragment {

    private static final String TAG = "SignUpStep2";
    private String userName, userPassword, userEmail, redeemCode;
    private FragmentSignUpStep2Binding fragmentSignUpStep2Binding;
    protected CircleView circleView;
    private NavController navController;
    private SignUpViewModel signUpViewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; the root is returned so that the fragment host attaches it.
        fragmentSignUpStep2Binding = FragmentSignUpStep2Binding.inflate(inflater);
        circleView = new CircleView(requireContext());
        return fragmentSignUpStep2Binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViewModel must run before setupObservers, which subscribes to the view model's
        // LiveData, and the arguments are read first so that redeemCode is ready when navigation
        // happens.
        navController = Navigation.findNavController(view);
        getSafeArgs();
        setupViewModel();
        setupClickListeners();
        setupObservers();
    }

    private void getSafeArgs() {
        // Without arguments redeemCode stays null; with a Bundle that lacks the key,
        // SignUpStepTwoArgs supplies the empty string.
        if (getArguments() != null) {
            redeemCode = SignUpStepTwoArgs.fromBundle(getArguments()).getRedeemCode();
        }
    }

    private void setupViewModel() {

        // Scoped to the activity, so fragments that ask the same activity for SignUpViewModel get
        // this same instance and share its state.
        signUpViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(SignUpViewModel.class);

    }

    private void setupClickListeners() {

        // One watcher serves both fields because every change re-reads both of them.
        fragmentSignUpStep2Binding.signUpStep2UsernameEdit.addTextChangedListener(userNameAndPasswordTextWatcher);
        fragmentSignUpStep2Binding.signUpStep2PasswordEdit.addTextChangedListener(userNameAndPasswordTextWatcher);

        fragmentSignUpStep2Binding.signUpEmail.setEndIconOnClickListener(view -> showHelpForEmail());

        fragmentSignUpStep2Binding.signUpStep2NextPageButton.setOnClickListener(v -> {

            // The spinner replaces the button at once; each branch below that fails a local check
            // restores the button.
            showLoadingStatus();

            // Email is optional. When the field is blank, userEmail is null and only username and
            // password are checked.
            if (!TextUtils.isEmpty(fragmentSignUpStep2Binding.signUpStep2EmailEdit.getText())) {
                // Trimmed so that leading or trailing spaces do not fail the email pattern.
                userEmail = Objects.requireNonNull(fragmentSignUpStep2Binding.signUpStep2EmailEdit.getText()).toString().trim();

                // Non-short-circuit OR so every field shows its own error
                if (!validateEmail(userEmail) | !validateUserPassword(userPassword) | !validateUserName(userName)) {
                    hideLoadingStatus();
                } else {
                    showLoadingStatus();
                    validateUserNameAndPassword();
                }


            } else {
                userEmail = null;
                if (!validateUserPassword(userPassword) | !validateUserName(userName)) {
                    hideLoadingStatus();
                } else {
                    validateUserNameAndPassword();
                }
            }

        });

        // Back pops to whatever destination precedes this one in the stack rather than navigating
        // to a fixed step.
        fragmentSignUpStep2Binding.signUpStep2BackPageButton.setOnClickListener(v -> navController.popBackStack());
    }

    /**
     * The button and the spinner are toggled together, so only one of them is visible at a time.
     */
    private void showLoadingStatus() {

        fragmentSignUpStep2Binding.signUpStep2NextPageButton.setVisibility(View.GONE);
        fragmentSignUpStep2Binding.progressCircular.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus() {

        fragmentSignUpStep2Binding.signUpStep2NextPageButton.setVisibility(View.VISIBLE);
        fragmentSignUpStep2Binding.progressCircular.setVisibility(View.GONE);
    }

    private final TextWatcher userNameAndPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Values are trimmed, so a field holding only spaces counts as empty and keeps Next
            // disabled; for example, "  " gives userName "".
            userName = Objects.requireNonNull(fragmentSignUpStep2Binding.signUpStep2UsernameEdit.getText()).toString().trim();
            userPassword = Objects.requireNonNull(fragmentSignUpStep2Binding.signUpStep2PasswordEdit.getText()).toString().trim();
            fragmentSignUpStep2Binding.signUpStep2NextPageButton.setEnabled(!userName.isEmpty() && !userPassword.isEmpty());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private void setupObservers() {
        // An empty message clears the field error; any other text is shown as the error.
        signUpViewModel.getUserNameErrorMessage().observe(getViewLifecycleOwner(), userNameErrorMessage -> {
            if (userNameErrorMessage.isEmpty()) {
                fragmentSignUpStep2Binding.signUpUsername.setError(null);

            } else {
                fragmentSignUpStep2Binding.signUpUsername.setError(userNameErrorMessage);
            }
        });

        signUpViewModel.getEmailErrorMessage().observe(getViewLifecycleOwner(), emailErrorMessage -> {
            if (emailErrorMessage.isEmpty()) {
                fragmentSignUpStep2Binding.signUpEmail.setError(null);

            } else {
                fragmentSignUpStep2Binding.signUpEmail.setError(emailErrorMessage);
            }
        });

        // Only the end of loading is handled here; the spinner is shown by the click handler.
        signUpViewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoadingMessage -> {
            if (!isLoadingMessage) {
                hideLoadingStatus();
            }
        });

        // Only a true result navigates; null or false leave the screen and its errors as they are.
        signUpViewModel.getValidationResult().observe(getViewLifecycleOwner(), userAndEmailValidation -> {
            Log.d(TAG, "isUsernameAndPassword: " + userAndEmailValidation);
            if (userAndEmailValidation != null && userAndEmailValidation) {
                SignUpStepTwoDirections.ActionSignUpStepTwoToSignUpStepThree actionSignUpStepThree = SignUpStepTwoDirections.actionSignUpStepTwoToSignUpStepThree();

                actionSignUpStepThree.setRedeemCode(redeemCode);
                actionSignUpStepThree.setUserName(userName);
                actionSignUpStepThree.setUserPassword(userPassword);
                actionSignUpStepThree.setUserMail(userEmail);


                // Navigating only while step two is the current destination keeps a later emission
                // from firing the action again after the screen has already moved on.
                if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.signUpStepTwo) {
                    navController.navigate(actionSignUpStepThree);
                    signUpViewModel.onCleared();
                } else {
                    Log.d(TAG, "onChanged: Something went wrong");
                }
            }
        });

        signUpViewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoadingMessage -> {
            if (!isLoadingMessage) {
                hideLoadingStatus();
            }
        });

        signUpViewModel.getValidationResult().observe(getViewLifecycleOwner(), onlyUserNameAndPasswordValidation -> {
            Log.d(TAG, "onChanged: " + onlyUserNameAndPasswordValidation);
            if (onlyUserNameAndPasswordValidation != null && onlyUserNameAndPasswordValidation) {
                SignUpStepTwoDirections.ActionSignUpStepTwoToSignUpStepThree actionSignUpStepThree = SignUpStepTwoDirections.actionSignUpStepTwoToSignUpStepThree();

                actionSignUpStepThree.setRedeemCode(redeemCode);
                actionSignUpStepThree.setUserName(userName);
                actionSignUpStepThree.setUserPassword(userPassword);

                if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.signUpStepTwo) {
                    navController.navigate(actionSignUpStepThree);
                    signUpViewModel.onCleared();
                } else {
                    Log.d(TAG, "onChanged: Something went wrong");
                }
            }
        });

    }

    private void validateUserNameAndPassword() {
        signUpViewModel.validateUsernameAndPassword(userName, userEmail);
    }

    private boolean validateEmail(String userEmailString) {
        // matches() requires the whole trimmed string to fit Patterns.EMAIL_ADDRESS, not just a
        // part of it.
        if (!Patterns.EMAIL_ADDRESS.matcher(userEmailString).matches()) {
            fragmentSignUpStep2Binding.signUpEmail.setError(getString(R.string.sign_up_step_2_invalid_email));
            return false;
        } else {
            fragmentSignUpStep2Binding.signUpEmail.setError(null);
            return true;
        }
    }

    private boolean validateUserPassword(String userPasswordString) {
        // On failure the error text is set, and on success it is cleared, so each press of Next
        // refreshes the message shown under the field.
        if (!AppConstants.PASSWORD_PATTERN.matcher(userPasswordString).matches()) {
            fragmentSignUpStep2Binding.signUpPassword.setError(getString(R.string.sign_up_step_2_invalid_password));
            return false;
        } else {
            fragmentSignUpStep2Binding.signUpPassword.setError(null);
            return true;
        }


    }

    private boolean validateUserName(String userNameString) {

        // A name that fails USERNAME_PATTERN gets an error and returns false; any other name
        // clears the error and returns true.
        if (!AppConstants.USERNAME_PATTERN.matcher(userNameString).matches()) {
            fragmentSignUpStep2Binding.signUpUsername.setError(getString(R.string.sign_up_step_2_invalid_username));
            return false;
        } else if (!TextUtils.isEmpty(userNameString)) {
            fragmentSignUpStep2Binding.signUpUsername.setError(null);
            return true;
        } else {
            fragmentSignUpStep2Binding.signUpUsername.setError(null);
            return true;
        }

    }

    private void showHelpForEmail() {
        // Not cancelable, so the dialog closes only through its positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.info_title))
                .setMessage(getString(R.string.sign_up_step_2_email_info_help))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.positive_dialog_button), (dialogInterface, i) -> dialogInterface.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
