/*
 * Navigation directions from the password-recovery choice screen: two action-only directions to
 * the email and username screens, plus the graph-wide login action delegated to the main graph.
 * Nothing here carries arguments, and the private constructor blocks instances.
 */
package com.lorriza.android.ui.forgotPassword;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;
import com.lorriza.android.R;

public class ForgotPassMainFragmentDirections {
  private ForgotPassMainFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionForgotPassMainFragmentToForgotPassEmailFragment() {
    // ActionOnlyNavDirections carries just the action id with an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_forgotPassMainFragment_to_forgotPassEmailFragment);
  }

  @NonNull
  public static NavDirections actionForgotPassMainFragmentToForgotPassUsernameFragment() {
    return new ActionOnlyNavDirections(R.id.action_forgotPassMainFragment_to_forgotPassUsernameFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
