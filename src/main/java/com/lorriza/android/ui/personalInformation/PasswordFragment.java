/*
 * Lets the user change the password. On a button tap the new password is checked against a
 * strength rule and against its confirmation, then sent to the server through the view model.
 * While the request runs, the button is hidden behind a progress spinner, which is swapped back
 * when the view model's loading flag turns false. The update's result arrives as a Resource and is
 * shown in a toast.
 */
package com.lorriza.android.ui.personalInformation;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorriza.android.R;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateUserByIdRequestBody.User;
import com.lorriza.android.databinding.FragmentPasswordBinding;
import com.lorriza.android.ui.ViewModelFactory;
import com.lorriza.android.utils.Log;
import com.lorriza.android.utils.SharedPreferencesUtils;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordFragment extends Fragment {
    private PersonalInformationViewModel viewModel;
    FragmentPasswordBinding binding;
    /**
     * Needs at least one lowercase letter, one uppercase letter, one digit or one of @#$%^&+=, and
     * six or more characters in all. "Abcde1" matches, while "abcde1" fails for lack of an
     * uppercase letter.
     */
    private static final Pattern PASSWORD_PATTERN =
            Pattern.compile("^(?=.*([0-9]|.*[@#$%^&+=]))(?=.*[a-z])(?=.*[A-Z]).{6,}$"
            );
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPasswordBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment rather than the activity, so this tab gets its own view model
        // instance.
        viewModel = new ViewModelProvider(this, new ViewModelFactory(requireActivity().getApplication())).get(PersonalInformationViewModel.class);
        viewModel.setUserId(SharedPreferencesUtils.getUserId());

        binding.changePassword.setOnClickListener(view1 -> {
            Matcher password = PASSWORD_PATTERN.matcher(Objects.requireNonNull(binding.newPasswordEdit.getText()).toString().trim());
            // The strength check runs first, so a weak password shows only that error even when
            // the two fields also differ.
            if (!password.matches()){
                binding.newPassword.setError(getString(R.string.sign_up_step_2_invalid_password));
            }else if (binding.newPasswordEdit.getText().toString().trim().equals(Objects.requireNonNull(binding.profileInputConfirmPasswordEdit.getText()).toString().trim())){
                binding.newPassword.setError(null);
                binding.profileInputConfirmPassword.setError(null);
                User user = new User(binding.newPasswordEdit.getText().toString().trim(), Objects.requireNonNull(binding.profileInputCurrentPasswordEdit.getText()).toString().trim());
                Log.d("update_user", "onClick: "+user.toString());
                binding.changePassword.setVisibility(View.GONE);
                binding.progressCircular.setVisibility(View.VISIBLE);
                // The update is sent 500 ms after the tap, on the main thread. If the view is gone
                // by then, the request still goes out but no loading observer is added, since
                // getViewLifecycleOwner throws when there is no view.
                new Handler().postDelayed(() -> {
                    viewModel.updateUser(user, viewModel.getUserId());
                    if (getView() == null) return;
                    viewModel.getIsLoading().observe(getViewLifecycleOwner(), aBoolean -> {
                        if (!aBoolean){
                            binding.changePassword.setVisibility(View.VISIBLE);
                            binding.progressCircular.setVisibility(View.GONE);
                        }
                    });
                },500);
                // Every new result of the update is shown as a toast: the success text or the error.
                final Object previousResult = viewModel.getUpdateUser().getValue();
                // A LiveData that already holds a value hands it to a new observer at once; the
                // reference check against previousResult drops a result left over from an earlier
                // tap.
                viewModel.getUpdateUser().removeObservers(getViewLifecycleOwner());
                viewModel.getUpdateUser().observe(getViewLifecycleOwner(), result -> {
                    if (result != null && result != previousResult) {
                        Toast.makeText(getContext(), result.data != null ? result.data : result.message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else{
                binding.newPassword.setError(null);
                binding.profileInputConfirmPassword.setError("Passwords do not match");
            }

        });

    }

}
