/*
 * Collects name, email, country, subject and message and submits them as a support ticket through
 * the activity-shared StaticContentViewModel. The country comes from a picker dialog that receives
 * the binding and the view model. Pressing send validates the fields, swaps the button for a
 * spinner and starts the request. The success or error observer restores the button and shows a
 * SupportTicketDialog. A child-fragment result under "requestKey" then pops this screen off the
 * back stack.
 */
package com.lorriza.android.ui.privacy;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.databinding.FragmentContactUsBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.dialogs.CountryPickerFragment;
import com.lorriza.android.utils.dialogs.SupportTicketDialog;

/**
 * Fragment to show the Support Ticket and to send the support ticket to the server.
 */
public class ContactUsFragment extends Fragment {

    private final String TAG = "ContactFragment";
    private StaticContentViewModel staticContentViewModel;
    private FragmentContactUsBinding contactUsBinding;

    private NavController navController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contactUsBinding = FragmentContactUsBinding.inflate(inflater);
        if (getActivity() != null && getActivity().getWindow() != null) {
            // Both calls set the same soft input adjust field, so the second, pan mode, is the one
            // that stays in effect.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        return contactUsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navController = Navigation.findNavController(view);

        // Runs first because the observers below dereference the view model immediately, and the
        // click listeners read it when pressed.
        setupViewModel();
        setClickListeners();
        setupObservers();
        setFragmentResultListener();
    }

    /*
       Setup the ViewModel.
    */
    private void setupViewModel() {
        staticContentViewModel =
                new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(
                        StaticContentViewModel.class);
    }

    /*
        To setup and check for onClick.
     */
    private void setClickListeners() {

        contactUsBinding.navigateUp.setOnClickListener(v -> navController.popBackStack());

        // The picker gets the view model as well as the binding, so the chosen country can be
        // stored where the send handler later reads its id.
        contactUsBinding.contactUsCountry.setOnClickListener(v -> {
            CountryPickerFragment countryPickerFragment =
                    CountryPickerFragment.newInstance(contactUsBinding, staticContentViewModel);
            countryPickerFragment.show(getChildFragmentManager(), "Country Picker");
        });

        contactUsBinding.contactUsSendButton.setOnClickListener(v -> {
            // Any null Editable makes the click a silent no-op, so no error text is shown either.
            if (contactUsBinding.contactUsNameEdit.getText() == null ||
                    contactUsBinding.contactUsEmailEdit.getText() == null ||
                    contactUsBinding.contactUsCountry.getText() == null ||
                    contactUsBinding.contactUsSubjectEdit.getText() == null ||
                    contactUsBinding.contactUsMessageEdit.getText() == null) {
                return;
            }
            // Name, email and message are trimmed before checking, so a name of only spaces counts
            // as empty; country and subject are checked untrimmed.
            if (validateFields(contactUsBinding.contactUsNameEdit.getText().toString().trim(),
                               contactUsBinding.contactUsEmailEdit.getText().toString().trim(),
                               contactUsBinding.contactUsCountry.getText().toString(),
                               contactUsBinding.contactUsSubjectEdit.getText().toString(),
                               contactUsBinding.contactUsMessageEdit.getText().toString().trim())) {
                // Hiding the send button while the request runs keeps a second tap from submitting
                // the same ticket twice.
                showLoadingStatus();
                // The same trimmed strings that passed validation are sent, while the country is
                // passed as the id of the selected CountryResponse rather than the displayed text.
                staticContentViewModel.sendSupportTicket(contactUsBinding.contactUsNameEdit.getText()
                                                                 .toString()
                                                                 .trim(),
                                                         contactUsBinding.contactUsEmailEdit.getText()
                                                                 .toString()
                                                                 .trim(),
                                                         staticContentViewModel.getCountryMutableLiveData()
                                                                 .getValue()
                                                                 .getId(),
                                                         contactUsBinding.contactUsSubjectEdit.getText()
                                                                 .toString(),
                                                         contactUsBinding.contactUsMessageEdit.getText()
                                                                 .toString()
                                                                 .trim());
            } else {
                // Any failed check puts error text on all five inputs, not just on the field that
                // failed.
                contactUsBinding.contactUsName.setError(getString(R.string.contact_us_name_hint_error));
                contactUsBinding.contactUsEmail.setError(getString(R.string.contact_us_email_hint_error));
                contactUsBinding.contactUsCountry.setError(getString(R.string.contact_us_country_hint_error));
                contactUsBinding.contactUsSubject.setError(getString(R.string.contact_us_subject_hint_error));
                contactUsBinding.contactUsMessage.setError(getString(R.string.contact_us_message_hint_error));
            }
        });
    }

    /*
        To show the circle loading status to the user.
     */
    private void showLoadingStatus() {
        contactUsBinding.progressCircular.setVisibility(View.VISIBLE);
        contactUsBinding.contactUsSendButton.setVisibility(View.GONE);
    }

    /*
        To hide the circle loading status to the user.
     */
    private void hideLoadingStatus() {
        contactUsBinding.progressCircular.setVisibility(View.GONE);
        contactUsBinding.contactUsSendButton.setVisibility(View.VISIBLE);
    }

    /*
        To validate the fields:
        Param 1: user name
        Param 2: email of user
        Param 3: country
        Param 4: subject of support
        Param 5: message for support
     */
    private boolean validateFields(String name, String email, String country, String subject, String message) {
        // Short-circuits left to right, so "ab" as email fails at the pattern match and the
        // country, subject and message checks are never reached.
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email)
                .matches() && !TextUtils.isEmpty(country) && !TextUtils.isEmpty(subject) && !TextUtils.isEmpty(
                message);
    }

    /*
        To setup the ViewModel's observers for successful and error status.
     */
    private void setupObservers() {
        // The success and error handlers follow the same steps: restore the button, then show the
        // message in a dialog under its own tag.
        staticContentViewModel.getSuccessfulStatus()
                .observe(getViewLifecycleOwner(),
                         s -> {
                             hideLoadingStatus();
                             SupportTicketDialog supportTicketDialog = SupportTicketDialog.newInstance(s);
                             supportTicketDialog.show(getChildFragmentManager(), "Success Ticket Status");
                         });

        staticContentViewModel.getErrorStatus().observe(getViewLifecycleOwner(), s -> {
            hideLoadingStatus();
            SupportTicketDialog supportTicketDialog = SupportTicketDialog.newInstance(s);
            supportTicketDialog.show(getChildFragmentManager(), "Error Ticket Status");
        });
    }

    /*
        To setup the listener that handles what to do after the support ticket close.
     */
    private void setFragmentResultListener() {
        // Registered on the child fragment manager with this fragment as lifecycle owner, so
        // results are delivered only while this fragment is at least started.
        getChildFragmentManager().setFragmentResultListener("requestKey", this, (resultKey, bundle) -> {
            navController.popBackStack();
            // Empties the delivered bundle after navigating; the pop has already been requested.
            bundle.clear();
        });
    }
}
