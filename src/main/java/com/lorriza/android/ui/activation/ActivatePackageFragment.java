/*
 * Collects a package activation code, either typed or filled in from the camera screen, and
 * submits it through an activity-scoped ActivatePackageViewModel. The camera screen returns its
 * result as "ExtractedText" in this fragment's back stack entry's SavedStateHandle, which is
 * observed here and copied into the input. Submitting swaps the button for a loading indicator.
 * The success event pops this screen, and the failure event restores the button and toasts the
 * server message.
 */
package com.lorriza.android.ui.activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorriza.android.R;
import com.lorriza.android.databinding.FragmentActivateBookBinding;
import com.lorriza.android.ui.ViewModelFactory;

public class ActivatePackageFragment extends Fragment {

    private FragmentActivateBookBinding activateBookBinding;
    private ActivatePackageViewModel activatePackageViewModel;
    private NavController navController;

    public ActivatePackageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activateBookBinding = FragmentActivateBookBinding.inflate(inflater);
        return activateBookBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
        setupActivatePackageViewModel();
        // This is this fragment's own back stack entry, which CameraFragment reaches through
        // getPreviousBackStackEntry before popping back here.
        navController.getCurrentBackStackEntry()
                .getSavedStateHandle()
                .<String>getLiveData("ExtractedText")
                .observe(
                        getViewLifecycleOwner(),
                        extractedText -> {
                            activateBookBinding.activateCodeInput.setText(extractedText);
                            // Removing the key stops the stored value from being replayed to a
                            // later observer of the same handle, which would overwrite anything
                            // typed since.
                            navController.getCurrentBackStackEntry().getSavedStateHandle().remove("ExtractedText");
                        });
        setupClickListeners();
        setupObservers();
    }

    private void setupActivatePackageViewModel() {
        // The activity is the owner, so the view model and its pending events outlive this
        // fragment's view. A custom factory is used because the constructor also takes a
        // Repository.
        activatePackageViewModel = new ViewModelProvider(
                requireActivity(), new ViewModelFactory(requireActivity().getApplication()))
                .get(ActivatePackageViewModel.class);
    }

    private void setupClickListeners() {
        activateBookBinding.activateCode.setEndIconOnClickListener(
                view -> navController.navigate(R.id.action_activatePackageFragment_to_cameraFragment));
        activateBookBinding.activateButton.setOnClickListener(
                view -> {
                    // A null Editable makes the click do nothing. Input of only spaces trims to
                    // empty and gets the failure toast without any request being sent.
                    if (activateBookBinding.activateCodeInput.getText() != null) {
                        String activationCode = activateBookBinding.activateCodeInput.getText().toString().trim();
                        if (!activationCode.isEmpty()) {
                            activatePackageViewModel.activatePackage(activationCode);
                            // Only the failure observer restores the button, since success leaves
                            // the screen instead.
                            showLoadingStatus();
                        } else {
                            Toast.makeText(requireContext(), getResources().getString(R.string.unsuccessful_activation_message), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void setupObservers() {
        // Success only navigates back, and the posted message is not shown.
        activatePackageViewModel.getSuccessfulActivationCodeStatus().observe(getViewLifecycleOwner(), response -> navController.popBackStack());
        activatePackageViewModel.getUnSuccessfulActivationCodeStatus().observe(
                getViewLifecycleOwner(), unsuccessfulActivationMessage -> {
                    hideLoadingStatus();
                    Toast.makeText(requireContext(), unsuccessfulActivationMessage, Toast.LENGTH_SHORT).show();
                });
    }

    private void showLoadingStatus() {
        activateBookBinding.activateButton.setVisibility(View.GONE);
        activateBookBinding.activationLoading.show();
    }

    private void hideLoadingStatus() {
        activateBookBinding.activateButton.setVisibility(View.VISIBLE);
        activateBookBinding.activationLoading.hide();
    }

}
