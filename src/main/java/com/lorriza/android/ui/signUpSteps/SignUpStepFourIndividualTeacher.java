/*
 * Collects the last sign-up details for an individual teacher, checks them, and hands a sign-up
 * request to a view model shared across the activity. It then reacts to the outcome that view
 * model reports. The name, password, email and redeem code come in as navigation arguments from
 * earlier steps. The contact fields come from the bound layout, and the country id comes from the
 * view model's selected-country value. onViewCreated sets the arguments and the view model before
 * any listener or observer that reads them is registered. When loading ends, a completion dialog
 * is shown as a child fragment. A result posted under "requestKey" on the child fragment manager
 * clears stored preferences and navigates to login.
 */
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
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.IndividualTeacher;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.User;
import com.lorriza.android.databinding.FragmentSignUpStep4IndividualTeacherBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.CountryPickerFragment;
import com.lorriza.android.utils.dialogs.SignUpCompletionDialog;

import java.util.Locale;
import java.util.Objects;

public class SignUpStepFourIndividualTeacher extends Fragment {

    /**
     * Log tag, used only when the completion result arrives.
     */
    private static final String TAG = "SignUpStepFourInTeach";

    /**
     * Obtained in setupViewModel with the activity as owner, so other fragments of the same
     * activity, such as the country picker, see the same instance.
     */
    private SignUpViewModel signUpViewModel;

    /**
     * Filled by getArgs from the navigation arguments. Each stays null when the bundle's key count
     * does not match a known layout.
     */
    protected String redeemCode;
    protected String userName;
    protected String userPassword;
    protected String userEmail;
    protected String schoolCode;

    /**
     * Set in onCreateView. Every other method reaches the views through it, so none of them may
     * run before the view exists.
     */
    private FragmentSignUpStep4IndividualTeacherBinding fragmentSignUpStep4IndividualTeacherBinding;
    private NavController navController;

    // Default Constructor
    public SignUpStepFourIndividualTeacher() {

    }


    /**
     * Inflates the generated binding without attaching it to the container and returns its root as
     * this fragment's view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentSignUpStep4IndividualTeacherBinding = FragmentSignUpStep4IndividualTeacherBinding.inflate(inflater);


        return fragmentSignUpStep4IndividualTeacherBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from the created view. The back button and the completion result both use it,
        // so it must be set before setupClickListeners and setFragmentResultListener run.
        navController = Navigation.findNavController(view);

        // Get Arguments
        getArgs();

        // Get ViewModel
        setupViewModel();

        // Initialize views
        initializeView();

        // Setup click listeners for views
        setupClickListeners();

        // Set Fragment Results
        setFragmentResultListener();

        setupObservers();
    }

    private void getArgs() {

        // Arguments are told apart only by how many keys the bundle holds. With exactly four keys
        // (step three without a school code), schoolCode stays null. With five, all five fields are
        // read. With any other count, every field stays null.
        int numberOfArgs = requireArguments().size();

        // Get passed arguments from previous screens
        if (numberOfArgs == 4) {

            userName = requireArguments().getString("userName");
            userPassword = requireArguments().getString("userPassword");
            userEmail = requireArguments().getString("userEmail");
            redeemCode = requireArguments().getString("redeemCode");
        } else if (numberOfArgs == 5) {

            userName = requireArguments().getString("userName");
            userPassword = requireArguments().getString("userPassword");
            schoolCode = requireArguments().getString("schoolCode");
            userEmail = requireArguments().getString("userEmail");
            redeemCode = requireArguments().getString("redeemCode");

        }
    }

    private void setupViewModel() {

        // Scoped to the activity rather than to this fragment, so the selected country and the
        // loading state outlive this screen. The factory receives the application for building the
        // model.
        signUpViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(SignUpViewModel.class);

    }

    private void initializeView() {

        // The string resources hold HTML markup, which is rendered here as styled text. Taps are
        // handled by the click listeners below, not by link spans.
        fragmentSignUpStep4IndividualTeacherBinding.termsAndConditions.setText(Html.fromHtml(getString(R.string.terms_and_conditions)));
        fragmentSignUpStep4IndividualTeacherBinding.privacyPolicy.setText(Html.fromHtml(getString(R.string.privacy_policy)));

    }

    private void setupClickListeners() {


        // Open browser for terms and conditions redirect.
        fragmentSignUpStep4IndividualTeacherBinding.termsAndConditions.setOnClickListener(v -> {

            // ACTION_VIEW with a web URI lets the system choose an installed app to open the page.
            Intent termsAndConditions = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.bookstore.example/terms"));
            startActivity(termsAndConditions);


        });

        // Open browser for privacy policy redirect.
        fragmentSignUpStep4IndividualTeacherBinding.privacyPolicy.setOnClickListener(v -> {

            Intent privacyPolicy = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.bookstore.example/privacy"));
            startActivity(privacyPolicy);


        });

        // go back to previous fragment
        fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherBackPageButton.setOnClickListener(v -> navController.popBackStack());

        // Show Country Picker Dialog.
        fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherCountryEdit.setOnClickListener(v -> {

            // The picker receives this fragment's binding and the shared view model directly. It
            // is shown in the activity's fragment manager, not the child one.
            CountryPickerFragment countryPickerFragment = CountryPickerFragment.newInstance(fragmentSignUpStep4IndividualTeacherBinding, signUpViewModel);
            countryPickerFragment.show(requireActivity().getSupportFragmentManager(), "Country Picker");

        });

        // Enable button to proceed if checkbox terms and conditions is checked true.
        fragmentSignUpStep4IndividualTeacherBinding.individualTeacherTermsAndConditions.setOnCheckedChangeListener((buttonView, isChecked) -> fragmentSignUpStep4IndividualTeacherBinding.signUpStep4SubmitPageButton.setEnabled(isChecked));

        // Proceed to validate fields and if fields are valid then request a signup in background
        fragmentSignUpStep4IndividualTeacherBinding.signUpStep4SubmitPageButton.setOnClickListener(v -> {

            // Show circular progress bar.
            showLoadingStatus();

            // Validate Individual Fields.
            if (validateIndividualTeacherFields()) {

                // Create user object.
                User user = new User(
                        userName,
                        userEmail,
                        userPassword,
                        Objects.requireNonNull(fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherUsernameEdit.getText()).toString().trim(),
                        getString(R.string.user_role_individual_teacher),
                        Objects.requireNonNull(signUpViewModel.getSelectedCountry().getValue()).getId(),
                        formatTelephone(Objects.requireNonNull(fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTelephoneEdit.getText()).toString()),
                        Objects.requireNonNull(fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherAddressEdit.getText()).toString().trim(),
                        Objects.requireNonNull(fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherCityEdit.getText()).toString().trim(),
                        Objects.requireNonNull(fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualZipCodeEdit.getText()).toString().trim(),
                        null
                );

                // Create package object
                com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Package packageObj = new com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Package(redeemCode);

                // Create Individual Teacher Object.
                IndividualTeacher individualTeacher = new IndividualTeacher(
                        fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherUsernameEdit.getText().toString().trim(),
                        Objects.requireNonNull(fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherEmailEdit.getText()).toString().trim(),
                        Objects.requireNonNull(signUpViewModel.getSelectedCountry().getValue()).getId(),
                        fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherAddressEdit.getText().toString().trim(),
                        fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherCityEdit.getText().toString().trim(),
                        fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualZipCodeEdit.getText().toString().trim(),
                        formatTelephone(fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTelephoneEdit.getText().toString())
                );


                // Begin the signup process in the background.
                signUpViewModel.doSignUp(user, packageObj, null, null, individualTeacher);

            } else {

                // Hide Loading Status
                hideLoadingStatus();

            }

        });

    }

    /**
     * Checks seven fields in a fixed order: name, email, telephone, address, city, zip code,
     * country. It stops at the first one that is empty after trimming. Fields passed before the
     * failure get their error cleared, and the failing field gets its message; fields after it
     * keep whatever error they already showed. For example, with name and email filled and the
     * telephone only spaces, two errors are cleared, the telephone error is set and false is
     * returned. Only emptiness is checked, not format.
     */
    private Boolean validateIndividualTeacherFields() {

        boolean validationStatus = false;

        // Validate User Name
        if (fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherUsernameEdit.getText() != null && !TextUtils.isEmpty(fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherUsernameEdit.getText().toString().trim())) {
            fragmentSignUpStep4IndividualTeacherBinding.individualTeacherName.setError(null);

            // Validate Email
            if (fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherEmailEdit.getText() != null && !TextUtils.isEmpty(fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherEmailEdit.getText().toString().trim())) {
                fragmentSignUpStep4IndividualTeacherBinding.individualTeacherSignUpEmail.setError(null);

                // Validate Mobile Number
                if (fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTelephoneEdit.getText() != null && !TextUtils.isEmpty(fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTelephoneEdit.getText().toString().trim())) {
                    fragmentSignUpStep4IndividualTeacherBinding.individualTeacherTelephone.setError(null);

                    // Validate Address
                    if (fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherAddressEdit.getText() != null && !TextUtils.isEmpty(fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherAddressEdit.getText().toString().trim())) {
                        fragmentSignUpStep4IndividualTeacherBinding.individualTeacherAddress.setError(null);

                        // Validate City
                        if (fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherCityEdit.getText() != null && !TextUtils.isEmpty(fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherCityEdit.getText().toString().trim())) {
                            fragmentSignUpStep4IndividualTeacherBinding.individualTeacherCity.setError(null);

                            // Validate Zip Code
                            if (fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualZipCodeEdit.getText() != null && !TextUtils.isEmpty(fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualZipCodeEdit.getText().toString().trim())) {
                                fragmentSignUpStep4IndividualTeacherBinding.individualTeacherZipCode.setError(null);

                                // Validate Country Selection
                                if (fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherCountryEdit.getText() != null && !TextUtils.isEmpty(fragmentSignUpStep4IndividualTeacherBinding.signUpStep4IndividualTeacherCountryEdit.getText().toString().trim())) {
                                    fragmentSignUpStep4IndividualTeacherBinding.individualTeacherCountry.setError(null);

                                    // Set Validation Status to True.
                                    validationStatus = true;

                                } else {

                                    // Show Country Error
                                    fragmentSignUpStep4IndividualTeacherBinding.individualTeacherCountry.setError(getString(R.string.sign_up_step_4_country_error));

                                }

                            } else {

                                // Show ZipCode Error
                                fragmentSignUpStep4IndividualTeacherBinding.individualTeacherZipCode.setError(getString(R.string.sign_up_step_4_zip_code_error));

                            }

                        } else {

                            // Show City Error
                            fragmentSignUpStep4IndividualTeacherBinding.individualTeacherCity.setError(getString(R.string.sign_up_step_4_city_error));

                        }

                    } else {

                        // Show Address Error
                        fragmentSignUpStep4IndividualTeacherBinding.individualTeacherAddress.setError(getString(R.string.sign_up_step_4_address_error));

                    }

                } else {

                    // Show Telephone Error
                    fragmentSignUpStep4IndividualTeacherBinding.individualTeacherTelephone.setError(getString(R.string.sign_up_step_4_telephone_error));

                }

            } else {

                // Show Email Error
                fragmentSignUpStep4IndividualTeacherBinding.individualTeacherSignUpEmail.setError(getString(R.string.sign_up_step_4_email_error));

            }

        } else {
            // Show Username Error
            fragmentSignUpStep4IndividualTeacherBinding.individualTeacherName.setError(getString(R.string.sign_up_step_4_username_error));
        }

        return validationStatus;
    }

    /**
     * Removing the button with GONE while loading keeps it from being tapped again until
     * hideLoadingStatus brings it back.
     */
    private void showLoadingStatus() {

        fragmentSignUpStep4IndividualTeacherBinding.signUpStep4SubmitPageButton.setVisibility(View.GONE);
        fragmentSignUpStep4IndividualTeacherBinding.progressCircular.setVisibility(View.VISIBLE);

    }

    /**
     * Formats using the device locale's country code, not the country chosen in the form.
     * PhoneNumberUtils.formatNumber returns null when it cannot format the input, and the raw
     * input is then returned unchanged.
     */
    private String formatTelephone(String number) {
        String formatted = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        return formatted != null ? formatted : number;
    }

    private void hideLoadingStatus() {

        fragmentSignUpStep4IndividualTeacherBinding.progressCircular.setVisibility(View.GONE);
        fragmentSignUpStep4IndividualTeacherBinding.signUpStep4SubmitPageButton.setVisibility(View.VISIBLE);

    }

    private void setFragmentResultListener() {

        // Registered on the child fragment manager, where the completion dialog is shown, and tied
        // to the view lifecycle. Results are therefore not delivered while the view is destroyed.
        getChildFragmentManager().setFragmentResultListener("requestKey", getViewLifecycleOwner(),
                (requestKey, bundle) -> {
                    // The result string is only logged. Any result under this key ends the flow,
                    // whatever its value.
                    String result = bundle.getString("bundleKey");

                    Log.d(TAG, "onFragmentResult: " + result);

                    // Clear Signup Bundle
                    bundle.clear();

                    // Clear sharedPreferences
                    SharedPreferencesUtils.clearSharedPreferences();

                    // Go back to login screen
                    navController.navigate(R.id.action_signUpStepFourIndividualTeacher_to_loginFragment);

                });

    }

    private void setupObservers() {

        // Observe SignUp Loading Status
        signUpViewModel.getIsSignUpLoading().observe(getViewLifecycleOwner(), isSignUpLoading -> {
            // Only a change to false acts here: it hides the spinner and shows the completion
            // dialog unless one is already shown. True does nothing. The value is a boxed Boolean,
            // so a null value would throw when unboxed.
            if (!isSignUpLoading) {
                hideLoadingStatus();
                // LiveData gives its latest value again to each new observer, for example after
                // the view is recreated. Checking for an existing dialog by tag keeps a second
                // completion dialog from being stacked.
                if (getChildFragmentManager().findFragmentByTag("SignUpCompletion") == null) {
                    SignUpCompletionDialog.newInstance().show(getChildFragmentManager(), "SignUpCompletion");
                }
            }
        });

        // Observe when a signup doesn't end with a success status.
        signUpViewModel.getUnSuccessfulSignUpCodeStatus().observe(getViewLifecycleOwner(), errorMessage -> {

            // Hide Circular ProgressBar
            hideLoadingStatus();
            // This observer is also re-run with the last stored message when a new observer
            // attaches, so the same toast can appear again after the view is recreated.
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();

        });


    }
}
