/*
 * Runs the last sign-up screen for the teacher role: it reads the name, password, school code,
 * redeem code and sometimes email from its arguments, and shares an activity-scoped
 * SignUpViewModel with earlier steps and the country picker. On submit it requires a selected
 * country, builds a User, an optional Package and a Join, and hands them to doSignUp. Results come
 * back through LiveData observers that restore the button, show errors as toasts or open the
 * completion dialog. That dialog reports back under "requestKey", which clears shared preferences
 * and leads to login; role, join and toLogin are the hooks a subclass overrides.
 */
package com.lorriza.android.ui.signUpSteps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Join;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Package;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.User;
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.countryResponse.CountryResponse;
import com.lorriza.android.databinding.FragmentSignUpStep4TeacherParentBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.CountryPickerFragment;
import com.lorriza.android.utils.dialogs.SignUpCompletionDialog;

public class SignUpStepFourTeacher extends Fragment {

    private final static String TAG = "SignStep4Teacher";

    private FragmentSignUpStep4TeacherParentBinding fragmentSignUpStep4TeacherParentBinding;
    private SignUpViewModel signUpViewModel;
    private NavController navController;

    /**
     * Filled only by getArgs; any key it does not read leaves its field null, and a null
     * redeemCode means no Package is sent.
     */
    protected String userName, userPassword, userEmail, schoolCode, redeemCode;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentSignUpStep4TeacherParentBinding = FragmentSignUpStep4TeacherParentBinding.inflate(inflater);
        return fragmentSignUpStep4TeacherParentBinding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.navController = Navigation.findNavController(view);

        // getArgs runs first so the fields are set before any click, and setupViewModel must come
        // before the listeners and observers, which all dereference signUpViewModel.
        getArgs();
        setupViewModel();
        initializeView();
        setupClickListeners();
        setFragmentResultListener();

        setupObservers();
    }

    private void getArgs() {
        // Which keys are read depends only on the bundle's size: with 4 entries the email is
        // skipped and userEmail stays null, with 5 it is also read, and any other count reads
        // nothing, leaving all five fields null.
        int argsCount = this.requireArguments().size();
        switch (argsCount){
            case 4:
                userName = requireArguments().getString("userName");
                userPassword = requireArguments().getString("userPassword");
                schoolCode = requireArguments().getString("schoolCode");
                redeemCode = requireArguments().getString("redeemCode");
                break;
            case 5:
                userName = requireArguments().getString("userName");
                userPassword = requireArguments().getString("userPassword");
                schoolCode = requireArguments().getString("schoolCode");
                userEmail = requireArguments().getString("userEmail");
                redeemCode = requireArguments().getString("redeemCode");
        }
    }

    private void setupViewModel() {
        // Scoped to the activity, so this screen, the earlier steps and CountryPickerFragment
        // share one instance, and the picker's choice is readable here through getSelectedCountry.
        this.signUpViewModel = new ViewModelProvider(requireActivity(),
                new ViewModelFactory(requireActivity().getApplication()))
                .get(SignUpViewModel.class);
    }

    private void initializeView() {
        // Html.fromHtml turns the markup in these string resources into styled text; tapping
        // either view opens its page, as set up in setupClickListeners.
        fragmentSignUpStep4TeacherParentBinding.privacyPolicy.setText(
                Html.fromHtml(getString(R.string.privacy_policy))
        );

        fragmentSignUpStep4TeacherParentBinding.termsAndConditions.setText(
                Html.fromHtml(getString(R.string.terms_and_conditions))
        );
    }

    private void setupClickListeners() {

        fragmentSignUpStep4TeacherParentBinding.signUpStep4TeacherParentSubmitPageButton.setOnClickListener(v -> {
            // The spinner is shown before the country check, so the missing-country branch must
            // hide it again to bring the button back.
            showLoadingStatus();
            // Null means no country was picked in the picker; this is the only check made before
            // sending.
            CountryResponse country = this.signUpViewModel.getSelectedCountry().getValue();
            if (country != null) {

                // Arguments are positional; values this screen does not collect are passed as
                // null, and the role string comes from role() so a subclass can supply its own.
                User user = new User(
                        userName,
                        userEmail,
                        userPassword,
                        null,
                        role(),
                        country.getId(),
                        null,
                        null,
                        null,
                        null,
                        null
                );
                Package packageInfo;
                // Only null is tested, so an empty redeem code still produces a Package.
                if (redeemCode != null) {
                    packageInfo = new Package(redeemCode);
                } else {
                    packageInfo = null;
                }
                Join join = join(schoolCode);
                // The outcome is not returned here; it arrives through getIsSignUpLoading and
                // getUnSuccessfulSignUpCodeStatus, observed in setupObservers.
                signUpViewModel.doSignUp(user, packageInfo, join, null, null);
            } else {
                fragmentSignUpStep4TeacherParentBinding.signUpStep4TeacherParentCountry.setError(getString(R.string.sign_up_step_4_country_error));
                hideLoadingStatus();
            }
        });

        fragmentSignUpStep4TeacherParentBinding.signUpStep4TeacherParentCountryEdit.setOnClickListener(v -> {
            // The picker receives the binding and the shared view model so it can fill the country
            // field and store the selection that submit reads.
            CountryPickerFragment.newInstance(fragmentSignUpStep4TeacherParentBinding, signUpViewModel)
                    .show(requireActivity().getSupportFragmentManager(), "Country Picker");
        });

        fragmentSignUpStep4TeacherParentBinding.signUpStep4TeacherParentBackPageButton.setOnClickListener(v -> {
            this.navController.popBackStack();
        });

        fragmentSignUpStep4TeacherParentBinding.teacherParentTermsAndConditionsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Submit follows the checkbox, enabled only while the terms box is checked and
            // disabled again when it is unchecked.
            fragmentSignUpStep4TeacherParentBinding.signUpStep4TeacherParentSubmitPageButton.setEnabled(isChecked);
        });

        fragmentSignUpStep4TeacherParentBinding.termsAndConditions.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.sample-publisher.example/terms")))
        );

        fragmentSignUpStep4TeacherParentBinding.privacyPolicy.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.sample-publisher.example/privacy")))
        );
    }

    private void showLoadingStatus() {
        this.fragmentSignUpStep4TeacherParentBinding.signUpStep4TeacherParentSubmitPageButton.setVisibility(View.GONE);
        this.fragmentSignUpStep4TeacherParentBinding.progressCircular.setVisibility(View.VISIBLE);
    }

    private void hideLoadingStatus() {
        this.fragmentSignUpStep4TeacherParentBinding.signUpStep4TeacherParentSubmitPageButton.setVisibility(View.VISIBLE);
        this.fragmentSignUpStep4TeacherParentBinding.progressCircular.setVisibility(View.GONE);
    }

    private void setFragmentResultListener() {
        // Registered on the child fragment manager because SignUpCompletionDialog is shown there;
        // bound to the view lifecycle, so the listener goes away with the view and is added again
        // when onViewCreated runs.
        getChildFragmentManager().
                setFragmentResultListener("requestKey", this.getViewLifecycleOwner(),
                        (requestKey, bundle) -> {
                            // The bundle's content is only logged; receiving any result under
                            // "requestKey" is what triggers the reset and navigation.
                            Log.d(TAG, "onFragmentResult: " + bundle.getString("bundleKey"));
                            bundle.clear();

                            SharedPreferencesUtils.clearSharedPreferences();
                            toLogin();
                        }
                );
    }

    private void setupObservers() {
        this.signUpViewModel.
                getIsSignUpLoading().
                observe(getViewLifecycleOwner(), isSignUpLoading -> {
            // A false value restores the button and opens the completion dialog; the tag lookup
            // keeps a second copy from opening when LiveData redelivers its last value to the new
            // observer after the view is recreated.
            if (!isSignUpLoading) {
                hideLoadingStatus();

                if (getChildFragmentManager().findFragmentByTag("SignUpCompletion") == null) {
                    SignUpCompletionDialog.newInstance().show(getChildFragmentManager(), "SignUpCompletion");
                }
            }
        });

        this.signUpViewModel.getUnSuccessfulSignUpCodeStatus().observe(getViewLifecycleOwner(), errorMessage -> {
            // A failed sign-up restores the submit button and shows the emitted message as a long
            // toast.
            hideLoadingStatus();
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
        });
    }


    /**
     * The parts that differ for SignUpStepFourGuardian, which shares this screen.
     */
    protected String role() {
        return getString(R.string.user_role_teacher);
    }

    /**
     * Wraps the school code read in getArgs, which may be null if that key was absent.
     */
    protected Join join(String schoolCode) {
        return new Join(schoolCode);
    }

    /**
     * Called only from the completion result listener; navigates by action id without arguments.
     */
    protected void toLogin() {
        navController.navigate(R.id.action_signUpStepFourTeacher_to_loginFragment);
    }
}
