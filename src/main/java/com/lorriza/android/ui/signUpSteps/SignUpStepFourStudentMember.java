package com.lorriza.android.ui.signUpSteps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Package;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.User;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.countryResponse.CountryResponse;
import com.lorriza.android.databinding.FragmentSignUpStep4StudentMemberBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.CountryPickerFragment;
import com.lorriza.android.utils.dialogs.SignUpCompletionDialog;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Final sign-up step for a student member. It collects the country, the age band and, for
 * under-16s, a parent or guardian email, then passes the user and the redeem code to the shared
 * SignUpViewModel.
 */
public class SignUpStepFourStudentMember extends Fragment {

    private static final String TAG = "Step4StudMember";
    //Data Binding Variable
    private FragmentSignUpStep4StudentMemberBinding fragmentSignUpStep4StudentMemberBinding;

    //Instance Variables
    private AutoCompleteTextView ageRestrictionEditText;

    //Fields for storing information retrieved from the fragment arguments
    protected String userName, userPassword, userEmail, redeemCode;
    protected String parentGuardianOptionalEmail;

    //Text input layout for validating optional email address information
    private TextInputLayout parentGuardianTextInput;

    //EditText field for entering parent/Guardian Email address
    private EditText parentGuardianEmailEditText;

    //Boolean variable used to enable or disable editing of optional email field
    private Boolean isParentGuardianEmailChoiceEnabled = false;
    private Boolean isAgeSelected = false;

    //ViewModel declaration for passing data
    private SignUpViewModel signUpViewModel;
    private NavController navController;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment using data binding
        fragmentSignUpStep4StudentMemberBinding = FragmentSignUpStep4StudentMemberBinding.inflate(inflater);

        //Return the root view from binding
        return fragmentSignUpStep4StudentMemberBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters. The arguments and the view model must exist before the listeners and
        // observers that read them are attached, and setupSpinnerAdapter uses views that
        // initializeView assigns.
        super.onViewCreated(view, savedInstanceState);

        //Initialize nav controller
        navController = Navigation.findNavController(view);

        //Retrieve arguments passed from the previous fragment
        getArgs();

        //Set up the viewModel
        setupViewModel();

        //Initialize view elements
        initializeView();

        //Set up spinner in form
        setupSpinnerAdapter();

        //Set up actions for various UI components
        setupClickListeners();

        //Initialize listeners for overlay Dialog
        setFragmentResultListener();

        //Set up observers for viewModel LiveData
        setupObservers();

    }

    private void getArgs() {
        //Get the size of arguments passed
        int size = requireArguments().size();
        // The argument count decides which keys are read: 3 means no email was passed, and 4 adds
        // "userEmail". With any other count all four fields stay null and are sent to the User as
        // null.
        if (size == 3) {
            userName = requireArguments().getString("userName");
            userPassword = requireArguments().getString("userPassword");
            redeemCode = requireArguments().getString("redeemCode");
        } else if (size == 4) {
            userName = requireArguments().getString("userName");
            userPassword = requireArguments().getString("userPassword");
            userEmail = requireArguments().getString("userEmail");
            redeemCode = requireArguments().getString("redeemCode");
        }
    }

    /**
     * Scoped to the activity so every sign-up step and the country picker dialog share one
     * instance. This is how the country chosen in the dialog is visible here.
     */
    private void setupViewModel() {
        //Set up the viewModel
        signUpViewModel = new ViewModelProvider(requireActivity(),
                new ViewModelFactory(requireActivity().getApplication()))
                .get(SignUpViewModel.class);
    }

    private void initializeView() {
        //Initialize the age restriction spinner
        ageRestrictionEditText = fragmentSignUpStep4StudentMemberBinding.studentMemberSpinnerEditText;

        //Initialize parent guardian email
        parentGuardianEmailEditText = fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberEmailParentGuardianEdit;

        //Initialize parent guardian email input layout
        parentGuardianTextInput = fragmentSignUpStep4StudentMemberBinding.studentMemberEmailParentGuardian;

        //Set up the privacy policy and terms and conditions hyper links
        fragmentSignUpStep4StudentMemberBinding.privacyPolicy.setText(Html.fromHtml(getString(R.string.privacy_policy)));
        fragmentSignUpStep4StudentMemberBinding.termsAndConditions.setText(
                Html.fromHtml(getString(R.string.terms_and_conditions)));
    }

    private void setupSpinnerAdapter() {
        //Create an adapter for the auto complete text for age restriction spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(requireContext(),
                R.array.age_restriction_array_choices,
                R.layout.support_simple_spinner_dropdown_item);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        // TYPE_NULL keeps the soft keyboard from opening, so the field only takes values picked
        // from the dropdown.
        ageRestrictionEditText.setInputType(InputType.TYPE_NULL);
        // Apply the adapter to the spinner
        ageRestrictionEditText.setAdapter(adapter);

        // Set listener to handle item clicks within the AutoCompleteTextView
        ageRestrictionEditText.setOnItemClickListener((parent, view, position, id) -> {
            // Compared with the localized string resource, so the match holds in any language as
            // long as the array entry and the string resource carry the same text.
            String selectedItem = parent.getItemAtPosition(position).toString(); // Get selected item from the dropdown

            // Check if the selected age category is "Under 16" to apply specific restrictions
            if (selectedItem.equals(getString(R.string.sign_up_step_4_student_member_under_16_dropdown_item))) {
                // Enable the field and set UI elements accordingly
                isParentGuardianEmailChoiceEnabled = true;
                // Picking any age band counts as a selection. Nothing shown resets it, so one pick
                // stays valid for the life of the view.
                isAgeSelected = true;
                parentGuardianTextInput.setVisibility(View.VISIBLE); // Show the input layout for email entry
            } else {
                // If the user is not "Under 16," disable the field and update the flag
                isParentGuardianEmailChoiceEnabled = false;
                isAgeSelected = true;
                // INVISIBLE, not GONE, keeps the layout's space reserved so the views below do not
                // jump when the field toggles.
                parentGuardianTextInput.setVisibility(View.INVISIBLE); // Hide the input layout

                // Clear the email text field when the field is disabled
                parentGuardianEmailEditText.getText().clear(); // Clear any previously entered text
            }
        });

        //Set on text changed listener for parent guardian email
        fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberEmailParentGuardianEdit
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        //This method is intentionally left empty as no action is required
                        // before the text changes.
                    }

                    //This method is called whenever the text is changed in the parent guardian email edit text
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Mirrors the field into parentGuardianOptionalEmail on every change,
                        // trimmed. The value stays null until the field is first edited.
                        if (parentGuardianEmailEditText.getText() != null) {
                            //Get the text from the parent guardian email text field and trim any whitespace
                            parentGuardianOptionalEmail = parentGuardianEmailEditText.getText().toString().trim();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //This method is intentionally left empty as no action
                        // is required after the text changes.
                    }
                });
    }

    /**
     * On submit, the loading state is shown first so the button is gone before any request starts.
     * A user is only built once a country is picked and an age band is chosen. Under-16 also
     * requires a valid guardian email, otherwise the guardian email slot is sent as null.
     */
    private void setupClickListeners() {
        //Set click listener for terms and conditions link
        fragmentSignUpStep4StudentMemberBinding.termsAndConditions.setOnClickListener(v -> {
            // Opens the link in whatever app handles ACTION_VIEW. startActivity throws
            // ActivityNotFoundException if the device has none.
            Intent openUrlIntent = new Intent(Intent.ACTION_VIEW).setData(
                    Uri.parse("https://www.bookstore.example/terms"));
            startActivity(openUrlIntent);
        });

        //Set click listener for privacy policy link
        fragmentSignUpStep4StudentMemberBinding.privacyPolicy.setOnClickListener(v -> {
            Intent openUrlIntent = new Intent(Intent.ACTION_VIEW).setData(
                    Uri.parse("https://www.bookstore.example/privacy"));
            startActivity(openUrlIntent);
        });

        //Set click listener for submit button
        fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberSubmitPageButton.setOnClickListener(v -> {
            //Visibility settings to show loading status
            showLoadingStatus();

            //Retrieve the selected country from the LiveData in the ViewModel
            CountryResponse selectedCountry = signUpViewModel.getSelectedCountry().getValue();

            //Check if the country is not null and the age selection is selected
            if (selectedCountry != null && isAgeSelected) {
                //Check if the parent guardian email choice is enabled
                if (isParentGuardianEmailChoiceEnabled) {
                    //Validate the optional email the user has entered
                    if (validateParentGuardianOptionalEmail(parentGuardianOptionalEmail)) {
                        //Create a new User object with additional parent or guardian email
                        User newUser = new User(
                                userName,//User name
                                userEmail,//Email address
                                userPassword,//User password
                                null,
                                getString(R.string.user_role_member),//User role from string resources
                                selectedCountry.getId(),//User country ID
                                null,
                                null,
                                null,
                                null,
                                parentGuardianOptionalEmail//Optional parent or guardian email
                        );

                        //Create a package with the redeem code
                        Package applicablePackage = new Package(redeemCode);

                        //Trigger doSignUp Function
                        signUpViewModel.doSignUp(newUser,//User details
                                        applicablePackage,//Package details
                                        null,
                                        null,
                                        null
                                );
                    } else {
                        // The validator has already set the field error, so only the button needs
                        // restoring here.
                        hideLoadingStatus();
                        //Invalid email
                    }
                } else {
                    //Create a new User object without additional parent or guardian email
                    User newUser = new User(
                            userName,//User name
                            userEmail,//Email address
                            userPassword,//User password
                            null,
                            getString(R.string.user_role_member),//User role from string resources
                            selectedCountry.getId(),//User country ID
                            null,
                            null,
                            null,
                            null,
                            null//No parent or guardian email
                    );
                    //Create a package with the redeem code
                    Package applicablePackage = new Package(redeemCode);

                    //Trigger doSignUp Function
                    signUpViewModel.doSignUp(newUser,//User details
                                    applicablePackage,//Package details
                                    null,
                                    null,
                                    null
                            );
                }
            } else {
                //Set error for the country selection prompting the user to select the correct country of residency
                fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberCountry.setError(
                        getString(R.string.sign_up_step_4_country_error));

                //Set the error for the student member age selection prompting the user to select the correct age
                fragmentSignUpStep4StudentMemberBinding.studentMemberAgeRestrictionSpinner.setError(getString(
                        R.string.sign_up_step_4_age_error));

                //Set loading status to be hidden
                hideLoadingStatus();
            }
        });

        //Set click listener for country selection edit text
        fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberCountryEdit
                .setOnClickListener(v -> {
                    //Create a new country picker dialog
                    DialogFragment countryDialog = CountryPickerFragment.newInstance(
                            fragmentSignUpStep4StudentMemberBinding, signUpViewModel);

                    //Show the country picker dialog
                    countryDialog.show(requireActivity().getSupportFragmentManager(), "Country Picker"
                    );
                });
        //Set click listener for back button
        fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberBackPageButton.setOnClickListener(v ->
                navController.popBackStack());

        //Listener to enable or disable submit button based on checkbox state
        fragmentSignUpStep4StudentMemberBinding.studentMemberTermsAndConditionsCheckbox
                .setOnCheckedChangeListener((buttonView, isChecked) ->
                        // Enable the submit button only if the checkbox is checked
                        fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberSubmitPageButton
                                .setEnabled(isChecked));
    }

    /**
     * Replacing the button with the progress bar keeps it from being tapped again while a sign-up
     * request is in flight.
     */
    private void showLoadingStatus() {
        //Make the submit button invisible
        fragmentSignUpStep4StudentMemberBinding
                .signUpStep4StudentMemberSubmitPageButton.setVisibility(View.GONE);
        //Make the progress bar visible
        fragmentSignUpStep4StudentMemberBinding.progressCircular.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus() {
        //Make the progress bar invisible
        fragmentSignUpStep4StudentMemberBinding.progressCircular.setVisibility(View.GONE);
        //Make the submit button visible
        fragmentSignUpStep4StudentMemberBinding
                .signUpStep4StudentMemberSubmitPageButton.setVisibility(View.VISIBLE);

    }

    /**
     * Null, empty and malformed addresses all fail. The error is cleared on success so a corrected
     * entry removes the earlier message.
     */
    private boolean validateParentGuardianOptionalEmail(String guardianParentEmail) {
        // Check if the email is empty or does not match the standard email pattern
        if (TextUtils.isEmpty(guardianParentEmail) || !Patterns.EMAIL_ADDRESS
                .matcher(guardianParentEmail).matches()) {
            // Set the error message for invalid email
            fragmentSignUpStep4StudentMemberBinding.studentMemberEmailParentGuardian
                    .setError(getString(R.string.sign_up_step_2_invalid_email));
            return false; // Return false if the email is invalid
        } else {
            // Clear the error if the email is valid
            fragmentSignUpStep4StudentMemberBinding.studentMemberEmailParentGuardian.setError(null);
            return true; // Return true if the email is valid
        }
    }

    /**
     * Registered on the child fragment manager because SignUpCompletionDialog is shown there in
     * setupObservers. Tying it to the view lifecycle drops the listener when the view is
     * destroyed. Shared preferences are cleared before leaving for the login screen.
     */
    private void setFragmentResultListener() {
        //Listen for the result from child fragments
        getChildFragmentManager().setFragmentResultListener("requestKey", getViewLifecycleOwner(),
                (requestKey, result) -> {
                    //Creating a debug log showing the result
                    Log.d(TAG, "onFragmentResult: " + result.getString("bundleKey"));
                    //Clear the result bundle
                    result.clear();

                    //Clear shared preferences
                    SharedPreferencesUtils.clearSharedPreferences();

                    //Navigate back to the login fragment
                    navController.navigate(R.id.action_signUpStepFourStudentMember_to_loginFragment);
                });
    }


    private void setupObservers() {
        //Observe the live data from the viewModel
        signUpViewModel.getIsSignUpLoading().observe(getViewLifecycleOwner(),
                isLoading -> {
                    // Runs on every false value, including one already held when the observer
                    // attaches, because LiveData delivers its current value to a new observer.
                    if (!isLoading) {
                        //Set loading status to invisible
                        hideLoadingStatus();

                        //Create and show the overlay dialog
                        SignUpCompletionDialog.newInstance()
                                .show(getChildFragmentManager(), "SignUpCompletion");
                    }
                });

        //Observe the unsuccessful sign up code status
        signUpViewModel.getUnSuccessfulSignUpCodeStatus()
                .observe(getViewLifecycleOwner(), unSuccessfulSignUpCodeStatus -> {
                    //Set loading status to invisible
                    hideLoadingStatus();

                    //Create and Show a toast message
                    Toast.makeText(getContext(), unSuccessfulSignUpCodeStatus, Toast.LENGTH_LONG).show();
                });

    }


}
