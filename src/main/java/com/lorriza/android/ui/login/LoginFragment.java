/*
 * Runs the login screen. Each text change in either field goes to LoginViewModel, whose form state
 * enables the button and sets field errors. The button sends the trimmed username and the password
 * as typed. After that the screen reacts to three view-model streams: the form state; the login
 * result, which only surfaces errors; and the reset-password flag, which ends the flow. That flag
 * sends the push token, passes the role title to MainViewModel and navigates, but only while login
 * is still the current destination. The forced password change opens when the flag is true;
 * otherwise the saved role picks progress or library. The prompt text also gains clickable terms
 * and privacy links.
 */
package com.lorriza.android.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.loginRequestModels.Credentials;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.Role;
import com.lorriza.android.databinding.FragmentLoginBinding;
import com.lorriza.android.ui.MainViewModel;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.util.Objects;

/**
 * Login screen, the start of the login and sign-up graph. It validates the form through
 * LoginViewModel, logs in, hands the user's role to MainViewModel and then opens the forced
 * password change or the role's home screen. It also leads to sign-up, forgot password, terms and
 * privacy.
 */
public class LoginFragment extends Fragment {

    private static final String TAG = "LoginFragment";

    private FragmentLoginBinding binding;
    private LoginViewModel loginViewModel;
    private MainViewModel mainViewModel;
    private NavController navController;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed by the link spans, the click listeners and the reset-password observer.
        navController = Navigation.findNavController(view);
        setupViewModels();
        // getArgs fills the username before setupClickListeners adds the watchers, so the prefill
        // alone does not run loginDataChanged. initializeView then disables the button until a
        // form state arrives.
        getArgs();
        initializeView();
        setupClickListeners();
        setupObservers();
    }

    private void setupViewModels() {
        // Activity scope: the login chain keeps running (sub school, school year) after this screen
        // is left, and MainViewModel is the instance MainActivity observes.
        ViewModelFactory factory = new ViewModelFactory(requireActivity().getApplication());
        loginViewModel = new ViewModelProvider(requireActivity(), factory).get(LoginViewModel.class);
        mainViewModel = new ViewModelProvider(requireActivity(), factory).get(MainViewModel.class);
    }

    /**
     * The actions that come back here after sign-up or a password reset carry "userName"; a
     * non-empty one fills the username field.
     */
    private void getArgs() {
        if (getArguments() != null) {
            String userName = getArguments().getString("userName");
            // An empty name is ignored just like a missing one.
            if (userName != null && !userName.isEmpty()) {
                binding.loginUsernameEdit.setText(userName);
            }
        }
    }

    private void initializeView() {
        // Terms and privacy links are appended to the prompt under the form.
        SpannableStringBuilder prompt = new SpannableStringBuilder(binding.promptMessage.getText());
        prompt.append("\n");
        // Html.fromHtml turns the resource markup into styled text before the clickable span is
        // laid over it.
        appendLink(prompt, Html.fromHtml(getString(R.string.terms_and_conditions)), R.id.termsFragment);
        prompt.append("   ");
        appendLink(prompt, Html.fromHtml(getString(R.string.privacy_policy)), R.id.privacyFragment);
        binding.promptMessage.setText(prompt);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        binding.promptMessage.setMovementMethod(LinkMovementMethod.getInstance());

        binding.loginButton.setEnabled(false);
    }

    private void appendLink(SpannableStringBuilder builder, CharSequence text, int destinationId) {
        // start, together with the length after appending, bounds exactly the inserted text.
        // EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the spaces and the second link,
        // out of this span.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                navController.navigate(destinationId);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void setupClickListeners() {
        binding.loginUsernameEdit.addTextChangedListener(formTextWatcher);
        binding.loginPasswordEdit.addTextChangedListener(formTextWatcher);

        binding.loginButton.setOnClickListener(v -> {
            // The spinner is undone only by the error branch of the login result or by the
            // reset-password observer.
            showLoadingStatus();
            // The username is trimmed, while the password is sent exactly as typed, so spaces in
            // it still count.
            loginViewModel.login(new Credentials(
                    Objects.requireNonNull(binding.loginUsernameEdit.getText()).toString().trim(),
                    Objects.requireNonNull(binding.loginPasswordEdit.getText()).toString()));
        });

        binding.signUpButton.setOnClickListener(v -> navController.navigate(R.id.signUpStepOne));

        binding.promptMessageForgotPass.setOnClickListener(v -> navController.navigate(R.id.forgotPassMainFragment));
    }

    /**
     * One watcher serves both fields and re-reads both on each change, so validation always sees
     * the whole form. For example, editing the password sends the current username with it.
     */
    private final TextWatcher formTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // String.valueOf never throws here: a null Editable becomes the text "null".
            loginViewModel.loginDataChanged(
                    String.valueOf(binding.loginUsernameEdit.getText()),
                    String.valueOf(binding.loginPasswordEdit.getText()));
        }
    };

    private void setupObservers() {
        loginViewModel.getLoginFormState().observe(getViewLifecycleOwner(), loginFormState -> {
            // A null state is skipped, so the button and errors keep their last values.
            if (loginFormState == null) {
                return;
            }
            // For example, a state built with a username error has isDataValid false and disables
            // the button.
            binding.loginButton.setEnabled(loginFormState.isDataValid());
            // Error values are string resource ids resolved here; a null id clears the field's
            // error.
            binding.loginUsername.setError(loginFormState.getUsernameError() != null
                    ? getString(loginFormState.getUsernameError()) : null);
            binding.loginPassword.setError(loginFormState.getPasswordError() != null
                    ? getString(loginFormState.getPasswordError()) : null);
        });

        loginViewModel.getLoginResult().observe(getViewLifecycleOwner(), loginResult -> {
            // Only the error path restores the button. On success the spinner stays until the
            // reset-password flag arrives.
            if (loginResult.getError() != null) {
                hideLoadingStatus();
                showErrorDialog(loginResult.getError());
            } else if (loginResult.getSuccess() != null) {
                Log.d(TAG, "Logged in user: " + loginResult.getSuccess().getUserId());
            }
        });

        // The flag comes after the user data and the role are stored, so it decides where the
        // user goes next.
        loginViewModel.getResetPassword().observe(getViewLifecycleOwner(), resetPassword -> {
            // The token, the role and the button are handled before the destination check, so they
            // happen even when no navigation follows.
            hideLoadingStatus();
            // The session's tokens are saved by now (not yet when the login result comes), so this
            // device's push token is sent to the server here.
            loginViewModel.setNewGeneratedFCMToken();
            // Read from the LiveData's current value. When it is null or has no title,
            // MainViewModel is not updated.
            Role role = loginViewModel.getRoleTitle().getValue();
            if (role != null && role.getTitle() != null) {
                mainViewModel.setUserRole(role.getTitle());
            }
            // From any destination other than login, the handler stops here without navigating.
            if (Objects.requireNonNull(navController.getCurrentDestination()).getId() != R.id.loginFragment) {
                return;
            }
            // Boolean.TRUE.equals treats a null flag as false, which leads to the home screen.
            if (Boolean.TRUE.equals(resetPassword)) {
                // The user id for the forced change comes from shared preferences, which hold it
                // by the time the flag arrives.
                navController.navigate(R.id.reset_password_fragment, new ResetPasswordFragmentArgs.Builder()
                        .setUserId(SharedPreferencesUtils.getUserId())
                        .build()
                        .toBundle());
            } else {
                // The login graph is left for good, so it is popped before the home screen opens.
                NavOptions navOptions = new NavOptions.Builder()
                        .setPopUpTo(R.id.login_signup_navigation, true)
                        .build();
                // The role is read from preferences rather than the role LiveData. "guardian"
                // opens progress, and any other value or none opens library.
                if ("guardian".equals(SharedPreferencesUtils.getSavedRole())) {
                    navController.navigate(R.id.progressFragment, null, navOptions);
                } else {
                    navController.navigate(R.id.libraryFragment, null, navOptions);
                }
            }
        });
    }

    private void showLoadingStatus() {
        binding.loginButton.setVisibility(View.GONE);
        binding.loginLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Called from the error branch of the login result and from the reset-password observer.
     */
    private void hideLoadingStatus() {
        binding.loginButton.setVisibility(View.VISIBLE);
        binding.loginLoading.setVisibility(View.GONE);
    }

    /**
     * The dialog is cancellable and only closes, leaving the form as it was for another attempt.
     */
    private void showErrorDialog(String message) {
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.info_title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.positive_dialog_button), (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
}
