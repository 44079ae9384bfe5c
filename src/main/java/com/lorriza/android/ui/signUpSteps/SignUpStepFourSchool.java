package com.lorriza.android.ui.signUpSteps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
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
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Package;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.School;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.User;
import com.lorriza.android.databinding.FragmentSignUpStep4SchoolBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.CountryPickerFragment;
import com.lorriza.android.utils.dialogs.SignUpCompletionDialog;

import java.util.Locale;
import java.util.Objects;

/**
 * Final sign-up step for a school account. It collects the school's details and combines them with
 * the name, password and redeem code passed in from earlier steps into a single sign-up request.
 */
public class SignUpStepFourSchool extends Fragment {

    private static final String TAG = "SignUpStepFourSchool";

    private NavController navController;
    private SignUpViewModel signUpViewModel;
    private FragmentSignUpStep4SchoolBinding fragmentSignUpStep4SchoolBinding;
    /**
     * These are filled only by getArgs(). schoolCode stays null unless exactly five arguments
     * arrive.
     */
    protected String userName, schoolCode, redeemCode, userEmail, userPassword;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentSignUpStep4SchoolBinding = FragmentSignUpStep4SchoolBinding.inflate(inflater);
        return fragmentSignUpStep4SchoolBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navController = Navigation.findNavController(view);

        // Arguments must be read before the submit listener can run. The view model must exist
        // before the click listeners and observers that use it are set up.
        getArgs();
        setupViewModel();
        initializeView();
        setupClickListeners();
        setFragmentResultListener();
        setupObservers();
    }

    /**
     * Retrieves the arguments passed to the fragment and initializes the class variables.
     * <p>
     * This method checks the number of arguments and assigns them to the corresponding variables.
     * Supported argument keys include:
     * - "userName"
     * - "userPassword"
     * - "userEmail"
     * - "schoolCode"
     * - "redeemCode"
     */
    private void getArgs() {
        // The set of fields filled depends only on how many arguments there are, not which keys
        // are present. Any count other than 4 or 5 leaves every field null, and a missing key also
        // reads as null.
        int argumentSize = requireArguments().size();

        // Four arguments come from step three without a school code, so schoolCode is left null.
        if (argumentSize == 4) {
            userName = requireArguments().getString("userName");
            userPassword = requireArguments().getString("userPassword");
            userEmail = requireArguments().getString("userEmail");
            redeemCode = requireArguments().getString("redeemCode");
        } else if (argumentSize == 5) {
            userName = requireArguments().getString("userName");
            userPassword = requireArguments().getString("userPassword");
            userEmail = requireArguments().getString("userEmail");
            schoolCode = requireArguments().getString("schoolCode");
            redeemCode = requireArguments().getString("redeemCode");
        }
    }

    /**
     * Sets up the view model
     */
    private void setupViewModel() {
        // Scoping the view model to the activity lets this fragment, the country picker and
        // earlier steps share one instance, including the selected country.
        signUpViewModel = new ViewModelProvider(
                requireActivity(),
                new ViewModelFactory(requireActivity().getApplication())
        ).get(SignUpViewModel.class);
    }

    /**
     * Initializes the view components and sets up the UI.
     * <p>
     * This method sets the text for the "termsAndConditions" and "privacyPolicy" views
     * using HTML formatted strings from resources.
     */
    private void initializeView() {
        // Only the display text comes from the resources. The click handlers below open fixed
        // addresses, whatever links the markup holds.
        fragmentSignUpStep4SchoolBinding.termsAndConditions.setText(Html.fromHtml(getString(R.string.terms_and_conditions)));
        fragmentSignUpStep4SchoolBinding.privacyPolicy.setText(Html.fromHtml(getString(R.string.privacy_policy)));
    }

    /**
     * Sets up click listeners for various UI elements to handle user interactions.
     * <p>
     * This method configures the following click listeners:
     * 1. `termsAndConditions` view: Opens the terms page in a web browser.
     * 2. `privacyPolicy` view: Opens the privacy policy page in a web browser.
     * 3. `signUpStep4SchoolCountryEdit`: Opens a country picker dialog fragment when clicked.
     * 4. `signUpStep4SchoolBackPageButton`: Navigates back to the previous screen.
     * 5. `schoolTermsAndConditions`: Enables or disables the submit button based on the checkbox state.
     * 6. `signUpStep4SchoolSubmitPageButton`: Handles the submit button click. If school fields are valid,
     * it creates and initiates the sign-up process with the provided user and school details.
     */
    private void setupClickListeners() {
        fragmentSignUpStep4SchoolBinding.termsAndConditions.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://www.bookstore.example/terms"))));
        fragmentSignUpStep4SchoolBinding.privacyPolicy.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://www.bookstore.example/privacy"))));
        // The picker gets both the binding and the view model, so a selection can update the
        // country field and the view model's selected country.
        fragmentSignUpStep4SchoolBinding.signUpStep4SchoolCountryEdit.setOnClickListener(view -> CountryPickerFragment.newInstance(fragmentSignUpStep4SchoolBinding, signUpViewModel).show(requireActivity().getSupportFragmentManager(), "Country Picker"));
        fragmentSignUpStep4SchoolBinding.signUpStep4SchoolBackPageButton.setOnClickListener(view -> navController.popBackStack());

        // The submit button follows the checkbox. Unchecking it disables the button again, even
        // after fields were filled.
        fragmentSignUpStep4SchoolBinding.schoolTermsAndConditions.setOnCheckedChangeListener((buttonView, isChecked) -> fragmentSignUpStep4SchoolBinding.signUpStep4SchoolSubmitPageButton.setEnabled(isChecked));
        fragmentSignUpStep4SchoolBinding.signUpStep4SchoolSubmitPageButton.setOnClickListener(view -> {
            // The button is hidden before validation so it can't be pressed twice while a request
            // runs. It is shown again if validation fails, or later by the observers.
            showLoadingStatus();
            if (validateSchoolFields()) {
                // The country field's text is the only country check in validation, but this also
                // needs the view model's selected country to be non-null. Otherwise requireNonNull
                // throws here. The phone is formatted with the device locale's country, not the
                // selected country.
                User user = new User(
                        userName,
                        userEmail,
                        userPassword,
                        null,
                        getString(R.string.user_role_school_master),
                        Objects.requireNonNull(signUpViewModel.getSelectedCountry().getValue()).getId(),
                        formatTelephone(Objects.requireNonNull(fragmentSignUpStep4SchoolBinding.signUpStep4SchoolTelephoneEdit.getText()).toString()),
                        Objects.requireNonNull(fragmentSignUpStep4SchoolBinding.signUpStep4SchoolAddressEdit.getText()).toString().trim(),
                        Objects.requireNonNull(fragmentSignUpStep4SchoolBinding.signUpStep4SchoolCityEdit.getText()).toString().trim(),
                        Objects.requireNonNull(fragmentSignUpStep4SchoolBinding.signUpStep4SchoolZipCodeEdit.getText()).toString().trim(),
                        null
                );
                Package packageRequest = new Package(redeemCode);

                // School address, city, zip code and telephone repeat the User's values. Their
                // getText() results were already null-checked while building the User just above.
                School school = new School(
                        Objects.requireNonNull(fragmentSignUpStep4SchoolBinding.signUpStep4SchoolNameEdit.getText()).toString().trim(),
                        Objects.requireNonNull(fragmentSignUpStep4SchoolBinding.signUpStep4SchoolEmailEdit.getText()).toString().trim(),
                        Objects.requireNonNull(signUpViewModel.getSelectedCountry().getValue()).getId(),
                        fragmentSignUpStep4SchoolBinding.signUpStep4SchoolAddressEdit.getText().toString().trim(),
                        fragmentSignUpStep4SchoolBinding.signUpStep4SchoolCityEdit.getText().toString().trim(),
                        fragmentSignUpStep4SchoolBinding.signUpStep4SchoolZipCodeEdit.getText().toString().trim(),
                        formatTelephone(fragmentSignUpStep4SchoolBinding.signUpStep4SchoolTelephoneEdit.getText().toString())
                );

                // The outcome is not returned here. It arrives through the loading and error
                // observers set up in setupObservers().
                signUpViewModel.doSignUp(user, packageRequest, null, school, null);
            } else {
                hideLoadingStatus();
            }
        });
    }

    /**
     * Validates the input fields for the school sign-up form.
     * <p>
     * This method checks if the school name, email, telephone, address, city, zip code,
     * and country fields are not empty. If any field is invalid, an error message is shown
     * on the corresponding field and `false` is returned. If all fields are valid, the
     * error is cleared and `true` is returned.
     *
     * @return `true` if all fields are valid, `false` otherwise.
     */
    private boolean validateSchoolFields() {
        // Checks run in order: name, e-mail, telephone, address, city, zip code, country. The
        // first blank or whitespace-only field gets an error and stops the check, and fields
        // before it have their errors cleared. Fields after it keep whatever error they showed
        // before.
        if (fragmentSignUpStep4SchoolBinding.signUpStep4SchoolNameEdit.getText() != null && !TextUtils.isEmpty(fragmentSignUpStep4SchoolBinding.signUpStep4SchoolNameEdit.getText().toString().trim())) {
            fragmentSignUpStep4SchoolBinding.schoolName.setError(null);
            if (fragmentSignUpStep4SchoolBinding.signUpStep4SchoolEmailEdit.getText() != null && !TextUtils.isEmpty(fragmentSignUpStep4SchoolBinding.signUpStep4SchoolEmailEdit.getText().toString().trim())) {
                fragmentSignUpStep4SchoolBinding.schoolSignUpEmail.setError(null);
                if (fragmentSignUpStep4SchoolBinding.signUpStep4SchoolTelephoneEdit.getText() != null && !TextUtils.isEmpty(fragmentSignUpStep4SchoolBinding.signUpStep4SchoolTelephoneEdit.getText().toString().trim())) {
                    fragmentSignUpStep4SchoolBinding.schoolTelephone.setError(null);
                    if (fragmentSignUpStep4SchoolBinding.signUpStep4SchoolAddressEdit.getText() != null && !TextUtils.isEmpty(fragmentSignUpStep4SchoolBinding.signUpStep4SchoolAddressEdit.getText().toString().trim())) {
                        fragmentSignUpStep4SchoolBinding.schoolAddress.setError(null);
                        if (fragmentSignUpStep4SchoolBinding.signUpStep4SchoolCityEdit.getText() != null && !TextUtils.isEmpty(fragmentSignUpStep4SchoolBinding.signUpStep4SchoolCityEdit.getText().toString().trim())) {
                            fragmentSignUpStep4SchoolBinding.schoolCity.setError(null);
                            if (fragmentSignUpStep4SchoolBinding.signUpStep4SchoolZipCodeEdit.getText() != null && !TextUtils.isEmpty(fragmentSignUpStep4SchoolBinding.signUpStep4SchoolZipCodeEdit.getText().toString().trim())) {
                                fragmentSignUpStep4SchoolBinding.schoolZipCode.setError(null);
                                if (fragmentSignUpStep4SchoolBinding.signUpStep4SchoolCountryEdit.getText() != null && !TextUtils.isEmpty(fragmentSignUpStep4SchoolBinding.signUpStep4SchoolCountryEdit.getText().toString().trim())) {
                                    fragmentSignUpStep4SchoolBinding.schoolCountry.setError(null);
                                    return true;
                                } else {
                                    fragmentSignUpStep4SchoolBinding.schoolCountry.setError(getString(R.string.sign_up_step_4_country_error));
                                    return false;
                                }
                            } else {
                                fragmentSignUpStep4SchoolBinding.schoolZipCode.setError(getString(R.string.sign_up_step_4_zip_code_error));
                                return false;
                            }
                        } else {
                            fragmentSignUpStep4SchoolBinding.schoolCity.setError(getString(R.string.sign_up_step_4_city_error));
                            return false;
                        }
                    } else {
                        fragmentSignUpStep4SchoolBinding.schoolAddress.setError(getString(R.string.sign_up_step_4_address_error));
                        return false;
                    }
                } else {
                    fragmentSignUpStep4SchoolBinding.schoolTelephone.setError(getString(R.string.sign_up_step_4_telephone_error));
                    return false;
                }
            } else {
                fragmentSignUpStep4SchoolBinding.schoolSignUpEmail.setError(getString(R.string.sign_up_step_4_email_error));
                return false;
            }
        } else {
            fragmentSignUpStep4SchoolBinding.schoolName.setError(getString(R.string.sign_up_step_4_school_name_error));
            return false;
        }
    }

    /**
     * Displays a loading status indicator by hiding the submit button and showing the progress circular view.
     */
    private void showLoadingStatus() {
        // GONE rather than disabled, so the checkbox listener cannot re-enable the button while
        // loading.
        fragmentSignUpStep4SchoolBinding.signUpStep4SchoolSubmitPageButton.setVisibility(View.GONE);
        fragmentSignUpStep4SchoolBinding.progressCircular.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loading status indicator by hiding the progress circular view and showing the submit button.
     */
    private void hideLoadingStatus() {
        fragmentSignUpStep4SchoolBinding.progressCircular.setVisibility(View.GONE);
        fragmentSignUpStep4SchoolBinding.signUpStep4SchoolSubmitPageButton.setVisibility(View.VISIBLE);
    }

    /**
     * Formats the telephone number for the device locale's country, keeping the entered text
     * when it cannot be formatted.
     */
    private String formatTelephone(String number) {
        String formatted = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        return formatted != null ? formatted : number;
    }

    /**
     * Sets up a listener for fragment results.
     * <p>
     * This method configures a fragment result listener that handles the result when a dialog
     * or another fragment returns data. Upon receiving the result, it logs the result data,
     * clears the shared preferences, and navigates to the login fragment.
     */
    private void setFragmentResultListener() {
        // The completion dialog is shown on the child fragment manager, so the listener must be
        // registered there. Its "requestKey" must match the key that dialog sends its result with.
        // Binding it to the view lifecycle drops the listener when the view is destroyed.
        getChildFragmentManager().setFragmentResultListener("requestKey", getViewLifecycleOwner(), (requestKey, bundle) -> {
            Log.d(TAG, "onFragmentResult: " + bundle.getString("bundleKey"));
            bundle.clear();
            // Stored preferences are cleared before leaving for login, so nothing from this
            // sign-up remains afterwards.
            SharedPreferencesUtils.clearSharedPreferences();
            navController.navigate(R.id.action_signUpStepFourSchool_to_loginFragment);
        });
    }

    /**
     * Sets up observers for the sign-up view model.
     * <p>
     * This method configures the following observers:
     * 1. `getIsSignUpLoading`: Observes the loading state of the sign-up process. When loading is complete,
     * it hides the loading status indicator and shows the sign-up completion dialog.
     * 2. `getUnSuccessfulSignUpCodeStatus`: Observes the error status of the sign-up process. If an error occurs,
     * it hides the loading status indicator and displays an error message as a Toast notification.
     */
    private void setupObservers() {
        // Every false value delivered here hides the progress indicator and opens the completion
        // dialog. True values change nothing.
        signUpViewModel.getIsSignUpLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (!isLoading) {
                hideLoadingStatus();
                SignUpCompletionDialog.newInstance().show(getChildFragmentManager(), "SignUpCompletion");
            }
        });

        // Every message delivered restores the submit button, so the user can correct the input
        // and try again.
        signUpViewModel.getUnSuccessfulSignUpCodeStatus().observe(getViewLifecycleOwner(), message -> {
            hideLoadingStatus();
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        });
    }

}
