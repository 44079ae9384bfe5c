/*
 * Checks an email address against the platform pattern and asks the activity-scoped
 * ForgotCredentialsViewModel to send a reset mail. While the request runs, the recover button is
 * swapped for a spinner, and either of two observers brings it back. A status code posted on the
 * email result opens RecoverPasswordWithEmailDialog on the child fragment manager, and that
 * dialog's fragment result leads back to login. Error text posted on the reset result appears in a
 * plain dialog that only closes, leaving the user here to correct the address.
 */
package com.lorriza.android.ui.forgotPassword;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.lorriza.android.databinding.FragmentForgotPassEmailBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.dialogs.RecoverPasswordWithEmailDialog;

import java.util.Objects;

/**
 * Password recovery by email. The address is sent through the view model; once the server has
 * accepted it, an info dialog tells the user to check the mailbox and closing it returns to login.
 */
public class ForgotPassEmailFragment extends Fragment {
    private static final String TAG = "ForgotPassEmailFrag";

    private FragmentForgotPassEmailBinding binding;
    private NavController navController;
    private ForgotCredentialsViewModel forgotCredentialsViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentForgotPassEmailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed by the fragment result listener to pop back to login.
        navController = Navigation.findNavController(view);
        setupViewModel();
        setOnClickListeners();
        // Bound to the view lifecycle, so the listener is removed with the view and registered
        // again when the view is recreated.
        setFragmentResultListener();
        setupObservers();
    }

    private void setupViewModel() {
        // Same activity-scoped instance as the username recovery screen.
        forgotCredentialsViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(requireActivity().getApplication())).get(ForgotCredentialsViewModel.class);
    }

    private void setOnClickListeners() {
        binding.recoverButton.setOnClickListener(v -> {
            // Trimming first means an address typed with surrounding spaces still passes and is
            // sent without them.
            String email = Objects.requireNonNull(binding.passRecoverEmailEdit.getText()).toString().trim();
            // An empty field and a malformed address both fail here and get the same error.
            if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                binding.passRecoverEmail.setError(null);
                // The button stays hidden until one of the two observers receives an answer, so
                // the request cannot be sent twice meanwhile.
                showLoadingStatus();
                forgotCredentialsViewModel.sendEmailForPassReset(email);
            } else {
                binding.passRecoverEmail.setError(getString(R.string.forgot_pass_email_error));
            }
        });
    }

    /**
     * RecoverPasswordWithEmailDialog is shown on the child fragment manager and answers
     * "email_ok" there; the user then goes back to login.
     */
    private void setFragmentResultListener() {
        // The child fragment manager is used because the dialog is shown there, so its result
        // arrives on this manager and not the parent's.
        getChildFragmentManager().setFragmentResultListener("requestKey", getViewLifecycleOwner(), (requestKey, bundle) -> {
            // Any other value of bundleKey leaves the user on this screen.
            if ("email_ok".equals(bundle.getString("bundleKey"))) {
                // With inclusive false, the login entry already on the back stack is kept and
                // becomes the top.
                navController.popBackStack(R.id.loginFragment, false);
            }
            // The bundle is emptied whether or not it carried email_ok.
            bundle.clear();
        });
    }

    private void setupObservers() {
        // The posted value is the HTTP status code as text. It is not shown; only its arrival
        // matters.
        forgotCredentialsViewModel.getResetWithEmailResult().observe(getViewLifecycleOwner(), result -> {
            hideLoadingStatus();
            // Shown on the child fragment manager so that its answer reaches the listener
            // registered above.
            RecoverPasswordWithEmailDialog.newInstance().show(getChildFragmentManager(), "Recover Password Email Dialog");
        });

        // Errors of the email request arrive on the reset result.
        forgotCredentialsViewModel.getResetResult().observe(getViewLifecycleOwner(), error -> {
            // An error ends the request too, so the button comes back here as well.
            hideLoadingStatus();
            // This dialog stays cancellable and only closes, unlike the one on the change-password
            // screen.
            new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.info_title)
                    .setMessage(error)
                    .setPositiveButton(getString(R.string.positive_dialog_button), (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        });
    }

    private void showLoadingStatus() {
        binding.loadingRecover.setVisibility(View.VISIBLE);
        binding.recoverButton.setVisibility(View.GONE);
    }

    /**
     * Restores the button the click handler hid.
     */
    private void hideLoadingStatus() {
        binding.loadingRecover.setVisibility(View.GONE);
        binding.recoverButton.setVisibility(View.VISIBLE);
    }
}
