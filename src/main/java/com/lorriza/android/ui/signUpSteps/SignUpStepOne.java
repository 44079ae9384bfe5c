/*
 * Runs the first sign-up screen, where the user enters a redeem code. A text watcher keeps the
 * trimmed input, and the next button sends it to the activity-scoped SignUpViewModel for
 * validation. Three observers react: the loading flag restores the button, a true validation
 * result moves to step two carrying the code, and an error message is shown on the input field.
 * The help icon opens an informational dialog.
 */
package com.lorriza.android.ui.signUpSteps;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.lorriza.android.databinding.FragmentSignUpStep1Binding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.CircleView;
import com.lorriza.android.utils.Log;

import java.util.Objects;

public class SignUpStepOne extends Fragment {

    private static final String TAG = "SignUpStep1";
    protected CircleView circleView;
    private FragmentSignUpStep1Binding fragmentSignUpStep1Binding;
    private SignUpViewModel signUpViewModel;
    private NavController navController;
    /**
     * Trimmed copy of the field's text kept by the watcher; null until the first edit, so pressing
     * next before typing shows the error.
     */
    private String redeemCodeInput;


    // Fragment Methods
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.fragmentSignUpStep1Binding = FragmentSignUpStep1Binding.inflate(inflater);
        this.circleView = new CircleView(requireContext());
        return this.fragmentSignUpStep1Binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.navController = Navigation.findNavController(view);

        // after all the views created, now we can inject dependencies
        setupViewModel();

        setClickListeners();

        setupObservers();
    }

    private void setupViewModel() {
        // Activity scope gives every sign-up step the same view model instance, so its LiveData
        // values outlive this screen.
        this.signUpViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(SignUpViewModel.class);
    }

    private void setClickListeners() {

        fragmentSignUpStep1Binding.redeemCode.setEndIconOnClickListener(v -> showActivationDialogHelp());

        this.fragmentSignUpStep1Binding.redeemCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (fragmentSignUpStep1Binding.redeemCodeEdit.getText() != null) {
                    // Trimming turns input of only spaces into "", which the next button then
                    // rejects.
                    redeemCodeInput = fragmentSignUpStep1Binding.redeemCodeEdit.getText().toString().trim();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.fragmentSignUpStep1Binding.signUpStep1NextPage.setOnClickListener(v -> {
            // TextUtils.isEmpty is true for both null and "", so the view model is only called
            // with non-empty text.
            if (!TextUtils.isEmpty(redeemCodeInput)) {
                showLoadingStatus();
                attemptValidateCode(redeemCodeInput);
            } else {
                fragmentSignUpStep1Binding.redeemCode.setError(getString(R.string.redeem_code_activation_error));
            }
        });
    }

    private void setupObservers() {
        signUpViewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (!isLoading) {
                hideLoadingStatus();
            }
        });

        this.signUpViewModel.getValidationResult().observe(getViewLifecycleOwner(), isSuccessful -> {
            // The null check avoids unboxing a null Boolean before any validation result exists.
            if ((isSuccessful != null) && isSuccessful) {
                // Navigates only while this screen is the current destination, since NavController
                // rejects an action that does not start from where it is.
                if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.signUpStepOne) {
                    SignUpStepOneDirections.ActionSignUpStepOneToSignUpStepTwo actionSignUpStepOneToSignUpStepTwo = SignUpStepOneDirections
                            .actionSignUpStepOneToSignUpStepTwo();
                    // setRedeemCode throws on null, so this depends on redeemCodeInput holding the
                    // text that was validated.
                    actionSignUpStepOneToSignUpStepTwo.setRedeemCode(redeemCodeInput);
                    navController.navigate(actionSignUpStepOneToSignUpStepTwo);
                    signUpViewModel.onCleared();
                } else {
                    Log.d(TAG, "Error Nav on Sign Up Step 1");
                }
            }
        });

        signUpViewModel.getRedeemCodeErrorMessage().observe(getViewLifecycleOwner(), message -> {
            // An empty message clears any shown error instead of displaying a blank one.
            if (message.isEmpty()) {
                fragmentSignUpStep1Binding.redeemCode.setError(null);
            } else {
                fragmentSignUpStep1Binding.redeemCode.setError(message);
            }
        });
    }

    private void attemptValidateCode(String providedCode) {
        this.signUpViewModel.validateRedeemCode(providedCode);
    }

    private void showLoadingStatus() {
        this.fragmentSignUpStep1Binding.signUpStep1NextPage.setVisibility(View.GONE);
        this.fragmentSignUpStep1Binding.progressCircular.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus() {
        this.fragmentSignUpStep1Binding.signUpStep1NextPage.setVisibility(View.VISIBLE);
        this.fragmentSignUpStep1Binding.progressCircular.setVisibility(View.GONE);
    }

    private void showActivationDialogHelp() {
        // Not cancelable, so only the positive button closes it.
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setTitle(getString(R.string.info_title))
                .setMessage(getString(R.string.redeem_code_page_found))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.positive_dialog_button), (dialog1, which) -> dialog1.dismiss()).create();
        dialog.show();
    }

}
