package com.lorriza.android.ui.signUpSteps;

import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.lorriza.android.R;
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.userServiceRequests.Join;

/**
 * Final sign-up step for the guardian role: the teacher's screen (the shared teacher/parent
 * layout) with the guardian role. A guardian who ticked "no school code" joins nothing, and the
 * login graph starts over at login, without the sign-up steps.
 */
public class SignUpStepFourGuardian extends SignUpStepFourTeacher {
    @Override
    protected String role() {
        return getString(R.string.user_role_guardian);
    }

    @Override
    protected Join join(String schoolCode) {
        return schoolCode != null ? new Join(schoolCode) : null;
    }

    @Override
    protected void toLogin() {
        NavHostFragment.findNavController(this).navigate(R.id.loginFragment, null,
                new NavOptions.Builder().setPopUpTo(R.id.loginFragment, true).build());
    }
}
