/*
 * Shows and edits the profile of the user whose id is kept in SharedPreferencesUtils: it loads
 * that user and any parent consent record through PersonalInformationViewModel, fills the form,
 * validates edits, and sends user and consent updates or an account deletion. onViewCreated wires
 * things in a fixed order (nav controller, view model, observers, click listeners, result
 * listeners), and every later step reads the viewModel field set second. Each request's answer
 * arrives through a LiveData observer that hides the matching spinner and shows a dialog. A
 * country picked in a child dialog is held in the view model and, when an update is built, wins
 * over the country cached from the loaded user.
 */
package com.lorriza.android.ui.personalInformation;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.api.networkHelper.Resource;
import com.lorriza.android.data.customModels.profile.ConsentDataHolder;
import com.lorriza.android.data.customModels.profile.CountryDataHolder;
import com.lorriza.android.data.local.roomModels.userService.User;
import com.lorriza.android.databinding.FragmentProfileBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;
import com.lorriza.android.utils.dialogs.CountryDialogFragment;
import com.lorriza.android.utils.dialogs.DeleteAccountDialog;

import java.util.Objects;

public class ProfileFragment extends Fragment {
    private static final String TAG = "Profile";
    /**
     * View binding created in onCreateView; every view access in this class goes through it.
     */
    private FragmentProfileBinding fragmentProfileBinding;
    private PersonalInformationViewModel viewModel;
    private NavController navController;
    /**
     * The loaded user's country, cached by the current-user observer and sent unchanged when no
     * new country has been picked.
     */
    private Integer countryId;
    private String countryName;
    private String countryIsoCode;

    public ProfileFragment() {
    }

    /**
     * Inflates without a parent, so the layout's root layout params are not applied from the
     * container.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentProfileBinding = FragmentProfileBinding.inflate(inflater);
        return fragmentProfileBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolves the controller from the activity's primary navigation fragment view;
        // requireNonNull throws if the activity has no primary navigation fragment set.
        navController = Navigation.findNavController(Objects.requireNonNull(requireActivity().getSupportFragmentManager()
                .getPrimaryNavigationFragment()).requireView());
        // Must run before setupObservers, setupClickListeners and setFragmentResultListener, which
        // all dereference viewModel.
        setupViewModel();
        setupObservers();
        setupClickListeners();
        setFragmentResultListener();
    }

    private void setupViewModel() {
        ViewModelProvider.Factory factory = new ViewModelFactory(requireActivity().getApplication());
        // Scoped to this fragment, so the view model and its LiveData live as long as this
        // fragment instance.
        viewModel = new ViewModelProvider(this, factory).get(PersonalInformationViewModel.class);
    }

    private void setupObservers() {
        // Requests the user's info before the observers attach; the results are read back through
        // the LiveData observed below.
        viewModel.getUserInfo(SharedPreferencesUtils.getUserId());
        // The parent-email field is shown only when the consent request succeeds with data; any
        // failure or empty result hides it, and that visibility later decides whether a consent
        // update is sent and whether the parent email is validated.
        viewModel.getStudentParentConsent().observe(getViewLifecycleOwner(), consentResource -> {
            if (consentResource.status.equals(Resource.Status.SUCCESS)) {
                if (consentResource.data != null) {
                    // Stores the consent id and consented value so the update button can reuse
                    // them.
                    viewModel.setConsentDataHolder(new ConsentDataHolder(consentResource.data.getId(), consentResource.data.getConsented()));
                    fragmentProfileBinding.profileInputParentEmail.setVisibility(View.VISIBLE);
                } else {
                    fragmentProfileBinding.profileInputParentEmail.setVisibility(View.GONE);
                }
            } else {
                fragmentProfileBinding.profileInputParentEmail.setVisibility(View.GONE);
            }
        });
        // Fills the form and caches the country; a null user leaves the form as it is.
        viewModel.getCurrentUser().observe(getViewLifecycleOwner(), user -> {
            if (user != null) {
                fragmentProfileBinding.role.setText(user.getRole().getTitle());
                fragmentProfileBinding.profileInputEmailEdit.setText(user.getEmail());
                fragmentProfileBinding.profileInputFullNameEdit.setText(user.getFullName());
                fragmentProfileBinding.countryEdit.setText(user.getCountry().getName());
                countryId = user.getCountry().getId();
                countryName = user.getCountry().getName();
                countryIsoCode = user.getCountry().getIso_code();
                fragmentProfileBinding.usernameTitle.setText(user.getUserName());
            }
        });
        // Hides the spinner on both outcomes; success shows the response data as the message,
        // failure shows the error message.
        viewModel.getUpdateUser().observe(getViewLifecycleOwner(), result -> {
            if (result.status.equals(Resource.Status.SUCCESS)) {
                showUpdateDialog(result.data);
                hideLoadingUpdateStatus();
            } else {
                hideLoadingUpdateStatus();
                showUpdateDialog(result.message);
            }
        });
        // Same handling as the user update; when both requests are sent, each answer opens its own
        // dialog.
        viewModel.getSetConsentForParentEmail().observe(getViewLifecycleOwner(), result -> {
            if (result.status.equals(Resource.Status.SUCCESS)) {
                showUpdateDialog(result.data);
                hideLoadingUpdateStatus();
            } else {
                hideLoadingUpdateStatus();
                showUpdateDialog(result.message);
            }
        });
        // Only the exact success text opens the deletion dialog; null or any other text restores
        // the delete button and shows the network error dialog.
        viewModel.getDeleteAccountStatus().observe(getViewLifecycleOwner(), status -> {
            if (status != null && status.equals("Account was deleted Successfully!")) {
                DeleteAccountDialog.newInstance().show(getChildFragmentManager(), "DELETE ACCOUNT DIALOG");
            } else {
                hideDeleteAccountLoadingStatus();
                new AlertDialog.Builder(requireActivity())
                        .setTitle(getString(R.string.info_title))
                        .setMessage(getString(R.string.delete_account_network_error))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.positive_dialog_button), (dialog, i) -> dialog.dismiss())
                        .create().show();
            }
        });
    }

    /**
     * Non-cancelable info dialog used for both success and error messages from the update
     * requests.
     */
    private void showUpdateDialog(String dialogMessage) {
        new AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.info_title))
                .setMessage(dialogMessage)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.positive_dialog_button), (dialog, i) -> dialog.dismiss())
                .create().show();
    }

    private void setupClickListeners() {
        fragmentProfileBinding.countryEdit.setOnClickListener(v -> {
            CountryDialogFragment countryDialogFragment = CountryDialogFragment.newInstance();
            countryDialogFragment.show(getChildFragmentManager(), "Country Picker");
        });
        // Nothing is sent and the spinner stays hidden when validation fails.
        fragmentProfileBinding.updateBtn.setOnClickListener(v -> {
            if (validateFields()) {
                showUpdateLoadingStatus();
                // Each country field takes the picked country when the view model holds one, else
                // the cached loaded value; for example a user loaded with country id 5 is sent 5
                // until a pick of id 12 makes it 12.
                com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateUserByIdRequestBody.User user =
                        new com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateUserByIdRequestBody.User(
                        viewModel.getSelectedCountry().getValue() != null ? viewModel.getSelectedCountry().getValue().getCountryId() : countryId,
                        viewModel.getSelectedCountry().getValue() != null ? viewModel.getSelectedCountry().getValue().getCountryName() : countryName,
                        viewModel.getSelectedCountry().getValue() != null ? viewModel.getSelectedCountry().getValue().getCountryIsoCode() : countryIsoCode,
                        Objects.requireNonNull(fragmentProfileBinding.profileInputEmailEdit.getText()).toString().trim(),
                        Objects.requireNonNull(fragmentProfileBinding.profileInputFullNameEdit.getText()).toString().trim(),
                        null,
                        null
                );
                // Consent is built only when the parent-email field is visible; both the consent
                // and the user update are then sent, each with its own observer.
                com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateConsent.Consent consent;
                if (fragmentProfileBinding.profileInputParentEmail.getVisibility() == View.VISIBLE) {
                    consent = new com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateConsent.Consent(
                            Objects.requireNonNull(fragmentProfileBinding.profileInputParentEmailEdit.getText()).toString().trim(),
                            SharedPreferencesUtils.getUserId(),
                            viewModel.getConsent().getValue() != null ? viewModel.getConsent().getValue().getConsented() : -1
                    );
                    // Falls back to -1 for the consent id and the consented value when the view
                    // model has no consent value.
                    viewModel.updateConsentForUnderageStudent(
                            viewModel.getConsent().getValue() != null ? viewModel.getConsent().getValue().getConsentId() : -1,
                            consent
                    );
                    viewModel.updateUser(user, SharedPreferencesUtils.getUserId());
                } else {
                    viewModel.updateUser(user, SharedPreferencesUtils.getUserId());
                }
            }
        });
        // Deletion proceeds only when the typed text exactly matches the confirmation string
        // resource; a null or mismatched entry sets an error on the input layout.
        fragmentProfileBinding.deleteAccountBtn.setOnClickListener(v -> {
            if (fragmentProfileBinding.deleteAccountInputEdit.getText() != null) {
                if (!TextUtils.isEmpty(fragmentProfileBinding.deleteAccountInputEdit.getText().toString()) && fragmentProfileBinding.deleteAccountInputEdit.getText()
                        .toString().equals(getString(R.string.delete_my_account_message))) {
                    // The delete request uses the id of the current user once it is loaded. The
                    // observer removes itself after the first user, so one request is sent.
                    LiveData<User> currentUser = viewModel.getCurrentUser();
                    currentUser.observe(getViewLifecycleOwner(), new Observer<User>() {
                        @Override
                        public void onChanged(User user) {
                            if (user == null)
                                return;
                            // Removed before sending, so later updates of the user LiveData do not
                            // trigger a second delete.
                            currentUser.removeObserver(this);
                            showDeleteAccountLoadingStatus();
                            viewModel.deleteUserAccount(user.getUserId());
                        }
                    });
                } else {
                    fragmentProfileBinding.deleteAccountInputLayout.setError(getString(R.string.delete_account_user_error));
                }
            } else {
                fragmentProfileBinding.deleteAccountInputLayout.setError(getString(R.string.delete_account_user_error));
            }
        });
        // Each end icon opens a non-cancelable info dialog explaining its field.
        fragmentProfileBinding.profileInputEmail.setEndIconOnClickListener(v -> new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.dialog_title_caution))
                .setMessage(getString(R.string.email_info))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.positive_dialog_button), ((dialogInterface, i) -> dialogInterface.dismiss()))
                .create().show());
        fragmentProfileBinding.profileInputParentEmail.setEndIconOnClickListener(v -> new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.info_title))
                .setMessage(getString(R.string.parent_email_info))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.positive_dialog_button), ((dialogInterface, i) -> dialogInterface.dismiss()))
                .create().show());
        fragmentProfileBinding.deleteAccountInputLayout.setEndIconOnClickListener(v -> new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.info_title))
                .setMessage(getString(R.string.delete_account_info))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.positive_dialog_button), ((dialogInterface, i) -> dialogInterface.dismiss()))
                .create().show());
    }

    /**
     * The spinner replaces the update button so it cannot be pressed again while a request is
     * pending.
     */
    private void showUpdateLoadingStatus() {
        fragmentProfileBinding.progressCircular.setVisibility(View.VISIBLE);
        fragmentProfileBinding.updateBtn.setVisibility(View.GONE);
    }

    private void hideLoadingUpdateStatus() {
        fragmentProfileBinding.progressCircular.setVisibility(View.GONE);
        fragmentProfileBinding.updateBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order (full name, country, email, then parent email when visible) and return
     * at the first failure; earlier passing fields have their errors cleared. For example an empty
     * full name sets only its error and returns false without touching the email error.
     */
    private boolean validateFields() {
        if (TextUtils.isEmpty(Objects.requireNonNull(fragmentProfileBinding.profileInputFullNameEdit.getText()).toString().trim())) {
            fragmentProfileBinding.profileInputFullName.setError(getString(R.string.profile_full_name_error_input));
            return false;
        } else {
            fragmentProfileBinding.profileInputFullName.setError(null);
        }
        if (TextUtils.isEmpty(fragmentProfileBinding.countryEdit.getText().toString().trim())) {
            fragmentProfileBinding.country.setError(getString(R.string.country_error_input));
            return false;
        } else {
            fragmentProfileBinding.country.setError(null);
        }
        if (TextUtils.isEmpty(Objects.requireNonNull(fragmentProfileBinding.profileInputEmailEdit.getText()).toString().trim())) {
            fragmentProfileBinding.profileInputEmail.setError(getString(R.string.email_error_input));
            return false;
        } else {
            fragmentProfileBinding.profileInputEmail.setError(null);
        }
        // Email must match Android's built-in address pattern after trimming, in addition to being
        // non-empty.
        if (!Patterns.EMAIL_ADDRESS.matcher(Objects.requireNonNull(fragmentProfileBinding.profileInputEmailEdit.getText()).toString().trim()).matches()) {
            fragmentProfileBinding.profileInputEmail.setError(getString(R.string.email_error_invalid_input));
            return false;
        } else {
            fragmentProfileBinding.profileInputEmail.setError(null);
        }
        // Parent email is required only while its field is visible, matching the consent update
        // built on click.
        if (fragmentProfileBinding.profileInputParentEmail.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(Objects.requireNonNull(fragmentProfileBinding.profileInputParentEmailEdit.getText()).toString().trim())) {
                fragmentProfileBinding.profileInputParentEmail.setError(getString(R.string.email_error_input));
                return false;
            } else {
                fragmentProfileBinding.profileInputParentEmail.setError(null);
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(Objects.requireNonNull(fragmentProfileBinding.profileInputParentEmailEdit.getText()).toString().trim()).matches()) {
                fragmentProfileBinding.profileInputParentEmailEdit.setError(getString(R.string.email_error_invalid_input));
                return false;
            } else {
                fragmentProfileBinding.profileInputParentEmailEdit.setError(null);
            }
        }
        return true;
    }

    /**
     * Uses INVISIBLE for the button so it keeps its space while the spinner shows.
     */
    private void showDeleteAccountLoadingStatus() {
        fragmentProfileBinding.deleteAccountBtn.setVisibility(View.INVISIBLE);
        fragmentProfileBinding.deleteAccountProgressCircular.setVisibility(View.VISIBLE);
    }

    private void hideDeleteAccountLoadingStatus() {
        fragmentProfileBinding.deleteAccountBtn.setVisibility(View.VISIBLE);
        fragmentProfileBinding.deleteAccountProgressCircular.setVisibility(View.GONE);
    }

    private void setFragmentResultListener() {
        // Results from child fragments under "requestKey": when the "bundleKey" text equals the
        // delete-account dialog message, navigation goes to the login screen.
        getChildFragmentManager().setFragmentResultListener("requestKey", this,
                ((requestKey, bundle) -> {
                    String result = bundle.getString("bundleKey");
                    Log.d(TAG, "onFragmentResult: " + result);
                    if (result.equals(getString(R.string.delete_account_dialog_message)))
                        navController.navigate(R.id.action_global_loginFragment);
                    // Clears the bundle after handling it.
                    bundle.clear();
                }));
        // Results under "UserCountry" carry the picked country's id, name and ISO code.
        getChildFragmentManager().setFragmentResultListener("UserCountry", this,
                ((requestKey, result) -> {
                    int id = result.getInt("Country ID");
                    String name = result.getString("Country Name");
                    String iso_code = result.getString("Country ISO Code");
                    // Storing the pick in the view model makes the update button send it instead
                    // of the cached country.
                    viewModel.setSelectedCountry(new CountryDataHolder(id, name, iso_code));
                    fragmentProfileBinding.countryEdit.setText(name);
                    result.clear();
                }));
    }
}
