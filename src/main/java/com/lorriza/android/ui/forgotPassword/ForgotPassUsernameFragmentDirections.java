/*
 * Builds the navigation actions that leave the username screen. One goes to the change-password
 * screen with no arguments, and one delegates to the login-signup graph's global login action.
 */
package com.lorriza.android.ui.forgotPassword;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.LoginSignupNavigationDirections;
import com.lorriza.android.R;

@SuppressWarnings("all")
public class ForgotPassUsernameFragmentDirections {
  private ForgotPassUsernameFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionForgotPassUsernameFragmentToChangePasswordFragment() {
    // Carries an empty argument set; the fragment itself navigates by this id with its own bundle.
    return new ActionOnlyNavDirections(R.id.action_forgotPassUsernameFragment_to_changePasswordFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return LoginSignupNavigationDirections.actionGlobalLoginFragment();
  }
}
