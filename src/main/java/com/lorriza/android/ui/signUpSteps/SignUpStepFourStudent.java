/*
 * Collects the last student sign-up inputs and submits them together with the account details
 * passed in from earlier steps. Those inputs are an age range, a parent/guardian email when the
 * under-16 range is picked, and a country. onViewCreated wires everything in a fixed order:
 * arguments, the activity-scoped SignUpViewModel, view references, the age dropdown, click
 * listeners, the fragment-result listener, then the observers. The country is read from the view
 * model, which is also handed to the country picker dialog, while the age choice lives in two
 * Boolean flags. Submitting builds User, Package and an optional Join and calls doSignUp. When
 * loading ends, the view model opens a completion dialog, and that dialog's fragment result clears
 * shared preferences and navigates to login.
 */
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
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Join;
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
 * SignUpStep4 Fragment is for the student member user sign up process.
 *
 * On this page the country of residence and optional parent/guardian email is added. The chosen age
 * range decides whether the parent/guardian email is asked for.
 *
 * When the sign up button is clicked the input is checked and the sign up is run through the viewmodel.
 */

public class SignUpStepFourStudent extends Fragment {
    private static final String TAG = "Step4Stud";

    /**
     * Filled from navigation arguments in getArgs; userEmail stays null when only four arguments
     * arrive, and every field stays null for any other argument count.
     */
    protected String userEmail;
    protected String userName;
    protected String userPassword;
    protected String schoolCode;
    protected String redeemCode;
    /**
     * Kept in step with the guardian email field by the text watcher, trimmed; null until the
     * field first changes.
     */
    protected String parentGuardianOptionalEmail;

    private FragmentSignUpStep4StudentMemberBinding fragmentSignUpStep4StudentMemberBinding;
    private SignUpViewModel signUpViewModel;
    private NavController navController;
    private AutoCompleteTextView ageRestrictionEditText;
    private EditText parentGuardianEmailEditText;
    private TextInputLayout parentGuardianTextInput;
    /**
     * Set only by the age dropdown: the first flag is true just for the under-16 item, and
     * isAgeSelected turns true on any pick; nothing in this class sets it back to false.
     */
    private Boolean isParentGuardianEmailChoiceEnabled = false;
    private Boolean isAgeSelected = false;

    public SignUpStepFourStudent() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        fragmentSignUpStep4StudentMemberBinding = FragmentSignUpStep4StudentMemberBinding.inflate(inflater);

        return fragmentSignUpStep4StudentMemberBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stored for the back button and the fragment-result listener, which both navigate later.
        navController = Navigation.findNavController(view);

        getArgs();
        setupViewModel();
        // Must run before setupSpinnerAdapter, which uses the ageRestrictionEditText and guardian
        // fields assigned here.
        initializeView();
        setupSpinnerAdapter();
        setupClickListeners();
        setupFragmentResultListener();
        setupObservers();
    }

    private void getArgs() {
        // The argument count picks which keys are read: 4 reads userName, userPassword, schoolCode
        // and redeemCode; 5 also reads userEmail. With 3 or 6 arguments nothing is read.
        int argumentsCount = requireArguments().size();

        if (argumentsCount == 4) {
            userName = requireArguments().getString("userName");
            userPassword = requireArguments().getString("userPassword");
            schoolCode = requireArguments().getString("schoolCode");
            redeemCode = requireArguments().getString("redeemCode");
        } else if (argumentsCount == 5) {
            userName = requireArguments().getString("userName");
            userPassword = requireArguments().getString("userPassword");
            schoolCode = requireArguments().getString("schoolCode");
            userEmail = requireArguments().getString("userEmail");
            redeemCode = requireArguments().getString("redeemCode");
        }
    }

    private void setupViewModel() {
        // Keyed to the activity, so the instance outlives this fragment and is the same one passed
        // to CountryPickerFragment; submit reads the selected country from it.
        signUpViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(SignUpViewModel.class);
    }

    private void initializeView() {
        ageRestrictionEditText = fragmentSignUpStep4StudentMemberBinding.studentMemberSpinnerEditText;
        parentGuardianEmailEditText = fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberEmailParentGuardianEdit;
        parentGuardianTextInput = fragmentSignUpStep4StudentMemberBinding.studentMemberEmailParentGuardian;

        // Html.fromHtml renders the markup held in the string resources so the links display as
        // formatted text.
        fragmentSignUpStep4StudentMemberBinding.privacyPolicy.setText(Html.fromHtml(getString(R.string.privacy_policy)));
        fragmentSignUpStep4StudentMemberBinding.termsAndConditions.setText(Html.fromHtml(getString(R.string.terms_and_conditions)));
    }

    private void setupSpinnerAdapter() {
        ArrayAdapter<CharSequence> ageRestrictionArrayAdapter = ArrayAdapter.createFromResource(requireContext(), R.array.age_restriction_array_choices, R.layout.support_simple_spinner_dropdown_item);
        ageRestrictionArrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        // TYPE_NULL keeps the soft keyboard away, so the field can only be filled by picking from
        // the dropdown.
        ageRestrictionEditText.setInputType(InputType.TYPE_NULL);
        ageRestrictionEditText.setAdapter(ageRestrictionArrayAdapter);

        ageRestrictionEditText.setOnItemClickListener((adapterView, view, i, l) -> {
            // The choice is matched by its displayed text, so the array entry must equal the
            // under-16 string resource exactly or the guardian field never appears.
            if (adapterView.getItemAtPosition(i).toString().equals(getString(R.string.sign_up_step_4_student_member_under_16_dropdown_item))) {
                isParentGuardianEmailChoiceEnabled = true;
                isAgeSelected = true;
                parentGuardianTextInput.setVisibility(View.VISIBLE);
            } else {
                isParentGuardianEmailChoiceEnabled = false;
                isAgeSelected = true;
                parentGuardianTextInput.setVisibility(View.INVISIBLE);
                // Clearing fires the text watcher, which resets parentGuardianOptionalEmail to an
                // empty string.
                parentGuardianEmailEditText.getText().clear();
            }
        });

        fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberEmailParentGuardianEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (parentGuardianEmailEditText.getText() != null) {
                    parentGuardianOptionalEmail = parentGuardianEmailEditText.getText().toString().trim();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setupClickListeners() {
        fragmentSignUpStep4StudentMemberBinding.termsAndConditions.setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.publisher.example/terms"))));

        fragmentSignUpStep4StudentMemberBinding.privacyPolicy.setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.publisher.example/privacy"))));

        fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberSubmitPageButton.setOnClickListener(view -> {
            // Progress is shown first; each path that does not reach doSignUp calls
            // hideLoadingStatus to bring the button back.
            showLoadingStatus();

            CountryResponse selectedCountry = signUpViewModel.getSelectedCountry().getValue();

            // Both a country and an age are required; if either is missing, both fields get their
            // error text.
            if (selectedCountry != null && isAgeSelected) {

                if (isParentGuardianEmailChoiceEnabled) {
                    // On the under-16 path the guardian email is mandatory: an empty or malformed
                    // value stops submission and leaves the field error set.
                    if (validateParentGuardianOptionalEmail(parentGuardianOptionalEmail)) {
                        // The final constructor argument carries the parent/guardian email; the
                        // other nulls are fields this step does not collect.
                        User studentUser = new User(
                                userName,
                                userEmail,
                                userPassword,
                                null,
                                getString(R.string.user_role_student),
                                selectedCountry.getId(),
                                null,
                                null,
                                null,
                                null,
                                parentGuardianOptionalEmail);

                        // Package is always built, even when redeemCode is null, while Join is
                        // only built when a school code was passed in.
                        Package code = new Package(redeemCode);
                        Join schoolCodeModel = null;

                        if (schoolCode != null) {
                            schoolCodeModel = new Join(schoolCode);
                        } else {
                            schoolCodeModel = null;
                        }

                        // The outcome is not returned here; it arrives through the LiveData
                        // watched in setupObservers.
                        signUpViewModel.doSignUp(studentUser, code, schoolCodeModel, null, null);
                    } else {
                        hideLoadingStatus();
                    }
                } else {
                    // Any age range other than under-16 sends null for the guardian email.
                    User studentUser = new User(
                            userName,
                            userEmail,
                            userPassword,
                            null,
                            getString(R.string.user_role_student),
                            selectedCountry.getId(),
                            null,
                            null,
                            null,
                            null,
                            null);

                    Package code = new Package(redeemCode);
                    Join schoolCodeModel = null;

                    if (schoolCode != null) {
                        schoolCodeModel = new Join(schoolCode);
                    } else {
                        schoolCodeModel = null;
                    }

                    signUpViewModel.doSignUp(studentUser, code, schoolCodeModel, null, null);
                }
            } else {
                fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberCountry.setError(getString(R.string.sign_up_step_4_country_error));
                fragmentSignUpStep4StudentMemberBinding.studentMemberAgeRestrictionSpinner.setError(getString(R.string.sign_up_step_4_age_error));
                hideLoadingStatus();
            }
        });

        fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberCountryEdit.setOnClickListener(view -> {
            // The picker receives the binding and the view model; submit later reads the selection
            // from getSelectedCountry.
            DialogFragment newFragment = CountryPickerFragment.newInstance(fragmentSignUpStep4StudentMemberBinding, signUpViewModel);
            newFragment.show(requireActivity().getSupportFragmentManager(), "Country Picker");
        });

        fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberBackPageButton.setOnClickListener(view -> {
            navController.popBackStack();
        });

        // Submit is enabled only while the terms checkbox is ticked; its starting state comes from
        // the layout.
        fragmentSignUpStep4StudentMemberBinding.studentMemberTermsAndConditionsCheckbox.setOnCheckedChangeListener((compoundButton, b) -> fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberSubmitPageButton.setEnabled(b));
    }

    private void setupFragmentResultListener() {
        // Listens on the child fragment manager, the same one the completion dialog is shown on,
        // under "requestKey"; tying it to the view lifecycle stops delivery once the view is gone.
        getChildFragmentManager().setFragmentResultListener("requestKey", getViewLifecycleOwner(), (requestKey, result) -> {
            Log.d(TAG, "onFragmentResult: " + result.getString("bundleKey"));
            result.clear();
            SharedPreferencesUtils.clearSharedPreferences();
            navController.navigate(R.id.action_signUpStepFourStudent_to_loginFragment);
        });
    }

    private void setupObservers() {
        // Only a false value acts: it swaps the progress circle back for the button and shows the
        // completion dialog.
        signUpViewModel.getIsSignUpLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (!isLoading) {
                hideLoadingStatus();
                SignUpCompletionDialog.newInstance().show(getChildFragmentManager(), "SignUpCompletion");
            }
        });

        // A failure message from the view model is shown as a long toast after hiding progress.
        signUpViewModel.getUnSuccessfulSignUpCodeStatus().observe(getViewLifecycleOwner(), s -> {
            hideLoadingStatus();
            Toast.makeText(getContext(), s, Toast.LENGTH_LONG).show();
        });
    }

    private boolean validateParentGuardianOptionalEmail(String parentGuardianEmail) {
        if (!TextUtils.isEmpty(parentGuardianEmail) && Patterns.EMAIL_ADDRESS.matcher(parentGuardianEmail).matches()) {
            fragmentSignUpStep4StudentMemberBinding.studentMemberEmailParentGuardian.setError(null);
            return true;
        } else {
            fragmentSignUpStep4StudentMemberBinding.studentMemberEmailParentGuardian.setError(getString(R.string.sign_up_step_2_invalid_email));
            return false;
        }
    }

    /**
     * Hiding the button while the progress circle shows keeps it from being tapped again
     * mid-request.
     */
    private void showLoadingStatus() {
        fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberSubmitPageButton.setVisibility(View.GONE);
        fragmentSignUpStep4StudentMemberBinding.progressCircular.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus() {
        fragmentSignUpStep4StudentMemberBinding.progressCircular.setVisibility(View.GONE);
        fragmentSignUpStep4StudentMemberBinding.signUpStep4StudentMemberSubmitPageButton.setVisibility(View.VISIBLE);
    }
}
