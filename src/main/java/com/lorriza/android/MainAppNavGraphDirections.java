/*
 * Builds argument-free navigation directions for the global action to the login screen, through
 * static factories only.
 */
package com.lorriza.android;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MainAppNavGraphDirections {
  private MainAppNavGraphDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_loginFragment);
  }
}
