/*
 * Exposes the global login action to the login and signup graph by delegating to the main app
 * graph's directions.
 */
package com.lorriza.android;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

public class LoginSignupNavigationDirections {
  private LoginSignupNavigationDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MainAppNavGraphDirections.actionGlobalLoginFragment();
  }
}
